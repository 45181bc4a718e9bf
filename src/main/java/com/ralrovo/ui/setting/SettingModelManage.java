/*
 * Picks the settings model for the connected camera from the camera type cached at construction
 * and hands it out through getModel. Types SSC8838, SSC8826 and SSC8838C get
 * SigmastartSettingModel, H75N gets AmbaSettingModel, and any other type gets HaisiSettingModel.
 * With no cached camera info, getModel creates a model whose methods do nothing, keeps it, and
 * returns it on every later call, so no request is sent and no callback fires.
 */
package com.ralrovo.ui.setting;

import com.selnelor.dv.ui.model.CameraInfors;
import com.ralrovo.Interface.ISSettingModel;
import com.ralrovo.Interface.ISSettingModelCallBack;
import com.ralrovo.util.CameraInforLocalDataUtils;

public class SettingModelManage {
    private ISSettingModel isSettingModel;
    public SettingModelManage(ISSettingModelCallBack settingModelCallBack) {
        // Read only once, so later changes to the cached info do not change the chosen model.
        CameraInfors cameraInforData = CameraInforLocalDataUtils.getInstance().getCameraInfors();
        if(cameraInforData!=null){
            // Type names must match exactly, including case.
            if (cameraInforData.getType().equals("SSC8838")
                    ||cameraInforData.getType().equals("SSC8826")
                    ||cameraInforData.getType().equals("SSC8838C")) {
                isSettingModel = new SigmastartSettingModel(settingModelCallBack);
            }else if (cameraInforData.getType().equals("H75N")) {
                isSettingModel = new AmbaSettingModel(settingModelCallBack);
            }else {
                isSettingModel = new HaisiSettingModel(settingModelCallBack);
            }
        }
    }


    public ISSettingModel getModel(){
        if(isSettingModel!=null){
            return isSettingModel;
        }

        // 没有相机信息时使用空实现
        return isSettingModel = new ISSettingModel() {
            @Override
            public void setWiFi(String ssid, String password) {

            }

            @Override
            public void getWifi(String curMode) {

            }

            @Override
            public void formatSD() {

            }

            @Override
            public void reset() {

            }

            @Override
            public void getSecondMenuItem(String curWorkMode, String menuName) {

            }

            @Override
            public void setCurParam(String curWorkMode, String menuName, String value) {

            }

            @Override
            public void getPrimaryMenuItem(String curResultMode, String curSettingMode) {

            }

            @Override
            public void loadCameraInfo() {

            }
        };
    }
}
