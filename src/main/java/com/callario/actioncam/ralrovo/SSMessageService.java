/*
 * A bound Android service that, on each bind, listens for TCP connections on port 5678 and turns
 * what each connection sends into a broadcast to this app. onBind submits ReceiveSocketRunnable to
 * a static cached pool. That listener accepts sockets in a loop and gives each one, with a 3
 * second read timeout, to a ReceiveMessageRunnable on the same pool. That runnable reads the
 * socket through SSHttpClientUtil.SOCKET_READ and broadcasts the text under FLAG_SS_DATA. The
 * lifecycle callbacks and the listener thread share bStopService and receiverMessageServer.
 */
package com.callario.actioncam.ralrovo;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.callario.actioncam.ralrovo.util.SSHttpClientUtil;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SSMessageService extends Service {

    public static final String TAG = "SSMessageService";

    // Default thread pool for receive message.
    private static final ExecutorService DEFAULT_RECEIVER_THREAD_POOL = Executors.newCachedThreadPool();

    // Receive server port.
    private static final int SERVER_PORT = 5678;

    // Broadcast filter.
    public static final String ACTION_SS_RECEIVER_MESSAGE = "com_callario_xtugo_ralrovo_receive_action";

    // Broadcast share key.
    public static final String FLAG_SS_DATA = "ss_data";
    public static final String FLAG_SS_SD_CARD = "ss_sd_card";

    // Stop service or not.
    private volatile boolean bStopService = false;

    // Server socket.
    private ServerSocket receiverMessageServer = null;
    private ReceiveSocketRunnable receiveSocketRunnable = null;

    // Binder object.
    private SSMessageBinder binder = new SSMessageBinder();

    public class SSMessageBinder extends Binder {
        public SSMessageService getService() {
            return SSMessageService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind creates a new listener, whose run() first closes any server socket still open.
        // An earlier listener blocked in accept then fails and exits through its catch.
        receiveSocketRunnable = new ReceiveSocketRunnable();
        DEFAULT_RECEIVER_THREAD_POOL.execute(receiveSocketRunnable);

        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.d(TAG, "onUnbind: SSMessageService");
        return super.onUnbind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        bStopService = false;
        Log.d(TAG, "onStartCommand: ");

        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        bStopService = true;
        // Copied to a local so the null check and close act on one reference. Closing the socket
        // makes the blocked accept throw, which ends the loop, because bStopService is only
        // checked between connections.
        ServerSocket server = receiverMessageServer;
        if (null != server) {
            try {
                server.close();
            } catch (IOException e) {
                Log.e(TAG, "onDestroy: close server socket failed", e);
            }
        }
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
    }

    /**
     * Extends Thread but is only passed to execute, so run() executes on a pool thread and this
     * Thread is never started.
     */
    public final class ReceiveSocketRunnable extends Thread {
        @Override
        public void run() {
            try {
                if (null != receiverMessageServer && !receiverMessageServer.isClosed()) {
                    receiverMessageServer.close();
                }

                Log.d(TAG, "ReceiveSocketRunnable");
                receiverMessageServer = new ServerSocket(SERVER_PORT);
                receiverMessageServer.setReuseAddress(true);

                while (!bStopService) {
                    final Socket socket = receiverMessageServer.accept();
                    socket.setSoTimeout(3000);

                    DEFAULT_RECEIVER_THREAD_POOL.execute(new ReceiveMessageRunnable(SSMessageService.this, socket));
                }

            } catch (IOException e) {
                Log.e(TAG, "ReceiveSocketRunnable: server socket error", e);
                // Any IOException ends the listener with no retry, whether it comes from the port
                // being taken or from onDestroy closing the socket.
                stopForeground(true);
            }
        }
    }

    private static final class ReceiveMessageRunnable implements Runnable {
        private Context context = null;
        private final Socket socket;

        public ReceiveMessageRunnable(Context context, Socket socket) {
            this.context = context;
            this.socket = socket;
        }

        @Override
        public void run() {
            String result = SSHttpClientUtil.SOCKET_READ(socket);
            Log.d(TAG, "result: " + result);

            Intent intent = new Intent(ACTION_SS_RECEIVER_MESSAGE);
            // Limits delivery to receivers in this app's package; the text read from the socket is
            // forwarded unchanged.
            intent.setPackage(context.getPackageName());
            intent.putExtra(FLAG_SS_DATA, result);
            context.sendBroadcast(intent);
        }
    }
}
