/*
 * Fetches news lists, result histories, banner data and other content, each through a static
 * method that runs one request on its own new Thread. openAPPPresenter posts a form to a
 * BaseHttpUrl address; the others post a URL written inline, with any page or date values
 * concatenated into its query. The raw body is logged, parsed with the inherited mGson into the
 * method's reply type, and passed through runInUI to the callback from a finally block, so a
 * non-null callback is invoked once and sees null after any exception.
 */
package com.melnovex.flcpzx.http.presenter;

import android.util.Log;

import com.melnovex.flcpzx.http.BaseHttpUrl;
import com.melnovex.flcpzx.http.OkHttpClientManager;
import com.melnovex.flcpzx.http.model.BannerRes;
import com.melnovex.flcpzx.http.model.CustomerRes;
import com.melnovex.flcpzx.http.model.DoubleBallRes;
import com.melnovex.flcpzx.http.model.FuCaiOpenRes;
import com.melnovex.flcpzx.http.model.HuangLiRes;
import com.melnovex.flcpzx.http.model.NewsDataRes;

import java.util.HashMap;

import okhttp3.Response;

public class NewPresenter extends BasePresenter{


    /**
     * Posts a form holding only a fixed appid to BaseHttpUrl.isCustomerInterfaceUrl and parses
     * CustomerRes; the method takes no input, so repeated calls send identical requests.
     */
    public static void openAPPPresenter(final ILoadDataUIRunnadle mLoadDataRunUI){
        Thread thread = new Thread() {
            CustomerRes customerRes = null;

            public void run() {

                try {
                    HashMap<String, String> maps = new HashMap<String, String>();
                    maps.put("appid", "YOUR_APP_ID");
                    Response response = OkHttpClientManager.post(BaseHttpUrl.isCustomerInterfaceUrl, maps);
                    // The body is read once into strResulte and reused both for the log and for
                    // parsing.
                    String strResulte = response.body().string();
                    Log.i("strResulte", strResulte);
                    customerRes = mGson.fromJson(strResulte, CustomerRes.class);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The callback is queued in finally so it also runs after a failure; callers
                    // must treat a null argument as an error.
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            if (mLoadDataRunUI != null) {
                                mLoadDataRunUI.onPostRun(customerRes);
                            }
                        }
                    });

                }

            }
        };
        thread.start();
    }

    /**
     * Loads one page of a news list with pageSize 10; page is inserted verbatim as pageNo, so page
     * "2" yields pageNo=2, and a non-numeric page goes to the server unchanged.
     */
    public static void getFCNewsPresenter(final ILoadDataUIRunnadle mLoadDataRunUI, final String page){
        Thread thread = new Thread() {
            NewsDataRes newsDataRes = null;

            public void run() {
                try {
                    String url = " http://m.zhcw.com/clienth5.do?lottery=FC_3D&transactionType=8050&pageNo="+page+"&pageSize=10&busiCode=300502&src=0000100001%7C6000003060";
                    // post gets only the URL, so the page number travels in the query string, not
                    // in a form body.
                    Response response = OkHttpClientManager.post(url);
                    String strResulte = response.body().string();
                    Log.i("strResulte", strResulte);
                    // Parses into NewsDataRes, the same type getDoubleBallPresenter uses, so both
                    // lists share one model.
                    newsDataRes = mGson.fromJson(strResulte, NewsDataRes.class);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            if (mLoadDataRunUI != null) {
                                mLoadDataRunUI.onPostRun(newsDataRes);
                            }
                        }
                    });

                }

            }
        };
        thread.start();
    }

    /**
     * Loads one page of results, 20 per page, as FuCaiOpenRes; the URL differs from
     * getFCNewsPresenter in transactionType and page size, and it carries no busiCode.
     */
    public static void getFCHistoryPresenter(final ILoadDataUIRunnadle mLoadDataRunUI, final String page){
        Thread thread = new Thread() {
            // Starts null and stays null unless parsing finishes, and that null is what the
            // callback sees on error.
            FuCaiOpenRes fuCaiOpenRes = null;

            public void run() {
                try {
                    String url = "http://m.zhcw.com/clienth5.do?lottery=FC_3D&pageSize=20&pageNo="+page+"&transactionType=300301&src=0000100001%7C6000003060";
                    Response response = OkHttpClientManager.post(url);
                    String strResulte = response.body().string();
                    Log.i("strResulte", strResulte);
                    fuCaiOpenRes = mGson.fromJson(strResulte, FuCaiOpenRes.class);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            if (mLoadDataRunUI != null) {
                                mLoadDataRunUI.onPostRun(fuCaiOpenRes);
                            }
                        }
                    });

                }

            }
        };
        thread.start();
    }

    /**
     * Requests data for one calendar date; year, month and day are concatenated as given, so month
     * "3" and "03" produce different query strings, and any formatting or validation must happen
     * in the caller.
     */
    public static void getHuangLiPresenter(final ILoadDataUIRunnadle mLoadDataRunUI, final String year,
                                           final String month, final String day){
        Thread thread = new Thread() {
            HuangLiRes huangLiRes = null;

            public void run() {
                try {
                    // The appkey is a fixed part of the URL, so every call sends the same key.
                    String url = "http://api.jisuapi.com/huangli/date?appkey=YOUR_APPKEY&year="+year+"&month="+month+"&day="+day;
                    Response response = OkHttpClientManager.post(url);
                    String strResulte = response.body().string();
                    Log.i("strResulte", strResulte);
                    huangLiRes = mGson.fromJson(strResulte, HuangLiRes.class);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            if (mLoadDataRunUI != null) {
                                mLoadDataRunUI.onPostRun(huangLiRes);
                            }
                        }
                    });

                }

            }
        };
        thread.start();
    }

    /**
     * Same request as getFCNewsPresenter except for the lottery value and a pageSize of 20, and it
     * parses into the same NewsDataRes type.
     */
    public static void getDoubleBallPresenter(final ILoadDataUIRunnadle mLoadDataRunUI, final String page){
        Thread thread = new Thread() {
            NewsDataRes newsDataRes = null;

            public void run() {
                try {
                    String url = "http://m.zhcw.com/clienth5.do?lottery=FC_SSQ&transactionType=8050&pageNo="+page+"&pageSize=20&busiCode=300502&src=0000100001%7C6000003060";
                    Response response = OkHttpClientManager.post(url);
                    String strResulte = response.body().string();
                    Log.i("strResulte", strResulte);
                    newsDataRes = mGson.fromJson(strResulte, NewsDataRes.class);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            if (mLoadDataRunUI != null) {
                                mLoadDataRunUI.onPostRun(newsDataRes);
                            }
                        }
                    });

                }

            }
        };
        thread.start();
    }

    /**
     * Result-history counterpart of getFCHistoryPresenter for the FC_SSQ lottery value, parsed as
     * DoubleBallRes instead of FuCaiOpenRes.
     */
    public static void getDoubleBallHistoryPresenter(final ILoadDataUIRunnadle mLoadDataRunUI, final String page){
        Thread thread = new Thread() {
            DoubleBallRes doubleBallRes = null;

            public void run() {
                try {
                    String url = "http://m.zhcw.com/clienth5.do?lottery=FC_SSQ&pageSize=20&pageNo="+page+"&transactionType=300301&src=0000100001%7C6000003060";
                    Response response = OkHttpClientManager.post(url);
                    String strResulte = response.body().string();
                    Log.i("strResulte", strResulte);
                    doubleBallRes = mGson.fromJson(strResulte, DoubleBallRes.class);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            if (mLoadDataRunUI != null) {
                                mLoadDataRunUI.onPostRun(doubleBallRes);
                            }
                        }
                    });

                }

            }
        };
        thread.start();
    }

    /**
     * Takes no page or other argument: the banner URL is fixed, so every call makes the same
     * request and the callback receives BannerRes or null.
     */
    public static void getBannerPresenter(final ILoadDataUIRunnadle mLoadDataRunUI){
        Thread thread = new Thread() {
            BannerRes bannerRes = null;

            public void run() {
                try {
                    String url = "http://m.zhcw.com/clienth5.do?transactionType=8020&busiCode=300202&src=0000100001%7C6000003060";
                    Response response = OkHttpClientManager.post(url);
                    String strResulte = response.body().string();
                    Log.i("strResulte", strResulte);
                    bannerRes = mGson.fromJson(strResulte, BannerRes.class);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            if (mLoadDataRunUI != null) {
                                mLoadDataRunUI.onPostRun(bannerRes);
                            }
                        }
                    });

                }

            }
        };
        thread.start();
    }
}
