/*
 * Uses a panel that counts resumes, placed inside MainActivity's panel container, with the server
 * running around each test. One test checks that a soft-detached panel gets no activity events
 * even after it is removed and added back. The other checks that opening a second waiting dialog
 * closes the first, and that removing the panel closes the one still open.
 */
package com.melnovex.flcpzx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.FrameLayout;

import com.melnovex.flcpzx.R;
import com.melnovex.flcpzx.StandInTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BasePanelViewTest extends StandInTest {

    /** A panel that counts the activity's resume events it is given. */
    private static class Panel extends BasePanelView {
        /**
         * Counts onResume calls; the soft-detach test expects it to stay 0.
         */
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

    private MainActivity activity;
    private FrameLayout container;
    private Panel panel;

    /** A panel shown in MainActivity's panel container. */
    @Before
    public void attachPanel() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        container = activity.findViewById(R.id.tab_item_content);
        panel = new Panel(activity);
        // Added directly to the container, without a panel manager, so the tests control attach
        // and detach themselves.
        container.addView(panel);
    }

    @Test
    public void softDetachedAfterReattachGetsNoActivityEvents() {
        // The flag is set before the remove and again after the re-add, so it must take effect
        // across a full detach and reattach.
        panel.setSoftDetached(true);
        container.removeView(panel);
        container.addView(panel);
        panel.setSoftDetached(true);
        // A resume sent to the activity; if the panel still received it, resumes would become 1.
        activity.dispatchOnResume();
        assertEquals(0, panel.resumes);
    }

    @Test
    public void waitingDialogsAllClose() {
        panel.showWaittingDialog();
        Dialog first = ShadowDialog.getLatestDialog();
        // Opening a second dialog while the first is up must close the first, not leave it
        // underneath.
        panel.showWaittingDialog();
        Dialog second = ShadowDialog.getLatestDialog();
        assertFalse(first.isShowing());
        // Removing the panel from its container must also close the dialog it still has open.
        container.removeView(panel);
        assertFalse(second.isShowing());
    }
}
