package com.callario.loginmodule;

import android.app.Application;

import com.callario.loginmodule.network.INetworkRequiredInfo;

/**
 * Function: 网络模块的工作者
 */
public class NetworkRequiredInfo implements INetworkRequiredInfo {
    private final Application application;

     public NetworkRequiredInfo(Application application) {
        this.application = application;
    }

    /**
     * The version name and code are fixed here rather than read from the installed package, so
     * both must be edited for each release.
     */
    @Override
    public String getAppVersionName() {
        return "6.0.36-2025-03-27_138";
    }

    @Override
    public String getAppVersionCode() {
        return String.valueOf(138);
    }

    @Override
    public boolean isDebug() {
        // Always reports a non-debug build.
        return false;
    }

    @Override
    public Application getApplicationContext() {
        return application;
    }
}
