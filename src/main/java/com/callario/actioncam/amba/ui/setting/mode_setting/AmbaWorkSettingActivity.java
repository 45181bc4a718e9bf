/*
 * Shows the camera's settings for one work mode as a list and lets the user change them one at a
 * time. addData reads the mode and the preview data from the launching Intent, creates an
 * AmbaWorkSettingPresenter and asks it for the primary menu. The presenter answers by calling
 * setSettingItemModels and then initRecycleView. A tap on an item requests that item's option
 * list, and a confirmed change comes back through notifyData. currentClickItemName and
 * isSettingMenuItem are shared with the presenter and gate this flow so only one item is edited at
 * a time.
 */
package com.callario.actioncam.amba.ui.setting.mode_setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callario.G;
import com.callario.actioncam.amba.base.IjkBaseActivity;
import com.callario.actioncam.amba.socket.AmbaRequestCallback;
import com.callario.actioncam.amba.ui.LanguageUtil;
import com.callario.actioncam.amba.ui.preview.AmbaPreviewDate;
import com.callario.actioncam.amba.ui.setting.device_setting.AmbaDeviceSettingActivity;
import com.callario.actioncam.selnelor.dv.ui.model.SettingItemModel;
import com.callario.xtugo.R;

import java.util.ArrayList;

public class AmbaWorkSettingActivity extends IjkBaseActivity {

    /**
     * Intent extra key for the work mode string; addData exits the camera page when it is empty.
     */
    public final static String AMBA_PRIMARY_SETTING_PAGE_MODE = "amba_setting_page_mode";
    private AmbaWorkSettingAdapter ambaWorkSettingAdapter;
    private AmbaWorkSettingPresenter ambaWorkSettingPresenter;
    private ArrayList<SettingItemModel> settingItemModels = new ArrayList<>();
    /**
     * Set together with isSettingMenuItem on a tap and cleared by notifyData, by request failures
     * and by the presenter's dialog handlers; while isSettingMenuItem is true, further taps are
     * ignored.
     */
    public String currentClickItemName = null;
    public boolean isSettingMenuItem = false;
    /**
     * Written by the presenter before a value is sent and used after the list reloads to scroll
     * back to the same first visible row.
     */
    public int curFirstPosition = 0;

