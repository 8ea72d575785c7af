/*
 * Wraps the default greenrobot EventBus. register and unregister check the current registration
 * first, so calling them twice does nothing the second time. post and sendEvent deliver an event
 * to every registered subscriber of its type. hasSubscriberMethods walks the class chain to tell
 * whether an object can be registered at all.
 */
package com.common.module.util.eventbus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * 事件总线：所有页面之间的消息都经由 EventBus 默认实例分发。
 */
public class EventBusUtil {

    public static void register(Object subscriber) {
        // EventBus throws when the same object is registered twice, which this check avoids.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * 发送事件，已注册且订阅了该事件类型的对象都会收到。
     */
    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void sendEvent(Object event) {
        post(event);
    }

    /**
     * 对象（含应用自己的父类，和 EventBus 一样不看系统和库的类）里有没有 @Subscribe 方法；没有的对象不能注册到 EventBus。
     */
    public static boolean hasSubscriberMethods(Object object) {
        for (Class<?> clazz = object.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            String name = clazz.getName();
            // The walk stops at the first Java or Android platform class, because every class
            // above it is a platform class as well.
            if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.") || name.startsWith("androidx.")) {
                break;
            }
            for (Method method : clazz.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    // One annotated method anywhere in the chain is enough to return true.
                    return true;
                }
            }
        }
        return false;
    }
}
