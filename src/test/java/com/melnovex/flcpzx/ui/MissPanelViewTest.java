/*
 * Checks the home-news panel shown through showPanel. It has four rows, and each row's logo is
 * drawn first as a 48-pixel icon and then replaced by a 32-pixel downloaded image. A row tap opens
 * WebActivity with that row's title and url. Loading the panel with the network cut gives the
 * error toast.
 */
package com.melnovex.flcpzx.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;

import com.melnovex.flcpzx.R;
import com.melnovex.flcpzx.StandInTest;
import com.melnovex.flcpzx.Wait;
import com.melnovex.flcpzx.http.model.HomeDataList;
import com.melnovex.flcpzx.image.ImageMemoryCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MissPanelViewTest extends StandInTest {

    @Test
    public void homeNewsWithLogosOpens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        showPanel(activity, new MissPanelView(activity));
        ListView list = activity.findViewById(R.id.listView);
        Wait.until(() -> list.getAdapter().getCount() == 4);

        // the icon (48 px) while the logo loads, then the logo from the file host (32 px)
        ImageMemoryCache.getInstance().clear();
        // Passing null as convertView makes the adapter inflate a fresh row.
        ImageView logo = list.getAdapter().getView(0, null, list).findViewById(R.id.sd_image);
        assertEquals(48, ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth());
        Wait.until(() -> ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth() == 32);

        HomeDataList second = (HomeDataList) list.getAdapter().getItem(1);
        // Here getItem and the click use the same index, 1, with no header offset as the news
        // lists need.
        list.performItemClick(null, 1, 0);
        Intent web = startedBy(activity);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(second.title, web.getStringExtra("title"));
        assertEquals(second.url, web.getStringExtra("url"));

        cutNetwork();
        showPanel(activity, new MissPanelView(activity));
        Wait.until(() -> "网络不可用,请检查网络".equals(ShadowToast.getTextOfLatestToast()));
    }
}
