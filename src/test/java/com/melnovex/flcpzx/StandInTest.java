package com.melnovex.flcpzx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import standin.StandInServer;

/** Base of the tests that run the app against the stand-in server with its shipped data. */
public abstract class StandInTest {

    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.startAsProxy(StandInServer.DATA);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The next activity that activity starts, once it has. */
    protected static Intent startedBy(Activity activity) {
        Intent[] next = new Intent[1];
        Wait.until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Builds the activity the intent names, as the system would start it. */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Data rows of a list, without its header and footer views. */
    protected static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
