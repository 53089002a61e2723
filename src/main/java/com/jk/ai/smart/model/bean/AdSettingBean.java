package com.jk.ai.smart.model.bean;

/**
 * The pay module's config answer: {"code":200,"msg":"ok","data":{"vip":true}}. vip is the in-app
 * purchase switch.
 */
public class AdSettingBean {

    private DataBean data;

    /**
     * Whether purchases are on; false when the answer has no data.
     */
    public boolean isVip() {
        return data != null && data.vip;
    }

    public static class DataBean {
        private boolean vip;
    }
}
