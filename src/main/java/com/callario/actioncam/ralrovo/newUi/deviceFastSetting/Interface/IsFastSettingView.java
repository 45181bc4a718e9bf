/*
 * Hooks BaseDialog.onCreate calls: setContentRes for the layout, then initView, then addData.
 */
package com.callario.actioncam.ralrovo.newUi.deviceFastSetting.Interface;

public interface IsFastSettingView {
    void initView();
    void addData();
    int setContentRes();
}
