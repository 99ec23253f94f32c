/*
 * Wraps eight separate HTTP requests, from SMS sending and login to feedback, version checks and
 * history, each as a static fire-and-forget call. Every method follows the same shape: a new
 * Thread posts through OkHttpClientManager, with or without a form map, logs the raw body, parses
 * it with the inherited mGson, and finally hands the result to runInUI for the callback. The
 * result lives in a field of the anonymous thread so the finally block can still read it after the
 * try block ends. Each call keeps its result in its own thread object, so several calls may run at
 * once without sharing results.
 */
package com.melnovex.flcpzx.http.presenter;

import android.util.Log;

import com.melnovex.flcpzx.http.BaseHttpUrl;
import com.melnovex.flcpzx.http.OkHttpClientManager;
import com.melnovex.flcpzx.http.model.HistoryDataRes;
import com.melnovex.flcpzx.http.model.HomeDataRes;
import com.melnovex.flcpzx.http.model.LoginRes;
import com.melnovex.flcpzx.http.model.MainDataRes;
import com.melnovex.flcpzx.http.model.NormalRes;
import com.melnovex.flcpzx.http.model.OpenHistoryRes;
import com.melnovex.flcpzx.http.model.VersionData;

import java.util.HashMap;

import okhttp3.Response;

public class MainPresenter extends BasePresenter{


