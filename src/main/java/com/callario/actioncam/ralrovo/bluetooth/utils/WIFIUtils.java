package com.callario.actioncam.ralrovo.bluetooth.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * Joins the camera's Wi-Fi with the name and password read over Bluetooth, and tells the current
 * Wi-Fi name.
 */
public class WIFIUtils {

    public interface Callback {
        void onResult(boolean result);
    }

    private static ConnectivityManager.NetworkCallback sNetworkCallback;

    /** Name of the connected Wi-Fi without quotes; "" when none. */
    public static String getWIFISSID(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) return "";
        WifiInfo info = wifiManager.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        if (ssid == null || WifiManager.UNKNOWN_SSID.equals(ssid)) return "";
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /** Before Android 10: adds a WPA2 network for the camera and enables it; the result is whether that took. */
    @SuppressWarnings("deprecation")
    public static void changeToWifiBeforeQ(String ssid, String pwd, Activity activity, Context context, Callback callback) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        config.preSharedKey = "\"" + pwd + "\"";
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        int netId = wifiManager.addNetwork(config);
        boolean enabled = netId != -1 && wifiManager.enableNetwork(netId, true);
        if (enabled) wifiManager.reconnect();
        callback.onResult(enabled);
    }

    /** Android 10 and later: asks the system for the camera's network; the result comes when it is there or refused. */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static void changeToWifiAfterQ(String ssid, String pwd, Context context, Callback callback) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        WifiNetworkSpecifier specifier = new WifiNetworkSpecifier.Builder()
                .setSsid(ssid)
                .setWpa2Passphrase(pwd)
                .build();
        NetworkRequest request = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .setNetworkSpecifier(specifier)
                .build();
        if (sNetworkCallback != null) {
            try {
                connectivityManager.unregisterNetworkCallback(sNetworkCallback);
            } catch (IllegalArgumentException ignored) {
                // Already released by the system.
            }
        }
        sNetworkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                // The camera's Wi-Fi has no internet, so the app's sockets are bound to it.
                connectivityManager.bindProcessToNetwork(network);
                callback.onResult(true);
            }

            @Override
            public void onUnavailable() {
                callback.onResult(false);
            }
        };
        connectivityManager.requestNetwork(request, sNetworkCallback);
    }
}
