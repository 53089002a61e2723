/*
 * Response whose data holds privacy_policy and agreement as two strings.
 */
package com.jk.ai.smart.model.bean;

public class PrivacyBean {

    public DataBean data;
    public String msg;
    public int code;

    public static class DataBean {

        public String privacy_policy;
        public String agreement;
    }
}
