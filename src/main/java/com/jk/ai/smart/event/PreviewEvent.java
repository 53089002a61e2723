/*
 * Preview event that extends the manual matting event with a flag, an x value and a touch-point
 * bitmap.
 */
package com.jk.ai.smart.event;

import android.graphics.Bitmap;

/**
 * 预览的事件
 *
 */
public class PreviewEvent extends MattingManualOptimizeEvent{
  public boolean flag;
  public int x;
  public Bitmap touchBitamp; // 手动抠图触摸点
}
