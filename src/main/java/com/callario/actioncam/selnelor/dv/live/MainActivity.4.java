package com.callario.actioncam.selnelor.dv.live;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.callario.G;
import com.callario.actioncam.selnelor.dv.biz.Common;
import com.callario.actioncam.selnelor.dv.ui.BaseActivity;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.actioncam.selnelor.dv.ui.data.ResultResIDUtils;
import com.callario.actioncam.selnelor.dv.ui.data.SetDataUtils;
import com.callario.xtugo.R;

public class MainActivity extends BaseActivity {

    /**
     * Static, so the Quick Stories length is shared across instances. It starts at 15 and is only
     * ever raised, by 5, in this class.
     */
    public static int CurrentSecond = 15;
    private static int CLICK_COUNT = 0;

    // 相机状态加载对话框
    private static AlertDialog cameraStatusLodingProgressDialog;

    /**
     * 横屏状态布局
     */
    private RelativeLayout layoutFragLand = null; // 横屏布局

    /**
     * 通用控件
     */
    private View grayArea;
    // 视频预览窗体
    private SurfaceView surface;

    // 底部提示文字
    private TextView tvPrompt;

    // 倒计时时间
    private TextView tvCountDownTime;

    // 倒计时背景
    private ImageView ivCountDownBackground;

    // 是否已经保存
    private ImageView ivSavedSign;

    // 顶部厂商图标
    private ImageView mainTopLogo;

    // 退出快速视频
    private ImageView exit_quick_video;

    /**
     * 横屏布局始终存在
     */
    // 分辨率 fov
    private TextView tvResolution;

    // 拍摄类型
    private TextView tvCaptureInfo;

    // 可用存储空间
    private TextView tvStorageAvailable;

    // 录像时长
    private TextView tvRecordTime;

    // 电池容量
    private ImageView ivBatteryCapacity;

    //wifi信号
    private ImageView ivWifiSignal;
    // 录像指示
    private ImageView ivRecordSign;
    // 循环录像标志
    private ImageView ivLoopRecording;
    // 模式菜单 拍摄类型
    private ImageView ivModeMenu;
    // 拍摄类型
    private ImageView ivCaptureType;
    // 底部按钮图标，可能为拍照图标或者录像图标或者录像停止图标 可能左右移动
    private ImageView ivCommand;
    // 设置
    private ImageView ivSettings;
    // 文件浏览
    private ImageView ivBrowseFile;
    // 相机状态图标
    private ImageView camera_status_image;
    // 拍摄选项布局
    private RelativeLayout layoutSetCapture;

    private View layoutSetMode;
    // 黑底提示
    private LinearLayout layoutInfoBar;

    // 顶部设置菜单区域
    private RelativeLayout layoutSettingBar;

    // 底部按钮区域
    private RelativeLayout layoutCommandBar;

    // 电源按键图标
    private ImageView ivPower;

    // SD卡 使用空间
    private ProgressBar pbStorageUsageVolume;

    // 关机覆盖层
    private View coverOnPowerOff;

    // 后台执行相机命令的Handler
    private Handler mBackgroundHandler;

    private RelativeLayout layoutFragPort = null; // 竖屏布局

    private View RecordTimeLapseLayout;
    private TextView ShortVideoCountdown;
    private TextView ShortVideoAddTime;
    private ImageView StartSlowStartStopRec;

    /**
     * Handle of opration UI
     */
    private final MsgHandler handler = new MsgHandler(this);

    private boolean remotePreferLoaded = false;

    private SecondTimer secondTimer;

