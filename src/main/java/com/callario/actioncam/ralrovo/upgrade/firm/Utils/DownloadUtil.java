/*
 * Downloads one file over HTTP into a chosen directory and reports progress, success or failure
 * through OnDownloadListener. download enqueues an OkHttp call on one shared client, and the
 * response body is streamed in 2048-byte chunks into a file named after the last URL path segment.
 * The latest call is kept in mCall, so cancelDownload stops only the most recent download.
 */
package com.callario.actioncam.ralrovo.upgrade.firm.Utils;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtil {
    private static final String TAG = DownloadUtil.class.getName();
    private static DownloadUtil downloadUtil;
    /**
     * One client is reused for every download, so its connections and thread pool are shared.
     */
    private final OkHttpClient okHttpClient;

    /**
     * Replaced by each download call; cancelDownload acts on whatever is stored here.
     */
    Call mCall;

    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    private DownloadUtil() {
        okHttpClient = new OkHttpClient();
    }

    /**
     * @param url      下载连接
     * @param saveDir  储存下载文件的目录
     * @param listener 下载监听
     */
    public void download(final String url, final String saveDir, final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        mCall = okHttpClient.newCall(request);
        // Both callbacks run on OkHttp's background threads, so a listener must switch to the UI
        // thread itself before touching views.
        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 下载失败
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The call is stored when it is enqueued, so cancelDownload also works before a
                // response has arrived.
                mCall = call;
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                Log.d(TAG, "去下载");
                try {
                    is = response.body().byteStream();
                    // A non-2xx status throws here and lands in the catch below, so the listener
                    // gets onDownloadFailed and no error body is saved as the file.
                    if (!response.isSuccessful())
                        throw new IOException("Unexpected code " + response.code());
                    // 储存下载文件的目录
                    String savePath = isExistDir(saveDir);
                    long total = response.body().contentLength();
                    File file = new File(savePath, getNameFromUrl(url));
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Percentage of bytes written so far: with a total of 4096, the first
                        // 2048-byte read gives 2048 / 4096 × 100 = 50 and the second gives 100.
                        int progress = (int) (sum * 1.0f / total * 100);
                        // 下载中
                        listener.onDownloading(progress);
                    }
                    fos.flush();
                    // 下载完成
                    listener.onDownloadSuccess();
                } catch (Exception e) {
                    // Any failure, including a cancelled call or an unusable directory, reports
                    // failure; a partly written file is left in place.
                    listener.onDownloadFailed();
                } finally {
                    // Each stream is closed in its own try so that a failure closing one still
                    // closes the other; close errors are ignored.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    /**
     * 判断下载目录是否存在
     */
    private String isExistDir(String saveDir) throws IOException {
        // 下载位置
        File downloadFile = new File(saveDir);
        // mkdirs returns false when the directory already exists as well as when it can't be made;
        // createNewFile then does nothing for an existing path.
        if (!downloadFile.mkdirs()) {
            downloadFile.createNewFile();
        }
        return downloadFile.getAbsolutePath();
    }

    public static String getSDCardPath() {
        // Root of shared external storage, with a trailing separator appended.
        String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
        Log.d(TAG, "getSDCardPath:" + rootPath);
        return rootPath;
    }

    /**
     * @return 从下载连接中解析出文件名
     */
    public static String getNameFromUrl(String url) {
        // Keeps the text after the last '/': "a/b/cam.bin" gives "cam.bin"; with no slash
        // lastIndexOf is -1 and the whole string is returned.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess();

        /**
         * @param progress
         * 下载进度
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed();
    }

    public void cancelDownload(){
        if (mCall != null)
            mCall.cancel();
    }
}
