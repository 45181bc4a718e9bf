/*
 * Wraps OkHttpUtils GET requests behind a lazily created singleton and passes the library's
 * StringCallback events on to the app's own callback type. The callback form of doRequest sets
 * read, connect and write timeouts and relays onBefore, onResponse, onError and onAfter to
 * onBefore, onSuccess, onError and onFinish. Each relay is skipped when no callback is given.
 * StringCallBack supplies empty onBefore and onFinish, so callers implement only onSuccess and
 * onError.
 */
package com.ralrovo.util;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;

public class HttpRequestUtils {
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private volatile static HttpRequestUtils httpRequestUtils;
    private HttpRequestUtils(){}


    public static HttpRequestUtils getInstance() {
        if (httpRequestUtils == null) {
            synchronized (HttpRequestUtils.class){
                if (httpRequestUtils == null) {
                    httpRequestUtils = new HttpRequestUtils();
                }
            }
        }
        return httpRequestUtils;
    }
    public void doRequest(String url, final HttpRequestUtils.StringCallBack stringCallBack) {
        // 60*1000 is 60,000 ms, so each of the read, connect and write timeouts is 60 seconds.
        OkHttpUtils.get().
                url(url).
                build().
                readTimeOut(60*1000).
                connTimeOut(60*1000).
                writeTimeOut(60*1000)
                .execute( new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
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
     * Sends a GET with the library's default timeouts and passes null to execute, so no response
     * or error comes back to the caller.
     */
    public void doRequest(String url) {
        OkHttpUtils.get().
                url(url).
                build()
                .execute(null);
    }



    public static interface IStringCallBack{
        public void onSuccess(String response);
        public void onError(Exception e);
        public void onBefore();
        public void onFinish();
    }

    /**
     * Adapter base class: subclasses must supply onSuccess and onError, and may override onBefore
     * and onFinish.
     */
    public static abstract  class StringCallBack implements HttpRequestUtils.IStringCallBack {
        @Override
        public void onBefore() {
        }
        @Override
        public void onFinish() {

        }
    }
}
