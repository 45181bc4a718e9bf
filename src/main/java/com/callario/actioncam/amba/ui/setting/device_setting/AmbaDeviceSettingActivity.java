/*
 * Shows the camera's device settings as a list and lets the user change them through pick-one
 * dialogs, switches or dedicated actions. onCreate inflates the screen; addData shows a progress
 * dialog, creates the presenter and asks it for the system settings, and leaves the page through
 * exitCameraPage if that fails. initRecycleView binds the list to the given rows and the option
 * lists in secondMenuItem. A row tap records currentClickItemName and blocks further taps through
 * isSettingMenuItem, and notifyData later writes the new value into the matching row and lifts the
 * block.
 */
package com.callario.actioncam.amba.ui.setting.device_setting;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callario.actioncam.amba.base.IjkBaseActivity;
import com.callario.actioncam.amba.socket.AmbaRequestCallback;
import com.callario.actioncam.amba.ui.LanguageUtil;
import com.callario.actioncam.amba.ui.setting.AmbaSettingUtil;
import com.callario.actioncam.selnelor.dv.setting.AboutCameraActivity;
import com.callario.actioncam.selnelor.dv.ui.model.SettingItemModel;
import com.callario.xtugo.R;

import java.util.ArrayList;
import java.util.HashMap;

public class AmbaDeviceSettingActivity extends IjkBaseActivity {

