/*
 * Callbacks toward the fast-setting view. They carry the same seven results as
 * IsFastSettingModelCallBack with the same signatures, plus updateList, which takes a type, and
 * requestList, which takes no arguments. Errors come through getDataError with the exception and a
 * url.
 */
package com.callario.actioncam.ralrovo.newUi.deviceFastSetting.Interface;

import com.callario.actioncam.ralrovo.newUi.deviceFastSetting.Bean.FastSecondItemBean;
import com.callario.actioncam.ralrovo.newUi.deviceFastSetting.Bean.FastSettingItemBean;

import java.util.ArrayList;

public interface IsFastSettingViewCallBack {
    void loadCameraInfoSuccess();

    void connectCameraSuccess();

    void getPrimaryMenuItemSuccess(ArrayList<FastSettingItemBean> itemList);

    void getSecondMenuItemSuccess(FastSecondItemBean secondItemBean, String type);

    void getDataError(Exception e, String url);

    void updateList(String type);

    void setCurParamSuccess(String code, String type, String arg);

    void syncTimeSuccess();

    void requestList();
}
