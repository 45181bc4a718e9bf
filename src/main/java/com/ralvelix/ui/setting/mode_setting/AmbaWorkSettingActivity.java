/*
 * Shows the settings of one camera work mode, taken from the launch intent, and lets the user
 * change each entry through AmbaWorkSettingPresenter. addData shows a progress dialog, reads the
 * mode and the preview data parcel from the intent, creates a presenter and requests the primary
 * menu. The presenter later hands the items over with setSettingItemModels and then calls
 * initRecycleView. A tap records the item name and sets isSettingMenuItem before asking for that
 * item's options. When a value is applied, notifyData updates the matching item, clears both
 * fields and puts the updated preview data into the activity result.
 */
package com.ralvelix.ui.setting.mode_setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvelix.base.IjkBaseActivity;
import com.ralvelix.socket.AmbaRequestCallback;
import com.ralvelix.ui.LanguageUtil;
import com.ralvelix.ui.preview.AmbaPreviewDate;
import com.ralvelix.ui.setting.device_setting.AmbaDeviceSettingActivity;
import com.callario.xtugo.R;
import com.selnelor.dv.biz.G;
import com.selnelor.dv.ui.model.SettingItemModel;

import java.util.ArrayList;

public class AmbaWorkSettingActivity extends IjkBaseActivity {

    ImageView icBack;
    TextView modeSetTv;
    RecyclerView recyModel;
    TextView  deviceSetTv;
    private AmbaWorkSettingPresenter ambaWorkSettingPresenter;
    private AmbaWorkSettingAdapter ambaWorkSettingAdapter;
    public final static String AMBA_PRIMARY_SETTING_PAGE_MODE = "amba_setting_page_mode";  //用于从主菜单的工作模式跳转到二级条目的时候传递的的磨文
    private ArrayList<SettingItemModel> settingItemModels = new ArrayList<>();
    public String workMode;
    public String currentClickItemName = null; // 用于存储点击的当前项的名称，方便展示的时候的key拿传过来的值
    public boolean isSettingMenuItem= false;
    public AmbaPreviewDate ambaPreviewDate;

    public LinearLayoutManager layoutManager;//方便定位的manager
    public int curFirstPosition=0; //记录当前第一个可见条目的位置

