/*
 * Runs the camera preview screen: it plays the camera's live RTSP stream in an ijk VideoView,
 * overlays status widgets (mode, resolution, Wi-Fi level, battery, storage, record timer), and
 * passes taps to AmbaPreviewPresenter, which makes the camera requests and calls back into the
 * public update methods here. On a fresh start addData runs a fixed chain of presenter requests,
 * where each step starts only when the one before succeeds and any failure calls exitCameraPage;
 * with a saved AmbaPreviewDate it restores the widgets, rebuilds the presenter and restarts the
 * stream instead. The presenter's isRecording and isTakingPhoto flags are shared state that decide
 * which taps are allowed and which icons reappear. ivCommandRes, modeRes, resolutionString,
 * fastSettingText, sdState and batteryState mirror what is on screen so getAmbaPreviewDate can
 * save it. The widget fields are bound in initView from the landscape or portrait include before
 * any update method may run.
 */
package com.callario.actioncam.amba.ui.preview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.callario.G;
import com.callario.actioncam.amba.base.IjkBaseActivity;
import com.callario.actioncam.amba.socket.AmbaRequestCallback;
import com.callario.actioncam.amba.ui.LanguageUtil;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.actioncam.widget.VideoView;
import com.callario.xtugo.R;

import java.util.Timer;
import java.util.TimerTask;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * amba相机预览界面
 */
public class AmbaPreviewActivity extends IjkBaseActivity {

    /**
     * Key for the AmbaPreviewDate snapshot: onSaveInstanceState writes it to the Bundle, and
     * addData and onActivityResult read it back from a Bundle or from a result Intent.
     */
    public static final String AMBA_PREVIEW_DATE = "amba_preview_save_date";
    /**
     * Message codes for uiUpdateHandler; they only need to differ from each other so
     * removeMessages can drop pending requests of one kind without touching the other.
     */
    private static final int HIDE_MAIN_ICON = 12101110;
    private static final int SHOW_MAIN_ICON = 12101112;

    public FrameLayout main_base_preview;
    private TextView tvPrompt;
    private LinearLayout layoutInfoBar;
    private RecordCountDownTimer recordCountDownTimer;

    private TextView tvResolution;
    private ImageView ivWifiSignal;
    public ImageView ivBatteryCapacity;
    private ProgressBar pbStorageUsageVolume;
    private TextView tvStorageAvailable;
    private ImageView ivSettings;
    private ImageView ivBrowseFile;
    private ImageView ivCommand;
    private View layoutSetMode;
    private RelativeLayout layoutSetCapture;
    private ImageView ivModeMenu;
    private ImageView ivRecordSign;
    private TextView tvRecordTime;
    private ImageView ivCaptureType;
    private TextView tvCaptureInfo;
    private ImageView ivLoopRecording;
    public ImageView main_top_logo;
    private static final String TAG = "AmbaPreviewActivity";

    private PopupWindow fastSettingWindow;

