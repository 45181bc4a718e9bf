/*
 * Base activity for camera screens that sends the user back to HomeActivity when Wi-Fi drops.
 * onCreate builds a WifiDisconnectReceiver and finishes at once if Wi-Fi is off. Otherwise it
 * registers the receiver for network-state changes and a custom alive action; a DISCONNECTED state
 * first calls the optional WifiDisconnectListener, then starts HomeActivity with clear-top.
 * Subclasses share one progress dialog whose show locks orientation and whose dismiss restores
 * sensor rotation, and onDestroy dismisses it and releases and unregisters the receiver.
 */
package com.callario.actioncam.amba.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.callario.HomeActivity;
import com.callario.actioncam.amba.socket.IChannelListener;
import com.callario.actioncam.amba.ui.AmbaErrorDialogFragment;
import com.callario.actioncam.selnelor.dv.biz.DV;
import com.callario.actioncam.selnelor.dv.wifi.WifiDisconnectReceiver;
import com.callario.xtugo.R;

public class IjkBaseActivity extends AppCompatActivity {

    /**
     * Holds at most one dialog; showProgressDialog replaces it, and dismissProgressDialog and
     * onDestroy close it.
     */
    protected AlertDialog loadingDialog;
    public WifiDisconnectReceiver disconnectReceiver;
    private WifiDisconnectListener wifiDisconnectListener;

    protected static ScanResultReceiver scanResultReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disconnectReceiver = new WifiDisconnectReceiver(this);
        // Wi-Fi is checked through the receiver's own manager before anything is registered.
        if (!disconnectReceiver.mHiWifiManager.isWifiEnabled()) {
            // Nulled so onDestroy skips release and unregisterReceiver for a receiver that was
            // never registered; unregistering it would throw.
            disconnectReceiver = null;
            finish();

            return;
        }

        IntentFilter intentFilter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction("com.callario.xtugo.DV_ISALIVE_ACTION");
        // The flag-taking overload exists only from API 33; RECEIVER_EXPORTED lets broadcasts from
        // other apps, such as the custom alive action, reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            registerReceiver(disconnectReceiver,intentFilter,Context.RECEIVER_EXPORTED);
        else registerReceiver(disconnectReceiver, intentFilter);
        disconnectReceiver.setOnWifilistener(new WifiDisconnectReceiver.OnWifiStateListener() {
            @Override
            public void onWifiStateChanged(NetworkInfo.DetailedState state) {
                // Only DISCONNECTED acts; every other state is ignored.
                switch (state) {
                    case DISCONNECTED:
                        Log.d("yunqi_debug", "onWifiStateChanged: 网络断开了");
                        if (wifiDisconnectListener != null) {
                            wifiDisconnectListener.disconnect();
                        }
                        // Listener first, then navigation; this activity is not finished here, and
                        // clear-top finishes it only when HomeActivity is already in the task.
                        backHomeNewActivity();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one, and null turns the
     * callback off.
     */
    protected void setWifiDisconnectListener(WifiDisconnectListener wifiDisconnectListener) {
        this.wifiDisconnectListener = wifiDisconnectListener;
    }

    /**
     * Clears the global camera state in DV, then shows the init-failure dialog, which receives
     * mListener; where is only logged.
     */
    public void exitCameraPage(String where, IChannelListener mListener) {
        Log.d("yunqi_debug", "exitCameraPage: " + where);
        DV.cameraInfors = null;
        DV.IsConnectCamera = false;
        AmbaErrorDialogFragment errorDialogFragment = new AmbaErrorDialogFragment(getString(R.string.amba_init_failed), mListener);
        errorDialogFragment.show(getSupportFragmentManager(), "amba_init_failed");
    }

    public void backHomeNewActivity() {

        /**
         * 跳转到HomeActivity
         */
        Intent intent = new Intent(this, HomeActivity.class);
        // With CLEAR_TOP, if HomeActivity is already in the task, every activity above it, this
        // one included, is finished; otherwise a new HomeActivity is stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    //初始化显示的弹窗
    protected AlertDialog initUniversalProgressDialog() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_amba_progress, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, cn.renvofen.qscase.R.style.Dialog);
        // Neither Back nor an outside touch closes the dialog, so it stays until
        // dismissProgressDialog or onDestroy.
        builder.setCancelable(false);
        builder.setView(contentView);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    //显示进度条
    public void showProgressDialog() {
        runOnUiThread(() -> {
            // Each call inflates a new dialog and overwrites loadingDialog, so an earlier one is
            // dismissed first.
            if (loadingDialog != null) loadingDialog.dismiss();
            loadingDialog = initUniversalProgressDialog();
            loadingDialog.show();
            // The lock is undone only in dismissProgressDialog, and only if the dialog is still
            // showing then.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);//设置屏幕方向固定
        });
    }

    //关闭进度条
    public void dismissProgressDialog() {
        // The check runs on the UI thread, after any previously posted show.
        // FULL_SENSOR is restored only when a dialog was showing.
        runOnUiThread(() -> {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);//取消固定旋转方向
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window is not left attached to a
        // destroyed activity.
        if (loadingDialog != null) loadingDialog.dismiss();
        super.onDestroy();
        if (disconnectReceiver != null) {
            // The receiver is released before it is unregistered, and the null check skips both
            // when onCreate returned early.
            disconnectReceiver.release();
            unregisterReceiver(disconnectReceiver);
            disconnectReceiver = null;
        }
    }

    /**
     * Treats a DISCONNECTED state in CONNECTIVITY_ACTION the same way the Wi-Fi listener does;
     * other actions and states are ignored.
     */
    public class ScanResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // The extra may be absent, and then nothing happens.
                NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                if (null != networkInfo) {
                    NetworkInfo.DetailedState detailedState = networkInfo.getDetailedState();
                    switch (detailedState) {
                        case DISCONNECTED:
                            if (wifiDisconnectListener != null) {
                                wifiDisconnectListener.disconnect();
                            }
                            backHomeNewActivity();
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }


    /**
     * Called on a Wi-Fi disconnect, before the return to HomeActivity.
     */
    public interface WifiDisconnectListener {
        void disconnect();
    }
}
