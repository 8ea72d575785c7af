/*
 * Bundles a reflected method, the object it runs on, and the NetWorkState values it accepts, all
 * read back through getters during dispatch.
 */
package com.android.widget.utils.networkmonitor;

import java.lang.reflect.Method;

/**
 * 网络变化时，当前方法监听器的定义
 * NetWorkStates 定义需要接收哪些网络变化的通知
 * method 需要执行的方法
 * target 方法所在的目标对象
 *
 */
public class NetWorkStateReceiverMethod {
    // 声明当前方法支持的网络状态 types
    public NetWorkState[] states;
    // 需要执行的方法
    public Method method;
    // 方法所在的对象
    public Object target;

    public NetWorkState[] getStates() {
        return states;
    }

    public Method getMethod() {
        return method;
    }

    public Object getTarget() {
        return target;
    }

    public NetWorkStateReceiverMethod() {
        // By default all three states are listed, so a new instance matches every state.
        this.states = new NetWorkState[]{NetWorkState.NETWORK_GPRS, NetWorkState.NETWORK_WIFI, NetWorkState.NETWORK_NONE};
    }
}
