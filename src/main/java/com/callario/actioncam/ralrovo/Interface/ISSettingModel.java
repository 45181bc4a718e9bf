/*
 * Declares the settings requests: camera info, first- and second-level menus, parameter setting,
 * Wi-Fi read and write, SD format, and reset.
 */
package com.callario.actioncam.ralrovo.Interface;

// Setting Model
public interface ISSettingModel {
    void loadCameraInfo();

    void getPrimaryMenuItem(String listType, String title);

    void getSecondMenuItem(String listType, String title);

    void setCurParam(String nowMode, String nowModeValue, String itemValue);

    void getWifi(String wifiName);

    void setWiFi(String ssid, String password);

    void formatSD();

    void reset();
}
