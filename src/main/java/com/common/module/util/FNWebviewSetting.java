/*
 * Applies one fixed set of WebView options: no scroll bars, a wide viewport with overview zoom,
 * JavaScript and script-opened windows, DOM storage and databases, media that plays without a tap,
 * an app cache directory, fixed text zoom and UTF-8 as the default encoding. The cache mode is the
 * only choice made at run time, from the network state at the moment of the call, so it is not
 * updated when connectivity changes later.
 */
package com.common.module.util;

import android.app.Activity;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.android.widget.utils.NetUtil;

/**
 *  类：webview设置
 */
public class FNWebviewSetting {
    public static void configure(Activity activity, WebView webView) {
        WebSettings webSettings = webView.getSettings();
        //视图是否有上下滚动条
        webView.setVerticalScrollBarEnabled(false);
        //视图是否有左右滚动条
        webView.setHorizontalScrollBarEnabled(false);
        webSettings.setBlockNetworkImage(false);
        // 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        // 启用地理定位
        webSettings.setGeolocationEnabled(true);
        // Together with overview mode, pages use their viewport width and start zoomed out to fit
        // the screen.
        webSettings.setUseWideViewPort(true);
        // Media may start playing without a tap from the user.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.supportMultipleWindows();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        //设置 Application Caches 缓存目录
        webSettings.setAppCachePath(activity.getApplicationContext().getDir("cache", 0).getPath());
        webSettings.setNeedInitialFocus(true);
        // 设置缓存模式
        webSettings.setCacheMode(NetUtil.checkNetwork(activity) ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        // 设置渲染优先级
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 启用应用程序缓存
        webSettings.setAppCacheEnabled(true);
        webSettings.setTextZoom(100);
        //设置默认编码
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDisplayZoomControls(false);
        //  焦点控制
        webView.setFocusable(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        //不允许从file访问其他地址的数据
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // Mixed-content mode exists only from API 21. Compatibility mode lets some insecure
        // subresources, such as images, load on HTTPS pages while blocking others.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(
                    WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            webSettings.setBlockNetworkImage(false);
        }
    }
}
