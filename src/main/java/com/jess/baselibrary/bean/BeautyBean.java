package com.jess.baselibrary.bean;

import android.graphics.drawable.Drawable;

/**
 * One beauty option (code 0 to 5: eyes, mouth, whitening, softening, eye brightening, slim
 * face) with its label and icon.
 */
public class BeautyBean {

    private int code;
    private String msg;
    private Drawable drawable;

    public BeautyBean(int code, String msg, Drawable drawable) {
        this.code = code;
        this.msg = msg;
        this.drawable = drawable;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Drawable getDrawable() {
        return drawable;
    }
}