    /**
     * 初始化本地View
     */
    private void findLocalViews() {
        grayArea = findViewById(R.id.grayArea);
        surface = findViewById(R.id.surfaceView);
        tvPrompt = (TextView) findViewById(R.id.tvPrompt);
        tvCountDownTime = (TextView) findViewById(R.id.tvCountDownTime);
        ivSavedSign = (ImageView) findViewById(R.id.ivSavedSign);
        ivCountDownBackground = (ImageView) findViewById(R.id.ivCountDownBackground);
        layoutFragLand = (RelativeLayout) findViewById(R.id.layoutFragLand);
        layoutFragPort = findViewById(R.id.layoutFragPort);
        RecordTimeLapseLayout = findViewById(R.id.view_space_layout); // 视频录像计时布局
        /**
         * 获取厂商图标，如果返回-1，则隐藏ImageView,即设置setVisibility(view.INVISIBLE)
         */
        mainTopLogo = findViewById(R.id.main_top_logo);
        // A result of -1 means there is no vendor logo. INVISIBLE keeps the logo's space in the
        // layout.
        int resultID = ResultResIDUtils.getInstance().resultID(4,0);
        if(resultID!=-1) {
            mainTopLogo.setImageResource(resultID);
        }else{
            mainTopLogo.setVisibility(View.INVISIBLE);
        }
        exit_quick_video = findViewById(R.id.exit_quick_video);
        exit_quick_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving quick video sends command 10.
                executeCommandAndSendResult(10);
            }
        });
        ShortVideoCountdown = findViewById(R.id.short_video_time_text);
        ShortVideoAddTime = findViewById(R.id.short_video_add_time_text);
        StartSlowStartStopRec = findViewById(R.id.short_video_add_time);
        StartSlowStartStopRec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shortOrSloweContral() runs on a new thread, off the UI thread. Results reach the
                // screen only through handler2 messages and a main-looper post.
                new Thread(){
                    @Override
                    public void run() {
                        super.run();
                        if(G.dv.Strmode.equals(CameraParameters.NewTimeStretch)){
                            if( SetDataUtils.getInstance().shortOrSloweContral()){
                                handler2.sendEmptyMessage(2);
                            }
                        }else if(G.dv.Strmode.equals(CameraParameters.NewQuickStories)){
                            if(SetDataUtils.getInstance().shortOrSloweContral()){
                                // CurrentSecond is static, so each accepted click also raises it
                                // for later recordings. After three clicks, 15 becomes 20, 25,
                                // then 30.
                                CurrentSecond += 5;
                                handler2.sendEmptyMessage(1);
                                // This runs off the main thread, so hiding the add-time label is
                                // posted to the main looper and happens 2000 ms later.
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ShortVideoAddTime.setVisibility(View.INVISIBLE);
                                    }
                                },2000);
                            }
                            // The count drops on every Quick Stories click, even when
                            // shortOrSloweContral() returns false. The add button hides once the
                            // count falls below 1.
                            --CLICK_COUNT;
                            if(CLICK_COUNT<1){
                                StartSlowStartStopRec.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }.start();
            }});
    }

    /**
     * 在横竖屏中都存在的Frag
     */
    private void findViewsFromFrag(RelativeLayout frag) {
        tvResolution = (TextView) frag.findViewById(R.id.tvResolution);
        tvCaptureInfo = (TextView) frag.findViewById(R.id.tvCaptureInfo);
        tvStorageAvailable = (TextView) frag.findViewById(R.id.tvStorageAvailable);
        tvRecordTime = (TextView) frag.findViewById(R.id.tvRecordTime);
        ivLoopRecording = (ImageView) frag.findViewById(R.id.ivLoopRecording);
        // The loop-recording icon stays visible only for Nomode 21.
        if (G.dv.Nomode != 21) {
            ivLoopRecording.setVisibility(View.INVISIBLE);
        }
        ivRecordSign = (ImageView) frag.findViewById(R.id.ivRecordSign);
        ivBatteryCapacity = (ImageView) frag.findViewById(R.id.ivBatteryCapacity);
        ivModeMenu = (ImageView) frag.findViewById(R.id.ivModeMenu);
        ivCaptureType = (ImageView) frag.findViewById(R.id.ivCaptureType);
        ivWifiSignal = (ImageView) frag.findViewById(R.id.ivWifiSignal);
        ivSettings = (ImageView) frag.findViewById(R.id.ivSettings);
        ivBrowseFile = (ImageView) frag.findViewById(R.id.ivBrowseFile);
        ivCommand = (ImageView) frag.findViewById(R.id.ivCommand);

        camera_status_image = (ImageView) frag.findViewById(R.id.camera_status_image);
        // Each call replaces the static dialog with a new one bound to this activity.
        cameraStatusLodingProgressDialog = new AlertDialog.Builder(this,
                R.style.Theme_Design_BottomSheetDialog).create();
        ProgressBar progressBar = new ProgressBar(this);
        cameraStatusLodingProgressDialog.setView(progressBar);
        cameraStatusLodingProgressDialog.setCanceledOnTouchOutside(false); // 使得点击対话框外的区域对话框不消失

        layoutSetCapture = (RelativeLayout) frag.findViewById(R.id.layoutSetCapture);
        layoutSetMode = frag.findViewById(R.id.layoutSetMode);
        layoutInfoBar = (LinearLayout) frag.findViewById(R.id.layoutInfoBar);
        layoutSettingBar = (RelativeLayout) frag.findViewById(R.id.layoutSettingBar);
        layoutCommandBar = (RelativeLayout) frag.findViewById(R.id.layoutCommandBar);
        pbStorageUsageVolume = (ProgressBar) frag.findViewById(R.id.pbStorageUsageVolume);
        coverOnPowerOff = frag.findViewById(R.id.viewCoverOnPowerOff);
        ivPower = (ImageView) frag.findViewById(R.id.ivPower);
    }

    /**
     * 启动计时器
     */
    private void startSecondTimer(int time) {
        // A second start while a timer runs is ignored, and its time argument is dropped.
        if (secondTimer != null)
            return;
        tvRecordTime.setVisibility(View.VISIBLE);
        ivRecordSign.setVisibility(View.VISIBLE);
        secondTimer = new SecondTimer(time);
        secondTimer.start();
    }

    /**
     * 停止计时器
     */
    private void stopSecondTimer(int type) {
        // Stopping when no timer runs does nothing.
        if (secondTimer != null) {
            secondTimer.cancel();
            secondTimer = null;
            tvRecordTime.setVisibility(View.INVISIBLE);
            ivRecordSign.setVisibility(View.INVISIBLE);
        }
    }

    // 快速视频模式普通AE关机弹窗
    private AlertDialog quickVideoDialog;

    private void initQuickVideoDialog() {
        quickVideoDialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.main_dialog_tips))
                .setMessage(getString(R.string.main_dialog_quick_video_shutdown))
                .setPositiveButton(getString(R.string.rl_wifi_confirm), (di, i) -> {
                    if (G.dv.deviceAttr.type.equals("34220")) {
                        // The state is checked again when confirm is pressed, so nothing is sent
                        // if recording stopped while the dialog was open.
                        if (G.dv.workStateStr == CameraParameters.CAMERA_STATE_WORKING_STR) {
                            executeCommandAndSendResult(1);
                        }
                    } else {
                        if (G.dv.workStateStr == CameraParameters.CAMERA_STATE_WORKING_STR) {
                            executeCommandAndSendResult(12); // 停止录像->关机
                        }
                    }
                })
                .setNegativeButton(getString(R.string.rl_wifi_cancel), (dialog, i) -> {
                    quickVideoDialog.dismiss();
                }).create();
    }

    /**
     * 底部按钮被按下
     */
    private void pressCommandButton() {
        int cmd = -1;
        if (CameraParameters.IsNewAPP) {
            Log.d("cam_debug", "pressCommandButton: newApp: " + G.dv.Strmode);
            if (G.dv.Strmode.equals(CameraParameters.NormalVideo)
                    || G.dv.Strmode.equals(CameraParameters.NewNormalVideo)
                    || G.dv.Strmode.equals(CameraParameters.NewQuickStories)
                    || G.dv.Strmode.equals(CameraParameters.NewUnderWater)
                    || G.dv.Strmode.equals(CameraParameters.NewTimeStretch)
                    || G.dv.Strmode.equals(CameraParameters.NewManualRecsnap)) { // 普通、运动对焦、水下、时间调速视频->录像
                if (G.dv.deviceAttr.type.equals("34220")) {
                    // Device type "34220" uses 0 to start and 1 to stop, where other devices use
                    // 11 and 12.
                    cmd = G.dv.workStateStr == CameraParameters.CAMERA_STATE_WORKING_STR ? 1 : 0;
                } else {
                    cmd = G.dv.workStateStr == CameraParameters.CAMERA_STATE_WORKING_STR ? 12 : 11;
                }
                if(G.dv.Strmode.equals(CameraParameters.NewQuickStories)){
                    // Quick Stories allows one +5 s click for every 5 s left below 30 s.
                    // CurrentSecond 15 gives (30-15)/5 = 3 clicks, and integer division makes 17
                    // give 2.
                    CLICK_COUNT = (30 - CurrentSecond) / 5;
                    Log.d("cam_debug", "pressCommandButton: CLICK_COUNT:" +CLICK_COUNT);
                }

            } else if (G.dv.Strmode.equals(CameraParameters.VideoLoop)
                    || G.dv.Strmode.equals(CameraParameters.CarMode)
                    || G.dv.Strmode.equals(CameraParameters.NewCarLooping)) { // 循环、车载视频
                cmd = G.dv.workStateStr == CameraParameters.CAMERA_STATE_WORKING_STR ? 14 : 13;
            } else if (G.dv.Strmode.equals(CameraParameters.VideoLapse)
                    || G.dv.Strmode.equals(CameraParameters.NewTimeLapseVideo)) { // 延时视频
                // Time-lapse video pairs UI message 3 with start command 15, and message 14 with
                // stop command 16. The message is sent only while the preview surface exists.
                if (G.dv.workStateStr != CameraParameters.CAMERA_STATE_WORKING_STR) {
                    if (surface != null) {
                        handler.sendEmptyMessage(3);
                    }
                    cmd = 15;
                } else {
                    if (surface != null) {
                        handler.sendEmptyMessage(14);
                    }
                    cmd = 16;
                }

            } else if (G.dv.Strmode.equals(CameraParameters.VideoPhoto)
                    || G.dv.Strmode.equals(CameraParameters.NewVideoAndPhoto)) {                 // 视频拍照
                if (G.dv.workStateStr == CameraParameters.CAMERA_STATE_WORKING_STR) {
                    cmd = 18; // 停止视频拍照
                } else {
                    cmd = 17; // 开始视频拍照
                }
            } else if (G.dv.Strmode.equals(CameraParameters.SlowRec)
                    || G.dv.Strmode.equals(CameraParameters.NewSlowMotion)) { // 慢动作
                if (G.dv.workStateStr == CameraParameters.CAMERA_STATE_WORKING_STR) {
                    cmd = 20;
                } else {
                    cmd = 19;
                }
            } else if (G.dv.Strmode.equals(CameraParameters.NormalPhoto)
                    || G.dv.Strmode.equals(CameraParameters.NewNormalPhoto)
                    || G.dv.Strmode.equals(CameraParameters.NewNightPhoto)
                    || G.dv.Strmode.equals(CameraParameters.NewRawPhoto)
                    || G.dv.Strmode.equals(CameraParameters.LONG_EXPOSURE)
            ) { // 普通、夜景、RAW、长曝光->照相
                cmd = 2;

                promptTaking(5);
            } else if (G.dv.Strmode.equals(CameraParameters.TimerPhoto)
                    || G.dv.Strmode.equals(CameraParameters.NewTimerPhoto)) { // 定时拍照
                if (G.dv.workStateStr == CameraParameters.CAMERA_STATE_WORKING_STR) {
                    cmd = 7;    // 停止自拍
                    promptSaved();
                } else {
                    cmd = 6;    // 开始自拍
                    promptTaking(6);
                }
            } else if (G.dv.Strmode.equals(CameraParameters.NewLapseBurst)) {
                // Lapse burst sends 2 in both states; only the saved prompt depends on the working
                // state.
                cmd = 2;
                if (G.dv.workStateStr == CameraParameters.CAMERA_STATE_WORKING_STR) {
                    promptSaved();
                }
            } else if (G.dv.Strmode.equals(CameraParameters.Burst) || G.dv.Strmode.equals(CameraParameters.NewBurst)) {
                cmd = 3;
                promptTaking(7);
            }
            else if (G.dv.Strmode.equals(CameraParameters.PhotoLapse) ||
                    G.dv.Strmode.equals(CameraParameters.NewPhotoLapse) ||
                    G.dv.Strmode.equals(CameraParameters.NewNightTimeLapsePhoto)) { // 延时拍照
                if (G.dv.workStateStr == CameraParameters.CAMERA_STATE_WORKING_STR) {
                    cmd = 5;    // 停止延时拍照
                } else {
                    cmd = 4;    // 开始延时拍照
                }
            }  else if (G.dv.Strmode.equals(CameraParameters.NewQuickVideo)) {
                // The dialog is built on first use and reused for later presses.
                if (quickVideoDialog == null) {
                    initQuickVideoDialog();
                }

                if (G.dv.deviceAttr.type.equals("34220")) {
                    if (G.dv.workStateStr == CameraParameters.CAMERA_STATE_WORKING_STR) {
                        quickVideoDialog.show(); // 弹出对话框
                    } else {
                        cmd = 0;
                        executeCommandAndSendResult(cmd);
                    }
                } else {
                    if (G.dv.workStateStr == CameraParameters.CAMERA_STATE_WORKING_STR) {
                        quickVideoDialog.show(); // 弹出对话框
                    } else {
                        cmd = 11;
                        executeCommandAndSendResult(cmd);
                    }
                }

                // Quick video already sent its own command or showed the dialog, so it returns
                // before the shared send below. Without the return, start would go out twice.
                setCmdMsgEnable(true);
                return;
            }
        } else {
            Log.d("cam_debug", "pressCommandButton: oldApp: " + G.dv.Nomode);
            // In each case, the workState values tested pick the same command the new-app branch
            // sends while working (7, 5, 1 or 12, 14, 16, 18, 20).
            switch (G.dv.Nomode) {
                case 0:
                    cmd = 2;
                    break;
                case 1:
                    if (G.dv.workState == 2) {
                        cmd = 7;
                    } else {
                        cmd = 6;
                    }
                    break;
                case 10:
                    cmd = 3;
                    break;
                case 11:
                    if (G.dv.workState == 1) {
                        cmd = 5;
                    } else {
                        cmd = 4;
                    }
                    break;
                case 20:
                    if (G.dv.deviceAttr.type.equals("34220")) {
                        cmd = G.dv.workState == 0 ? 1 : 0;
                    } else {
                        cmd = G.dv.workState == 0 ? 12 : 11;
                    }
                    break;
                case 21:
                    if (G.dv.workState == 4 || G.dv.workState == 0) {
                        cmd = 14;
                    } else {
                        cmd = 13;
                    }
                    break;
                case 22:
                    Log.d("cam_debug", "pressCommandButton: (发送指令) " + "WORK_MODE_VIDEO_TIMELAPSE");
                    // Here workState 5 or 0 picks 16 with message 14, the same pair the new-app
                    // branch sends while working.
                    if (G.dv.workState == 5 || G.dv.workState == 0) {
                        cmd = 16;
                        if (surface != null) {
                            handler.sendEmptyMessage(14);
                        }
                    } else {
                        cmd = 15;
                        if (surface != null) {
                            handler.sendEmptyMessage(3);
                        }
                    }
                    break;
                case 23:
                    if (G.dv.workState == 0) {
                        cmd = 18;
                    } else {
                        cmd = 17;
                    }
                    break;
                case 24:
                    if (G.dv.workState == 0) {
                        cmd = 20;
                    } else {
                        cmd = 19;
                    }
                    break;
                default:
                    break;
            }
        }
        // A mode that matches no branch, or a Nomode outside the switch, still sends cmd -1 here.
        executeCommandAndSendResult(cmd);

    }

    /**
     * Execute event
     */
    private void executeCommandAndSendResult(final int cmd) {
        // Commands run in order on the background handler. Only a non-null result reaches the UI
        // handler, as what 0, arg1 = cmd and obj = result, so a null result produces no UI update.
        mBackgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                Common.Result result = G.dv.executeCommand(cmd);
                if (result != null) {
                    Message message = handler.obtainMessage();
                    message.what = 0;
                    message.arg1 = cmd;
                    message.obj = result;
                    handler.sendMessage(message);
                }
            }
        });
    }
    /**
     * 更新底部显示信息
     */
    private void updateInfoBar() {
        // frameRate holds prefer.videoResolution. The old-app text below reads
        // "<videoResolution>/<frameRate>" or "<videoResolution>/<fieldOfView>°".
        String resolution = "", frameRate = G.dv.prefer.videoResolution;
        // Until remote preferences load, the resolution text is cleared.
        if (remotePreferLoaded) {
            if (G.dv.supportWorkMode()) {
                if (CameraParameters.IsNewAPP) {
                    tvResolution.setText(G.dv.modeConfig.GeneralPurposeResolution);
                } else {
                    // Nomode values not listed leave resolution as "", which clears the text.
                    switch (G.dv.Nomode){
                        case 20:
                            resolution = G.dv.modeConfig.videoNormalResolution;
                            break;
                        case 24:
                            resolution = G.dv.modeConfig.videoSlowResolution;
                            break;
                        case 21:
                            resolution = G.dv.modeConfig.videoLoopResolution;
                            break;
                        case 22:
                            resolution = G.dv.modeConfig.videoTimelapseResolution;
                            break;
                        case 23:
                            resolution = G.dv.modeConfig.videoPhotoVideoResolution;
                            break;
                        case 0:
                            resolution = G.dv.modeConfig.photoSingleResolution;
                            break;
                        case 1:
                            resolution = G.dv.modeConfig.photoTimerResolution;
                            break;
                        case 11:
                            resolution = G.dv.modeConfig.multiTimelapseResolution;
                            break;
                        case 10:
                            resolution = G.dv.modeConfig.multiBurstResolution;
                            break;
                        case 12:
                            resolution = G.dv.modeConfig.multiContinuousResolution;
                            break;
                        case 2:
                            resolution = G.dv.modeConfig.photoRawResolution;
                            break;
                    }
                    tvResolution.setText(resolution);
                }
            } else {
                // Modes outside the two lists below leave the existing text unchanged.
                if (CameraParameters.IsNewAPP) { // 此处修改分辨率状态
                    resolution = G.dv.modeConfig.GeneralPurposeResolution;
                    /**
                     * 添加新分辨率显示
                     */
                    if (G.dv.Strmode.equals(CameraParameters.VideoLoop)||G.dv.Strmode.equals(CameraParameters.NormalVideo)
                            ||G.dv.Strmode.equals(CameraParameters.NewNormalVideo)||G.dv.Strmode.equals(CameraParameters.CarMode)
                            || G.dv.Strmode.equals(CameraParameters.NewCarLooping)||G.dv.Strmode.equals(CameraParameters.VideoLapse)
                            || G.dv.Strmode.equals(CameraParameters.NewTimeLapseVideo)) { // 普通、循环、车载视频、延时视频修改显示
                        resolution = G.dv.modeConfig.GeneralPurposeResolution;
                        tvResolution.setText(resolution);
                    } else if (G.dv.Strmode.equals(CameraParameters.NormalPhoto)
                            || G.dv.Strmode.equals(CameraParameters.NewNormalPhoto)
                            || G.dv.Strmode.equals(CameraParameters.TimerPhoto)
                            || G.dv.Strmode.equals(CameraParameters.NewTimerPhoto)
                            || G.dv.Strmode.equals(CameraParameters.Burst)
                            || G.dv.Strmode.equals(CameraParameters.NewBurst)
                            || G.dv.Strmode.equals(CameraParameters.PhotoLapse)
                            || G.dv.Strmode.equals(CameraParameters.NewPhotoLapse)
                            || G.dv.Strmode.equals(CameraParameters.LONG_EXPOSURE)) { //普通照片、定时拍照、连拍、延时摄影显示
                        resolution = G.dv.modeConfig.GeneralPurposeResolution;
                        tvResolution.setText(resolution);
                    }
                } else {
                    // Nomode values not listed leave the existing text unchanged.
                    switch (G.dv.Nomode) {
                        case 20:
                        case 21:
                        case 22:
                            tvResolution.setText(String.format("%s/%s", frameRate, G.dv.prefer.frameRate));
                            break;
                        case 0:
                        case 1:
                        case 10:
                        case 11:
                            tvResolution.setText(String.format("%s/%s\u00b0", frameRate, G.dv.prefer.fieldOfView));
                            break;
                    }
                }
            }
        } else
            tvResolution.setText("");
        /**
         * 更新电量图标
         */
        if (G.dv.batteryInfo == null) {
            // No battery info clears the icon. Charging and AC power both show the full icon.
            ivBatteryCapacity.setImageBitmap(null);
        } else if (G.dv.batteryInfo.bCharging) {
            ivBatteryCapacity.setImageResource(R.drawable.top_icon_battery_5);
        } else if (G.dv.batteryInfo.bAC) {
            ivBatteryCapacity.setImageResource(R.drawable.top_icon_battery_5);
        } else {
            ivBatteryCapacity.setImageResource(R.drawable.level_battery);
            // The level drawable picks its image from capactiy.
            ivBatteryCapacity.setImageLevel(G.dv.batteryInfo.capactiy);
        }
        /**
         * 更新SD卡空间
         */
        if (G.dv.sdCardInfo == null || (G.dv.sdCardInfo.sdState != 0 && G.dv.sdCardInfo.sdState != 1) || G.dv.sdCardInfo.total <= 0 || G.dv.sdCardInfo.used < 0) {
            pbStorageUsageVolume.setVisibility(View.INVISIBLE);
            tvStorageAvailable.setVisibility(View.INVISIBLE);
        } else {
            pbStorageUsageVolume.setVisibility(View.VISIBLE);
            tvStorageAvailable.setVisibility(View.VISIBLE);
            pbStorageUsageVolume.setMax(G.dv.sdCardInfo.total);
            pbStorageUsageVolume.setProgress(G.dv.sdCardInfo.used);
            // Both values are divided by 1024 for the label: used 2048 and total 30720 show
            // "2.0G/30.0G".
            tvStorageAvailable.setText(String.format("%.1fG/%.1fG", (float) G.dv.sdCardInfo.used / (float) 1024.0,
                    (float) G.dv.sdCardInfo.total / (float) 1024.0));
        }
    }
}
