/*
 * Holds an x and y pair that is set only through the constructor.
 */
package com.jk.ai.smart.model.bean;

public class LDAPoint {
    /**
     * 背景层 绿幕中的X.Y坐标
     */
    private int x, y;

    public LDAPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
