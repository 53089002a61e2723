/*
 * Mutable holder for one privilege row, filled through setters. Fields start as null or 0, so a
 * row whose type is never set counts as the first list.
 */
package com.jk.ai.smart.model.bean;

import android.graphics.drawable.Drawable;

/**
 * One row of the VIP privilege lists: icon, heading, hint and explanation. type 0 marks the
 * first list.
 */
public class LifememberModel {

    private int type;
    /**
     * Holds a Drawable object itself, not a resource id.
     */
    private Drawable drawableId;
    private String user_Name;
    private String pro;
    private String user_Message;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Drawable getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(Drawable drawableId) {
        this.drawableId = drawableId;
    }

    public String getUser_Name() {
        return user_Name;
    }

    public void setUser_Name(String user_Name) {
        this.user_Name = user_Name;
    }

    public String getPro() {
        return pro;
    }

    public void setPro(String pro) {
        this.pro = pro;
    }

    public String getUser_Message() {
        return user_Message;
    }

    public void setUser_Message(String user_Message) {
        this.user_Message = user_Message;
    }
}
