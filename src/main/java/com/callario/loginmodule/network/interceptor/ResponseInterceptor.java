/*
 * OkHttp interceptor that passes every request on unchanged and logs how long the rest of the
 * chain took, in milliseconds, through KLog. The response is returned as received.
 */
package com.callario.loginmodule.network.interceptor;

import android.annotation.SuppressLint;

import com.callario.loginmodule.network.utils.KLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ResponseInterceptor implements Interceptor {

    private static final String TAG = "ResponseInterceptor";

    @Override
    public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
        long startSpendTime = System.currentTimeMillis();
        // The timer covers only the time until chain.proceed returns. An IOException thrown here
        // propagates without any time being logged.
        okhttp3.Response response = chain.proceed(chain.request());
        // The elapsed time is the difference of two wall-clock readings. For example, a start of
        // 1000 and an end of 1250 produce "requestSpendTime=250ms".
        @SuppressLint("DefaultLocale") String spendTime = String.format("requestSpendTime=%s" + "ms", String.valueOf(System.currentTimeMillis() - startSpendTime));
        KLog.i(TAG, spendTime);
        return response;
    }
}
