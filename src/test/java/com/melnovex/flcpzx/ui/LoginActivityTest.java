/*
 * Walks the SMS-code login from end to end. It covers phone validation on the send button, the
 * countdown shown on that button after a code goes out, and a wrong code that is rejected. A
 * correct code then finishes the login screen, stores the session in shared preferences and,
 * through a broadcast, refreshes the mine panel of a MainActivity opened beforehand. The code that
 * was really sent is read back from the inherited server, so the test never needs to know it in
 * advance. Results come later than the clicks, so each check on them polls with Wait.until.
 */
package com.melnovex.flcpzx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends StandInTest {

    @Test
    public void loginWithTheSmsCode() {
        // MainActivity is created first and switched to its mine tab so that its panel already
        // exists to receive the login broadcast checked at the end.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bottom_my_ll).performClick();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.et_phone);
        EditText code = login.findViewById(R.id.et_code);
        TextView send = login.findViewById(R.id.tv_login_send);
        send.performClick();
        // Validation runs in order: an empty number is refused before its format is checked.
        // 12345678901 has eleven digits yet is still refused, so the check covers more than
        // length.
        assertEquals("号码不能为空!", ShadowToast.getTextOfLatestToast());
        phone.setText("12345678901");
        send.performClick();
        assertEquals("请输入正确的号码!", ShadowToast.getTextOfLatestToast());

        phone.setText("13800138000");
        send.performClick();
        // a login tap while the code is on its way: its waiting dialog replaces the first one
        Dialog sending = ShadowDialog.getLatestDialog();
        // The code field is still empty, so login stops at validation with a toast. The sending
        // dialog captured above is still expected to close once the send completes.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("验证码不能为空!", ShadowToast.getTextOfLatestToast());
        Wait.until(() -> "已发送,请稍等…".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(sending.isShowing());
        // Advancing the main looper by two seconds lets the countdown tick, so the button text
        // ends in the seconds suffix. A further sixty seconds runs the countdown out, and the
        // button shows its resend label.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(send.getText().toString().endsWith("秒"));
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("重新验证", send.getText().toString());

        String sent = server.authCodeSentTo("13800138000");
        // Picks a code that surely differs from the one sent: if the server sent 000000 the test
        // types 111111, otherwise it types 000000, so the rejection can never come from an
        // accidental match.
        code.setText(sent.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.btn_login).performClick();
        Wait.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        code.setText(sent);
        login.findViewById(R.id.btn_login).performClick();
        Wait.until(login::isFinishing);
        // Success stores the login status as the string "true", the phone number, id type 1, audit
        // state 0 and a non-empty invite code of the user's own, which is reused below.
        assertEquals("true", SPUtils.get(login, "LOGIN_STATUS", ""));
        assertEquals("13800138000", SPUtils.get(login, "PHONE_NUMBER", ""));
        assertEquals(1, SPUtils.get(login, "LOGIN_ID_TYPE", 0));
        assertEquals(0, SPUtils.get(login, "LOGIN_AUDIT_STATE", -1));
        String invite = (String) SPUtils.get(login, "LOGIN_SELF_INVITE_CODE", "");
        assertFalse(invite.isEmpty());

        // the LOGIN_USER_INFO broadcast reloads the mine panel: nickname and invite code, the avatar
        TextView title = main.findViewById(R.id.tv_title);
        // The 8000 in the expected nickname equals the phone number's last four digits, just as
        // 5678 does in MinePanelViewTest. The stored invite code follows it.
        Wait.until(() -> title.getText().toString().equals("彩友8000" + invite));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_logout).getVisibility());
        ImageView avatar = main.findViewById(R.id.iv_avatar);
        // A width of 32 marks the downloaded avatar, as opposed to the 48-pixel default checked in
        // MinePanelViewTest.
        Wait.until(() -> ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 32);
    }
}
