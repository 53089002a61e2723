package com.jk.ai.smart.model.bean;

/**
 * One ID photo result to download: its URL and kind (0 single photo, 1 print sheet).
 */
public class DownBean {

    private String url;
    private int type;

    public DownBean(String url, int type) {
        this.url = url;
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }
}
