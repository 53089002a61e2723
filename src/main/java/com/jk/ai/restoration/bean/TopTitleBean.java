package com.jk.ai.restoration.bean;

/**
 * One row title of the scan title list.
 */
public class TopTitleBean {

    private String title;

    public TopTitleBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
