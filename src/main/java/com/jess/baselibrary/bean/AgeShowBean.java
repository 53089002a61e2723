package com.jess.baselibrary.bean;

/**
 * One entry of the age and cartoon style rows: a code, the age it asks for, its label and its
 * drawables. Built in code, never parsed.
 */
public class AgeShowBean {

    private int code;
    private int age;
    private boolean selct;
    private String url;
    private int drawable;
    private int effect_Drawable;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public boolean isSelct() {
        return selct;
    }

    public void setSelct(boolean selct) {
        this.selct = selct;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public int getEffect_Drawable() {
        return effect_Drawable;
    }

    public void setEffect_Drawable(int effect_Drawable) {
        this.effect_Drawable = effect_Drawable;
    }
}
