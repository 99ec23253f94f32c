/*
 * Sends DownloadManager's two broadcasts to the application and runs the main looper so the
 * registered receiver handles them. A completed download must start an install view of 9w.apk in
 * external storage. A notification click only prints the ids and starts nothing.
 */
package com.zenmeto.liuliang.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerReceiverTest {

    @Test
    public void completedDownloadStartsItsInstall() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 7L));
        // Robolectric queues broadcasts on the main looper, so nothing is received until this
        // idle.
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "9w.apk").getPath(), install.getData().getPath());
        // The install is started from the application rather than from an activity, which Android
        // only allows with FLAG_ACTIVITY_NEW_TASK.
        assertTrue((install.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void notificationClickOnlyLogsTheIds() {
        Application app = RuntimeEnvironment.getApplication();
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Standard output is swapped for an auto-flushing buffer so the receiver's printed ids can
        // be checked. The finally block restores it even if delivery throws.
        System.setOut(new PrintStream(log, true));
        try {
            app.sendBroadcast(new Intent(DownloadManager.ACTION_NOTIFICATION_CLICKED)
                    .putExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS, new long[]{3, 4}));
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            System.setOut(out);
        }
        assertTrue(log.toString().contains("ids: [3, 4]"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
