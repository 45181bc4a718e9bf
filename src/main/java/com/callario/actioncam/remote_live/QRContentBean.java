/*
 * Holds the network name, password and URL for the QR code; toString formats them as
 * "[SSID:…,PWD:…,URL:…]", printing null fields as "null".
 */
package com.callario.actioncam.remote_live;

public class QRContentBean {
    private String ssid;
    private String pwd;
    private String url;

    public QRContentBean(String ssid, String pwd, String url) {
        super();
        this.ssid = ssid;
        this.pwd = pwd;
        this.url = url;
    }

    @Override
    public String toString() {
        return "[SSID:" + ssid + ",PWD:" + pwd + ",URL:" + url + "]";
    }
}
