package com.zenmeto.liuliang.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.google.gson.JsonObject;
import com.melnovex.flcpzx.Wait;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Every test must set this field, since stopServer calls stop on it unguarded. That is why the
     * no-network test starts a server it expects never to be asked.
     */
    private StandInServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    private Intent launch(Path data) throws Exception {
        server = StandInServer.startAsProxy(data);
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent[] next = new Intent[1];
        Wait.until(() -> {
            // Each check advances the main looper by 100 ms so delayed posts come due, and the
            // loop returns once an activity has been started.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return (next[0] = shadowOf(activity).getNextStartedActivity()) != null;
        });
        return next[0];
    }

    @Test
    public void wapOffOpensMainActivity() throws Exception {
        Intent next = launch(StandInServer.DATA);
        assertEquals("com.melnovex.flcpzx.ui.MainActivity", next.getComponent().getClassName());
    }

    @Test
    public void wapOnOpensRealActivityWithTheUrl() throws Exception {
        Path data = StandInServer.copyData(folder.getRoot().toPath(), json -> {
            JsonObject app = json.getAsJsonObject("apps").getAsJsonObject("com.wen.d18010501.b.shishicai");
            app.addProperty("iswap", "1");
            app.addProperty("wapurl", "http://wap.example/lottery.html");
        });
        Intent next = launch(data);
        assertEquals("com.melnovex.flcpzx.ui.RealActivity", next.getComponent().getClassName());
        assertEquals("http://wap.example/lottery.html", next.getStringExtra("url"));
    }

    @Test
    public void noNetworkToastsAsksNothingAndOpensMainActivity() throws Exception {
        server = StandInServer.startAsProxy(StandInServer.DATA);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how Robolectric reports no connection through
        // ConnectivityManager.getActiveNetworkInfo.
        shadowOf(cm).setActiveNetworkInfo(null);
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // This is one fixed idle rather than a polling wait, since nothing is awaited from the
        // network. One second of main-looper time must be enough for the toast and the start.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("无网络连接，请检查你的网络~", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.requestCount());
        assertEquals("com.melnovex.flcpzx.ui.MainActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
