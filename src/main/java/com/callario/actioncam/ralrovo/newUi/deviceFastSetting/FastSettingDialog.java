/*
 * Shows a bottom sheet of quick camera settings in a three-column grid and drives it through the
 * presenter held in fastSettingPresenter. On addData it registers itself as that presenter's view
 * callback and, when a camera is connected, requests the primary menu for the System mode. The
 * reply is filtered by formatList and copied into the list the adapter already holds. Tapping a
 * select item fetches its value list and shows it in a second-level dialog, and a picked value is
 * sent back as a parameter write whose confirmation updates one grid cell. Tap-only items run the
 * time sync, the firmware upgrade flow or the live-streaming screen.
 */
package com.callario.actioncam.ralrovo.newUi.deviceFastSetting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callario.actioncam.selnelor.dv.biz.DV;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.actioncam.selnelor.dv.ui.data.SetDataUIUtils;
import com.callario.actioncam.remote_live.SelectLiveActivity;
import com.callario.actioncam.ralrovo.data.SSFileUtils;
import com.callario.actioncam.ralrovo.newUi.deviceFastSetting.Base.BaseDialog;
import com.callario.actioncam.ralrovo.newUi.deviceFastSetting.Bean.FastSecondItemBean;
import com.callario.actioncam.ralrovo.newUi.deviceFastSetting.Bean.FastSecondItemValueBean;
import com.callario.actioncam.ralrovo.newUi.deviceFastSetting.Bean.FastSettingItemBean;
import com.callario.actioncam.ralrovo.newUi.deviceFastSetting.Interface.IsFastSettingViewCallBack;
import com.callario.actioncam.ralrovo.upgrade.firm.Interface.UpgradeInterface;
import com.callario.actioncam.ralrovo.upgrade.firm.Model.UpgradeModel;
import com.callario.actioncam.ralrovo.upgrade.firm.Presenter.UpgradePresenter;
import com.callario.actioncam.ralrovo.upgrade.firm.Ui.UpgradeVersionReadyActivity;
import com.callario.actioncam.ralrovo.widget.SSDialog;
import com.callario.xtugo.R;

import java.util.ArrayList;
import java.util.List;

public class FastSettingDialog extends BaseDialog implements IsFastSettingViewCallBack,UpgradeInterface {

    private static final String TAG = "FastSettingDialog";
    Context mContext;
    /**
     * Mode name passed on every menu request and parameter write, so all reads and writes here
     * target the System settings.
     */
    final String curMode = "System";
    @BindView(R.id.setting_bar)
    ImageView settingBar;
    @BindView(R.id.setting_text)
    TextView settingText;
    @BindView(R.id.setting_recycle)
    RecyclerView settingRecycle;
    @BindView(R.id.button_disconnect)
    Button buttonDisconnect;
    private GridLayoutManager gridLayoutManager;
    private FastSettingRecycleAdapter fastSettingRecycleAdapter;
    /**
     * Backing list handed to the adapter in initRecycle; it is refilled in place rather than
     * replaced, so the adapter keeps seeing the same instance.
     */
    private List<FastSettingItemBean> fastSettingItemBeanList;
    private UpgradePresenter upgradePresenter;
    /**
     * Name of the shared preferences file that is read both when the upgrade item is tapped and in
     * upgradeCameraFirm.
     */
    private final String prefsName = "modelNameAndSoftVersion";