    ImageView icBack;
    TextView modeSetTv;
    TextView deviceSetTv;
    RecyclerView recyModel;
    private AmbaDeviceSettingAdapter ambaDeviceSettingAdapter;
    private AmbaDeviceSettingPresenter ambaDeviceSettingPresenter;
    /**
     * Raw name of the row whose change is in progress; notifyData looks the row up by it and then
     * clears it.
     */
    private String currentClickItemName = null;
    /**
     * True while a row's change is in progress, so a second tap is ignored; each early exit and
     * notifyData set it back to false.
     */
    public boolean isSettingMenuItem = false;
    public LinearLayoutManager layoutManager;
    /**
     * First visible row, saved when a new value is chosen and scrolled back to after the request
     * succeeds.
     */
    public int curFirstPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amba_device_setting);
        initView();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Replaces the presenter when the activity comes back to the front and points the Wi-Fi
        // disconnect listener at the new one.
        ambaDeviceSettingPresenter = new AmbaDeviceSettingPresenter(this);

        setWifiDisconnectListener(() -> ambaDeviceSettingPresenter.disconnect());
    }

    private void initView() {
        icBack = findViewById(R.id.ic_back);
        modeSetTv = findViewById(R.id.mode_set_tv);
        recyModel = findViewById(R.id.amba_system_recy_model);
        deviceSetTv = findViewById(R.id.device_set_tv);

        icBack.setOnClickListener(v -> finish());

        modeSetTv.setText(getString(R.string.device_set));

        deviceSetTv.setVisibility(View.INVISIBLE);

        addData();
    }

    /**
     * Finds the row named by currentClickItemName and stores currentValue raw and localized. If
     * the presenter's list is null or empty it returns before clearing anything, so
     * isSettingMenuItem stays true. If no row matches, including when the name is null, only the
     * flag and the name are cleared. Switch rows (type 3) are updated without refreshing the
     * adapter.
     */
    public void notifyData(String currentValue) {

        Log.d("yunqi_debug", "notifyData: " + currentClickItemName);
        if (null == ambaDeviceSettingPresenter.settingItemModels
                || ambaDeviceSettingPresenter.settingItemModels.size() == 0) {
            Log.e("yunqi_debug", "notifyData: settingItemModels is null");
            return;
        }
        for (SettingItemModel settingItemModel : ambaDeviceSettingPresenter.settingItemModels) {
            if (settingItemModel.getItemName().equals(currentClickItemName)) {
                settingItemModel.setOutValue(LanguageUtil.getInstance().replaceLocaleString(currentValue));
                settingItemModel.setCurrentValue(currentValue);
                if (settingItemModel.getType() != 3) {
                    ambaDeviceSettingAdapter.notifyDataSetChanged();
                }

                break;
            }

        }
        isSettingMenuItem = false;
        currentClickItemName = null;
    }

    public void initRecycleView(ArrayList<SettingItemModel> settingItemModels, HashMap<String, String[]> secondMenuItem) {

        layoutManager = new LinearLayoutManager(
                this, LinearLayoutManager.VERTICAL, false);
        recyModel.setLayoutManager(layoutManager);

        ambaDeviceSettingAdapter = new AmbaDeviceSettingAdapter(this, settingItemModels);

        recyModel.setAdapter(ambaDeviceSettingAdapter);

        // Taps are ignored while another change is pending. Each path that sends no new value
        // clears the flag itself, but after a new value is sent the flag stays true until
        // notifyData runs.
        ambaDeviceSettingAdapter.setOnItemClickListener(position -> {
            if (isSettingMenuItem) return;
            isSettingMenuItem = true;
            String[] strings = secondMenuItem.get(settingItemModels.get(position).getItemName());
            String currentValue = settingItemModels.get(position).getCurrentValue();

            currentClickItemName = settingItemModels.get(position).getItemName();

            // Rows with no option list or no current value are ignored, and the flag is cleared so
            // later taps still work.
            if ((strings == null) | (currentValue == null)) {
                isSettingMenuItem = false;
                return;
            }

            // The dialog shows the localized texts while strings keeps the raw values in the same
            // order, so the picked valueIndex maps straight back to the raw value given to the
            // presenter.
            String[] strings_out = new String[strings.length];
            String currentValue_out = LanguageUtil.getInstance().replaceLocaleString(currentValue);
            for (int i = 0; i < strings.length; i++) {
                strings_out[i] = LanguageUtil.getInstance().replaceLocaleString(strings[i]);
            }

            // Five names skip the list: WiFi asks the presenter for the Wi-Fi settings, Time Set,
            // Factory Reset and Format SD go to showDeviceDialog with codes 1, 2 and 3, and
            // Information opens AboutCameraActivity. On these paths currentClickItemName stays set
            // and only the flag is cleared.
            if (currentClickItemName.equals("WiFi")) {
                ambaDeviceSettingPresenter.getWifiSetting(new AmbaRequestCallback() {
                    @Override
                    public void success() {

                    }

                    @Override
                    public void failure() {

                    }
                });
                isSettingMenuItem = false;
                return;
            }

            if (currentClickItemName.equals("Time Set")) {
                ambaDeviceSettingPresenter.showDeviceDialog(1, currentClickItemName);
                isSettingMenuItem = false;
                return;
            }

            if (currentClickItemName.equals("Factory Reset")) {
                ambaDeviceSettingPresenter.showDeviceDialog(2, currentClickItemName);

                isSettingMenuItem = false;
                return;
            }

            if (currentClickItemName.equals("Format SD")) {
                ambaDeviceSettingPresenter.showDeviceDialog(3, currentClickItemName);

                isSettingMenuItem = false;
                return;
            }

            if (currentClickItemName.equals("Information")) {
                startActivity(new Intent(this, AboutCameraActivity.class));
                isSettingMenuItem = false;
                return;
            }

            new AmbaSettingUtil().showSelectItemDialog(this, strings_out, getString(R.string.device_set), currentValue_out, (parent, view, valueIndex, id) -> {
                // Choosing the value the row already has sends nothing and clears the flag; the
                // comparison uses raw values, not the localized texts.
                if (currentValue.equals(strings[valueIndex])) {
                    isSettingMenuItem = false;
                    return;
                }

                if (layoutManager != null) {
                    curFirstPosition = layoutManager.findFirstVisibleItemPosition();
                }

                ambaDeviceSettingPresenter.setCurParameter(currentClickItemName, strings[valueIndex], new AmbaRequestCallback() {
                    @Override
                    public void success() {

                        if (layoutManager != null) {
                            // The scroll touches the view, so it is posted with runOnUiThread
                            // whatever thread success is called on.
                            runOnUiThread(() -> layoutManager.scrollToPositionWithOffset(curFirstPosition, 0));
                        }
                    }

                    @Override
                    public void failure() {

                    }
                });

            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancel clears the flag and closes the dialog itself, because the dialog's
                    // buttons do not dismiss it on their own.
                    isSettingMenuItem = false;
                    dialog.dismiss();
                }
            }, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Back or an outside touch also clears the flag; the dismiss that follows an
                    // item pick does not reach this listener.
                    isSettingMenuItem = false;
                }
            });
        });

        // Switch changes do not check the isSettingMenuItem flag. They set currentClickItemName so
        // notifyData updates this row, and send a value only when it differs from the current one:
        // a row holding OFF that is switched on sends ON.
        ambaDeviceSettingAdapter.setOnItemSwitchChangeListener((position, isChecked) -> {

            currentClickItemName = settingItemModels.get(position).getItemName();

            String select = "";
            if (isChecked) {
                select = "ON";
            } else {
                select = "OFF";
            }

            if (!settingItemModels.get(position).getCurrentValue().equals(select)) {

                ambaDeviceSettingPresenter.setCurParameter(currentClickItemName, isChecked ? "ON" : "OFF", new AmbaRequestCallback() {
                    @Override
                    public void success() {

                    }

                    @Override
                    public void failure() {

                    }
                });
            }
        });

    }

    private void addData() {

        Log.d("yunqi_debug", "addData: device setting");

        showProgressDialog();
        ambaDeviceSettingPresenter = new AmbaDeviceSettingPresenter(this);

        setWifiDisconnectListener(() -> ambaDeviceSettingPresenter.disconnect());

        ambaDeviceSettingPresenter.getSystemSetting(new AmbaRequestCallback() {

            @Override
            public void success() {

            }

            @Override
            public void failure() {

                // When the settings cannot be loaded, the page is left through exitCameraPage and
                // handed the presenter.
                exitCameraPage("getSystemSetting error", ambaDeviceSettingPresenter);
                Log.d("yunqi_debug", "onFailure: getSystemSetting");
            }
        });
    }

    private ProgressDialog dialog;

    /**
     * The progress dialog is created on the first call, cannot be cancelled by the user, and is
     * reused for every later show and hide.
     */
    public void showProgressDialog(boolean isShow) {

        if (dialog == null) {

            dialog = new ProgressDialog(this, R.style.ProgressDialogStyle);
            dialog.setCancelable(false);
        }
        if (isShow) {
            dialog.show();
        } else {
            dialog.dismiss();
        }
    }
}
