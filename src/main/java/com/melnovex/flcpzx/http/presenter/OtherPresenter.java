/*
 * Fetches several kinds of remote data off the main thread and hands each parsed result back
 * through a BasePresenter.ILoadDataUIRunnadle callback. Every static method follows one pattern.
 * It builds the request and calls OkHttpClientManager.post on a new Thread, then reads the body as
 * a string, logs it and parses it with the inherited mGson into a response model. That model, or
 * null if any step threw, goes to onPostRun via runInUI. The methods share no state of their own
 * and need no call order, so each call stands alone.
 */
package com.melnovex.flcpzx.http.presenter;

import android.util.Log;

import com.melnovex.flcpzx.http.BaseHttpUrl;
import com.melnovex.flcpzx.http.OkHttpClientManager;
import com.melnovex.flcpzx.http.model.OtherAreaDataRes;
import com.melnovex.flcpzx.http.model.OtherHistoryDataRes;
import com.melnovex.flcpzx.http.model.OtherTypeDataRes;
import com.melnovex.flcpzx.http.model.PhoneDataRes;
import com.melnovex.flcpzx.http.model.ResultRes;
import com.melnovex.flcpzx.http.model.UpdateAppRes;
import com.melnovex.flcpzx.utils.Utils;

import java.util.HashMap;

import okhttp3.Response;

public class OtherPresenter extends BasePresenter {

