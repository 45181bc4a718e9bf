/*
 * Runs a poll loop. The check runnable fires on the main thread, makes the HTTP request on a new
 * thread, broadcasts the result inside this app only, and then schedules the next check five
 * seconds later. The camera counts as alive only when its address is known and the request returns
 * 0.
 */
package com.callario.actioncam.selnelor.dv.net;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.callario.G;
import com.callario.actioncam.selnelor.dv.wifi.WifiDisconnectReceiver;

/**
 * Asks the camera for its attributes every few seconds while the live screen runs and broadcasts
 * DV_ISALIVE_ACTION with "isAlive" after each try.
 */
public class KeepAliveService extends Service {
    static final long INTERVAL_MS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean stopped;
    /**
     * Each start increments the generation, so a request still running from an earlier start
     * neither broadcasts nor reschedules, and only one loop continues.
     */
    private volatile int generation;

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            if (stopped) {
                return;
            }
            final int gen = generation;
            new Thread(() -> {
                boolean alive = G.dv != null && G.dv.ip != null
                        && 0 == HttpProxy.doForSuccess("http://" + G.dv.ip + "/cgi-bin/hi3510/getdeviceattr.cgi");
                if (stopped || gen != generation) {
                    return;
                }
                Intent intent = new Intent(WifiDisconnectReceiver.DV_ISALIVE_ACTION);
                intent.setPackage(getPackageName());
                intent.putExtra("isAlive", alive);
                sendBroadcast(intent);
                // The next check is scheduled only after the request returns, so the gap between
                // checks is five seconds plus the request time.
                handler.postDelayed(check, INTERVAL_MS);
            }).start();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopped = false;
        generation++;
        handler.removeCallbacks(check);
        handler.post(check);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // stopped also silences a request that is already running, because its thread is not
        // cancelled.
        stopped = true;
        handler.removeCallbacks(check);
        super.onDestroy();
    }
}