    ImageView icBack;
    TextView modeSetTv;
    TextView deviceSetTv;
    RecyclerView recyModel;
    /**
     * Parcelable passed in by the caller and returned in the result Intent under
     * "amba_preview_save_date", so edits to resolution or the mode's quick setting reach the
     * caller.
     */
    public AmbaPreviewDate ambaPreviewDate;
    public LinearLayoutManager layoutManager;
    public String workMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amba_work_setting);
        initView();
    }



    @Override
    protected void onRestart() {
        super.onRestart();

        // Builds a fresh presenter and re-requests the menu on return, so the list matches the
        // camera's current state, for example after the device settings page.
        ambaWorkSettingPresenter = new AmbaWorkSettingPresenter(this);

        setWifiDisconnectListener(() -> ambaWorkSettingPresenter.disconnect());
        addData();
    }

    private void initView() {
        //find view
        icBack = findViewById(R.id.ic_back);
        modeSetTv = findViewById(R.id.mode_set_tv);
        recyModel = findViewById(R.id.amba_work_recy_model);
        deviceSetTv = findViewById(R.id.device_set_tv);
        icBack.setOnClickListener((view -> {
            finish();
        }));

        //set text
        modeSetTv.setText(LanguageUtil.getInstance().replaceLocaleString(G.dv.Strmode));

        deviceSetTv.setOnClickListener(v->{
            Intent intent = new Intent(this, AmbaDeviceSettingActivity.class);
            startActivity(intent);
        });
        // Runs last so recyModel is already found when the presenter's reply calls
        // initRecycleView.
        addData();
    }

    /**
     * Called by the presenter after the camera confirms a new value: it finds the row whose name
     * equals currentClickItemName and stores both the raw value and its localized display form.
     */
    public void notifyData(final String value) {
        Log.d("yunqi_debug", "notifyData: "+currentClickItemName);
        // Name of the item whose value the preview shows as quick-setting text; for the burst mode
        // this is "Number". Modes that are not mapped give "", which matches only an item with an
        // empty name.
        String src = ambaWorkSettingPresenter.currentRequestParam(workMode);
        for (SettingItemModel settingItemModel : settingItemModels) {
            if (settingItemModel.getItemName().equals(currentClickItemName)) {
                //change on activity
                settingItemModel.setOutValue(LanguageUtil.getInstance().replaceLocaleString(value));
                settingItemModel.setCurrentValue(value);

                if(settingItemModel.getItemName().equals("Resolution")){
                    ambaPreviewDate.setResolutionString(settingItemModel.getOutValue());
                    Intent intent = new Intent();
                    // Replaces the result set in addData so the caller receives the updated
                    // resolution string.
                    intent.putExtra("amba_preview_save_date",ambaPreviewDate);
                    AmbaWorkSettingActivity.this.setResult(RESULT_OK,intent);
                }

                if(settingItemModel.getItemName().equals(src)){
                    ambaPreviewDate.setFastSettingText(settingItemModel.getOutValue());
                    Intent intent = new Intent();
                    intent.putExtra("amba_preview_save_date",ambaPreviewDate);
                    AmbaWorkSettingActivity.this.setResult(RESULT_OK,intent);
                }

                //change on recycle view
                AmbaWorkSettingActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Posted with runOnUiThread because notifyData is reached from the
                        // presenter's channel callback.
                        ambaWorkSettingAdapter.notifyDataSetChanged();
                    }
                });
                break;
            }
        }
        // Clears the edit state even when no row matched, so the next tap is accepted.
        isSettingMenuItem = false;
        currentClickItemName = null;
    }

    /**
     * Builds a new adapter around the current list; it must run after setSettingItemModels because
     * the adapter keeps its own reference to the list. The workMode parameter hides the field, and
     * the presenter passes G.dv.Strmode here.
     */
    public void initRecycleView(String workMode) {
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyModel.setLayoutManager(layoutManager);
        ambaWorkSettingAdapter = new AmbaWorkSettingAdapter(this, settingItemModels);
        recyModel.setAdapter(ambaWorkSettingAdapter);
        ambaWorkSettingAdapter.setOnItemClickListener(new AmbaWorkSettingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Blocks a second request while one item's options are being fetched or shown.
                if (!isSettingMenuItem) {
                    currentClickItemName = settingItemModels.get(position).getItemName();
                    isSettingMenuItem = true;
                    ambaWorkSettingPresenter.getSecondMenuItem(workMode, settingItemModels.get(position).getItemName(), new AmbaRequestCallback() {
                        @Override
                        public void success() {

                        }

                        @Override
                        public void failure() {
                            // Resets the edit state so the user can tap again.
                            isSettingMenuItem = false;
                            currentClickItemName = null;
                        }
                    });
                }
            }
        });
    }


    public void setSettingItemModels(ArrayList<SettingItemModel> settingItemModels) {
        // Replaces the reference rather than filling the old list, so an existing adapter still
        // shows the old list until initRecycleView runs.
        this.settingItemModels = settingItemModels;
    }

    private void addData() {
        showProgressDialog();
        workMode = getIntent().getStringExtra(AMBA_PRIMARY_SETTING_PAGE_MODE);
        ambaPreviewDate = getIntent().getParcelableExtra("amba_preview_save_date");

        // Sets the result straight away so the caller gets its preview data back even if nothing
        // is changed.
        Intent intent = new Intent();
        intent.putExtra("amba_preview_save_date",ambaPreviewDate);
        this.setResult(RESULT_OK,intent);

        if (TextUtils.isEmpty(workMode)) {
            exitCameraPage("take param workMode error", ambaWorkSettingPresenter);
            Log.d("yunqi_debug", "addData: " + workMode);
        } else {
            Log.d("yunqi_debug", "addData: workMode: " + workMode);
        }

        ambaWorkSettingPresenter = new AmbaWorkSettingPresenter(this);

        setWifiDisconnectListener(() -> ambaWorkSettingPresenter.disconnect());

        // The menu data is not returned here; it arrives in the presenter's onChannelEvent, so
        // success has nothing to do.
        ambaWorkSettingPresenter.getPrimaryMenuItem(workMode, new AmbaRequestCallback() {
            @Override
            public void success() {

            }

            @Override
            public void failure() {
                exitCameraPage("getPrimaryMenuItem error", ambaWorkSettingPresenter);
                Log.d("yunqi_debug", "onFailure: getPrimaryMenuItem");
            }
        });
    }
}
