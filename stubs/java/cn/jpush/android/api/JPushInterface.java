/*
 * Stand-in for the JPush push service SDK, which is not served by any registry here.
 * Only the call the app makes (init) exists; it does nothing, so no push messages arrive.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void init(Context context) {
    }
}