    /**
     * Called by the presenter after a set request reports success, on the presenter's thread, so
     * only the adapter refresh is posted to the UI thread. It finds the item whose name equals
     * currentClickItemName and stores the localized text as outValue and the raw value as
     * currentValue. If no item matches, nothing is updated, but the flags are still reset below.
     */
    public void notifyData(String curValue) {
        Log.d("dev_debug", "notifyData: " + currentClickItemName);
        // Names the item that acts as the quick setting of this mode, such as "Self-Timer" for the
        // timer-photo mode; for unlisted modes it is empty.
        String currentParam = ambaWorkSettingPresenter.currentRequestParam(workMode);
        for (SettingItemModel settingItemModel : settingItemModels) {
            if (settingItemModel.getItemName().equals(currentClickItemName)) {
                settingItemModel.setOutValue(LanguageUtil.getInstance().replaceLocaleString(curValue));
                settingItemModel.setCurrentValue(curValue);


                // A changed Resolution is copied into the preview data and the result intent is
                // replaced, so the caller sees the new text when this page closes.
                if (settingItemModel.getItemName().equals("Resolution")) {
                    ambaPreviewDate.setResolutionString(settingItemModel.getOutValue());
                    Intent intent = new Intent();
                    intent.putExtra("amba_preview_save_date",ambaPreviewDate);
                    setResult(RESULT_OK,intent);
                }

                //判断请求的快捷方式是否与项名相同，相同的话存储当前的data,在每次退出界面重新赋值一下
                if (settingItemModel.getItemName().equals(currentParam)) {
                    ambaPreviewDate.setFastSettingText(settingItemModel.getOutValue());
                    Intent intent = new Intent();
                    intent.putExtra("amba_preview_save_date",ambaPreviewDate);
                    setResult(RESULT_OK,intent);
                }


                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ambaWorkSettingAdapter.notifyDataSetChanged();
                    }
                });
                // Only the first item with a matching name is updated.
                break;
            }
        }

        isSettingMenuItem= false;  //将判断的情况还原定初始情况
        currentClickItemName = null;
    }


    /**
     * Builds a new layout manager and adapter over the current settingItemModels each time it
     * runs; the presenter calls it after every primary-menu reply. The workMode argument is what
     * item taps pass on to getSecondMenuItem.
     */
    public void initRecycleView(String workMode) {
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyModel.setLayoutManager(layoutManager);
        ambaWorkSettingAdapter = new AmbaWorkSettingAdapter(this, settingItemModels);
        recyModel.setAdapter(ambaWorkSettingAdapter);
        ambaWorkSettingAdapter.setOnItemClickListener(new AmbaWorkSettingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if(!isSettingMenuItem){  // 防止出现点击过快出现展示两次的情况
                    // The name is stored before the request so that the option dialog and
                    // notifyData know which item the reply is for. The flag stays set until a
                    // value is applied, the dialog is closed, or the camera answers with error
                    // -34.
                    currentClickItemName = settingItemModels.get(position).getItemName();
                    isSettingMenuItem=true;
                    ambaWorkSettingPresenter.getSecondMenuItem(workMode, settingItemModels.get(position).getItemName(), new AmbaRequestCallback() {
                        @Override
                        public void success() {

                        }

                        @Override
                        public void failure() {

                        }
                    });
                }

            }
        });

    }

    /**
     * Only the reference is replaced; an existing adapter keeps the old list until initRecycleView
     * builds a new one over it.
     */
    public void setSettingItemModels(ArrayList<SettingItemModel> settingItemModels) {
        this.settingItemModels = settingItemModels;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amba_work_setting);
        initView();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this page reloads the menu; addData below creates a presenter and
        // disconnect listener of its own again.
        ambaWorkSettingPresenter = new AmbaWorkSettingPresenter(this);
        setWifiDisconnectListener(() -> {
            ambaWorkSettingPresenter.disconnect();
        });
        addData();
    }

    private void initView() {
        icBack = findViewById(R.id.ic_back);
        modeSetTv = findViewById(R.id.mode_set_tv);
        recyModel = findViewById(R.id.amba_work_recy_model);
        deviceSetTv = findViewById(R.id.device_set_tv);

        icBack.setOnClickListener(v -> {
            finish();
        });
        modeSetTv.setText(LanguageUtil.getInstance().replaceLocaleString(G.dv.Strmode));
        deviceSetTv.setOnClickListener(v -> {
            startActivity(new Intent(AmbaWorkSettingActivity.this, AmbaDeviceSettingActivity.class));
        });

        addData();
    }


    //此处通过变换页面的各种方式来获取到底要传递的参数，保证在有参数保存和参数未跳转过来的情况
    private void addData() {
        // The dialog stays up until the primary-menu reply reaches the presenter and it calls
        // dismissProgressDialog.
        showProgressDialog();
        workMode = getIntent().getStringExtra(AMBA_PRIMARY_SETTING_PAGE_MODE);
        ambaPreviewDate = getIntent().getParcelableExtra("amba_preview_save_date");

        // The result is set at once with the incoming preview data, so leaving without any change
        // still hands it back.
        Intent intent = new Intent();
        intent.putExtra("amba_preview_save_date",ambaPreviewDate);
        setResult(RESULT_OK,intent);
        // An empty mode triggers exitCameraPage, but the method still goes on and sends the
        // request, which the presenter then fails.
        if (TextUtils.isEmpty(workMode)) {
            exitCameraPage("take param workMode error",ambaWorkSettingPresenter);
            Log.d("dev_debug", "addData: " + workMode);
        } else {
            Log.d("dev_debug", "addData: " + "workMode: " + workMode);
        }
        ambaWorkSettingPresenter = new AmbaWorkSettingPresenter(this); //在页面onCreate过程中也要获取到actctivity
        setWifiDisconnectListener(() -> {
            ambaWorkSettingPresenter.disconnect();
        });
        /*
         * 获取指定模式下的信息
         * */
        ambaWorkSettingPresenter.getPrimaryMenuItem(workMode, new AmbaRequestCallback() {
            @Override
            public void success() {

            }

            @Override
            public void failure() {
                // A failed primary-menu request leaves this page through exitCameraPage.
                exitCameraPage("getPrimaryMenuItem error",ambaWorkSettingPresenter);
                Log.d("dev_debug", "onFailure: "+"getPrimaryMenuItem");
            }
        });
    }

}
