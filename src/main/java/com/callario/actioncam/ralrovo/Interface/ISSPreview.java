/*
 * Declares what a live-preview screen exposes: video view setup and teardown, main UI and
 * quick-setting visibility, SD card, battery and Wi-Fi indicators, record countdown, progress, and
 * jumps to the setting and playback screens.
 */
package com.callario.actioncam.ralrovo.Interface;

import com.callario.actioncam.ralrovo.bean.SSBatteryInfo;
import com.callario.actioncam.ralrovo.bean.SSTFCardInfo;
import com.callario.actioncam.ralrovo.bean.SSystemWorkState;

// Preview UI interface
public interface ISSPreview {

    void initIjkVideoView();

    void hideMainUI();

    void showMainUI();

    void dismissFastSetting();

    void updateModeMenuIcon(int imgResID);

    void showExitQuickVideoOperateUI();

    void showQuickStoriesOperateUI();

    void showFastSetting(String curParam, String type);

    /**
     * The SD card and battery indicators each have a show method taking an info bean and a paired
     * hide method without arguments.
     */
    void showSdCardState(SSTFCardInfo sdCardInfo);

    void hideSdCardUI();

    void showBatteryState(SSBatteryInfo batteryInfo);

    void hideBatteryUI();

    void updateOperateCommandUI(SSystemWorkState nowWorkSate);

    void startRecordCountDown(int countDownTime);

    void showResolution(String resolution);

    void dismissResolution();

    void updateWiFiLevel(int level);

    void destroyVideoView();

    void showProgress();

    void dismissProgress();

    void dumpToSetting();

    void dumpToPlayback();

}
