package com.callario.loginmodule.network;

import android.app.Application;

/**
 * The host app implements this to hand version info, the Application and the debug flag to
 * networking code.
 */
public interface INetworkRequiredInfo {
    /**
     * 返回应用的版本名称
     *
     * @return 版本名称
     */
    String getAppVersionName();

    /**
     * 返回应用的版本号
     *
     * @return 版本号
     */
    String getAppVersionCode();

    /**
     * 返回应用程序上下文
     *
     * @return Context
     */
    Application getApplicationContext();

    /**
     * 应用程序是否在调试
     *
     * @return true为Debug
     */
    boolean isDebug();


}
