/*
 * Parsed answer read through getters; a missing code reads as 0 and missing data as null, so check
 * getData before getImage.
 */
package com.jk.ai.smart.model.bean;

/**
 * Photo face swap answer: {"code":200,"msg":"ok","data":{"image":"<base64 PNG>"}}.
 */
public class ChangeFaceResponseBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String image;

        public String getImage() {
            return image;
        }
    }
}
