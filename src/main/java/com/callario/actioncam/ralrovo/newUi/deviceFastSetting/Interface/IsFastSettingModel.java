/*
 * Operations a fast-setting model offers: loading camera info, connecting, syncing system time,
 * fetching primary and second menus, and setting a parameter.
 */
package com.callario.actioncam.ralrovo.newUi.deviceFastSetting.Interface;

public interface IsFastSettingModel {
    void loadCameraInfo();
    void connectCamera();
    void syncSystemTime();
    void getPrimaryMenuItem(String extraType, String videoDuration);
    void getSecondMenuItem(String extraType, String scheme);
    void setCurParam(String type, String extraType, String arg);
}
