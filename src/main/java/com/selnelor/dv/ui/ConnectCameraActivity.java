/*
 * Walks the user through connecting to a camera over Wi-Fi in three steps held in CurrentPage.
 * Page 0 shows the camera, page 1 asks to turn on the camera's Wi-Fi, and page 2 asks to choose
 * the network and shows a password hint. The button moves forward, and on page 2 it opens the
 * system Wi-Fi settings. The back key moves one page back, or on page 0 closes the screen and
 * posts MessageEventModel(3) on EventBus. An "UpdateUI" broadcast records the link state in
 * NeedUpdate, and the next onResume, for example on return from settings, switches to a finish
 * screen whose button closes and posts the same event.
 */
package com.selnelor.dv.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callario.xtugo.R;
import com.callario.actioncam.selnelor.dv.ui.model.CameraInfor;
import com.callario.actioncam.selnelor.dv.ui.model.MessageEventModel;
import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;

public class ConnectCameraActivity extends AppCompatActivity {


    @BindView(R.id.camera_name)
    TextView cameraName;
    @BindView(R.id.camera_img_tan)
    ImageView cameraImgTan;
    @BindView(R.id.connect_camera_btn)
    Button connectCameraBtn;
    @BindView(R.id.camera_name_psd)
    TextView cameraNamePsd;
    @BindView(R.id.ic_back)
    ImageView icBack;
    @BindView(R.id.center_logo)
    ImageView centerLogo;
    @BindView(R.id.iv_save)
    ImageView ivSave;
    @BindView(R.id.camera_img)
    ImageView cameraImg;
    @BindView(R.id.tips_no_connect)
    TextView tipsNoConnect;
    private String CameraName;
    /**
     * 0, 1 and 2 are the guide pages; onResume sets -1 once a connection has been reported.
     */
    private int CurrentPage = 0;
    private CameraInfor infor;
    private MyReceiver receiver;
    /**
     * Written by MyReceiver and read only in onResume, so a change shows the next time the screen
     * resumes.
     */
    private boolean NeedUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_camera);
        // Binding must come first because initTitleBar and initView use the bound views.
        ButterKnife.bind(this);
        initTitleBar();
        // Must run before initView, which reads CameraName; a missing "camerainfor" extra leaves
        // infor null and fails here.
        getData();
        initView();
        register();
    }

    private void getData() {
        infor = getIntent().getParcelableExtra("camerainfor");
        CameraName = infor.getCameraName();
    }

    private void initTitleBar() {
        icBack.setVisibility(View.VISIBLE);
        icBack.setImageResource(R.drawable.icon_back);
        icBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                Log.d("45643213213", "onKeyDown:  --------------------   发消息");
                EventBus.getDefault().post(new MessageEventModel(3));
            }
        });
        ivSave.setVisibility(View.INVISIBLE);
    }

    private void initView() {
        // Chooses the picture by substring in the order X1, X2, S1, so a name with both "X1" and
        // "S1" gets the X1 image. A name matching none keeps the layout's image.
        if (CameraName.contains("X1")) {
            cameraImg.setImageResource(R.drawable.icon_xtux1);
        } else if (CameraName.contains("X2")) {
            cameraImg.setImageResource(R.drawable.icon_xtux2);
        } else if (CameraName.contains("S1")) {
            cameraImg.setImageResource(R.drawable.s1_shuoming1);
        }
        cameraName.setText(infor.getCameraName());
        connectCameraBtn.setText(R.string.next);
        tipsNoConnect.setText(R.string.no_connect_camera);
        cameraNamePsd.setVisibility(View.GONE);
        cameraImgTan.setVisibility(View.VISIBLE);
        connectCameraBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Page 0 to 1: shows the open-Wi-Fi instruction with the model's matching picture.
                if (CurrentPage == 0) {
                    CurrentPage = 1;
                    cameraImgTan.setVisibility(View.VISIBLE);
                    tipsNoConnect.setVisibility(View.VISIBLE);
                    cameraName.setText(R.string.open_wifi);
                    if (CameraName.contains("X1")) {
                        cameraImg.setImageResource(R.drawable.picture_camera_b_open_wifi_x1);
                    } else if (CameraName.contains("X2")) {
                        cameraImg.setImageResource(R.drawable.picture_camera_b_open_wifi);
                    } else if (CameraName.contains("S1")) {
                        cameraImg.setImageResource(R.drawable.s1_shuoming2);
                    }
                    connectCameraBtn.setText(R.string.next);
                    cameraNamePsd.setVisibility(View.GONE);
                } else if (CurrentPage == 1) {
                    // Page 1 to 2: hides the warning, shows the network picker picture, and
                    // relabels the button as connect.
                    CurrentPage = 2;
                    tipsNoConnect.setVisibility(View.INVISIBLE);
                    cameraImgTan.setVisibility(View.INVISIBLE);
                    cameraName.setText(R.string.select_wifi);
                    cameraImg.setImageResource(R.drawable.picture_camera_link_wifi);
                    connectCameraBtn.setText(R.string.connect_camera);
                    cameraNamePsd.setVisibility(View.VISIBLE);
                    cameraNamePsd.setText(R.string.exp_psd);
                } else {
                    // Reached on page 2; the page is not advanced, so each further press reopens
                    // the Wi-Fi settings.
                    OpenWIFI();
                }
            }
        });
    }

    private void OpenWIFI() {
        Intent WIFIOn = new Intent(Settings.ACTION_WIFI_SETTINGS);
        startActivity(WIFIOn);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on page 0 leaves the guide and notifies listeners with event code 3.
        if (CurrentPage == 0) {
            CurrentPage = 0;
            finish();
            Log.d("45643213213", "onKeyDown:  --------------------   发消息");
            EventBus.getDefault().post(new MessageEventModel(3));
        } else if (CurrentPage == 1) {
            CurrentPage = 0;
            cameraImgTan.setVisibility(View.VISIBLE);
            cameraName.setText(infor.getCameraName());
            tipsNoConnect.setVisibility(View.VISIBLE);
            if (CameraName.contains("X1")) {
                cameraImg.setImageResource(R.drawable.icon_xtux1);
            } else if (CameraName.contains("X2")) {
                cameraImg.setImageResource(R.drawable.icon_xtux2);
            } else if (CameraName.contains("S1")) {
                cameraImg.setImageResource(R.drawable.s1_shuoming1);
            }
            connectCameraBtn.setText(R.string.next);
            cameraNamePsd.setVisibility(View.GONE);
        } else if (CurrentPage == 2) {
            CurrentPage = 1;
            cameraName.setText(R.string.open_wifi);
            tipsNoConnect.setVisibility(View.VISIBLE);
            cameraImgTan.setVisibility(View.VISIBLE);
            if (CameraName.contains("X1")) {
                cameraImg.setImageResource(R.drawable.picture_camera_b_open_wifi_x1);
            } else if (CameraName.contains("X2")) {
                cameraImg.setImageResource(R.drawable.picture_camera_b_open_wifi);
            } else if (CameraName.contains("S1")) {
                cameraImg.setImageResource(R.drawable.s1_shuoming2);
            }
            connectCameraBtn.setText(R.string.next);
            cameraNamePsd.setVisibility(View.GONE);
        }
        // True is returned for every key, so each key press is treated as handled here; on page -1
        // none of the branches match and back does nothing.
        return true;
    }

    private void register() {
        receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("UpdateUI");
        // Registered in onCreate and unregistered in onDestroy, so the broadcast is still received
        // while the settings screen covers this one.
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Stays true after one connected broadcast until a later one reports false.
        if (NeedUpdate) {
            CurrentPage = -1;
            icBack.setVisibility(View.INVISIBLE);
            // The finish screen takes its picture from CameraInfor instead of matching the name.
            cameraImg.setImageResource(infor.getCameraImageID());
            cameraName.setText(infor.getCameraName());
            connectCameraBtn.setText(R.string.finish);
            tipsNoConnect.setVisibility(View.VISIBLE);
            cameraImgTan.setVisibility(View.VISIBLE);
            cameraImgTan.setImageResource(R.drawable.icon_tick);
            tipsNoConnect.setText(R.string.connected_camera);
            // Replaces the step listener, so the guide pages can no longer be reached from this
            // screen.
            connectCameraBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    Log.d("45643213213", "onKeyDown:  --------------------   发消息");
                    EventBus.getDefault().post(new MessageEventModel(3));

                }
            });
        }
    }

    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the extra counts as disconnected.
            boolean isConnected = intent.getBooleanExtra("isConnected", false);
            if (isConnected) {
                NeedUpdate = true;
            } else {
                NeedUpdate = false;
            }
        }
    }
}
