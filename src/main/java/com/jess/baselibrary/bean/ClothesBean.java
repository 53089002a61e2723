package com.jess.baselibrary.bean;

/**
 * One outfit of the ID photo clothes row: the dress code sent to the clothes service, its label,
 * its thumbnail in the app's assets and its drawable resource.
 */
public class ClothesBean {

    private String code;
    private String msg;
    private String url;
    private int drawable;
    private boolean select;

    public ClothesBean(String code, String msg, String url, int drawable) {
        this.code = code;
        this.msg = msg;
        this.url = url;
        this.drawable = drawable;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getUrl() {
        return url;
    }

    public int getDrawable() {
        return drawable;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
