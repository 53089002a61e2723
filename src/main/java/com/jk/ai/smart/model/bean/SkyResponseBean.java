package com.jk.ai.smart.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Sky segmentation answer: {"code":200,"msg":"ok","data":{"scoremap":"<base64 PNG>",
 * "final":"<base64 PNG>"}}. scoremap is the sky mask, final the picture without its sky.
 */
public class SkyResponseBean {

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

        private String scoremap;
        @SerializedName("final")
        private String finalX;

        public String getScoremap() {
            return scoremap;
        }

        public String getFinalX() {
            return finalX;
        }
    }
}
