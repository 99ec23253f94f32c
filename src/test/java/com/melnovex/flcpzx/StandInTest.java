package com.melnovex.flcpzx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.melnovex.flcpzx.ui.BasePanelView;
import com.melnovex.flcpzx.ui.LoginActivity;
import com.melnovex.flcpzx.ui.MainActivity;
import com.melnovex.flcpzx.ui.manager.BasePanelManager;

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

    /** Stops the stand-in but keeps the proxy on its closed port, so every request now fails. */
    protected void cutNetwork() {
        // The port is read before stop. Both proxy properties are set again after it, so requests
        // still go to the closed port and fail.
        String port = System.getProperty("http.proxyPort");
        server.stop();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
    }

    /** The next activity that activity starts, once it has. */
    protected static Intent startedBy(Activity activity) {
        Intent[] next = new Intent[1];
        // Waits because the start can come from a callback posted after a background request.
        Wait.until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Builds the activity the intent names, as the system would start it. */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Logs in through LoginActivity with the code the stand-in "sends by SMS" to phone. */
    protected LoginActivity login(String phone) {
        // Each call builds a fresh LoginActivity, so earlier logins do not affect it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.tv_login_send).performClick();
        Wait.until(() -> server.authCodeSentTo(phone) != null);
        ((EditText) login.findViewById(R.id.et_code)).setText(server.authCodeSentTo(phone));
        login.findViewById(R.id.btn_login).performClick();
        // A successful login finishes the activity. Otherwise this fails after Wait's 10 s limit.
        Wait.until(login::isFinishing);
        return login;
    }

    /** Shows a panel in MainActivity's panel container, the way MainActivity shows its panels. */
    protected static void showPanel(MainActivity activity, BasePanelView panel) {
        // A new manager each time, attached to the same container that MainActivity uses.
        BasePanelManager panels = new BasePanelManager();
        panels.setmContainer((FrameLayout) activity.findViewById(R.id.tab_item_content));
        panels.showWindow(panel);
    }

    /** Scrolls the list back to its first row. */
    protected static void scrollToTop(ListView list) {
        Wait.until(() -> {
            // Scrolls up by one list height per round until row 0 is first. Wait caps this at 10
            // s.
            list.scrollListBy(-list.getHeight());
            return list.getFirstVisiblePosition() == 0;
        });
    }

    /** Data rows of a list, without its header and footer views. */
    protected static int rows(ListView list) {
        // For example, 10 adapter items with 1 header and 1 footer gives 8 rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
