/*
 * Reads and changes the camera's Wi-Fi channel. onCreate starts a background thread that fetches
 * the current channel through G.dv, and each button press parses the typed number and sends it on
 * another thread. Both threads report back only through the handler's messages. The handler runs
 * on the main thread and either updates the channel label or shows a failure toast.
 */
package com.selnelor.dv.setting;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.callario.xtugo.R;
import com.selnelor.dv.biz.G;
import com.selnelor.dv.biz.ToastManager;

/**
 * wifi通道选择
 */
public class WifiChannelActivity extends Activity {
    private static final int MSG_GOT_WIFI_CHANNEL = 0;
    private static final int MSG_SET_OK = 1;
    private static final int MSG_SET_FAIL = 2;

    private TextView textWifiChannel;
    private EditText editWifiChannel;
    private Button btnSetWifiChannel;

    /**
     * The no-argument Handler binds to the looper of the thread that creates it, here the main
     * thread during construction, so handleMessage may touch views.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // A successful read and a successful set both carry the channel in arg1 and show
                // it the same way.
                case MSG_GOT_WIFI_CHANNEL:
                case MSG_SET_OK:
                    String txt = "" + msg.arg1;
                    textWifiChannel.setText(txt);
                    break;
                case MSG_SET_FAIL:
                    ToastManager.displayToast(WifiChannelActivity.this, R.string.operation_failed);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_channel);
        textWifiChannel = findViewById(R.id.textWifiChannel);
        editWifiChannel = findViewById(R.id.editWifiChannel);
        btnSetWifiChannel = findViewById(R.id.btnSetWifiChannel);

        btnSetWifiChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String txt = editWifiChannel.getText().toString();
                // Empty input sends nothing; the hint appears because the field is empty.
                if (txt == null || txt.isEmpty()) {
                    editWifiChannel.setHint("请输入数字");
                    return;
                }

                final int channel;
                try {
                    // parseInt throws on text like "12a" or on values beyond the int range, and
                    // the press then ends without contacting the camera.
                    channel = Integer.parseInt(txt);
                } catch (Exception e) {
                    editWifiChannel.setHint("输入数字不合法");
                    return;
                }

                // The camera call runs off the main thread; its result returns only through a
                // handler message.
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        Message messageBack = handler.obtainMessage();
                        int ret = G.dv.setWifiChannel(channel);
                        // Zero counts as success. Only then is the requested channel echoed in
                        // arg1, so the label shows it without a fresh read.
                        if (ret == 0) {
                            messageBack.what = MSG_SET_OK;
                            messageBack.arg1 = channel;
                            handler.sendMessage(messageBack);
                        } else {
                            messageBack.what = MSG_SET_FAIL;
                            handler.sendMessage(messageBack);
                        }
                    }
                };
                thread.start();
            }
        });

        Thread thread = new Thread() {
            @Override
            public void run() {
                int ret = G.dv.getWifiChannel();
                // Only a positive result is posted; zero or a negative value leaves the label as
                // the layout set it.
                if (ret > 0) {
                    Message messageBack = handler.obtainMessage();
                    messageBack.what = MSG_GOT_WIFI_CHANNEL;
                    messageBack.arg1 = ret;
                    handler.sendMessage(messageBack);
                }
            }
        };
        thread.start();

    }
}
