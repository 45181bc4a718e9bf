package com.callario.actioncam.selnelor.dv.net;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.callario.actioncam.selnelor.dv.live.SyncMessageManager;
import com.callario.actioncam.selnelor.dv.live.SyncStateMessage;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Camera event channel of the live screen: the camera connects to the phone's TCP port 5678 and
 * writes its state; each message is re-sent as broadcast MESSAGE_ACTION with the text in "data"
 * (and, for old-API numeric states, the event number in int "event").
 */
public class MessageService extends Service {
    private static final String TAG = "MessageService";
    public static final String MESSAGE_ACTION = "com.callario.xtugo.MESSAGE_ACTION";
    public static final int SERVER_PORT = 5678;

    private volatile boolean stopped;
    private ServerSocket server;
    private Thread listener;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (listener == null) {
            stopped = false;
            try {
                server = new ServerSocket();
            } catch (IOException e) {
                return START_STICKY;
            }
            ServerSocket socket = server;
            listener = new Thread(() -> listen(socket), "MessageService");
            listener.setDaemon(true);
            listener.start();
        }
        return START_STICKY;
    }

    private void listen(ServerSocket server) {
        try {
            server.setReuseAddress(true);
            server.bind(new InetSocketAddress(SERVER_PORT));
            while (!stopped) {
                Socket socket = server.accept();
                new Thread(() -> receive(socket)).start();
            }
        } catch (IOException e) {
            Log.d(TAG, "listen: " + e);
            try {
                server.close();
            } catch (IOException ignored) {
            }
            // let the next start command open a new listener
            Thread self = Thread.currentThread();
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener == self) {
                    listener = null;
                }
            });
        }
    }

    private void receive(Socket socket) {
        StringBuilder sb = new StringBuilder();
        try (Socket s = socket) {
            s.setSoTimeout(3000);
            BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            Log.d(TAG, "receive: " + e);
        }
        if (sb.length() > 0) {
            Intent intent = new Intent(MESSAGE_ACTION);
            intent.setPackage(getPackageName());
            intent.putExtra("data", sb.toString());
            // the file browsers' SD-card receivers read the old-API event number as int "event"
            Message m = SyncMessageManager.parseSyncMessage(sb.toString());
            if (m != null) {
                intent.putExtra("event", ((SyncStateMessage) m.obj).event);
            }
            sendBroadcast(intent);
        }
    }

    @Override
    public void onDestroy() {
        stopped = true;
        if (listener != null) {
            try {
                server.close();
                // a closed server socket listens on until the thread blocked in its accept() returns
                listener.join(1000);
            } catch (IOException | InterruptedException ignored) {
            }
            listener = null;
            server = null;
        }
        super.onDestroy();
    }
}
