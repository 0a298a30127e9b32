package com.dalrodor.foodswitch.util;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links of the about pages inside the WebView.
 */
public class MyWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
