package com.jk.ai.restoration.bean;

/**
 * One picture of the order grid.
 */
public class ImageBean {

    private String path;

    public ImageBean(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
