/*
 * Runs two network calls, a login and an auth-code request, off the calling thread and reports
 * each parsed reply back through a callback. Each method starts a fresh Thread that builds a form
 * map, posts it, reads the body as text, logs it and parses it with the inherited mGson into a
 * reply object held in a field of that thread. Whatever happens, the finally block passes that
 * field to runInUI, so the callback receives null whenever posting, reading or parsing threw.
 */
package com.melnovex.flcpzx.http.presenter;

import android.util.Log;

import com.melnovex.flcpzx.http.BaseHttpUrl;
import com.melnovex.flcpzx.http.OkHttpClientManager;
import com.melnovex.flcpzx.http.model.LoginRes;
import com.melnovex.flcpzx.http.model.ResultRes;
import com.melnovex.flcpzx.utils.Utils;

import java.util.HashMap;

import okhttp3.Response;

public class LoginPresenter extends BasePresenter{

    /**
     * Sends a login form in which userPhone, qq, weChat, authCode and regId are optional and are
     * only added when Utils.isEmpty says they are not empty, while loginType and platform are
     * always put. For example, with only weChat set, the form holds weChat, loginType and platform
     * and has no qq or userPhone key.
     */
    public static void appUserLoginPresenter(final ILoadDataUIRunnadle mLoadDataRunUI,
                                           final String userPhone, final String qq, final String weChat,
                                           final String authCode, final String loginType, final String platform,
                                           final String regId){

        Thread thread = new Thread() {
            LoginRes loginRes = null;

            public void run() {

                try {
                    HashMap<String, String> maps = new HashMap<>();
                    if(!Utils.isEmpty(userPhone)){
                        maps.put("userPhone", userPhone);
                    }
                    if(!Utils.isEmpty(qq)){
                        maps.put("qq", qq);
                    }
                    if(!Utils.isEmpty(weChat)){
                        maps.put("weChat", weChat);
                    }
                    if(!Utils.isEmpty(authCode)){
                        maps.put("authCode", authCode);
                    }

                    maps.put("loginType", loginType);
                    maps.put("platform", platform);
                    // The registration id goes into the form under the key jg_registration_id, not
                    // regId, and is logged only when present.
                    if(!Utils.isEmpty(regId)){
                        maps.put("jg_registration_id",regId);
                        Log.i("regId++++++", regId);
                    }

                    Response response = OkHttpClientManager.post(BaseHttpUrl.appUserLoginInterfaceUrl, maps);
                    String strResulte = response.body().string();
                    Log.i("strResulte", strResulte);
                    loginRes = mGson.fromJson(strResulte, LoginRes.class);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            if (mLoadDataRunUI != null) {
                                mLoadDataRunUI.onPostRun(loginRes);
                            }
                        }
                    });

                }

            }
        };
        thread.start();
    }

    /**
     * Requests an auth code for userPhone; the phone is put unconditionally, unlike the optional
     * fields of the login call, and the reply is parsed as ResultRes.
     */
    public static void getAuthCodePresenter(final ILoadDataUIRunnadle mLoadDataRunUI, final String userPhone){

        Thread thread = new Thread() {
            ResultRes resultRes = null;

            public void run() {
                try {
                    HashMap<String,String> maps = new HashMap<String, String>();
                    maps.put("userPhone",userPhone);
                    Response response = OkHttpClientManager.post(BaseHttpUrl.getAuthCodeInterfaceUrl,maps);
                    String strResulte = response.body().string();
                    Log.i("strResulte", strResulte);
                    resultRes = mGson.fromJson(strResulte, ResultRes.class);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            if (mLoadDataRunUI != null) {
                                mLoadDataRunUI.onPostRun(resultRes);
                            }
                        }
                    });

                }

            }
        };
        thread.start();
    }
}
