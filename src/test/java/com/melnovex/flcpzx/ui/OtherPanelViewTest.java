package com.melnovex.flcpzx.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melnovex.flcpzx.R;
import com.melnovex.flcpzx.StandInTest;
import com.melnovex.flcpzx.Wait;
import com.melnovex.flcpzx.http.model.OtherTypeData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OtherPanelViewTest extends StandInTest {

    @Test
    public void citiesByAreaAndTheirDraws() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.openOtherView();
        ListView cities = activity.findViewById(R.id.city_list_view);
        ListView lotteries = activity.findViewById(R.id.open_listview);
        Wait.until(() -> cities.getAdapter().getCount() == 7 && lotteries.getAdapter().getCount() == 2);

        // area headers on the first city of each area; the first city is loaded and highlighted
        assertEquals("华北", letter(cities, 0));
        assertEquals(null, letter(cities, 1));
        assertEquals("华东", letter(cities, 3));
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
        assertEquals("3102", intent.getStringExtra("dqId"));
        assertEquals("上海东方6+1", intent.getStringExtra("title"));
    }

    private static String letter(ListView list, int position) {
        TextView letter = list.getAdapter().getView(position, null, list).findViewById(R.id.choose_city_letter_tv);
        return letter.getVisibility() == View.VISIBLE ? letter.getText().toString() : null;
    }

    private static int background(ListView list, int position) {
        View name = list.getAdapter().getView(position, null, list).findViewById(R.id.choose_city_name_tv);
        return ((ColorDrawable) name.getBackground()).getColor();
    }
}
