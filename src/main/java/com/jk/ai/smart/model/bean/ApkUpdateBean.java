package com.jk.ai.smart.model.bean;

/**
 * App update answer: {"code":200,"msg":"ok","data":{"code":12,"is_update":0,"apk_url":"..."}}.
 * data.code is the newest version code, is_update 1 makes the update compulsory.
 */
public class ApkUpdateBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public int code;
        public int is_update;
        public String apk_url;
    }
}
