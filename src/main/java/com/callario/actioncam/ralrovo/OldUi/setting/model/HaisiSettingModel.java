/*
 * Runs the settings screen for cameras that take HTTP commands built by HaisiCommandUtil and sent
 * through HttpRequestUtils. Each method sends one request. On success, the reply is parsed by
 * SSResponseParse where needed and passed to the matching settingModelCallBack method. On error,
 * the exception is forwarded with the method name as its tag. Caller names are captured as final
 * parameters, so each reply carries the name from its own request, and the callback is the only
 * state kept between calls.
 */
package com.callario.actioncam.ralrovo.OldUi.setting.model;

import com.callario.actioncam.ralrovo.HaisiCommandUtil;
import com.callario.actioncam.ralrovo.Interface.ISSettingModel;
import com.callario.actioncam.ralrovo.Interface.ISSettingModelCallBack;
import com.callario.actioncam.ralrovo.bean.SSWiFiInfo;
import com.callario.actioncam.ralrovo.bean.SSecondItemBean;
import com.callario.actioncam.ralrovo.bean.SSettingItemBean;
import com.callario.actioncam.ralrovo.data.SSResponseParse;
import com.callario.actioncam.ralrovo.util.HttpRequestUtils;

import java.util.ArrayList;

//海思依赖的设置界面逻辑
public class HaisiSettingModel implements ISSettingModel {
    private ISSettingModelCallBack settingModelCallBack;

    public HaisiSettingModel(ISSettingModelCallBack settingModelCallBack) {
        this.settingModelCallBack = settingModelCallBack;
    }

    @Override
    public void getWifi(final String name) {
        // The name is not sent to the camera. It is only returned with the parsed Wi-Fi info.
        HttpRequestUtils.getInstance().doRequest(HaisiCommandUtil.getWiFi(), new HttpRequestUtils.StringCallBack() {
            @Override
            public void onSuccess(String result) {
                SSWiFiInfo wiFiInfo = SSResponseParse.parseGetWiFi(result);
                settingModelCallBack.getWifiSuccess(wiFiInfo, name);
            }

            @Override
            public void onError(Exception exception) {
                settingModelCallBack.getDataError(exception, "getWifi");
            }
        });
    }

    @Override
    public void setWiFi(String outputSSID, String password) {
        // Arguments are not checked here, and the raw reply text is passed on as the success
        // result.
        HttpRequestUtils.getInstance().doRequest(HaisiCommandUtil.setWiFi(outputSSID, password), new HttpRequestUtils.StringCallBack() {
            @Override
            public void onSuccess(String result) {
                settingModelCallBack.setWiFiSuccess(result);
            }

            @Override
            public void onError(Exception exception) {
                settingModelCallBack.getDataError(exception, "setWiFi");
            }
        });
    }

    @Override
    public void formatSD() {
        HttpRequestUtils.getInstance().doRequest(HaisiCommandUtil.formatSD(), new HttpRequestUtils.StringCallBack() {
            @Override
            public void onSuccess(String result) {
                // The raw reply text is passed on unchanged.
                settingModelCallBack.formatSDSuccess(result);
            }

            @Override
            public void onError(Exception exception) {
                settingModelCallBack.getDataError(exception, "formatSD");
            }
        });
    }

    @Override
    public void reset() {
        HttpRequestUtils.getInstance().doRequest(HaisiCommandUtil.reset(), new HttpRequestUtils.StringCallBack() {
            @Override
            public void onSuccess(String result) {
                settingModelCallBack.resetSuccess(result);

            }

            @Override
            public void onError(Exception exception) {
                settingModelCallBack.getDataError(exception, "reset");
            }
        });
    }

    @Override
    public void getSecondMenuItem(String curMode, final String name) {
        // name is used twice: it builds the request and it is returned with the parsed options, so
        // the callback can tell which item the list belongs to.
        HttpRequestUtils.getInstance().doRequest(HaisiCommandUtil.getSecondMenuItem(curMode, name), new HttpRequestUtils.StringCallBack() {
            @Override
            public void onSuccess(String result) {
                SSecondItemBean secondItemBean = SSResponseParse.parseGetSecondItem(result);
                settingModelCallBack.getSecondMenuItemSuccess(secondItemBean, name);
            }

            @Override
            public void onError(Exception exception) {
                settingModelCallBack.getDataError(exception, "getSecondMenuItem");
            }
        });
    }

    @Override
    public void setCurParam(String curMode, final String name, final String value) {
        HttpRequestUtils.getInstance().doRequest(HaisiCommandUtil.setCurParam(curMode, name, value), new HttpRequestUtils.StringCallBack() {
            @Override
            public void onSuccess(String result) {
                // Success reports the requested name and value, not values read from the reply.
                // The raw reply is passed as the first argument.
                settingModelCallBack.setCurParamSuccess(result, name, value);
            }

            @Override
            public void onError(Exception exception) {
                settingModelCallBack.getDataError(exception, "setCurParam");
            }
        });
    }

    //有值包含P120时，把EIS选项设为OFF
    private void recombinationData(ArrayList<SSettingItemBean> beans, String itemName) {
        // If any item value contains "P120", every item whose name contains "EIS" is set to "OFF"
        // in place. For example, values "1080P120" and "ON" with names "Resolution" and "EIS"
        // leave EIS as "OFF". itemName does not affect the result.
        if (beans == null) {
            return;
        }
        // hasEIS stays true unless a P120 value is found. The search stops at the first match,
        // because one is enough to switch EIS off.
        boolean hasEIS = true;
        for (SSettingItemBean be : beans) {
            // Items with no value are skipped, so they never trigger the change.
            if (be.getItemValue() != null) {
                if (be.getItemValue().contains("P120")) {
                    hasEIS = false;
                    break;
                }
            }
        }
        if (!hasEIS) {
            for (SSettingItemBean be : beans) {
                // Matching is by substring, so any item whose name contains "EIS" is changed.
                if (be.getItemName().contains("EIS")) {
                    be.setItemValue("OFF");
                }
            }
        }
    }

    @Override
    public void getPrimaryMenuItem(String curMode, final String itemName) {
        HttpRequestUtils.getInstance().doRequest(HaisiCommandUtil.getPrimaryMenuItem(curMode), new HttpRequestUtils.StringCallBack() {
            @Override
            public void onSuccess(String result) {
                // The parsed list is changed in place before delivery, so the callback receives
                // the adjusted values.
                ArrayList<SSettingItemBean> beans = SSResponseParse.parseGetPrimaryMenuItem(result);
                recombinationData(beans, itemName);
                settingModelCallBack.getPrimaryMenuItemSuccess(beans);
            }

            @Override
            public void onError(Exception exception) {
                settingModelCallBack.getDataError(exception, "getPrimaryMenuItem");
            }
        });
    }

    @Override
    public void loadCameraInfo() {
        // The reply body is ignored. Errors are reported through getDataError.
        HttpRequestUtils.getInstance().doRequest(HaisiCommandUtil.getDeviceAttr(), new HttpRequestUtils.StringCallBack() {
            @Override
            public void onSuccess(String result) {
                settingModelCallBack.loadCameraInfoSuccess();
            }

            @Override
            public void onError(Exception exception) {
                settingModelCallBack.getDataError(exception, "loadCameraInfo");
            }
        });
    }
}
