// Stand-in for com.zhy:okhttputils (RequestCall, not served on Maven Central): one request with
// its own timeouts, run asynchronously; the callback's steps come on the main thread.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;
    private final int id;
    private long readTimeOut;
    private long writeTimeOut;
    private long connTimeOut;
    private Call call;

    public RequestCall(Request request, int id) {
        this.request = request;
        this.id = id;
    }

    public RequestCall readTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return this;
    }

    public RequestCall writeTimeOut(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
        return this;
    }

    public RequestCall connTimeOut(long connTimeOut) {
        this.connTimeOut = connTimeOut;
        return this;
    }

    public Request getRequest() {
        return request;
    }

    public Call getCall() {
        return call;
    }

    private Call buildCall() {
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        // Only the timeouts set above zero replace the shared client's values, and the others keep
        // the client's own; okhttputils instead gives each unset one its default once any of the
        // three is set.
        if (readTimeOut > 0 || writeTimeOut > 0 || connTimeOut > 0) {
            OkHttpClient.Builder builder = client.newBuilder();
            if (readTimeOut > 0) {
                builder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            }
            if (writeTimeOut > 0) {
                builder.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
            }
            if (connTimeOut > 0) {
                builder.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
            }
            client = builder.build();
        }
        call = client.newCall(request);
        return call;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void execute(Callback callback) {
        final Callback cb = callback == null ? Callback.CALLBACK_DEFAULT : callback;
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        buildCall();
        // Posted to the main thread rather than run at once on the calling thread as okhttputils
        // does; the result steps are posted to the same looper afterwards, so onBefore still runs
        // before them.
        utils.runOnMain(() -> cb.onBefore(request, id));
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                utils.runOnMain(() -> {
                    cb.onError(c, e, id);
                    cb.onAfter(id);
                });
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (c.isCanceled()) {
                        IOException e = new IOException("Canceled!");
                        utils.runOnMain(() -> {
                            cb.onError(c, e, id);
                            cb.onAfter(id);
                        });
                        return;
                    }
                    if (!cb.validateReponse(response, id)) {
                        IOException e = new IOException("request failed , reponse's code is : " + response.code());
                        utils.runOnMain(() -> {
                            cb.onError(c, e, id);
                            cb.onAfter(id);
                        });
                        return;
                    }
                    final Object o = cb.parseNetworkResponse(response, id);
                    utils.runOnMain(() -> {
                        cb.onResponse(o, id);
                        cb.onAfter(id);
                    });
                } catch (Exception e) {
                    utils.runOnMain(() -> {
                        cb.onError(c, e, id);
                        cb.onAfter(id);
                    });
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }
}
