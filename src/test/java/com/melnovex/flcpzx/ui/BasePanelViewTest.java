package com.melnovex.flcpzx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.FrameLayout;

import com.melnovex.flcpzx.R;
import com.melnovex.flcpzx.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BasePanelViewTest extends StandInTest {

    /** A panel that counts the activity's resume events it is given. */
    private static class Panel extends BasePanelView {
        int resumes;

        Panel(BaseActivity activity) {
            super(activity);
        }

        public void onCreate() {
        }

        public void onDestroy() {
        }

        @Override
        public void onResume() {
            resumes++;
        }
    }

    @Test
    public void softDetachedAfterReattachGetsNoActivityEvents() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FrameLayout container = activity.findViewById(R.id.tab_item_content);
        Panel panel = new Panel(activity);
        container.addView(panel);
        panel.setSoftDetached(true);
        container.removeView(panel);
        container.addView(panel);
        panel.setSoftDetached(true);
        activity.dispatchOnResume();
        assertEquals(0, panel.resumes);
    }

    @Test
    public void waitingDialogsAllClose() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FrameLayout container = activity.findViewById(R.id.tab_item_content);
        Panel panel = new Panel(activity);
        container.addView(panel);
        panel.showWaittingDialog();
        Dialog first = ShadowDialog.getLatestDialog();
        panel.showWaittingDialog();
        Dialog second = ShadowDialog.getLatestDialog();
        assertFalse(first.isShowing());
        container.removeView(panel);
        assertFalse(second.isShowing());
    }
}
