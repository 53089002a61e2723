package com.jk.ai.smart.model.bean;

/**
 * One hairstyle category chip: its label, index, the sex value sent to the hairstyle list
 * ("female", "male"...) and whether it is chosen.
 */
public class HairSelectModel {

    private boolean select;
    private String txt;
    private int code;
    private String sex;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
