package com.jk.ai.smart.model.bean;

/**
 * One tool entry of the home screen: icon resource, title and the tool's request code.
 */
public class MainTitleBean {

    private int drawable;
    private String title;
    private int code;

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
