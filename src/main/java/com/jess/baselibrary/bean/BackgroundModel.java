package com.jess.baselibrary.bean;

/**
 * One layer of an unpacked background template: the picture file inside the template folder and
 * its top-left corner in template pixels. The first layer of a template is its background.
 */
public class BackgroundModel {

    private String photoName;
    private float x;
    private float y;

    public BackgroundModel(String photoName, float x, float y) {
        this.photoName = photoName;
        this.x = x;
        this.y = y;
    }

    public String getPhotoName() {
        return photoName;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
