/*
 * Receives the local firmware package to flash; UpgradePresenter passes null when no upgrade
 * applies.
 */
package com.callario.actioncam.ralrovo.upgrade.firm.Interface;

import com.callario.actioncam.ralrovo.upgrade.firm.Model.UpgradeModel;

public interface UpgradeInterface {
    void upgradeCameraFirm(UpgradeModel updateInfoModel);//升级相机固件
}
