package com.melnovex.flcpzx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.melnovex.flcpzx.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void proxyToLoopback() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "9");
    }

    @After
    public void clearProxy() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void tabsSwitchPanelsAndColours() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FrameLayout content = activity.findViewById(R.id.tab_item_content);
        assertTrue(content.getChildAt(0) instanceof NewsPanelView);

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
}
