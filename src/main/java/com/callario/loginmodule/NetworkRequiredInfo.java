/*
 * Supplies the network layer's INetworkRequiredInfo with app facts. Version name and code come
 * from the compile-time BuildConfig, the debug flag is fixed, and the context is the Application
 * passed in at construction.
 */
package com.callario.loginmodule;

import android.app.Application;

import com.callario.loginmodule.network.INetworkRequiredInfo;
import com.callario.xtugo.BuildConfig;

/**
 * Function: 网络模块的工作者
 */
public class NetworkRequiredInfo implements INetworkRequiredInfo {
    private final Application application;

     public NetworkRequiredInfo(Application application) {
        this.application = application;
    }

    /**
     * The version name and code are BuildConfig's, not read from the installed package.
     */
    @Override
    public String getAppVersionName() {
        return BuildConfig.VERSION_NAME;
    }

    @Override
    public String getAppVersionCode() {
        // BuildConfig.VERSION_CODE is an int, and the interface wants text, so 12 becomes "12".
        return String.valueOf(BuildConfig.VERSION_CODE);
    }

    @Override
    public boolean isDebug() {
        // Hard-coded rather than read from BuildConfig.DEBUG, so it is false in debug builds too.
        return false;
    }

    @Override
    public Application getApplicationContext() {
        return application;
    }
}
