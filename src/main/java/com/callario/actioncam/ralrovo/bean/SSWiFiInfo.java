/*
 * Holds the camera's Wi-Fi name and password as two fixed strings, stored as given.
 */
package com.callario.actioncam.ralrovo.bean;

/**
 * The camera's Wi-Fi name and password (getwifi).
 */
public class SSWiFiInfo {
    private final String SSID;
    private final String password;

    public SSWiFiInfo(String SSID, String password) {
        this.SSID = SSID;
        this.password = password;
    }

    public String getSSID() {
        return SSID;
    }

    public String getPassword() {
        return password;
    }
}
