package com.callario.actioncam.ralrovo.OldUi.setting.model;

import com.callario.actioncam.selnelor.dv.ui.model.CameraInfors;
import com.callario.actioncam.ralrovo.Interface.ISSPreviewModelCallback;
import com.callario.actioncam.ralrovo.Interface.ISSettingModel;
import com.callario.actioncam.ralrovo.Interface.ISSettingModelCallBack;
import com.callario.actioncam.ralrovo.util.CameraInforLocalDataUtils;

public class SettingModelManage {
    //设置界面需要

    private ISSettingModel isSettingModel;

    /**
     * The model is chosen from the stored camera type. The three SSC types use the Ralrovo
     * model, H75N uses Amba, and any other type uses Haisi. Only Amba receives the preview
     * callback. If no info is stored, nothing is chosen here, and getType() must not be null when
     * info exists.
     */
    public SettingModelManage(ISSettingModelCallBack settingModelCallBack, ISSPreviewModelCallback previewModelCallback) {

        CameraInfors cameraInfors = CameraInforLocalDataUtils.getInstance().getCameraInfors();

        if (cameraInfors != null) {
            // The single | evaluates all three equals calls.
            if (cameraInfors.getType().equals("SSC8838")
                    | cameraInfors.getType().equals("SSC8826")
                    | cameraInfors.getType().equals("SSC8838C")
            ) {//ralrovo
                isSettingModel = new SigmastartSettingModel(settingModelCallBack);
            } else if (cameraInfors.getType().equals("H75N")) {
                isSettingModel = new AmbaSettingModel(settingModelCallBack, previewModelCallback);
            } else {
                isSettingModel = new HaisiSettingModel(settingModelCallBack);
            }
        }
    }

    public ISSettingModel getModel() {//不返回null，没有匹配的机型时使用空实现
        if (isSettingModel != null) {
            return isSettingModel;
        }

        // This no-op model is cached, so later calls return the same instance and every request is
        // ignored.
        isSettingModel = new ISSettingModel() {
            @Override
            public void getWifi(String name) {

            }

            @Override
            public void setWiFi(String outputSSID, String password) {

            }

            @Override
            public void formatSD() {

            }

            @Override
            public void reset() {

            }

            @Override
            public void getSecondMenuItem(String curMode, String name) {

            }

            @Override
            public void setCurParam(String curMode, String name, String value) {

            }

            @Override
            public void getPrimaryMenuItem(String curMode, String itemName) {

            }

            @Override
            public void loadCameraInfo() {

            }
        };
        return isSettingModel;

    }
}
