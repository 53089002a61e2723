package com.jk.ai.smart.model.bean;

/**
 * EventBus message (Type 150) with the face photo picked for a face swap.
 */
public class PhotoSelectBean extends BaseBusBean {

    public String path;

    public PhotoSelectBean(int type, String path) {
        super(type);
        this.path = path;
    }
}
