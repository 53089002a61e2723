/*
 * Parsed answer with getters only; msg carries the server's text, and getData is null when data is
 * absent, so check it before reading imageBase64.
 */
package com.jk.ai.smart.model.bean;

/**
 * Object cut-out answer: {"code":200,"msg":"ok","data":{"imageBase64":"<base64 PNG>"}}.
 */
public class CutThingsBean {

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

        private String imageBase64;

        public String getImageBase64() {
            return imageBase64;
        }
    }
}
