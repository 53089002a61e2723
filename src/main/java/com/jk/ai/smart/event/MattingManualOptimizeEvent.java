package com.jk.ai.smart.event;

/**
 * 抠图手动抠图的事件
 *
 */
public class MattingManualOptimizeEvent extends MattingEvent{
  /**
   * True selects matting mode; false selects erasing.
   */
  public boolean isMatting; // 是抠图模式， 否则擦除
  public String tag; // 标签
  public int index; // 对应第几张图的索引
}
