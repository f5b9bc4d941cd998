/*
 * One lazily created OkHttpClient (15 s connect, 30 s read timeouts), a main-looper Handler and a
 * Gson are shared by all requests. Both entry points build a form POST from a field map. post
 * blocks and returns the body text, while postAsyn queues the call and reports to a
 * ResultCallback. Both turn non-2xx statuses into IOExceptions.
 */
package com.elvalio.gamebox.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 表单请求：异步请求的结果由Gson解析为回调的类型，在主线程交付
 */
public class OkHttpClientManager {
    private static OkHttpClientManager mInstance;
    private final OkHttpClient mOkHttpClient;
    private final Handler mDelivery;
    private final Gson mGson;

    private OkHttpClientManager() {
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        mDelivery = new Handler(Looper.getMainLooper());
        mGson = new Gson();
    }

    /**
     * synchronized so that two threads calling it at the same time for the first time still share
     * one client.
     */
    public static synchronized OkHttpClientManager getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpClientManager();
        }
        return mInstance;
    }

    public Gson getGson() {
        return mGson;
    }

    private static Request buildPostRequest(String url, Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A null value is sent as an empty field; for example, username null becomes
                // username= in the body.
                builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        return new Request.Builder().url(url).post(builder.build()).build();
    }

    /** Synchronous form POST; the reply's body as text. */
    public static String post(String url, Map<String, String> params) throws IOException {
        // try-with-resources closes the response even when the status check throws.
        try (Response response = getInstance().mOkHttpClient.newCall(buildPostRequest(url, params)).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            // Reads the whole reply into memory as one string.
            return response.body().string();
        }
    }

    public static void postAsyn(String url, final ResultCallback callback, Map<String, String> params) {
        final OkHttpClientManager manager = getInstance();
        final Request request = buildPostRequest(url, params);
        manager.mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection failures and timeouts also reach onError on the main thread.
                manager.deliverError(request, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // Throwing here sends non-2xx statuses through the same catch as parse
                        // errors, so both reach onError on the main thread.
                        throw new IOException("HTTP " + response.code() + " for " + request.url());
                    }
                    String body = response.body().string();
                    // A ResultCallback<String> gets the body unparsed, while a
                    // ResultCallback<TaskResult> gets a TaskResult built by Gson. Gson returns
                    // null for an empty body, so onResponse can receive null.
                    Object result = callback.mType == String.class ? body : manager.mGson.fromJson(body, callback.mType);
                    // Posting through the main-looper Handler lets onResponse update views.
                    manager.mDelivery.post(() -> callback.onResponse(result));
                } catch (Exception e) {
                    manager.deliverError(request, e, callback);
                } finally {
                    // Releases the connection whether parsing, delivery or the status check
                    // failed.
                    response.close();
                }
            }
        });
    }

    private void deliverError(Request request, Exception e, ResultCallback callback) {
        mDelivery.post(() -> callback.onError(request, e));
    }

    public static abstract class ResultCallback<T> {
        final Type mType;

        public ResultCallback() {
            Type superclass = getClass().getGenericSuperclass();
            // Reads the type argument of the direct subclass; for example, new
            // ResultCallback<GameDetail>(){} gives GameDetail. A subclass whose direct superclass
            // is not parameterized falls back to String.
            mType = superclass instanceof ParameterizedType
                    ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : String.class;
        }

        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);
    }
}
