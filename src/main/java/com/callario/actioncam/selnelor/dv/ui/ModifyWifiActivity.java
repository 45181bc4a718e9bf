/*
 * Lets the user rename the device's Wi-Fi network and change its password, starting from the SSID
 * the phone is connected to now. Apply hands the values to a background thread, which sends them
 * and then posts a message. The main-thread handler then clears the last connected device's saved
 * configuration and record. It returns to HomeActivity, clearing the screens above it.
 */
package com.callario.actioncam.selnelor.dv.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.callario.G;
import com.callario.HomeActivity;
import com.callario.actioncam.selnelor.dv.biz.HiWifiManager;
import com.callario.xtugo.R;

public class ModifyWifiActivity extends Activity {

	private static final String TAG = "ModifyWifiActivity";
	private static final int MSG_MODIFY_RESULT = 0;

	private EditText etSSID;
	private EditText etPassword;
	private Button btnApply;
	private Button btnCancel;
	private TextView txtWifiStart;
	private String ssid;
	private String pwd;

	/**
	 * The ssid and pwd fields are written on the main thread before start(), so the thread sees
	 * them. The setter's result is not checked, so the handler runs the same way whatever it
	 * returns.
	 */
	private Thread threadModifyWifi = new Thread() {
		@Override
		public void run() {
			G.dv.setWifiSsidPassword(ssid, pwd);
			handler.sendEmptyMessage(MSG_MODIFY_RESULT);
		}
	};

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

		WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		// getSSID wraps the name in double quotes, so the quoted name "Cam_01" becomes Cam_01.
		etSSID.setText(wifiInfo.getSSID().replace("\"", ""));

		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		btnApply.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ssid = etSSID.getText().toString().trim();
				pwd = etPassword.getText().toString();
				// A password shorter than 8 characters does nothing and shows no message. The
				// isAlive check keeps a second tap from starting the thread while it runs.
				if (pwd.length() >= 8) {
					if (!threadModifyWifi.isAlive()) {
						threadModifyWifi.start();
					}
				}
			}
		});

		// Apply is disabled whenever the field is edited to empty and enabled when it has text.
		// The initial SSID was set before this watcher was added, so it does not trigger it.
		etSSID.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				btnApply.setEnabled(s.length() > 0);
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();

	}
	private final Handler handler = new Handler(Looper.myLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_MODIFY_RESULT:

				HiWifiManager mHiWifiManager = new HiWifiManager(ModifyWifiActivity.this);
				String strSSID = mHiWifiManager.getLastConnectDeviceInfo();
				mHiWifiManager.clearConfigure(strSSID);
				mHiWifiManager.removeDeviceInfo(strSSID);
				Log.d(TAG, "strSSID:" + strSSID);

				Intent homePage = new Intent(ModifyWifiActivity.this, HomeActivity.class);
				homePage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(homePage);
				finish();
				break;
			}
		}
	};
}