    public FastSettingDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public void initView() {
        // Binding must come before initRecycle and the click listener, since it fills
        // settingRecycle and buttonDisconnect from the window's views.
        ButterKnife.bind(this);
        initRecycle();
        buttonDisconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The disconnect button only closes the dialog; it sends nothing to the camera.
                dismiss();
            }
        });

        // Taps outside the sheet are ignored, so it is not closed by touching the area above it.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getDecorView().setBackgroundColor(Color.WHITE);
        window.setWindowAnimations(R.style.dialogAnimBottomUp);
        // Full width, content height and bottom gravity anchor the dialog as a sheet along the
        // lower edge of the screen.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }

    @Override
    public void addData() {
        // The callback is registered before any request, because the presenter's relay drops every
        // result while no view callback is set.
        fastSettingPresenter.setFastSettingViewCallBack(this);
        // With no connected camera nothing is requested and the grid stays empty.
        if (DV.IsConnectCamera) {
            requestList();
        }
    }

    @Override
    public void requestList() {
        showProgressDialog();
        // A null item name asks for the primary menu; updateList sends the same request with a
        // named item.
        fastSettingPresenter.getPrimaryMenuItem(curMode, null);
    }

    @Override
    public void updateList(String itemName) {
        showProgressDialog();
        fastSettingPresenter.getPrimaryMenuItem(curMode, itemName);
    }

    @Override
    public int setContentRes() {
        return R.layout.dialog_bottom_fast_setting;
    }

    @Override
    public void connectCameraSuccess() {
        fastSettingPresenter.loadCameraInfo();
    }

    @Override
    public void loadCameraInfoSuccess() {

    }

    @Override
    public void syncTimeSuccess() {
        Toast.makeText(mContext, "同步相机时间成功！", Toast.LENGTH_LONG).show();
    }

    @Override
    public void getSecondMenuItemSuccess(FastSecondItemBean fastSecondItemBean, String currentItem) {
        // A null result is dropped without showing anything, and no progress dialog was opened for
        // this request.
        if (fastSecondItemBean == null) return;
        List<String> itemList = fastSecondItemBean.itemList;
        ArrayList<FastSecondItemValueBean> secondItems = new ArrayList<>();
        for (String item : itemList) {
            FastSecondItemValueBean fastSecondItemValueBean = new FastSecondItemValueBean(item);
            // Each value equal to the current value is marked selected, so the second-level list
            // opens with the active setting checked; if none matches, none is marked.
            if (fastSecondItemBean.curValue.equals(item)) {
                fastSecondItemValueBean.setSelect(true);
            }
            secondItems.add(fastSecondItemValueBean);
        }
        // The title goes through SSFileUtils.changeStr, while the raw currentItem is what gets
        // sent to setCurParam.
        SSDialog.showFastSettingSecondListDialog(mContext,
                SSDialog.FastSettingSecondListDialogRecycleAdapter.TYPE_SHOW_ITEM.SETTING,
                SSFileUtils.getInstance().changeStr(currentItem),
                secondItems, selectedBean -> {
                    // The progress dialog shown here is closed in setCurParamSuccess or in
                    // getDataError.
                    showProgressDialog();
                    fastSettingPresenter.setCurParam(curMode, currentItem, selectedBean.getName());
                }, null);
    }

    @Override
    public void setCurParamSuccess(String cmdResult, String itemName, String value) {
        dismissProgressDialog();
        // Only this exact reply, after trimming, counts as success; any other reply closes the
        // progress dialog and leaves the grid as it was.
        if (cmdResult.trim().equals("Set Current Parameter successfully!")) {
            int currentPosition = 0;
            // Finds the grid cell by the item name the write was sent for, stopping at the first
            // match, and passes the new value to the adapter for that position.
            for (int i = 0; i < fastSettingItemBeanList.size(); i++) {
                if (fastSettingItemBeanList.get(i).getItemName().equals(itemName)) {
                    currentPosition = i;
                    break;
                }
            }
            fastSettingRecycleAdapter.updateFastSettingItem(currentPosition, value);
        }
    }

    @Override
    public void getPrimaryMenuItemSuccess(ArrayList<FastSettingItemBean> fastSettingItemBeans) {
        dismissProgressDialog();
        // formatList rewrites the incoming list in place, so after this call it holds only the
        // kept and added items.
        formatList(fastSettingItemBeans);
        // The list is null until initView has run initRecycle; after that the same instance is
        // cleared and refilled so the adapter shows the new items.
        if (fastSettingItemBeanList != null) {
            fastSettingItemBeanList.clear();
            fastSettingItemBeanList.addAll(fastSettingItemBeans);
            fastSettingRecycleAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getDataError(Exception e, String url) {
        dismissProgressDialog();
        Toast.makeText(mContext, R.string.operation_failed, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initRecycle() {
        // Three columns: a reply that keeps all four known items, plus the three added ones, gives
        // seven cells in rows of three, three and one.
        gridLayoutManager = new GridLayoutManager(getContext(), 3);
        settingRecycle.setLayoutManager(gridLayoutManager);
        fastSettingItemBeanList = new ArrayList<>();
        fastSettingRecycleAdapter = new FastSettingRecycleAdapter(mContext, fastSettingItemBeanList, new FastSettingRecycleAdapter.OnFastSettingItemClickListener() {
                    @Override
                    public void onItemSwitch(String itemName, int position, boolean checked) {
                    }

                    @Override
                    public void onItemClick(FastSettingRecycleAdapter.SettingItemType type, String itemName) {
                        // SELECT items open a value list through getSecondMenuItem. CLICK items
                        // are told apart by comparing their label with the same string resources
                        // formatList used to create them, so those labels must stay in step.
                        if (type == FastSettingRecycleAdapter.SettingItemType.SELECT) {
                            //show Second Menu Items
                            fastSettingPresenter.getSecondMenuItem(curMode, itemName);
                        } else if (type == FastSettingRecycleAdapter.SettingItemType.CLICK) {
                            if (TextUtils.equals(itemName, mContext.getString(R.string.synchronizationTime))) {
                                fastSettingPresenter.syncSystemTime();
                            } else if (TextUtils.equals(itemName, mContext.getString(R.string.upgrade))) {
                                // The upgrade presenter is created on first use and then reused,
                                // with this dialog as its UpgradeInterface callback.
                                if (upgradePresenter == null) {
                                    upgradePresenter = new UpgradePresenter(mContext, FastSettingDialog.this);
                                }
                                String current_modelName, current_softVersion;
                                SharedPreferences sharedPreferences = mContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                                // Model name and software version come from stored preferences and
                                // default to empty strings when they were never saved.
                                current_modelName = sharedPreferences.getString("modelName", "");
                                current_softVersion = sharedPreferences.getString("softVersion", "");
                                upgradePresenter.upgrade(current_modelName, current_softVersion);
                            } else if (TextUtils.equals(itemName, mContext.getString(R.string.camera_live_streaming))) {
                                Intent intent = new Intent(mContext, SelectLiveActivity.class);
                                mContext.startActivity(intent);
                            }

                        }
                    }
                }
        );
        settingRecycle.setAdapter(fastSettingRecycleAdapter);
    }

    /**
     * Opens the firmware update screen for the model the upgrade presenter returned; a null model
     * stops here, after the preference read.
     */
    @Override
    public void upgradeCameraFirm(UpgradeModel upgradeModel) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        boolean isAmba = sharedPreferences.getBoolean("isAmba", Boolean.parseBoolean(""));
        if (upgradeModel == null) return;
        // Non-Amba cameras get the normal update dialog first; both kinds then continue to the
        // ready screen.
        if (!isAmba)
            SetDataUIUtils.getInstance().showNormalUpdateDialog(mContext, 2);
        // The update flag, file path and version name are stored in shared static fields before
        // the ready screen is started.
        CameraParameters.CurrentCameraNeedUpdate = true;
        CameraParameters.UpdateFirmSource = upgradeModel.updateFilePath;
        CameraParameters.UpdateFirmVersionName = upgradeModel.updateVersionName;
        mContext.startActivity(new Intent(mContext, UpgradeVersionReadyActivity.class));
    }

    @Override
    protected void onProgressCancelListener(DialogInterface dialog) {

    }

    /**
     * Keeps only camera items with one of the four known names, giving each its icon, and drops
     * every other camera item. It then appends the upgrade, time sync and live-streaming tap
     * items. For example, a reply of Auto Power Off, Video Resolution and Voice Volume becomes
     * Auto Power Off, Voice Volume, upgrade, sync and live, five cells in all. The result replaces
     * the list's contents in place, and a null list is left untouched.
     */
    private void formatList(ArrayList<FastSettingItemBean> fastSettingItemBeans) {
        ArrayList<FastSettingItemBean> keptItems = new ArrayList<>();
        if (fastSettingItemBeans != null) {
            for (int i = 0; i < fastSettingItemBeans.size(); i++) {

                String itemName = fastSettingItemBeans.get(i).getItemName();
                switch (itemName) {
                    case "Auto Dormant":
                        fastSettingItemBeans.get(i).setImageId(R.mipmap.sleep);
                        keptItems.add(fastSettingItemBeans.get(i));
                        break;
                    case "Auto Power Off":
                        fastSettingItemBeans.get(i).setImageId(R.mipmap.shutdown);
                        keptItems.add(fastSettingItemBeans.get(i));
                        break;
                    case "Inversion Mode":
                        fastSettingItemBeans.get(i).setImageId(R.mipmap.rotate);
                        keptItems.add(fastSettingItemBeans.get(i));
                        break;
                    case "Voice Volume":
                        fastSettingItemBeans.get(i).setImageId(R.mipmap.sound);
                        keptItems.add(fastSettingItemBeans.get(i));
                        break;
                }
            }
            FastSettingItemBean upgradeItem = new FastSettingItemBean(FastSettingRecycleAdapter.SettingItemType.CLICK, mContext.getString(R.string.upgrade));
            upgradeItem.setImageId(R.mipmap.upgrade);
            keptItems.add(upgradeItem);
            FastSettingItemBean syncItem = new FastSettingItemBean(FastSettingRecycleAdapter.SettingItemType.CLICK, mContext.getString(R.string.synchronizationTime));
            syncItem.setImageId(R.mipmap.sync);
            keptItems.add(syncItem);
            FastSettingItemBean liveItem = new FastSettingItemBean(FastSettingRecycleAdapter.SettingItemType.CLICK, mContext.getString(R.string.camera_live_streaming));
            liveItem.setImageId(R.drawable.remote_live_in);
            keptItems.add(liveItem);
            fastSettingItemBeans.clear();
            fastSettingItemBeans.addAll(keptItems);
        }
    }
}
