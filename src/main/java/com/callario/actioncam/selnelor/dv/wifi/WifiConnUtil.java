package com.callario.actioncam.selnelor.dv.wifi;

import android.net.wifi.WifiManager;

/** Holds the phone's WifiManager for the connect guide. */
public class WifiConnUtil {
    private final WifiManager wifiManager;

    public WifiConnUtil(WifiManager wifiManager) {
        this.wifiManager = wifiManager;
    }

    public WifiManager getWifiManager() {
        return wifiManager;
    }
}
