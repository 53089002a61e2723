/*
 * Holds only msg and code from a binding response.
 */
package com.jk.ai.smart.model.bean;

public class UserBindingBean {
    /**
     * msg : 绑定成功
     * code : 200
     */

    public String msg;
    public int code;
}
