/*
 * Carries the firmware file chosen for the camera. UpgradePresenter fills in its full path and its
 * bare file name. The fields are public, with setters and no getters.
 */
package com.callario.actioncam.ralrovo.upgrade.firm.Model;

public class UpgradeModel {
    //更新固件文件路径
    public String updateFilePath;
    //更新固件版本名
    public String updateVersionName;

    public void setUpdateFilePath(String updateFilePath) {
        this.updateFilePath = updateFilePath;
    }

    public void setUpdateVersionName(String updateVersionName) {
        this.updateVersionName = updateVersionName;
    }

    @Override
    public String toString() {
        return "UpgradeModel{" +
                "updateFilePath='" + updateFilePath + '\'' +
                ", updateVersionName='" + updateVersionName + '\'' +
                '}';
    }
}
