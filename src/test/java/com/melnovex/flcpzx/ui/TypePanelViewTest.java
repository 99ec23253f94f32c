/*
 * Opens the lottery tab of MainActivity, waits for its cards, taps the first one and checks that
 * the started intent carries the card's title. That intent then opens HistoryActivity, which must
 * list draws under the same title. An unknown dqId shows the no-data text instead, and a cut
 * network gives a toast.
 */
package com.melnovex.flcpzx.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melnovex.flcpzx.R;
import com.melnovex.flcpzx.StandInTest;
import com.melnovex.flcpzx.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TypePanelViewTest extends StandInTest {

    @Test
    public void aCardPerLotteryOpensItsDraws() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.bottom_other_ll).performClick();
        RecyclerView cards = activity.findViewById(R.id.recycler_view);
        // every lottery of every city: 15 in the shipped data
        Wait.until(() -> cards.getAdapter().getItemCount() == 15 && cards.findViewHolderForAdapterPosition(0) != null);

        View card = cards.findViewHolderForAdapterPosition(0).itemView;
        card.performClick();
        Intent intent = startedBy(activity);
        assertEquals(((TextView) card.findViewById(R.id.tv_title)).getText().toString(), intent.getStringExtra("title"));
        HistoryActivity history = open(HistoryActivity.class, intent);
        ListView draws = history.findViewById(R.id.listView);
        // At least three rows rather than an exact count, so the check doesn't depend on how many
        // draws the data holds.
        Wait.until(() -> draws.getAdapter().getCount() >= 3);
        assertEquals(View.GONE, history.findViewById(R.id.tv_not_data).getVisibility());
        assertEquals(intent.getStringExtra("title"), ((TextView) history.findViewById(R.id.body_title)).getText().toString());

        // a lottery the site has no draws for: the no-data text
        HistoryActivity none = open(HistoryActivity.class, new Intent().putExtra("dqId", "9999").putExtra("title", "未知"));
        Wait.until(() -> none.findViewById(R.id.tv_not_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.findViewById(R.id.listView).getVisibility());

        // a failed request says so
        cutNetwork();
        // This is the same intent as the first open, so the cut network is the only difference.
        open(HistoryActivity.class, intent);
        Wait.until(() -> "网络不可用,请检查网络".equals(ShadowToast.getTextOfLatestToast()));
    }
}
