/*
 * Shows the setting list for one camera work mode and lets the user change each value through a
 * pick-list dialog. addData reads the mode from the launching intent, finds the running preview
 * activity in the application's activity list and hands both to a presenter, which answers through
 * the ISSetting callbacks. Each list load shows a progress dialog that the success or error
 * callback dismisses. Picking a row asks the presenter for its choices, and a confirmed choice is
 * sent with setCurParam, then the list reloads. The incoming preview save info is returned as the
 * activity result and refreshed after each confirmed change.
 */
package com.callario.actioncam.ralrovo.OldUi.setting.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.callario.actioncam.ralrovo.OldUi.setting.presenter.SSettingPresenter;
import com.callario.actioncam.ralrovo.OldUi.setting.ui.adapter.SettingRecycleAdapter;
import com.callario.actioncam.ralrovo.base.CameraBaseActivity;
import com.callario.actioncam.ralrovo.bean.SSListDialogRecycleItemBean;
import com.callario.actioncam.ralrovo.bean.SSPreviewSaveInfo;
import com.callario.actioncam.ralrovo.bean.SSWiFiInfo;
import com.callario.actioncam.ralrovo.bean.SSecondItemBean;
import com.callario.actioncam.ralrovo.bean.SSettingItemBean;
import com.callario.actioncam.ralrovo.data.SSFileUtils;
import com.callario.actioncam.ralrovo.util.CameraInforLocalDataUtils;
import com.callario.actioncam.ralrovo.util.SSExchangeWorkMode;
import com.callario.actioncam.ralrovo.util.SystemBarTintManager;
import com.callario.actioncam.ralrovo.widget.SSDialog;
import com.callario.xtugo.R;

import java.util.ArrayList;

/**
 * 工作模式参数设置界面，列表项点击后弹出参数选择弹窗
 */
public class SSModeSettingActivity extends CameraBaseActivity implements ISSetting {

    private static final String TAG = "SSModeSettingActivity";
    /**
     * Intent extra key for the work mode; addData calls finish when it is absent.
     */
    public static final String TAG_MODE_SETTING_WORK_MODE = "mode_setting_work_mode";
    @BindView(R.id.blackImg)
    ImageView blackImg;
    @BindView(R.id.titleModeText)
    TextView titleModeText;
    @BindView(R.id.enterDeviceSett)
    TextView enterDeviceSett;
    @BindView(R.id.ss_mode_setting_recycle)
    RecyclerView ss_mode_setting_recycle;

    /**
     * Backing list shared with the adapter, cleared and refilled in place so the adapter keeps the
     * same reference.
     */
    ArrayList<SSettingItemBean> mSettingList;
    private SettingRecycleAdapter adapter;
    private SSettingPresenter presenter;
    private String workMode;
    /**
     * Name of the last chosen value, stored just before it is sent to the camera.
     */
    private String curValue;
    /**
     * Stays null when no preview activity is running, and is passed to the presenter as is.
     */
    private ActionCameraPreviewActivity actionCameraPreviewActivity;
    private SSPreviewSaveInfo saveInfo;

