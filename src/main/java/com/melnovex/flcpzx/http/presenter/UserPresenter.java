/*
 * Looks up a user by phone number on a background thread. The number is posted as a form field and
 * the JSON reply is parsed with the inherited mGson into UserInfoRes. That result, or null after
 * any exception, is handed to the callback through runInUI.
 */
package com.melnovex.flcpzx.http.presenter;

import android.util.Log;

import com.melnovex.flcpzx.http.BaseHttpUrl;
import com.melnovex.flcpzx.http.OkHttpClientManager;
import com.melnovex.flcpzx.http.model.UserInfoRes;

import java.util.HashMap;

import okhttp3.Response;

public class UserPresenter extends BasePresenter {

    /**
     * 判断用户是否注册，返回用户信息
     * @param mLoadDataRunUI
     * @param userPhone 用户手机号
     */
    public static void userInfoPresenter(BasePresenter.ILoadDataUIRunnadle mLoadDataRunUI, final String userPhone) {
        // A new thread per call; the result sits in a field of that Thread so the Runnable created
        // in finally can read it.
        Thread thread = new Thread() {
            UserInfoRes userInfoRes = null;
            @Override
            public void run() {
                try {
                    HashMap<String,String> maps = new HashMap<String,String>();
                    maps.put("userPhone",userPhone);
                    Response response = OkHttpClientManager.post(BaseHttpUrl.userInfoInterfaceUrl, maps);
                    String strResulte = response.body().string();
                    Log.i("strResulte", strResulte);
                    userInfoRes = mGson.fromJson(strResulte,UserInfoRes.class);

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            if (mLoadDataRunUI != null) {
                                // Reached once per request after success or failure alike, so
                                // callers must handle a null result.
                                mLoadDataRunUI.onPostRun(userInfoRes);
                            }
                        }
                    });
                }
            }
        };
        thread.start();
    }


}
