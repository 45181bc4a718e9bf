/*
 * Sends settings commands to the camera over HTTP and hands each outcome to the one callback given
 * at construction. Every public method builds a command with HaisiCommandUtil and passes it to the
 * shared HttpRequestUtils instance. On success, the method either parses the response with
 * SSResponseParse or forwards the raw string. On failure, it calls getDataError with the method's
 * name as a string tag, and the receiving view uses that tag to choose what, if anything, to show.
 * The primary menu list is adjusted by recombinationData before it is delivered.
 */
package com.ralrovo.ui.setting;

import com.ralrovo.HaisiCommandUtil;
import com.ralrovo.Interface.ISSettingModel;
import com.ralrovo.Interface.ISSettingModelCallBack;
import com.ralrovo.bean.SSWiFiInfo;
import com.ralrovo.bean.SSecondItemBean;
import com.ralrovo.bean.SSettingItemBean;
import com.ralrovo.data.SSResponseParse;
import com.ralrovo.util.HttpRequestUtils;

import java.util.ArrayList;

public class HaisiSettingModel implements ISSettingModel {

    /**
     * Receives every success and error result; it is set once in the constructor and read by all
     * request callbacks.
     */
    private ISSettingModelCallBack settingModelCallBack;

    public HaisiSettingModel(ISSettingModelCallBack settingModelCallBack) {
        this.settingModelCallBack = settingModelCallBack;
    }

    /**
     * The name argument is not sent with the request; the closure holds it and returns it with the
     * parsed WiFi info so the receiver can label the result.
     */
    @Override
    public void getWifi(String name) {
        HttpRequestUtils.getInstance().doRequest(
                HaisiCommandUtil.getWiFi(),
                new HttpRequestUtils.StringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        SSWiFiInfo wiFiInfo = SSResponseParse.parseGetWiFi(result);
                        settingModelCallBack.getWifiSucc(wiFiInfo, name);
                    }

                    @Override
                    public void onError(Exception e) {
                        // This tag must match what the receiver's error handler switches on, so
                        // renaming it changes which message the user sees, if any.
                        settingModelCallBack.getDataError(e, "getWifi");
                    }
                });
    }

    @Override
    public void setWiFi(String outputSSID, String password) {
        HttpRequestUtils.getInstance().doRequest(
                HaisiCommandUtil.setWiFi(outputSSID, password),
                new HttpRequestUtils.StringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        settingModelCallBack.setWiFiSucc(result);
                    }

                    @Override
                    public void onError(Exception e) {
                        settingModelCallBack.getDataError(e, "setWiFi");
                    }
                });
    }

    @Override
    public void formatSD() {
        HttpRequestUtils.getInstance().doRequest(
                HaisiCommandUtil.formatSD(),
                new HttpRequestUtils.StringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        settingModelCallBack.formatSDSucc(result);
                    }

                    @Override
                    public void onError(Exception e) {
                        settingModelCallBack.getDataError(e, "formatSD");
                    }
                });
    }

    @Override
    public void reset() {
        HttpRequestUtils.getInstance().doRequest(
                HaisiCommandUtil.reset(),
                new HttpRequestUtils.StringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        settingModelCallBack.resetSucc(result);
                    }

                    @Override
                    public void onError(Exception e) {
                        settingModelCallBack.getDataError(e, "reset");
                    }
                });
    }

    @Override
    public void getSecondMenuItem(String curMode, String name) {
        HttpRequestUtils.getInstance().doRequest(
                HaisiCommandUtil.getSecondMenuItem(curMode, name),
                new HttpRequestUtils.StringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        SSecondItemBean sSecondItemBean = SSResponseParse.parseGetSecondItem(result);
                        settingModelCallBack.getSecondMenuItemSucc(sSecondItemBean, name);
                    }

                    @Override
                    public void onError(Exception e) {
                        settingModelCallBack.getDataError(e, "getSecondMenuItem");
                    }
                });
    }

    /**
     * On success, name and value are echoed back with the raw reply so the receiver knows which
     * setting the reply is about; the reply is not checked here.
     */
    @Override
    public void setCurParam(String curMode, String name, String value) {
        HttpRequestUtils.getInstance().doRequest(
                HaisiCommandUtil.setCurParam(curMode, name, value),
                new HttpRequestUtils.StringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        settingModelCallBack.setCurParamSucc(result, name, value);
                    }

                    @Override
                    public void onError(Exception e) {
                        settingModelCallBack.getDataError(e, "setCurParam");
                    }
                });
    }

    /**
     * 重组设置菜单栏数据的内容
     * 当任一菜单项的值包含 P120 时，将 EIS 相关项的值置为 OFF
     *
     * @param sSettingItemBeans 菜单列表栏数据
     * @param itemName          当前此菜单栏的名字
     */
    private void recombinationData(ArrayList<SSettingItemBean> sSettingItemBeans, String itemName) {
        // A null list, such as one from a failed parse, is left alone and still forwarded as null
        // by getPrimaryMenuItem.
        if (sSettingItemBeans == null) {
            return;
        }
        for (SSettingItemBean bean : sSettingItemBeans) {
            // Items without a value are skipped so that contains is never called on null.
            if (bean.getItemValue() == null) {
                continue;
            }
            // Only the first matching item triggers the rewrite, and the break then ends the scan,
            // so several P120 values still cause a single pass. For example, with values 1080P60
            // and 4K P120 and a third item whose name contains EIS, that third item ends with the
            // value OFF.
            if (bean.getItemValue().contains("P120")) {
                for (SSettingItemBean bean1 : sSettingItemBeans) {
                    if (bean1.getItemName().contains("EIS")) {
                        bean1.setItemValue("OFF");
                    }
                }
                break;
            }
        }
    }

    @Override
    public void getPrimaryMenuItem(String curMode, String itemName) {
        HttpRequestUtils.getInstance().doRequest(
                HaisiCommandUtil.getPrimaryMenuItem(curMode),
                new HttpRequestUtils.StringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        ArrayList<SSettingItemBean> sSettingItemBeans = SSResponseParse.parseGetPrimaryMenuItem(result);
                        // This runs before the callback and changes the list in place, so the
                        // receiver only ever sees the adjusted values.
                        recombinationData(sSettingItemBeans, itemName);
                        settingModelCallBack.getPrimaryMenuItemSucc(sSettingItemBeans);
                    }

                    @Override
                    public void onError(Exception e) {
                        settingModelCallBack.getDataError(e, "getPrimaryMenuItem");
                    }
                });
    }

    /**
     * The device attribute response is not passed on; success only signals that the request
     * finished.
     */
    @Override
    public void loadCameraInfo() {
        HttpRequestUtils.getInstance().doRequest(
                HaisiCommandUtil.getDeviceAttr(),
                new HttpRequestUtils.StringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        settingModelCallBack.loadCameraInfoSucc();
                    }

                    @Override
                    public void onError(Exception e) {
                        settingModelCallBack.getDataError(e, "loadCameraInfo");
                    }
                });
    }
}
