/*
 * Starts WebActivity with a title extra and a url extra, then checks the header text, the URL
 * handed to the WebView and that JavaScript is on.
 */
package com.melnovex.flcpzx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.melnovex.flcpzx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void showsTheTitleAndLoadsTheUrl() {
        Intent intent = new Intent().putExtra("title", "双色球开奖公告").putExtra("url", "http://news.example/ssq/1.html");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("双色球开奖公告", ((TextView) activity.findViewById(R.id.body_title)).getText().toString());
        WebView webView = activity.findViewById(R.id.web_view);
        // Robolectric's WebView shadow records the last URL the view was asked to load without
        // fetching it, so no server is needed here.
        assertEquals("http://news.example/ssq/1.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
    }
}
