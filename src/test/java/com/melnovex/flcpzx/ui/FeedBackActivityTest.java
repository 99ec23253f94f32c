/*
 * Takes the feedback screen through each outcome in order. It checks the title, the toast for
 * empty content, the back button finishing the screen, three sends that finish with thanks, and a
 * fourth refused as too many. A final send with the network cut shows the failure toast and keeps
 * the screen open.
 */
package com.melnovex.flcpzx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import android.widget.TextView;

import com.melnovex.flcpzx.R;
import com.melnovex.flcpzx.StandInTest;
import com.melnovex.flcpzx.Wait;
import com.melnovex.flcpzx.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest extends StandInTest {

    @Test
    public void feedbackIsSentUpToThreeTimes() {
        // Stores a phone number under PHONE_NUMBER before any screen is opened.
        SPUtils.put(RuntimeEnvironment.getApplication(), "PHONE_NUMBER", "13800138000");
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        assertEquals("意见反馈", ((TextView) activity.findViewById(R.id.body_title)).getText().toString());
        // Submitting with empty content must only toast, without sending or finishing.
        activity.findViewById(R.id.tv_sub).performClick();
        assertEquals("內容不能为空!", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.body_title_left_but).performClick();
        Wait.until(activity::isFinishing);

        // Each round opens a new screen. Rounds 1 to 3 must finish with the thanks toast; round 4
        // must get the too-many toast and stay open.
        for (int i = 1; i <= 4; i++) {
            FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
            ((EditText) screen.findViewById(R.id.et_content)).setText("开奖页面加载慢 " + i);
            screen.findViewById(R.id.tv_sub).performClick();
            if (i < 4) {
                Wait.until(screen::isFinishing);
                assertEquals("感谢您的评价,我们会提供更好的服务!", ShadowToast.getTextOfLatestToast());
            } else {
                // The refusal comes back from a background answer, so the test waits for the toast
                // text rather than checking at once.
                Wait.until(() -> "您已吐槽过多次,我们会尽快解决!".equals(ShadowToast.getTextOfLatestToast()));
                assertFalse(screen.isFinishing());
            }
        }

        // From here on every request fails at the connection, so this send takes the failure path.
        cutNetwork();
        FeedBackActivity offline = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) offline.findViewById(R.id.et_content)).setText("开奖页面加载慢");
        offline.findViewById(R.id.tv_sub).performClick();
        Wait.until(() -> "吐槽失败,请稍后再试!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(offline.isFinishing());
    }
}
