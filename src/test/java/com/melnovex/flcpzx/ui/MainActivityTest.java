/*
 * Drives MainActivity's bottom tab bar. The frame tab_item_content holds one panel at a time as
 * its first child. Each tab click swaps that child and paints the tab's label in the selected
 * colour. The news panel shown at start loads a first page of twenty items. A second test checks
 * that a single back press only warns and does not close the app.
 */
package com.melnovex.flcpzx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melnovex.flcpzx.R;
import com.melnovex.flcpzx.StandInTest;
import com.melnovex.flcpzx.Wait;
import com.melnovex.flcpzx.http.model.NewsDataList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends StandInTest {

    @Test
    public void tabsSwitchPanelsAndColours() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FrameLayout content = activity.findViewById(R.id.tab_item_content);
        assertTrue(content.getChildAt(0) instanceof NewsPanelView);
        // The pull-to-refresh wrapper holds the real ListView, which is reached through
        // getRefreshableView.
        ListView news = ((PullToRefreshListView) content.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // The rows are polled until any appear, because the page arrives asynchronously; only
        // after that is the exact count of 20 asserted.
        Wait.until(() -> rows(news) > 0);
        assertEquals(20, rows(news));
        // Adapter positions include header views, so the first news item sits at index
        // getHeaderViewsCount(), not at 0.
        NewsDataList first = (NewsDataList) news.getAdapter().getItem(news.getHeaderViewsCount());
        assertEquals("双色球第2026143期开奖: 头奖7注", first.title);

        // The selected colour is resolved once from resources and compared with each tab label's
        // current text colour after its click.
        int selected = activity.getResources().getColor(R.color.color_d81e06);
        activity.findViewById(R.id.bottom_miss_ll).performClick();
        assertTrue(content.getChildAt(0) instanceof MainPanelView);
        assertEquals(selected, ((TextView) activity.findViewById(R.id.bottom_miss_tv)).getCurrentTextColor());
        activity.findViewById(R.id.bottom_other_ll).performClick();
        assertTrue(content.getChildAt(0) instanceof TypePanelView);
        assertEquals(selected, ((TextView) activity.findViewById(R.id.bottom_other_tv)).getCurrentTextColor());
        activity.findViewById(R.id.bottom_my_ll).performClick();
        assertTrue(content.getChildAt(0) instanceof MinePanelView);
        assertEquals(selected, ((TextView) activity.findViewById(R.id.bottom_my_tv)).getCurrentTextColor());
    }

    @Test
    public void firstBackAsksOnceMore() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // onKeyDown is called directly with a back key-down event. The expected toast text comes
        // from the exit_app_one_value string resource.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(activity.getString(R.string.exit_app_one_value), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
