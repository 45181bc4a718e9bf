/*
 * Lists the camera's "System" settings in a RecyclerView and sends taps and switch toggles to
 * SSettingPresenter. The presenter replies through the ISSetting callbacks here. addData creates
 * the presenter with the open preview activity and calls requestList. getPrimaryMenuItemSuccess
 * then refills the shared item list. Tapping a select item fetches its options and shows them in a
 * list dialog. A chosen value goes to setCurParam, and a "Success" reply reloads the whole list.
 * The base class's progress indicator covers loading and setting values. A separate local
 * ProgressDialog covers SD formatting.
 */
package com.callario.actioncam.ralrovo.OldUi.setting.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callario.BaseApplication;
import com.callario.actioncam.ralrovo.Interface.ISSetting;
import com.callario.actioncam.ralrovo.OldUi.preview.ui.activity.ActionCameraPreviewActivity;
import com.callario.actioncam.ralrovo.OldUi.setting.event.FlipMessageEvent;
import com.callario.actioncam.ralrovo.OldUi.setting.presenter.SSettingPresenter;
import com.callario.actioncam.ralrovo.OldUi.setting.ui.adapter.SettingRecycleAdapter;
import com.callario.actioncam.ralrovo.base.CameraBaseActivity;
import com.callario.actioncam.ralrovo.bean.SSListDialogRecycleItemBean;
import com.callario.actioncam.ralrovo.bean.SSWiFiInfo;
import com.callario.actioncam.ralrovo.bean.SSecondItemBean;
import com.callario.actioncam.ralrovo.bean.SSettingItemBean;
import com.callario.actioncam.ralrovo.data.SSFileUtils;
import com.callario.actioncam.ralrovo.util.CameraInforLocalDataUtils;
import com.callario.actioncam.ralrovo.util.DataCleanManager;
import com.callario.actioncam.ralrovo.util.HttpRequestUtils;
import com.callario.actioncam.ralrovo.util.SystemBarTintManager;
import com.callario.actioncam.ralrovo.widget.SSDialog;
import com.callario.xtugo.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SSDeviceSettingActivity extends CameraBaseActivity implements ISSetting {
    /**
     * Only items with these exact names stay as toggles; formatList turns any other SWITCH item
     * into a SELECT item.
     */
    private static final String[] supportSwitchType = new String[]{
            "Inversion Mode", "Date Stamp",
            "Brand Stamp", "Key Tone", "Cap Tone",
            "Power Tone", "Remote Control", "Face Detection",
            "Grid", "Auto Sync Time", "Voice Control",
            "Time Stamp"
    };

    public final static String TAG = "SSDeviceSettingActivity";
    /**
     * Passed as the mode to every presenter call from this screen.
     */
    private static final String curMode = "System";
    @BindView(R.id.blackImg)
    ImageView blackImg;
    @BindView(R.id.titleModeText)
    TextView titleModeText;
    @BindView(R.id.ss_device_setting_recycle)
    RecyclerView ss_device_setting_recycle;

    /**
     * Shared with the adapter by reference, so it is cleared and refilled in place and must not be
     * reassigned.
     */
    ArrayList<SSettingItemBean> itemList;
    private SettingRecycleAdapter adapter;
    private SSettingPresenter presenter;
    /**
     * Stays null if no preview activity is open, and is handed to the presenter as it is.
     */
    private ActionCameraPreviewActivity actionCameraPreviewActivity;
    /**
     * Kept apart from the base class's progress indicator; only SD formatting shows and hides this
     * one.
     */
    private ProgressDialog dialog;

    public static void startSSDeviceSettingActivity(Context context) {
        Intent intent = new Intent(context, SSDeviceSettingActivity.class);
        context.startActivity(intent);
    }


    @Override
    public int setContentRes() {
        return R.layout.activity_s_s_device_setting;
    }

    @Override
    public void initView() {
        SystemBarTintManager.initWindowBar(this);
        ButterKnife.bind(this);
        // initRecycle uses the bound list view and back image, so binding has to happen first.
        initRecycle();
    }

    @Override
    public void addData() {
        titleModeText.setText(getString(R.string.ss_device_setting));
        // Matches by simple class name; if several instances are tracked, the last one in the list
        // wins.
        for (Activity activity : BaseApplication.activityList) {
            if (TextUtils.equals(activity.getClass().getSimpleName(), "ActionCameraPreviewActivity")) {
                actionCameraPreviewActivity = (ActionCameraPreviewActivity) activity;
            }
        }
        // Created after the adapter; the item listeners read presenter only when clicked, so the
        // order is safe.
        presenter = new SSettingPresenter(this);
        presenter.setView(this, actionCameraPreviewActivity);
        requestList();
    }


    @Override
    protected void onProgressCancelListener(DialogInterface dialog) {

    }

    private void initRecycle() {
        if (ss_device_setting_recycle == null) {
            // Without the list view, no adapter, item list or back-button listener is set up.
            return;
        }
        itemList = new ArrayList<>();
        ss_device_setting_recycle.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SettingRecycleAdapter(itemList, new SettingRecycleAdapter.OnSettingItemClickListener() {
            @Override
            public void onItemClick(SettingRecycleAdapter.SettingItemType type, String name) {
                // SELECT items open a second-level menu. CLICK items are dispatched by name, and
                // two spellings are accepted for Wi-Fi and for SD format.
                if (type == SettingRecycleAdapter.SettingItemType.SELECT) {
                    presenter.getSecondMenuItem(curMode, name);
                } else if(type == SettingRecycleAdapter.SettingItemType.CLICK){
                    if(name.equals("Wi-Fi") || name.equals("WiFi")){
                        presenter.getWiFi(name);
                    }else if(name.equals("SD Format")  || name.equals("Format SD")){
                        SSDialog.showMessageTipDialog(SSDeviceSettingActivity.this, SSFileUtils.getInstance().changeStr(name),
                                getString(R.string.ss_to_format_sd),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The local dialog stays up until formatSDSuccess or the
                                        // "formatSD" error case hides it. The external cache is
                                        // cleared as soon as the request is sent, not after
                                        // success.
                                        showProgressDialog(true);
                                        presenter.formatSD();
                                        DataCleanManager.cleanExternalCache(BaseApplication.getContext());
                                    }
                                });
                    }else if(name.equals("Factory Reset")){
                        SSDialog.showMessageTipDialog(SSDeviceSettingActivity.this, SSFileUtils.getInstance().changeStr(name),
                                getString(R.string.ss_to_reset),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        presenter.reset();
                                    }
                                });
                    }else if(name.equals("Information")){
                        // If no camera info is cached, it is loaded first and
                        // loadCameraInfoSuccess opens the information page; otherwise the page
                        // opens at once.
                        if (CameraInforLocalDataUtils.getInstance().getCameraInfors() == null) {
                            showProgressDialog();
                            presenter.loadCameraInfo();
                        } else {
                            presenter.dumpToInformation();
                        }
                    }
                }
            }

            @Override
            public void onItemSwitch(String name, int position, boolean isChecked) {
                Log.d(TAG, "onItemSwitch: " + String.format("name:%s, isChecked:%s", name, isChecked));
                // The toggle state is sent as the strings "ON" or "OFF".
                String value = isChecked ? "ON" : "OFF";
                presenter.setCurParam(curMode, name, value);
            }
        });
        ss_device_setting_recycle.setAdapter(adapter);

        blackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SSDeviceSettingActivity.this.finish();
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }


    @Override
    public void requestList() {
        // Shows the base progress indicator; getPrimaryMenuItemSuccess dismisses it.
        showProgressDialog();
        presenter.getPrimaryMenuItem(curMode, null);
    }

    @Override
    public void formatList(ArrayList<SSettingItemBean> itemList) {
        if (itemList != null) {
            List<String> switchTypes = Arrays.asList(supportSwitchType);
            for (SSettingItemBean item : itemList) {
                Log.d("HYH", "sdhfgbsidhufgh " + item.getItemName() + "  " + item.getType());
                // Changes items in place, with case-sensitive names. For example, a SWITCH item
                // named "Key Tone" stays a toggle. A SWITCH item with an unlisted name becomes
                // SELECT and gets its options from the second-level menu.
                if (item.getType() == SettingRecycleAdapter.SettingItemType.SWITCH && !switchTypes.contains(item.getItemName())) {
                    item.setType(SettingRecycleAdapter.SettingItemType.SELECT);
                }
            }
        }
    }

    @Override
    public void updateList(String itemName) {

        // itemName is not used; any successful change reloads the whole list.
        if (adapter == null) {
            return;
        }
        requestList();
    }


    @Override
    public void getWifiSuccess(SSWiFiInfo wiFiInfo, String name) {
        // A null result shows nothing, and the dialog's callbacks are empty.
        if (wiFiInfo != null) {
            presenter.showWiFiDialog(SSFileUtils.getInstance().changeStr(name), wiFiInfo.getSSID(), wiFiInfo.getPassword(), new HttpRequestUtils.StringCallBack() {
                @Override
                public void onSuccess(String result) {

                }

                @Override
                public void onError(Exception e) {

                }
            });
        }
    }

    @Override
    public void setWiFiSuccess(String result) {
        Log.e("info", "wifi设置成功");
    }

    @Override
    public void formatSDSuccess(String result) {
        showToast(getString(R.string.ss_format_success));
        showProgressDialog(false);
    }

    @Override
    public void resetSuccess(String result) {
        backHomeNewActivity(result);
    }


    @Override
    public void getSecondMenuItemSuccess(SSecondItemBean ssecondItemBean, String name) {
        if (ssecondItemBean == null) {
            return;
        }
        ArrayList<SSListDialogRecycleItemBean> list = new ArrayList<>();
        for (String itemName : ssecondItemBean.itemList) {
            SSListDialogRecycleItemBean bean = new SSListDialogRecycleItemBean(itemName);
            // Preselects each option that exactly equals the current value.
            if (ssecondItemBean.curValue.equals(itemName)) {
                bean.setSelected(true);
            }
            list.add(bean);
        }
        SSDialog.showListDialog(this, SSDialog.SSListDialogRecycleAdapter.TYPE_SHOW_ITEM.SETTING, SSFileUtils.getInstance().changeStr(name),
                list, selectedItem -> {
                    showProgressDialog();
                    // For "FLIP" the event is posted before the set request, so subscribers get
                    // the chosen value whatever the camera replies.
                    if(TextUtils.equals(name, "FLIP")){
                        EventBus.getDefault().post(new FlipMessageEvent(selectedItem.getName()));
                    }
                    presenter.setCurParam(curMode, name, selectedItem.getName());
                }, dialog -> {
                });
    }

    @Override
    public void setCurParamSuccess(String result, String name, String value) {
        dismissProgressDialog();
        // Surrounding whitespace is ignored, so "Success\n" counts as success but "success" does
        // not; on any other reply the list is not reloaded.
        result = result.trim();
        if (result != null && result.equals("Success")) {
            updateList(name);
        }
    }

    @Override
    public void getPrimaryMenuItemSuccess(ArrayList<SSettingItemBean> result) {
        dismissProgressDialog();
        // A null list is the failure signal and opens the retry dialog.
        if (result == null) {
            requestListRetryDialog(SSDeviceSettingActivity.this);
            return;
        }
        // The order clear, format, addAll, notify keeps the adapter from seeing unconverted switch
        // types.
        itemList.clear();
        formatList(result);
        itemList.addAll(result);
        adapter.notifyDataSetChanged();
    }

    public void requestListRetryDialog(Context context) {
        // Posted to the UI thread, so it can be called from any thread.
        runOnUiThread(() -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // OK retries the request; cancel closes the screen. Outside touches do not dismiss the
            // dialog.
            builder.setPositiveButton(android.R.string.ok, (dialog, which) -> requestList());
            builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                dialog.dismiss();
                finish();
            });
            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setTitle(R.string.ss_retry);
            dialog.setMessage(getString(R.string.ss_retry_tip));
            dialog.show();
        });
    }


    @Override
    public void getDataError(Exception e, String name) {
        // name identifies the failed operation. Only "formatSD" and "setCurParam" show a message,
        // and every case dismisses the base progress indicator.
        switch (name) {
            case "formatSD":
                showToast(getString(R.string.ss_format_failure));
                showProgressDialog(false);
                break;
            case "setCurParam":
                Log.d(TAG, "setCurParam: " + e.getMessage());
                showToast(getString(R.string.ss_set_failure));
                break;
        }
        dismissProgressDialog();
    }

    @Override
    public void loadCameraInfoSuccess() {
        dismissProgressDialog();
        presenter.dumpToInformation();
    }

    /**
     * Creates the dialog on first use, not cancelable by the user, and reuses it on later calls.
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
