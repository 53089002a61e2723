package com.jess.baselibrary.bean;

/**
 * One entry of the cut-out background row: a solid colour ("#rrggbb" in start_color), or an
 * action code: 134 picks a picture, 135 removes the background.
 */
public class CutBGItemBean {

    private int code;
    private String start_color;
    private boolean check;

    public CutBGItemBean(int code, String start_color) {
        this.code = code;
        this.start_color = start_color;
    }

    public int getCode() {
        return code;
    }

    public String getStart_color() {
        return start_color;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
