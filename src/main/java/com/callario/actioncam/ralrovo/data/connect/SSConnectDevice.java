/*
 * Sets up a device connection and saves what the device sends back. getInstance creates a single
 * shared object on first use, and connect starts a ClientThread on a new Thread with a main-looper
 * handler. Once that thread reports it is created, message 0 is sent to its revHandler. Each
 * message the handler receives is trimmed and cut from the first "[" to the last "]", and the
 * result overwrites <G.localAppDataPath>/<CameraParameters.VersionNo>.txt. The remaining helpers
 * append lines to text files and create folders; writeTxtToFile relies on the Context stored by
 * connect.
 */
package com.callario.actioncam.ralrovo.data.connect;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.callario.G;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.actioncam.selnelor.dv.ui.data.connect.ClientThread;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class SSConnectDevice {


    private static final String TAG = "SSConnectDevice";
    /**
     * Created by the first call to getInstance and returned by every later call.
     */
    private static SSConnectDevice instance = null;
    private ClientThread clientThread;
    private Context mContext;

    public static SSConnectDevice getInstance() {
        if (instance == null) {
            instance = new SSConnectDevice();
        }
        return instance;
    }

    private SSConnectDevice() {
    }

    /**
     * Keeps the context for later broadcasts from writeTxtToFile. Each call builds a new
     * ClientThread and replaces the clientThread field, so only the latest connection is
     * referenced.
     */
    public void connect(Context context) {
        mContext = context;
        final ClientThread thread = new ClientThread(handler);
        clientThread = thread;
        clientThread.setOnThreadCreatedListener(new ClientThread.OnThreadCreatedListener() {
            @Override
            public void onThreadCreated(boolean IsCreated) {
                try {
                    // Uses the local thread rather than the field, so the listener signals the
                    // thread it was registered on even if connect runs again before the callback
                    // fires.
                    thread.revHandler.sendEmptyMessage(0);

                } catch (Exception e) {
                    Log.e(TAG, "Error is in clientThread#onThreadCreated");
                }
            }});
        new Thread(clientThread).start();

    }

    /**
     * Bound to the main looper, so initData and its file write run on the main thread. msg.obj
     * must be non-null or toString throws.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            String json = msg.obj.toString().trim();

            initData(json);
        }
    };

    /**
     * Example: the message "ok [1,2] end" is cut to "[1,2]" and written to VersionNo.txt. A
     * message with no "[" makes subStr return "", which empties the file.
     */
    private void initData(String json) {
        String dirPath = G.localAppDataPath.getAbsolutePath() + "/";
        String name = CameraParameters.VersionNo + ".txt";
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, name);
        String value = subStr(json, "[", "]");

        writeToFile(file, value);

    }

    /**
     * FileOutputStream is opened without append, so each call replaces the whole file. The text is
     * encoded with the platform default charset. Failures are only printed.
     */
    private void writeToFile(final File file, String json) {
        FileOutputStream fos = null;

        try {
            fos = new FileOutputStream(file);
            fos.write(json.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 截取从第一个起始字符串到最后一个结束字符串之间的内容（包含起始和结束字符串）
     *
     * @param str   被截取的字符串
     * @param start 起始字符串
     * @param end   结束字符串
     * @return 截取到的字符串，失败时返回空字符串
     */
    public static String subStr(String str, String start, String end) {
        // Example: subStr("a[x]b[y]c", "[", "]") gives indexOf 1 and lastIndexOf 7 + 1 = 8, so the
        // result is "[x]b[y]". A missing start string gives index -1, substring throws, and "" is
        // returned.
        try {
            return str.substring(str.indexOf(start), str.lastIndexOf(end) + end.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Appends strcontent plus "\r\n" to filePath + fileName. filePath must end with a separator,
     * because the two are concatenated directly. All exceptions are swallowed, so a failed write
     * is silent.
     */
    public void writeTxtToFile(String strcontent, String filePath, String fileName) {
        //生成文件夹之后，再生成文件，不然会出错  

        makeFilePath(filePath, fileName);
        String strFilePath = filePath + fileName;
        // 每次写入时，都换行写  
        String strContent = strcontent + "\r\n";
        try {
            File file = new File(strFilePath);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            RandomAccessFile raf = new RandomAccessFile(file, "rw");
            // Moving to the current end makes each write append instead of overwriting from the
            // start.
            raf.seek(file.length());
            raf.write(strContent.getBytes("utf-8"));
            // This needs mContext from connect; if connect was never called, the broadcast throws
            // and the catch below hides it.
            if (strContent.contains("</language>")) {  // 写入结束后通知媒体库扫描该文件

                Uri uri = Uri.fromFile(file);
                Intent intent = new Intent(
                        "android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri);

                mContext.sendBroadcast(intent);
            }
            raf.close();
        } catch (Exception e) {
        }
    }

    //生成文件

    public File makeFilePath(String filePath, String fileName) {

        // Creates the folder, then an empty file if none exists. Returns the File even when
        // creation failed. Returns null only if constructing it throws, for example on a null
        // name.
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


    //生成文件夹

    public static void makeRootDirectory(String filePath) {
        File file = null;

        try {

            // mkdirs also creates any missing parent folders. Its result is not checked, and
            // errors are ignored.
            file = new File(filePath);
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {

        }


    }
}
