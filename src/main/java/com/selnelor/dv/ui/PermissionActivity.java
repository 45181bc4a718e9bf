/*
 * Shows a permission agreement screen before the app's main screen. Disagree returns to
 * WelcomeActivity. Agree requests storage, location and network permissions in one batch with
 * request code 1. When the result arrives, each denied permission is shown in a toast and the app
 * moves on to its home screen anyway. startActivityForType picks that screen from the configured
 * app type.
 */
package com.selnelor.dv.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import androidx.core.app.ActivityCompat;

import com.callario.xtugo.R;
import com.selnelor.dv.biz.ActionCamApp;
import com.selnelor.dv.localimage.utils.ToastUtils;
import com.selnelor.dv.ui.config.CameraParmeras;
import com.selnelor.dv.ui.kbx600.KBXPreferenceActivity;
import com.ralrovo.HomeNewActivity;

import java.util.ArrayList;
import java.util.List;

public class PermissionActivity extends Activity {

    private Button disagree;
    private Button agree;
    /**
     * Started from the permission result through a message, so the move to home runs as a separate
     * main-thread step after the toasts are queued.
     */
    private Handler startHomeHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            startHomeActivity();
        }
    };
    private Handler handler;

    /**
     * Requested together under request code 1. The result handler pairs entries by index, not by
     * name.
     */
    public final String[] permissionList = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.CHANGE_NETWORK_STATE,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_permission_agreement);

        disagree = findViewById(R.id.disagree);
        agree = findViewById(R.id.agree);

        disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back2Welcome(WelcomeActivity.class);
            }
        });
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityCompat.requestPermissions(PermissionActivity.this, permissionList, 1);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results with another request code, or an empty result array, do nothing, and the screen
        // stays open.
        if (1 == requestCode && grantResults.length > 0) {
            List<String> deniedList = new ArrayList<>();
            for (int i = 0; i < grantResults.length; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];
                if (PackageManager.PERMISSION_DENIED == grantResult) {
                    // A permission listed twice in the result is toasted only once.
                    if(!deniedList.contains(permission)){
                        deniedList.add(permission);
                    }
                }
            }
            if(!deniedList.isEmpty()){
                for (String dl : deniedList){
                    ToastUtils.show(ActionCamApp.getContext(), dl+"：被拒绝！");
                }
            }
            // This runs whether or not anything was denied, so refusing permissions does not block
            // the move to the home screen.
            startHomeHandler.sendEmptyMessage(0);
        }
    }

    private void back2Welcome(Class ActivityClass){
        Intent intent = new Intent(PermissionActivity.this, ActivityClass);
        // CLEAR_TOP brings an existing WelcomeActivity forward and removes the activities above
        // it, this one included.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public void startHomeActivity() {
        // A zero delay still defers the runnable until the main thread's queue reaches it, so it
        // runs after the current message.
        handler = new Handler();
        handler.postDelayed(runnable, 0);
    }

    private Runnable runnable = () -> {
        startActivityForType();
        // This screen is closed after the home screen starts, so Back does not return here.
        finish();
    };

    private void startActivityForType() {
        Intent intentHome = new Intent();
        Class homeClass = HomeNewActivity.class;
        // HomeNewActivity is the default. Only the APP_KBX app type opens KBXPreferenceActivity
        // instead.
        if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_KBX) {
            homeClass = KBXPreferenceActivity.class;
        }
        intentHome.setClass(this, homeClass);
        startActivity(intentHome);
    }
}
