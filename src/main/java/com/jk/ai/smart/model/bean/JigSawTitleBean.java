package com.jk.ai.smart.model.bean;

/**
 * One jigsaw layout choice: code is the template position for the photo count, scale the
 * width-to-height ratio of the result (0 keeps the current ratio).
 */
public class JigSawTitleBean {

    private int code;
    private float scale;

    public JigSawTitleBean(int code, float scale) {
        this.code = code;
        this.scale = scale;
    }

    public int getCode() {
        return code;
    }

    public float getScale() {
        return scale;
    }
}