    /**
     * 获取开奖地区
     * @param mLoadDataRunUI
     */
    public static void otherAreaOpenTypePresenter(BasePresenter.ILoadDataUIRunnadle mLoadDataRunUI) {
        // Each call starts a fresh thread, so repeated or concurrent calls run in parallel and
        // each delivers its own callback; nothing de-duplicates identical requests.
        Thread thread = new Thread() {
            // The result is a field of the anonymous Thread rather than a local so that the
            // Runnable built in finally can read the value assigned inside try; it stays null
            // unless the request and parsing both succeed.
            OtherAreaDataRes otherAreaDataRes = null;
            @Override
            public void run() {
                try {
                    Response response = OkHttpClientManager.post(BaseHttpUrl.locationInterfaceUrl);
                    // string() reads the whole body into memory; if post or this read throws,
                    // parsing is skipped and the result stays null, and malformed JSON from
                    // fromJson has the same effect.
                    String strResulte = response.body().string();
                    Log.i("strResulte", strResulte);
                    otherAreaDataRes = mGson.fromJson(strResulte,OtherAreaDataRes.class);

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Scheduling the callback from finally means it is posted once per call
                    // whether the request succeeded or threw, so onPostRun must accept a null
                    // result.
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // The null check lets a caller fire the request without listening for
                            // its result.
                            if (mLoadDataRunUI != null) {
                                mLoadDataRunUI.onPostRun(otherAreaDataRes);
                            }
                        }
                    });
                }
            }
        };
        thread.start();
    }

    /**
     * 获取开奖地区下期开奖时间信息
     * @param mLoadDataRunUI
     */
    public static void openEndPresenter(BasePresenter.ILoadDataUIRunnadle mLoadDataRunUI, final String dqId) {
        Thread thread = new Thread() {
            OtherTypeDataRes otherTypeDataRes = null;
            @Override
            public void run() {
                try {
                    // All parameters travel in the query string, so post is called without a form
                    // map; dqId is concatenated into the query exactly as given.
                    String locationOpenInterfaceUrl = "http://m.zhcw.com/clienth5.do?dqId="+dqId+"&transactionType=300305&src=0000100001%7C6000003060";

                    Response response = OkHttpClientManager.post(locationOpenInterfaceUrl);
                    String strResulte = response.body().string();
                    Log.i("strResulte", strResulte);
                    otherTypeDataRes = mGson.fromJson(strResulte,OtherTypeDataRes.class);

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            if (mLoadDataRunUI != null) {
                                mLoadDataRunUI.onPostRun(otherTypeDataRes);
                            }
                        }
                    });
                }
            }
        };
        thread.start();
    }


    /**
     * 获取开奖地区彩种开奖数据
     * @param mLoadDataRunUI
     */
    public static void openDataPresenter(BasePresenter.ILoadDataUIRunnadle mLoadDataRunUI, final String czId) {
        Thread thread = new Thread() {
            OtherHistoryDataRes otherHistoryDataRes = null;
            @Override
            public void run() {
                try {
                    // Only the first page of 20 records is requested for czId, which is
                    // concatenated into the query as given.
                    String locationOpenInterfaceUrl = "http://m.zhcw.com/clienth5.do?czId="
                            +czId
                            +"&pageNo=1&pageSize=20&transactionType=300306&src=0000100001%7C6000003060";

                    Response response = OkHttpClientManager.post(locationOpenInterfaceUrl);
                    String strResulte = response.body().string();
                    Log.i("strResulte", strResulte);
                    otherHistoryDataRes = mGson.fromJson(strResulte,OtherHistoryDataRes.class);

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            if (mLoadDataRunUI != null) {
                                mLoadDataRunUI.onPostRun(otherHistoryDataRes);
                            }
                        }
                    });
                }
            }
        };
        thread.start();
    }

    /**
     * 获取手机号码信息
     * @param mLoadDataRunUI
     * @param phoneNumber
     */
    public static void phonePresenter(BasePresenter.ILoadDataUIRunnadle mLoadDataRunUI, final String phoneNumber) {
        Thread thread = new Thread() {
            PhoneDataRes phoneDataRes = null;
            @Override
            public void run() {
                try {
                    HashMap<String,String> maps = new HashMap<String,String>();
                    // The number is sent as a form field named mobile, together with an
                    // application key in the same map.
                    maps.put("mobile",phoneNumber);
                    maps.put("appkey","YOUR_JISUAPI_APPKEY");
                    Response response = OkHttpClientManager.post(BaseHttpUrl.phoneInterfaceUrl, maps);
                    String strResulte = response.body().string();
                    Log.i("strResulte", strResulte);
                    phoneDataRes = mGson.fromJson(strResulte,PhoneDataRes.class);

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            if (mLoadDataRunUI != null) {
                                mLoadDataRunUI.onPostRun(phoneDataRes);
                            }
                        }
                    });
                }
            }
        };
        thread.start();
    }

    /**
     * Posts userPhone and content plus the optional remark and img fields, and delivers the parsed
     * ResultRes, or null on any failure, through the same threaded pattern as the methods above.
     */
    public static void teasingPresenter(BasePresenter.ILoadDataUIRunnadle mLoadDataRunUI, final String userPhone, final String content, final String remark, final String img){
        Thread thread = new Thread() {
            ResultRes resultRes = null;
            @Override
            public void run() {
                try {
                    HashMap<String,String> maps = new HashMap<String,String>();
                    maps.put("userPhone",userPhone);
                    maps.put("content",content);
                    // remark and img are left out of the form entirely when Utils.isEmpty reports
                    // them empty, whereas userPhone and content are always put, even when null.
                    if (!Utils.isEmpty(remark)) {
                        maps.put("remark",remark);
                    }
                    if (!Utils.isEmpty(img)) {
                        maps.put("img",img);
                    }
                    Response response = OkHttpClientManager.post(BaseHttpUrl.teasingTypeInterfaceUrl, maps);
                    String strResulte = response.body().string();
                    Log.i("strResulte", strResulte);
                    resultRes = mGson.fromJson(strResulte,ResultRes.class);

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

    /**
     * 判断是否需要更新app
     * @param mLoadDataRunUI
     * @param oldVersion 当前app版本号
     */
    public static void updateAppPresenter(BasePresenter.ILoadDataUIRunnadle mLoadDataRunUI, final String oldVersion) {
        Thread thread = new Thread() {
            UpdateAppRes updateAppRes = null;
            @Override
            public void run() {
                try {
                    HashMap<String,String> maps = new HashMap<String,String>();
                    // Only the caller's current version is sent; whether an update is needed has
                    // to be read from the returned UpdateAppRes, which is null if the request
                    // fails.
                    maps.put("oldVersion",oldVersion);
                    Response response = OkHttpClientManager.post(BaseHttpUrl.updateAppInterfaceUrl, maps);
                    String strResulte = response.body().string();
                    Log.i("strResulte", strResulte);
                    updateAppRes = mGson.fromJson(strResulte,UpdateAppRes.class);

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            if (mLoadDataRunUI != null) {
                                mLoadDataRunUI.onPostRun(updateAppRes);
                            }
                        }
                    });
                }
            }
        };
        thread.start();
    }
}
