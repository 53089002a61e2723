package com.jess.baselibrary.bean;

/**
 * A local media file found by the gallery scan.
 */
public class ImageBean {

    public String filePath;

    public ImageBean(String filePath) {
        this.filePath = filePath;
    }
}
