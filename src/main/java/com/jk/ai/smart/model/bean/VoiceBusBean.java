package com.jk.ai.smart.model.bean;

/**
 * EventBus message about the account: 133 and 136 after a WeChat login, 183 after the account
 * is cancelled. msg is optional text.
 */
public class VoiceBusBean extends BaseBusBean {

    public String msg;

    public VoiceBusBean(int type, String msg) {
        super(type);
        this.msg = msg;
    }
}
