/*
 * Drives the live preview screen for a connected camera. It plays the camera's stream in an
 * ijkplayer-backed VideoView and overlays mode, resolution, storage, battery and Wi-Fi indicators,
 * plus recording and capture controls. SSPreviewNewPresenter holds the shared state (current mode,
 * work state, card and battery info, resolution) and calls back into the ISSPreviewNew methods
 * here, while this activity writes that state back when it restores or updates the display.
 * Lifecycle callbacks work in pairs: onStart/onStop handle the message receiver and card/battery
 * polling, and onResume/onPause handle Wi-Fi updates and the foreground flag. A single main-looper
 * Handler orders the showing and auto-hiding of the overlay and runs the stream watchdog and the
 * periodic re-pull. State survives recreation, and trips to the playback and settings screens, as
 * an SSPreviewSaveInfo parcel.
 */
package com.ralrovo.ui.preview;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvelix.widget.VideoView;
import com.callario.xtugo.R;
import com.selnelor.dv.biz.DV;
import com.selnelor.dv.ui.config.CameraParmeras;
import com.ralrovo.Interface.ISSPreviewNew;
import com.ralrovo.SSCommandUtil;
import com.ralrovo.base.BaseSSActivity;
import com.ralrovo.bean.SSBatteryInfo;
import com.ralrovo.bean.SSPreviewSaveInfo;
import com.ralrovo.bean.SSTFCardInfo;
import com.ralrovo.bean.SSystemWorkState;
import com.ralrovo.data.SSFileUtils;
import com.ralrovo.ui.playback.SSPlaybackActivity;
import com.ralrovo.ui.setting.SSModeSettingActivity;
import com.ralrovo.util.CameraInforLocalDataUtils;
import com.ralrovo.util.SSExchangeWorkMode;
import com.ralrovo.util.SystemUtil;
import com.ralrovo.widget.StateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Implements ISSPreviewNew so the presenter can push display changes here; every view below is
 * bound by ButterKnife in initView, so none can be used before that call.
 */
public class SSPreviewNewActivity extends BaseSSActivity implements ISSPreviewNew {

    /**
     * Static, so every instance shares it. It is set true in onResume and false in onPause, and
     * runRefViewRunnable reads it so that a periodic re-pull only happens while the screen is in
     * front.
     */
    public static boolean curActivityIsVis;//当前页面是否在前台
    /**
     * The same key is used for the instance-state Bundle and for the Intent extra returned by the
     * playback and settings screens, so both paths carry one SSPreviewSaveInfo parcel.
     */
    public static final String TAG_SS_PREVIEW_SAVE = "ss_preview_save";

    private SSPreviewNewPresenter presenter;
    /**
     * Message ids handled by mainUIUpdateHandler. showMainUI and hideMainUI remove pending
     * messages before sending, so repeated calls do not stack copies in the queue.
     */
    private final static int HANDLER_WHAT_SHOW_MAIN_UI = 1319; // 显示UI
    private final static int HANDLER_WHAT_HIDE_MAIN_UI = 1320; // 隐藏UI
    @BindView(R.id.ss_preview_main)
    FrameLayout ss_preview_main;
    @BindView(R.id.ss_preview_video_view)
    VideoView ss_preview_video_view; // VideoView
    @BindView(R.id.tvResolution)
    TextView ss_preview_content_resolution; // 分辨率显示
    @BindView(R.id.layoutInfoBar)
    LinearLayout ss_preview_content_layout_info; //信息栏布局,下层一个布局
    @BindView(R.id.layoutRecordTimeBar)
    RelativeLayout ss_preview_content_record_time_bar; // 信息栏的一个布局，是更下层的一个布局,从外层到内层的布局顺序参照id
    @BindView(R.id.ivLoopRecording)
    ImageView ss_preview_content_loop_recording;//循环录像标记图标
    @BindView(R.id.ivRecordSign)
    ImageView ss_preview_content_record_sign; // 录像标记图块
    @BindView(R.id.tvRecordTime)
    TextView ss_preview_content_record_time; // 录像时间
    @BindView(R.id.pbStorgeUsageVolume)
    ProgressBar ss_preview_content_storage_usage; // 卡使用容量占比
    @BindView(R.id.tvStorageAvailable)
    TextView ss_preview_content_storage_available; // 已用容量/总容量
    @BindView(R.id.ivBatteryCapacity)
    ImageView ss_preview_content_battery_capacity; // 电池电量
    @BindView(R.id.ivWifiSignal)
    ImageView ss_preview_content_wifi_signal; // WiFi信号
    @BindView(R.id.layoutSettingBar)
    RelativeLayout ss_preview_content_setting_bar; // 设置栏布局
    @BindView(R.id.ivSettings)
    ImageView ss_preview_content_setting; // 设置图标
    @BindView(R.id.ivBrowseFile)
    ImageView ss_preview_content_browse_file; // 浏览文件
    @BindView(R.id.layoutSetCapture)
    RelativeLayout ss_preview_content_capture; // 拍照设置
    @BindView(R.id.ivCaptureType)
    ImageView ss_preview_content_type; // 拍照类型
    @BindView(R.id.tvCaptureInfo)
    TextView ss_preview_content_info; // 拍照信息
    @BindView(R.id.layoutSetMode)
    RelativeLayout ss_preview_set_mode; // 模式选择的设置栏布局
    @BindView(R.id.ivModeMenu)
    ImageView ss_preview_content_mode_menu; // 模式菜单图标
    @BindView(R.id.ivCommand)
    ImageView ss_preview_content_command; // 指令操作状态图标
    @BindView(R.id.short_video_add_time)
    ImageView ss_preview_content_short_video_add_time; // 快速故事拍摄添加时间图标
    @BindView(R.id.short_video_time_text)
    TextView ss_preview_content_short_video_time_text; // 快速故事拍摄倒计时图标
    @BindView(R.id.short_video_add_time_text)
    TextView ss_preview_content_short_video_add_time_text;
    @BindView(R.id.exit_quick_video)
    ImageView ss_preview_content_exit_quick_video; // 退出快速拍摄图标
    @BindView(R.id.ivSavedSign)
    ImageView ivSavedSign;
    @BindView(R.id.ivModeMore)
    ImageView ivModeMore;
    @BindView(R.id.tvPrompt)
    TextView tvPrompt;
    @BindView(R.id.main_top_logo)
    ImageView ss_preview_content_main_logo;

