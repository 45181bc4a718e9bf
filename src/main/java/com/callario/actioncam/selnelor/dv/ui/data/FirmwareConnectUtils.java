/*
 * Starts a firmware transfer by building a FirmwareClientThread for a given file and length and
 * running it on a new Thread. Once that thread reports it has been created, it is sent empty
 * message 0 through its revHandler. A single shared instance keeps the latest context and thread
 * from the most recent connect call.
 */
package com.callario.actioncam.selnelor.dv.ui.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.callario.actioncam.selnelor.dv.ui.data.connect.FirmwareClientThread;

import java.io.File;

public class FirmwareConnectUtils {
    private Context mContext;
    private FirmwareClientThread firmwareClientThread;
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    private static FirmwareConnectUtils instance;

    public static FirmwareConnectUtils getInstance() {
        if (instance == null) {
            instance = new FirmwareConnectUtils();
        }
        return instance;
    }

    private FirmwareConnectUtils() {
    }

    public void connect(Context context, int filelength, File file) {
        Log.d("454121244444", "connect:  ---------------------   开始Socket连接");
        mContext = context;
        // The listener captures this local, not the field, so a later connect call that replaces
        // the field still leaves each callback messaging its own thread.
        final FirmwareClientThread clientThread = new FirmwareClientThread(filelength, file);
        firmwareClientThread = clientThread;
        // The listener is registered before the thread is started, and it ignores the IsCreated
        // flag.
        firmwareClientThread.setOnFirwareThreadCreatedListener(new FirmwareClientThread.OnFirewareThreadCreatedListener() {
            @Override
            public void onFirwareThreadCreated(boolean IsCreated) {
                Log.d("454121244444", "onFirwareThreadCreated:  -----------------   已经创建socket 了  通知发结构体出去");

                clientThread.revHandler.sendEmptyMessage(0);
            }
        });
        new Thread(firmwareClientThread).start();
    }
}
