/*
 * Follows the city cards of the my-data view into TypeActivity, whose lottery cards start
 * HistoryActivity with a dqId and a title. RecyclerView view holders exist only after layout, so
 * each wait also requires findViewHolderForAdapterPosition(0) to be non-null before any card is
 * touched.
 */
package com.melnovex.flcpzx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.melnovex.flcpzx.R;
import com.melnovex.flcpzx.StandInTest;
import com.melnovex.flcpzx.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyDataPanelViewTest extends StandInTest {

    @Test
    public void cityCardsOpenTheirLotteries() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.openMyDataView();
        RecyclerView cities = activity.findViewById(R.id.recycler_view);
        // Seven city cards are expected, with Beijing at position 0.
        Wait.until(() -> cities.getAdapter() != null && cities.getAdapter().getItemCount() == 7
                && cities.findViewHolderForAdapterPosition(0) != null);
        TextView beijing = cities.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_local);
        assertEquals("北京", beijing.getText().toString());
        beijing.performClick();
        Intent intent = startedBy(activity);
        assertEquals(TypeActivity.class.getName(), intent.getComponent().getClassName());

        // open builds TypeActivity from the captured intent, so the city name travels through that
        // intent into the title bar.
        TypeActivity type = open(TypeActivity.class, intent);
        assertEquals("北京", ((TextView) type.findViewById(R.id.body_title)).getText().toString());
        RecyclerView cards = type.findViewById(R.id.recycler_view);
        Wait.until(() -> cards.getAdapter() != null && cards.findViewHolderForAdapterPosition(0) != null);
        assertEquals(2, cards.getAdapter().getItemCount());
        // Position 1 is the second card. Its click passes dqId 1102 and a title that joins the
        // city with the lottery name.
        cards.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent history = startedBy(type);
        assertEquals(HistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("1102", history.getStringExtra("dqId"));
        assertEquals("北京福彩3D", history.getStringExtra("title"));

        // a tap after a data change, before the next layout pass: the card has no position yet
        cities.getAdapter().notifyDataSetChanged();
        beijing.performClick();
        // getNextStartedActivity returns null, which shows the tap was dropped rather than turned
        // into a launch for a stale position.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
