/*
 * Wraps the OkHttpUtils library for GET requests that return text. Building the singleton installs
 * a global OkHttp client that logs every request and response body, so getInstance must run before
 * requests are expected to be logged. doRequest keeps its RequestCall in a field, and
 * cancelRequest cancels only that most recent one. Results go to a StringCallBack, whose base
 * class makes onBefore and onFinish optional.
 */
package com.callario.actioncam.ralrovo.util;

import android.util.Log;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

public class HttpRequestUtils {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static HttpRequestUtils httpRequestUtils;
    RequestCall call;

    private HttpRequestUtils() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.d("HttpRequestUtils", "++++++++" + message);
            }
        });
        // BODY level logs the headers and full bodies of every request and response through Log.d.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .addInterceptor(httpLoggingInterceptor)
                .build();
        OkHttpUtils.initClient(okHttpClient);
    }

    public static HttpRequestUtils getInstance() {
        if (httpRequestUtils == null) {
            synchronized (HttpRequestUtils.class) {
                if (httpRequestUtils == null)
                    httpRequestUtils = new HttpRequestUtils();
            }
        }
        return httpRequestUtils;
    }

    public void doRequest(String  url,StringCallBack stringCallBack){
        // Overwrites call, so an earlier request that is still running can no longer be cancelled
        // through cancelRequest.
        call = OkHttpUtils.get()
                .url(url)
                .build();
        // Read, connect and write timeouts of 60 seconds each apply to this call only.
        call.readTimeOut(60000)
                .connTimeOut(60000)
                .writeTimeOut(60000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Each library callback is forwarded only when a StringCallBack was given,
                        // and the id argument is dropped.
                        if (stringCallBack != null) {
                            stringCallBack.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (stringCallBack != null) {
                            stringCallBack.onSuccess(response);
                        }
                    }
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        if (stringCallBack != null) {
                            stringCallBack.onBefore();
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        if (stringCallBack != null) {
                            stringCallBack.onFinish();
                        }
                    }
                });

    }

    /**
     * Sends a GET with no callback and doesn't store the call, so its result isn't delivered
     * anywhere and cancelRequest can't stop it.
     */
    public void doRequest(String url) {
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(null);
    }

    public void cancelRequest() {
        if (call != null)
            call.cancel();
    }

    public interface IStringCallBack {
        void onSuccess(String response);

        void onError(Exception e);

        void onBefore();

        void onFinish();
    }

    /**
     * Base class with no-op onBefore and onFinish, so callers implement only onSuccess and
     * onError.
     */
    public static abstract class StringCallBack implements IStringCallBack {
        @Override
        public void onBefore() {
        }

        @Override
        public void onFinish() {
        }
    }

}