    private AmbaPreviewPresenter ambaPreviewPresenter;
    private WifiManager wifiManager;
    private WifiSignalReceiver wifiSignalReceiver;
    private TextView shortVideoCountdown;
    private ImageView startSlowStartStopRec;
    private TextView shortVideoAddTime;
    /**
     * Seconds left in the Quick Stories countdown; it must be set above zero before
     * quickStoriesCountDown runs, and the Timer thread counts it down.
     */
    public int quickStoriesCountTime = 0;
    private Timer timer;
    private String fastSettingText;
    public String resolutionString;
    /**
     * Drawable id now shown on ivCommand, stored so it can be saved and restored with the other
     * preview state.
     */
    public int ivCommandRes;
    /**
     * Drawable id found by name in updateUIForModeChange; it is 0 when no drawable of that name
     * exists.
     */
    private int modeRes;
    private AmbaPreviewDate ambaPreviewDate;
    private VideoView ijkplayer_video;
    private RelativeLayout layoutFragLand = null;
    private RelativeLayout layoutFragPort = null;
    /**
     * True only after the native player libraries loaded in initIjkVideoView; onStart and
     * destroyVideoView check it before touching the stream.
     */
    private boolean isInitIjkplayer = false;
    /**
     * Bound to the main looper, so these visibility changes run on the UI thread whichever thread
     * sends the message.
     */
    private Handler uiUpdateHandler = new Handler(Looper.getMainLooper()) {
        @Override public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Hides every overlay and closes both popups, so nothing stays over the preview
                // while a command runs.
                case HIDE_MAIN_ICON:
                    layoutInfoBar.setVisibility(View.INVISIBLE);
                    ivSettings.setVisibility(View.INVISIBLE);
                    ivBrowseFile.setVisibility(View.INVISIBLE);
                    layoutSetMode.setVisibility(View.INVISIBLE);
                    layoutSetCapture.setVisibility(View.INVISIBLE);
                    tvResolution.setVisibility(View.INVISIBLE);
                    pbStorageUsageVolume.setVisibility(View.INVISIBLE);
                    tvStorageAvailable.setVisibility(View.INVISIBLE);
                    if (fastSettingWindow != null && fastSettingWindow.isShowing()) {
                        fastSettingWindow.dismiss();
                    }
                    if (ambaPreviewPresenter.allWorkModePopupWindow != null
                        && ambaPreviewPresenter.allWorkModePopupWindow.isShowing()) {
                        ambaPreviewPresenter.allWorkModePopupWindow.dismiss();
                    }
                    break;
                case SHOW_MAIN_ICON:
                    layoutInfoBar.setVisibility(View.VISIBLE);
                    // The settings button stays hidden while recording; every other overlay comes
                    // back.
                    if (!ambaPreviewPresenter.isRecording) {
                        ivSettings.setVisibility(View.VISIBLE);
                    }
                    ivBrowseFile.setVisibility(View.VISIBLE);
                    layoutSetMode.setVisibility(View.VISIBLE);
                    // An empty request parameter means the current mode has no quick-setting menu,
                    // so layoutSetCapture stays hidden.
                    if (!ambaPreviewPresenter.currentRequestParam().equals("")) {
                        layoutSetCapture.setVisibility(View.VISIBLE);
                    }
                    tvResolution.setVisibility(View.VISIBLE);
                    pbStorageUsageVolume.setVisibility(View.VISIBLE);
                    tvStorageAvailable.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    /**
     * 显示主要图标
     */
    public void showMainIcon() {
        // Removing any pending show first means repeated calls give a single update; a zero delay
        // still posts, so the update runs after the caller's current UI work, such as the rest of
        // onCreate.
        uiUpdateHandler.removeMessages(SHOW_MAIN_ICON);
        uiUpdateHandler.sendEmptyMessageDelayed(SHOW_MAIN_ICON, 0);
    }

    /**
     * 隐藏主要图标
     */
    public void hideMainIcon() {
        // Same de-duplication as showMainIcon, but delayed 5 ms so a show already queued is
        // handled before the hide.
        uiUpdateHandler.removeMessages(HIDE_MAIN_ICON);
        uiUpdateHandler.sendEmptyMessageDelayed(HIDE_MAIN_ICON, 5);
    }

    /**
     * Gives callers the presenter that addData created; it is null until then.
     */
    public AmbaPreviewPresenter getAmbaPreviewPresenter() {
        return ambaPreviewPresenter;
    }

    /**
     * Exposes the mode button so other code can anchor views to it.
     */
    public View getLayoutSetMode() {
        return layoutSetMode;
    }

    /**
     * onCreate 函数
     *
     * @param savedInstanceState 保存的状态
     */
    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters: the layout must be set before initView binds views, and initView calls
        // addData, which creates the presenter that the queued show message reads.
        super.onCreate(savedInstanceState);

        // 设置布局
        setContentView(R.layout.activity_amba_preview);

        // 初始化视图
        initView(savedInstanceState);

        // 显示主要图标
        showMainIcon();
        // Listens for connectivity changes until onDestroy unregisters it; from Android 13 a
        // registration must state whether the receiver is exported.
        scanResultReceiver = new ScanResultReceiver();
        IntentFilter scanResultFilter = new IntentFilter();
        scanResultFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(scanResultReceiver, scanResultFilter, RECEIVER_EXPORTED);
        } else {
            registerReceiver(scanResultReceiver, scanResultFilter);
        }
    }

    /**
     * 在record状态下更新UI
     *
     * @param state 状态
     */
    public void uiForRecordState(boolean state) {
        // Swaps the command button between record-stop and record-start on the UI thread and keeps
        // the id in ivCommandRes so it survives a save.
        runOnUiThread(() -> {
            if (state) {
                ivCommandRes = R.drawable.selector_record_stop;
            } else {
                ivCommandRes = R.drawable.selector_record_start;
            }
            ivCommand.setImageResource(ivCommandRes);
        });
    }

    /**
     * 用于在拍摄照片时更新UI
     *
     * @param state 是否正在拍摄照片
     */
    public void uiForPhotoTimingState(boolean state) {
        // Same idea for photo modes: true shows the capture-stop icon during a timed capture,
        // false the normal capture icon.
        runOnUiThread(new Runnable() {
            @Override public void run() {
                ivCommandRes =
                    state ? R.drawable.selector_capture_stop : R.drawable.selector_capture;
                ivCommand.setImageResource(ivCommandRes);
            }
        });
    }

    /**
     * Photo modes always reset the button to the idle capture icon whatever state says; a mode
     * that is neither photo nor video leaves the button unchanged.
     */
    public void updateCommandIcon(String mode, boolean state) {
        if (ambaPreviewPresenter.isPhotoMode(mode)) {
            uiForPhotoTimingState(false);
        } else if (ambaPreviewPresenter.isVideoMode(mode)) {
            uiForRecordState(state);
        }
    }

    /**
     * 显示录制CD视图
     */
    public void showRecordCDViews() {
        // Shows the loop icon only for time-lapse video and the red record sign for video modes or
        // timer photo; the elapsed-time text appears in every case and settings are hidden while
        // the timer runs.
        Log.d("yunqi_debug", "showRecordCDViews: ");
        if (G.dv.Strmode.equals(CameraParameters.NewTimeLapseVideo)) {
            ivLoopRecording.setVisibility(View.VISIBLE);
        }
        if (ambaPreviewPresenter.isVideoMode(G.dv.Strmode)|G.dv.Strmode.equals(CameraParameters.NewTimerPhoto)) {
            ivRecordSign.setVisibility(View.VISIBLE);
        }
        tvRecordTime.setVisibility(View.VISIBLE);
        ivSettings.setVisibility(View.INVISIBLE);
    }

    /**
     * 隐藏录制CD视图
     */
    public void dismissRecordCDViews() {
        Log.d("yunqi_debug", "dismissRecordCDViews: ");
        // The text is reset to zero first so the next recording does not briefly show the last
        // duration.
        tvRecordTime.setText("00:00:00");
        ivRecordSign.setVisibility(View.GONE);
        tvRecordTime.setVisibility(View.GONE);
        ivLoopRecording.setVisibility(View.GONE);
        ivSettings.setVisibility(View.VISIBLE);
    }

    /**
     * 更新录制CD
     *
     * @param text 文本
     */
    public void updateCDTimer(String text) {
        // Empty text is ignored, so the last shown time stays in place.
        Log.d("yunqi_debug", "updateCDTimer: " + text);
        if (TextUtils.isEmpty(text)) {
            return;
        }
        tvRecordTime.setText(text);
    }

    /**
     * 隐藏SD卡状态UI
     */
    public void hideSdStateUI() {
        // Hides only the storage bar and text; the rest of the info bar is left alone.
        pbStorageUsageVolume.setVisibility(View.INVISIBLE);
        tvStorageAvailable.setVisibility(View.INVISIBLE);
    }

    /**
     * 更新SD卡状态UI
     *
     * @param status     状态
     * @param freeSpace  空闲空间
     * @param totalSpace 总空间
     */
    public void updateSdStateUI(String status, String freeSpace, String totalSpace) {
        // Works from the size strings alone; status must be non-null but is not otherwise read.
        // Example: total "30000 MB" and free "10000 MB" give total 30,720,000 and used 20,480,000,
        // shown as "19.5G/29.3G" in the default locale's number format. Used must be above zero,
        // so a card whose free space equals its total hides the display, as does any null input; a
        // size string that is not a number makes parseInt throw.
        if (status != null & freeSpace != null & totalSpace != null) {
            // The camera sends the sizes as "<n> MB" (what AmbaPreviewModel reads); kept here in
            // KiB, as the display below expects.
            int total = Integer.parseInt(totalSpace.replace(" MB", "")) * 1024;
            int used = total - Integer.parseInt(freeSpace.replace(" MB", "")) * 1024;
            // Both conditions are needed for the bar: setMax needs a positive total and
            // setProgress a positive used amount.
            if (used > 0 & total > 0) {
                pbStorageUsageVolume.setVisibility(View.VISIBLE);
                tvStorageAvailable.setVisibility(View.VISIBLE);
                pbStorageUsageVolume.setMax(total);
                pbStorageUsageVolume.setProgress(used);
                tvStorageAvailable.setText(String.format("%.1fG/%.1fG", used / 1024f / 1024f, total / 1024f / 1024f));
            } else {
                hideSdStateUI();
            }
        } else {
            hideSdStateUI();
        }
    }

    /**
     * 更新电池状态UI
     *
     * @param capacity  电池容量
     * @param charge    是否在充电
     * @param externalPower 是否连接外部电源
     */
    public void updateBatteryStateUI(String capacity, String charge, String externalPower) {
        // Null charge or capacity clears the icon. A charge or external-power value of "1" shows
        // the charging animation and starts it, which needs the drawable just set to be an
        // AnimationDrawable. Otherwise the battery drawable is shown at the parsed capacity as its
        // level, for example "75" gives level 75.
        runOnUiThread(() -> {
            if (charge == null | capacity == null) {
                ivBatteryCapacity.setImageBitmap(null);
            } else {
                if (charge.equals("1") || externalPower.equals("1")) {
                    ivBatteryCapacity.setImageResource(R.drawable.animation_charging);
                    ((AnimationDrawable) ivBatteryCapacity.getDrawable()).start();
                } else {
                    ivBatteryCapacity.setImageResource(cn.renvofen.qscase.R.drawable.level_battery);
                    ivBatteryCapacity.setImageLevel(Integer.parseInt(capacity));
                }
            }
        });
    }

    /**
     * QuickStories 倒计时
     */
    public void quickStoriesCountDown() {
        // A count of zero or less never starts a timer.
        if (quickStoriesCountTime <= 0) {
            return;
        }
        // 计算出QS_CLICK_COUNT，以获取要显示的view
        ambaPreviewPresenter.QS_CLICK_COUNT = (30 - quickStoriesCountTime) / 5;
        showQuickStoriesUI();
        // The task runs at once and then every 1000 ms: it posts the current value to the text
        // view, then counts down, and when the count reaches 0 it cancels the timer and hides the
        // countdown views.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override public void run() {
                runOnUiThread(new Runnable() {
                    @Override public void run() {
                        shortVideoCountdown.setText(quickStoriesCountTime + "s");
                    }
                });
                quickStoriesCountTime--;
                if (quickStoriesCountTime == 0) {
                    cancelQSCountDown();
                    Log.d("yunqi_debug", "Quick Stories cancel");
                }
            }
        }, 0, 1000);
    }

    /**
     * Cancels any running countdown; the Quick Stories views are hidden even when no timer was
     * started.
     */
    public void cancelQSCountDown() {
        if (timer != null) {
            timer.cancel();
        }
        dismissQuickStoriesUI();
    }

    /**
     * 显示 QuickStories 的 UI
     */
    private void showQuickStoriesUI() {
        // The add-time button is shown only when QS_CLICK_COUNT is at least 1; the countdown text
        // is always shown.
        runOnUiThread(() -> {
            shortVideoCountdown.setVisibility(View.VISIBLE);
            if (ambaPreviewPresenter.QS_CLICK_COUNT >= 1) {
                startSlowStartStopRec.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 隐藏 QuickStories 的 UI
     */
    private void dismissQuickStoriesUI() {
        runOnUiThread(() -> {
            shortVideoCountdown.setVisibility(View.GONE);
            startSlowStartStopRec.setVisibility(View.GONE);
        });
    }

    /**
     * 查找本地视图
     */
    private void findLocalViews() {
        // Binds the views that sit outside the orientation-specific includes and so exist in both
        // orientations.
        ijkplayer_video = findViewById(R.id.ijkplayer_video);
        main_base_preview = findViewById(R.id.main_base_preview);
        layoutFragLand = findViewById(R.id.layoutFragLand);
        layoutFragPort = findViewById(R.id.layoutFragPort);
        tvPrompt = findViewById(R.id.tvPrompt);
        main_top_logo = findViewById(R.id.main_top_logo);
    }

    /**
     * 查找包含的视图
     *
     * @param include 包含的视图
     */
    private void findIncludeViews(RelativeLayout include) {
        // Both includes contain the same ids; binding from the one passed in makes every later
        // update act on the copy the user can see.
        layoutInfoBar = include.findViewById(R.id.layoutInfoBar);

        tvResolution = include.findViewById(R.id.tvResolution);
        layoutSetCapture = include.findViewById(R.id.layoutSetCapture);

        ivWifiSignal = include.findViewById(R.id.ivWifiSignal);
        ivBatteryCapacity = include.findViewById(R.id.ivBatteryCapacity);
        pbStorageUsageVolume = include.findViewById(R.id.pbStorageUsageVolume);
        tvStorageAvailable = include.findViewById(R.id.tvStorageAvailable);
        ivSettings = include.findViewById(R.id.ivSettings);
        ivBrowseFile = include.findViewById(R.id.ivBrowseFile);
        ivCommand = include.findViewById(R.id.ivCommand);
        layoutSetMode = include.findViewById(R.id.layoutSetMode);
        ivModeMenu = include.findViewById(R.id.ivModeMenu);
        ivRecordSign = include.findViewById(R.id.ivRecordSign);
        tvRecordTime = include.findViewById(R.id.tvRecordTime);
        ivCaptureType = include.findViewById(R.id.ivCaptureType);
        tvCaptureInfo = include.findViewById(R.id.tvCaptureInfo);
        ivLoopRecording = include.findViewById(R.id.ivLoopRecording);
        shortVideoCountdown = include.findViewById(R.id.short_video_time_text);
        shortVideoAddTime = include.findViewById(R.id.short_video_add_time_text);
        startSlowStartStopRec = include.findViewById(R.id.short_video_add_time);
    }

    /**
     * 选择主要的顶部标志
     *
     * @return 顶部标志
     */
    private int selectMainTopLogo() {
        // Maps CameraParameters.CURRENT_APP_TYPE to a logo drawable; -1 means no logo, and
        // initView then hides the logo view. Any app type not listed also gives -1.
        if (CameraParameters.CURRENT_APP_TYPE == CameraParameters.APP_XTU) {
            return R.drawable.logo_main_xtu;
        } else if (CameraParameters.CURRENT_APP_TYPE == CameraParameters.APP_YUTU) {
            return R.drawable.yutupro_main_logo;
        } else if (CameraParameters.CURRENT_APP_TYPE == CameraParameters.APP_YINGYAN) {
            return R.drawable.yingyan_main_logo;
        } else if (CameraParameters.CURRENT_APP_TYPE == CameraParameters.APP_LAMAX) {
            return R.drawable.lamax_main_logo;
        } else if (CameraParameters.CURRENT_APP_TYPE == CameraParameters.APP_X9) {
            return R.drawable.logo_main_x9;
        } else if (CameraParameters.CURRENT_APP_TYPE == CameraParameters.APP_SUPERMO) {
            return -1;
        }else if (CameraParameters.CURRENT_APP_TYPE == CameraParameters.APP_CADDX) {
            return -1;
        }else if (CameraParameters.CURRENT_APP_TYPE == CameraParameters.APP_UVEX) {
            return R.drawable.logo_main_uvex;
        }else if (CameraParameters.CURRENT_APP_TYPE == CameraParameters.APP_KBX) {
            return -1;
        }
        return -1;
    }

    /**
     * 初始化视图
     *
     * @param savedInstanceState 保存的状态
     */
    private void initView(@Nullable Bundle savedInstanceState) {
        // Views and logo first, then the orientation-specific widgets, then listeners, then
        // addData. The listeners read ambaPreviewPresenter only when tapped, so setting them
        // before addData creates it works.
        findLocalViews();

        int topLogo = selectMainTopLogo();
        if (topLogo != -1) {
            main_top_logo.setImageResource(topLogo);
        } else {
            main_top_logo.setVisibility(View.INVISIBLE);
        }

        // Only the include for the current orientation is shown and bound; the other is set to
        // GONE.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutFragPort.setVisibility(View.GONE);
            layoutFragLand.setVisibility(View.VISIBLE);
            findIncludeViews(layoutFragLand);
        } else {
            layoutFragLand.setVisibility(View.GONE);
            layoutFragPort.setVisibility(View.VISIBLE);
            findIncludeViews(layoutFragPort);
        }
        // Shown at first; addData and updateUIForModeChange hide it later if the mode has no quick
        // settings.
        layoutSetCapture.setVisibility(View.VISIBLE);
        layoutSetCapture.setOnClickListener(v -> {
            // These flags tell the presenter the second-menu request comes from this tap rather
            // than from a resolution request; showFastSettingPopupWindow sets
            // isLayoutSetCaptureClick back to false.
            ambaPreviewPresenter.isLayoutSetCaptureClick = true;
            ambaPreviewPresenter.isResolutionRequest = false;
            ambaPreviewPresenter.getCurrentModeSecondMenuItem(new AmbaRequestCallback() {
                @Override public void success() {
                }

                @Override public void failure() {
                }
            });
        });

        startSlowStartStopRec.setOnClickListener(v -> {
            // Asks the presenter to add time to the Quick Stories clip; both outcomes are ignored
            // here.
            ambaPreviewPresenter.qsAddTime(new AmbaRequestCallback() {
                @Override public void success() {
                }

                @Override public void failure() {
                }
            });
        });

        main_base_preview.setOnClickListener(v -> {
            // A tap on the preview brings the overlays back only when nothing is being recorded or
            // captured.
            if (!ambaPreviewPresenter.isRecording && !ambaPreviewPresenter.isTakingPhoto) {
                showMainIcon();
            }
        });

        ivBrowseFile.setOnClickListener(v -> {
            // Browsing files is blocked while recording; a short toast tells the user to wait.
            if (ambaPreviewPresenter.isRecording) {
                Toast.makeText(this, getString(R.string.pls_waite_finish), Toast.LENGTH_SHORT)
                    .show();
                return;
            }
            ambaPreviewPresenter.dumpToPlaybackActivity();
        });
        ivSettings.setOnClickListener(v -> {
            ambaPreviewPresenter.dumpToWorkSettingActivity();
        });
        ivCommand.setOnClickListener(v -> {
            // The overlays are hidden before any request, and each branch decides when they
            // return. Photo modes set isTakingPhoto before the request; video modes start or stop
            // recording depending on isRecording; any other mode just shows the overlays again.
            hideMainIcon();
            Log.d("yunqi_debug",
                "ivCommand: " + String.format("current mode: %s, current status:%s/%s", G.dv.Strmode,
                    ambaPreviewPresenter.isRecording, ambaPreviewPresenter.isTakingPhoto));
            if (ambaPreviewPresenter.isPhotoMode(G.dv.Strmode)) {
                // Timer photo and photo-lapse get no "taking photo" prompt; every other photo mode
                // shows it.
                if (!(G.dv.Strmode.equals(CameraParameters.NewTimerPhoto)
                    | G.dv.Strmode.equals(CameraParameters.NewPhotoLapse))) {
                    contentTips(getString(R.string.operation_photo));
                }
                ambaPreviewPresenter.isTakingPhoto = true;
                ambaPreviewPresenter.takePhoto(new AmbaRequestCallback() {
                    @Override public void success() {
                        Log.d("yunqi_debug", "onSuccess: take photo");
                        // In timer-photo mode a success while still capturing ends the timed
                        // state: recording is cleared, the button and timer reset and the overlays
                        // return.
                        if (G.dv.Strmode.equals(CameraParameters.NewTimerPhoto)
                            & ambaPreviewPresenter.isTakingPhoto) {
                            ambaPreviewPresenter.isRecording = false;
                            uiForPhotoTimingState(false);
                            dismissRecordCDTime();
                            showMainIcon();
                        }

                    }

                    @Override public void failure() {
                        Log.d("yunqi_debug", "onFailure: take photo");
                        // A failed capture only removes the prompt; isTakingPhoto stays as it was.
                        hideContentTips();
                    }
                });
            } else if (ambaPreviewPresenter.isVideoMode(G.dv.Strmode)) {
                if (ambaPreviewPresenter.isRecording) {
                    // After a stop request the overlays return whatever the outcome.
                    ambaPreviewPresenter.record_stop(new AmbaRequestCallback() {
                        @Override public void success() {
                            showMainIcon();
                            Log.d("yunqi_debug", "onSuccess: stop record");
                        }

                        @Override public void failure() {
                            showMainIcon();
                            Log.d("yunqi_debug", "onFailure: stop record");
                        }
                    });
                } else {
                    // After a start request the overlays stay hidden whatever the outcome.
                    ambaPreviewPresenter.record_start(new AmbaRequestCallback() {
                        @Override public void success() {
                            hideMainIcon();
                            Log.d("yunqi_debug", "onSuccess: start record");
                        }

                        @Override public void failure() {
                            hideMainIcon();
                            Log.d("yunqi_debug", "onFailure: start record");
                        }
                    });
                }
            } else {
                showMainIcon();
                Log.d("yunqi_debug", "ivCommand: else");
            }
        });
        layoutSetMode.setOnClickListener(v -> {
            // The mode menu is blocked while recording, like browsing.
            if (ambaPreviewPresenter.isRecording) {
                Toast.makeText(this, getString(R.string.pls_waite_finish), Toast.LENGTH_SHORT)
                    .show();
                return;
            }
            ambaPreviewPresenter.initAllWorkModePopupWindow();
        });

        // Runs last because both of its paths write to the widgets bound above.
        addData(savedInstanceState);

    }

    public void showQShortAddTimeTextAutoDismiss() {
        // Returns quietly if the views are not bound yet. Otherwise the "time added" text is shown
        // for 2000 ms and then made invisible.
        if (shortVideoAddTime == null) return;
        runOnUiThread(() -> {
            shortVideoAddTime.setVisibility(View.VISIBLE);
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> shortVideoAddTime.setVisibility(View.INVISIBLE), 2000);
        });
    }

    public void setQSAddTimeButtonVisibility(boolean isShow) {
        // Null check for the same reason; the change is posted to the UI thread so any thread may
        // call this.
        if (startSlowStartStopRec == null) return;
        Log.d("yunqi_debug", "setQSAddTimeButtonVisibility: isShow");
        runOnUiThread(() -> {
            if (isShow) {
                startSlowStartStopRec.setVisibility(View.VISIBLE);
            } else {
                startSlowStartStopRec.setVisibility(View.INVISIBLE);
            }
        });
    }

    public void contentTips(String text) {
        // Empty text and unbound views are ignored. The timer-photo test only picks a log message;
        // the prompt is shown the same way in every mode.
        if (tvPrompt == null || TextUtils.isEmpty(text)) {
            return;
        }
        if (G.dv.Strmode.equals(CameraParameters.NewTimerPhoto) & ambaPreviewPresenter.isTakingPhoto) {
            Log.i("定时拍照提示", "定时拍照开始");
        }else{
            Log.i("定时拍照提示", "定时拍照结束");
        }
        runOnUiThread(() -> {
            tvPrompt.setVisibility(View.VISIBLE);
            tvPrompt.setText(text);
        });
    }

    public void hideContentTips() {
        // Removes the prompt with GONE so it takes no layout space.
        if (tvPrompt == null) return;
        runOnUiThread(() -> tvPrompt.setVisibility(View.GONE));
    }

    public void updateCaptureInfoText(String text) {
        // Empty text is ignored; the localised text is also kept in fastSettingText so it is saved
        // with the preview state.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        fastSettingText = LanguageUtil.getInstance().replaceLocaleString(text);
        runOnUiThread(() -> tvCaptureInfo.setText(fastSettingText));
    }

    public void updateUIForModeChange() {
        // Example: mode "Timelapse Video" becomes "VideoLapse" through modeExchange, then
        // "videolapse", giving the drawable name "ic_image_videolapse"; "Quick Stories" becomes
        // "quickstories" once its space is removed. The same drawable goes on the capture icon and
        // the mode menu icon.
        runOnUiThread(() -> {
            if (ambaPreviewPresenter.currentRequestParam().equals("")) {
                layoutSetCapture.setVisibility(View.INVISIBLE);
            } else {
                layoutSetCapture.setVisibility(View.VISIBLE);
            }
            String resName = modeExchange(G.dv.Strmode).toLowerCase();
            // Spaces are removed because drawable resource names cannot contain them.
            resName = resName.contains(" ") ? resName.replaceAll(" ", "") : resName;
            modeRes = getResources().getIdentifier("ic_image_" + resName, "drawable", getPackageName());
            ivCaptureType.setImageResource(modeRes);
            ivModeMenu.setImageResource(modeRes);
        });
    }

    public void timeLapseVideoUI(boolean isTiming) {
        // Only time-lapse video and photo-lapse are handled; other modes return without changes.
        if (!G.dv.Strmode.equals(CameraParameters.NewTimeLapseVideo) & !G.dv.Strmode.equals(
            CameraParameters.NewPhotoLapse)) {
            return;
        }
        runOnUiThread(() -> {
            if (isTiming) {
                // While timing, the live stream view is hidden and a prompt is shown; when timing
                // ends the view comes back and the prompt goes.
                ijkplayer_video.setVisibility(View.GONE);
                contentTips(getString(R.string.recording_timelapse));
            } else {
                ijkplayer_video.setVisibility(View.VISIBLE);
                hideContentTips();
            }
        });
    }

    /**
     * Maps the two spellings of each mode to one name for the icon lookup, for example "Slow
     * Motion" and "SlowRec" both give "SlowRec". Some names keep spaces that the caller removes,
     * and any mode not listed gives an empty string.
     */
    private String modeExchange(String mode) {
        if (mode.equals("NormalVideo")||mode.equals("Normal Video")) {
            mode = "NormalVideo";
        } else if (mode.equals("VideoLapse") || mode.equals("Timelapse Video")) {
            mode = "VideoLapse";
        } else if (mode.equals("SlowRec") || mode.equals("Slow Motion")) {
            mode = "SlowRec";
        } else if (mode.equals("CarMode") || mode.equals("Car Looping")) {
            mode = "CarMode";
        } else if (mode.equals("VideoPhoto") || mode.equals("Video and Photo")) {
            mode = "VideoPhoto";
        } else if (mode.equals("Quick Video") || mode.equals("Quick video")) {
            mode = "quickvideo";
        } else if (mode.equals("Quick Stories")) {
            mode = "Quick Stories";
        } else if (mode.equals("Under Water")) {
            mode = "Under Water";
        } else if (mode.equals("Time Stretch")) {
            mode = "Time Stretch";
        } else if (mode.equals("NormalPhoto") || mode.equals("Normal Photo")) {
            mode = "NormalPhoto";
        } else if (mode.equals("PhotoLapse") || mode.equals("Timelapse Photo")) {
            mode = "PhotoLapse";
        } else if (mode.equals("TimerPhoto") || mode.equals("Timing Photo")) {
            mode = "TimerPhoto";
        } else if (mode.equals("Burst") || mode.equals("Burst Photo")) {
            mode = "Burst";
        } else if (mode.equals("Night Photo")) {
            mode = "Night Photo";
        } else if (mode.equals("Night Timelapse Photo") || "Long Exposure".equals(mode)) {
            mode = "Night Timelapse Photo";
        } else if (mode.equals("Raw Photo")) {
            mode = "Raw Photo";
        } else if ("Loop Video".equals(mode)) {
            mode = "Loop Video";
        } else {
            mode = "";
        }
        return mode;
    }

    public void showFastSettingPopupWindow(@NonNull String[] allData, @NonNull String curMode) {
        // While recording no popup opens; the toast is posted to the UI thread because this may be
        // called from another thread.
        if (ambaPreviewPresenter.isRecording) {
            runOnUiThread(
                () -> Toast.makeText(this, getString(R.string.pls_waite_finish), Toast.LENGTH_SHORT)
                    .show());
            return;
        }
        runOnUiThread(() -> {
            // A new popup is built on each call and stored in fastSettingWindow, so the hide
            // handler can dismiss the one now open.
            fastSettingWindow = new ModeSettingPopupWindow(this, allData, curMode);
            fastSettingWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override public void onDismiss() {
                }
            });
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // In landscape the popup goes beside layoutSetCapture: its width plus 32 px from
                // the start edge, 32 px down, centred vertically. In portrait it drops down under
                // the same view.
                fastSettingWindow.showAtLocation(layoutSetCapture, Gravity.START | Gravity.CENTER_VERTICAL, layoutSetCapture.getWidth() + 32, 32);
            } else {
                fastSettingWindow.showAsDropDown(layoutSetCapture, 0, 0);
            }
        });
        // Runs right after the popup is posted, before it is necessarily shown, so the next
        // second-menu request is not treated as a tap.
        ambaPreviewPresenter.isLayoutSetCaptureClick = false;
    }

    @Override
    protected void onStart() {
        // isInitIjkplayer is false until initIjkVideoView has loaded the libraries, so a start
        // before the stream was ever set up does nothing.
        super.onStart();
        // The stream stopped in onStop is started again when the activity comes back.
        if (isInitIjkplayer) initIjkVideoView();
    }

    @Override
    protected void onStop() {
        // Playback is stopped each time the activity leaves the screen; onStart sets it up again.
        super.onStop();
        destroyVideoView();
    }

    @Override protected void onDestroy() {
        // The count-up or countdown timer is stopped, then the connectivity receiver from onCreate
        // is unregistered.
        super.onDestroy();
        dismissRecordCDTime();
        if (scanResultReceiver != null) {
            unregisterReceiver(scanResultReceiver);
        }
    }

    public void setResolutionText(String text) {
        // Empty text is ignored, so the previous resolution stays on screen.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        runOnUiThread(() -> tvResolution.setText(text));
    }

    public void showRecordCDTime(int time) {
        // The views are posted to the UI thread; any earlier timer is cancelled first so only one
        // ever updates tvRecordTime.
        runOnUiThread(new Runnable() {
            @Override public void run() {
                showRecordCDViews();
            }
        });
        if (recordCountDownTimer != null) {
            recordCountDownTimer.cancel();
        }
        recordCountDownTimer = new RecordCountDownTimer(time);
        recordCountDownTimer.start();
    }

    public void dismissRecordCDTime() {
        // Does nothing if no timer was ever started; otherwise it stops ticking and resets the
        // timer views on the UI thread.
        if (recordCountDownTimer == null) {
            return;
        }
        recordCountDownTimer.cancel();
        runOnUiThread(() -> dismissRecordCDViews());
    }

    /**
     * 初始化IjkVideoView
     */
    public void initIjkVideoView() {
        // The player libraries are loaded once per process. A failure to load is caught and only
        // clears isInitIjkplayer, and the stream is set up either way.
        Log.d("yunqi_debug", "initIjkVideoView: ");
        try {
            IjkMediaPlayer.loadLibrariesOnce(null);
            IjkMediaPlayer.native_profileBegin("libijkplayer.so");
            isInitIjkplayer = true;
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            isInitIjkplayer = false;
        }
        runOnUiThread(() -> {
            // The stream address uses G.DEFAULTE_IP when it is set; when it is null, a system
            // property and then a built-in default supply the camera address.
            String rtspPath = String.format("rtsp://%s:554/livestream/12",
                G.DEFAULTE_IP == null ? System.getProperty("xtugo.camera.ip", "192.168.0.1") : G.DEFAULTE_IP);
            Log.d("yunqi_debug", "initIjkVideoView: rtspPath: " + rtspPath);
            ijkplayer_video.setVideoPath(rtspPath);
            ijkplayer_video.requestFocus();
            ijkplayer_video.start();
        });
    }

    /**
     * 销毁视频视图
     */
    public void destroyVideoView() {
        // Does nothing unless initIjkVideoView succeeded; native_profileEnd matches the
        // native_profileBegin called there.
        if (!isInitIjkplayer) return;
        Log.d("yunqi_debug", "destroyVideoView: ");
        if (ijkplayer_video != null) {
            ijkplayer_video.stopPlayback();
        }
        IjkMediaPlayer.native_profileEnd();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returning screen must give RESULT_OK and a saved AmbaPreviewDate; the preview is then
        // restored and the camera's work state requested again.
        if (data != null && resultCode == RESULT_OK) {
            AmbaPreviewDate saveDate = data.getParcelableExtra(AMBA_PREVIEW_DATE);
            if (saveDate != null) {
                Bundle saveData = new Bundle();
                saveData.putParcelable(AMBA_PREVIEW_DATE, saveDate);
                addData(saveData);
                ambaPreviewPresenter.getSystemWorkState(new AmbaRequestCallback() {
                    @Override public void success() {
                    }

                    @Override public void failure() {
                    }
                });
                return;
            }
        }
        // Any other result, including a cancelled one or missing data, leaves the camera page.
        exitCameraPage("onActivityResult saveDate is null", ambaPreviewPresenter);
    }

    public AmbaPreviewDate getAmbaPreviewDate() {
        // Builds a new snapshot from the current mode and the fields that mirror the screen; both
        // saving and returning callers use it.
        ambaPreviewDate =
            new AmbaPreviewDate(G.dv.Strmode, ivCommandRes, resolutionString, modeRes,
                fastSettingText, sdState, batteryState);
        return ambaPreviewDate;
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the snapshot so a recreated activity can restore it in addData without asking the
        // camera again.
        outState.putParcelable(AMBA_PREVIEW_DATE, getAmbaPreviewDate());
    }

    /**
     * Last storage and battery states, restored from a snapshot and saved again in the next one.
     */
    public AmbaPreviewDate.SDState sdState;
    public AmbaPreviewDate.BatteryState batteryState;

    private void addData(Bundle saveInstanceState) {
        // Saved path: widgets, mode and stored fields are restored on the UI thread, then a new
        // presenter is created and the stream restarted. Fresh path: a progress dialog covers a
        // chain of camera requests. A Bundle without the key also takes the fresh path.
        if (saveInstanceState != null) {
            AmbaPreviewDate ambaPreviewDate =
                saveInstanceState.getParcelable(AMBA_PREVIEW_DATE);
            if (ambaPreviewDate != null) {
                runOnUiThread(() -> {
                    // The saved mode is written back to G.dv.Strmode before the presenter is
                    // created, so the presenter's checks see it.
                    G.dv.Strmode = ambaPreviewDate.getMode();

                    ivCommandRes = ambaPreviewDate.getIvCommandRes();
                    ivCommand.setImageResource(ivCommandRes);

                    resolutionString = ambaPreviewDate.getResolutionString();
                    setResolutionText(resolutionString);

                    modeRes = ambaPreviewDate.getModeRes();
                    ivCaptureType.setImageResource(modeRes);
                    ivModeMenu.setImageResource(modeRes);

                    fastSettingText = ambaPreviewDate.getFastSettingText();
                    tvCaptureInfo.setText(fastSettingText);

                    updateSdStateUI(ambaPreviewDate.getSdState().getSdStatus(),
                        ambaPreviewDate.getSdState().getSdFreeSpace(),
                        ambaPreviewDate.getSdState().getSdTotalSpace());
                    sdState = ambaPreviewDate.getSdState();

                    updateBatteryStateUI(ambaPreviewDate.getBatteryState().getCapacity(),
                        ambaPreviewDate.getBatteryState().getCharge(),
                        ambaPreviewDate.getBatteryState().getAc());
                    batteryState = ambaPreviewDate.getBatteryState();

                    // A new presenter is created even on restore, and the Wi-Fi disconnect hook is
                    // pointed at it.
                    ambaPreviewPresenter = new AmbaPreviewPresenter(AmbaPreviewActivity.this);
                    setWifiDisconnectListener(() -> ambaPreviewPresenter.disconnect());
                    layoutSetCapture.setVisibility(ambaPreviewPresenter.currentRequestParam().equals("") ? View.INVISIBLE : View.VISIBLE);
                    initIjkVideoView();
                });
                Log.d("yunqi_debug", "ambaPreviewDate: " + ambaPreviewDate.toString());
                return;
            }
        }
        // The dialog stays up until the last step of the chain finishes.
        showProgressDialog();
        ambaPreviewPresenter = new AmbaPreviewPresenter(AmbaPreviewActivity.this);
        setWifiDisconnectListener(() -> {
            Log.d("yunqi_debug", "addData: disconnect");
            ambaPreviewPresenter.disconnect();
        });
        // Fixed order: session, all work modes, current mode, system state, resolution menu,
        // battery, storage. Each step runs only in the success callback of the one before, and any
        // failure leaves the camera page with the step's name.
        ambaPreviewPresenter.startSession(new AmbaRequestCallback() {
            @Override public void success() {
                Log.d("yunqi_debug", "success: startSession");
                ambaPreviewPresenter.getAllWorkMode(new AmbaRequestCallback() {
                    @Override public void success() {
                        Log.d("yunqi_debug", "success: getAllWorkMode");
                        ambaPreviewPresenter.getCurWorkMode(new AmbaRequestCallback() {
                            @Override public void success() {
                                Log.d("yunqi_debug", "success: getCurWorkMode");
                                ambaPreviewPresenter.getSystemWorkState(new AmbaRequestCallback() {
                                    @Override public void success() {
                                        Log.d("yunqi_debug", "success: getSystemWorkState");
                                        ambaPreviewPresenter.getResolutionSecondMenuItem(
                                            new AmbaRequestCallback() {
                                                @Override public void success() {
                                                    Log.d("yunqi_debug", "success: getResolutionSecondMenuItem");
                                                    ambaPreviewPresenter.getBatteryInfo(
                                                        new AmbaRequestCallback() {
                                                            @Override public void success() {
                                                                ambaPreviewPresenter.getSdState(
                                                                    new AmbaRequestCallback() {
                                                                        @Override
                                                                        public void success() {
                                                                            // The current mode's menu is fetched only when it
                                                                            // has a request parameter; the dialog closes when
                                                                            // that fetch succeeds, or at once if there is
                                                                            // nothing to fetch.
                                                                            if (!ambaPreviewPresenter.currentRequestParam().equals("")) {
                                                                                ambaPreviewPresenter.getCurrentModeSecondMenuItem(
                                                                                    new AmbaRequestCallback() {
                                                                                        @Override
                                                                                        public void success() {
                                                                                            Log.d("yunqi_debug", "success: getCurrentModeSecondMenuItem");
                                                                                            dismissProgressDialog();
                                                                                        }


                                                                                        @Override
                                                                                        public void failure() {
                                                                                            exitCameraPage(
                                                                                                "getResolutionSecondMenuItem error",
                                                                                                ambaPreviewPresenter);
                                                                                        }
                                                                                    });
                                                                            } else {
                                                                                dismissProgressDialog();
                                                                            }
                                                                            // Time sync starts right after the storage step and
                                                                            // does not wait for the menu fetch; a failure is
                                                                            // ignored.
                                                                            ambaPreviewPresenter.syncSystemTime(
                                                                                new AmbaRequestCallback() {
                                                                                    @Override
                                                                                    public void failure() {
                                                                                    }

                                                                                    @Override
                                                                                    public void success() {
                                                                                        Log.d(TAG,
                                                                                            "setsystemtime:success");
                                                                                    }
                                                                                });

                                                                        }

                                                                        @Override
                                                                        public void failure() {
                                                                            exitCameraPage(
                                                                                "getSdState",
                                                                                ambaPreviewPresenter);
                                                                        }
                                                                    });
                                                            }

                                                            @Override public void failure() {
                                                                exitCameraPage("getBatteryInfo",
                                                                    ambaPreviewPresenter);
                                                            }
                                                        });
                                                }

                                                @Override public void failure() {
                                                    exitCameraPage(
                                                        "getResolutionSecondMenuItem error",
                                                        ambaPreviewPresenter);
                                                }
                                            });
                                    }

                                    @Override public void failure() {
                                        exitCameraPage("getSystemWorkState error",
                                            ambaPreviewPresenter);
                                    }
                                });
                            }

                            @Override public void failure() {
                                exitCameraPage("getCurWorkMode error", ambaPreviewPresenter);
                            }
                        });
                    }

                    @Override public void failure() {
                        exitCameraPage("getAllWorkMode error", ambaPreviewPresenter);
                    }
                });
            }

            @Override public void failure() {
                exitCameraPage("startSession error", ambaPreviewPresenter);
            }
        });
    }

    @Override protected void onResume() {
        // Registered on every resume and unregistered in onPause, so each registration is matched.
        super.onResume();
        IntentFilter mIFilter = new IntentFilter(WifiManager.RSSI_CHANGED_ACTION);
        // 增加网络状态改变消息接收
        mIFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        wifiSignalReceiver = new WifiSignalReceiver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(wifiSignalReceiver, mIFilter, RECEIVER_EXPORTED);
        } else {
            registerReceiver(wifiSignalReceiver, mIFilter);
        }
        // Read once at once so the signal icon is correct before the first broadcast arrives.
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        updateWifiRssiUI(wifiManager);
    }

    @Override protected void onPause() {
        super.onPause();
        if (wifiSignalReceiver != null) {
            unregisterReceiver(wifiSignalReceiver);
            wifiSignalReceiver = null;
        }
    }

    public void updateWifiRssiUI(@Nullable WifiManager wifiMgr) {
        // The RSSI is mapped to a level from 0 to 4 (five levels), for example a strong signal
        // gives 4, and set on the Wi-Fi icon on the UI thread.
        if (wifiMgr == null) {
            return;
        }
        int numberOfLevels = 5;
        WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
        int level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), numberOfLevels);
        runOnUiThread(() -> ivWifiSignal.setImageLevel(level));
    }

    /**
     * 监听网络状态改变事件 进而实时更新WIFI信号强度显示
     */
    private class WifiSignalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, @NonNull Intent intent) {
            String action = intent.getAction();
            // Only RSSI changes refresh the icon; network state broadcasts arrive but change
            // nothing here.
            if (wifiManager != null && action.equals(WifiManager.RSSI_CHANGED_ACTION)) {
                updateWifiRssiUI(wifiManager);
            }
        }
    }

    /**
     * Counts seconds for the record timer: in timer-photo mode time counts down to zero, in all
     * other modes it counts up from the start value.
     */
    class RecordCountDownTimer extends CountDownTimer {
        /**
         * Current value in seconds, changed on each tick after it is shown.
         */
        int time;

        /**
         * The total is Long.MAX_VALUE so the timer effectively never ends by itself and runs until
         * cancelled.
         */
        public RecordCountDownTimer(int time) {
            // Long类型，表示总时长，Integer常量，倒数的间隔
            super(Long.MAX_VALUE, 1000);
            Log.d("yunqi_debug", "RecordCountDownTimer: init record count down time");
            this.time = time;
        }

        @Override public void onTick(long millisUntilFinished) {
            // The value is shown before it changes. Example in timer photo with time 3: ticks show
            // 3, 2, 1, and after the third tick time reaches 0 and the timer is dismissed. Other
            // modes show 0, 1, 2 and so on from time 0.
            updateCDTimer(ambaPreviewPresenter.time2String(time));
            Log.d("yunqi_debug", "onTick: " + time);
            if (G.dv.Strmode.equals(CameraParameters.NewTimerPhoto)) {
                if (--time<=0){
                    Log.d("yunqi_debug", "onTick: 定时拍照结束");
                    dismissRecordCDTime();
                }
            }else{
                time++;
            }
        }

        /**
         * Reached only if the full Long.MAX_VALUE duration passes; cancel does not call it, so the
         * field stays set after a cancel.
         */
        @Override public void onFinish() {
            Log.d("yunqi_debug", "onFinish: finish");
            recordCountDownTimer = null;
        }
    }

}
