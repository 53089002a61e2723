package com.jk.ai.restoration.bean;

/**
 * Common answer wrapper: {"code":200,"msg":"ok","data":{...}}.
 */
public class BaseBean<T> {

    public int code;
    public String msg;
    public T data;
}
