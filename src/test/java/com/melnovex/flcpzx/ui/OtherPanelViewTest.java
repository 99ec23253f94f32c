/*
 * Checks the two-list city picker of the other view. Cities are grouped by area on the left, with
 * an area header on the first city of each area and a highlight on the selected city. That city's
 * lotteries fill the right list, and tapping one starts HistoryActivity. The error paths cut the
 * network, first for one city's draws and then for the whole area list. A second test swaps in a
 * server over copied data whose areas array is empty, so the loading view must still go away with
 * no cities listed.
 */
package com.melnovex.flcpzx.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.melnovex.flcpzx.R;
import com.melnovex.flcpzx.StandInTest;
import com.melnovex.flcpzx.Wait;
import com.melnovex.flcpzx.http.model.OtherTypeData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class OtherPanelViewTest extends StandInTest {

    /**
     * A fresh directory for each test, used only by the second test to hold the copied data it
     * edits.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void citiesByAreaAndTheirDraws() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.openOtherView();
        ListView cities = activity.findViewById(R.id.city_list_view);
        ListView lotteries = activity.findViewById(R.id.open_listview);
        // Both lists are awaited together: seven cities, plus the two lotteries of the first city,
        // which loads without any tap.
        Wait.until(() -> cities.getAdapter().getCount() == 7 && lotteries.getAdapter().getCount() == 2);

        // area headers on the first city of each area; the first city is loaded and highlighted
        assertEquals("华北", letter(cities, 0));
        // letter returns null when the header is hidden. So position 1, in the same area as
        // position 0, shows no header, while position 3 starts the next area.
        assertEquals(null, letter(cities, 1));
        assertEquals("华东", letter(cities, 3));
        // The selected city's name cell gets color_f00078 as its background, and the other cells
        // are white, as checked after the switch.
        assertEquals(activity.getResources().getColor(R.color.color_f00078), background(cities, 0));
        assertEquals("北京快乐8", ((OtherTypeData) lotteries.getAdapter().getItem(0)).czname);

        // another city: highlighted, and its lotteries replace the list
        cities.performItemClick(null, 3, 0);
        Wait.until(() -> "上海天天彩选4".equals(((OtherTypeData) lotteries.getAdapter().getItem(0)).czname));
        assertEquals(2, lotteries.getAdapter().getCount());
        assertEquals(activity.getResources().getColor(R.color.white), background(cities, 0));
        assertEquals(activity.getResources().getColor(R.color.color_f00078), background(cities, 3));

        lotteries.performItemClick(null, 1, 0);
        Intent intent = startedBy(activity);
        assertEquals(HistoryActivity.class.getName(), intent.getComponent().getClassName());
        // The second lottery of the chosen city was tapped, so dqId 3102 and the title come from
        // that row.
        assertEquals("3102", intent.getStringExtra("dqId"));
        assertEquals("上海东方6+1", intent.getStringExtra("title"));

        // a city whose draws can't be had: the error
        cutNetwork();
        cities.performItemClick(null, 0, 0);
        Wait.until(() -> "网络不可用,请检查网络".equals(ShadowToast.getTextOfLatestToast()));

        // nor the area list: the loading view goes, and the error
        ShadowToast.reset();
        OtherPanelView other = new OtherPanelView(activity);
        showPanel(activity, other);
        Wait.until(() -> "网络不可用,请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        // The parent container of the loading view is what gets hidden, so visibility is read on
        // the parent.
        assertEquals(View.GONE, ((View) other.findViewById(R.id.load_and_retry_loading_v).getParent()).getVisibility());
    }

    @Test
    public void noCitiesLeaveTheListsEmpty() throws Exception {
        // The inherited server is stopped and replaced. copyData copies the data into the
        // temporary folder and lets the lambda edit its JSON; here the edit replaces areas with an
        // empty array.
        server.stop();
        server = StandInServer.startAsProxy(StandInServer.copyData(folder.getRoot().toPath(),
                json -> json.add("areas", new JsonArray())));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.openOtherView();
        View loading = (View) activity.findViewById(R.id.load_and_retry_loading_v).getParent();
        Wait.until(() -> loading.getVisibility() == View.GONE);
        assertEquals(0, ((ListView) activity.findViewById(R.id.city_list_view)).getAdapter().getCount());
    }

    /**
     * Builds a fresh row and returns its area header text only when that header is visible,
     * otherwise null.
     */
    private static String letter(ListView list, int position) {
        TextView letter = list.getAdapter().getView(position, null, list).findViewById(R.id.choose_city_letter_tv);
        return letter.getVisibility() == View.VISIBLE ? letter.getText().toString() : null;
    }

    /**
     * Reads the name cell's background colour; the cast requires the background to be a plain
     * ColorDrawable.
     */
    private static int background(ListView list, int position) {
        View name = list.getAdapter().getView(position, null, list).findViewById(R.id.choose_city_name_tv);
        return ((ColorDrawable) name.getBackground()).getColor();
    }
}
