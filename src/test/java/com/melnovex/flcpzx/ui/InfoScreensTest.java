/*
 * Checks two simple screens under Robolectric. Each is built through the full activity lifecycle
 * and its title-bar text is read from body_title. A click on body_title_left_but must then leave
 * the activity finishing. Neither test needs a server, since the class does not extend
 * StandInTest.
 */
package com.melnovex.flcpzx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.melnovex.flcpzx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Messages and about us: titled screens whose title-bar back button closes them. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    @Test
    public void messagesShowsTheNoMessageText() {
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        assertEquals("消息中心", ((TextView) activity.findViewById(R.id.body_title)).getText().toString());
        // With nothing to show, the placeholder text is visible and the list is removed from
        // layout entirely (GONE, not INVISIBLE).
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_not_message).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.listview).getVisibility());
        activity.findViewById(R.id.body_title_left_but).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutUsShowsItsPage() {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("关于我们", ((TextView) activity.findViewById(R.id.body_title)).getText().toString());
        // Subtracting one and expecting 1 means activity_content_lay must hold exactly two
        // children.
        assertEquals(1, ((android.view.ViewGroup) activity.findViewById(R.id.activity_content_lay)).getChildCount() - 1);
        activity.findViewById(R.id.body_title_left_but).performClick();
        assertTrue(activity.isFinishing());
    }
}
