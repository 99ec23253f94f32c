/*
 * Sends blocking form-encoded POST requests through one static OkHttpClient, which all calls
 * share, so connections are reused.
 */
package com.melnovex.flcpzx.http;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 同步的表单 POST, 所有请求共用一个 OkHttpClient
 */
public class OkHttpClientManager {

    private static OkHttpClient mOkHttpClient = new OkHttpClient();

    public static Response post(String url) throws IOException {
        // With no parameters the body is an empty form, and the request is still a POST.
        return post(url, new HashMap<String, String>());
    }

    public static Response post(String url, Map<String, String> params) throws IOException {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        // execute blocks the calling thread until the response headers arrive and throws
        // IOException on a network failure; the caller receives the open Response and must close
        // it.
        return mOkHttpClient.newCall(request).execute();
    }
}
