/*
 * Shows the device's System settings as a list and turns taps and switch changes into requests
 * through SSettingPresenter, whose results come back through the ISSetting callbacks below.
 * initView binds the views and builds the adapter over itemList. addData creates the presenter,
 * which every click handler and callback relies on, and then loads the list. Each load fetches the
 * primary menu, turns switch items whose names are not in supportSwitchType into selectable items,
 * and refills itemList in place. A successful parameter change reloads the whole menu, and only
 * formatting and parameter failures produce a toast.
 */
package com.ralrovo.ui.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callario.xtugo.R;
import com.selnelor.dv.biz.ActionCamApp;
import com.ralrovo.Interface.ISSetting;
import com.ralrovo.base.BaseSSActivity;
import com.ralrovo.bean.SSListDialogRecycleItemBean;
import com.ralrovo.bean.SSWiFiInfo;
import com.ralrovo.bean.SSecondItemBean;
import com.ralrovo.bean.SSettingItemBean;
import com.ralrovo.data.SSFileUtils;
import com.ralrovo.util.CameraInforLocalDataUtils;
import com.ralrovo.util.DataCleanManager;
import com.ralrovo.util.HttpRequestUtils;
import com.ralrovo.util.SystemBarTintManager;
import com.ralrovo.widget.SSDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SSDeviceSettingActivity extends BaseSSActivity implements ISSetting {
    public static final String TAG = SSDeviceSettingActivity.class.getSimpleName();

    /**
     * Mode string sent with every menu and parameter request made from this screen.
     */
    private static final String curMode = "System";

    /**
     * Setting names allowed to stay on/off switches; formatList turns any other SWITCH item into a
     * SELECT item, so a name missing here opens a choice list instead of showing a toggle.
     */
    private static final String[] supportSwitchType = {

            "Inversion Mode",
            "Date Stamp",
            "Brand Stamp",
            "Key Tone",
            "Cap Tone",
            "Power Tone",
            "Remote Control",
            "Face Detection",
            "Grid",
            "Auto Sync Time",
            "Voice Control",

    };

    @BindView(R.id.ss_device_setting_tool)
    Toolbar ss_device_setting_tool;

    @BindView(R.id.ss_device_setting_recycle)
    RecyclerView ss_device_setting_recycle;

    private SettingRecycleAdapter adapter;

    private SSettingPresenter presenter;
    /**
     * The same list instance the adapter is built with; getPrimaryMenuItemSucc clears and refills
     * it in place rather than replacing it.
     */
    ArrayList<SSettingItemBean> itemList;


    public static void startSSDeviceSettingActivity(Context context) {
        Intent intent = new Intent(context, SSDeviceSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        //状态栏颜色
        SystemBarTintManager.initWindowBar(this);

        ButterKnife.bind(this);
        setSupportActionBar(ss_device_setting_tool);
        initRecycle();
    }

    @Override
    public void addData() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(getString(R.string.ss_device_setting));
        }
        presenter = new SSettingPresenter(this);
        presenter.setView(this);
        requestList();
    }

    @Override
    protected void onProgressCancelListener(DialogInterface dialog) {

    }

    @Override
    public int setContentRes() {
        return R.layout.activity_s_s_device_setting;
    }

    private void initRecycle() {
        // If the view was not bound, no adapter is created, which is why updateList checks adapter
        // for null.
        if (ss_device_setting_recycle == null) return;
        itemList = new ArrayList<>();
        ss_device_setting_recycle.setLayoutManager(new LinearLayoutManager(this));

        adapter = new SettingRecycleAdapter(itemList, new SettingRecycleAdapter.OnSettingItemClickListener() {
            @Override
            public void onItemClick(SettingRecycleAdapter.SettingItemType type, String name) {
                // SELECT rows fetch their options first; the option dialog opens only when
                // getSecondMenuItemSucc arrives.
                if (type == SettingRecycleAdapter.SettingItemType.SELECT) {
                    presenter.getSecondMenuItem(curMode, name);
                } else if (type == SettingRecycleAdapter.SettingItemType.CLICK) {
                    // CLICK rows are told apart by exact display names, with two spellings
                    // accepted for WiFi and for SD format; a name that matches none of them does
                    // nothing.
                    if (name.equals("Wi-Fi") || name.equals("WiFi")) {
                        //Setting WiFi
                        presenter.getWiFi(name);
                    } else if (name.equals("SD Format") || name.equals("Format SD")) {
                        // Setting SD Format
                        // clean external cache
                        SSDialog.showMessageTipDialog(SSDeviceSettingActivity.this, SSFileUtils.getInstance().changeStr(name), getString(R.string.ss_to_format_sd), view -> {
                            // The external cache is cleared right after the request is sent,
                            // without waiting for the format result.
                            presenter.formatSD();
                            DataCleanManager.cleanExternalCache(ActionCamApp.getContext());
                        });
                    } else if (name.equals("Factory Reset")) {
                        // Setting Reset
                        SSDialog.showMessageTipDialog(SSDeviceSettingActivity.this, SSFileUtils.getInstance().changeStr(name), getString(R.string.ss_to_reset), view -> presenter.reset());
                    } else if (name.equals("Information")) { //Setting Information
                        // Camera details already held by CameraInforLocalDataUtils are shown at
                        // once; otherwise a progress dialog covers the load, and
                        // loadCameraInfoSucc opens the information view.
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
                //监听Switch点击回调
                Log.d(TAG, "onItemSwitch: " + String.format("name:%s, isChecked:%s", name, isChecked));
                String value = isChecked ? "ON" : "OFF";
                // Unlike the list dialog path, no progress dialog is shown here; setCurParamSucc
                // and getDataError call dismiss either way.
                presenter.setCurParam(curMode, name, value);
            }
        });
        ss_device_setting_recycle.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home button closes the screen, and true is returned for every menu item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    /**
     * 获取菜单列表
     */
    @Override
    public void requestList() {
        showProgressDialog();
        // The primary menu needs no item name; the progress dialog is dismissed in
        // getPrimaryMenuItemSucc or getDataError.
        presenter.getPrimaryMenuItem(curMode, null);
    }

    /**
     * 排查菜单项
     */
    @Override
    public void formatList(ArrayList<SSettingItemBean> settingList) {
        if (settingList != null) {
            List<String> strings = Arrays.asList(supportSwitchType);
            for (SSettingItemBean item : settingList) {
                // Only SWITCH items are checked. For example, a SWITCH named Date Stamp stays a
                // switch, while a SWITCH whose name is not in the array becomes SELECT.
                if (item.getType() == SettingRecycleAdapter.SettingItemType.SWITCH) {
                    if (!strings.contains(item.getItemName())) {
                        item.setType(SettingRecycleAdapter.SettingItemType.SELECT);

                    }
                }
            }
        }

    }

    /**
     * 更新菜单列表
     */
    @Override
    public void updateList(String itemName) {
        if (adapter == null) return;
        //You can selectively refresh
        requestList();
    }

    @Override
    public void getWifiSucc(SSWiFiInfo wiFiInfo, String name) {
        if (wiFiInfo != null) {
            // The result callback passed here does nothing, and a null WiFi info opens no dialog.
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
    public void setWiFiSucc(String result) {
        Log.e("info", "wifi设置成功");
    }

    @Override
    public void formatSDSucc(String result) {
        showToast(getString(R.string.ss_format_success));
    }

    @Override
    public void resetSucc(String result) {
        // After a factory reset the screen leaves for the home activity.
        backHomeActivity();
    }

    @Override
    public void getSecondMenuItemSucc(SSecondItemBean sSecondItemBean, String name) {
        if (sSecondItemBean == null) return;
        ArrayList<SSListDialogRecycleItemBean> list = new ArrayList<>();

        // The option that equals the device's current value by exact string comparison is
        // pre-selected.
        for (String str : sSecondItemBean.itemList) {
            SSListDialogRecycleItemBean item = new SSListDialogRecycleItemBean(str);
            if (sSecondItemBean.curValue.equals(str)) {
                item.setSelected(true);
            }
            list.add(item);
        }

        SSDialog.showListDialog(this, SSDialog.SSListDialogRecycleAdapter.TYPE_SHOW_ITEM.SETTING, SSFileUtils.getInstance().changeStr(name), list,
                v -> {
                    // The chosen option's name is sent as the new value, and the list reloads only
                    // if the device answers Success.
                    showProgressDialog();
                    presenter.setCurParam(curMode, name, v.getName());
                }, dialog -> {
                });
    }

    @Override
    public void setCurParamSucc(String rvalue, String name, String value) {
        dismissProgressDialog();
        // Whitespace is trimmed before the exact comparison, so Success followed by a line break
        // still counts; any other reply leaves the list unchanged and shows no message.
        String result = rvalue != null ? rvalue.trim() : null;
        if (result != null && result.equals("Success")) {
            updateList(name);
        }
    }

    @Override
    public void getPrimaryMenuItemSucc(ArrayList<SSettingItemBean> settingList) {
        dismissProgressDialog();
        // A null list means the request or the parse failed, so the user is asked to retry or
        // leave.
        if (settingList == null) {
            requestListRetryDialog(this);
            return;
        }
        itemList.clear();
        // formatList runs before the items are copied into itemList, so the adapter only sees the
        // adjusted types.
        formatList(settingList);
        itemList.addAll(settingList);
        adapter.notifyDataSetChanged();

    }

    public void requestListRetryDialog(Context context) {
        // Posted with runOnUiThread so the dialog is built on the UI thread whichever thread calls
        // this.
        runOnUiThread(() -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            DialogInterface.OnClickListener onPositiveButtonClickListener = (dialog, which) -> {
                requestList();
            };
            // OK reloads the list and Cancel closes the activity; touching outside the dialog does
            // not dismiss it.
            builder.setPositiveButton(android.R.string.ok, onPositiveButtonClickListener);
            DialogInterface.OnClickListener onNegativeButtonClickListener = (dialog, which) -> {
                dialog.dismiss();
                finish();
            };
            builder.setNegativeButton(android.R.string.cancel, onNegativeButtonClickListener);
            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setTitle(R.string.ss_retry);
            dialog.setMessage(getString(R.string.ss_retry_tip));
            dialog.show();
        });
    }

    @Override
    public void getDataError(Exception e, String methodName) {
        // methodName is the tag set by the model; only formatSD and setCurParam show a toast, and
        // every other failure only dismisses the progress dialog.
        switch (methodName) {
            case "formatSD":
                showToast(getString(R.string.ss_format_failure));
                break;
            case "setCurParam":
                Log.d(TAG, "setCurParam: " + e.getMessage());
                showToast(getString(R.string.ss_set_failure));
                break;
            default:
                break;
        }
        dismissProgressDialog();
    }

    @Override
    public void loadCameraInfoSucc() {
        dismissProgressDialog();
        // Called once the camera details have loaded, opening the information view that the
        // Information click asked for.
        presenter.dumpToInformation();
    }
}
