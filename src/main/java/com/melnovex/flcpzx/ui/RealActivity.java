/*
 * Shows the web page for the url passed in the intent. Downloads are handed to UpdateManager, and
 * the back key steps back through web history before a two-press exit. After super.onCreate, the
 * header is hidden and the page is loaded through WebViewUtils.
 */
package com.melnovex.flcpzx.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.widget.Toast;

import com.melnovex.flcpzx.R;
import com.melnovex.flcpzx.utils.UpdateManager;
import com.melnovex.flcpzx.utils.WebViewUtils;

import java.util.Timer;
import java.util.TimerTask;

public class RealActivity extends BaseActivity {

    private WebView mWebView;
    private String url;
    /**
     * Created along with the activity, so posted work runs on the main thread's looper.
     */
    private Handler versionHandler = new Handler();
    private View view;
    private boolean isStop;
    /**
     * Static, so the first-press flag is shared by every instance. The timer in exitBy2Click
     * clears it.
     */
    private static Boolean isExit = false;

    @Override
    protected View newContentView(Bundle savedInstanceState) {
        view = getLayoutInflater().inflate(R.layout.activity_real, null);
        mWebView = (WebView) view.findViewById(R.id.web_view);
        mWebView.setDownloadListener(new MyWebViewDownLoadListener());
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dissHeaderView();
        getData();
    }

    public void getData() {
        url = getIntent().getStringExtra("url");
        WebViewUtils.loadingHtml5(this, mWebView, url);

    }

    public class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(final String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {
            // Each download url is passed to a new UpdateManager that runs through the handler on
            // the main thread.
            versionHandler.post(new UpdateManager(RealActivity.this, null, url, true));

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackOrExit();
        }
        // No key event is reported as handled, including the back key.
        return false;
    }

    public void goBackOrExit() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            exitBy2Click();

        }
    }

    /**
     * A second back press within 2000 ms of the first finishes the activity and ends the process.
     * Any other press only shows a toast and sets the flag.
     */
    private void exitBy2Click() {

        if (!isExit) {
            isExit = true;
            Toast.makeText(RealActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own thread once 2000 ms have passed.
                    isExit = false;
                }
            }, 2000);

        } else {
            finish();
            System.exit(0);
        }
    }
}
