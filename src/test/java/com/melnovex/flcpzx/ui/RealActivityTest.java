/*
 * Exercises RealActivity, a WebView screen given a url extra. The page loads with JavaScript on,
 * links stay inside the WebView, and back walks its history before showing a press-again toast. A
 * download started from the page goes to the update flow, which shows a progress dialog, saves the
 * file and starts an ACTION_VIEW install intent for it. A failed download closes the dialog, shows
 * an error toast and starts nothing.
 */
package com.melnovex.flcpzx.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.melnovex.flcpzx.R;
import com.melnovex.flcpzx.StandInTest;
import com.melnovex.flcpzx.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RealActivityTest extends StandInTest {

    @Test
    public void wapPageBackAndUpdateDownload() throws Exception {
        Intent intent = new Intent().putExtra("url", "http://wap.example/index.html");
        RealActivity activity = Robolectric.buildActivity(RealActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.web_view);
        assertEquals("http://wap.example/index.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        // a link stays in the WebView; back goes back in its history, then asks once more
        assertTrue(webView.getWebViewClient().shouldOverrideUrlLoading(webView, "http://wap.example/page2.html"));
        assertEquals("http://wap.example/page2.html", shadowOf(webView).getLastLoadedUrl());
        // With history available, back calls goBack exactly once instead of warning. With no
        // history, back warns and the activity stays open.
        shadowOf(webView).setCanGoBack(true);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        shadowOf(webView).setCanGoBack(false);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // a download on the page: UpdateManager's dialog, then the install intent for the saved file
        shadowOf(webView).getDownloadListener().onDownloadStart("http://files.example/update.apk",
                "", "", "application/vnd.android.package-archive", 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The install intent is read before the dialog is awaited to close. It opens a file: uri
        // with the package-archive type.
        Intent install = startedBy(activity);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("file", install.getData().getScheme());
        // The saved file must match, byte for byte, the file the server serves from
        // files/update.apk under StandInServer.DATA.
        assertArrayEquals(Files.readAllBytes(StandInServer.DATA.resolve("files/update.apk")),
                Files.readAllBytes(new File(install.getData().getPath()).toPath()));
        // The progress text must be digits followed by a percent sign, for example 100%.
        assertTrue(((TextView) dialog.findViewById(R.id.update_tv)).getText().toString().matches("\\d+%"));
        Wait.until(() -> !dialog.isShowing());
    }

    @Test
    public void failedUpdateDownloadClosesItsDialogAndSaysSo() {
        Intent intent = new Intent().putExtra("url", "http://wap.example/index.html");
        RealActivity activity = Robolectric.buildActivity(RealActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.web_view);
        // The request for missing.apk must take the failure path.
        shadowOf(webView).getDownloadListener().onDownloadStart("http://files.example/missing.apk",
                "", "", "application/vnd.android.package-archive", 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Wait.until(() -> !dialog.isShowing());
        Wait.until(() -> "下载失败,请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // No install intent may follow a failed download.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
