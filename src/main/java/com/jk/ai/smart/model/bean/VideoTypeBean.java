/*
 * Maps the video category answer. data is null when the answer lacks it. Each DataBean's type
 * stays a string such as "1", and the bean is Serializable so it can be put into Bundles.
 */
package com.jk.ai.smart.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Video categories: {"code":200,"msg":"ok","data":[{"name":"...","type":"1"}]}.
 */
public class VideoTypeBean {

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
     * One category. Serializable so it can go into fragment arguments.
     */
    public static class DataBean implements Serializable {

        private String name;
        private String type;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }
}
