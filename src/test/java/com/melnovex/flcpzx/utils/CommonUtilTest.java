/*
 * Shows CommonUtil's update dialog with "1" as its fifth argument and null for the last two. It
 * then checks that neither a back press nor a touch outside the window dismisses it.
 */
package com.melnovex.flcpzx.utils;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilTest {

    @Test
    public void forcedUpdatePromptIgnoresBackAndOutsideTaps() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonUtil.commonConfirmUpdateCancleDialog(activity, "发现新版本", "更新", "取消", "1", null, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.onBackPressed();
        // ACTION_OUTSIDE is the event a window receives for a touch outside its bounds.
        dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertTrue(dialog.isShowing());
    }
}
