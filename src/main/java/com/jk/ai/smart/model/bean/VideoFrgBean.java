package com.jk.ai.smart.model.bean;

/**
 * One tab of a paged screen: its title and the type it stands for ("" when none).
 */
public class VideoFrgBean {

    private String title;
    private String type;

    public VideoFrgBean(String title, String type) {
        this.title = title;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
