/*
 * Shows the camera firmware version waiting to be sent and lets the user send it or cancel.
 * onCreate builds the version text from CameraParameters and starts a background thread for two
 * calls on G.dv. The send button starts UpgradeSendFirmActivity. When the Wi-Fi remote IP is not
 * the fixed expected address and the active case is not an IcatchCase, it shows a toast and opens
 * Wi-Fi settings instead.
 */
package com.callario.actioncam.ralrovo.upgrade.firm.Ui;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callario.G;
import com.callario.actioncam.selnelor.dv.localimage.utils.ToastUtils;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.actioncam.selnelor.dv.wifi.WifiUtils;
import com.callario.xtugo.R;

import java.util.Locale;

import m.mifan.acase.core.CaseManager;
import m.mifan.acase.icatch.IcatchCase;

public class UpgradeVersionReadyActivity extends AppCompatActivity {

    @BindView(R.id.ic_back)
    ImageView icBack;
    @BindView(R.id.center_logo)
    ImageView centerLogo;
    @BindView(R.id.iv_enter_select_all)
    ImageView ivSave;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.center_point)
    View centerPoint;
    @BindView(R.id.update_firm_version_text)
    TextView updateFirmVersionText;
    @BindView(R.id.send_firm)
    Button sendFirm;
    @BindView(R.id.send_firm_cancel)
    Button sendFirmCancel;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_version_ready_activity);
        ButterKnife.bind(this);
        // Chinese locales put the version name before the version label. Other locales put the
        // label first. Both start with check_newest_cam_firm and a line break.
        if (Locale.getDefault().getLanguage().equals("zh")){
            updateFirmVersionText.setText(getResources().getString(R.string.check_newest_cam_firm)+"\r\n"+CameraParameters.UpdateFirmVersionName+" "+getResources().getString(R.string.version_name));
        }else {
            updateFirmVersionText.setText(getResources().getString(R.string.check_newest_cam_firm)+"\r\n"+getResources().getString(R.string.version_name)+" "+CameraParameters.UpdateFirmVersionName);
        }

        // Runs the two G.dv calls off the main thread. Nothing in this class reads their results.
        new Thread(){
            @Override
            public void run() {
                super.run();
                G.dv.getSdCardInfo();
                G.dv.getBatteryInfo();
            }
        }.start();

    }

    @OnClick({R.id.send_firm, R.id.send_firm_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_firm:
               // An IcatchCase skips the address check. Any other case needs the fixed remote IP
               // or it goes to Wi-Fi settings. This screen is never finished here, so it stays
               // below whichever screen opens.
               if (!WifiUtils.getInstance(UpgradeVersionReadyActivity.this).getWifiRemoteIp().equals("192.168.0.1")&&
                   !(CaseManager.INSTANCE.getActiveCase() instanceof IcatchCase)){
                    ToastUtils.show(UpgradeVersionReadyActivity.this,getString(R.string.connect_camera_network));

                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                }else {
                    startActivity(new Intent(this,UpgradeSendFirmActivity.class));
                }
                break;
            case R.id.send_firm_cancel:
                // Cancel only closes this screen. Nothing has been sent yet.
                finish();
                break;
        }
    }
}
