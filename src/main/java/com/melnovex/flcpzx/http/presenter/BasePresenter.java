/*
 * Presenters share one public static Gson instance. Results go back to the UI through a callback
 * interface with a pre-run check, a success hook and a failure hook, each taking varargs objects.
 */
package com.melnovex.flcpzx.http.presenter;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

/**
 * 所有 Presenter 的基类: 共用的 Gson 和回到主线程的方法
 */
public class BasePresenter {

    public static Gson mGson = new Gson();

    /**
     * 在主线程执行
     */
    public static void runInUI(Runnable runnable) {
        // Creates a new Handler each call; the runnable is queued, not run at once, even when
        // runInUI is called on the main thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * 加载数据后在UI线程回调
     */
    public interface ILoadDataUIRunnadle {
        boolean onPreRun();

        void onPostRun(Object... objects);

        void onFailUI(Object... objects);
    }
}
