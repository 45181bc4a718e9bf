/*
 * A base activity that closes itself when Wi-Fi is off at creation. Otherwise it registers a
 * WifiDisconnectReceiver for network-state and custom alive broadcasts, and on a disconnect it
 * calls an optional subclass listener and then returns to HomeActivity. It also provides one
 * shared, non-cancelable progress dialog whose show and dismiss are posted to the UI thread and
 * which locks orientation while visible. A separate error path resets the camera connection flags
 * and shows an error dialog. onDestroy unregisters the receiver only if onCreate got as far as
 * creating it.
 */
package com.ralvelix.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ralvelix.socket.IChannelListener;
import com.ralvelix.ui.AmbaErrorDialogFragment;
import com.callario.xtugo.R;
import com.selnelor.dv.biz.DV;
import com.selnelor.dv.ui.BA;
import com.selnelor.dv.ui.HomeActivity;
import com.selnelor.dv.wifi.WifiDisconnectReceiver;

public class IjkBaseActivity extends BA {
    /**
     * @description wifi断开事件监听
     */
    public interface WifiDisconnectListener {
        void disconnect();
    }

    /**
     * Null when Wi-Fi was off at creation or after onDestroy; onDestroy checks this to skip
     * unregistering.
     */
    public WifiDisconnectReceiver disconnectReceiver;
    /**
     * Static, so all instances share it; this class never creates or registers it.
     */
    protected static ScanResultReceiver scanResultReceiver;
    /**
     * Holds at most one dialog; showProgressDialog replaces any earlier one.
     */
    protected AlertDialog loadingDialog;

    /**
     * When null, a disconnect only navigates home.
     */
    private WifiDisconnectListener wifiDisconnectListener;// 界面回调监听
    // 设置wifi断联回调监听
    protected void setWifiDisconnectListener(WifiDisconnectListener wifiDisconnectListener) {
        this.wifiDisconnectListener = wifiDisconnectListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // wifi相关请注册监听
        disconnectReceiver = new WifiDisconnectReceiver(this);
        // Nulling the receiver before finishing keeps onDestroy from unregistering a receiver that
        // was never registered, which would throw.
        if (!disconnectReceiver.mHiWifiManager.isWifiEnabled()) {
            // WIFI未开启时结束界面
            disconnectReceiver = null;
            finish();
            return;
        }
        IntentFilter filter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction("com.callario.xtugo.DV_ISALIVE_ACTION");

        registerReceiver(disconnectReceiver, filter);
        // Only the DISCONNECTED type is acted on; every other type is ignored.
        disconnectReceiver.setOnWifilistener(type -> {
            switch (type) {
                // wifi关闭或wifi断开
                case DISCONNECTED:
                    Log.d("yunqi_debug", "onWifiStateChanged: 网络断开了");
                    // The subclass callback runs before navigation starts.
                    if (wifiDisconnectListener != null) wifiDisconnectListener.disconnect();
                    backHomeActivity();
                    break;
            }
        });
    }

    /**
     * 摄像串口接口初始化失败
     */
    public void exitCameraPage(String function, IChannelListener mLink) {
        Log.d("yunqi_debug", "exitCameraPage: "+function);
        // 提示用户重试退回
        DV.cameraInfors = null;
        DV.IsConnectCamera = false;
        new AmbaErrorDialogFragment(getString(R.string.amba_init_failed), mLink).show(getSupportFragmentManager(), "amba_init_failed");
    }

    // 跳转首页
    public void backHomeActivity() {
        Intent intent = new Intent(this, HomeActivity.class);
        // If HomeActivity is already in the task, every activity above it, this one included, is
        // finished instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * @return 初始化通用进度条
     */
    protected AlertDialog initUniversalProgressDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_amba_progress, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Dialog);
        // Neither back nor an outside touch can close it, so only dismissProgressDialog or
        // onDestroy removes it.
        builder.setCancelable(false);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public void showProgressDialog() {
        runOnUiThread(() -> {
            // Dismissing the old dialog first keeps repeated calls from stacking visible dialogs.
            if (loadingDialog != null) loadingDialog.dismiss();
            loadingDialog = initUniversalProgressDialog();
            loadingDialog.show();
            // Locking orientation keeps a rotation from recreating the activity while loading is
            // shown.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        });
    }

    public void dismissProgressDialog() {
        // This check runs on the UI thread, after any previously posted show.
        runOnUiThread(() -> {
            // If no dialog is showing, nothing happens and the orientation lock is left as it is.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
            }
        });
    }

    /**
     * 接收扫描结果的广播接收器
     */
    public class ScanResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (null != info) {
                    NetworkInfo.DetailedState state = info.getDetailedState();
                    // Only DISCONNECTED triggers a reaction; other states pass through.
                    switch (state) {
                        // wifi关闭或wifi断开
                        case DISCONNECTED:
                            if (wifiDisconnectListener != null) wifiDisconnectListener.disconnect();
                            backHomeActivity();
                            break;
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog window is gone before the activity is
        // torn down.
        if (loadingDialog != null) loadingDialog.dismiss();
        super.onDestroy();
        // 取消wifi监听
        if (disconnectReceiver != null) {
            // The receiver's own resources are released before it is unregistered and dropped.
            disconnectReceiver.release();
            unregisterReceiver(disconnectReceiver);
            disconnectReceiver = null;
        }
    }
}
