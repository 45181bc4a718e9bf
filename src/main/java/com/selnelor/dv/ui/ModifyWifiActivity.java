/*
 * Runs the Wi-Fi rename screen. onCreate prefills the SSID field and wires the buttons. Apply
 * copies the two fields into ssid and pwd, then starts a background thread that sends them through
 * G.dv. When that call returns, the thread posts a message to the handler. The handler runs on the
 * main thread, clears the saved data for the last connected device and returns to HomeActivity.
 */
package com.selnelor.dv.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.callario.xtugo.R;
import com.selnelor.dv.biz.G;
import com.selnelor.dv.biz.HiWifiManager;

/**
 * Lets the user change the SSID and password of the device's Wi-Fi;
 * the SSID defaults to the currently connected network.
 */
public class ModifyWifiActivity extends Activity {
  private static final String TAG = "ModifyWifiActivity";

  private static final int MSG_MODIFY_RESULT = 0;

  private Button btnApply, btnCancel;
  private TextView txtWifiStart;
  private EditText etSSID, etPassword;

  /**
   * One thread instance is created per activity, so the update can run at most once. It reads ssid
   * and pwd, which Apply sets just before starting it.
   */
  private Thread threadModifyWifi = new Thread() {
    @Override
    public void run() {
      G.dv.setWifiSsidPassword(ssid, pwd);
      // The message is posted once the call returns, so the follow-up work runs back on the main
      // thread and not on this worker.
      handler.sendEmptyMessage(MSG_MODIFY_RESULT);
    }
  };

  private String ssid, pwd;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_modify_wifi);
    txtWifiStart = findViewById(R.id.txtWifiStart);
    etSSID = findViewById(R.id.etSSID);
    etPassword = findViewById(R.id.etPassword);
    btnApply = findViewById(R.id.btnDialogApply);
    btnCancel = findViewById(R.id.btnDialogCancel);
    Log.d("78524210", "onCreate:  -------------------    启动此页面");
    WifiManager mWifiManager =
        (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    WifiInfo mWifiInfo = mWifiManager.getConnectionInfo();
    String dvSsid = mWifiInfo.getSSID();
    // getSSID() normally reports the name wrapped in double quotes. Stripping them leaves the bare
    // name, so "MyCam" becomes MyCam.
    dvSsid = dvSsid.replace("\"", "");
    etSSID.setText(dvSsid);

    btnCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View even) {
        finish();
      }
    });

    btnApply.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View even) {
        // The SSID is trimmed but the password is not, so spaces in a password count toward its
        // length and are sent as typed.
        ssid = etSSID.getText().toString().trim();
        pwd = etPassword.getText().toString();
        // Passwords under 8 characters are ignored without any message. For example, "1234567"
        // returns here and no thread is started.
        if (pwd.length() < 8) {
          return;
        }
        // a thread can only be started once
        if (threadModifyWifi.getState() == Thread.State.NEW) {
          threadModifyWifi.start();
        }
      }
    });

    etSSID.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Apply is enabled only while the SSID field has at least one character. Clearing the
        // field disables it.
        boolean isEffective = charSequence.length() > 0;
        btnApply.setEnabled(isEffective);
      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  /**
   * Created while the activity is being constructed on the main thread, so handleMessage runs on
   * that thread and may start activities and finish this one.
   */
  private final Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      // change wifi ssid result
      if (msg.what == MSG_MODIFY_RESULT) {
        HiWifiManager mHiWifiManager = new HiWifiManager(ModifyWifiActivity.this);
        String strSSID = mHiWifiManager.getLastConnectDeviceInfo();
        // The device's saved network and stored entry are dropped because its SSID and password
        // have just changed.
        mHiWifiManager.clearConfigure(strSSID); //delete the history after the ssid has been set
        mHiWifiManager.removeDeviceInfo(strSSID);
        Log.d(TAG, "strSSID:" + strSSID);
        Intent intent = new Intent(ModifyWifiActivity.this, HomeActivity.class);
        // With CLEAR_TOP, an existing HomeActivity in the task is brought forward and the
        // activities above it are removed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
      }
    }
  };
}
