/*
 * Holds a type string and a value with qiyu and qq strings.
 */
package com.jk.ai.smart.model.bean;

public class QQurlBean {

    public String type;
    public ValueBean value;

    public static class ValueBean {

        public String qiyu;
        public String qq;
    }
}
