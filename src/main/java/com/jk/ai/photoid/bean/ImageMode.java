package com.jk.ai.photoid.bean;

/**
 * A downloaded ID photo result: the local file and its kind (0 single photo, 1 print sheet).
 */
public class ImageMode {

    private String path;
    private int type;

    public ImageMode(String path, int type) {
        this.path = path;
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }
}
