/*
 * Declares the results a settings data source reports, mirroring ISSettingModel's eight requests
 * with one success method each plus a shared error method.
 */
package com.callario.actioncam.ralrovo.Interface;

import com.callario.actioncam.ralrovo.bean.SSWiFiInfo;
import com.callario.actioncam.ralrovo.bean.SSecondItemBean;
import com.callario.actioncam.ralrovo.bean.SSettingItemBean;

import java.util.ArrayList;

public interface ISSettingModelCallBack {
    void getDataError(Exception e, String tag);

    void getPrimaryMenuItemSuccess(ArrayList<SSettingItemBean> list);

    void setWiFiSuccess(String mode);

    void formatSDSuccess(String mode);

    void getWifiSuccess(SSWiFiInfo wifiData, String ssid);

    void resetSuccess(String mode);

    void loadCameraInfoSuccess();

    void getSecondMenuItemSuccess(SSecondItemBean list, String title);

    /**
     * Parameter names here differ from ISSetting.setCurParamSuccess, though both take three
     * strings.
     */
    void setCurParamSuccess(String value, String type, String itemValue);
}
