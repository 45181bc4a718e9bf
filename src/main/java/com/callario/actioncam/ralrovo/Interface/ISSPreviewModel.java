/*
 * Declares the camera-side requests behind preview: camera info, battery, TF card, work modes and
 * their parameters, system state and time, second-level menu items, and recording and photo
 * commands.
 */
package com.callario.actioncam.ralrovo.Interface;

import android.view.View;

import com.callario.actioncam.ralrovo.bean.SSystemWorkState;
import com.callario.actioncam.ralrovo.util.HttpRequestUtils;

import java.util.ArrayList;
import java.util.HashMap;

public interface ISSPreviewModel {
    void loadCameraInfo(String type);

    void requestPreviewParams();

    void getBattery();

    void getTFCard();

    void getAllWorkMode();

    void getCurWorkMode();

    void getCurModeParam(String modeValue, String type);

    void getSysWorkstate();

    void setSystemTime();

    /**
     * Only this method takes a caller-supplied HttpRequestUtils.StringCallBack; the others take no
     * callback and return void.
     */
    void setCurMode(String nowMode, HttpRequestUtils.StringCallBack stringCallBack);

    void getSecondMenuItem(String nowMode, String modeValue, View view);

    void setCurModeParam(String nowModeValue, String itemValue, String type);

    /**
     * Takes the start-record map together with the current mode and work state.
     */
    void commandOperation(HashMap<String, ArrayList<String>> startRecordInfo, String nowSSMode, SSystemWorkState nowWorkSate);

    void quickStoriesAddTime();

    void startRecord();

    void stopRecord();

    void takePhoto();

    void stopPhoto();

    void exitQuickRec();
}
