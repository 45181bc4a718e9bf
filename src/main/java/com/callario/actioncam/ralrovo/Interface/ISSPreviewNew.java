/*
 * Declares a newer preview screen contract: like ISSPreview it covers video view, indicators,
 * settings and navigation, but adds a preview mode for video setup, quick-stories remaining time,
 * record count UI, Wi-Fi RSSI updates and direct receipt of camera info and request errors.
 */
package com.callario.actioncam.ralrovo.Interface;

import android.net.wifi.WifiManager;

import com.callario.actioncam.ralrovo.bean.SSBatteryInfo;
import com.callario.actioncam.ralrovo.bean.SSTFCardInfo;
import com.callario.actioncam.ralrovo.bean.SSystemWorkState;

public interface ISSPreviewNew {

    void initIjkVideoView(int previewMode);

    /**
     * Unlike ISSPreview.hideMainUI, this takes a resetUIType flag.
     */
    void hideMainUI(boolean resetUIType);

    void showMainUI();

    void dismissFastSetting();

    void updateModeMenuIcon(int imgResID);

    void showExitQuickVideoOperateUI();

    void showQuickStoriesOperateUI();

    void showQuickStoriesRestTime(int time);

    void showFastSetting(String curParam, String type);

    void showSdCardState(SSTFCardInfo sdCardInfo);

    void hideSdCardUI();

    void showBatteryState(SSBatteryInfo batteryInfo);

    void hideBatteryUI();

    void updateOperateCommandUI(SSystemWorkState nowWorkSate);

    void updateCDTimeString(int countDownTime);

    void showResolution(String resolution);

    void dismissResolution();

    void updateWiFiLevel(int level);

    void destroyVideoView();

    void showProgress();

    void dismissProgress();

    void dumpToSetting();

    void dumpToPlayback();

    void requestDataError(Exception e);

    void loadCameraInfoSuccess(String json);

    void showRecordCountUI();

    void dismissRecordCountUI();

    /**
     * Takes the WifiManager itself rather than a level, so the implementer reads what it needs
     * from it.
     */
    void updateWiFiRssiUI(WifiManager mWifiManager);
}
