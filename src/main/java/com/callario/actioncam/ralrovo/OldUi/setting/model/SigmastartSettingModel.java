/*
 * Sends camera setting commands over HTTP and hands each reply to the ISSettingModelCallBack given
 * at construction. Every public method follows one pattern. It builds a command with SSCommandUtil
 * and sends it through the shared HttpRequestUtils instance. On success it either passes the raw
 * reply on or parses it with SSResponseParse first. On failure it reports getDataError, tagged
 * with its own name. The primary menu reply is also filtered in place by recombinationData before
 * the callback sees it, so camera model rules shape the list that is handed on.
 */
package com.callario.actioncam.ralrovo.OldUi.setting.model;

import com.callario.actioncam.selnelor.dv.ui.model.CameraInfors;
import com.callario.actioncam.ralrovo.Interface.ISSettingModel;
import com.callario.actioncam.ralrovo.Interface.ISSettingModelCallBack;
import com.callario.actioncam.ralrovo.SSCommandUtil;
import com.callario.actioncam.ralrovo.bean.SSWiFiInfo;
import com.callario.actioncam.ralrovo.bean.SSecondItemBean;
import com.callario.actioncam.ralrovo.bean.SSettingItemBean;
import com.callario.actioncam.ralrovo.data.SSResponseParse;
import com.callario.actioncam.ralrovo.util.CameraInforLocalDataUtils;
import com.callario.actioncam.ralrovo.util.HttpRequestUtils;

import java.util.ArrayList;

public class SigmastartSettingModel implements ISSettingModel {


    /**
     * Receives every success and error result. It is set once in the constructor and used inside
     * the request callbacks, so it must not be null by the time any request finishes.
     */
    private ISSettingModelCallBack settingModelCallBack;

    public SigmastartSettingModel(ISSettingModelCallBack settingModelCallBack) {
        this.settingModelCallBack = settingModelCallBack;
    }

    @Override
    public void getWifi(String name) {
        // The name argument is not sent to the camera. It is captured by the callback and handed
        // back unchanged together with the parsed Wi-Fi info.
        HttpRequestUtils.getInstance().doRequest(SSCommandUtil.getWiFi(), new HttpRequestUtils.StringCallBack() {
            @Override
            public void onSuccess(String result) {
                SSWiFiInfo ssWiFiInfo = SSResponseParse.parseGetWiFi(result);
                settingModelCallBack.getWifiSuccess(ssWiFiInfo, name);
            }

            @Override
            public void onError(Exception e) {
                // All requests share getDataError, and the second argument is the method's name.
                // That name is the only way the receiver can tell which request failed.
                settingModelCallBack.getDataError(e, "getWifi");
            }
        });
    }

    @Override
    public void setWiFi(String outputSSID, String password) {
        HttpRequestUtils.getInstance().doRequest(SSCommandUtil.setWiFi(outputSSID, password), new HttpRequestUtils.StringCallBack() {
            @Override
            public void onSuccess(String result) {
                settingModelCallBack.setWiFiSuccess(result);
            }

            @Override
            public void onError(Exception e) {
                settingModelCallBack.getDataError(e, "setWiFi");
            }
        });
    }

    @Override
    public void formatSD() {
        HttpRequestUtils.getInstance().doRequest(SSCommandUtil.formatSD(), new HttpRequestUtils.StringCallBack() {
            @Override
            public void onSuccess(String result) {
                settingModelCallBack.formatSDSuccess(result);
            }

            @Override
            public void onError(Exception e) {
                settingModelCallBack.getDataError(e, "formatSD");
            }
        });
    }

    @Override
    public void reset() {
        HttpRequestUtils.getInstance().doRequest(SSCommandUtil.reset(), new HttpRequestUtils.StringCallBack() {
            @Override
            public void onSuccess(String result) {
                settingModelCallBack.resetSuccess(result);
            }

            @Override
            public void onError(Exception e) {
                settingModelCallBack.getDataError(e, "reset");
            }
        });
    }

    @Override
    public void getSecondMenuItem(String curMode, String name) {
        // curMode and name select the submenu on the camera, and name is echoed back with the
        // parsed SSecondItemBean.
        HttpRequestUtils.getInstance().doRequest(SSCommandUtil.getSecondMenuItem(curMode, name), new HttpRequestUtils.StringCallBack() {
            @Override
            public void onSuccess(String result) {
                SSecondItemBean ssSecondItemBean = SSResponseParse.parseGetSecondItem(result);
                settingModelCallBack.getSecondMenuItemSuccess(ssSecondItemBean, name);
            }

            @Override
            public void onError(Exception e) {
                settingModelCallBack.getDataError(e, "getSecondMenuItem");
            }
        });
    }

