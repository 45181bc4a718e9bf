/*
 * Turns two broadcasts into one callback carrying a NetworkInfo.DetailedState: a Wi-Fi
 * network-state change passes its detailed state through, and DV_ISALIVE_ACTION with an isAlive
 * extra of false is reported as DISCONNECTED. Events are dropped while no listener is set,
 * including after release clears it.
 */
package com.callario.actioncam.selnelor.dv.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.callario.actioncam.selnelor.dv.biz.HiWifiManager;

/**
 * Tells its listener when the phone's Wi-Fi changes state (NETWORK_STATE_CHANGED) and reports
 * DISCONNECTED when KeepAliveService finds the camera gone (DV_ISALIVE_ACTION, extra isAlive false).
 */
public class WifiDisconnectReceiver extends BroadcastReceiver {
    public static final String DV_ISALIVE_ACTION = "com.callario.xtugo.DV_ISALIVE_ACTION";

    public interface setNetworkListener {
        void onWifiStateChanged(NetworkInfo.DetailedState state);
    }

    /**
     * An empty sub-interface, so a listener of either type can be passed to setOnWifilistener.
     */
    public interface OnWifiStateListener extends setNetworkListener {
    }

    public HiWifiManager mHiWifiManager;
    private setNetworkListener listener;

    public WifiDisconnectReceiver(Context context) {
        mHiWifiManager = new HiWifiManager(context);
    }

    public void setOnWifilistener(setNetworkListener listener) {
        this.listener = listener;
    }

    public void release() {
        listener = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null || intent.getAction() == null) {
            return;
        }
        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (info != null) {
                listener.onWifiStateChanged(info.getDetailedState());
            }
        } else if (DV_ISALIVE_ACTION.equals(intent.getAction())) {
            // A missing isAlive extra defaults to true, so only an explicit false reports a
            // disconnect and a true value sends nothing.
            if (!intent.getBooleanExtra("isAlive", true)) {
                listener.onWifiStateChanged(NetworkInfo.DetailedState.DISCONNECTED);
            }
        }
    }
}
