/*
 * Shows the device's Wi-Fi channel and lets the user set a new one. The first read and each write
 * run on a new background thread and report back through a Message to a main-thread handler, and
 * only that handler touches the views. A read and a successful write share one display path, with
 * the channel carried in arg1.
 */
package com.callario.actioncam.selnelor.dv.setting;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.callario.G;
import com.callario.actioncam.selnelor.dv.biz.ToastManager;
import com.callario.xtugo.R;

public class WifiChannelActivity extends Activity {

	private static final int MSG_GOT_WIFI_CHANNEL = 0;
	private static final int MSG_SET_OK = 1;
	private static final int MSG_SET_FAIL = 2;
	private TextView textWifiChannel;
	private EditText editWifiChannel;
	private Button btnSetWifiChannel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wifi_channel);
		textWifiChannel = findViewById(R.id.textWifiChannel);
		editWifiChannel = findViewById(R.id.editWifiChannel);
		btnSetWifiChannel = findViewById(R.id.btnSetWifiChannel);
		btnSetWifiChannel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String strChannel = editWifiChannel.getText().toString();
				if (strChannel != null && !strChannel.isEmpty()) {
					final int channel;
					try {
						// Non-numeric text such as "abc" makes this throw, so the hint is set and
						// nothing is sent.
						channel = Integer.parseInt(strChannel);
					} catch (Exception e) {
						editWifiChannel.setHint("输入数字不合法");
						return;
					}
					new Thread() {
						@Override
						public void run() {
							final Message message = handler.obtainMessage();
							// A return of 0 counts as success. For input "6" the OK message
							// carries arg1 = 6, and the handler shows it as "6".
							if (G.dv.setWifiChannel(channel) == 0) {
								message.what = MSG_SET_OK;
								message.arg1 = channel;
								handler.sendMessage(message);
							} else {
								message.what = MSG_SET_FAIL;
								handler.sendMessage(message);
							}
						}
					}.start();
				} else {
					editWifiChannel.setHint("请输入数字");
				}
			}
		});
		new Thread() {
			@Override
			public void run() {
				int ret = G.dv.getWifiChannel();
				// Only positive results are posted. Zero or a negative value leaves the label as
				// the layout set it.
				if (ret > 0) {
					final Message message = handler.obtainMessage();
					message.what = MSG_GOT_WIFI_CHANNEL;
					message.arg1 = ret;
					handler.sendMessage(message);
				}
			}
		}.start();
	}

	/**
	 * Field initializers run while the framework builds the activity on the main thread. This
	 * handler therefore handles messages there and may update views for the worker threads.
	 */
	private final Handler handler = new Handler(Looper.myLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_SET_OK:
			case MSG_GOT_WIFI_CHANNEL:
				String strChannel = msg.arg1 + "";
				textWifiChannel.setText(strChannel);
				break;
			case MSG_SET_FAIL:
				ToastManager.displayToast(WifiChannelActivity.this, R.string.operation_failed);
				break;
			}
			super.handleMessage(msg);
		}
	};

}
