/*
 * Inflates the activity_real layout as its body. Once the base onCreate has run, it hands the
 * WebView and the url extra to WebViewUtils.
 */
package com.melnovex.flcpzx.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.melnovex.flcpzx.R;
import com.melnovex.flcpzx.utils.WebViewUtils;

/**
 * 网页界面: 标题为 "title", 打开 "url"
 */
public class WebActivity extends BaseActivity {

    private View view;
    private WebView mWebView;

    @Override
    protected View newContentView(Bundle savedInstanceState) {
        view = getLayoutInflater().inflate(R.layout.activity_real, null);
        mWebView = (WebView) view.findViewById(R.id.web_view);
        return view;
    }

    @Override
    protected String getContentTitle() {
        // A missing extra gives a null title.
        return getIntent().getStringExtra("title");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mWebView is assigned only in newContentView, so loading must wait until that has run,
        // which is why it comes after super.onCreate.
        WebViewUtils.loadingHtml5(this, mWebView, getIntent().getStringExtra("url"));
    }
}
