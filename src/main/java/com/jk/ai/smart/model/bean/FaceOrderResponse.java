/*
 * Parsed status answer with getters only; a missing status reads as 0, the same value as still
 * working, and resultUrl stays null when it is absent.
 */
package com.jk.ai.smart.model.bean;

/**
 * Video face swap order status: {"code":200,"msg":"ok","data":{"status":1,"resultUrl":"..."}}.
 * status 1 done, 0 still working, -1 failed.
 */
public class FaceOrderResponse {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int status;
        private String resultUrl;

        public int getStatus() {
            return status;
        }

        public String getResultUrl() {
            return resultUrl;
        }
    }
}
