/*
 * Walks the mine panel's entries in three states. Logged out, the title shows the not-logged-in
 * text, the avatar is the 48-pixel default, logout is hidden, and the message and feedback entries
 * both divert to LoginActivity. After login the nickname and logout appear, and those entries open
 * their own screens; a confirmed logout brings the logged-out look back. Finally, with a login
 * stored but the network cut, both the profile load and the version check end in the network error
 * toast.
 */
package com.melnovex.flcpzx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnovex.flcpzx.R;
import com.melnovex.flcpzx.StandInTest;
import com.melnovex.flcpzx.Wait;
import com.melnovex.flcpzx.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MinePanelViewTest extends StandInTest {

    @Test
    public void entriesLoggedOutAndIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bottom_my_ll).performClick();
        TextView title = main.findViewById(R.id.tv_title);
        ImageView avatar = main.findViewById(R.id.iv_avatar);
        View logout = main.findViewById(R.id.tv_logout);
        assertEquals("未登录", title.getText().toString());
        // A width of 48 identifies the default avatar; a loaded avatar is 32 wide, as
        // LoginActivityTest shows.
        assertEquals(48, ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth());
        assertEquals(View.GONE, logout.getVisibility());

        // Before login, the login, message and feedback entries all start LoginActivity, while
        // about us opens without a login.
        assertEquals(LoginActivity.class.getName(), opened(main, R.id.ll_login));
        assertEquals(LoginActivity.class.getName(), opened(main, R.id.ll_message));
        assertEquals(LoginActivity.class.getName(), opened(main, R.id.ll_feedback));
        assertEquals(AboutUsActivity.class.getName(), opened(main, R.id.ll_about_us));
        main.findViewById(R.id.ll_version).performClick();
        Wait.until(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // logged in: the user from the stand-in, and the entries open their own screens
        login("13912345678");
        // startsWith is used because the title continues past the nickname with the user's invite
        // code, as the full match in LoginActivityTest shows.
        Wait.until(() -> title.getText().toString().startsWith("彩友5678"));
        assertEquals(View.VISIBLE, logout.getVisibility());
        assertEquals(MessageActivity.class.getName(), opened(main, R.id.ll_message));
        assertEquals(FeedBackActivity.class.getName(), opened(main, R.id.ll_feedback));

        // logout: confirm, then the stored login is cleared and the logged-out look is back
        logout.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button confirms the logout. The wait then polls LOGIN_STATUS until it reads
        // empty; the "" default also covers a key that was removed.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until(() -> "".equals(SPUtils.get(main, "LOGIN_STATUS", "")));
        assertEquals("未登录", title.getText().toString());
        assertEquals(View.GONE, logout.getVisibility());
        assertEquals(48, ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth());

        // logged in, but the profile can't be had: the error, also when a login reloads it
        SPUtils.put(main, "LOGIN_STATUS", "true");
        cutNetwork();
        showPanel(main, new MinePanelView(main));
        Wait.until(() -> "网络不可用,请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        // Resetting toasts before each new trigger stops the next wait from passing on the
        // earlier, identical error toast.
        ShadowToast.reset();
        // The LOGIN_USER_INFO broadcast makes the panel reload the profile, which must fail in the
        // same way.
        main.sendBroadcast(new Intent("LOGIN_USER_INFO"));
        Wait.until(() -> "网络不可用,请检查网络".equals(ShadowToast.getTextOfLatestToast()));

        // nor can the version check: its dialog closes, and the error
        ShadowToast.reset();
        main.findViewById(R.id.ll_version).performClick();
        Wait.until(() -> "网络不可用,请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Clicks an entry and returns the class name of the activity that the click started, read
     * through startedBy.
     */
    private static String opened(MainActivity main, int entry) {
        main.findViewById(entry).performClick();
        return startedBy(main).getComponent().getClassName();
    }
}
