package com.jk.ai.smart.event;

/**
 * 抠图事件
 *
 */
public abstract class MattingEvent {
}
