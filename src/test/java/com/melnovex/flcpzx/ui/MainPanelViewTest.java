/*
 * Checks the draw-history panel opened from the miss tab. Its first page holds twenty draws, each
 * row with an issue label and a six-cell grid, and a pull up pages it to twenty-five. A row tap
 * passes that draw's bonus list as a serializable extra to SellActivity, which lists six prize
 * tiers. A final pull down must bring the list back to a single page.
 */
package com.melnovex.flcpzx.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melnovex.flcpzx.R;
import com.melnovex.flcpzx.StandInTest;
import com.melnovex.flcpzx.Wait;
import com.melnovex.flcpzx.http.model.DoubleBallHistoryData;
import com.melnovex.flcpzx.http.model.FuCaiBonusData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainPanelViewTest extends StandInTest {

    @Test
    public void drawsPageAndOpenTheirBonusRows() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.bottom_miss_ll).performClick();
        // The panel is taken as the first child of tab_item_content, where the tab click placed
        // it.
        MainPanelView panel = (MainPanelView) ((android.view.ViewGroup) activity.findViewById(R.id.tab_item_content)).getChildAt(0);
        PullToRefreshListView ptr = panel.findViewById(R.id.pull_refresh_list);
        ListView list = ptr.getRefreshableView();
        Wait.until(() -> rows(list) == 20);

        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("第2026143期", ((TextView) row.findViewById(R.id.tv_issue)).getText().toString());
        GridView grid = row.findViewById(R.id.gridView);
        assertEquals(6, grid.getAdapter().getCount());

        // Each scrollListBy call moves at most one list height, so the scroll repeats inside
        // Wait.until until the last row is visible. This way the pull up below starts from the
        // list's end.
        Wait.until(() -> {
            list.scrollListBy(list.getHeight());
            return list.getLastVisiblePosition() == list.getCount() - 1;
        });
        Wait.pull(ptr, false);
        // Page two adds five rows: 20 + 5 = 25.
        Wait.until(() -> rows(list) == 25);

        // a tap on the second draw opens that draw's six bonus rows
        DoubleBallHistoryData second = (DoubleBallHistoryData) list.getAdapter().getItem(list.getHeaderViewsCount() + 1);
        // The click position counts headers, matching the getItem index used just above for the
        // second draw.
        list.performItemClick(null, list.getHeaderViewsCount() + 1, 0);
        Intent intent = startedBy(activity);
        ArrayList<?> bonus = (ArrayList<?>) intent.getSerializableExtra("bonus");
        // Comparing the first tier's money shows that the extra carries the tapped draw's own
        // data.
        assertEquals(second.doubleBallBonusData.get(0).money, ((FuCaiBonusData) bonus.get(0)).money);

        SellActivity sell = open(SellActivity.class, intent);
        ListView sellList = sell.findViewById(R.id.listView);
        assertEquals(6, sellList.getAdapter().getCount());
        View first = sellList.getAdapter().getView(0, null, sellList);
        View last = sellList.getAdapter().getView(5, null, sellList);
        // Only the first prize row shows the ll_title header. The last row, at index 5, hides it
        // and shows the sixth tier with that draw's znum.
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_title).getVisibility());
        assertEquals(View.GONE, last.findViewById(R.id.ll_title).getVisibility());
        assertEquals("六等奖", ((TextView) last.findViewById(R.id.tv_jd)).getText().toString());
        assertEquals(second.doubleBallBonusData.get(5).znum, ((TextView) last.findViewById(R.id.tv_zjzs)).getText().toString());

        // pull down, and a layout before page 1 is back (leaving keyboard mode lays the list out)
        scrollToTop(list);
        Wait.drag(ptr, true);
        list.onTouchModeChanged(true);
        // Waiting for exactly 20 rows with no refresh in progress shows that a pull down replaces
        // the paged rows instead of adding to them.
        Wait.until(() -> rows(list) == 20 && !ptr.isRefreshing());
    }
}
