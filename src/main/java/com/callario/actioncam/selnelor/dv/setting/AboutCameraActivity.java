/*
 * Shows the about screen for the connected camera. The screen holds a logo or a fallback name; the
 * chip, sensor, OS, hardware feature, firmware version, build date and app version; and a tap
 * target that opens the firmware upgrade. onCreate binds the views and sets the logos once.
 * onStart refills the text each time the screen comes to the front, reading firmware details from
 * the device attributes or, when CameraParameters.IsAmbaDevice is set, by splitting a locally
 * stored version string.
 */
package com.callario.actioncam.selnelor.dv.setting;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callario.G;
import com.callario.actioncam.selnelor.dv.biz.ToastManager;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParmeras;
import com.callario.actioncam.selnelor.dv.ui.data.ResultResIDUtils;
import com.callario.actioncam.selnelor.dv.updateapp.FirmwareInfo;
import com.callario.actioncam.selnelor.dv.updateapp.UpgradeFirmwareActivity;
import com.callario.actioncam.selnelor.dv.updateapp.UpgradeManager;
import com.callario.actioncam.ralrovo.util.CameraInforLocalDataUtils;
import com.callario.xtugo.R;

public class AboutCameraActivity extends Activity {
    @BindView(R.id.logo_icon_camera)
    ImageView logoIconCamera;
    @BindView(R.id.logo_main_camera)
    ImageView logoMainCamera;
    @BindView(R.id.about_camera_name)
    TextView aboutCameraName;

    private TextView
            textDeviceChip, textDeviceSensor, textDeviceOS,
            textFirmwareVersion, textBuildDate, textUpgradeFirmware;

    private TextView textHardwareFeature;
    private TextView textAppVersion;

    private FirmwareInfo firmwareInfo;

    /**
     * Opens the upgrade screen only when UpgradeManager reports at least one firmware matching the
     * current device attributes; a null or empty match shows a toast instead.
     */
    private final View.OnClickListener upgradeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String[] firmwares;

            firmwares = UpgradeManager.getMatchedFirmware(AboutCameraActivity.this, G.dv.deviceAttr);

            if (firmwares == null || firmwares.length == 0)
                ToastManager.displayToast(AboutCameraActivity.this, R.string.no_matched_firmware_found);
            else {
                Intent i = new Intent(AboutCameraActivity.this, UpgradeFirmwareActivity.class);
                startActivity(i);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_camera);
        // Binding must come before the logo fields are used below, because they are null until
        // then.
        ButterKnife.bind(this);
        ActionBar ab = getActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(false);
        }

        // findViews must run before the listener is attached, since it is what fills
        // textUpgradeFirmware.
        findViews();

        textUpgradeFirmware.setOnClickListener(upgradeListener);

        logoIconCamera.setImageResource(ResultResIDUtils.getInstance().resultID(5,0));
        int resultID = ResultResIDUtils.getInstance().resultID(5,1);

        // -1001 表示没有对应的图片，改为显示相机名称
        if(resultID != -1001){
            logoMainCamera.setImageResource(resultID);
        }else {
            logoMainCamera.setVisibility(View.GONE);
            aboutCameraName.setVisibility(View.VISIBLE);
            if (CameraParmeras.CURRENT_APP_TYPE == 4){
                aboutCameraName.setText("Supremo Conquest");
            }else if (CameraParmeras.CURRENT_APP_TYPE == 5){
                aboutCameraName.setText("CaddxFPV");
            }else {
                // Any other app type leaves the name view shown but empty.
                aboutCameraName.setText("");
            }

        }
    }

    @Override
    protected void onStart() {
        Log.d("dev_debug", "onStart: " + G.dv.deviceAttr.toString());
        if (!CameraParameters.IsAmbaDevice) {
            // A null FirmwareInfo leaves every text view unchanged, because setTextViews logs and
            // returns.
            firmwareInfo = FirmwareInfo.getInstanceFromDeviceAttr(G.dv.deviceAttr);
            setTextViews(firmwareInfo);
        }else {
            String softversion = CameraInforLocalDataUtils.getInstance().getCameraInfors().getSoftversion();
            // Splits at the last dot, so "2.1.7" gives version "2.1" and build "7". A string with
            // no dot becomes the whole version with an empty build, which makes setAmbaTextViews
            // write nothing.
            int lastDot = softversion.lastIndexOf(".");
            String firmwareversion = lastDot < 0 ? softversion : softversion.substring(0, lastDot);
            String builddata = lastDot < 0 ? "" : softversion.substring(lastDot + 1);
            setAmbaTextViews(firmwareversion,builddata);
        }



        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void findViews() {
        textDeviceChip = findViewById(R.id.textDeviceChip);
        textDeviceSensor = findViewById(R.id.textDeviceSensor);
        textDeviceOS = findViewById(R.id.textDeviceOS);
        textFirmwareVersion = findViewById(R.id.textFirmwareVersion);
        textBuildDate = findViewById(R.id.textBuildDate);
        textUpgradeFirmware = findViewById(R.id.textUpgradeFirmware);
        textHardwareFeature = findViewById(R.id.textHardwareFeature);
        textAppVersion = findViewById(R.id.textAppVer);
    }

    private void setAmbaTextViews(String firmwareVersion, String buildDate) {
        // Fills only the version, build and app version; chip, sensor, OS and hardware feature
        // keep their layout text. If either string is empty, nothing is set at all, the app
        // version included.
        if (textFirmwareVersion == null || textBuildDate == null || textAppVersion == null)
            return;
        if(TextUtils.isEmpty(firmwareVersion)|TextUtils.isEmpty(buildDate)){
            return;
        }
        textFirmwareVersion.setText(firmwareVersion);
        textBuildDate.setText(buildDate);

        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(this.getPackageName(), 0);
            String versionName = packageInfo.versionName;
            // The app version shown is versionName up to the first '-', so "3.4.1-beta" shows
            // "3.4.1". With no '-', or one at position 0, the label is left as it is.
            int index = versionName.indexOf('-');
            if (index > 0) {
                String appVer = versionName.substring(0, index);

                textAppVersion.setText(appVer);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }
    /**
     * Unlike the Amba path, this sets all six device fields from FirmwareInfo with no emptiness
     * check.
     */
    private void setTextViews(FirmwareInfo firmwareInfo) {
        if (firmwareInfo == null) {
            Log.d("dev_debug", "setTextViews: firmwareInfo null");
            return;
        }
        textDeviceChip.setText(firmwareInfo.chip);
        textDeviceSensor.setText(firmwareInfo.sensor);
        textDeviceOS.setText(firmwareInfo.OS);
        textHardwareFeature.setText(firmwareInfo.hardwareFeature);
        textFirmwareVersion.setText(firmwareInfo.firmwareVersion);
        textBuildDate.setText(firmwareInfo.buildDate);

        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(this.getPackageName(), 0);
            String versionName = packageInfo.versionName;
            // Uses the same app version rule as setAmbaTextViews.
            int index = versionName.indexOf('-');
            if (index > 0) {
                String appVer = versionName.substring(0, index);

                textAppVersion.setText(appVer);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
