/*
 * Wraps one lazily built OkHttpClient, shared by all methods, for building GET and POST calls.
 * Those calls run on the caller's thread, on a cached thread pool, or through OkHttp's own
 * enqueue. It also streams an HTTP response body or a raw socket into a file, reporting through
 * DownloadCallback, and reads or writes UTF-8 text on a socket with Okio. The GET and POST
 * builders call initHttpClient first, so callers need no separate setup. sBufferSize is static and
 * shared by both download methods. The interfaces at the end are the callback contracts used by
 * SYNC and the two download methods.
 */
package com.callario.actioncam.ralrovo.util;

import android.text.TextUtils;
import android.util.Log;

import com.callario.BaseApplication;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;
import okio.Source;

/**
 * @ClassName : SSHttpClientUtil
 * @Description : Http客户端工具
 */
public class SSHttpClientUtil {

    private static final String TAG = "SSHttpClientUtil";
    private static OkHttpClient okHttpClient = null;
    private static final int TIMEOUT_SECONDS = 3;
    /**
     * 524288 bytes (512 KiB). Both download methods size their read buffers from this, and
     * SOCKET_DOWNLOAD also sizes its output buffer from it.
     */
    private static int sBufferSize = 1024 * 1024 / 2;

    /**
     * An unbounded cached pool: each SYNC callback call reuses an idle thread or creates a new
     * one.
     */
    private static final ExecutorService SS_DEFAULT_HTTP_THREAD = Executors.newCachedThreadPool();

    //初始化HttpClient
    public static void initHttpClient() {
        // The client is built only on the first call and reused afterwards. It has a 16 MiB
        // response cache in the app's files folder under "http-cache" and a 3-second connect
        // timeout. Read and write timeouts stay at OkHttp's defaults.
        if(okHttpClient == null) {
            File cacheFile = new File(BaseApplication.getContext().getFilesDir().getAbsolutePath(), "http-cache");
            int cacheSize = 16 * 1024 * 1024;//16Mb
            Cache cache = new Cache(cacheFile, cacheSize);

            final HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            okHttpClient = new OkHttpClient.Builder()
                    //缓存，这里缓存位置为/data/data/<package name>/files/http-cache
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .cache(cache)
                    .build();
        }
    }

    /**
     * 设置读写缓冲区字节长度
     * @param bufferSize
     */
    public static void setsBufferSize(int bufferSize) {
        // Affects only downloads that start after the call. A negative value makes the next buffer
        // allocation throw NegativeArraySizeException.
        sBufferSize = bufferSize;
    }

