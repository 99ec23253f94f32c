/*
 * Opens the almanac panel from MainActivity and checks that the date picker starts on today with
 * the green accent. It then feeds dates directly to the panel's onDateSet and waits for the text
 * view to show each reply. It covers two valid dates in different lunar years, a date the server
 * rejects, and a cut network; both failures show the same toast.
 */
package com.melnovex.flcpzx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.melnovex.flcpzx.R;
import com.melnovex.flcpzx.StandInTest;
import com.melnovex.flcpzx.Wait;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class HuangLiPanelViewTest extends StandInTest {

    @Test
    public void pickedDatesShowTheirAlmanac() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.openHuangLiToolView();
        // The panel is the container's first child, where openHuangLiToolView put it.
        HuangLiPanelView panel = (HuangLiPanelView) ((android.view.ViewGroup) activity.findViewById(R.id.tab_item_content)).getChildAt(0);
        activity.findViewById(R.id.tv_test).performClick();
        // Idling runs the work the click posted, so the picker fragment is added before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) activity.getFragmentManager().findFragmentByTag("Datepickerdialog");
        assertTrue(picker.getDialog().isShowing());
        assertEquals(activity.getResources().getColor(R.color.green_tv), picker.getAccentColor());
        Calendar today = Calendar.getInstance();
        // Only day and month are compared, as raw Calendar values against the picker's.
        assertEquals(today.get(Calendar.DAY_OF_MONTH), picker.getSelectedDay().getDay());
        assertEquals(today.get(Calendar.MONTH), picker.getSelectedDay().getMonth());

        TextView content = activity.findViewById(R.id.tv_content);
        // Months are zero-based: 11 is December, so 2026, 11, 12 must show as 2026-12-12.
        panel.onDateSet(picker, 2026, 11, 12);
        // Waits on the first line, because the text is replaced only once the reply arrives.
        Wait.until(() -> content.getText().toString().startsWith("阳历:2026-12-12"));
        String text = content.getText().toString();
        // The lists appear in Java's List toString form, such as [解除, 扫舍, 馀事勿取], with a blank line
        // between the 宜 and 忌 entries.
        assertTrue(text, text.contains("农历:丙午年冬月初四") && text.contains("星座:射手座") && text.contains("生肖:马")
                && text.contains("岁次:[丙午年, 庚子月, 庚申日]") && text.contains("五行:石榴木") && text.contains("宜:[解除, 扫舍, 馀事勿取]\n\n忌:[诸事不宜]") && text.contains("星期:星期六"));

        // another lunar year
        panel.onDateSet(picker, 2000, 0, 1);
        Wait.until(() -> content.getText().toString().startsWith("阳历:2000-01-01"));
        text = content.getText().toString();
        assertTrue(text, text.contains("农历:己卯年冬月廿五") && text.contains("生肖:兔") && text.contains("戊午日")
                && text.contains("冲:(壬子)鼠") && text.contains("煞:北") && text.contains("值日:破"));

        // a day that does not exist: the stand-in refuses it
        panel.onDateSet(picker, 2026, 1, 30);
        Wait.until(() -> "查询失败!".equals(ShadowToast.getTextOfLatestToast()));
        // A failed query must leave the previous good text in place.
        assertTrue(content.getText().toString().startsWith("阳历:2000-01-01"));

        // the almanac can't be had
        cutNetwork();
        // The reset keeps the wait below from being met by the toast left over from the previous
        // failure.
        ShadowToast.reset();
        panel.onDateSet(picker, 2026, 11, 12);
        Wait.until(() -> "查询失败!".equals(ShadowToast.getTextOfLatestToast()));
    }
}
