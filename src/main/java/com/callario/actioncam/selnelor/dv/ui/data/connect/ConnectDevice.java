/*
 * Keeps one shared instance that connects to the camera and saves the language XML it returns.
 * connect() stores the Context, builds a ClientThread with a main-thread handler, and uses the
 * listener to send the request once revHandler exists. The reply reaches that handler, which trims
 * it, cuts it from "<?xml" through the last "</language>", and overwrites a file named
 * CameraParameters.VersionNo plus ".txt" under the app data path. writeTxtToFile instead appends
 * lines and sends a media scan broadcast, using the Context saved by connect().
 */
package com.callario.actioncam.selnelor.dv.ui.data.connect;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.callario.G;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class ConnectDevice {


    private static ConnectDevice instance;
    private ClientThread clientThread;

    private Context mContext;

    /**
     * Runs on the main thread for any message; msg.obj must be non-null.
     */
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            initData(msg.obj.toString().trim());
        }
    };
    public static ConnectDevice getInstance() {
        if(instance == null){
            instance = new ConnectDevice();
        }
        return instance;
    }
    private ConnectDevice() {
    }

    public void connect(Context context) {
        mContext = context;
        // Each call opens a new socket and thread; clientThread keeps only the newest.
        final ClientThread thread = new ClientThread(handler);
        clientThread = thread;
        thread.setOnThreadCreatedListener(new ClientThread.OnThreadCreatedListener() {
            @Override
            public void onThreadCreated(boolean IsCreated) {
                // This runs after revHandler is assigned in ClientThread.run, so the check passes
                // on a successful connect.
                if (thread.revHandler!=null){
                    thread.revHandler.sendEmptyMessage(0);
                }
            }
        });
        new Thread(thread).start();
    }


    private void initData (String received){
        String xmlDirName = G.localAppDataPath.getAbsolutePath()+"/";
        String  mFileName = CameraParameters.VersionNo + ".txt";
        File dir = new File(xmlDirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File file = new File(dir,mFileName);
        // For "ab<?xml v</language>cd" this gives "<?xml v</language>". If "<?xml" is absent,
        // substring(-1, ...) throws, subStr returns "" and an empty file is written.
        received = subStr(received,"<?xml","</language>");
        writeToFile(file,received);

    }

    private void writeToFile(File file, String text) {

        final FileOutputStream[] fos = {null};
        try {

                // Not in append mode, so each reply replaces the previous file contents; getBytes
                // uses the platform default charset.
                fos[0] = new FileOutputStream(file);
                fos[0].write(text.getBytes());


        }catch (Exception e){
            e.printStackTrace();
        }
        finally {
            if (fos[0] != null) {
                try {
                    fos[0].close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }
    public static String subStr(String str,String strStart,String strEnd){
        try {
            /* 找出指定的2个字符在 该字符串里面的 位置 */
            int statInex = str.indexOf(strStart);
            // lastIndexOf keeps everything up to the final closing tag when it appears more than
            // once.
            int endIndex = str.lastIndexOf(strEnd);

            return str.substring(statInex, endIndex+strEnd.length());
        }catch(Exception e) {
            e.printStackTrace();
        }
        return "";
    }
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
            // Seeking to the current length makes every write an append.
            raf.seek(file.length());
            raf.write(strContent.getBytes("utf-8"));
            // The scan is sent only for the chunk holding the closing tag. It needs mContext from
            // connect(); otherwise the exception is swallowed by the empty catch.
            if(strContent.contains("</language>")){
                Uri localUri = Uri.fromFile(file);
                Intent localIntent = new Intent(
                        "android.intent.action.MEDIA_SCANNER_SCAN_FILE", localUri);
                mContext.sendBroadcast(localIntent);
            }
            raf.close();
        } catch (Exception e) {
        }
    }

    //生成文件
    public File makeFilePath(String filePath, String fileName) {
        File file = null;
        // Creates the directories first so createNewFile below does not fail for a missing parent.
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
            file = new File(filePath);
            // Exceptions are ignored, so a failed mkdirs shows up only when the file is later
            // created.
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {

        }
    }




}
