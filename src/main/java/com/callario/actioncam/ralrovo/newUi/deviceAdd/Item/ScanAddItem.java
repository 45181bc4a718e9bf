/*
 * Holds one camera entry for the device-add screens: an image id plus the device name, Wi-Fi SSID
 * and password. The constructor sets all of them, and each can be replaced through its setter. No
 * field is checked, so any of the strings may be null or empty.
 */
package com.callario.actioncam.ralrovo.newUi.deviceAdd.Item;

public class ScanAddItem {
    private int ImageId;
    private String device_name;
    private String device_ssid;
    private String device_pwd;

    public ScanAddItem(int ImageId, String device_name, String device_ssid, String device_pwd) {
        this.ImageId = ImageId;
        this.device_name = device_name;
        this.device_ssid = device_ssid;
        this.device_pwd=device_pwd;

    }

    public int getImageId() {
        return ImageId;
    }

    public String getDeviceName() {
        return device_name;
    }

    public String getDeviceSsid() {
        return device_ssid;
    }

    public String getDevicePwd() {
        return device_pwd;
    }

    public void setImageId(int imageId) {
        this.ImageId = imageId;
    }

    public void setDeviceName(String device_name) {
        this.device_name = device_name;
    }

    public void setDeviceSsid(String device_ssid) {
        this.device_ssid = device_ssid;
    }

    public void setDevicePwd(String device_pwd) {
        this.device_pwd = device_pwd;
    }
}
