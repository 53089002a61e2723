/*
 * Wraps the base library's SettingsBean as data, alongside msg and code.
 */
package com.jk.ai.smart.model.bean;

import com.jess.baselibrary.bean.SettingsBean;

public class PaySettingsBean {

    public SettingsBean data;
    public String msg;
    public int code;
}
