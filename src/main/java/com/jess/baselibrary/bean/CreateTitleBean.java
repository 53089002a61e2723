package com.jess.baselibrary.bean;

import java.io.Serializable;

/**
 * One background category. The category answer is a bare array:
 * [{"id":1,"num":20,"name":"..."}]; id and num are sent back to fetch its backgrounds.
 */
public class CreateTitleBean implements Serializable {

    private int id;
    private int num;
    private String name;
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNum() {
        return num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
