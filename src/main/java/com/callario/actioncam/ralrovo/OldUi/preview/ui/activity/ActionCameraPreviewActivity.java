/*
 * Runs the live preview screen for a connected action camera. The activity binds its views and
 * hands camera work to ActionCameraPreviewPresenter, and it implements ISSPreviewNew so the
 * presenter can push mode, resolution, SD card, battery, record-time and work-state updates back
 * into those views. Live video plays in a VideoTextureView that is rebuilt on every restart. A
 * snapshot of the last frame covers the gap until the new stream renders, a 1200 ms stall check
 * restarts stalled playback, and camera type H75N also gets a 150 s refresh. UI state lives in
 * presenter fields and is packed into SSPreviewSaveInfo for instance saving and for the playback
 * and settings screens, then restored from it when they return.
 */
package com.callario.actioncam.ralrovo.OldUi.preview.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvofen.caeuicore.widget.LoadingDialog;

import com.callario.BaseApplication;
import com.callario.actioncam.selnelor.dv.biz.DV;
import com.callario.actioncam.selnelor.dv.localimage.obj.MessageEvent;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParmeras;
import com.callario.actioncam.selnelor.dv.ui.model.CameraInfors;
import com.callario.actioncam.ralrovo.Interface.ISSPreviewNew;
import com.callario.actioncam.ralrovo.OldUi.playback.ui.activity.SSPlaybackActivity;
import com.callario.actioncam.ralrovo.OldUi.preview.presenter.ActionCameraPreviewPresenter;
import com.callario.actioncam.ralrovo.OldUi.setting.event.FlipMessageEvent;
import com.callario.actioncam.ralrovo.OldUi.setting.ui.activity.SSModeSettingActivity;
import com.callario.actioncam.ralrovo.SSCommandUtil;
import com.callario.actioncam.ralrovo.base.CameraBaseActivity;
import com.callario.actioncam.ralrovo.bean.SSBatteryInfo;
import com.callario.actioncam.ralrovo.bean.SSPreviewSaveInfo;
import com.callario.actioncam.ralrovo.bean.SSTFCardInfo;
import com.callario.actioncam.ralrovo.bean.SSystemWorkState;
import com.callario.actioncam.ralrovo.bluetooth.utils.PreferencesUtils;
import com.callario.actioncam.ralrovo.data.SSFileUtils;
import com.callario.actioncam.ralrovo.util.CameraInforLocalDataUtils;
import com.callario.actioncam.ralrovo.util.SSExchangeWorkMode;
import com.callario.actioncam.ralrovo.widget.StateView;
import com.callario.actioncam.widget.ScreenResolution;
import com.callario.actioncam.widget.VideoTextureView;
import com.callario.loginmodule.utils.PermissionUtils;
import com.callario.xtugo.R;
import com.king.zxing.util.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 主要进行预览功能操作，包括模式切换，设置内容获取，发起操作命令，查询SD卡，电量信息
 *
 */

public class ActionCameraPreviewActivity extends CameraBaseActivity implements ISSPreviewNew {

    /**
     * Created by initPresenter and reused after that. It holds the shared UI state (current mode,
     * work state, SD card and battery info, resolution, mode list) that this activity reads and
     * writes directly, so most methods here expect it to be non-null.
     */
    private ActionCameraPreviewPresenter presenter;

    private static final String TAG = "SSPreviewNewActivity";

    /**
     * Message codes for mainUIUpdateHandler, where only their distinctness matters. SHOW makes the
     * overlay visible and queues a delayed HIDE. HIDE makes the overlay invisible and closes the
     * mode and fast-setting popups.
     */
    private static final int HANDLER_WHAT_SHOW_MAIN_UI = 0x527;
    private static final int HANDLER_WHAT_HIDE_MAIN_UI = 0x528;

    /**
     * Preview 贴图
     */
    @BindView(R.id.preview_cover)
    ImageView preview_cover;
    /**
     * Preview贴图容器
     */
    @BindView(R.id.preview_container)
    FrameLayout preview_container;

    /**
     * Preview 内容显示区
     */
    VideoTextureView preview_texture_video_view;
    /**
     * 背景视图
     */
    @BindView(R.id.ss_preview_main)
    FrameLayout ss_preview_main;
    /**
     * 进入浏览
     */
    @BindView(R.id.ivBrowseFile)
    ImageView ss_preview_content_browse_file;
    /**
     * 分辨率显示区
     */
    @BindView(R.id.tvResolution)
    TextView ss_preview_content_resolution;
    /**
     * TF卡容量显示区
     */
    @BindView(R.id.tvStorageAvailable)
    TextView ss_preview_content_storage_available;
    /**
     * Storage bar. showSdCardState sets its max to the card total and its progress to the used
     * amount, so the fill shows used divided by total.
     */
    @BindView(R.id.pbStorageUsageVolume)
    ProgressBar ss_preview_content_storage_usage;
    @BindView(R.id.ivBatteryCapacity)
    ImageView ss_preview_content_battery_capacity;
    /**
     * 快捷设置信息显示区
     */
    @BindView(R.id.layoutInfoBar)
    LinearLayout ss_preview_content_layout_info;
    @BindView(R.id.ivCaptureType)
    ImageView ss_preview_content_type;
    @BindView(R.id.tvCaptureInfo)
    TextView ss_preview_content_info;
    @BindView(R.id.layoutSetCapture)
    RelativeLayout ss_preview_content_capture;
    /**
     * 录制时间显示区
     */
    @BindView(R.id.layoutRecordTimeBar)
    RelativeLayout ss_preview_content_record_time_bar;
    @BindView(R.id.ivLoopRecording)
    ImageView ss_preview_content_loop_recording;
    @BindView(R.id.ivRecordSign)
    ImageView ss_preview_content_record_sign;
    @BindView(R.id.tvRecordTime)
    TextView ss_preview_content_record_time;
    /**
     * 进入设置
     */
    @BindView(R.id.ivSettings)
    ImageView ss_preview_content_setting;
    /**
     * 模式菜单
     */
    @BindView(R.id.ivModeMenu)
    ImageView ss_preview_content_mode_menu;
    /**
     * 顶部Logo
     */
    @BindView(R.id.main_top_logo)
    ImageView ss_preview_content_main_logo;
    @BindView(R.id.layoutSetMode)
    RelativeLayout ss_preview_set_mode;
    @BindView(R.id.layoutSettingBar)
    RelativeLayout ss_preview_content_setting_bar;
    /**
     * 快速录像模式操作文字显示区域
     */
    @BindView(R.id.short_video_time_text)
    TextView ss_preview_content_short_video_time_text;
    @BindView(R.id.short_video_add_time)
    ImageView ss_preview_content_short_video_add_time;
    /**
     * Shutter button. updateCommandRes sets its image and also its tag to "Start Record" or "Stop
     * Record". A tap on the background reads that tag to decide whether the overlay may be
     * revealed.
     */
    @BindView(R.id.ivCommand)
    ImageView ss_preview_content_command;
    @BindView(R.id.short_video_add_time_text)
    TextView ss_preview_content_short_video_add_time_text;

    @BindView(R.id.ivSavedSign)
    ImageView ivSavedSign;

    @BindView(R.id.exit_quick_video)
    ImageView ss_preview_content_exit_quick_video;
    /**
     * 信号质量
     */
    @BindView(R.id.ivWifiSignal)
    ImageView ss_preview_content_wifi_signal;

    @BindView(R.id.tvPrompt)
    TextView tvPrompt;

    /**
     * 消息操作提醒
     */
    @BindView(R.id.sv_message)
    StateView sv_message;

    /**
     * Arrow shown beside the mode icon only when the camera reports more than one video mode. The
     * same rule decides whether a tap on the mode area opens the mode popup.
     */
    @BindView(R.id.ivModeMore)
    ImageView ivModeMore;
    /**
     * 返回到首页按钮
     */
    @BindView(R.id.iv_back_preview)
    ImageView ivBackPreview;

    /**
     * Model name read from preferences in initPresenter. Together with mSoftVersion it picks out
     * the single model and version pair for which the fast-setting area stays hidden.
     */
    private String mModelName;
    /**
     * Holds only the last dot-separated segment of the stored software version, so "a.b.c" becomes
     * "c".
     */
    private String mSoftVersion;

