package com.callario.actioncam.selnelor.dv.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import com.callario.G;
import com.callario.actioncam.selnelor.dv.ui.BaseActivity;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;

public class MainActivity extends BaseActivity {
    private String mStrSSID;

    private ImageView ivWifiSignal;

    // Updates the signal icon and remembers the camera's access point on Wi-Fi changes
    class WifiBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            WifiManager wifiManager = (WifiManager) context.getSystemService(WIFI_SERVICE);
            if (action.equals(WifiManager.RSSI_CHANGED_ACTION)) {
                // Five levels give a value from 0 to 4, which becomes the icon's image level.
                int signalLevel = WifiManager.calculateSignalLevel(wifiManager.getConnectionInfo().getRssi(), 5);
                ivWifiSignal.setImageLevel(signalLevel);
            } else if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                Log.d("MainActivity", "networkInfo.getDetailedState:" + networkInfo.getDetailedState());
                if (networkInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTED) {
                    String ssid = disconnectReceiver.mHiWifiManager.getConnectWifiName();
                    // The first connected SSID is remembered as the camera's network; a later
                    // connection to a different SSID returns early, so the stored BSSID keeps
                    // pointing at the first access point. A null SSID falls through and still
                    // updates it.
                    if (mStrSSID == null || mStrSSID.equals("")) {
                        mStrSSID = ssid;
                    } else if (ssid != null && !mStrSSID.equals(ssid)) {
                        Log.d("MainActivity", "startWifiSet");
                        return;
                    }
                    WifiInfo mwi = wifiManager.getConnectionInfo();
                    if(mwi != null){
                        G.dv.macAddress = mwi.getBSSID();
                    }
                }
            }
        }
    }

    // Parses broadcast sync messages and dispatches state updates
    class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String json = intent.getStringExtra("data");
            Message msg;
            // The parser must match the cast below: with IsNewAPP set, msg.obj is read as
            // SyncStateMessageStr, otherwise as SyncStateMessage.
            if (CameraParameters.IsNewAPP){
                msg = SyncMessageManager.parseSyncMessageStr(json);
            } else{
                msg = SyncMessageManager.parseSyncMessage(json);
            }
            // Data the parser cannot turn into a message is dropped without logging.
            if (msg == null) {
                return;
            }
            Log.d("yunqi_debug", "onReceive: receiver data: " + json);
            // Only what 0 is handled; any other message is ignored.
            switch (msg.what) {
                case 0:
                    if (CameraParameters.IsNewAPP){
                        SyncStateMessageStr stateMessage = (SyncStateMessageStr) msg.obj;
                        processMsgSyncStateStr(stateMessage);
                    } else{
                        SyncStateMessage stateMessage = (SyncStateMessage) msg.obj;
                        processMsgSyncState(stateMessage);
                    }
                    break;
            }
        }
    }
}