    @Override
    public void setCurParam(String curMode, String name, String value) {
        HttpRequestUtils.getInstance().doRequest(SSCommandUtil.setCurParam(curMode, name, value), new HttpRequestUtils.StringCallBack() {
            @Override
            public void onSuccess(String result) {
                // name and value are echoed back with the raw reply, so the receiver knows which
                // setting was changed to what without parsing the reply.
                settingModelCallBack.setCurParamSuccess(result, name, value);
            }

            @Override
            public void onError(Exception e) {
                settingModelCallBack.getDataError(e, "setCurParam");
            }
        });
    }

    /**
     * 根据相机不同型号不同，重新排列组合数据
     */
    private void recombinationData(ArrayList<SSettingItemBean> sSettingItemBeans, String itemName) {
        // 相机为SSC8838 相机支持的参数是有区别的
        if (sSettingItemBeans == null) {
            return;
        }
        // The rules apply only when stored CameraInfors exist and the type is exactly SSC8838. For
        // any other camera the list is left as parsed.
        CameraInfors cameraInfors = CameraInforLocalDataUtils.getInstance().getCameraInfors();
        if (cameraInfors != null && cameraInfors.getType().equals("SSC8838")) {
            // At most one item is removed per call. Each removal is followed by return, which also
            // stops the enhanced for loops from stepping on after the list has changed; stepping
            // on would throw ConcurrentModificationException. Items are checked in list order, so
            // the first item that triggers a rule decides what goes.
            for (SSettingItemBean sSettingItemBean : sSettingItemBeans) {
                // SSC8838所有模式，只要有P120，则无EIS
                if (sSettingItemBean.getItemValue() != null && sSettingItemBean.getItemValue().contains("P120")) {
                    // Example: [Resolution "4K P120", EIS "ON", LDC "OFF"] triggers here on the
                    // first item and removes the EIS entry, so the EIS and LDC rules are never
                    // reached. The test is a substring match, so any value containing P120 counts.
                    for (SSettingItemBean itemBean : sSettingItemBeans) {
                        if (itemBean.getItemName().contains("EIS")) {
                            sSettingItemBeans.remove(itemBean);
                            return;
                        }
                    }
                }

                // SSC8838LDC和EIS互斥
                if (sSettingItemBean.getItemName() != null && sSettingItemBean.getItemName().contains("EIS")
                        && sSettingItemBean.getItemValue() != null && sSettingItemBean.getItemValue().equals("ON")) {

                    // Example: with [Resolution "1080P30", EIS "ON", LDC "OFF"], the first item
                    // passes every rule. Then the EIS item removes the first entry whose name
                    // contains LDC.
                    for (SSettingItemBean itemBean : sSettingItemBeans) {
                        if (itemBean.getItemName().contains("LDC")) {
                            sSettingItemBeans.remove(itemBean);
                            return;
                        }
                    }
                }

                if (sSettingItemBean.getItemName() != null && sSettingItemBean.getItemName().contains("LDC")
                        && sSettingItemBean.getItemValue() != null && sSettingItemBean.getItemValue().equals("ON")) {

                    // This mirrors the rule above: an LDC item set to ON removes the first entry
                    // whose name contains EIS. Whichever of EIS or LDC appears first in the list
                    // with value ON keeps its place.
                    for (SSettingItemBean itemBean : sSettingItemBeans) {
                        if (itemBean.getItemName().contains("EIS")) {
                            sSettingItemBeans.remove(itemBean);
                            return;
                        }
                    }
                }
            }
        }

    }

    @Override
    public void getPrimaryMenuItem(String curMode, String itemName) {
        HttpRequestUtils.getInstance().doRequest(SSCommandUtil.getPrimaryMenuItem(curMode), new HttpRequestUtils.StringCallBack() {
            @Override
            public void onSuccess(String result) {
                ArrayList<SSettingItemBean> sSettingItemBeans = SSResponseParse.parseGetPrimaryMenuItem(result);
                // Filtering changes the parsed list in place before the callback runs, so the
                // receiver only sees the adjusted list. A null parse result is passed on as null.
                recombinationData(sSettingItemBeans, itemName);
                settingModelCallBack.getPrimaryMenuItemSuccess(sSettingItemBeans);
            }

            @Override
            public void onError(Exception e) {
                settingModelCallBack.getDataError(e, "getPrimaryMenuItem");
            }

        });
    }

    @Override
    public void loadCameraInfo() {
        HttpRequestUtils.getInstance().doRequest(SSCommandUtil.getDeviceAttr(), new HttpRequestUtils.StringCallBack() {
            @Override
            public void onSuccess(String result) {
                // The reply body is neither parsed nor passed on; success only signals that the
                // device attribute request completed.
                settingModelCallBack.loadCameraInfoSuccess();
            }

            @Override
            public void onError(Exception e) {
                settingModelCallBack.getDataError(e, "loadCameraInfo");
            }

        });
    }

}
