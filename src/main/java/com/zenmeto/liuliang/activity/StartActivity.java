package com.zenmeto.liuliang.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.zenmeto.liuliang.bean.BaseBean;
import com.zenmeto.liuliang.utils.Base64;
import com.google.gson.Gson;
import com.wen.d18010501.b.shishicai.R;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class StartActivity extends Activity {
    private static final String URL_PATH = "http://data-server.example:8888/mapp/getData";// 用于获取数据的URL
    private static final String MY_APPID = "com.wen.d18010501.b.shishicai";// 本APP的ID
    private static final String APP_PACKAGE = "com.wen.d18010501.b.shishicai";// 本APP的包名
    private static final String APP_MAIN_PATH = "com.melnovex.flcpzx.ui.MainActivity";// 本APP的入口界面
    private static final String MY_WEB_PATH = "com.melnovex.flcpzx.ui.RealActivity";
    private OkHttpClient mOkHttpClient;
    private Request request;
    private MyCallBack callBack;// 请求返回的处理类

    // 请求返回的处理handler
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:// Toast显示操作
                    Toast.makeText(StartActivity.this, (String) msg.obj, Toast.LENGTH_LONG).show();
                    break;

                case 2:// 跳转到web显示
                    Intent intent2 = new Intent();
                    ComponentName componentName2 = new ComponentName(MY_APPID, MY_WEB_PATH);
                    intent2.setComponent(componentName2);
                    intent2.putExtra("url", (String) msg.obj);// 将数据放入intent
                    startActivity(intent2);
                    StartActivity.this.finish();
                    break;

                case 3:// 跳转到APP主界面
                    Intent intent = new Intent();
                    ComponentName componentName = new ComponentName(APP_PACKAGE, APP_MAIN_PATH);
                    intent.setComponent(componentName);
                    startActivity(intent);
                    StartActivity.this.finish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 请求服务器
     */
    private void requestServer() {
        if (isNetworkConnected(StartActivity.this)) {
            mOkHttpClient = new OkHttpClient();
            request = new Request.Builder().url(URL_PATH + "?appid=" + MY_APPID).build();
            Call call = mOkHttpClient.newCall(request);
            callBack = new MyCallBack();
            call.enqueue(callBack);
        } else {
            Toast.makeText(StartActivity.this, "无网络连接，请检查你的网络~", Toast.LENGTH_LONG).show();
            handler.sendEmptyMessage(3);// 无网络时进入APP主界面
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_start);
        JPushInterface.init(getApplicationContext());
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                requestServer();
            }
        }, 500);
    }

    /**
     * 判断网络状态
     *
     * @param context - 上下文
     * @return true已连接，false没连接
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * 请求结果处理类
     */
    class MyCallBack implements Callback {

        @Override
        public void onFailure(Call call, IOException e) {
            // 重新发起请求
            mOkHttpClient.newCall(request).enqueue(callBack);
            // 执行Toast显示
            Message message = new Message();
            message.what = 1;
            message.obj = "无法获取数据，请检查网络...";
            handler.sendMessage(message);
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            String result = response.body().string();
            Log.e("dcg", "请求结果：" + result);
            result = DecodeData(result);// 解密请求到的数据
            result = new String(Base64.decode(result), "UTF-8");
            Log.e("dcg", "请求结果,解密数据返回：" + result);
            try {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(result, BaseBean.class);

                if (baseBean == null || !baseBean.getIswap().equals("1") || TextUtils.isEmpty(baseBean.getWapurl())) {
                    Message message = new Message();
                    message.what = 3;
                    handler.sendMessage(message);
                } else {
                    Message message = new Message();
                    message.what = 2;
                    message.obj = baseBean.getWapurl();
                    handler.sendMessage(message);
                }
            } catch (Exception e) {
                Message message = new Message();
                message.what = 3;
                handler.sendMessage(message);
            }
        }
    }

    /**
     * 解密从服务器获取的数据的方法
     *
     * @param inputStr - 接收到的加密数据
     * @return 解密后的数据
     */
    public static String DecodeData(String inputStr) {
        HashMap<Character, Character> decodeMap = new HashMap<>();
        String code = "012345PQRSTUVWXYZnopqrstuvwxyzabcdefghijklm6789ABCDEFGHIJKLMNO";
        String decode = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        String outStr = "";
        for (int i = 0; i < code.length(); i++) {
            decodeMap.put(code.charAt(i), decode.charAt(i));
        }
        String string = inputStr.toString();
        for (int i = 0; i < string.length(); i++) {
            char tmp = string.charAt(i);
            tmp = decodeMap.containsKey(tmp) ? decodeMap.get(tmp) : tmp;
            outStr += tmp;
        }
        return outStr;
    }
}
