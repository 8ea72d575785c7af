package com.android.widget.utils.networkmonitor;

/**
 * 网络的状态。枚举类
 *
 */
public enum NetWorkState
{
    /**
     * Matched by identity during dispatch, so declaration order has no effect.
     */
    NETWORK_WIFI, // wifi
    NETWORK_GPRS, // gprs
    NETWORK_NONE // 没网络
}
