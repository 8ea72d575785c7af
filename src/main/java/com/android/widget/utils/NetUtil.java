/*
 * Sorts the active connection into none, Wi-Fi or mobile through ConnectivityManager. checkNetwork
 * and isNetworkUnavailable are both built on getNetworkType, so the three always agree.
 */
package com.android.widget.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具。
 */
public class NetUtil {

    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;

    /**
     * 当前网络类型：0 无网络，1 wifi，2 移动网络。
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing service, no active network and a network that is not yet connected all count
        // as no network.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        // Any other connected type, such as Ethernet, is reported as mobile.
        return NETWORK_MOBILE;
    }

    /**
     * 有可用网络时返回 true。
     */
    public static boolean checkNetwork(Context context) {
        return getNetworkType(context) != NETWORK_NONE;
    }

    public static boolean isNetworkUnavailable(Context context) {
        return !checkNetwork(context);
    }
}