    /**
     * Uses request code 0 so the caller gets the result set in onCreate or setCurParamSuccess,
     * with the save info under "ss_preview_save".
     */
    public static void startSSModeSettingActivity(Activity activity, String workMode, SSPreviewSaveInfo saveInfo){
        Intent intent = new Intent(activity,SSModeSettingActivity.class);
        intent.putExtra(TAG_MODE_SETTING_WORK_MODE,workMode);
        intent.putExtra("ss_preview_save",saveInfo);
        activity.startActivityForResult(intent,0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarTintManager.initWindowBar(this);
        // The result is set up front so leaving without any change still returns RESULT_OK,
        // carrying the incoming save info when there was one.
        Intent intent = new Intent();
        if (getIntent()!=null){
            SSPreviewSaveInfo saveInfo = getIntent().getParcelableExtra("ss_preview_save");
            if (saveInfo != null){
                this.saveInfo = saveInfo;
                intent.putExtra("ss_preview_save",saveInfo);
            }
        }
        setResult(RESULT_OK,intent);
        blackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        enterDeviceSett.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Device settings need cached camera info; when none is cached it is loaded first
                // and loadCameraInfoSuccess opens that screen.
                if (CameraInforLocalDataUtils.getInstance().getCameraInfors() == null){
                    showProgressDialog();
                    presenter.loadCameraInfo();
                }else {
                    SSDeviceSettingActivity.startSSDeviceSettingActivity(SSModeSettingActivity.this);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public int setContentRes() {
        return R.layout.activity_s_s_mode_setting;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        initRecycle();

    }

    @Override
    public void addData() {
        workMode = getIntent().getStringExtra(TAG_MODE_SETTING_WORK_MODE);
        if (workMode == null)
            finish();
        // changeStr turns the raw mode string into the title text.
        titleModeText.setText(SSFileUtils.getInstance().changeStr(workMode));

        // If more than one instance matches by simple class name, the last one in the list wins.
        for (Activity activity : BaseApplication.activityList){
            if (activity.getClass().getSimpleName().equals("ActionCameraPreviewActivity")){
                actionCameraPreviewActivity = (ActionCameraPreviewActivity) activity;
            }
        }
        presenter = new SSettingPresenter(this);
        presenter.setView(this,actionCameraPreviewActivity);
        requestList();
    }


    /**
     * runOnUiThread lets this be called from any thread. OK reloads the list, Cancel closes the
     * screen, and a touch outside does not dismiss, so the user must pick one.
     */
    public void requestListRetryDialog(Context context){
        runOnUiThread(()-> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
                requestList();
            });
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


    /**
     * Returning early leaves adapter null, which makes updateList a no-op.
     */
    private void initRecycle(){
        if (ss_mode_setting_recycle == null)
            return;
        mSettingList = new ArrayList<>();
        ss_mode_setting_recycle.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SettingRecycleAdapter(mSettingList, new SettingRecycleAdapter.OnSettingItemClickListener() {


            @Override
            public void onItemClick(SettingRecycleAdapter.SettingItemType type, String name) {
                // Only SELECT rows open a choice dialog; formatList marks every loaded row SELECT,
                // so switch rows never appear, and a switch toggle is only logged.
                if (type == SettingRecycleAdapter.SettingItemType.SELECT) {
                    presenter.getSecondMenuItem(workMode, name);
                }
            }

            @Override
            public void onItemSwitch(String itemName, int position, boolean switchStatus) {
                Log.d(TAG, "onItemSwitch: " + String.format("name:%s, isChecked:%s", itemName, switchStatus));
            }
        });
        ss_mode_setting_recycle.setAdapter(adapter);
    }

    @Override
    public void requestList(){
        showProgressDialog();
        // A null name asks for the full list; updateList passes the changed item name instead.
        presenter.getPrimaryMenuItem(workMode,null);
    }

    @Override
    public void formatList(ArrayList<SSettingItemBean> list) {
        if (list != null) {
            for (SSettingItemBean bean : list) {
                bean.setType(SettingRecycleAdapter.SettingItemType.SELECT);
            }
        }
    }

    @Override
    public void updateList(String name) {
        if (adapter == null) {
            return;
        }
        showProgressDialog();
        presenter.getPrimaryMenuItem(workMode,name);
    }


    @Override
    public void getWifiSuccess(SSWiFiInfo ssWiFiInfo, String name) {

    }

    /**
     * name tells which presenter call failed: a failed setCurParam shows a toast, a failed list
     * load offers a retry, and any other name only hides the progress dialog.
     */
    @Override
    public void getDataError(Exception e, String name) {
        switch (name) {
            case "setCurParam":
                showToast(getString(R.string.ss_set_failure));
                break;
            case "getPrimaryMenuItem":
                requestListRetryDialog(this);
                break;
        }
        dismissProgressDialog();
    }

    @Override
    public void loadCameraInfoSuccess() {
        dismissProgressDialog();
        SSDeviceSettingActivity.startSSDeviceSettingActivity(this);
    }

    /**
     * Only a reply equal to "Success" after trimming counts, so " Success\n" passes. On success
     * the list is reloaded and, when save info exists, the changed value is stored as display text
     * and the result is set again.
     */
    @Override
    public void setCurParamSuccess(String data, String name, String value){
        data = data.trim();
        if (data != null && data.equals("Success")){
            dismissProgressDialog();
            updateList(name);

            if (saveInfo == null)
                return;
            if (name.equals("Resolution")){
                saveInfo.setResolutionString(SSFileUtils.getInstance().changeStr(value));
            }
            // This check is independent of the Resolution one, so a name matching both updates
            // both fields.
            if (name.equals(SSExchangeWorkMode.getFastSettingCurParamName(workMode))){
                saveInfo.setFastSettingValue(SSFileUtils.getInstance().changeStr(value));
            }
            Intent intent = new Intent();
            intent.putExtra("ss_preview_save",saveInfo);
            this.setResult(RESULT_OK,intent);
        } else {
            dismissProgressDialog();
            showToast(getString(R.string.ss_set_failure));
        }
    }


    /**
     * The WiFi, reset and SD format results of ISSetting need no handling on this screen.
     */
    @Override
    public void setWiFiSuccess(String name) {
    }

    @Override
    public void resetSuccess(String name) {
    }

    @Override
    public void formatSDSuccess(String msg) {
    }

    @Override
    public void getPrimaryMenuItemSuccess(ArrayList<SSettingItemBean> beans) {
        dismissProgressDialog();
        if (beans == null){
            requestListRetryDialog(this);
            return;
        }
        formatList(beans);
        mSettingList.clear();
        mSettingList.addAll(beans);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getSecondMenuItemSuccess(SSecondItemBean bean, String itemName) {
        if (bean == null)
            return;
        if (itemName == null){
            return;
        }
        // Each option equal to the current value is marked selected, so the dialog opens on the
        // camera's present setting.
        ArrayList<SSListDialogRecycleItemBean> mList = new ArrayList<>();
        for (String s : bean.itemList) {
            SSListDialogRecycleItemBean listItem = new SSListDialogRecycleItemBean(s);
            if(bean.curValue.equals(s))
                listItem.setSelected(true);
            mList.add(listItem);
        }

        // For an EIS item while the adapter reports 120p, the ON entry is dropped: [ON, OFF] loses
        // index 0, [OFF, ON] loses index 1, both leaving [OFF]. Lists shorter than two are left
        // unchanged.
        if (itemName.contains("EIS")&&adapter.is120p() && mList.size()>=2){
            if (mList.get(0).getName().equals("ON"))
                mList.remove(0);
            else
                mList.remove(1);
        }
        // The title is the display text of the item name. The progress dialog shown before sending
        // is closed by setCurParamSuccess or getDataError, and the empty dismiss callback leaves
        // all state unchanged.
        SSDialog.showListDialog(this, SSDialog.SSListDialogRecycleAdapter.TYPE_SHOW_ITEM.SETTING, SSFileUtils.getInstance().changeStr(itemName), mList, item -> {
            //分辨率未改变时不设置
            if (saveInfo != null
                    && (!itemName.equals("Resolution") || !item.getName().equals(saveInfo.getResolutionString()))) {
                //设置的时候的值和本地值比较，相同则没必要设置
                if (item.getName().equals(bean.curValue))
                    return;
                // Reached only when save info exists and the choice differs from this item's
                // current value. A Resolution equal to the saved string is skipped.
                curValue = item.getName();
                // Resolution is written to save info only once the camera confirms it, using the
                // converted value.
                showProgressDialog();
                presenter.setCurParam(workMode, itemName, curValue);
            }

        },dialog -> {});
    }




    /**
     * Cancelling the progress dialog does nothing here; the pending presenter request is not
     * stopped.
     */
    @Override
    protected void onProgressCancelListener(DialogInterface dialog) {

    }

}
