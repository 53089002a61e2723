/*
 * Same envelope as LoginBean without type, but data adds wechat_union_id and the VipBean adds an
 * integer isExpired; every field is public with no accessors.
 */
package com.jk.ai.smart.model.bean;

public class LoginCheckBean {

    public DataBean data;
    public int code;
    public String msg;

    public static class DataBean {

        public String avatar;
        public String jwt;
        public int id;
        public String wechat_union_id;
        public String nickname;
        public VipBean vip;

        public static class VipBean {

            public String vipname;
            public int plan_id;
            public int viptype;
            public String expired_at;
            public String actived_at;
            public String now_date;
            public int status;
            public int forever;
            public int isExpired;
        }
    }
}
