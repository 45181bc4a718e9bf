/*
 * Shows and changes a bit rate in kbps through G.dv calls made on worker threads, with results
 * posted to a Handler that updates the label on the activity's thread. onCreate starts a read at
 * once. A button tap parses the edit field and sends the new value.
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

public class BitRateActivity extends Activity {

    private TextView textBitRate;
    private EditText editBitRate;
    private Button btnBitRate;

    private static final int MSG_GOT_BITRATE = 0x00;
    private static final int MSG_SET_OK = 0x01;
    private static final int MSG_SET_FAIL = 0x02;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bit_rate);
        textBitRate = this.findViewById(R.id.textBitRate);
        editBitRate = this.findViewById(R.id.editBitRate);
        btnBitRate = this.findViewById(R.id.btnBitRate);

        btnBitRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = editBitRate.getText().toString();
                // Empty input only sets a hint and sends nothing.
                if (str == null || str.isEmpty()) {
                    editBitRate.setHint("请输入数字");
                    return;
                }
                int bitRate;
                try {
                    // Text that is not a valid int, e.g. "12a" or "99999999999", lands in the
                    // catch and stops here.
                    bitRate = Integer.parseInt(str);
                } catch (Exception e) {
                    editBitRate.setHint("输入数字不合法");
                    return;
                }
                new Thread() {
                    @Override
                    public void run() {
                        // The device call runs off the main thread, and a return of 0 is treated
                        // as success. The requested value rides in arg1, so the label shows it
                        // without a second read.
                        Message message = handler.obtainMessage();
                        if (G.dv.setBitRate(bitRate) == 0) {
                            message.what = MSG_SET_OK;
                            message.arg1 = bitRate;
                            handler.sendMessage(message);
                        } else {
                            message.what = MSG_SET_FAIL;
                            handler.sendMessage(message);
                        }
                    }
                }.start();
            }
        });

        new Thread() {
            @Override
            public void run() {
                int bitRate = G.dv.getBitRate();
                // Only a positive reading is posted. A reading of 0 or below leaves the label as
                // the layout set it.
                if (bitRate > 0) {
                    Message message = handler.obtainMessage();
                    message.what = MSG_GOT_BITRATE;
                    message.arg1 = bitRate;
                    handler.sendMessage(message);

                }
            }
        }.start();
    }

    /**
     * Created during field initialisation on the activity's thread, so the worker threads reach
     * the views only through this handler.
     */
    private final Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SET_OK:
                // Both success paths render arg1 the same way, e.g. 4000 becomes "4000 kbps".
                case MSG_GOT_BITRATE:
                    String str = msg.arg1 + " kbps";
                    textBitRate.setText(str);
                    break;
                case MSG_SET_FAIL:
                    ToastManager.displayToast(BitRateActivity.this, R.string.operation_failed);
                default:
                    break;
            }
            super.handleMessage(msg);
        }

    };

}
