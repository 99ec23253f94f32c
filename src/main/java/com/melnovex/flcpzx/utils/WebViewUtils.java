/*
 * Prepares a WebView for H5 pages and starts loading the given address.
 */
package com.melnovex.flcpzx.utils;

import android.app.Activity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewUtils {

    /**
     * 在 WebView 里打开 H5 页面: 开启 JavaScript, 页面内的链接仍在本 WebView 中打开
     */
    public static void loadingHtml5(Activity activity, WebView webView, String url) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // DOM storage lets pages use localStorage and sessionStorage.
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation inside this WebView
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(url);
    }
}
