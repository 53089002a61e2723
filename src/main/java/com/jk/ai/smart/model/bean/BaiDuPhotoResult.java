/*
 * Nothing in the class assigns its fields, so they get values only by reflection, as a JSON mapper
 * does.
 */
package com.jk.ai.smart.model.bean;

/**
 * Foreground cut-out answer: {"code":200,"msg":"ok","data":{"foreground":"<base64 PNG>"}}.
 */
public class BaiDuPhotoResult {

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

        /**
         * Base64 text, left undecoded here.
         */
        private String foreground;

        public String getForeground() {
            return foreground;
        }
    }
}
