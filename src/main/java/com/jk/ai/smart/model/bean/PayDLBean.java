/*
 * Response envelope whose data carries an id, title, machine_number, integer amount, status,
 * is_upgrade flag and a PayinfoBean of four strings for payment.
 */
package com.jk.ai.smart.model.bean;

public class PayDLBean {

    public DataBean data;
    public int code;
    public String msg;

    public static class PayinfoBean {

        public String appid;
        public String mchntOrderNo;
        public String appKey;
        public String notifyUrl;
    }

    public static class DataBean {

        public String id;
        public String title;
        public String machine_number;
        public int amount;
        public int status;
        public PayinfoBean payinfo;
        public boolean is_upgrade;
    }
}
