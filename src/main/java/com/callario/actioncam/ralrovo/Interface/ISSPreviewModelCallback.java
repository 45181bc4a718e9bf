/*
 * Declares the results a preview data source reports back, mostly one success method per request,
 * each carrying its parsed value or bean.
 */
package com.callario.actioncam.ralrovo.Interface;

import android.view.View;

import com.callario.actioncam.ralrovo.bean.SSBatteryInfo;
import com.callario.actioncam.ralrovo.bean.SSTFCardInfo;
import com.callario.actioncam.ralrovo.bean.SSecondItemBean;
import com.callario.actioncam.ralrovo.bean.SSystemWorkState;

import java.util.ArrayList;
import java.util.HashMap;

public interface ISSPreviewModelCallback {
    void loadCameraInfoSuccess(String json);

    void getAllWorkModeSuccess(HashMap<String, ArrayList<String>> hashMap);

    void getBatterySuccess(SSBatteryInfo mSSBatteryInfo);

    void getTFCardSuccess(SSTFCardInfo sdCardInfo);

    void getCurWorkModeSuccess(String modeValue, String type);

    /**
     * Unlike successes, failures have a single method, taking the exception and a string tag.
     */
    void httpRequestError(Exception e, String tag);

    void getCurModeParamSuccess(String value, String type);

    void getSysWorkstateSuccess(SSystemWorkState curstate);

    void setSystemTimeSuccess();

    void setCurModeParamSuccess(String value, String type);

    /**
     * The View is passed back with the item list, matching the View given to getSecondMenuItem.
     */
    void getSecondMenuItemSuccess(SSecondItemBean itemList, View itemView);
}
