/*
 * Thin wrappers over the default EventBus instance for subscribing, unsubscribing and posting
 * events.
 */
package com.jk.ai.smart.util;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 的注册、注销与发送。
 */
public class EventBusUtil {

    public static void register(Object subscriber) {
        // EventBus throws if the same subscriber registers twice, so repeated calls from a
        // lifecycle method are turned into no-ops.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void sendEvent(Object event) {
        EventBus.getDefault().post(event);
    }
}
