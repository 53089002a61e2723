/*
 * Pairs a type code with a path string on top of BaseBusBean.
 */
package com.jk.ai.smart.model.bean;

public class Mp3BusBean extends BaseBusBean {
    public String path;
    public Mp3BusBean(int type, String path) {
        super(type);
        this.Type = type;
        this.path = path;
    }
}
