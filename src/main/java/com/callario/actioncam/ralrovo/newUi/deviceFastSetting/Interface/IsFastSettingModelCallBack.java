/*
 * Results a fast-setting model reports back. Successes carry the primary menu items, a
 * second-level bean with its type, or a result code with the type and arg that were set. Failures
 * arrive through getDataError with the exception and a url.
 */
package com.callario.actioncam.ralrovo.newUi.deviceFastSetting.Interface;

import com.callario.actioncam.ralrovo.newUi.deviceFastSetting.Bean.FastSecondItemBean;
import com.callario.actioncam.ralrovo.newUi.deviceFastSetting.Bean.FastSettingItemBean;

import java.util.ArrayList;

public interface IsFastSettingModelCallBack {
    void loadCameraInfoSuccess();

    void connectCameraSuccess();

    void getPrimaryMenuItemSuccess(ArrayList<FastSettingItemBean> itemList);

    void getSecondMenuItemSuccess(FastSecondItemBean secondItemBean, String type);

    void syncTimeSuccess();

    void getDataError(Exception e, String url);

    void setCurParamSuccess(String code, String type, String arg);

}
