/*
 * Hosts the app's settings list. The activity installs a custom action bar with a back control and
 * puts a PreferenceFragment into the content area. The fragment's rows open the about screen, the
 * user agreement or privacy policy (type 1 or 2), or pass the saved model name and soft version to
 * UpgradePresenter. Because the fragment class is static, it reaches the activity's Context and
 * presenter through static fields set in onCreate and cleared in onDestroy. upgradeCameraFirm, the
 * UpgradeInterface callback this activity gives the presenter, stores update details in
 * CameraParameters and opens UpgradeVersionReadyActivity.
 */
package com.callario.actioncam.selnelor.dv.setting;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.actioncam.ralrovo.OldUi.setting.presenter.SSettingPresenter;
import com.callario.actioncam.ralrovo.upgrade.firm.Interface.UpgradeInterface;
import com.callario.actioncam.ralrovo.upgrade.firm.Model.UpgradeModel;
import com.callario.actioncam.ralrovo.upgrade.firm.Presenter.UpgradePresenter;
import com.callario.actioncam.ralrovo.upgrade.firm.Ui.UpgradeVersionReadyActivity;
import com.callario.xtugo.R;

public class SettingPreferActivity extends Activity implements UpgradeInterface {
    private static final String TAG = "PhonePreferActivity";
    /**
     * Static so the static SettingsFragment can use it. It points to the most recently created
     * activity until that activity's onDestroy.
     */
    private static Context mContext;
    private static UpgradePresenter upgradePresenter;
    private SSettingPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity passes itself both as the context and as the UpgradeInterface that receives
        // results.
        upgradePresenter = new UpgradePresenter(this, this);


        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);

            View view = LayoutInflater.from(this).inflate(R.layout.setting_actionbar, null);
            actionBar.setCustomView(view, lp);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setDisplayShowCustomEnabled(true);
        }

        mContext = this;
        findViewById(R.id.actionback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // No setContentView is called, because the fragment fills android.R.id.content, the
        // window's root content area.
        getFragmentManager().beginTransaction().replace(android.R.id.content,
                new SettingsFragment()).commit();
    }

    public static class SettingsFragment extends PreferenceFragment {
        private Preference aboutApp;
        private Preference setting_agreement;
        private Preference setting_privacy;
        private Preference FileDownloadSavePath;
        private Preference UpdateVersion;
        private CheckBoxPreference cbpSoundPrompt;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.settingpreferences);

            aboutApp = findPreference("about_app");
            // Each listener returns false, which leaves the click unconsumed, so the Preference's
            // default click handling still runs.
            aboutApp.setOnPreferenceClickListener(preference -> {
                Intent intent = new Intent(mContext, AboutClientActivity.class);
                startActivity(intent);
                return false;
            });

            setting_agreement = findPreference("setting_user_agreement");
            setting_agreement.setOnPreferenceClickListener(preference -> {
                Intent intent = new Intent(mContext, PrivacyAgreementActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                return false;
            });

            setting_privacy = findPreference("setting_privacy");
            setting_privacy.setOnPreferenceClickListener(preference -> {
                Intent intent = new Intent(mContext, PrivacyAgreementActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                return false;
            });
            UpdateVersion=findPreference("update_version");
            UpdateVersion.setOnPreferenceClickListener(preference -> {
                // Reads the model name and soft version saved in the "modelNameAndSoftVersion"
                // preferences file and hands them to the presenter.
                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("modelNameAndSoftVersion", Context.MODE_PRIVATE);
                String mCurrentModelName=sharedPreferences.getString("modelName","");
                String mCurrentSoftVersion=sharedPreferences.getString("softVersion","");
                boolean isAmbaSdkInit = sharedPreferences.getBoolean("isAmba", Boolean.parseBoolean(""));
                // upgradePresenter is the static field, so this uses the presenter of whichever
                // activity instance set it last.
                upgradePresenter.upgrade(mCurrentModelName,mCurrentSoftVersion);
                return false;
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the statics only if they still belong to this instance, so a late onDestroy of an
        // older instance does not wipe a newer one's references.
        if (mContext == this) {
            mContext = null;
            upgradePresenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void upgradeCameraFirm(UpgradeModel data) {
        Log.d(TAG, " upgradeCameraFirm  UpgradeModel="+data);

        SharedPreferences sharedPreferences = getSharedPreferences("modelNameAndSoftVersion", Context.MODE_PRIVATE);
        boolean isAmbaSdkInit = sharedPreferences.getBoolean("isAmba", Boolean.parseBoolean(""));

        // A null result returns without any change.
        if(data==null)
            return;

       // Either branch flags the camera for update and records the update file path and version
       // name in static CameraParameters fields before opening UpgradeVersionReadyActivity. The
       // Intent carries no extras, so those fields are how the details travel.
       if(isAmbaSdkInit) {
           CameraParameters.CurrentCameraNeedUpdate = true;
            CameraParameters.UpdateFirmSource = data.updateFilePath;
            CameraParameters.UpdateFirmVersionName = data.updateVersionName;
           startActivity(new Intent(this, UpgradeVersionReadyActivity.class));
       }else{
           CameraParameters.CurrentCameraNeedUpdate = true;
           CameraParameters.UpdateFirmVersionName = data.updateVersionName;
           CameraParameters.UpdateFirmSource = data.updateFilePath;
           startActivity(new Intent(this, UpgradeVersionReadyActivity.class));

       }
    }
}
