/*
 * Read-only parsed answer; getCode is 0 when code is absent, and getData is null when data is
 * missing.
 */
package com.jk.ai.smart.model.bean;

/**
 * Erasure answer: {"code":200,"msg":"ok","data":{"imageBase64":"<base64 PNG>"}}.
 */
public class ErasureResponse {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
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
