/*
 * Starts and replaces the dashcam client thread and stores the language data it returns. connect()
 * releases any earlier thread, builds a new IcatchClientThread with the main-thread handler, and
 * starts it. Its listener sends an empty message through revHandler, and that message triggers the
 * request. The reply reaches handler on the main thread. initData keeps the part from the first
 * "[" to the last "]", writes it to ICatchParams.txt under G.localAppDataPath, and passes that
 * path to IcatchLanguageUtils. The other public helpers append text to files named by the caller.
 */
package com.callario.dashcam.icatch.data;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.callario.G;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

import m.mifan.acase.icatch.IcatchLanguageUtils;

public class IcatchConnectDevice {
    private static final String TAG = "IcatchConnectDevice";
    /**
     * Created on the first getInstance() call and kept for the life of the process.
     */
    private static IcatchConnectDevice instance;
    /**
     * Set by connect(); writeTxtToFile uses it for its broadcast, so connect() must have run
     * first.
     */
    private Context mContext;
    private IcatchClientThread icatchClientThread;

    public static IcatchConnectDevice getInstance() {
        if (instance == null) {
            instance = new IcatchConnectDevice();
        }
        return instance;
    }

    private IcatchConnectDevice() {

    }

    /**
     * Each call releases the previous client thread, if any, and builds a new one.
     */
    public void connect(Context context) {
        mContext = context;
        if (icatchClientThread != null) {
            icatchClientThread.release();
        }
        icatchClientThread = new IcatchClientThread(handler);
        icatchClientThread.setOnThreadCreatedListener(new IcatchClientThread.OnThreadCreatedListener() {
            @Override
            public void onThreadCreated(boolean isCreated) {
                try {
                    icatchClientThread.revHandler.sendEmptyMessage(0);
                } catch (Exception e) {
                    Log.e(TAG, "Error is in icatchClientThread#onThreadCreated");
                }
            }
        });
        new Thread(icatchClientThread).start();
    }

    public void release() {
        if (icatchClientThread != null) {
            icatchClientThread.release();
        }
    }

    //通过Looper.getMainLooper()获取主线程的Looper，收到的数据在主线程处理。
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            Log.d("123->", " 翻译文件  language=");
            initData(msg.obj.toString().trim());
        }

    };

    private void initData(String language) {

        String appDirPath = G.localAppDataPath.getAbsolutePath() + "/";
        File appDir = new File(appDirPath);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        File file = new File(appDir, "ICatchParams.txt");

        // For "x[{\"a\":1}]y" this gives "[{\"a\":1}]"; a reply with no "[" gives "".
        String languageJson = subStr(language, "[", "]");
        writeToFile(file,  languageJson);

    }

    /**
     * Overwrites the file, because the stream is opened without append, using the platform default
     * charset. initLanguage sits in finally, so it runs even if the write failed.
     */
    private void writeToFile(
            File file, String conent) {
        Log.d("123->", " file.name=" + file.getAbsolutePath() + "  text=" + conent);

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(conent.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            IcatchLanguageUtils.INSTANCE.initLanguage(file.getAbsolutePath());
        }
    }

    public static String subStr(String str, String start, String end) {
        try {
            // The result runs from the first start to the end of the last end. A missing start
            // gives index -1, and an end placed before start gives a bad range; both throw, and
            // the method returns "".
            return str.substring(str.indexOf(start), str.lastIndexOf(end) + end.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Appends one line ending in "\r\n", because seek moves to the end of the file. When the line
     * holds "</language>", it also asks the media scanner to scan the file.
     */
    public void writeTxtToFile(String strcontent, String filePath, String fileName) {
        makeFilePath(filePath, fileName);
        // Joined with no separator, so filePath must end in "/"; "/dir/" + "a.txt" gives
        // "/dir/a.txt".
        String strFilePath = filePath + fileName;
        String strContent = strcontent + "\r\n";

        try {
            File f = new File(strFilePath);
            if (!f.exists()) {

                f.getParentFile().mkdirs();
                f.createNewFile();
            }

            RandomAccessFile raf = new RandomAccessFile(f, "rw");
            raf.seek(f.length());
            raf.write(strContent.getBytes("utf-8"));

            if (strContent.contains("</language>")) {

                Uri data = Uri.fromFile(f);
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data);
                mContext.sendBroadcast(intent);
            }
            raf.close();
        } catch (Exception e) {
            Log.e(TAG, "Error is in writeTxtToFile", e);
        }
    }

    /**
     * Returns the File even if creating it failed; null only if the File constructor itself
     * throws.
     */
    public File makeFilePath(String filePath, String fileName) {
        File file = null;
        makeRootDirectory(filePath);
        try {
            file = new File(filePath, fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Any failure is ignored, so callers cannot tell whether the directory exists.
     */
    public static void makeRootDirectory(String filePath) {
        File file = null;
        try {
            file = new File(filePath);
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
        }
    }

}
