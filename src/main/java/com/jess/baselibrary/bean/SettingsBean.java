package com.jess.baselibrary.bean;

/**
 * App-wide settings held in AppApplication.settingsBean. state is the in-app purchase switch
 * (on until the config answer says otherwise); vipname and end_date describe the signed-in
 * user's plan; showType 1 labels the video tab "AI变装", anything else "AI变脸".
 */
public class SettingsBean {

    public boolean state = true;
    public String vipname;
    public String end_date;
    public int showType;
}
