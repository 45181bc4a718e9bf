/*
 * Shows the camera's about screen: the app version, the camera firmware version and its date part,
 * two logo images and the size of the local cache, plus a button that clears that cache. initView
 * binds the annotated views and sets the toolbar. addData then fills those views, so it relies on
 * initView having run first. Each text comes from a different source: the package manager, the
 * stored camera info, or DataCleanManager. updateText hides any field whose value is null. The
 * clear-cache click is wired by the matching _ViewBinding class and refreshes the size label
 * afterwards.
 */
package com.callario.actioncam.ralrovo.OldUi.setting.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callario.BaseApplication;
import com.callario.actioncam.selnelor.dv.localimage.utils.ToastUtils;
import com.callario.actioncam.selnelor.dv.ui.data.ResultResIDUtils;
import com.callario.actioncam.ralrovo.base.CameraBaseActivity;
import com.callario.actioncam.ralrovo.util.CameraInforLocalDataUtils;
import com.callario.actioncam.ralrovo.util.DataCleanManager;
import com.callario.actioncam.ralrovo.util.SystemBarTintManager;
import com.callario.xtugo.R;

/**
 * Description: 关于相机界面
 */
public class SSCameraAboutActivity extends CameraBaseActivity {
    @BindView(R.id.ss_about_camera_tool)
    Toolbar ssAboutCameraTool;
    @BindView(R.id.ss_about_camera_logo_icon)
    ImageView ssAboutCameraLogoIcon;
    @BindView(R.id.ss_about_camera_logo_main)
    ImageView ssAboutCameraLogoMain;
    @BindView(R.id.ss_about_camera_app_version)
    TextView ssAboutCameraAppVersion;
    @BindView(R.id.ss_about_camera_fw_version)
    TextView ssAboutCameraFwVersion;
    @BindView(R.id.ss_about_camera_version_date)
    TextView ssAboutCameraVersionDate;
    @BindView(R.id.clear_cache_size)
    TextView clearCacheSize;

    /**
     * 打开相机关于界面
     *
     * @param context 上下文
     */
    public static void startSSCameraAboutActivity(Context context) {
        Intent intent = new Intent(context, SSCameraAboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarTintManager.initWindowBar(this);
    }

    @Override
    public int setContentRes() {
        return R.layout.activity_s_s_camera_about;
    }

    @Override
    public void initView() {
        // Binding fills every @BindView field, so it must come before setSupportActionBar; the
        // toolbar field is null until then.
        ButterKnife.bind(this);
        setSupportActionBar(ssAboutCameraTool);
    }

    @Override
    public void addData() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The up arrow's clicks arrive in onOptionsItemSelected as android.R.id.home, which
            // finishes the screen.
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(R.string.ss_about_camera);
        }

        // The icon resource is applied without a check, unlike the main logo below.
        ssAboutCameraLogoIcon.setImageResource(ResultResIDUtils.getInstance().resultID(5, 0));
        int resultID = ResultResIDUtils.getInstance().resultID(5, 1);
        // -1001 is handled as "no image": the main logo is then made INVISIBLE, so it keeps its
        // layout space instead of collapsing.
        if (resultID != -1001){
            ssAboutCameraLogoMain.setImageResource(resultID);
        }else{
            ssAboutCameraLogoMain.setVisibility(View.INVISIBLE);
        }
        // softversion is split at its last '.'. For example, "V1.2.345" splits at the last
        // dot into firmware "V1.2" and date part "345". With no dot, the whole value is shown as
        // firmware and the date is hidden; with no stored value, both are hidden.
        String softversion = CameraInforLocalDataUtils.getInstance().getCameraInfors() != null
                ? CameraInforLocalDataUtils.getInstance().getCameraInfors().getSoftversion() : null;
        int dot = softversion != null ? softversion.lastIndexOf(".") : -1;
        String fwVersion = dot >= 0 ? softversion.substring(0, dot) : softversion;
        String versionDate = dot >= 0 ? softversion.substring(dot + 1) : null;
        // Read through the application context, the same one the clear-cache click uses, so both
        // calls refer to the same cache.
        String cacheSize = DataCleanManager.getCacheSize(BaseApplication.getContext());
        updateText(getAppVersion(), ssAboutCameraAppVersion);
        updateText(fwVersion, ssAboutCameraFwVersion);
        updateText(versionDate, ssAboutCameraVersionDate);
        updateText(cacheSize, clearCacheSize);
    }

    /**
     * A null value hides the field instead of passing null to setText.
     */
    private void updateText(String data, TextView textView){
        if (data != null){
            textView.setText(data);
        }else{
            textView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns the part of versionName before the first '-'. For example, "2.3.1-release" gives
     * "2.3.1". With no '-', or with one at index 0, it returns null, so the app version field is
     * hidden. A NameNotFoundException also gives null.
     */
    private String getAppVersion() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionName = packageInfo.versionName;
            int i = versionName.indexOf("-");
            if (i > 0) {
                return versionName.substring(0, i);
            } else {
                return null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Every menu selection is reported as handled, but only the home item acts.
        return true;
    }

    @Override
    protected void onProgressCancelListener(DialogInterface dialog) {

    }

    /**
     * Wired through a debounced click listener in the _ViewBinding class.
     */
    @OnClick(R.id.clear_cache)
    public void onViewClicked() {
        DataCleanManager.clearIntExtCache(BaseApplication.getContext());
        ToastUtils.show(BaseApplication.getContext(), R.string.ss_clear_cache_success);
        // The size is read again after clearing, so the label shows the post-clear value rather
        // than the one computed in addData.
        updateText(DataCleanManager.getCacheSize(BaseApplication.getContext()), clearCacheSize);
    }
}
