/*
 * Wraps one static OkHttpClient with a 10 s connect timeout and a 15 s read timeout, shared by
 * every instance so that all requests use one connection pool, while each instance owns a Handler
 * on the main looper. get builds a GET request, enqueues it, and relays the outcome to the
 * caller's Callback by posting to that Handler, so callbacks never run on OkHttp's worker threads.
 */
package com.callario.actioncam.ralrovo.upgrade.firm.Utils;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asynchronous GET of the update servers' JSON replies. The callback runs on the main thread: onSuccess
 * with the body of a 2xx reply, onFailed with the reason otherwise.
 */
public class AxiosGH {
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface Callback {
        void onSuccess(String res);

        void onFailed(String err);
    }

    public void get(String url, Callback callback) {
        Request request;
        try {
            request = new Request.Builder().url(url).get().build();
        } catch (IllegalArgumentException e) {
            mainHandler.post(() -> callback.onFailed(e.toString()));
            return;
        }
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onFailed(e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read in full before close, because the body stream can't be read
                // afterwards; code and isSuccessful only look at the status line, so they still
                // work on the closed response. For example, a 404 reply yields onFailed("HTTP
                // 404").
                String body = response.body() == null ? "" : response.body().string();
                int code = response.code();
                response.close();
                if (response.isSuccessful()) {
                    mainHandler.post(() -> callback.onSuccess(body));
                } else {
                    mainHandler.post(() -> callback.onFailed("HTTP " + code));
                }
            }
        });
    }
}
