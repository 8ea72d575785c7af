/*
 * Loads every requested link in the same WebView and returns true so no other app is asked to open
 * it.
 */
package com.common.module.util;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class UrlLoadingWebViewClient extends WebViewClient {
    // 在当前WebView中加载链接
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
