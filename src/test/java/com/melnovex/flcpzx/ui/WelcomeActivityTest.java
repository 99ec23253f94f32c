package com.melnovex.flcpzx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.melnovex.flcpzx.Wait;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Only one server runs at a time. A test that calls splash twice stops the first server
     * itself, since stopServer only stops the one held last.
     */
    private StandInServer server;
    private WelcomeActivity activity;

    @After
    public void stopServer() {
        server.stop();
    }

    /** The splash with the given config file and customer settings; what it starts, if anything. */
    private Intent splash(String config, Consumer<JsonObject> customer) throws Exception {
        // Each call gets a new folder, so a second splash in the same test works on a fresh copy
        // of the data.
        Path data = StandInServer.copyData(folder.newFolder().toPath(),
                json -> customer.accept(json.getAsJsonObject("customers").getAsJsonObject("YOUR_APP_ID")));
        Files.write(data.resolve("files/BaiDuFuLiCaiPiaoResultRes.txt"), config.getBytes(StandardCharsets.UTF_8));
        server = StandInServer.startAsProxy(data);
        activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // A one-element array is used because the lambda can only capture effectively final
        // locals, yet it must record the intent it finds.
        Intent[] next = new Intent[1];
        Wait.until(() -> {
            // Advancing the main looper's clock by 500 ms lets delayed main-thread posts come due
            // between checks.
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            return (next[0] = shadowOf(activity).getNextStartedActivity()) != null || activity.isFinishing();
        });
        return next[0];
    }

    @Test
    public void status0OpensTheUrl() throws Exception {
        Intent next = splash("{\"status\":0,\"url\":\"http://wap.example/a.html\"}", c -> { });
        assertEquals(RealActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://wap.example/a.html", next.getStringExtra("url"));
    }

    @Test
    public void status1AsksTheCustomerSettings() throws Exception {
        Intent next = splash("{\"status\":1}", c -> {
            c.addProperty("isshowwap", "1");
            c.addProperty("wapurl", "http://wap.example/b.html");
        });
        assertEquals(RealActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://wap.example/b.html", next.getStringExtra("url"));
        server.stop();

        next = splash("{\"status\":1}", c -> c.addProperty("isshowwap", "2"));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void customerStatus2ToastsAndCloses() throws Exception {
        // Here the customer status is the number 2. In unreadableAnswersToastAndClose it is the
        // text "?", which must also end in the same toast.
        Intent next = splash("{\"status\":1}", c -> c.addProperty("status", 2));
        assertEquals(null, next);
        assertTrue(activity.isFinishing());
        assertEquals("获取数据失败!请稍后再试...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreadableAnswersToastAndClose() throws Exception {
        // the splash config, then the customer settings, can't be read
        assertNull(splash("not found", c -> { }));
        assertTrue(activity.isFinishing());
        assertEquals("获取数据失败!请稍后再试...", ShadowToast.getTextOfLatestToast());
        server.stop();
        ShadowToast.reset();

        assertNull(splash("{\"status\":1}", c -> c.addProperty("status", "?")));
        assertTrue(activity.isFinishing());
        assertEquals("获取数据失败!请稍后再试...", ShadowToast.getTextOfLatestToast());
    }
}