    /**
     * Posts with no form to a fixed text-file address and parses the body as MainDataRes; a failed
     * fetch or a body Gson cannot parse gives the callback null.
     */
    public static void isSuccessPresenter(final ILoadDataUIRunnadle mLoadDataRunUI){
        Thread thread = new Thread() {
            MainDataRes mainDataRes = null;

            public void run() {
                try {
                    Response response = OkHttpClientManager.post("http://files.example/BaiDuFuLiCaiPiaoResultRes.txt");
                    // string() reads the whole body in one go and it can be consumed only once, so
                    // it is kept in strResulte to be both logged and parsed.
                    String strResulte = response.body().string();
                    Log.i("strResulte", strResulte);
                    mainDataRes = mGson.fromJson(strResulte, MainDataRes.class);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Queuing the callback in finally means it runs once per call, on success and
                    // on failure alike.
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // With a null callback the request still runs, but nobody receives its
                            // result.
                            if (mLoadDataRunUI != null) {
                                mLoadDataRunUI.onPostRun(mainDataRes);
                            }
                        }
                    });

                }

            }
        };
        thread.start();
    }

    /**
     * Fetches history for the given time; time is spliced verbatim into the uptime query
     * parameter, so the caller must pass it already formatted, with no characters that need
     * escaping. All other query values are fixed.
     */
    public static void getHistoryDataPresenter(final ILoadDataUIRunnadle mLoadDataRunUI, final String time){
        Thread thread = new Thread() {
            OpenHistoryRes openHistoryRes = null;

            public void run() {
                try {
                    String url = "http://www.pk8810.com/index.php?c=api&a=updateinfo&cp=gd11x5&uptime="+time+"&chtime=605&catid=125&modelid=16";
                    Response response = OkHttpClientManager.post(url);
                    String strResulte = response.body().string();
                    Log.i("strResulte", strResulte);
                    openHistoryRes = mGson.fromJson(strResulte, OpenHistoryRes.class);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            if (mLoadDataRunUI != null) {
                                mLoadDataRunUI.onPostRun(openHistoryRes);
                            }
                        }
                    });

                }

            }
        };
        thread.start();
    }

    /**
     * Asks the server to send an SMS to tel; the single form key is tel and the reply is the
     * generic NormalRes.
     */
    public static void sendSMSPresenter(final ILoadDataUIRunnadle mLoadDataRunUI, final String tel){
        Thread thread = new Thread() {
            NormalRes normalRes = null;

            public void run() {
                try {
                    // HashMap accepts a null value, so a null tel is still put; what happens to it
                    // next is up to OkHttpClientManager.
                    HashMap<String, String> maps = new HashMap<String, String>();
                    maps.put("tel", tel);
                    Response response = OkHttpClientManager.post(BaseHttpUrl.sendSMSIndexInterfaceUrl, maps);
                    String strResulte = response.body().string();
                    Log.i("strResulte", strResulte);
                    normalRes = mGson.fromJson(strResulte, NormalRes.class);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            if (mLoadDataRunUI != null) {
                                mLoadDataRunUI.onPostRun(normalRes);
                            }
                        }
                    });

                }

            }
        };
        thread.start();
    }

    /**
     * Sends a phone number and SMS code login, putting all five arguments under fixed keys without
     * emptiness checks, unlike LoginPresenter, which drops empty optional fields; null arguments
     * therefore reach OkHttpClientManager as null map values.
     */
    public static void loginPresenter(final ILoadDataUIRunnadle mLoadDataRunUI,
                                      final String tel, final String validSMSCode,
                                      final String nickname, final String androidopenId, final String type){
        Thread thread = new Thread() {
            LoginRes loginRes = null;

            public void run() {

                try {
                    HashMap<String, String> maps = new HashMap<String, String>();
                    maps.put("tel", tel);
                    maps.put("validSMSCode", validSMSCode);
                    maps.put("nickname", nickname);
                    maps.put("androidopenId", androidopenId);
                    maps.put("type", type);
                    Response response = OkHttpClientManager.post(BaseHttpUrl.loginIndexInterfaceUrl, maps);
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
     * Submits feedback text for userid; both values are put as given, and the reply is NormalRes,
     * the same type sendSMSPresenter uses.
     */
    public static void submitFeedbackPresenter(final ILoadDataUIRunnadle mLoadDataRunUI, final String userid, final String content){

        Thread thread = new Thread() {

            NormalRes normalRes = null;

            public void run() {

                try {
                    HashMap<String, String> maps = new HashMap<String, String>();
                    maps.put("userid", userid);
                    maps.put("content", content);

                    Response response = OkHttpClientManager.post(BaseHttpUrl.submitFeedbackInterfaceUrl, maps);
                    String strResulte = response.body().string();
                    Log.i("strResulte", strResulte);
                    normalRes = mGson.fromJson(strResulte, NormalRes.class);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            if (mLoadDataRunUI != null) {
                                mLoadDataRunUI.onPostRun(normalRes);
                            }
                        }
                    });

                }

            }
        };
        thread.start();
    }

    /**
     * Sends the current versionName under the key oldversion and parses VersionData; this method
     * does no comparison itself, and the callback gets the parsed reply or null.
     */
    public static void getVersionUpdate(final ILoadDataUIRunnadle mLoadDataRunUI, final String versionName){
        Thread thread = new Thread() {
            VersionData versionData = null;

            public void run() {

                try {
                    HashMap<String, String> maps = new HashMap<String, String>();
                    maps.put("oldversion", versionName);
                    Response response = OkHttpClientManager.post(BaseHttpUrl.getVersionUpdateInterfaceUrl, maps);
                    String strResulte = response.body().string();
                    Log.i("strResulte", strResulte);
                    versionData = mGson.fromJson(strResulte, VersionData.class);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            if (mLoadDataRunUI != null) {
                                mLoadDataRunUI.onPostRun(versionData);
                            }
                        }
                    });

                }

            }
        };
        thread.start();
    }

    /**
     * Requests history for caipiaoid with a fixed appkey and a fixed window of start 0 and num 20,
     * so every call asks for the same slice and only caipiaoid varies.
     */
    public static void getHistory(final ILoadDataUIRunnadle mLoadDataRunUI, final String caipiaoid){
        Thread thread = new Thread() {
            HistoryDataRes historyDataRes = null;

            public void run() {

                try {
                    HashMap<String, String> maps = new HashMap<String, String>();
                    // The form map is String to String, so numeric settings such as start and num
                    // are passed as text.
                    maps.put("appkey", "YOUR_APPKEY");
                    maps.put("caipiaoid", caipiaoid);
                    maps.put("start", "0");
                    maps.put("num", "20");
                    Response response = OkHttpClientManager.post(BaseHttpUrl.caipiaoHistory, maps);
                    String strResulte = response.body().string();
                    Log.i("strResulte", strResulte);
                    historyDataRes = mGson.fromJson(strResulte, HistoryDataRes.class);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            if (mLoadDataRunUI != null) {
                                mLoadDataRunUI.onPostRun(historyDataRes);
                            }
                        }
                    });

                }

            }
        };
        thread.start();
    }

    /**
     * Posts with no form to BaseHttpUrl.dataUrl and parses HomeDataRes; the method takes no
     * arguments, so every call repeats the same request.
     */
    public static void dataPresenter(final ILoadDataUIRunnadle mLoadDataRunUI){

        Thread thread = new Thread() {
            HomeDataRes homeDataRes = null;

            public void run() {
                try {
                    Response response = OkHttpClientManager.post(BaseHttpUrl.dataUrl);
                    String strResulte = response.body().string();
                    Log.i("strResulte", strResulte);
                    homeDataRes = mGson.fromJson(strResulte, HomeDataRes.class);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            if (mLoadDataRunUI != null) {
                                mLoadDataRunUI.onPostRun(homeDataRes);
                            }
                        }
                    });

                }

            }
        };
        thread.start();
    }
}
