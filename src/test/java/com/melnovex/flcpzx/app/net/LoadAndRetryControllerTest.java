/*
 * Checks the offline path of LoadAndRetryController. With no active network, a task start is
 * refused and the task never runs, and only the error view is shown, never the loading view. A
 * later hide reports the settings-network view type.
 */
package com.melnovex.flcpzx.app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoadAndRetryControllerTest {

    @Test
    public void offlineErrorViewIsHiddenAgain() {
        Context context = RuntimeEnvironment.getApplication();
        // Clearing the active network makes the device look offline to the controller.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Each callback appends a tag, so the final list checks both which callbacks ran and in
        // what order.
        final List<String> calls = new ArrayList<>();
        LoadAndRetryController controller = new LoadAndRetryController(context, new INetViewBuilder() {
            public void onErrorNetWorkView() {
                calls.add("error");
            }

            public void onShowLoadingView() {
                calls.add("loading");
            }

            public void onHideLoadAndRetryView(int lastLoadViewType) {
                calls.add("hide " + lastLoadViewType);
            }
        });
        // The start is refused because the device is offline, so start is never called and "start"
        // never appears in the list.
        assertFalse(controller.tryStartNetTack(new INetAsyncTask() {
            public void start() {
                calls.add("start");
            }

            public boolean isStop() {
                return true;
            }

            public boolean isNeedReStart() {
                return false;
            }
        }));
        // The hide callback gets the type of the view last shown, which after the offline error
        // must be LOAD_VIEW_TYPE_SETTING_NET.
        controller.hideLoadAndRetryView();
        assertEquals(Arrays.asList("error", "hide " + ILoadAndRetryController.LOAD_VIEW_TYPE_SETTING_NET), calls);
    }
}
