/*
 * Picks the settings model for the connected camera once, from the locally stored camera info.
 * Only type H75N gets an AmbaFastSettingModel wired to the given callback; any other type, or no
 * stored info, leaves no model. getModel then fills the gap with a model whose every method does
 * nothing, so requests for such cameras produce no callback at all.
 */
package com.callario.actioncam.ralrovo.newUi.deviceFastSetting;

import com.callario.actioncam.selnelor.dv.ui.model.CameraInfors;
import com.callario.actioncam.ralrovo.newUi.deviceFastSetting.Interface.IsFastSettingModel;
import com.callario.actioncam.ralrovo.newUi.deviceFastSetting.Interface.IsFastSettingModelCallBack;
import com.callario.actioncam.ralrovo.util.CameraInforLocalDataUtils;

public class FastSettingModelManage {
    private IsFastSettingModel isFastSettingModel;

    public FastSettingModelManage(IsFastSettingModelCallBack isFastSettingModelCallBack) {
        // The camera type is read only here, so the choice of model is fixed for the life of this
        // manager.
        CameraInfors cameraInfors = CameraInforLocalDataUtils.getInstance().getCameraInfors();
        if (cameraInfors != null) {
            if (cameraInfors.getType().equals("H75N")) {
                isFastSettingModel = new AmbaFastSettingModel(isFastSettingModelCallBack);
            } else if (cameraInfors.getType().equals("SSC8838") || cameraInfors.getType().equals("SSC8826")) {
            } else if (cameraInfors.getType().equals("SSC8838C")) {
            }

        }
    }

    public IsFastSettingModel getModel() {
        // The fallback is created once and cached in the same field, so later calls return that
        // same instance.
        if (isFastSettingModel != null) return isFastSettingModel;
        isFastSettingModel = new IsFastSettingModel() {
            @Override
            public void connectCamera() {

            }

            @Override
            public void loadCameraInfo() {

            }

            @Override
            public void syncSystemTime() {

            }

            @Override
            public void getSecondMenuItem(String curMode, String currentItem) {

            }

            @Override
            public void setCurParam(String curMode, String currentItem, String value) {

            }

            @Override
            public void getPrimaryMenuItem(String curMode, String curItem) {

            }
        };
        return isFastSettingModel;
    }
}
