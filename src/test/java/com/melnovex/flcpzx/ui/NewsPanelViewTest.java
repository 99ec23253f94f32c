package com.melnovex.flcpzx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jude.rollviewpager.RollPagerView;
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
public class NewsPanelViewTest extends StandInTest {

    @Test
    public void newsPagesRefreshesAndOpens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PullToRefreshListView ptr = activity.findViewById(R.id.pull_refresh_list);
        ListView list = ptr.getRefreshableView();
        Wait.until(() -> rows(list) == 20);

        // the banner header: two pages shown through Glide's placeholders, a dot for each
        RollPagerView banner = null;
        for (int i = 0; i < list.getHeaderViewsCount(); i++) {
            View header = list.getAdapter().getView(i, null, list);
            if (header instanceof RollPagerView) {
                banner = (RollPagerView) header;
            }
        }
        ImageView page = (ImageView) banner.getViewPager().getChildAt(0);
        Wait.until(() -> page.getDrawable() != null);
        assertEquals(2, ((android.view.ViewGroup) banner.getChildAt(1)).getChildCount());

        // pull up: page 2 is appended; past the last page: the end toast, and the pull completes
        scrollToEnd(list);
        Wait.pull(ptr, false);
        Wait.until(() -> rows(list) == 25);
        scrollToEnd(list);
        Wait.pull(ptr, false);
        assertEquals("我是有底线的", ShadowToast.getTextOfLatestToast());
        assertFalse(ptr.isRefreshing());

        // pull down: page 1 again, not doubled
        // (a layout before it is back, as on leaving keyboard mode)
        scrollToTop(list);
        Wait.drag(ptr, true);
        list.onTouchModeChanged(true);
        Wait.until(() -> rows(list) == 20 && !ptr.isRefreshing());

        // a tap counts the headers: the third item opens with its own title and url
        NewsDataList third = (NewsDataList) list.getAdapter().getItem(list.getHeaderViewsCount() + 2);
        list.performItemClick(null, list.getHeaderViewsCount() + 2, 0);
        Intent web = startedBy(activity);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(third.title, web.getStringExtra("title"));
        assertNotNull(third.url);
        assertEquals(third.url, web.getStringExtra("url"));

        // a pull up that fails: the error, and the pull completes
        cutNetwork();
        scrollToEnd(list);
        Wait.pull(ptr, false);
        Wait.until(() -> "网络不可用,请检查网络".equals(ShadowToast.getTextOfLatestToast()) && !ptr.isRefreshing());
        assertEquals(20, rows(list));
    }

    private static void scrollToEnd(ListView list) {
        Wait.until(() -> {
            list.scrollListBy(list.getHeight());
            return list.getLastVisiblePosition() == list.getCount() - 1;
        });
    }
}
