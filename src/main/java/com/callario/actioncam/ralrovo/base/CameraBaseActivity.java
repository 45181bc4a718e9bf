/*
 * Sets up each camera page in a fixed order: layout, initView, addData, then a request for a Wi-Fi
 * network. When the system reports a Wi-Fi network as available, the whole app process is bound to
 * it; onDestroy unregisters the request. A single progress dialog is created on first use and
 * reused, and all dialog and toast methods hop to the UI thread so worker threads may call them.
 */
package com.callario.actioncam.ralrovo.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.callario.xtugo.R;

/**
 * Base of the action-camera pages: lays out setContentRes(), then runs initView() and addData(),
 * binds the process to the camera's Wi-Fi, and offers the progress dialog and toasts the pages use.
 */
public abstract class CameraBaseActivity extends AppCompatActivity {

    /**
     * Taken from the runtime class, so log lines carry the subclass name.
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * Created lazily on the first showProgressDialog and reused afterwards.
     */
    private ProgressDialog progressDialog;
    private ConnectivityManager.NetworkCallback networkCallback;

    public abstract int setContentRes();

    public abstract void initView();

    public abstract void addData();

    /**
     * Called when the user cancels the progress dialog, e.g. with back; touches outside it do not
     * cancel.
     */
    protected abstract void onProgressCancelListener(DialogInterface dialog);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setContentRes());
        initView();
        addData();
        // Called after addData, and the binding only takes effect later in onAvailable, so
        // requests started in addData may run before it.
        bindToNetwork();
    }

    /**
     * The camera's Wi-Fi has no internet, so camera requests go through the Wi-Fi network.
     */
    protected void bindToNetwork() {
        final ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service means no network request is made, and onDestroy has nothing to
        // unregister.
        if (manager == null) {
            return;
        }
        // Matches any network with Wi-Fi transport, not one chosen by name.
        NetworkRequest request = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build();
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                Log.d(TAG, "bindToNetwork: " + network);
                // Binds every socket of the app process, not only this page's; a later onAvailable
                // for another Wi-Fi network rebinds to that one.
                manager.bindProcessToNetwork(network);
            }
        };
        try {
            // requestNetwork can throw, e.g. a SecurityException without the network permission;
            // the callback is then cleared so onDestroy does not unregister it.
            manager.requestNetwork(request, networkCallback);
        } catch (Exception e) {
            Log.e(TAG, "bindToNetwork: " + e);
            networkCallback = null;
        }
    }

    public void showProgressDialog() {
        runOnUiThread(() -> {
            // A finishing activity can no longer show a window, so the call is dropped.
            if (isFinishing()) {
                return;
            }
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this, R.style.ProgressDialogStyle);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setOnCancelListener(this::onProgressCancelListener);
            }
            // Clears any percent text left by an earlier showProgressDialog(int).
            progressDialog.setMessage(null);
            progressDialog.show();
        });
    }

    public void showProgressDialog(int percent) {
        runOnUiThread(() -> {
            // Already on the UI thread, this inner runOnUiThread runs at once, so the dialog
            // exists before its message is set; e.g. 42 shows 42%.
            showProgressDialog();
            // Still null when the activity was finishing and no dialog was ever made.
            if (progressDialog != null) {
                progressDialog.setMessage(percent + "%");
            }
        });
    }

    public void dismissProgressDialog() {
        runOnUiThread(() -> {
            // Safe to call when no dialog exists or it is already hidden.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        });
    }

    public void showToast(int resId) {
        // The string is looked up on the calling thread; only the toast goes to the UI thread.
        showToast(getString(resId));
    }

    public void showToast(String message) {
        runOnUiThread(() -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show());
    }

    public void showCenterToast(int resId) {
        showCenterToast(getString(resId));
    }

    public void showCenterToast(String message) {
        runOnUiThread(() -> {
            Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
            // Offsets of zero place the toast exactly at the screen centre.
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        });
    }

    public int getScreenWidth() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Pixel width for the current orientation, so it changes when the device rotates.
        return metrics.widthPixels;
    }

    /**
     * Back to HomeActivity (after a factory reset the camera drops the connection).
     */
    public void backHomeNewActivity(String result) {
        Log.d(TAG, "backHomeNewActivity: " + result);
        // The target is named by string, so a wrong name only fails at run time; setClassName with
        // this context uses the app's own package.
        Intent intent = new Intent().setClassName(this, "com.callario.HomeActivity");
        // If HomeActivity is already in the back stack, the activities above it are closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Also finishes this page in case it is not above HomeActivity in the stack.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity dies would leak its window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Only a request that was actually made is unregistered, and the field is cleared so this
        // is not repeated.
        if (networkCallback != null) {
            ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            try {
                manager.unregisterNetworkCallback(networkCallback);
            } catch (Exception e) {
                Log.e(TAG, "onDestroy: " + e);
            }
            networkCallback = null;
        }
    }
}
