/*
 * Builds and caches Retrofit service proxies for the account cloud. createService looks up a
 * Retrofit per base URL and service class and creates it on first use. Each one has the single
 * shared OkHttpClient (6-second connect timeout plus ResponseInterceptor), a Gson converter and an
 * RxJava2 call adapter. Both caches fill lazily, guarded by the class lock, since getRetrofit and
 * getOkHttpClient are static synchronized. applySchedulers is the transformer callers pass to
 * compose.
 */
package com.callario.loginmodule.network;

import com.callario.loginmodule.network.interceptor.ResponseInterceptor;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit/OkHttp set-up of the account cloud.
 */
public class NetworkApi {

    private static INetworkRequiredInfo iNetworkRequiredInfo;

    /**
     * Account cloud. The setting xtugo.cloud.url points it elsewhere (tests, the start command).
     */
    private static final String CLOUD_BASE_URL = "https://www.vendor.example/";

    private static OkHttpClient okHttpClient;

    /**
     * The key is base URL plus service class name, so a changed xtugo.cloud.url gets its own
     * Retrofit instead of reusing one bound to the old address.
     */
    private static final HashMap<String, Retrofit> retrofitHashMap = new HashMap<>();

    public static void init(INetworkRequiredInfo networkRequiredInfo) {
        iNetworkRequiredInfo = networkRequiredInfo;
    }

    public static <T> T createService(Class<T> serviceClass, int type) {
        return getRetrofit(serviceClass, type).create(serviceClass);
    }

    private static String getBaseUrl(int type) {
        String url = System.getProperty("xtugo.cloud.url", CLOUD_BASE_URL);
        return url.endsWith("/") ? url : url + "/";
    }

    private static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(6, TimeUnit.SECONDS)
                    .addInterceptor(new ResponseInterceptor())
                    .build();
        }
        return okHttpClient;
    }

    private static synchronized Retrofit getRetrofit(Class<?> serviceClass, int type) {
        String baseUrl = getBaseUrl(type);
        String key = baseUrl + serviceClass.getName();
        Retrofit retrofit = retrofitHashMap.get(key);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofitHashMap.put(key, retrofit);
        }
        return retrofit;
    }

    /**
     * Runs the request on the io threads and hands the reply to the observer on the main thread.
     * The observer is subscribed here, so callers need not subscribe the composed result.
     */
    public static <T> ObservableTransformer<T, T> applySchedulers(final Observer<T> observer) {
        return upstream -> {
            Observable<T> observable = upstream
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            // Subscribing here starts the request as soon as compose runs. Subscribing the
            // returned Observable again would send the request a second time.
            observable.subscribe(observer);
            return observable;
        };
    }
}
