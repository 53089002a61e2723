/*
 * Mirrors a login response of code and msg, plus data with avatar, id, nickname, jwt, type and a
 * VipBean of plan, status, flag and date strings.
 */
package com.jk.ai.smart.model.bean;

public class LoginBean {

    public DataBean data;
    public String msg;
    public int code;

    public static class DataBean {

        public String avatar;
        public int id;
        public String nickname;
        public String jwt;
        public VipBean vip;
        public int type;

        public static class VipBean {

            public String vipname;
            public int viptype;
            public int plan_id;
            public String expired_at;
            public String actived_at;
            public String now_date;
            public int status;
            public int forever;
        }
    }
}
