/*
 * Base for screens that rely on the camera's Wi-Fi link. On creation it clears
 * ActionCamApp.IsSkip. If Wi-Fi is on, it registers a WifiDisconnectReceiver for Wi-Fi state
 * changes and the app's alive broadcast. Otherwise it finishes at once. onDestroy releases and
 * unregisters that receiver.
 */
package com.selnelor.dv.ui;

import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;

import com.selnelor.dv.biz.ActionCamApp;
import com.selnelor.dv.wifi.WifiDisconnectReceiver;

public class BaseActivity extends BA {
    public WifiDisconnectReceiver disconnectReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionCamApp.IsSkip = false;
//        注册wifi连接状态监听广播
        disconnectReceiver = new WifiDisconnectReceiver(this);
        // The receiver is registered only when Wi-Fi is enabled; otherwise the screen closes
        // immediately.
        if (disconnectReceiver.mHiWifiManager.isWifiEnabled()) {
            IntentFilter filter = new IntentFilter("android.net.wifi.STATE_CHANGE");
            filter.addAction("com.callario.xtugo.DV_ISALIVE_ACTION");
            registerReceiver(disconnectReceiver, filter);
            disconnectReceiver.setOnWifilistener(new WifiDisconnectReceiver.setNetworkListener() {
                @Override
                public void onWifiStateChanged(NetworkInfo.DetailedState netinfostate) {
                    // Only the DISCONNECTED state is acted on, and only by logging; all other
                    // states fall through.
                    switch (netinfostate) {
                        case DISCONNECTED:
                            Log.d("tagying", "onWifiStateChanged:  ----------------------   网络断开了");
                            break;
                    }
                }
            });
        } else {
            // Cleared so that onDestroy skips unregistering, since unregistering a receiver that
            // was never registered throws IllegalArgumentException.
            disconnectReceiver = null;
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
//        销毁监听器
        if (disconnectReceiver != null) {
            // Released before it is unregistered and nulled, so a second onDestroy pass does
            // nothing.
            disconnectReceiver.release();
            unregisterReceiver(disconnectReceiver);
            disconnectReceiver = null;
        }
    }
}
