package com.callario.actioncam.selnelor.dv.biz;

import android.content.Context;
import android.net.wifi.WifiInfo;

import com.callario.actioncam.selnelor.dv.wifi.WifiUtils;

/**
 * The phone's Wi-Fi and the saved camera networks, for the screens that hold their own manager;
 * the work is done by the shared WifiUtils.
 */
public class HiWifiManager {
    private final WifiUtils wifiUtils;

    public HiWifiManager(Context context) {
        this(context, false);
    }

    /** With enableWifi the phone's Wi-Fi is switched on when it is off. */
    public HiWifiManager(Context context, boolean enableWifi) {
        wifiUtils = WifiUtils.getInstance(context);
        if (enableWifi && !wifiUtils.isWifiEnabled()) {
            wifiUtils.openWifi();
        }
    }

    public void startScan() { wifiUtils.startScan(); }
    public String getDevicePassword(String ssid) { return wifiUtils.getDevicePassword(ssid); }
    public boolean disconnectWifi() { return wifiUtils.disconnectWifi(); }
    /** Joins the network (before Android Q); returns the network id, -1 on failure. */
    public int connectNetwork(String ssid, String password) { return wifiUtils.connectWifiBeforeQ(ssid, password); }
    public void saveDeviceInfo(String ssid, String password) { wifiUtils.saveDeviceInfo(ssid, password); }
    public void removeDeviceInfo(String ssid) { wifiUtils.removeDeviceInfo(ssid); }
    public String getConnectWifiName() { return wifiUtils.getConnectWifiName(); }
    public WifiInfo getConnectWifiInfo() { return wifiUtils.getConnectWifiInfo(); }
    public String getLastConnectDeviceInfo() { return wifiUtils.getLastConnectDeviceInfo(); }
    public void clearConfigure(String ssid) { wifiUtils.clearConfigure(ssid); }
    public boolean isWifiEnabled() { return wifiUtils.isWifiEnabled(); }
    public void connectStartInternet() { wifiUtils.connectStartInternet(); }
    public void disconnectCurWifi(int netId) { wifiUtils.disconnectCurWifi(netId); }
    public String[] getAllSSID() { return wifiUtils.getAllSSID(); }
    public int findScanResult(String ssid) { return wifiUtils.findScanResult(ssid); }
}
