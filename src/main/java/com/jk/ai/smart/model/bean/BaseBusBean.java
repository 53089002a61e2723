package com.jk.ai.smart.model.bean;

/**
 * EventBus message. Type says what happened and which subclass carries it, e.g. 101 and 102
 * (PathBusBean, WeChat login code), 122 (TouchBit, magnifier), 146 and 148 (home tab switch),
 * 150 (PhotoSelectBean, picked face photo), 1777 (ScanBusBean, scanned image).
 */
public class BaseBusBean {

    public int Type;

    public BaseBusBean(int type) {
        this.Type = type;
    }
}
