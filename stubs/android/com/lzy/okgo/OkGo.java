/*
 * Stand-in for OkGo (com.lzy.okgo), which no registry serves: only the request builder the app
 * calls. The download itself runs in the OkDownload stand-in, through OkHttp.
 */
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;

import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkHttpClient client = new OkHttpClient();

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static OkHttpClient getOkHttpClient() {
        return client;
    }
}
