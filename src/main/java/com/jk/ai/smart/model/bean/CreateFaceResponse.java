/*
 * Read-only parsed answer; getData is null when the server omits data, and getCode is 0 when code
 * is absent.
 */
package com.jk.ai.smart.model.bean;

/**
 * Video face swap order answer: {"code":200,"msg":"ok","data":{"id":"<order id>"}}.
 */
public class CreateFaceResponse {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String id;

        public String getId() {
            return id;
        }
    }
}
