package com.jk.ai.restoration.bean;

/**
 * Answer wrapper of the offline package info request: {"code":200,"msg":"ok","data":{...}}.
 */
public class AssetsInfoBean<T> {

    public int code;
    public String msg;
    public T data;
}
