/*
 * Same shape as Mp3BusBean, a BaseBusBean type code plus one path string.
 */
package com.jk.ai.smart.model.bean;

public class PathBusBean extends BaseBusBean {
    public String path;

    public PathBusBean(int type, String path) {
        super(type);
        this.Type = type;
        this.path = path;
    }
}
