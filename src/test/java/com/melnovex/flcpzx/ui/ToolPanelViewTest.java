/*
 * Drives the phone-number luck panel in Robolectric. An empty number and a malformed number each
 * get a toast. Two valid numbers fill in the location, carrier, score and luck texts. A refused
 * number and then a cut network each end in the 检测失败! toast, and the last results stay on screen.
 */
package com.melnovex.flcpzx.ui;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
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
public class ToolPanelViewTest extends StandInTest {

    @Test
    public void phoneLuckFillsTheFields() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        showPanel(activity, new ToolPanelView(activity));
        EditText phone = activity.findViewById(R.id.et_phone);
        TextView location = activity.findViewById(R.id.tv_location);

        activity.findViewById(R.id.tv_test).performClick();
        assertEquals("手机号码不能为空!", ShadowToast.getTextOfLatestToast());
        // A ten-digit number starting with 2 gets its own toast, which differs from the 检测失败!
        // shown later when a query fails.
        phone.setText("2380013800");
        activity.findViewById(R.id.tv_test).performClick();
        assertEquals("请输入正确的手机号码!", ShadowToast.getTextOfLatestToast());

        phone.setText("13800138000");
        activity.findViewById(R.id.tv_test).performClick();
        // Only the location text is waited for. The assertions after it read the other fields at
        // once, so they rely on every field being filled in the same step as the location.
        Wait.until(() -> location.getText().toString().equals("归属地: 北京北京"));
        assertEquals("运营商: 中国移动", text(activity, R.id.tv_yys));
        assertEquals("分数: 20", text(activity, R.id.tv_score));
        assertEquals("吉凶: 凶", text(activity, R.id.tv_jx));
        assertEquals("性格: 急躁", text(activity, R.id.tv_character));
        assertEquals("结论: 数理欠佳, 凡事谨慎", text(activity, R.id.tv_content));
        assertEquals("表现: 行动果断, 有时欠考虑", text(activity, R.id.tv_characterdetail));

        phone.setText("18612340001");
        activity.findViewById(R.id.tv_test).performClick();
        Wait.until(() -> location.getText().toString().equals("归属地: 上海上海"));
        assertEquals("运营商: 中国联通", text(activity, R.id.tv_yys));
        assertEquals("分数: 99", text(activity, R.id.tv_score));
        assertEquals("吉凶: 大吉", text(activity, R.id.tv_jx));

        // a number outside the carriers' segments: the query fails and the fields stay
        phone.setText("14012345678");
        activity.findViewById(R.id.tv_test).performClick();
        Wait.until(() -> "检测失败!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("归属地: 上海上海", location.getText().toString());

        // the query can't be sent
        cutNetwork();
        // The latest toast is already 检测失败!, so without this reset the wait below would pass
        // before the new query answers.
        ShadowToast.reset();
        phone.setText("13800138000");
        activity.findViewById(R.id.tv_test).performClick();
        Wait.until(() -> "检测失败!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("归属地: 上海上海", location.getText().toString());
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
