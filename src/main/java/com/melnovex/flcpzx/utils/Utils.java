/*
 * Static helpers plus one instance method, sdCardExist, which is reached through the lazily
 * created getInstance.
 */
package com.melnovex.flcpzx.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.DisplayMetrics;

/**
 * 常用工具方法
 */
public class Utils {

    private static Utils instance;
    private static long lastClickTime;

    public static Utils getInstance() {
        if (instance == null) {
            instance = new Utils();
        }
        return instance;
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * dp 转 px
     */
    public static float convertDpToPixel(float dp, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // densityDpi / 160 is the scale factor: at 480 dpi, 10 dp becomes 10 * 3 = 30 px.
        return dp * (metrics.densityDpi / 160f);
    }

    /**
     * 当前 App 的版本名
     */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // If the package cannot be found, this returns an empty string instead of null.
            return "";
        }
    }

    /**
     * 500 毫秒内的第二次点击算作重复点击
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        // lastClickTime starts at 0, so the first call gets a huge interval and returns false.
        long interval = time - lastClickTime;
        // The time is stored on every call, repeated or not, and one timestamp is shared by all
        // callers, so clicks on two different buttons within 500 ms also count as repeated.
        lastClickTime = time;
        // For clicks at 1000, 1300 and 1900 ms, the second gives 300 and is repeated; the third
        // gives 600 and is not. A zero or negative interval, from the same millisecond or a clock
        // set back, counts as not repeated.
        return interval > 0 && interval < 500;
    }

    /**
     * SD 卡是否可用
     */
    public boolean sdCardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