    /**
     * Http的GET请求
     * 该方法set方法GET请求的url并创建Call。调用Call实体的{@link Call#enqueue}方法，设置回调，最后发起请求。
     * @param url
     * @return Call
     */
    public static Call GET(String url) {
        try {
            // A malformed url is caught below and returns null, so callers must check the result
            // before executing it.
            URL U = new URL(url);
            initHttpClient();
            Request request = new Request.Builder()
                    .url(U)
                    .get()
                    .build();
            return okHttpClient.newCall(request);
        } catch (MalformedURLException exception){
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * Http的GET请求
     * 该方法set方法GET请求的url并创建Call。调用Call实体的{@link Call#enqueue}方法，设置回调，最后发起请求。
     * @param url
     * @return Call
     */
    public static Call GET(URL url) {
        initHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        // The returned Call is not yet running; it runs only when passed to SYNC, ASYNC, execute
        // or enqueue.
        return okHttpClient.newCall(request);
    }

    /**
     * 使用POST方式发送请求，该方法返回构建的Call实体，可以调用该实体的{@link Call#execute()}同步请求和{@link Call#enqueue}异步请求
     *
     * @param url       url
     * @param requestBody 请求体
     * @return Call
     */
    public static Call POST(String url, RequestBody requestBody) {
        try {
            URL U = new URL(url);
            initHttpClient();
            Request request = new Request.Builder()
                    .url(U)
                    .post(requestBody)
                    .build();
            // Same flow as the GET variant, but with a POST body.
            return okHttpClient.newCall(request);
        } catch (MalformedURLException exception){
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * 使用POST方式发送请求，该方法返回构建的Call实体，可以调用该实体的{@link Call#execute()}同步请求和{@link Call#enqueue}异步请求
     *
     * @param url       url
     * @param requestBody 请求体
     * @return Call
     */
    public static Call POST(URL url, RequestBody requestBody) {
        initHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        return okHttpClient.newCall(request);
    }





//    以下是同步和异步执行Http请求的方法

    /**
     * 使用同步Sync方式发送请求
     * @param call OkHttp 的请求实例
     * @param okHttpCallBack 回调方法回调方式在线程池中
     */
    public static void SYNC(Call call, OkHttpCallback okHttpCallBack) {
        // The blocking execute runs on the shared pool, so the callback also runs on a pool
        // thread, not the main thread. Only an IOException reaches onFailure, and closing the
        // response is left to onSuccess.
        SS_DEFAULT_HTTP_THREAD.execute( ()-> {
                    try {
                        okHttpCallBack.onSuccess(call.execute());
                    } catch (IOException e) {
                        e.printStackTrace();
                        okHttpCallBack.onFailure(e);
                    }
                }
        );
    }

    /**
     * 使用同步Sync方式发送请求
     * @param call OkHttp 的请求实例
     * @return okHttpResponse
     */
    public static Response SYNC(Call call) {
        // Blocks the calling thread until the response arrives. A null call, as returned by GET or
        // POST for a bad url, and any IOException both give null.
        if (call == null) return null;
        try {
            return call.execute();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 使用异步Async方式发送请求
     * @param call OkHttp 的请求实例
     * @param canBack 回调方法
     */
    public static void ASYNC(Call call, Callback canBack){
        // OkHttp runs the call on its dispatcher threads and invokes the callback there. A null
        // call throws NullPointerException.
        call.enqueue(canBack);
    }




//    ============================以下是HTTP和SOCKET下载文件的操作===================================

    /**
     * 使用HTTP下载文件
     *
     * @param response        okHttpResponse
     * @param savePath         文件保存地址如：（G.F.TEMP_PATH/ (filename + metadata.get("name")) / filename + metadata.get("name") + ".zip"）
     * @param downloadCallback 下载回调
     */
    public static void HTTP_DOWNLOAD(Response response, String savePath, DownloadCallback downloadCallback) {
        // With no response or path, failure is reported only if a callback exists. The
        // non-short-circuit | evaluates every check, but none has side effects.
        if (response == null | (TextUtils.isEmpty(savePath) | downloadCallback == null)) {
            if (downloadCallback != null) {
                downloadCallback.downloadTaskFailure(savePath, "Download params error");
            }
            return;
        }
        // startDownload fires before any file work, so a later failure follows a start.
        downloadCallback.startDownload(savePath);
        // 如果目标文件已经存在，则删除。产生覆盖旧文件的效果
        File file = new File(savePath);
        if (file.exists()) {
            file.delete();
        }
        file.setLastModified(System.currentTimeMillis());
        // The FileOutputStream creates the file and is unbuffered, so file.length() below counts
        // every byte written so far.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            InputStream is = response.body().byteStream();
            byte[] buffer = new byte[sBufferSize];
            int len;
            long contentLength = response.body().contentLength();
            long curryTime = 0;
            while ((len = is.read(buffer)) > 0) {
                fos.write(buffer, 0, len);
                long time = System.currentTimeMillis();
                // For example, with contentLength 1,000,000 and 250,000 bytes written, progress is
                // 25.0. An unknown length of -1 skips reporting through the check below.
                float progress = (file.length() * 1.0f / contentLength) * 100;
                // Only when contentLength is known, reports the first chunk, then at most once every
                // 300 ms, and always when the file reaches contentLength, so 100 is not skipped.
                if (contentLength > 0 && (curryTime == 0 || (time - curryTime > 300) || file.length() == contentLength)) {
                    downloadCallback.updateProgress(savePath, progress);
                    curryTime = time;
                }
            }
            // Reached when read returns -1, or 0, which ends the loop too, even without a known
            // length.
            downloadCallback.downloadFinish(savePath);
        } catch (Exception e) {
            // Any exception, including a null body, ends here. The file is left with whatever was
            // written.
            downloadCallback.downloadTaskFailure(savePath, e.getMessage());
            Log.e(TAG, "HTTP_DOWNLOAD Failure savePath=" + savePath + " e.getMessage() " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 创建或已存在文件
     * @param path 文件地址
     * @param downloadCallback 回调
     * @return 文件或null
     */
    @Deprecated
    private static File createOrExistsFile(String path, DownloadCallback downloadCallback) {
        File file = new File(path);
        try {
            if (!file.createNewFile()) {
                downloadCallback.downloadTaskFailure(path, "File operation create");
            }
            return file;
        } catch (IOException e) {
            downloadCallback.downloadTaskFailure(path, e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 使用SOCKET写数据
     *
     * @param socket  网络通信套接字
     * @param content 数据内容
     */
    public static void SOCKET_WRITE(Socket socket, String content) {
        // A null socket or empty content does nothing. An IOException is only printed, so the
        // caller gets no signal.
        if (socket == null || TextUtils.isEmpty(content)) return;
        // 获取输出流对象
        try {
            BufferedSink bufferedSink = Okio.buffer(Okio.sink(socket));
            // The sink is flushed but not closed, since closing it would close the socket and it
            // could not be read from afterwards.
            bufferedSink.writeUtf8(content);
            bufferedSink.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 使用SOCKET读数据
     *
     * @param socket 网络通信套接字
     */
    public static String SOCKET_READ(Socket socket) {
        if (socket == null) return null;
        StringBuilder stringBuilder = new StringBuilder();
        try (Source source = Okio.source(socket);
             BufferedSource bufferedSource = Okio.buffer(source)) {
            String line;
            // Reads until the peer closes the stream. Each line is kept with a CR LF ending, which
            // the key/value reply form (var k="v";\r\n) needs.
            while ((line = bufferedSource.readUtf8Line()) != null) {
                stringBuilder.append(line).append("\r\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return stringBuilder.toString();
    }


    /**
     * Sockets 下载
     *
     * @param socket           网络通信套接字
     * @param savePath         文件保存地址如：（G.F.TEMP_PATH/ (filename + metadata.get("name")) / filename + metadata.get("name") + ".zip"）
     * @param downloadCallback 下载回调
     */
    public static void SOCKET_DOWNLOAD(Socket socket, String savePath, DownloadCallback downloadCallback) {
        if (socket == null | TextUtils.isEmpty(savePath) | downloadCallback == null) {
            if (downloadCallback != null) {
                downloadCallback.downloadTaskFailure(savePath, "Download params error");
            }
            return;
        }
        final File file = new File(savePath);
        InputStream ips = null;
        BufferedOutputStream bos = null;
        boolean failed = false;
        try {
            // FileOutputStream with append set to false truncates any existing file at savePath.
            ips = socket.getInputStream();
            bos = new BufferedOutputStream(new FileOutputStream(file, false), sBufferSize);
            //待下载文件的字节总长度
            double totalCounts = ips.available();
            // Called after both streams open, so a failure opening either one is reported without
            // a start.
            downloadCallback.startDownload(savePath);
            byte[] bytes = new byte[sBufferSize];
            int len;
            //当前已下载的字节数
            int cIndex = 0;

            while ((len = ips.read(bytes)) != -1) {
                bos.write(bytes, 0, len);
                cIndex += len;
                if (totalCounts > 0) {
                    // totalCounts is a double, so the division is fractional. With an estimate of
                    // 4096 and 8192 bytes read, the 200 is capped to 100.
                    downloadCallback.updateProgress(savePath, (float) Math.min(100, cIndex * 100 / totalCounts));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            failed = true;
            downloadCallback.downloadTaskFailure(savePath, e.getMessage());
        } finally {
            // Each close failure triggers its own failure callback, so one download can report
            // failure more than once. Closing the socket's input stream also closes the socket.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    failed = true;
                    downloadCallback.downloadTaskFailure(savePath, e.getMessage());
                }
            }
            if (ips != null) {
                try {
                    ips.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    failed = true;
                    downloadCallback.downloadTaskFailure(savePath, e.getMessage());
                }
            }
        }
        // The flag keeps downloadFinish from firing after any failure in reading, writing or
        // closing.
        if (!failed) {
            downloadCallback.downloadFinish(savePath);
        }
    }














    /**
     * The contract for SYNC(Call, OkHttpCallback); both methods are called on a pool thread.
     */
    public interface OkHttpCallback {
        /**
         * Okhttp请求成功okhttpResponse
         *
         * @param okhttpResponse okhttpResponse
         */
        void onSuccess(Response okhttpResponse);

        /**
         * Okhttp请求失败
         *
         * @param exception 异常消息
         */
        void onFailure(Exception exception);
    }

    /**
     * Progress is a percentage from 0 to 100. The download methods here call only startDownload,
     * updateProgress, downloadFinish and downloadTaskFailure. After bad parameters,
     * downloadTaskFailure may receive a null or empty path.
     */
    public interface DownloadCallback {
        void startDownload(String savePath);

        void downloadTaskFailure(String savePath, String errorMessage);

        void downloadFinish(String savePath);

        void updateProgress(String savePath, float progress);

        void allTaskFinish();

        void notEnoughSpace();
    }
}
