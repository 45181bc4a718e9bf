/*
 * Base for screens that need Wi-Fi. It finishes at once when Wi-Fi is off. Otherwise it registers
 * a WifiDisconnectReceiver for network-state and device-alive broadcasts for its whole lifetime,
 * then releases and unregisters it in onDestroy.
 */
package com.callario.actioncam.selnelor.dv.ui;

import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.callario.BaseApplication;
import com.callario.actioncam.selnelor.dv.wifi.WifiDisconnectReceiver;

public class BaseActivity extends AppCompatActivity {

    public WifiDisconnectReceiver disconnectReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.IsSkip = false;
        disconnectReceiver = new WifiDisconnectReceiver(this);
        // With Wi-Fi off the receiver is dropped before it is registered. The null field is what
        // makes onDestroy skip unregisterReceiver, which throws for a receiver that was never
        // registered.
        if (!disconnectReceiver.mHiWifiManager.isWifiEnabled()) {
            disconnectReceiver = null;
            finish();
            return;
        }

        String action = WifiManager.NETWORK_STATE_CHANGED_ACTION;//"android.net.wifi.STATE_CHANGE"，状态改变

        IntentFilter filter = new IntentFilter(action);
        filter.addAction("com.callario.xtugo.DV_ISALIVE_ACTION");

        // From API 33 the overload that takes a flag is used, and RECEIVER_EXPORTED lets
        // broadcasts from outside the app reach the receiver.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(disconnectReceiver, filter, RECEIVER_EXPORTED);
        } else {
            registerReceiver(disconnectReceiver, filter);
        }
        disconnectReceiver.setOnWifilistener(new WifiDisconnectReceiver.setNetworkListener() {
            @Override
            public void onWifiStateChanged(NetworkInfo.DetailedState state) {
                // Only the disconnected state is handled, and only by logging.
                switch (state) {
                    case DISCONNECTED:      // "wifi连接断开状态"
                        Log.d("tagying", "onWifiStateChanged:  ----------------------   网络断开了" );
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disconnectReceiver != null) {

            disconnectReceiver.release();
            unregisterReceiver(disconnectReceiver);
            disconnectReceiver = null;
        }
    }
}
