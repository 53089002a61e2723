/*
 * Maps the age, gender and cartoon answer. data.resultImage is a base64 PNG string that must be
 * decoded before use, and it is null when data is absent.
 */
package com.jk.ai.smart.model.bean;

/**
 * Answer of the age, gender and cartoon services:
 * {"code":200,"msg":"ok","data":{"resultImage":"<base64 PNG>"}}.
 */
public class NewResponse {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String resultImage;

        public String getResultImage() {
            return resultImage;
        }
    }
}
