/*
 * Declares what a settings screen exposes: results for menus, Wi-Fi, SD format, reset and
 * parameter changes, an error path, and list requests and updates.
 */
package com.callario.actioncam.ralrovo.Interface;

import com.callario.actioncam.ralrovo.bean.SSWiFiInfo;
import com.callario.actioncam.ralrovo.bean.SSecondItemBean;
import com.callario.actioncam.ralrovo.bean.SSettingItemBean;

import java.util.ArrayList;

// Setting UI interface
public interface ISSetting {
    void getDataError(Exception e, String tag);

    void getPrimaryMenuItemSuccess(ArrayList<SSettingItemBean> settingItems);

    void setWiFiSuccess(String value);

    void formatSDSuccess(String value);

    void getWifiSuccess(SSWiFiInfo wifiData, String type);

    void resetSuccess(String value);

    void loadCameraInfoSuccess();

    void getSecondMenuItemSuccess(SSecondItemBean itemList, String  itemName);

    /**
     * Receives the mode, mode value and chosen item value, in the same order that
     * ISSettingModel.setCurParam takes them.
     */
    void setCurParamSuccess(String nowMode, String nowModeValue, String itemValue);

    void requestList();

    void formatList(ArrayList<SSettingItemBean> pItemList);

    void updateList(String nowListType);
}
