/*
 * Turns connectivity changes into NetWorkState values and reflectively calls every registered
 * receiver method whose declared states include the new value. Two sources feed it:
 * connectivityReceiver handles the connectivity broadcast, and networkCallback handles
 * ConnectivityManager callbacks. Both sources end in dispatchState. The receivers map, keyed by
 * target object, is the shared state, and onAvailable also reads the application field.
 */
package com.android.widget.utils.networkmonitor;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.android.widget.utils.NetUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * 网络连接状态监听的管理器
 *
 */
public class NetWorkMonitorManager
{
    // 网络连接状态改变时，将事件发送出去
    public BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // An intent without an action throws NullPointerException here, and other actions are
            // ignored.
            if (Objects.requireNonNull(action).equalsIgnoreCase("android.net.conn.CONNECTIVITY_CHANGE")) {
                // Before Lollipop the type stays 0, so the state dispatched is always
                // NETWORK_NONE.
                int type = 0;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    type = NetUtil.getNetworkType(context);
                }

                // 0: 无网络, 1: wifi, 其他: 移动网络
                NetWorkState state = NetWorkState.NETWORK_NONE;
                // Case order does not matter here: 1 gives NETWORK_WIFI, 0 gives NETWORK_NONE, and
                // any other value, such as 2, falls to default and gives NETWORK_GPRS.
                switch (type) {
                    case 1:
                        state = NetWorkState.NETWORK_WIFI;
                        break;
                    default:
                        state = NetWorkState.NETWORK_GPRS;
                        break;
                    case 0:
                        state = NetWorkState.NETWORK_NONE;
                        break;
                }
                dispatchState(state);
            }
        }
    };
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);

            int type = 0;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Unlike the broadcast path, the type is read using the application field rather
                // than a context passed in.
                type = NetUtil.getNetworkType(application);
            }

            // 0: 无网络, 1: wifi, 其他: 移动网络
            NetWorkState state = NetWorkState.NETWORK_NONE;
            switch (type) {
                case 1:
                    state = NetWorkState.NETWORK_WIFI;
                    break;
                default:
                    state = NetWorkState.NETWORK_GPRS;
                    break;
                case 0:
                    state = NetWorkState.NETWORK_NONE;
                    break;
            }
            dispatchState(state);
        }

        @Override
        public void onLosing(Network network, int maxMsToLive) {
            super.onLosing(network, maxMsToLive);
        }

        @Override
        public void onLost(Network network) {
            super.onLost(network);
            // A lost network is dispatched as NETWORK_NONE without querying the current type.
            dispatchState(NetWorkState.NETWORK_NONE);
        }

        @Override
        public void onUnavailable() {
            super.onUnavailable();
        }

        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities);
        }

        @Override
        public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
            super.onLinkPropertiesChanged(network, linkProperties);
        }
    };

    // 保存已经注册的监听器
    public Map<Object, NetWorkStateReceiverMethod> receivers = new HashMap<>();
    // 上下文
    public Application application;

    /**
     * 分发网络状态变化，将此状态分发给响应的监听器
     */
    public final void dispatchState(NetWorkState state) {
        // Every entry is offered the state, but HashMap gives no fixed order, so receivers are
        // called in an unspecified order.
        for (Object object : receivers.keySet()) {
            NetWorkStateReceiverMethod NetWorkStateReceiverMethod = receivers.get(object);
            invokeIfMatch(NetWorkStateReceiverMethod, state);
        }
    }

    /**
     * Null entries are skipped. The target method must take one NetWorkState argument, since
     * invoke passes state alone and a mismatch throws an uncaught IllegalArgumentException.
     */
    public final void invokeIfMatch(NetWorkStateReceiverMethod method, NetWorkState state) {
        if (method != null) {
            try {
                // 获取方法定义的网络状态类型
                NetWorkState[] types = method.getStates();
                for (NetWorkState type : types) {
                    // 如果类型和当前的网络类型匹配，则反射调用当前方法
                    if (type == state) {
                        // 调用执行
                        method.getMethod().invoke(method.getTarget(), state);
                        // Stopping after the first match means duplicate states in the array still
                        // cause only one call. Reflection errors are printed and swallowed, so
                        // dispatch continues to the other receivers.
                        break;
                    }
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }
}
