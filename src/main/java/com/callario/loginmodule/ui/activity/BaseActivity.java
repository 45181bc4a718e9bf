package com.callario.loginmodule.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the account screens: a toast, a jump that closes this screen, and whether a network was
 * connected when the screen was created.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected boolean isConnectedANetwork;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        isConnectedANetwork = info != null && info.isConnected();
        super.onCreate(savedInstanceState);
    }

    protected void showMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected void jumpActivityFinish(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
        finish();
    }
}
