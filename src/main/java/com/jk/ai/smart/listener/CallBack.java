/*
 * Has one method and no result, so a lambda can implement it.
 */
package com.jk.ai.smart.listener;

/**
 * 拼图区域绘制完成的回调。
 */
public interface CallBack {

    void onFinish();
}
