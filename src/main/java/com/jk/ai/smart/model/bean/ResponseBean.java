package com.jk.ai.smart.model.bean;

/**
 * Agreement texts: {"code":200,"msg":"ok","data":{"privacy_policy":"...","agreement":"..."}}.
 * The texts may hold literal "\n", "\t" and "{appname}".
 */
public class ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String privacy_policy;
        private String agreement;

        public String getPrivacy_policy() {
            return privacy_policy;
        }

        public String getAgreement() {
            return agreement;
        }
    }
}
