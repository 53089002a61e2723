package com.jess.baselibrary.bean;

import android.graphics.drawable.Drawable;

/**
 * One background colour of a colour row: a gradient from start_color to enc_color (ARGB ints),
 * its name, and the drawables the row shows for it. code is its index in the colour list, or an
 * action code such as 135 (no background).
 */
public class BackGroundItemBean {

    private int code;
    private int start_color;
    private int enc_color;
    private String color_name;
    private boolean check;
    private Drawable drawable;
    private Drawable select_Drawable;
    private Drawable gou_Drawable;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getStart_color() {
        return start_color;
    }

    public void setStart_color(int start_color) {
        this.start_color = start_color;
    }

    public int getEnc_color() {
        return enc_color;
    }

    public void setEnc_color(int enc_color) {
        this.enc_color = enc_color;
    }

    public String getColor_name() {
        return color_name;
    }

    public void setColor_name(String color_name) {
        this.color_name = color_name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public Drawable getSelect_Drawable() {
        return select_Drawable;
    }

    public void setSelect_Drawable(Drawable select_Drawable) {
        this.select_Drawable = select_Drawable;
    }

    public Drawable getGou_Drawable() {
        return gou_Drawable;
    }

    public void setGou_Drawable(Drawable gou_Drawable) {
        this.gou_Drawable = gou_Drawable;
    }
}
