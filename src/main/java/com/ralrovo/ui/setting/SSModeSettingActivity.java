/*
 * Shows the camera settings for one work mode as a list, lets the user pick a new value for an
 * entry, and reports the updated preview info back to the caller. The activity asks
 * SSettingPresenter for data, and the presenter's model answers through callbacks that arrive in
 * the ISSetting methods here. The flow is: requestList loads the primary menu, a click on a SELECT
 * row loads that entry's options, picking one calls setCurParam, and on success updateList reloads
 * the menu. A progress dialog is shown before each request and dismissed in the matching success
 * or error callback.
 */
package com.ralrovo.ui.setting;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callario.xtugo.R;
import com.ralrovo.Interface.ISSetting;
import com.ralrovo.base.BaseSSActivity;
import com.ralrovo.bean.SSListDialogRecycleItemBean;
import com.ralrovo.bean.SSPreviewSaveInfo;
import com.ralrovo.bean.SSWiFiInfo;
import com.ralrovo.bean.SSecondItemBean;
import com.ralrovo.bean.SSettingItemBean;
import com.ralrovo.data.SSFileUtils;
import com.ralrovo.util.CameraInforLocalDataUtils;
import com.ralrovo.util.SSExchangeWorkMode;
import com.ralrovo.util.SystemBarTintManager;
import com.ralrovo.widget.SSDialog;

import java.util.ArrayList;

public class SSModeSettingActivity extends BaseSSActivity implements ISSetting {
    /**
     * Intent extra key for the work mode; addData reads it back and calls finish when it is
     * absent.
     */
    public static final String TAG_MODE_SETTING_WORK_MODE = "mode_setting_work_mode";

    private SettingRecycleAdapter adapter;
    /**
     * Backing list shared with the adapter; getPrimaryMenuItemSucc clears and refills it in place,
     * so the adapter keeps the same reference.
     */
    ArrayList<SSettingItemBean> mSettingList;
    @BindView(R.id.ss_mode_setting_tool)
    Toolbar ss_mode_setting_tool;
    @BindView(R.id.ss_mode_setting_recycle)
    RecyclerView ss_mode_setting_recycle;
    /**
     * Preview info handed in by the caller; setCurParamSucc edits it and puts it back into the
     * activity result.
     */
    private SSPreviewSaveInfo saveInfo;

    private SSettingPresenter presenter;
    private String workMode;

    /**
     * Starts the screen with request code 0, passing the work mode and preview info under the keys
     * that onCreate and addData read.
     */
    public static void startSSModeSettingActivity(Activity activity, String mode, SSPreviewSaveInfo ssPreviewSaveInfo){
        Intent intent = new Intent(activity,SSModeSettingActivity.class);
        intent.putExtra(TAG_MODE_SETTING_WORK_MODE,mode);
        intent.putExtra("ss_preview_save",ssPreviewSaveInfo);
        activity.startActivityForResult(intent,0);
    }