    @BindView(R.id.sv_message)
    StateView sv_message;
    /**
     * mModelName keeps the stored model name and mSoftVersion keeps only the last dot-separated
     * segment of the stored version. initPresenter fills both and showFastSetting compares them.
     */
    private String mModelName;
    private String mSoftVersion;


    /**
     * Starts the preview with a plain Intent and no extras; on a fresh start the screen state
     * comes from the presenter requests made in addData.
     */
    public static void startSSPreviewNewActivity(Context context) {
        Intent intent = new Intent(context, SSPreviewNewActivity.class);
        context.startActivity(intent);
    }

    /**
     * Snapshots the presenter state into the Bundle, so that after recreation addData can redraw
     * from it instead of requesting everything from the camera again.
     */
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(TAG_SS_PREVIEW_SAVE, getSaveInfo());
    }

    /**
     * Bundle handed to onCreate, kept so addData can look for a saved SSPreviewSaveInfo; it is
     * null on a fresh start.
     */
    private Bundle savedInstanceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before the superclass onCreate, so the field is already set whatever that call
        // goes on to run.
        this.savedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each start re-pulls the stream at once; initIjkVideoView first tears down any playback
        // that is already running.
        initIjkVideoView(0);

        // The receiver and polling started here are stopped in onStop, so they run only while the
        // screen is visible.
        if (presenter != null) {
            presenter.registerMessageReceiver();
            presenter.startSDCardPolling();
            presenter.startBatteryPolling();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The foreground flag and Wi-Fi updates follow resume/pause, a narrower window than the
        // start/stop polling.
        curActivityIsVis = true;
        presenter.registerAndUpdateWifi();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.unRegisterMessageReceiver();
        presenter.stopSDCardPolling();
        presenter.stopBatteryPolling();
    }

    @Override
    protected void onPause() {
        super.onPause();
        curActivityIsVis = false;
        presenter.unRegisterWifi();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback and cancels both the periodic re-pull and the stream watchdog, so no
        // posted task reaches the player after destruction. The recording countdown is finished if
        // a presenter exists.
        destroyVideoView();
        stoprunRefView();
        mainUIUpdateHandler.removeCallbacks(taskRunnable);
        if (presenter != null) {
            presenter.finishRecordCountDown();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d(TAG, "onActivityResult: " + 1);
        // State is restored only on a successful return that carries data. The presenter is reused
        // or built, polling restarts, the parcel is written into the presenter, and the command
        // icon is redrawn from the saved work state.
        if (resultCode == RESULT_OK && data != null) {
            initPresenter();
            presenter.startSDCardPolling();
            presenter.startBatteryPolling();
            SSPreviewSaveInfo saveInfo = data.getParcelableExtra(TAG_SS_PREVIEW_SAVE);
            updateUIBySaveState(saveInfo);
            updateCommandRes(presenter.allWorkMode, saveInfo.getWorkState());
            // Request code 0 also asks the camera for the parameters of the saved mode. A null
            // parcel here makes requireNonNull throw, and the NullPointerException is only logged.
            if (requestCode == 0) {
                try {
                    presenter.requestCurWorkModeParams(Objects.requireNonNull(saveInfo).getCurMode());
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
            presenter.updateTFCard();
        }
        // Runs on every return, whatever the result: views are rebound, the overlay is shown, and
        // the receiver and Wi-Fi updates are registered again.
        initView();
        presenter.registerMessageReceiver();
        presenter.registerAndUpdateWifi();
    }

    /**
     * True only after the ijkplayer native libraries have loaded; while it is false,
     * destroyVideoView does nothing.
     */
    private boolean isInitIjkplayer = false;

    private void initPresenter() {
        // Reads the model name and firmware version cached in private preferences; both default to
        // an empty string.
        SharedPreferences prefs = getSharedPreferences("modelNameAndSoftVersion", Context.MODE_PRIVATE);
        String modelName = prefs.getString("modelName", "");//第二个参数为默认值
        String softVersion = prefs.getString("softVersion", "");//第二个参数为默认值
        // Splitting on a literal dot keeps only the last segment for mSoftVersion, e.g. "1.0.7"
        // gives "7". A version with no dots, including the empty default, is kept whole.
        String[] softVersion1 = softVersion.split("\\.");
        mModelName = modelName;
        mSoftVersion = softVersion1[softVersion1.length - 1];
        // The presenter is built once, with the full version string, and reused on later calls;
        // only its view reference is refreshed each time.
        if (presenter == null) {
            presenter = new SSPreviewNewPresenter(this, modelName, softVersion);
        }
        // This check compares the full stored version, while showFastSetting compares only the
        // last segment. For a version with no dots both give the same result.
        if (modelName.equals("H22IMX377") && softVersion.equals("20220702")) {
            ss_preview_content_capture.setVisibility(View.GONE);
        }
        presenter.setView(this);
    }

    /**
     * 初始化控件,而且是显示的工作
     */
    @Override
    public void initView() {
        // Binding must come before any view access below. showMainUI goes through the Handler, so
        // the overlay appears on a later turn of the main loop.
        ButterKnife.bind(this);
        //一开始显示UI
        showMainUI();

        selectMainLogo();

        // 初始化presenter。
        initPresenter();

        // For the CADDX app type the browse and settings buttons get other icons. Outside
        // landscape, the settings icon is also pinned to the bottom with a 100 dp margin,
        // converted to pixels for the current display.
        if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_CADDX) {
            ss_preview_content_browse_file.setImageResource(R.drawable.btn_photo_caddx);
            ss_preview_content_setting.setImageResource(R.drawable.btn_setting_caddx);
            if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                RelativeLayout.LayoutParams layparm = (RelativeLayout.LayoutParams) ss_preview_content_setting.getLayoutParams();
                layparm.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layparm.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());
            }

        }
        // The periodic re-pull is armed only when the cached camera type is H75N.
        if (CameraInforLocalDataUtils.getInstance().getCameraInfors() != null
                && CameraInforLocalDataUtils.getInstance().getCameraInfors().getType().equals("H75N")) {
            // 定时检查是否需要重新拉流
            runRefView();
        }
    }

    /**
     * 添加public数据给view显示
     */
    @Override
    public void addData() {
        // On recreation with a saved parcel, the screen is restored from it and the method returns
        // early, so no progress dialog, parameter request or polling is started here. On a fresh
        // start it shows progress, requests the preview params and starts polling.
        initPresenter();
        if (savedInstanceState != null) {
            SSPreviewSaveInfo saveInfo = savedInstanceState.getParcelable(TAG_SS_PREVIEW_SAVE);
            if (saveInfo != null) {
                Log.d(TAG, "saveInfo: " + saveInfo.toString());
                updateUIBySaveState(saveInfo);
                return;
            }
        }
        showProgress();
        presenter.requestPreviewParams();
        presenter.startSDCardPolling();
        presenter.startBatteryPolling();
    }

    /**
     * Every saved field is written into the presenter first, so later callbacks see the restored
     * mode and work state. The resolution, mode icon, quick setting, card and battery are then
     * redrawn from the same values.
     */
    private void updateUIBySaveState(SSPreviewSaveInfo saveInfo) {
        if (saveInfo == null) return;
        presenter.curWorkMode = saveInfo.getCurMode();
        presenter.workState = saveInfo.getWorkState();
        presenter.ivCommandRes = saveInfo.getIvCommandRes();
        presenter.resolutionString = saveInfo.getResolutionString();
        presenter.modeImageRes = saveInfo.getModeImageRes();
        presenter.fastSettingValue = saveInfo.getFastSettingValue();
        presenter.quickStoriesRecordTime = saveInfo.getQuickStoriesRecordTime();
        presenter.tfCardInfo = saveInfo.getTfCardInfo();
        presenter.batteryInfo = saveInfo.getBatteryInfo();
        presenter.allWorkMode = saveInfo.getAllWorkMode();
        //更新分辨率显示
        showResolution(saveInfo.getResolutionString());
        //更改模式图标
        updateModeMenuIcon(saveInfo.getModeImageRes());
        //如果拍照模式下更新快速设置图片和文本
        if (SSExchangeWorkMode.isWorkModeNeedFastSetting(saveInfo.getCurMode())) {
            // Only modes that SSExchangeWorkMode marks as needing a quick setting show the capture
            // shortcut; for all others it is hidden.
            showFastSetting(saveInfo.getCurMode(), saveInfo.getFastSettingValue());
        } else {
            dismissFastSetting();
        }
        // 刷新分辨率显示
        showResolution(saveInfo.getResolutionString());
        //更新sd卡显示
        showSdCardState(saveInfo.getTfCardInfo());
        // 更新电池显示
        showBatteryState(saveInfo.getBatteryInfo());
    }

    /**
     * Schedules a single check 150000 ms (150 s) ahead. Removing first keeps exactly one check
     * pending, however often this is called.
     */
    private void runRefView() {
        // 150秒后检查一次
        mainUIUpdateHandler.removeCallbacks(runRefViewRunnable);
        mainUIUpdateHandler.postDelayed(runRefViewRunnable, 150000L);
    }

    private void stoprunRefView() {
        mainUIUpdateHandler.removeCallbacks(runRefViewRunnable);
    }

    /**
     * Each run re-pulls only when the resolution is 4K60 or 4K30 and the screen is in front. It
     * then reschedules itself, so it repeats every 150 s until stoprunRefView cancels it.
     */
    private Runnable runRefViewRunnable = new Runnable() {
        @Override
        public void run() {
            // 4K分辨率且页面在前台时重新拉流
            if (presenter.resolutionString != null) {
                if ("4K60".equals(presenter.resolutionString) || "4K30".equals(presenter.resolutionString)) {
                    if (curActivityIsVis) {
                        initIjkVideoView(0);
                        Log.e(TAG, "重新拉流了");
                    }
                }
            }
            runRefView();
        }
    };
    /**
     * Watchdog body that re-pulls the stream. runTask arms it, and it is cancelled once the player
     * reports that rendering has started.
     */
    private Runnable taskRunnable = new Runnable() {
        @Override
        public void run() {
            initIjkVideoView(0);
        }
    };

    @Override
    public void initIjkVideoView(int time) {
        Log.e("000", "我要拉流了");
        destroyVideoView();
        ss_preview_video_view.postDelayed(new Runnable() {
            @Override
            public void run() {
                runTask();
                String liveStreamUrl = SSCommandUtil.previewLiveStream();
                try {
                    // A missing native library is caught and only clears isInitIjkplayer; the
                    // playback setup below still continues.
                    IjkMediaPlayer.loadLibrariesOnce(null);
                    IjkMediaPlayer.native_profileBegin("libijkplayer.so");
                    isInitIjkplayer = true;
                } catch (UnsatisfiedLinkError e) {
                    e.printStackTrace();
                    isInitIjkplayer = false;
                }
                // The listener is replaced on every pull; returning true marks each info event as
                // handled.
                ss_preview_video_view.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
                        Log.e("000", "444 iMediaPlayer.isPlaying() i=" + what);
                        if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            // 画面开始渲染后取消重新拉流任务
                            mainUIUpdateHandler.removeCallbacks(taskRunnable);
                        }
                        return true;
                    }
                });

                // The third argument is true only for camera type H75N.
                if (CameraInforLocalDataUtils.getInstance().getCameraInfors() != null
                        && CameraInforLocalDataUtils.getInstance().getCameraInfors().getType().equals("H75N")) {
                    ss_preview_video_view.setVideoPath(liveStreamUrl, presenter.resolutionString, true);
                } else {
                    ss_preview_video_view.setVideoPath(liveStreamUrl, presenter.resolutionString, false);
                }
                showSystemParameter();
                ss_preview_video_view.requestFocus();
                ss_preview_video_view.start();
            }
        },time);
    }

    /**
     * Logs the phone brand, model, system language and OS version on each pull; it has no effect
     * on playback.
     */
    private void showSystemParameter() {
        Log.e("系统参数：", "手机厂商：" + SystemUtil.getDeviceBrand());//手机厂商
        Log.e("系统参数：", "手机型号：" + SystemUtil.getSystemModel());//手机型号
        Log.e("系统参数：", "手机当前系统语言：" + SystemUtil.getSystemLanguage());//手机当前系统语言
        Log.e("系统参数：", "Android系统版本号：" + SystemUtil.getSystemVersion());//获取Android系统版本号
    }

    @Override
    public void destroyVideoView() {
        // Skips teardown while the native player has not loaded, so native_profileEnd runs only
        // after a successful native_profileBegin.
        if (!isInitIjkplayer) {
            return;
        }
        if (ss_preview_video_view != null) {
            ss_preview_video_view.stopPlayback();
        }
        IjkMediaPlayer.native_profileEnd();
    }


    @Override
    public void showProgress() {
        // Wrapped in runOnUiThread so presenter callbacks can call these from any thread.
        runOnUiThread(() -> this.showProgressDialog());
    }

    @Override
    public void dismissProgress() {
        runOnUiThread(() -> this.dismissProgressDialog());
    }

    //重新获取到了新的模式，我们需要更换模式显示的图标
    @Override
    public void updateModeMenuIcon(int modeMenuIconRes) {
        if (ss_preview_content_mode_menu == null) return;
        // The mode-more arrow shows only when the "video" mode list exists and has more than one
        // entry. The same condition makes a tap on the mode selector do nothing.
        if (presenter.allWorkMode == null
                || presenter.allWorkMode.get("video") == null
                || presenter.allWorkMode.get("video").size() == 1) {
            ivModeMore.setVisibility(View.GONE);
        } else {
            ivModeMore.setVisibility(View.VISIBLE);
        }
        // Stored in the presenter so getSaveInfo carries the current icon.
        presenter.modeImageRes = modeMenuIconRes;
        ss_preview_content_mode_menu.setImageResource(modeMenuIconRes);
    }

    /**
     * 更新wifi信号图标
     *
     * @param wifiSignalRes
     */
    @Override
    public void updateWiFiLevel(int wifiSignalRes) {
        if (ss_preview_content_wifi_signal == null) return;
        // The value is used as a drawable level; updateWiFiRssiUI passes a level from 0 to 4.
        ss_preview_content_wifi_signal.setImageLevel(wifiSignalRes);
    }


    /**
     * 显示主要UI
     */
    @Override
    public void showMainUI() {
        if (mainUIUpdateHandler == null) return;
        // Only the pending show message is cleared before sending. The handler then schedules the
        // delayed hide, which restarts the 10 s timer on every call.
        mainUIUpdateHandler.removeMessages(HANDLER_WHAT_SHOW_MAIN_UI);
        mainUIUpdateHandler.sendEmptyMessage(HANDLER_WHAT_SHOW_MAIN_UI);
    }

    /**
     * 隐藏主要UI
     *
     * @param isDelay 是否延时隐藏
     */
    @Override
    public void hideMainUI(boolean isDelay) {
        if (mainUIUpdateHandler == null) return;
        // Clears both pending messages first, so a new delayed hide replaces any earlier one. For
        // example, repeated showMainUI calls keep pushing the hide to 10000 ms after the last
        // call.
        mainUIUpdateHandler.removeMessages(HANDLER_WHAT_SHOW_MAIN_UI);
        mainUIUpdateHandler.removeMessages(HANDLER_WHAT_HIDE_MAIN_UI);
        if (isDelay) {
            mainUIUpdateHandler.sendEmptyMessageDelayed(HANDLER_WHAT_HIDE_MAIN_UI, 10000);
        } else {
            mainUIUpdateHandler.sendEmptyMessage(HANDLER_WHAT_HIDE_MAIN_UI);
        }
    }

    /**
     * @param sdcard 显示sdcard的状态图标
     */
    @Override
    public void showSdCardState(SSTFCardInfo sdcard) {
        // Returns without changes when either view or the card info is null; the | operator
        // evaluates all three reference checks.
        if (ss_preview_content_storage_usage == null
                | ss_preview_content_storage_available == null
                | sdcard == null) return;
        dismissProgress();
        if (sdcard != null) {
            ss_preview_content_storage_usage.setVisibility(View.VISIBLE);
            ss_preview_content_storage_available.setVisibility(View.VISIBLE);
        }
        // Used and total are divided by 1024 and shown with one decimal, e.g. used 512 and total
        // 2048 give 0.5G/2.0G. The progress bar uses the raw values.
        int total = sdcard.total;
        int used = sdcard.used;
        ss_preview_content_storage_usage.setMax(total);
        ss_preview_content_storage_usage.setProgress(used);
        ss_preview_content_storage_available.
                setText(String.format("%.1fG/%.1fG", used / 1024f, total / 1024f));
    }

    @Override
    public void hideSdCardUI() {
        // Progress is dismissed before the null check, so the dialog closes even when the views
        // are absent.
        dismissProgress();
        if (ss_preview_content_storage_usage == null | ss_preview_content_storage_available == null)
            return;
        ss_preview_content_storage_usage.setVisibility(View.INVISIBLE);
        ss_preview_content_storage_available.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showBatteryState(SSBatteryInfo batteryInfo) {
        if (ss_preview_content_battery_capacity == null) return;
        ss_preview_content_battery_capacity.setVisibility(View.VISIBLE);
        // Every battery update shows the overlay again and so restarts its 10 s hide timer.
        showMainUI();
        // Either the charging flag or the AC flag counts as charging; null info counts as not
        // charging.
        boolean isCharing = (batteryInfo != null && (batteryInfo.bCharging || batteryInfo.bAC));
        if (isCharing) {
            ss_preview_content_battery_capacity.setImageResource(R.drawable.animation_charging);
            //启动动画。
            AnimationDrawable drawable = (AnimationDrawable) ss_preview_content_battery_capacity.getDrawable();
            drawable.start();
        } else {
            // When not charging, the level drawable is used with capacity as its level; null info
            // leaves the level unset.
            ss_preview_content_battery_capacity.setImageResource(R.drawable.level_battery);
            if (batteryInfo != null) {
                ss_preview_content_battery_capacity.setImageLevel(batteryInfo.capacity);
            }
        }
    }

    @Override
    public void hideBatteryUI() {
        if (ss_preview_content_battery_capacity == null) return;
        ss_preview_content_battery_capacity.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showResolution(String resolutionString) {
        if (ss_preview_content_resolution == null) return;
        // Null also clears the presenter's resolution, which stops runRefViewRunnable from
        // re-pulling and passes null to setVideoPath on the next pull.
        if (resolutionString == null) {
            dismissResolution();
            presenter.resolutionString = null;
            return;
        }
        presenter.resolutionString = resolutionString;
        ss_preview_content_resolution.setVisibility(View.VISIBLE);
        ss_preview_content_resolution.setText(resolutionString);
    }

    @Override
    public void dismissResolution() {
        if (ss_preview_content_resolution == null) return;
        ss_preview_content_resolution.setVisibility(View.INVISIBLE);
    }

    /**
     * 展示出Quick Stories录像剩余时间
     *
     * @param restTime
     */
    @Override
    public void showQuickStoriesRestTime(int restTime) {
        // A remaining time of zero or less hides the countdown and the add-time button. Otherwise
        // the seconds are shown with an S suffix, e.g. 12 shows "12S".
        if (restTime <= 0) {
            dismissQuickStoriesRestTime();
            return;
        } else {
            String time2String = restTime + "S";
            ss_preview_content_short_video_time_text.setText(time2String);
            ss_preview_content_short_video_time_text.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Also hides the add-time button, through dismissQuickStoriesOperateUI.
     */
    private void dismissQuickStoriesRestTime() {
        ss_preview_content_short_video_time_text.setVisibility(View.GONE);
        dismissQuickStoriesOperateUI();
    }


    @Override
    public void requestDataError(Exception e) {
        // A failed request only closes the progress dialog; no message is shown.
        dismissProgress();
    }

    @Override
    public void loadCameraInfoSucc(String content) {
        dismissProgress();
        if (content.equals("ivBrowseFile")) {
            // Work state 20 blocks leaving the screen, except in Timing Photo mode; this is the
            // same guard used in onClick and in the overlay handler.
            if (presenter.workState != null && (presenter.workState.getState() == 20)
                    && !presenter.curWorkMode.equals("Timing Photo")) {
                showToast(R.string.ss_operate_refuse);
                return;
            }
            // Missing card info, a missing card state or a NONE card blocks playback and shows the
            // card-out toast.
            if (presenter.tfCardInfo == null
                    || presenter.tfCardInfo.sdState == null
                    || presenter.tfCardInfo.sdState == SSTFCardInfo.TFCardState.NONE) {
                showToast(R.string.ss_sd_out);
                return;
            }
            dumpToPlayback();
        } else if (content.equals("ivSettings")) {
            if (presenter.workState != null && (presenter.workState.getState() == 20)
                    && !presenter.curWorkMode.equals("Timing Photo")) {
                showToast(R.string.ss_operate_refuse);
                return;
            }
            dumpToSetting();
        }

    }

    @Override
    public void showFastSetting(String workMode, String value) {
        if (ss_preview_content_capture == null | ss_preview_content_type == null) return;
        // Records the value in the presenter for getSaveInfo. It hides or shows the shortcut for
        // the model/version pair that initPresenter also checks, then sets the mode icon and the
        // value text.
        presenter.fastSettingValue = value;
        String modelName = mModelName;
        String softVersion = mSoftVersion;
        // Compares mSoftVersion, which holds only the last segment of the version.
        if (modelName.equals("H22IMX377") && softVersion.equals("20220702")) {
            ss_preview_content_capture.setVisibility(View.GONE);
        } else {
            ss_preview_content_capture.setVisibility(View.VISIBLE);
        }
        ss_preview_content_type.setImageResource(SSExchangeWorkMode.workModeToResId(workMode));
        ss_preview_content_info.setText(value);
    }

    @Override
    public void dismissFastSetting() {
        if (ss_preview_content_capture == null) return;
        ss_preview_content_capture.setVisibility(View.INVISIBLE);
    }

    // 应该是操作之后获取了最新的state信息。
    @Override
    public void updateOperateCommandUI(SSystemWorkState workState) {
        // Receives the latest work state. The command icon is updated before the messages and
        // countdown in updateCommandUI. Then two event codes show the card-out or card-in toast,
        // and the card-out one also hides the storage UI.
        Log.e(TAG, "updateIvCommandUI: " + workState.toString());
        updateCommandRes(presenter.allWorkMode,workState);
        updateCommandUI(workState);
        if (workState.getEvent() == 10700000L) {
            showToast(R.string.ss_sd_out);
            hideSdCardUI();
        } else if (workState.getEvent() == 11700006L) {
            showToast(R.string.ss_sd_in);
        }
    }

    public void uiForPhotoTimingState(boolean isTimingState) {
        // Posted to the main thread: true shows the stop icon, false the plain capture icon.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isTimingState) {
                    ss_preview_content_command.setImageResource(R.drawable.selector_capture_stop);
                } else {
                    ss_preview_content_command.setImageResource(R.drawable.selector_capture);
                }
            }
        });
    }

    private void updateCommandUI(SSystemWorkState workState) {
        // The branches below are tried in order and the first match wins. Because && binds tighter
        // than ||, the event-code alternatives in the start, stop and photo branches match
        // whatever the current mode is.
        Log.e("SSPreviewNewActivity", workState.toString());
        // This event shows the current mode name, converted by changeStr, as a centred toast; it
        // is checked separately from the branches below.
        if (workState.getEvent() == 11800001L) {
            showCenterToast(SSFileUtils.getInstance().changeStr(presenter.curWorkMode));
        }

        if (SSExchangeWorkMode.isVideoMode(presenter.allWorkMode, presenter.curWorkMode) && (workState.getState() == 20 && workState.getEvent() == 11700001L)
                || (workState.getEvent() == 1L || workState.getEvent() == 268763137L)) {
            // Recording start: a start message for 1.5 s, and the elapsed-time countdown seeded
            // with the camera's past time.
            sv_message.showNormalMessage(R.string.ss_event_start_record, 1500);
            presenter.startRecordCountDown(workState.getPastTime());
            if (presenter.curWorkMode.equals("Quick Video")) {
                showExitQuickVideoOperateUI();
            } else if (presenter.curWorkMode.equals("Quick Stories")) {
                // Each Quick Stories recording starts with no added time. The add-time button is
                // not offered for camera types SSC8838, SSC8826 and SSC8838C.
                presenter.quickStoriesAddTime = 0;
                if (!DV.cameraInfors.getType().equals("SSC8838") && !DV.cameraInfors.getType().equals("SSC8826") && !DV.cameraInfors.getType().equals("SSC8838C")) {
                    showQuickStoriesOperateUI();
                }
            }
        }
        else if ((SSExchangeWorkMode.isVideoMode(presenter.allWorkMode, presenter.curWorkMode) && (workState.getState() == 0x15 && workState.getEvent() == 11700002L))
                || (workState.getEvent() == 2L || workState.getEvent() == 268763138L)) {
            // Recording end: a save message, the countdown stops, and the quick-mode controls are
            // hidden.
            sv_message.showFinishMessage(R.string.ss_event_save, 1500);
            presenter.finishRecordCountDown();
            if (presenter.curWorkMode.equals("Quick Video")) {
                dismissExitQuickVideoOperateUI();
                // After a Quick Video clip, the presenter is asked for the current mode 1 s later;
                // the null check covers a presenter that is not there.
                mainUIUpdateHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (presenter != null)
                            presenter.getCurWorkMode();
                    }
                }, 1000);
            } else if (presenter.curWorkMode.equals("Quick Stories")) {
                dismissQuickStoriesOperateUI();
            }
        }
        else if (SSExchangeWorkMode.isVideoMode(presenter.allWorkMode, presenter.curWorkMode) && (workState.getState() == 0x14) && presenter.curWorkMode.equals("Video and Photo")) {
            // Video and Photo in state 0x14 shows the save message without touching the countdown.
            sv_message.showFinishMessage(R.string.ss_event_save, 1500);
        } else if (SSExchangeWorkMode.isPhotoMode(presenter.allWorkMode, presenter.curWorkMode) && (workState.getState() == 0x14 && workState.getEvent() == 11700001L)
                || (workState.getEvent() == 3L || workState.getEvent() == 268632077L)) {
            // Photo start. Timing Photo reuses the countdown. Lapse and timelapse modes show a
            // loading message with the timer text that stays up. Burst, long exposure and raw also
            // show a loading message, and other photo modes a 1.5 s message.
            if (presenter.curWorkMode.equals("Timing Photo")) {
                presenter.startRecordCountDown(workState.getPastTime());
            } else if (presenter.curWorkMode.equals("Lapse Photo") || presenter.curWorkMode.equals("Timelapse Photo")) {
                String tips = getString(R.string.mode_photo_timer) + "...";
                sv_message.showLoadingMessage(tips);
            } else if ((presenter.curWorkMode.equals("Burst Photo") | presenter.curWorkMode.equals("Long Exposure")) | presenter.curWorkMode.equals("Raw Photo")) {
                String tips = getString(R.string.ss_event_start_photo);
                sv_message.showLoadingMessage(tips);
            } else {
                sv_message.showNormalMessage(R.string.ss_event_start_photo, 1500);
            }
        } else if (SSExchangeWorkMode.isPhotoMode(presenter.allWorkMode, presenter.curWorkMode) && (workState.getState() == 0x15 && workState.getEvent() == 11700002L)
                || (workState.getEvent() == 4L || workState.getEvent() == 268632078L)) {
            // Photo end: the save message replaces any loading message, and only Timing Photo
            // stops the countdown here.
            sv_message.showFinishMessage(R.string.ss_event_save, 1500);
            /**
             * 当拍照结束后检查定时的完成情况
             */
            Log.d(TAG, "updateCommandUI: saved");
            if (presenter.curWorkMode.equals("Timing Photo")) {
                presenter.finishRecordCountDown();
            }
        }

    }

    /**
     * 展示快速故事拍摄的操作UI交互模块
     */
    @Override
    public void showQuickStoriesOperateUI() {
        // The add-time button is offered only while the recorded time is under 30.
        if (presenter.quickStoriesRecordTime >= 30) return;
        ss_preview_content_short_video_add_time.setVisibility(View.VISIBLE);
    }

    private void dismissQuickStoriesOperateUI() {
        ss_preview_content_short_video_time_text.setVisibility(View.GONE);
        ss_preview_content_short_video_add_time.setVisibility(View.GONE);
    }

    private void showAddTimeTip() {
        ss_preview_content_short_video_add_time_text.setVisibility(View.VISIBLE);
        // The added-time hint disappears after 1500 ms, through a new main-looper Handler rather
        // than mainUIUpdateHandler.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            dismissAddTimeTip();
        }, 1500);
    }

    private void dismissAddTimeTip() {
        ss_preview_content_short_video_add_time_text.setVisibility(View.GONE);
    }

    public void dismissAddTimeButton() {
        ss_preview_content_short_video_add_time.setVisibility(View.GONE);
    }

    /**
     * 快速拍摄展示动作
     */
    @Override
    public void showExitQuickVideoOperateUI() {
        // The Quick Video exit button is shown at recording start and hidden at recording end in
        // updateCommandUI.
        ss_preview_content_exit_quick_video.setVisibility(View.VISIBLE);
    }

    private void dismissExitQuickVideoOperateUI() {
        ss_preview_content_exit_quick_video.setVisibility(View.GONE);
    }

    //更新为操作命令的图标
    private void updateCommandRes( HashMap<String, ArrayList<String>> allWorkMode, SSystemWorkState workState) {
        // A null state is ignored, and state 20 hides the overlay at once. The video and photo
        // checks are separate, so a mode that counts as both gets both updates, with the photo one
        // applied last.
        if (workState == null) return;
        if (workState.getState() == 20) {
            hideMainUI(false);
        }

        if (SSExchangeWorkMode.isVideoMode(allWorkMode, presenter.curWorkMode)) {
            if (workState.getState() == 21) {
                // In Video and Photo at state 21, events 3 and 4 return before the icon change, so
                // the icon stays as it was.
                if (presenter.curWorkMode.equals("Video and Photo")) {
                    while (workState.getEvent() == 3 || workState.getEvent() == 4) return;
                }
                ss_preview_content_command.setImageResource(R.drawable.selector_record_start);
            } else if (workState.getState() == 20) {
                ss_preview_content_command.setImageResource(R.drawable.selector_record_stop);
            }
        }
        if (SSExchangeWorkMode.isPhotoMode(allWorkMode, presenter.curWorkMode)) {
            String curMode = presenter.curWorkMode;
            if (workState.getState() == 21) {//未拍摄时候的状态
                ss_preview_content_command.setImageResource(R.drawable.selector_capture);
                ss_preview_content_command.setEnabled(true);
            } else if (workState.getState() == 20) {//拍摄时的状态
                // In Timing Photo at state 20, the stop icon appears only while the record time
                // bar is visible, that is while the countdown UI is shown; otherwise the capture
                // icon stays.
                if (curMode.equals("Timing Photo")) {
                    ss_preview_content_command.setImageResource(R.drawable.selector_capture);
                    if (ss_preview_content_record_time_bar.getVisibility() == View.GONE) {
                        ss_preview_content_command.setImageResource(R.drawable.selector_capture);
                    } else {
                        ss_preview_content_command.setImageResource(R.drawable.selector_capture_stop);
                    }
                } else {
                    ss_preview_content_command.setImageResource(R.drawable.selector_capture_stop);
                }
            }
        }
    }

    public SSPreviewSaveInfo getSaveInfo() {
        // The argument order must match the SSPreviewSaveInfo constructor. This snapshot feeds the
        // saved instance state and the playback and settings screens.
        return new SSPreviewSaveInfo(presenter.curWorkMode, presenter.workState, presenter.ivCommandRes,
                presenter.resolutionString, presenter.modeImageRes, presenter.fastSettingValue,
                presenter.quickStoriesRecordTime, presenter.tfCardInfo, presenter.batteryInfo, presenter.allWorkMode);
    }

    /**
     * 根据应用类型选择顶部logo，无logo时返回-1
     *
     * @return
     */
    private int selectMainTopLogo() {
        // Returns the logo drawable for the five app types checked, and -1 for any other,
        // including the SUPERMO, CADDX, UVEX and KBX group.
        if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_XTU) {
            return R.drawable.logo_main_xtu;
        }
        if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_YUTU) {
            return R.drawable.yutupro_main_logo;
        }
        if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_YINGYAN) {
            return R.drawable.yingyan_main_logo;
        }
        if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_LAMAX) {
            return R.drawable.lamax_main_logo;
        }
        if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_X9) {
            return R.drawable.logo_main_x9;
        }
        if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_SUPERMO
                | CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_CADDX
                | CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_UVEX
                | CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_KBX) {

        }
        return -1;
    }

    private void selectMainLogo() {
        if (ss_preview_content_main_logo == null) return;
        int res = selectMainTopLogo();
        // -1 hides the logo view but keeps its layout space.
        if (res == -1) {
            ss_preview_content_main_logo.setVisibility(View.INVISIBLE);
        } else {
            ss_preview_content_main_logo.setImageResource(res);
        }
    }

    @Override
    public void showRecordCountUI() {
        if (ss_preview_content_record_time_bar == null) return;
        ss_preview_content_record_time_bar.setVisibility(View.VISIBLE);
        // Car Looping shows the loop-recording icon; every other mode shows the record sign.
        if (presenter.curWorkMode.equals("Car Looping")) {
            ss_preview_content_loop_recording.setVisibility(View.VISIBLE);
        } else {
            ss_preview_content_record_sign.setVisibility(View.VISIBLE);
        }
        ss_preview_content_record_time.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissRecordCountUI() {
        if (ss_preview_content_record_time_bar == null) return;
        // Hides the bar and all three children, so the next showRecordCountUI picks the icon again
        // from the current mode.
        ss_preview_content_record_time_bar.setVisibility(View.GONE);
        ss_preview_content_loop_recording.setVisibility(View.GONE);
        ss_preview_content_record_sign.setVisibility(View.GONE);
        ss_preview_content_record_time.setVisibility(View.GONE);
    }

    @Override
    public void updateCDTimeString(int currentTime) {
        // Formatting is done by presenter.time2String; the log line runs even when the view is
        // missing.
        String time2String = presenter.time2String(currentTime);
        Log.d("dev_debug", "updateCDTimer:New " + time2String);
        if (ss_preview_content_record_time == null) return;
        ss_preview_content_record_time.setText(time2String);
    }

    @Override
    public void updateWiFiRssiUI(WifiManager wifiManager) {
        // calculateSignalLevel maps the current RSSI into 5 levels, 0 to 4, which become the Wi-Fi
        // icon level.
        updateWiFiLevel(WifiManager.calculateSignalLevel(wifiManager.getConnectionInfo().getRssi(), 5));
    }

    @Override
    public void dumpToPlayback() {
        // Both screens get the current snapshot; on return, onActivityResult restores from the
        // parcel they send back.
        SSPlaybackActivity.startSSPlaybackActivity(this, getSaveInfo());
    }

    @Override
    public void dumpToSetting() {
        // Settings open only once the current mode is known.
        if (presenter != null && presenter.curWorkMode != null) {
            SSModeSettingActivity.startSSModeSettingActivity(this, presenter.curWorkMode, getSaveInfo());
        }
    }

    @OnClick({R.id.layoutSetMode, R.id.ss_preview_main, R.id.ivBrowseFile, R.id.ivSettings,
            R.id.layoutSetCapture, R.id.ivCommand, R.id.exit_quick_video, R.id.short_video_add_time})
    public void onClick(View view) {
        // Browse and settings first load camera info when none is cached, and finish in
        // loadCameraInfoSucc; otherwise the same guards run here directly.
        switch (view.getId()) {
            case R.id.ivBrowseFile:// 文件浏览
                if (CameraInforLocalDataUtils.getInstance().getCameraInfors() == null) {
                    showProgress();
                    presenter.loadCameraInfo("ivBrowseFile");
                } else {
                    if (presenter.workState != null && (presenter.workState.getState() == 20)
                            && !presenter.curWorkMode.equals("Timing Photo")) {
                        showToast(R.string.ss_operate_refuse);
                        return;
                    }
                    if (presenter.tfCardInfo == null || presenter.tfCardInfo.sdState == null
                            || presenter.tfCardInfo.sdState == SSTFCardInfo.TFCardState.NONE) {
                        showToast(R.string.ss_sd_out);
                        return;
                    }
                    dumpToPlayback();
                }
                break;

            case R.id.ivSettings:// 设置布局
                if (CameraInforLocalDataUtils.getInstance().getCameraInfors() == null) {
                    showProgress();
                    presenter.loadCameraInfo("ivSettings");
                } else {
                    if (presenter.workState != null && (presenter.workState.getState() == 20)
                            && !presenter.curWorkMode.equals("Timing Photo")) {
                        showToast(R.string.ss_operate_refuse);
                        return;
                    }
                    dumpToSetting();
                }
                break;

            case R.id.layoutSetCapture:// 快速设置
                // Quick settings and mode selection share the state-20 refusal. Opening quick
                // settings also shows the overlay again, which restarts its hide timer.
                if (presenter.workState != null && (presenter.workState.getState() == 20)
                        && !presenter.curWorkMode.equals("Timing Photo")) {
                    showToast(R.string.ss_operate_refuse);
                    return;
                }
                showMainUI();
                presenter.showFastSettingPopupWindow(this, ss_preview_content_capture);
                break;

            case R.id.layoutSetMode:
                Log.d(TAG, "onClick: ");
                if (presenter.workState != null && (presenter.workState.getState() == 20)
                        && !presenter.curWorkMode.equals("Timing Photo")) {
                    showToast(R.string.ss_operate_refuse);
                    return;
                }
                // With no list, or only one video mode, there is nothing to choose, so the popup
                // is not shown.
                if (presenter.allWorkMode == null
                        || presenter.allWorkMode.get("video") == null
                        || presenter.allWorkMode.get("video").size() == 1) {
                    return;
                }
                presenter.showModeSelectPopupWindow(ss_preview_set_mode);
                break;

            case R.id.ivCommand:
                // No card info yet, or a card state of NONE, ERROR or FULL, stops the command here
                // with a toast.
                if (presenter.tfCardInfo == null) {
                    showToast(R.string.ss_sd_out);
                    return;
                } else if (presenter.tfCardInfo.sdState == null
                        || presenter.tfCardInfo.sdState == SSTFCardInfo.TFCardState.NONE
                        || presenter.tfCardInfo.sdState == SSTFCardInfo.TFCardState.ERROR) {
                    showToast(R.string.ss_sd_out);
                    return;
                } else if (presenter.tfCardInfo.sdState == SSTFCardInfo.TFCardState.FULL) {
                    showToast(R.string.ss_sd_full);
                    return;
                }
                presenter.commandOperation();
                break;
            case R.id.short_video_add_time://增加按钮(右边多出来的)：
                // Each tap adds 5 to quickStoriesAddTime before the presenter applies it. For
                // example, with 15 recorded, the third tap reaches 15 + 15 = 30 and hides the
                // button.
                presenter.quickStoriesAddTime += 5;
                presenter.quickStoriesAddTime();
                showAddTimeTip();
                // 计数器状态。
                if (presenter.quickStoriesRecordTime + presenter.quickStoriesAddTime >= 30) {
                    dismissAddTimeButton();
                }
                break;
            case R.id.exit_quick_video://退出快速拍摄
                // Leaves quick recording, then asks for the current mode so the display follows
                // the camera.
                presenter.exitQuickRec();
                presenter.getCurWorkMode();
                break;
            case R.id.ss_preview_main:
                // Tapping the preview toggles the overlay based on the info bar's visibility;
                // showing it also re-arms the 10 s hide.
                if (ss_preview_content_layout_info.getVisibility() == View.VISIBLE){
                    hideMainUI(false);
                }else {
                    showMainUI();
                }
                break;
            default:

        }
    }

    @Override
    protected void onProgressCancelListener(DialogInterface dialog) {
    }

    @Override
    public int setContentRes() {
        return R.layout.activity_preview_new;
    }

    // 先移除再重新定时，拉流超时后重新拉流
    private void runTask() {
        // Removing before posting keeps one watchdog pending; it fires 3000 ms after the last pull
        // unless rendering starts first.
        mainUIUpdateHandler.removeCallbacks(taskRunnable);
        mainUIUpdateHandler.postDelayed(taskRunnable, 3000);
    }

    /**
     * Bound to the main looper, so overlay changes and posted tasks run on the UI thread whichever
     * thread sends them.
     */
    private final Handler mainUIUpdateHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_WHAT_SHOW_MAIN_UI:
                    // The show request is dropped while the state is 20, except in Timing Photo,
                    // so the overlay stays hidden during capture. Otherwise the views are shown
                    // and a hide is scheduled 10 s ahead.
                    if (presenter.workState != null
                            && presenter.workState.getState() == 20
                            && !presenter.curWorkMode.equals("Timing Photo")) return;
                    ss_preview_content_layout_info.setVisibility(View.VISIBLE);
                    //第二层的设置显示
                    ss_preview_content_setting_bar.setVisibility(View.VISIBLE);
                    ss_preview_content_browse_file.setVisibility(View.VISIBLE);
                    ss_preview_content_resolution.setVisibility(View.VISIBLE);
                    ss_preview_content_storage_usage.setVisibility(View.VISIBLE);
                    ss_preview_content_storage_available.setVisibility(View.VISIBLE);
                    ss_preview_set_mode.setVisibility(View.VISIBLE);
                    hideMainUI(true);
                    break;
                case HANDLER_WHAT_HIDE_MAIN_UI:
                    // Hiding also dismisses any open mode or quick-setting popup, so none is left
                    // over the hidden controls.
                    ss_preview_content_layout_info.setVisibility(View.INVISIBLE);
                    ss_preview_content_setting_bar.setVisibility(View.INVISIBLE);
                    ss_preview_content_browse_file.setVisibility(View.INVISIBLE);
                    ss_preview_content_resolution.setVisibility(View.INVISIBLE);
                    ss_preview_content_storage_usage.setVisibility(View.INVISIBLE);
                    ss_preview_content_storage_available.setVisibility(View.INVISIBLE);
                    if (presenter.ssModeSelectPopupWindow != null && presenter.ssModeSelectPopupWindow.isShowing()) {
                        presenter.ssModeSelectPopupWindow.dismiss();
                    }
                    if (presenter.ssFastSettingPopupWindow != null && presenter.ssFastSettingPopupWindow.isShowing()) {
                        presenter.ssFastSettingPopupWindow.dismiss();
                    }
                    ss_preview_set_mode.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    };


}
