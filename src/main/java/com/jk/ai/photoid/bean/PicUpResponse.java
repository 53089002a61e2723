/*
 * Maps the clothes service's answer: code and msg carry the status, and data carries the two
 * result image URLs, one for the single ID photo and one for the print layout sheet.
 */
package com.jk.ai.photoid.bean;

/**
 * Answer of the ID photo clothes service:
 * {"code":200,"msg":"ok","data":{"idPhotoImage":"url","printLayoutImage":"url"}}.
 */
public class PicUpResponse {

    private int code;
    private String msg;
    private DataBean data;

    /**
     * Check the status before reading data; the sample answer uses 200 for success.
     */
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

        private String idPhotoImage;
        private String printLayoutImage;

        public String getIdPhotoImage() {
            return idPhotoImage;
        }

        public String getPrintLayoutImage() {
            return printLayoutImage;
        }
    }
}