    @Override
    public void initView() {
        // Binding must happen before setSupportActionBar and initRecycle, which use the bound
        // toolbar and list.
        ButterKnife.bind(this);
        setSupportActionBar(ss_mode_setting_tool);
        initRecycle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarTintManager.initWindowBar(this);
        // The result is set up front with the received preview info, so a caller that gets
        // RESULT_OK back still sees that info when no setting was changed.
        Intent resultIntent = new Intent();
        if(getIntent()!=null){
            SSPreviewSaveInfo info = getIntent().getParcelableExtra("ss_preview_save");
            if(info!=null){
                saveInfo = info;
                resultIntent.putExtra("ss_preview_save",info);
            }
        }
        setResult(RESULT_OK,resultIntent);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void addData() {
        workMode = getIntent().getStringExtra(TAG_MODE_SETTING_WORK_MODE);
        if(workMode==null){
            finish();
        }

        ActionBar supportActionBar = getSupportActionBar();
        if(supportActionBar!=null){
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(true);
            // The title is the work mode passed through changeStr, the same conversion used for
            // menu names and values.
            supportActionBar.setTitle(SSFileUtils.getInstance().changeStr(workMode));
        }

        // The list click listener reads presenter and workMode only when a row is clicked, and
        // rows only appear after requestList succeeds, so both are set before any click.
        presenter = new SSettingPresenter(this);
        presenter.setView(this);

        requestList();
    }


    private void initRecycle(){
        // Without a bound list view no adapter is made, and updateList then returns at once.
        if(ss_mode_setting_recycle==null) return;

        mSettingList = new ArrayList<>();
        ss_mode_setting_recycle.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SettingRecycleAdapter(mSettingList, new SettingRecycleAdapter.OnSettingItemClickListener() {
            @Override
            public void onItemClick(SettingRecycleAdapter.SettingItemType type, String name) {
                // Only SELECT rows open an option list; formatList marks every row SELECT, so
                // every row click opens one.
                if(type== SettingRecycleAdapter.SettingItemType.SELECT){
                    presenter.getSecondMenuItem(workMode,name);
                }
            }

            @Override
            public void onItemSwitch(String curType,int position,boolean curIsCheck) {
                // Switch changes are only logged; nothing is sent to the camera.
                Log.d(TAG, "onItemSwitch: "+String.format("name:%s, isChecked:%s",curType,curIsCheck));
            }
        });
        ss_mode_setting_recycle.setAdapter(adapter);

    }

    /**
     * 创建actionBar右侧的动作 设置动作
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ss_device_setting,menu);
        return true;
    }

    /**
     *  响应右侧设置按钮的点击事件，打开设置页面
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==R.id.menu_ss_device_setting){
            // Device settings open at once when camera info is cached; otherwise the info is
            // loaded first and loadCameraInfoSucc opens them.
            if(CameraInforLocalDataUtils.getInstance().getCameraInfors()!=null) {
                SSDeviceSettingActivity.startSSDeviceSettingActivity(this);
            }else {
                showProgressDialog();
                presenter.loadCameraInfo();
            }
        }else if(item.getItemId()==android.R.id.home){
            // The up arrow closes the screen, returning whatever result is set at that moment.
            finish();
        }
        return true;
    }

    @Override
    public int setContentRes() {
        return R.layout.activity_s_s_mode_setting;
    }

    /**
     * 设置主菜单列表
     */
    @Override
    public void requestList() {
        showProgressDialog();
        // A null menu name asks for the full menu; updateList passes the changed menu name
        // instead.
        presenter.getPrimaryMenuItem(workMode,null);
    }

    @Override
    public void formatSDSucc(String result) {

    }

    @Override
    public void getWifiSucc(SSWiFiInfo ssWiFiInfo, String curWorkMode) {

    }

    @Override
    public void setWiFiSucc(String result) {

    }

    @Override
    public void resetSucc(String result) {

    }

    /**
     * 参数设置成功后刷新列表并更新返回的预览信息
     */
    @Override
    public void setCurParamSucc(String result,String menuName,String paramVal) {
        // Only a reply of exactly "Success" after trimming counts. Any other reply only closes
        // the progress dialog.
        String resultString = result==null?null:result.trim();
        if(resultString!=null&& resultString.equals("Success")){
            dismissProgressDialog();
            // Reloads the menu so the row shows the new value; this shows the progress dialog
            // again until the reply arrives.
            updateList(menuName);
            if(saveInfo!=null){
                // Both checks can match the same menu, and either one stores the new value in
                // display form via changeStr.
                if(menuName.equals("Resolution")){
                    saveInfo.setResolutionString(SSFileUtils.getInstance().changeStr(paramVal));
                }
                if(menuName.equals(SSExchangeWorkMode.getFastSettingCurParamName(workMode))){
                    saveInfo.setFastSettingValue(SSFileUtils.getInstance().changeStr(paramVal));
                }
                // A fresh result intent replaces the one set in onCreate, so the caller receives
                // the edited info.
                Intent resultIntent = new Intent();
                resultIntent.putExtra("ss_preview_save",saveInfo);
                setResult(RESULT_OK,resultIntent);
            }

        }else {
            dismissProgressDialog();
        }
    }

    @Override
    protected void onProgressCancelListener(DialogInterface dialog) {

    }

    /**
     * 设置主菜单返回数据 执行UI显示
     */
    @Override
    public void getPrimaryMenuItemSucc(ArrayList<SSettingItemBean> settingList) {
        dismissProgressDialog();
        // A null list counts as a failure and offers a retry instead of clearing the rows already
        // shown.
        if(settingList==null){
            requestListRetryDialog(SSModeSettingActivity.this);
            return;
        }
        formatList(settingList);
        mSettingList.clear();
        mSettingList.addAll(settingList);
        adapter.notifyDataSetChanged();
    }

    /**
     * 底层数据请求失败
     */
    @Override
    public void getDataError(Exception e, String methodName) {
        // Only these two method names get a specific reaction; any other name just closes the
        // progress dialog.
        switch (methodName){
            case "getPrimaryMenuItem":
                requestListRetryDialog(SSModeSettingActivity.this);
                break;
            case "setCurParam":
                showToast(getString(R.string.ss_set_failure));
                break;
        }
        dismissProgressDialog();
    }

    @Override
    public void loadCameraInfoSucc() {
        dismissProgressDialog();
        SSDeviceSettingActivity.startSSDeviceSettingActivity(this);
    }

    /**
     * 请求失败的重试弹窗
     */
    public void requestListRetryDialog(Context context){
        // Runs on the UI thread, so the dialog can be requested from any thread.
        runOnUiThread(()->{
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // OK repeats the primary menu request, which brings this dialog back if it fails
            // again; Cancel closes the screen.
            builder.setPositiveButton(android.R.string.ok,(dialog, which) -> requestList());
            builder.setNegativeButton(android.R.string.cancel,(dialog, which) -> {
                dialog.dismiss();
                finish();
            });
            AlertDialog createDialog =  builder.create();
            // Touching outside does not close it, so the user has to choose between retrying and
            // leaving.
            createDialog.setCanceledOnTouchOutside(false);
            createDialog.setTitle(R.string.ss_retry);
            createDialog.setMessage(getString(R.string.ss_retry_tip));
            createDialog.show();
        });
    }

    @Override
    public void formatList(ArrayList<SSettingItemBean> settingBeanList) {
        // Every item gets type SELECT regardless of its content; a null or empty list is left as
        // it is.
        if(settingBeanList!=null&&settingBeanList.size()>0){
            SettingRecycleAdapter.SettingItemType type;
            for(SSettingItemBean itemBean:settingBeanList){
                type = SettingRecycleAdapter.SettingItemType.SELECT;
                itemBean.setType(type);
            }
        }
    }

    @Override
    public void updateList(String menuName) {
        // Skipped when the list was never set up, since there is nothing to refresh.
        if(adapter==null) return;
        showProgressDialog();
        presenter.getPrimaryMenuItem(workMode,menuName);
    }

    @Override
    public void getSecondMenuItemSucc(SSecondItemBean itemBean, String menuName) {
        // A missing reply or menu name shows no dialog, and the progress dialog is left as it is.
        if(itemBean==null||menuName==null)
            return;

        ArrayList<SSListDialogRecycleItemBean> dataList = new ArrayList<>();
        SSListDialogRecycleItemBean itemData;
        for(String curItem:itemBean.itemList){
            itemData = new SSListDialogRecycleItemBean(curItem);
            // The entry equal to the current value is preselected; if none matches, nothing is
            // selected.
            if(itemBean.curValue.equals(curItem)){
                itemData.setSelected(true);
            }
            dataList.add(itemData);
        }
        // Example: options ["ON", "OFF"] become ["OFF"], and ["OFF", "ON"] also become ["OFF"],
        // because index 1 is removed whenever the first entry is not ON.
        if (menuName.contains("EIS")&&adapter.is120p()&&dataList.size()>=2){
            //120p 下 EIS 去掉 "ON" 选项
            if(dataList.get(0).getName().equals("ON")){
                dataList.remove(0);
            }else {
                dataList.remove(1);
            }
        }
        // Choosing an entry shows progress and sends it through setCurParam, with the reply
        // arriving in setCurParamSucc or getDataError; closing the dialog does nothing.
        SSDialog.showListDialog(this,
                SSDialog.SSListDialogRecycleAdapter.TYPE_SHOW_ITEM.SETTING,
                SSFileUtils.getInstance().changeStr(menuName),dataList,
                listBean -> {
                    showProgressDialog();
                    presenter.setCurParam(workMode,menuName,listBean.getName());},
                dialog -> {});

    }
}