    /**
     * Rotation label, one of "0°", "90°", "180°" or "270°" as matched below, with "0°" as the
     * default. It is replaced by the "PreViewFlip" intent extra or by a FlipMessageEvent. It is
     * passed to the player and rotates the cover snapshot.
     */
    private String flipValue = "0°";

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The presenter state snapshot is stored under TAG_SS_PREVIEW_SAVE. After recreation,
        // addData finds it, rebuilds the UI from it and skips the fresh parameter requests.
        SSPreviewSaveInfo saveInfo = getSaveInfo();
        outState.putParcelable(TAG_SS_PREVIEW_SAVE, saveInfo);
    }

    /**
     * Kept from onCreate because addData, not onCreate, decides between restoring the saved
     * snapshot and requesting fresh camera parameters.
     */
    private Bundle savedInstanceState;

    /**
     * Key shared by the saved Bundle, addData and onActivityResult. In onActivityResult it reads
     * the snapshot that the playback or settings screen returns in its result intent.
     */
    public static final String TAG_SS_PREVIEW_SAVE = "ss_preview_save";

    public static void startActionCameraPreviewActivity(Context context) {
        context.startActivity(new Intent(context, ActionCameraPreviewActivity.class));
    }

    /**
     * Carries the rotation label as the "PreViewFlip" extra, which onCreate copies into flipValue.
     * A null label keeps the default "0°".
     */
    public static void startActionCameraPreviewActivity(Context context, String flipValue) {
        Intent intent = new Intent();
        intent.putExtra("PreViewFlip", flipValue);
        intent.setClass(context, ActionCameraPreviewActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the field is already set when any setup started from
        // the base class runs.
        this.savedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
        if (getIntent().getStringExtra("PreViewFlip") != null) {
            flipValue = getIntent().getStringExtra("PreViewFlip");
        }
        // Subscribes to FlipMessageEvent and MessageEvent on the main thread. onDestroy
        // unregisters, so register and unregister pair up over the activity's lifetime.
        EventBus.getDefault().register(this);
        // The tip shows on each creation until the user presses the "not again" button, which
        // stores false under "needShowPreviewTips". The other button only closes the dialog.
        boolean needShowPreviewTips = PreferencesUtils.getBoolean(this, "needShowPreviewTips", true);
        if (needShowPreviewTips) {
            tipsDialog = new AlertDialog.Builder(this).setMessage(R.string.text_preview_tips)
                    .setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).setNegativeButton(R.string.text_not_again, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PreferencesUtils.putBoolean(ActionCameraPreviewActivity.this, "needShowPreviewTips", false);
                        }
                    }).show();
            // getButton is called after show() because AlertDialog creates its buttons when the
            // dialog is first shown. Before that it returns null.
            tipsDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this, cn.renvofen.qscase.R.color.red_text));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // presenter only exists once initPresenter has run. On a start before that, the message
        // receiver and the SD card and battery polling are not started here.
        if (presenter != null) {
            presenter.registerMessageReceiver();
            presenter.startSDCardPolling();
            presenter.startBatteryPolling();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Static flag read by the stall check, the 4K refresh and the completion listener, so they
        // only restart playback while this screen is in the foreground.
        curActivityIsVis = true;
        presenter.registerAndUpdateWifi();
        // Each resume builds a new player view and onPause tears it down, so playback does not
        // continue in the background.
        initIjkVideoView(0);
        LogUtils.d(" =========onResume()  initIjkVideoView(0)");

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared before the player is destroyed so a pending stall check or completion callback
        // no longer restarts it.
        curActivityIsVis = false;
        presenter.unRegisterWifi();
        destroyVideoView();
    }

    @Override
    public void onBackPressed() {
        // 从任务栈中取出全部页面，清除指定页
        List<Activity> activityList = BaseApplication.activityList;
        // Collects every activity in the app list except HomeActivity and any activity whose
        // simple name matches this class. Back therefore returns straight to the home screen.
        List<Activity> willFinishArray = new ArrayList<>();
        for (int i = 0; i < activityList.size(); i++) {
            Activity ac = activityList.get(i);
            if (ac.getClass().getSimpleName().equals("HomeActivity") ||
                    ac.getClass().getSimpleName().equals(this.getClass().getSimpleName())) {
                continue;
            }
            willFinishArray.add(ac);
        }
        // 后启动的页面一般是打开在前一个页面上面的，所以需要倒序finish
        Collections.reverse(willFinishArray);
        Log.e(TAG, ">>>>>>>>Pressed: " + willFinishArray);
        // The collected activities are finished newest first, and this activity is finished
        // afterwards.
        BaseApplication.finishActivityCollection(willFinishArray);
        finish();
    }

    public static boolean curActivityIsVis;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown order: stop the periodic refresh and the player, remove the stall-check
        // runnable so it cannot rebuild the player, then stop the presenter's receiver, polling
        // and record count-down.
        stoprunRefView();
        destroyVideoView();
        handler.removeCallbacks(checkRunnable);
        presenter.unRegisterMessageReceiver();
        presenter.stopSDCardPolling();
        presenter.stopBatteryPolling();
        if (presenter != null) {
            presenter.finishRecordCountDown();
        }
        EventBus.getDefault().unregister(this);
        // Dismissing the tip dialog before the activity goes away avoids leaking its window.
        if (tipsDialog != null && tipsDialog.isShowing()) {
            tipsDialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FlipMessageEvent message) {
        // Only the stored label changes. The new rotation takes effect on the next player rebuild,
        // when it is passed to setVideoPath and used for the cover.
        if (message != null) {
            flipValue = message.getFlipValue();
            Log.d(TAG, "onMessageEvent: flipValue = " + flipValue);
        }
    }

    /**
     * Created on the first return from playback and reused for later returns.
     */
    public LoadingDialog loadingDialog;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent2(MessageEvent message) {
        // 从回放返回时短暂显示加载框
        if (message.isBackFromPlayback() && CameraParameters.IsAmbaDevice) {
            try {
                // One dialog instance is created lazily and reused. It is hidden 1500 ms later by
                // a runnable posted on the decor view. Any exception from showing it is only
                // printed.
                if (null == loadingDialog) {
                    loadingDialog = new LoadingDialog(this);
                }
                loadingDialog.show();
                getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.hide();
                    }
                }, 1500);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: 1");
        // Only a successful result with data restores state. The presenter is created if missing,
        // polling restarts, and the returned snapshot overwrites the presenter fields and
        // refreshes the views and the shutter button.
        if (resultCode == RESULT_OK && data != null) {
            initPresenter();
            presenter.startSDCardPolling();
            presenter.startBatteryPolling();
            SSPreviewSaveInfo previewSaveInfo = data.getParcelableExtra(TAG_SS_PREVIEW_SAVE);
            updateUIBySaveState(previewSaveInfo);
            // 更新命令UI
            SSystemWorkState workState = previewSaveInfo.getWorkState();
            updateCommandRes(presenter.allWorkMode, workState);
            // Request code 0 also re-requests the parameters of the current mode taken from the
            // returned snapshot. A NullPointerException from requireNonNull is caught and printed.
            if (requestCode == 0) {
                /*重新请求当前模式参数*/
                try {
                    presenter.requestCurWorkModeParams(Objects.requireNonNull(previewSaveInfo).getCurMode());
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
            //刷新SD卡信息;
            presenter.updateTFCard();
        }
        // Runs for every result, including cancelled ones. It rebinds the views, queues the
        // overlay, picks the logo, and re-registers the message receiver and Wi-Fi updates.
        initView();
        presenter.registerMessageReceiver();
        presenter.registerAndUpdateWifi();
    }

    /**
     * 初始化Presenter
     */
    private void initPresenter() {
        // Missing preference entries read as empty strings. An empty version splits into one empty
        // segment, so mSoftVersion becomes "" instead of throwing.
        SharedPreferences sp = this.getSharedPreferences("modelNameAndSoftVersion", MODE_PRIVATE);
        String modelName = sp.getString("modelName", "");
        String softVersion = sp.getString("softVersion", "");
        String[] split = softVersion.split("\\.");
        mModelName = modelName;
        mSoftVersion = split[split.length - 1];
        // For one specific model name and full version string, the fast-setting area is hidden at
        // once.
        if (modelName.equals("H22IMX377") && softVersion.equals("20220702")) {
            ss_preview_content_capture.setVisibility(View.GONE);
        }
        // The presenter is built only once, with the name and version read at that time. Later
        // calls just re-attach this view to it.
        if (presenter == null) {
            presenter = new ActionCameraPreviewPresenter(this, modelName, softVersion);
        }
        presenter.setView(this);
    }

    @Override
    public void initView() {
        // Binding is repeated on every call, including from onActivityResult, so the annotated
        // fields always point at the current layout.
        ButterKnife.bind(this);
        // showMainUI only queues a SHOW message. The overlay appears, then hides after 10 s,
        // unless the camera is working.
        showMainUI();
        selectMainLogo();
        CameraInforLocalDataUtils localDataUtils = CameraInforLocalDataUtils.getInstance();
        CameraInfors cameraInfors = localDataUtils.getCameraInfors();
        try {
            if (cameraInfors.getType().equals("H75N")) {
                // Only the "H75N" type starts the periodic refresh. An exception here, such as
                // missing camera info, is logged and swallowed. initView also runs from
                // onActivityResult, and each call re-arms the one pending runRefViewRunnable.
                // stoprunRefView removes it.
                runRefView();
            }
        } catch (Exception e) {
            Log.e(TAG, "initView: " + e.toString());
        }

    }

    @Override
    public void addData() {
        /*初始化业务逻辑*/
        initPresenter();
        // Saved state wins. With a snapshot, the UI is rebuilt and nothing is requested. Without
        // one, a progress dialog opens and the parameter request and SD card and battery polling
        // start; showSdCardState later closes that dialog.
        SSPreviewSaveInfo saveInfo = null;
        if (savedInstanceState != null) {
            saveInfo = savedInstanceState.getParcelable(TAG_SS_PREVIEW_SAVE);
        }
        if (saveInfo != null) {
            Log.d(TAG, "saveInfo: " + saveInfo);
            updateUIBySaveState(saveInfo);
        } else {
            /*更新上层UI信息*/
            showProgress();
            // 请求摄像头参数
            presenter.requestPreviewParams();
            presenter.startSDCardPolling();
            // 开始拉取电量信息;
            presenter.startBatteryPolling();
        }
    }

    private void updateUIBySaveState(SSPreviewSaveInfo previewSaveInfo) {
        // Null snapshots are ignored. All presenter fields are set before any view update because
        // the update methods read and write presenter.allWorkMode, resolutionString and
        // modeImageRes.
        if (previewSaveInfo == null) {
            return;
        }
        presenter.curWorkMode = previewSaveInfo.getCurMode();
        presenter.workState = previewSaveInfo.getWorkState();
        presenter.ivCommandRes = previewSaveInfo.getIvCommandRes();
        presenter.resolutionString = previewSaveInfo.getResolutionString();
        presenter.modeImageRes = previewSaveInfo.getModeImageRes();
        presenter.fastSettingValue = previewSaveInfo.getFastSettingValue();
        presenter.quickStoriesRecordTime = previewSaveInfo.getQuickStoriesRecordTime();
        presenter.tfCardInfo = previewSaveInfo.getTfCardInfo();
        presenter.batteryInfo = previewSaveInfo.getBatteryInfo();
        presenter.allWorkMode = previewSaveInfo.getAllWorkMode();
        showResolution(previewSaveInfo.getResolutionString());
        updateModeMenuIcon(previewSaveInfo.getModeImageRes());
        if (SSExchangeWorkMode.isWorkModeNeedFastSetting(previewSaveInfo.getCurMode())) {
            showFastSetting(previewSaveInfo.getCurMode(), previewSaveInfo.getFastSettingValue());
        } else {
            dismissFastSetting();
        }
        showResolution(previewSaveInfo.getResolutionString());
        showSdCardState(previewSaveInfo.getTfCardInfo());
        showBatteryState(previewSaveInfo.getBatteryInfo());
    }

    /**
     * 显示/隐藏主UI
     */
    private final Handler mainUIUpdateHandler = new Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so the view changes happen on the UI thread. showMainUI and
        // hideMainUI remove pending copies before sending, so at most one message of each kind is
        // queued.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_WHAT_HIDE_MAIN_UI:
                    ss_preview_content_layout_info.setVisibility(View.INVISIBLE);
                    ss_preview_content_setting_bar.setVisibility(View.INVISIBLE);
                    ss_preview_content_browse_file.setVisibility(View.INVISIBLE);
                    ss_preview_content_resolution.setVisibility(View.INVISIBLE);
                    ss_preview_content_storage_usage.setVisibility(View.INVISIBLE);
                    ss_preview_content_storage_available.setVisibility(View.INVISIBLE);
                    // 隐藏模式选择UI
                    if (presenter.ssModeSelectPopupWindow != null && presenter.ssModeSelectPopupWindow.isShowing()) {
                        presenter.ssModeSelectPopupWindow.dismiss();
                    }
                    // 隐藏快速设置UI
                    if (presenter.ssFastSettingPopupWindow != null && presenter.ssFastSettingPopupWindow.isShowing()) {
                        presenter.ssFastSettingPopupWindow.dismiss();
                    }
                    ss_preview_set_mode.setVisibility(View.INVISIBLE);
                    break;
                case HANDLER_WHAT_SHOW_MAIN_UI:
                    /*拍摄中不可显示主UI*/
                    if (presenter.workState != null && presenter.workState.getState() == SSystemWorkState.SS_STATE_WORKING) {
                        return;
                    }
                    // After showing, hideMainUI(true) queues a HIDE 10 000 ms out. Each show
                    // therefore restarts the timeout.
                    ss_preview_content_layout_info.setVisibility(View.VISIBLE);
                    ss_preview_content_setting_bar.setVisibility(View.VISIBLE);
                    ss_preview_content_browse_file.setVisibility(View.VISIBLE);
                    ss_preview_content_resolution.setVisibility(View.VISIBLE);
                    ss_preview_content_storage_usage.setVisibility(View.VISIBLE);
                    ss_preview_content_storage_available.setVisibility(View.VISIBLE);
                    ss_preview_set_mode.setVisibility(View.VISIBLE);
                    // 延迟隐藏主UI
                    hideMainUI(true);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Restarts the preview. runTask schedules it 3000 ms out, and the first rendered frame cancels
     * any pending copy in the info listener.
     */
    private Runnable taskRunnable = new Runnable() {
        @Override
        public void run() {
            initIjkVideoView(0);
        }
    };

    /**
     * Periodic refresh, started only for type H75N. Every 150 000 ms (150 s) it rebuilds the
     * player when the resolution string is exactly "4K60" or "4K30" and the screen is visible,
     * then re-arms itself.
     */
    private Runnable runRefViewRunnable = new Runnable() {
        @Override
        public void run() {
            if (presenter.resolutionString != null && ("4K60".equals(presenter.resolutionString) ||
                    "4K30".equals(presenter.resolutionString)) && curActivityIsVis) {
                initIjkVideoView(0);
            }
            runRefView();
        }
    };

    /**
     * Removing before posting keeps at most one refresh pending, so repeated initView calls do not
     * stack timers.
     */
    private void runRefView() {
        mainUIUpdateHandler.removeCallbacks(runRefViewRunnable);
        mainUIUpdateHandler.postDelayed(runRefViewRunnable, 150000L);
    }

    private void stoprunRefView() {
        mainUIUpdateHandler.removeCallbacks(runRefViewRunnable);
    }

    /**
     * Same replace-then-post pattern as runRefView, with a 3000 ms delay.
     */
    private void runTask() {
        mainUIUpdateHandler.removeCallbacks(taskRunnable);
        mainUIUpdateHandler.postDelayed(taskRunnable, 3000L);
        Log.e("SSPreviewNewActivity", "runTask");
    }

    /**
     * Gate for initIjkVideoView. It is false from the moment a rebuild is requested until the
     * delayed runnable starts playback or finds no view, and calls in between are dropped. The
     * error and completion listeners call initIjkVideoView2 directly and bypass it.
     */
    private boolean hasStartPlay = true;

    /**
     * 显示内容
     */
    @Override
    public void initIjkVideoView(int delayTime) {
        // For example, a resume and a stall check that both ask within the 300 ms start delay
        // produce one rebuild, not two.
        if (!hasStartPlay) {
            return;
        }
        hasStartPlay = false;
        initIjkVideoView2(delayTime);
    }

    /**
     * 是否初始化了播放器
     */
    private boolean isInitIjkPlayer = false;

    /**
     * 加载预览贴图
     */
    public void initIjkVideoView2(int delayTime) {
        LogUtils.d(" =========initIjkVideoView");
        // Reset for the new player. The stall check ignores it until it reports rendering start,
        // and the "move near the device" tip may show again.
        videoRenderingStart = false;
        needTips = true;
        if (preview_texture_video_view != null) {
            Bitmap bitmap = null;
            // A cover that is already visible means nothing has rendered since the last rebuild,
            // so the old cover stays. Only when the cover is hidden is the current frame grabbed
            // from the outgoing view to bridge the gap.
            if (preview_cover.getVisibility() == View.GONE) {
                bitmap = preview_texture_video_view.getBitmap();
                preview_cover.setImageBitmap(bitmap);
            }
            preview_cover.setVisibility(View.VISIBLE);
            if (bitmap != null) {
                try {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) preview_cover.getLayoutParams();
                    Pair<Integer, Integer> resolution = ScreenResolution.getResolution(this);
                    int screenWidth = resolution.first;
                    int screenHeight = resolution.second;
                    // For 90° and 270° the snapshot is turned a quarter, so its height is set to
                    // the screen width and its width is scaled by the bitmap aspect ratio. A
                    // 1920×1080 bitmap on a 1080-pixel-wide screen gives 1920×1080 before
                    // rotation. The 0° and 180° cases keep wrap_content.
                    if (TextUtils.equals(flipValue, "0°")) {
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        preview_cover.setLayoutParams(layoutParams);
                        preview_cover.setRotation(0);
                    } else if (TextUtils.equals(flipValue, "90°")) {
                        layoutParams.width = (int) (bitmap.getWidth() / (float) bitmap.getHeight() * screenWidth);
                        layoutParams.height = screenWidth;
                        preview_cover.setLayoutParams(layoutParams);
                        preview_cover.setRotation(270);
                    } else if (TextUtils.equals(flipValue, "180°")) {
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        preview_cover.setLayoutParams(layoutParams);
                        preview_cover.setRotation(180);
                    } else if (TextUtils.equals(flipValue, "270°")) {
                        layoutParams.width = (int) (bitmap.getWidth() / (float) bitmap.getHeight() * screenWidth);
                        layoutParams.height = screenWidth;
                        preview_cover.setLayoutParams(layoutParams);
                        preview_cover.setRotation(90);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The old view is torn down first. The new one spans the container width with wrapped
        // height, centred.
        destroyVideoView();
        preview_texture_video_view = new VideoTextureView(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        layoutParams.gravity = Gravity.CENTER;
        preview_container.addView(preview_texture_video_view, layoutParams);

        // Setup is deferred by at least 300 ms: a delayTime of 0 waits 300 ms, and a delayTime of
        // 1000 waits 1000 ms.
        preview_container.postDelayed(new Runnable() {
            @Override
            public void run() {
                String liveStream = SSCommandUtil.previewLiveStream();
                LogUtils.d(" =========initIjkVideoView  liveStream=" + liveStream);
                try {
                    // If the native libraries fail to link, isInitIjkPlayer stays false.
                    // destroyVideoView then skips stopPlayback and native_profileEnd and only
                    // clears the container.
                    IjkMediaPlayer.loadLibrariesOnce(null);
                    IjkMediaPlayer.native_profileBegin("libijkplayer.so");
                    isInitIjkPlayer = true;
                } catch (UnsatisfiedLinkError e) {
                    e.printStackTrace();
                    isInitIjkPlayer = false;
                }
                // The view is null when destroyVideoView ran during the delay, for example on
                // pause. The gate is reopened so the next resume can start again.
                if (preview_texture_video_view == null) {
                    hasStartPlay = true;
                    return;
                }
                LogUtils.d(" =========initIjkVideoView  isInitIjkPlayer=" + isInitIjkPlayer);

                preview_texture_video_view.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                        // On the first rendered frame: hide the cover, cancel any pending delayed
                        // restart, and re-arm the stall check after removing it, so one check loop
                        // runs at a time.
                        if (what == IMediaPlayer.MEDIA_INFO_RENDERING_START) {
                            mainUIUpdateHandler.removeCallbacks(taskRunnable);
                            preview_cover.setVisibility(View.GONE);
                            videoRenderingStart = true;
                            handler.removeCallbacks(checkRunnable);
                            startCheck();
                        }
                        // An info callback with both what and extra equal to 0 is recorded as the
                        // time of the latest stream data. The stall check measures its gap from
                        // this time.
                        if (what == 0 && extra == 0) {
                            lastStreamTime = System.currentTimeMillis();
                        } else {
                            LogUtils.d(" =========initIjkVideoView  onInfo= " + what + "," + extra);
                        }
                        return true;
                    }
                });
                preview_texture_video_view.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(IMediaPlayer mp, int what, int extra) {
                        LogUtils.d(" =========initIjkVideoView  onError= " + what + "," + extra);
                        // Any error rebuilds the player 1000 ms later, bypassing the hasStartPlay
                        // gate.
                        initIjkVideoView2(1000);
                        return false;
                    }
                });
                preview_texture_video_view.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(IMediaPlayer mp) {
                        LogUtils.d(" =========initIjkVideoView  onCompletion");
                        // Completion rebuilds the player after 500 ms, but only while this screen
                        // is visible.
                        if (curActivityIsVis) {
                            initIjkVideoView2(500);
                        }
                    }
                });
                CameraInforLocalDataUtils localDataUtils = CameraInforLocalDataUtils.getInstance();
                CameraInfors cameraInfors = localDataUtils.getCameraInfors();
                // Camera type H75N passes true as the second setVideoPath argument. Other types,
                // or missing camera info, pass false.
                if (cameraInfors != null && cameraInfors.getType().equals("H75N")) {
                    preview_texture_video_view.setVideoPath(liveStream, true, flipValue);
                } else {
                    preview_texture_video_view.setVideoPath(liveStream, false, flipValue);
                }
                preview_texture_video_view.requestFocus();
                preview_texture_video_view.start();
                // The gate reopens only after start() has been called.
                hasStartPlay = true;
                LogUtils.d(" =========initIjkVideoView  preview_texture_video_view.start()");
            }
        }, Math.max(delayTime, 300));
    }

    private long lastStreamTime = 0;//记录上次获取流数据的时间
    /**
     * Separate main-looper handler used only for the stall check. Removing its callbacks cannot
     * cancel overlay messages or the refresh and restart runnables.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set when the current player reports its first rendered frame and cleared on each rebuild, so
     * a player that is still connecting is never counted as stalled.
     */
    private boolean videoRenderingStart = false;

    /**
     * Posts one check 1200 ms out. checkRunnable re-posts itself after each run, so a check runs
     * about every 1.2 s.
     */
    private void startCheck() {
        handler.postDelayed(checkRunnable, 1200L);
    }

    /**
     * Limits the "move near the device" toast to one per detected stall. A check that finds no
     * stall, or a player rebuild, allows the toast again.
     */
    private boolean needTips = true;

    /**
     * 监听画面卡住
     */
    private Runnable checkRunnable = new Runnable() {
        // Example: the last data arrived at 10 000 ms and the check runs at 11 700 ms. The gap of
        // 1700 ms exceeds 1500 ms, so the player is rebuilt with a 400 ms delay. The check still
        // re-arms itself afterwards.
        @Override
        public void run() {
            try {
                if (videoRenderingStart && lastStreamTime > 0 && System.currentTimeMillis() - lastStreamTime > 1500L &&
                        curActivityIsVis) {
                    Log.d(TAG, "ijkMediaPlayer live 卡住重新播放");
                    if (needTips) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showCenterToast(R.string.text_please_near_device);
                            }
                        });
                        needTips = false;
                    }
                    initIjkVideoView(400);
                } else {
                    needTips = true;
                }
                startCheck(); //重新开启定时器
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Kept so onDestroy can dismiss it if it is still showing.
     */
    private AlertDialog tipsDialog;

    /**
     * 销毁播放视图
     */
    @Override
    public void destroyVideoView() {
        // The container is cleared even when the player libraries never loaded. Stopping playback,
        // nulling the view field and native_profileEnd only happen after a successful library
        // load.
        if (preview_container != null) {
            preview_container.removeAllViews();
        }
        if (!isInitIjkPlayer) {
            return;
        }
        try {
            if (preview_texture_video_view != null) {
                preview_texture_video_view.stopPlayback();
                LogUtils.d(" =========preview_texture_video_view.stopPlayback() ");
                preview_texture_video_view = null;
            }
            IjkMediaPlayer.native_profileEnd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onProgressCancelListener(DialogInterface dialog) {
    }

    @Override
    public void showProgress() {
        // Wrapped in runOnUiThread so callers need not be on the main thread. dismissProgress does
        // the same.
        runOnUiThread(this::showProgressDialog);
    }

    @Override
    public void dismissProgress() {
        runOnUiThread(this::dismissProgressDialog);
    }

    @Override
    public int setContentRes() {
        // Layout whose ids the @BindView fields and the @OnClick handler refer to.
        return R.layout.activity_preview_new;
    }

    /**
     * 修改模式
     *
     * @param res
     */
    @Override
    public void updateModeMenuIcon(int res) {
        // Does nothing until the views are bound. Otherwise the icon id is also stored in
        // presenter.modeImageRes so getSaveInfo carries it.
        if (ss_preview_content_mode_menu == null) {
            return;
        }
        // ivModeMore is hidden without a video mode list or with a single video mode.
        if (presenter.allWorkMode == null || presenter.allWorkMode.get("video") == null) {
            ivModeMore.setVisibility(View.GONE);
        } else if (presenter.allWorkMode.get("video").size() == 1) {
            ivModeMore.setVisibility(View.GONE);
        } else {
            ivModeMore.setVisibility(View.VISIBLE);
        }
        // 资源ID
        presenter.modeImageRes = res;
        // 修改模式
        ss_preview_content_mode_menu.setImageResource(res);
    }

    /**
     * 显示主状态栏 立刻显示
     */
    @Override
    public void showMainUI() {
        // Removing queued SHOW messages first collapses repeated calls into one pending show.
        if (mainUIUpdateHandler == null) {
            return;
        }
        mainUIUpdateHandler.removeMessages(HANDLER_WHAT_SHOW_MAIN_UI);
        mainUIUpdateHandler.sendEmptyMessage(HANDLER_WHAT_SHOW_MAIN_UI);
    }

    /**
     * 隐藏主状态栏，可延迟
     */
    @Override
    public void hideMainUI(boolean delay) {
        if (mainUIUpdateHandler == null) {
            return;
        }
        // Both message kinds are cleared so a pending show cannot undo this hide. A delay of true
        // hides after 10 000 ms, false hides at once.
        mainUIUpdateHandler.removeMessages(HANDLER_WHAT_SHOW_MAIN_UI);
        mainUIUpdateHandler.removeMessages(HANDLER_WHAT_HIDE_MAIN_UI);
        if (delay) {
            mainUIUpdateHandler.sendEmptyMessageDelayed(HANDLER_WHAT_HIDE_MAIN_UI, 10000);
        } else {
            mainUIUpdateHandler.sendEmptyMessage(HANDLER_WHAT_HIDE_MAIN_UI);
        }
    }

    /**
     * 更新TF卡状态
     */
    @Override
    public void showSdCardState(SSTFCardInfo tfCardInfo) {
        // Returns if either storage view or the card info is null. All three operands of | are
        // evaluated.
        if (ss_preview_content_storage_usage == null | ss_preview_content_storage_available == null | tfCardInfo == null) {
            return;
        }
        // The first SD card result also closes the progress dialog that addData opened.
        dismissProgress();
        ss_preview_content_storage_usage.setVisibility(View.VISIBLE);
        ss_preview_content_storage_available.setVisibility(View.VISIBLE);
        int total = tfCardInfo.total;
        int used = tfCardInfo.used;
        ss_preview_content_storage_usage.setMax(total);
        ss_preview_content_storage_usage.setProgress(used);
        // Both values are divided by 1024 and labelled G. Used 15360 and total 30720 display
        // "15.0G/30.0G" and fill the bar halfway.
        ss_preview_content_storage_available.setText(String.format("%.1fG/%.1fG", used / 1024f, total / 1024f));
    }

    /**
     * 隐藏SD卡UI
     */
    @Override
    public void hideSdCardUI() {
        // The progress dialog is closed even when the storage views are not bound.
        dismissProgress();
        if (ss_preview_content_storage_usage == null | ss_preview_content_storage_available == null) {
            return;
        }
        ss_preview_content_storage_usage.setVisibility(View.INVISIBLE);
        ss_preview_content_storage_available.setVisibility(View.INVISIBLE);
    }

    /**
     * 电池显示
     */
    @Override
    public void showBatteryState(SSBatteryInfo ssBatteryInfo) {
        if (ss_preview_content_battery_capacity == null) {
            return;
        }
        // Every battery update reveals the overlay and restarts its 10 s hide timer.
        showMainUI();
        ss_preview_content_battery_capacity.setVisibility(View.VISIBLE);
        // Charging or external power shows the looping charge animation. Otherwise a level
        // drawable is used, with the reported capacity as its image level, or its default level
        // when the info is null.
        if (ssBatteryInfo != null && (ssBatteryInfo.bCharging || ssBatteryInfo.bAC)) {
            ss_preview_content_battery_capacity.setImageResource(R.drawable.animation_charging);
            ((AnimationDrawable) ss_preview_content_battery_capacity.getDrawable()).start();
        } else {
            ss_preview_content_battery_capacity.setImageResource(cn.renvofen.qscase.R.drawable.level_battery);
            if (ssBatteryInfo != null) {
                ss_preview_content_battery_capacity.setImageLevel(ssBatteryInfo.capacity);
            }
        }
    }

    @Override
    public void hideBatteryUI() {
        if (ss_preview_content_battery_capacity == null) {
            return;
        }
        ss_preview_content_battery_capacity.setVisibility(View.INVISIBLE);
    }

    /**
     * 分辨率显示
     *
     * @param value
     */
    @Override
    public void showResolution(String value) {
        if (ss_preview_content_resolution == null) {
            return;
        }
        // presenter.resolutionString mirrors the label. Null clears it and hides the label, which
        // also keeps the 4K refresh from rebuilding the player.
        if (value == null) {
            presenter.resolutionString = null;
            dismissResolution();
            return;
        }
        presenter.resolutionString = value;
        ss_preview_content_resolution.setVisibility(View.VISIBLE);
        ss_preview_content_resolution.setText(value);
    }

    @Override
    public void dismissResolution() {
        if (ss_preview_content_resolution == null) {
            return;
        }
        ss_preview_content_resolution.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showQuickStoriesRestTime(int restTime) {
        // A value of 12 shows "12S". Zero or a negative value hides the countdown text and the
        // add-time button.
        if (restTime <= 0) {
            dismissQuickStoriesRestTime();
            return;
        }
        String timeStr = restTime + "S";
        ss_preview_content_short_video_time_text.setText(timeStr);
        ss_preview_content_short_video_time_text.setVisibility(View.VISIBLE);
    }

    private void dismissQuickStoriesRestTime() {
        ss_preview_content_short_video_time_text.setVisibility(View.GONE);
        dismissQuickStoriesOperateUI();
    }

    @Override
    public void requestDataError(Exception e) {
        // Re-enables the controls that a shutter tap disabled, so a failed request does not leave
        // them locked.
        dismissProgress();
        enableActionButton(true);
    }

    @Override
    public void loadCameraInfoSuccess(String viewId) {
        dismissProgress();
        if (viewId.equals("ivBrowseFile")) {
            if (presenter.workState != null && presenter.workState.getState() == SSystemWorkState.SS_STATE_WORKING && !presenter.curWorkMode.equals("Timing Photo")) {
                showToast(R.string.ss_operate_refuse);
                return;
            }
            if (presenter.tfCardInfo == null || presenter.tfCardInfo.sdState == null ||
                    presenter.tfCardInfo.sdState == SSTFCardInfo.TFCardState.NONE) {
                showToast(R.string.ss_sd_out);
                return;
            }
            dumpToPlayback();
        } else if (viewId.equals("ivSettings")) {
            if (presenter.workState != null && presenter.workState.getState() == SSystemWorkState.SS_STATE_WORKING && !presenter.curWorkMode.equals("Timing Photo")) {
                showToast(R.string.ss_operate_refuse);
                return;
            }
            dumpToSetting();
        }
    }

    /**
     * 更新快捷选项uI
     *
     * @param curMode
     * @param value
     */
    @Override
    public void showFastSetting(String curMode, String value) {
        if (ss_preview_content_capture == null | ss_preview_content_type == null) {
            return;
        }
        // Stored first so getSaveInfo captures it. For the model and version pair set in
        // initPresenter the area stays hidden. Otherwise it is shown for modes that need fast
        // setting and left unchanged for the others.
        presenter.fastSettingValue = value;
        if (mModelName.equals("H22IMX377") && mSoftVersion.equals("20220702")) {
            ss_preview_content_capture.setVisibility(View.GONE);
        } else if (SSExchangeWorkMode.isWorkModeNeedFastSetting(curMode)) {
            ss_preview_content_capture.setVisibility(View.VISIBLE);
        }

        // APP_XTU maps the mode through workModeToResId. Every other app type uses
        // workModeToMiniYUTUproResId.
        if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_XTU) {
            ss_preview_content_type.setImageResource(SSExchangeWorkMode.workModeToResId(curMode));
        } else {
            ss_preview_content_type.setImageResource(SSExchangeWorkMode.workModeToMiniYUTUproResId(curMode));
        }

        ss_preview_content_info.setText(value);
    }

    @Override
    public void dismissFastSetting() {
        if (ss_preview_content_capture == null) {
            return;
        }
        ss_preview_content_capture.setVisibility(View.INVISIBLE);
    }

    @Override
    public void updateOperateCommandUI(SSystemWorkState sSystemWorkState) {
        // 更新命令UI,首先更新为上一种模式的;
        updateCommandRes(presenter.allWorkMode, sSystemWorkState);
        updateCommandUI(sSystemWorkState);
        // Two specific camera event codes trigger the SD-out and SD-in toasts, and only the first
        // also hides the storage UI. The controls are re-enabled after every state update.
        if (sSystemWorkState.getEvent() == 10700000L) {
            showToast(R.string.ss_sd_out);
            hideSdCardUI();
        } else if (sSystemWorkState.getEvent() == 11700006L) {
            showToast(R.string.ss_sd_in);
        }
        enableActionButton(true);
    }

    private void updateCommandUI(SSystemWorkState sSystemWorkState) {
        Log.d(TAG, sSystemWorkState.toString());
        // A mode-change event shows the current mode name as a centred toast. Each condition below
        // groups as (mode && state && event) || event || event because && binds tighter than ||,
        // so the trailing event codes match in any mode. Only the first matching branch runs.
        if (sSystemWorkState.getEvent() == SSystemWorkState.SS_EVENT_MODE) {
            showCenterToast(SSFileUtils.getInstance().changeStr(presenter.curWorkMode));
        }
        if (SSExchangeWorkMode.isVideoMode(presenter.allWorkMode, presenter.curWorkMode) &&
                sSystemWorkState.getState() == SSystemWorkState.SS_STATE_WORKING && sSystemWorkState.getEvent() == SSystemWorkState.SS_EVENT_START
                || sSystemWorkState.getEvent() == SSystemWorkState.SS_EVENT_VIDEO_START
                || sSystemWorkState.getEvent() == SSystemWorkState.SS_EVENT_AMBA_VIDEO_START) {
            // 录像中
            sv_message.showNormalMessage(R.string.ss_event_start_record, StateView.SHORT_TIME);
            // The count-down starts from the camera-reported elapsed time, so a recording already
            // in progress shows its true length.
            presenter.startRecordCountDown(sSystemWorkState.getPastTime());
            if (presenter.curWorkMode.equals("Quick Video")) {
                showExitQuickVideoOperateUI();
            } else if (presenter.curWorkMode.equals("Quick Stories")) {
                // Each Quick Stories recording starts with no added time. The add button is
                // offered unless the camera type is one of the three listed.
                presenter.quickStoriesAddTime = 0;
                if (!DV.cameraInfors.getType().equals("SSC8838") &&
                        !DV.cameraInfors.getType().equals("SSC8826") &&
                        !DV.cameraInfors.getType().equals("SSC8838C")) {
                    showQuickStoriesOperateUI();
                }
            }
        } else if (SSExchangeWorkMode.isVideoMode(presenter.allWorkMode, presenter.curWorkMode) &&
                sSystemWorkState.getState() == SSystemWorkState.SS_STATE_STANDBY && sSystemWorkState.getEvent() == SSystemWorkState.SS_EVENT_END ||
                sSystemWorkState.getEvent() == SSystemWorkState.SS_EVENT_VIDEO_END || sSystemWorkState.getEvent() == SSystemWorkState.SS_EVENT_AMBA_VIDEO_END) {
            sv_message.showFinishMessage(R.string.ss_event_save, StateView.SHORT_TIME);
            presenter.finishRecordCountDown();
            if (presenter.curWorkMode.equals("Quick Video")) {
                dismissExitQuickVideoOperateUI();
                // After a Quick Video ends, the current mode is requested again after 1000 ms.
                mainUIUpdateHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 重新获取当前工作模式
                        if (presenter != null) {
                            presenter.getCurWorkMode();
                        }
                    }
                }, 1000);
            } else if (presenter.curWorkMode.equals("Quick Stories")) {
                dismissQuickStoriesOperateUI();
            }
        } else if (SSExchangeWorkMode.isVideoMode(presenter.allWorkMode, presenter.curWorkMode)
                && sSystemWorkState.getState() == SSystemWorkState.SS_STATE_STANDBY && presenter.curWorkMode.equals("Video and Photo")) {
            // In "Video and Photo" standby, a visible overlay is hidden at once before the saved
            // message shows.
            if (ss_preview_content_layout_info.getVisibility() == View.VISIBLE) {
                hideMainUI(false);
            }
            sv_message.showFinishMessage(R.string.ss_event_save, StateView.SHORT_TIME);
        } else if (SSExchangeWorkMode.isPhotoMode(presenter.allWorkMode, presenter.curWorkMode) &&
                sSystemWorkState.getState() == SSystemWorkState.SS_STATE_WORKING && sSystemWorkState.getEvent() == SSystemWorkState.SS_EVENT_START ||
                sSystemWorkState.getEvent() == SSystemWorkState.SS_EVENT_PHOTO_START || sSystemWorkState.getEvent() == SSystemWorkState.SS_EVENT_AMBA_PHOTO_START) {
            // Timing Photo uses the record count-down and the stop icon. Lapse modes show a
            // lasting loading message, burst, long-exposure and raw modes keep the photo message
            // up, and other photo modes show a short one.
            if (presenter.curWorkMode.equals("Timing Photo")) {
                presenter.startRecordCountDown(sSystemWorkState.getPastTime());
                if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_XTU) {
                    ss_preview_content_command.setImageResource(R.mipmap.recordorcamera_stop_cutecam);
                } else {
                    ss_preview_content_command.setImageResource(R.mipmap.recording_yutupro);
                }
            } else if (presenter.curWorkMode.equals("Lapse Photo") || presenter.curWorkMode.equals("Timelapse Photo")) {
                sv_message.showLoadingMessage(getString(R.string.mode_photo_timer) + "...");
            } else if (presenter.curWorkMode.equals("Burst Photo") | presenter.curWorkMode.equals("Long Exposure") |
                    presenter.curWorkMode.equals("Raw Photo")) {
                /*连拍时，拍照信息不消失*/
                sv_message.showLoadingMessage(getString(R.string.ss_event_start_photo));
            } else {
                sv_message.showNormalMessage(R.string.ss_event_start_photo, StateView.SHORT_TIME);
            }
        } else if (SSExchangeWorkMode.isPhotoMode(presenter.allWorkMode, presenter.curWorkMode) &&
                sSystemWorkState.getState() == SSystemWorkState.SS_STATE_STANDBY && sSystemWorkState.getEvent() == SSystemWorkState.SS_EVENT_END ||
                sSystemWorkState.getEvent() == SSystemWorkState.SS_EVENT_PHOTO_END || sSystemWorkState.getEvent() == SSystemWorkState.SS_EVENT_AMBA_PHOTO_END) {
            sv_message.showFinishMessage(R.string.ss_event_save, StateView.SHORT_TIME);
            // Only Timing Photo has a count-down to stop when a photo ends.
            if (presenter.curWorkMode != null && presenter.curWorkMode.equals("Timing Photo")) {
                presenter.finishRecordCountDown();
            }
        }
    }

    /**
     * 旋转屏幕
     *
     * @param sensor 1 是  0 否
     */
    private void settingScreenOrientation(int sensor) {
        // Writes the system auto-rotate setting, 1 for on and 0 for off. On Android M and later
        // without write-settings permission, it opens the system permission screen instead and
        // nothing is written.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                Settings.System.putInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, sensor);
            }
        } else {
            Settings.System.putInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, sensor);
        }
    }

    @Override
    public void showQuickStoriesOperateUI() {
        // The add button appears only when the base record time is below 30 s. A base of 30 or
        // more keeps it hidden.
        if (presenter.quickStoriesRecordTime < 30) {
            ss_preview_content_short_video_add_time.setVisibility(View.VISIBLE);
        }
    }

    private void dismissQuickStoriesOperateUI() {
        // 设置时间隐藏
        ss_preview_content_short_video_time_text.setVisibility(View.GONE);
        // 加号按钮隐藏
        ss_preview_content_short_video_add_time.setVisibility(View.GONE);
    }

    private void showAddTimeTip() {
        ss_preview_content_short_video_add_time_text.setVisibility(View.VISIBLE);
        // The "+5 s" hint disappears after 1500 ms through a one-off main-looper handler.
        new Handler(Looper.getMainLooper()).postDelayed(this::dismissAddTimeTip, 1500);
    }

    private void dismissAddTimeTip() {
        ss_preview_content_short_video_add_time_text.setVisibility(View.GONE);
    }

    public void dismissAddTimeButton() {
        ss_preview_content_short_video_add_time.setVisibility(View.GONE);
    }

    @Override
    public void showExitQuickVideoOperateUI() {
        ss_preview_content_exit_quick_video.setVisibility(View.VISIBLE);
    }

    private void dismissExitQuickVideoOperateUI() {
        ss_preview_content_exit_quick_video.setVisibility(View.GONE);
    }

    /**
     * 更新录像按钮外观
     *
     * @param mAllWorkMode
     * @param sSystemWorkState
     */
    private void updateCommandRes(HashMap<String, ArrayList<String>> mAllWorkMode, SSystemWorkState sSystemWorkState) {
        // A null state does nothing, and a working camera hides the overlay at once. In video
        // modes, standby gives the start icon and "Start Record" tag, and working gives the stop
        // icon and "Stop Record". "Video and Photo" photo events leave the button as it is. In
        // photo modes, standby restores the capture icon and re-enables the button.
        if (sSystemWorkState == null) {
            return;
        }
        if (sSystemWorkState.getState() == SSystemWorkState.SS_STATE_WORKING) {
            hideMainUI(false);
        }
        if (SSExchangeWorkMode.isVideoMode(mAllWorkMode, presenter.curWorkMode)) {
            if (sSystemWorkState.getState() == SSystemWorkState.SS_STATE_STANDBY) {
                if (presenter.curWorkMode.equals("Video and Photo")) {
                    if (sSystemWorkState.getEvent() == SSystemWorkState.SS_EVENT_PHOTO_START | sSystemWorkState.getEvent() == SSystemWorkState.SS_EVENT_PHOTO_END) {
                        return;
                    }
                }
                if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_XTU) {
                    ss_preview_content_command.setImageResource(R.mipmap.record_start_cutecam);
                } else {
                    ss_preview_content_command.setImageResource(R.mipmap.no_record__yutupro);
                }
                ss_preview_content_command.setTag("Start Record");
            } else if (sSystemWorkState.getState() == SSystemWorkState.SS_STATE_WORKING) {
                if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_XTU) {
                    ss_preview_content_command.setImageResource(R.mipmap.recordorcamera_stop_cutecam);
                } else {
                    ss_preview_content_command.setImageResource(R.mipmap.recording_yutupro);
                }
                ss_preview_content_command.setTag("Stop Record");
            }
        }
        if (SSExchangeWorkMode.isPhotoMode(mAllWorkMode, presenter.curWorkMode)) {
            String tag = presenter.curWorkMode;
            if (sSystemWorkState.getState() == SSystemWorkState.SS_STATE_STANDBY) {
                if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_XTU) {
                    ss_preview_content_command.setImageResource(R.mipmap.camera_cutecam);
                } else {
                    ss_preview_content_command.setImageResource(R.mipmap.capture_yutupro);
                }
                ss_preview_content_command.setEnabled(true);
            } else if (sSystemWorkState.getState() == SSystemWorkState.SS_STATE_WORKING) {
                tag.equals("Timing Photo");
            }
        }
    }

    /**
     * Every value comes from presenter fields, so this snapshot matches exactly what
     * updateUIBySaveState writes back.
     */
    public SSPreviewSaveInfo getSaveInfo() {
        //选择保存资源
        return new SSPreviewSaveInfo(presenter.curWorkMode,
                presenter.workState, presenter.ivCommandRes,
                presenter.resolutionString, presenter.modeImageRes,
                presenter.fastSettingValue, presenter.quickStoriesRecordTime,
                presenter.tfCardInfo, presenter.batteryInfo, presenter.allWorkMode);
    }

    /**
     * 主题， Logo选择
     */
    private int selectMainTopLogo() {
        // APP_YUTU also reveals the back button. Any other type returns -1, which selectMainLogo
        // treats as a signal to hide the logo.
        if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_XTU) {
            return R.drawable.logo_main_xtu;
        } else if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_YUTU) {
            ivBackPreview.setVisibility(View.VISIBLE);
            return R.drawable.yutupro_main_logo;
        }
        return -1;
    }

    private void selectMainLogo() {
        if (ss_preview_content_main_logo == null) {
            return;
        }

        int resMainLogo = selectMainTopLogo();
        if (resMainLogo == -1) {
            ss_preview_content_main_logo.setVisibility(View.INVISIBLE);
        } else {
            ss_preview_content_main_logo.setImageResource(resMainLogo);
        }
    }

    @OnClick({R.id.exit_quick_video, R.id.ivBrowseFile, R.id.ivSettings, R.id.layoutSetCapture, R.id.layoutSetMode,
            R.id.ivCommand, R.id.short_video_add_time, R.id.ss_preview_main, R.id.iv_back_preview})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_preview:
                finish();
                break;

            // Each tap adds 5 s. The field is raised before the presenter call, so it already
            // holds the new total. With a base of 15 s, the third tap reaches 30 and hides the
            // button.
            case R.id.short_video_add_time:
                presenter.quickStoriesAddTime += 5; // 增加5s
                presenter.quickStoriesAddTime();
                // 显示提示
                showAddTimeTip();
                if (presenter.quickStoriesRecordTime + presenter.quickStoriesAddTime >= 30) {
                    // 此时无法在增加时间了。
                    dismissAddTimeButton();
                }
                break;
            // After asking the camera to leave quick recording, the current mode is requested
            // again.
            case R.id.exit_quick_video:
                // 退出快速录像
                presenter.exitQuickRec();
                // 重新获取当前工作模式
                presenter.getCurWorkMode();
                break;
            case R.id.ss_preview_main:
                // showMainUI only queues a message, so the check below still sees the state before
                // the tap. A hidden overlay is shown unless the camera is working or a "Video and
                // Photo" recording runs. In every other case the overlay is hidden at once, so
                // taps toggle it.
                showMainUI();
                if (ss_preview_content_layout_info.getVisibility() != View.VISIBLE) {
                    if (presenter.workState != null &&
                            presenter.workState.getState() == SSystemWorkState.SS_STATE_WORKING) {
                        // 拍摄时不显示主UI
                    } else if ("Stop Record".equals(ss_preview_content_command.getTag()) &&
                            presenter.curWorkMode.equals("Video and Photo")) {
                        // 录像过程中主UI不显示
                    } else {
                        showMainUI();
                        break;
                    }
                }
                hideMainUI(false);
                break;
            // Fast settings are refused while the camera is working, except in Timing Photo, and
            // while a command is still running.
            case R.id.layoutSetCapture:
                /*拍摄时，不可以进入快捷设置*/
                if (presenter.workState != null && presenter.workState.getState() == SSystemWorkState.SS_STATE_WORKING && !presenter.curWorkMode.equals("Timing Photo")) {
                    showToast(R.string.ss_operate_refuse);
                    return;
                }
                // 如果正在发命令不显示
                if (presenter.isRunningCommand) {
                    return;
                }
                showMainUI();
                presenter.showFastSettingPopupWindow(ActionCameraPreviewActivity.this, ss_preview_content_capture);
                break;
            // SD state is checked locally. No info, an unknown state, NONE or ERROR shows SD-out,
            // and FULL shows SD-full. Otherwise the side controls are disabled until
            // updateOperateCommandUI or requestDataError re-enables them.
            case R.id.ivCommand:
                // 直接验证SD卡状态
                if (presenter.tfCardInfo == null) {
                    showToast(R.string.ss_sd_out);
                    return;
                } else if (presenter.tfCardInfo.sdState == null ||
                        presenter.tfCardInfo.sdState == SSTFCardInfo.TFCardState.NONE ||
                        presenter.tfCardInfo.sdState == SSTFCardInfo.TFCardState.ERROR) {
                    showToast(R.string.ss_sd_out);
                    return;
                } else if (presenter.tfCardInfo.sdState == SSTFCardInfo.TFCardState.FULL) {
                    showToast(R.string.ss_sd_full);
                    return;
                }
                // 禁用按钮;
                enableActionButton(false);
                presenter.commandOperation();
                break;
            case R.id.ivSettings:
                // Without cached camera info, the info is loaded first and loadCameraInfoSuccess
                // completes the tap.
                if (CameraInforLocalDataUtils.getInstance().getCameraInfors() == null) {
                    showProgress();
                    presenter.loadCameraInfo("ivSettings");
                    break;
                }
                if (presenter.workState != null && presenter.workState.getState() == SSystemWorkState.SS_STATE_WORKING
                        && !presenter.curWorkMode.equals("Timing Photo")) {
                    showToast(R.string.ss_operate_refuse);
                    return;
                }
                dumpToSetting();
                break;
            case R.id.ivBrowseFile:
                /*当无卡时，不可进入*/
                // 判断版本
                String[] mPermissions;
                // Up to API level S_V2 the legacy storage permissions are needed, and later levels
                // need the media permissions. If any are missing they are requested with code 0
                // and the tap ends, so the user has to tap again.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                    mPermissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_EXTERNAL_STORAGE"};//需要判断是否已经开启读写权限
                } else {
                    mPermissions = new String[]{"android.permission.READ_MEDIA_VIDEO",
                            "android.permission.READ_MEDIA_IMAGES",
                            "android.permission.READ_MEDIA_AUDIO"};
                }
                boolean hasSelfPermissions = PermissionUtils.hasSelfPermissions(this, mPermissions);
                if (!hasSelfPermissions) {
                    ActivityCompat.requestPermissions(this, mPermissions, 0);
                    break;
                }
                if (CameraInforLocalDataUtils.getInstance().getCameraInfors() == null) {
                    showProgress();
                    presenter.loadCameraInfo("ivBrowseFile");
                    break;
                }
                if (presenter.workState != null && presenter.workState.getState() == SSystemWorkState.SS_STATE_WORKING && !presenter.curWorkMode.equals("Timing Photo")) {
                    showToast(R.string.ss_operate_refuse);
                    return;
                }
                if (presenter.tfCardInfo == null || presenter.tfCardInfo.sdState == null ||
                        presenter.tfCardInfo.sdState == SSTFCardInfo.TFCardState.NONE) {
                    showToast(R.string.ss_sd_out);
                    return;
                }
                dumpToPlayback();
                break;
            case R.id.layoutSetMode:
                // 弹出模式弹窗
                if (presenter.workState != null && presenter.workState.getState() == SSystemWorkState.SS_STATE_WORKING && !presenter.curWorkMode.equals("Timing Photo")) {
                    showToast(R.string.ss_operate_refuse);
                    return;
                }
                // The mode popup opens only when there are at least two video modes, the same rule
                // as for ivModeMore.
                if (presenter.allWorkMode == null || presenter.allWorkMode.get("video") == null
                        || presenter.allWorkMode.get("video").size() == 1) {
                    return;
                }
                presenter.showModeSelectPopupWindow(ss_preview_set_mode);
                break;
            default:
                break;
        }
    }

    /**
     * 横屏时铺满，竖屏时按比例显示
     *
     * @param newConfig The new device configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d(TAG, "onConfigurationChanged: " + newConfig.orientation);
        // Landscape makes the player fill the container. Portrait edits the params in place to
        // full width with wrapped height and calls setVideoLayout(1).
        boolean landScape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (preview_texture_video_view != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) preview_texture_video_view.getLayoutParams();
            if (landScape) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                preview_texture_video_view.setLayoutParams(layoutParams);
            } else {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                preview_texture_video_view.setVideoLayout(1);
            }
        }
    }

    /**
     * The body is empty, so the level computed in updateWiFiRssiUI changes nothing on screen.
     */
    @Override
    public void updateWiFiLevel(int wifiLevel) {
    }

    @Override
    public void showRecordCountUI() {
        if (ss_preview_content_record_time_bar == null) {
            return;
        }
        ss_preview_content_record_time_bar.setVisibility(View.VISIBLE);
        // 循环录像显示循环标志
        if (presenter.curWorkMode.equals("Car Looping")) {
            ss_preview_content_loop_recording.setVisibility(View.VISIBLE);
        } else {
            ss_preview_content_record_sign.setVisibility(View.VISIBLE);
        }
        ss_preview_content_record_time.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissRecordCountUI() {
        // 隐藏倒计时UI
        if (ss_preview_content_record_time_bar == null) {
            return;
        }
        ss_preview_content_record_time_bar.setVisibility(View.GONE);
        ss_preview_content_loop_recording.setVisibility(View.GONE);
        ss_preview_content_record_sign.setVisibility(View.GONE);
        ss_preview_content_record_time.setVisibility(View.GONE);
    }

    @Override
    public void updateCDTimeString(int second) {
        // presenter.time2String formats the seconds. Nothing is shown until the label is bound.
        String time = presenter.time2String(second);
        if (ss_preview_content_record_time == null) {
            return;
        }
        ss_preview_content_record_time.setText(time);
    }

    /**
     * 计算wifi信号等级
     * @param wifiManager
     */
    @Override
    public void updateWiFiRssiUI(WifiManager wifiManager) {
        // calculateSignalLevel with 5 levels maps the RSSI to 0–4, so -50 dBm gives 4.
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        int signal = connectionInfo.getRssi();

        int level = WifiManager.calculateSignalLevel(signal, 5);
        updateWiFiLevel(level);
    }

    @Override
    public void dumpToPlayback() {
        // A fresh snapshot goes to the playback screen. On a successful return, onActivityResult
        // reads a snapshot back under TAG_SS_PREVIEW_SAVE.
        SSPlaybackActivity.startSSPlaybackActivity(this, getSaveInfo());
    }

    @Override
    public void dumpToSetting() {
        // If no current mode is known yet, the settings screen is not opened.
        if (presenter == null || presenter.curWorkMode == null) {
            return;
        }
        SSModeSettingActivity.startSSModeSettingActivity(this, presenter.curWorkMode, getSaveInfo());
    }

    /**
     * Toggles the settings, browse, fast-setting and mode controls together. The shutter button is
     * not among them.
     */
    private void enableActionButton(boolean enable) {
        ss_preview_content_setting.setEnabled(enable);
        ss_preview_content_browse_file.setEnabled(enable);
        ss_preview_content_capture.setEnabled(enable);
        ss_preview_set_mode.setEnabled(enable);
    }
}
