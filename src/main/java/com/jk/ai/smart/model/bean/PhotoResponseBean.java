package com.jk.ai.smart.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Face swap photo templates: {"code":200,"msg":"ok","data":[{"id":"1","name":"...","url":"..."}]}.
 */
public class PhotoResponseBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One template: its id (sent as photo_templateId), name and picture. Serializable so the
     * list can go into fragment arguments.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String name;
        private String url;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
