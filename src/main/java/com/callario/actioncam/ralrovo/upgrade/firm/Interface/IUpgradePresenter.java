/*
 * Entry point that starts a firmware upgrade for a camera model and version.
 */
package com.callario.actioncam.ralrovo.upgrade.firm.Interface;

public interface IUpgradePresenter {
    void upgrade(String name,String softVersion);//升级操作
}
