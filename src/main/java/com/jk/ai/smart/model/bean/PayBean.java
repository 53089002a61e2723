/*
 * Holds a response code and an order_num string.
 */
package com.jk.ai.smart.model.bean;

public class PayBean {
    public int code;
    public String order_num;
}
