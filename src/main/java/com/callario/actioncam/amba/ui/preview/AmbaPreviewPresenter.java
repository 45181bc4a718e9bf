/*
 * Acts as the presenter between the preview screen and the camera command channel. UI actions call
 * thin wrappers that forward requests to the shared AmbaCmdModel. Replies and camera-pushed state
 * come back through onChannelEvent, which updates the activity and global fields such as
 * G.dv.Strmode and CameraParameters. receiverRemoteUpdateUI turns each sync-state message into
 * recording, photo, quick-stories countdown and SD-card UI. Several flags coordinate these paths:
 * isResolutionRequest routes second-menu replies, isFirstLoadingQS with qsMseeage makes the
 * quick-stories countdown start once, and currentFastParam holds the last duration text.
 */
package com.callario.actioncam.amba.ui.preview;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.callario.G;
import com.callario.actioncam.amba.AmbaConstant;
import com.callario.actioncam.amba.model.AmbaCmdModel;
import com.callario.actioncam.amba.socket.AmbaRequestCallback;
import com.callario.actioncam.amba.socket.IChannelListener;
import com.callario.actioncam.amba.socket.bean.CameraInfoBean;
import com.callario.actioncam.amba.ui.playback.AmbaPlaybackActivity;
import com.callario.actioncam.amba.ui.setting.mode_setting.AmbaWorkSettingActivity;
import com.callario.actioncam.selnelor.dv.biz.DV;
import com.callario.actioncam.selnelor.dv.live.SyncStateMessageStr;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.actioncam.selnelor.dv.ui.model.CameraInfors;
import com.callario.xtugo.R;
import com.google.gson.Gson;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the channel listener when constructed, so every reply and pushed event for
 * the command socket arrives in onChannelEvent.
 */
public class AmbaPreviewPresenter implements IChannelListener {
    private static final String TAG = "AmbaPreviewPresenter";
    /**
     * Obtained from AmbaCmdModel.getInstance with this presenter as listener; every request method
     * below goes through this one object.
     */
    private AmbaCmdModel ambaCmdModel;
    private AmbaPreviewActivity ambaPreviewActivity;
    /**
     * Set true by event 1027 and false by event 1028, immediately or after the burst delay.
     */
    public boolean isTakingPhoto = false;
    /**
     * Derived only from a sync message's state compared with WORK_MODE_START, and reused when
     * refreshing the command icon on mode replies.
     */
    public boolean isRecording = false;
    /**
     * Compared against SyncStateMessageStr.state: WORK_MODE_START means a recording or timed
     * capture is running.
     */
    public static final int WORK_MODE_START = 20;//兼容amba
    public static final int WORK_MODE_STOP = 21;//兼容amba
    /**
     * Read by exchangeCurrentQSValue as a substring, so a value such as "25s" yields a 25-second
     * quick-stories length.
     */
    private String currentFastParam = "";//如果当前模式是QS需要的该参数为duration时长如15s/20s/25s/30s
    /**
     * Stays true until a quick-stories countdown has been started from a pending message, or a
     * sync message shows QS is not being entered mid-recording.
     */
    private boolean isFirstLoadingQS = true; //判断快速设置命令请求的Result是否第一次在快速模式下加载 是则执行QS倒计时
    /**
     * Decremented on each +5 s reply; when it drops below 1 the add-time button is hidden.
     */
    public int QS_CLICK_COUNT = 0;//QS模式下用户点击 +5S 的次数
    /**
     * Replaced with a new popup each time initAllWorkModePopupWindow runs.
     */
    public PopupWindow allWorkModePopupWindow;


    /**
     * Keeps the activity for all UI callbacks and binds the command model to the default IP and
     * command port, passing this as the event listener.
     */
    public AmbaPreviewPresenter(AmbaPreviewActivity activity) {
        ambaPreviewActivity = activity;
        ambaCmdModel = AmbaCmdModel.getInstance(G.DEFAULTE_IP, AmbaConstant.AMBA_CMD_PORT, this);
    }

    /**
     * 释放
     */
    public void disconnect() {
        // Closes the command connection held by the shared model; later requests depend on the
        // model reconnecting.
        ambaCmdModel.disConnect();
    }

    @Override
    public void onChannelEvent(int eventId, Object eventData, String... args) {
        switch (eventId) {
            case CMD_CHANNEL_EVENT_RESETVF: {
                // A viewfinder reset rebuilds the video player view so the preview stream
                // restarts.
                ambaPreviewActivity.initIjkVideoView();
            }
            break;
            case CMD_CHANNEL_EVENT_GET_DEVINFO://获取设备信息
                // eventData must be the device-info JSONObject; Gson maps its text onto
                // CameraInfoBean before the fields are copied across.
                JSONObject obj = (JSONObject) eventData;
                Log.d(TAG, "onChannelEvent: getDeviceInfo: " + obj.toString());
                CameraInfors infors = new CameraInfors();
                CameraInfoBean cameraInfoBean = new Gson()
                        .fromJson(obj.toString(), CameraInfoBean.class);
                infors.setName(cameraInfoBean.getName());
                infors.setType(cameraInfoBean.getType());
                infors.setSoftversion(cameraInfoBean.getSoftversion());
                infors.setModel(cameraInfoBean.getModel());
                infors.setHardversion(cameraInfoBean.getHardversion());
                infors.setNetworkstatus(cameraInfoBean.getNetworkstatus());
                infors.setRuntimes(cameraInfoBean.getRuntimes());
                // The serial number must be a decimal integer string, because Integer.parseInt
                // throws NumberFormatException on anything else.
                infors.setSerialnum(Integer.parseInt(cameraInfoBean.getSerialnum()));
                infors.setStartdate(String.valueOf(cameraInfoBean.getStartdate()));
                infors.setTimeout(cameraInfoBean.getTimeout());
                // Publishes the parsed info and marks the camera as connected in global fields
                // read elsewhere.
                DV.cameraInfors = infors;
                //表明，已经连接相机
                DV.IsConnectCamera = true;
                CameraParameters.IsNewAPP = true;
                break;
            case CMD_CHANNEL_EVENT_START_SESSION://开始会话
                Log.d(TAG, "onChannelEvent: startSession: " + eventData);
                break;
            case CMD_CHANNEL_EVENT_SYNC_SYSTEM_TIME://同步系统时间
                Log.d(TAG, "onChannelEvent: sync system time");
                break;
            case CMD_CHANNEL_EVENT_GET_ALL_WORK_MODE: {
                //获取所有支持得模式（拍照、视频、连拍等）
                String photoMode = (args[0]);
                String videoMode = (args[1]);
                try {
                    JSONArray photoJSONArray = new JSONArray(photoMode);
                    JSONArray videoJSONArray = new JSONArray(videoMode);
                    // Both arrays are replaced on every reply, and isPhotoMode/isVideoMode read
                    // them directly, so mode checks follow the latest list.
                    CameraParameters.PhotoModel = new String[photoJSONArray.length()];
                    CameraParameters.VideoModel = new String[videoJSONArray.length()];
                    for (int i = 0; i < photoJSONArray.length(); i++) {
                        Log.d(TAG, "onChannelEvent: photo mode: " + photoJSONArray.get(i).toString());
                        CameraParameters.PhotoModel[i] = photoJSONArray.get(i).toString();
                    }
                    for (int i = 0; i < videoJSONArray.length(); i++) {
                        Log.d(TAG, "onChannelEvent: video mode: " + videoJSONArray.get(i).toString());
                        CameraParameters.VideoModel[i] = videoJSONArray.get(i).toString();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
            case CMD_CHANNEL_EVENT_GET_CUR_WORK_MODE: {//当前工作模式
                String mode = (args[0]);
                // Mode names absent from both lists are ignored; before the all-work-mode reply
                // both arrays are null, so every current-mode reply is dropped.
                if (isContainMode(mode)) {
                    G.dv.Strmode = mode;
                    ambaPreviewActivity.updateUIForModeChange();//动态UI转换为相机当前模式UI
                    Log.d(TAG, "onChannelEvent:" + String.format("get current work mode:%s, isRecording:%s", mode, isRecording));
                    ambaPreviewActivity.updateCommandIcon(mode, isRecording);
                }
            }
            break;
            case CMD_CHANNEL_EVENT_SET_CUR_WORK_MODE://设置当前工作模式
            {
                String mode = (args[0]);
                // Order matters: the global mode is stored first so the UI, player and icon
                // updates read the new mode, then fast settings are re-requested for it and the
                // progress dialog shown by setCurWorkMode is closed.
                if (mode != null) {
                    Log.d(TAG, "onChannelEvent: setCurWorkMode: " + mode);
                    G.dv.Strmode = mode;
                    ambaPreviewActivity.updateUIForModeChange();
                    ambaPreviewActivity.initIjkVideoView();
                    ambaPreviewActivity.updateCommandIcon(mode, isRecording);
                    updateFastSetting();
                    ambaPreviewActivity.dismissProgressDialog();
                }
            }
            break;
            case CMD_CHANNEL_EVENT_TAKE_PHOTO://拍照成功
            {
                String fileName = (args[0]);
                if (fileName != null) {
                    // Only names ending in "JPG" are logged; the branch changes no state.
                    if (fileName.endsWith("JPG")) {
                        Log.d(TAG, "onChannelEvent: TAKE_PHOTO: " + fileName);
                    }
                }
            }
            break;
            case CMD_CHANNEL_EVENT_STOP_PHOTO:
                Log.d(TAG, "onChannelEvent: STOP_PHOTO");
                ambaPreviewActivity.hideMainIcon();//关闭拍照时随UI隐藏拍照按钮
                break;
            case CMD_CHANNEL_EVENT_START_RECORD://开始录像成功
                Log.d(TAG, "onChannelEvent: START_RECORD");
                break;
            case CMD_CHANNEL_EVENT_STOP_RECORD:
                Log.d(TAG, "onChannelEvent: STOP_RECORD");
                break;
            case CMD_CHANNEL_EVENT_GET_SYSTEM_WORK_STATE: {
                // The cast assumes a SyncStateMessageStr payload; handling is moved to the UI
                // thread because receiverRemoteUpdateUI changes views and orientation.
                SyncStateMessageStr message = (SyncStateMessageStr) eventData;
                ambaPreviewActivity.runOnUiThread(() -> receiverRemoteUpdateUI(message));
            }
            break;
            case CMD_CHANNEL_EVENT_GET_BATTERY_INFO: {//电池状态
                String level = (args[0]);
                String status = (args[1]);
                String islow = (args[2]);
                // Cached on the activity as well as drawn, so the values can be passed to other
                // screens with the preview data.
                ambaPreviewActivity.batteryState = new AmbaPreviewDate.BatteryState(level, status, islow);
                ambaPreviewActivity.updateBatteryStateUI(level, status, islow);
                Log.d("mira_debug", "get battery info: " + String.format("capacity:%s, charge:%s, ac:%s", level, status, islow));
            }
            break;
            case CMD_CHANNEL_ERROR_CONTENT: {//错误
                // eventData is unboxed as an Integer here. Codes other than the three below are
                // only logged, with no toast.
                int errorType = (int) eventData;
                Log.d(TAG, "onChannelEvent: errorType: " + errorType);
                String message = null;
                switch (errorType) {
                    case -18://读写失败
                        message = ambaPreviewActivity.getString(R.string.error_sd_error);
                        break;
                    case -33://无SD卡
                        message = ambaPreviewActivity.getString(R.string.error_no_sd);
                        break;
                    case -17://sd卡满
                        message = ambaPreviewActivity.getString(R.string.error_sd_full);
                        break;
                }
                if (message != null) {
                    // The lambda needs an effectively final variable, so the reassigned message is
                    // copied before posting the toast.
                    String errorMessage = message;
                    ambaPreviewActivity.runOnUiThread(() -> Toast.makeText(ambaPreviewActivity, errorMessage, Toast.LENGTH_SHORT).show());
                }
            }
            break;
            case CMD_CHANNEL_EVENT_GET_SD_STATE: {//SD卡状态
                String total = (args[0]);
                String free = (args[1]);
                String islow = (args[2]);
                // args hold total space, free space and the low flag, cached on the activity and
                // then drawn on the UI thread.
                ambaPreviewActivity.sdState = new AmbaPreviewDate.SDState(total, free, islow);
                ambaPreviewActivity.runOnUiThread(() -> ambaPreviewActivity.updateSdStateUI(total, free, islow));
            }
            break;
            case CMD_CHANNEL_ERROR_INVALID_TOKEN: {//退出相机页面
                // args[0] carries the reason shown when the activity leaves the camera page.
                String exitReason = args[0];
                ambaPreviewActivity.runOnUiThread(() -> ambaPreviewActivity.exitCameraPage(exitReason, this));
            }
            break;
            case CMD_CHANNEL_EVENT_GET_SECOND_MENU_ITEM: {
                // The reply is handled in one of two ways. If isResolutionRequest is set, it is
                // the resolution text and the flag is cleared, so the next reply is treated as the
                // mode's own fast-setting parameter. prompt holds the selectable values.
                String[] prompt = (String[]) eventData;
                String captureInfoText = args[0];
                if (isResolutionRequest) {
                    //仅仅在尝试获取分辨率信息，不是快速设置操作
                    ambaPreviewActivity.resolutionString = captureInfoText;
                    ambaPreviewActivity.setResolutionText(captureInfoText);
                    isResolutionRequest = false;
                } else {
                    // The selection popup opens only while isLayoutSetCaptureClick is true;
                    // otherwise the value only updates the caption.
                    if (isLayoutSetCaptureClick) {//防止单独获取分辨率时的加载各模式快速设置参数
                        ambaPreviewActivity.showFastSettingPopupWindow(prompt, captureInfoText);
                    }
                    ambaPreviewActivity.updateCaptureInfoText(captureInfoText);
                    currentFastParam = captureInfoText;
                    // Only on the first QS load with a pending message saved by
                    // receiverRemoteUpdateUI does this start a countdown. For example, duration
                    // "30s" gives 30, and pasttime 20 gives 30 - 20 / 2 = 20 seconds left.
                    if (isFirstLoadingQS & G.dv.Strmode.equals(CameraParameters.NewQuickStories)) {
                        Log.d(TAG, "onChannelEvent: isFirstLoadingQS: " + isFirstLoadingQS);
                        // Copied to a local so the posted runnable uses this message even if the
                        // field is later cleared.
                        SyncStateMessageStr pendingQsMessage = qsMseeage;
                        if (pendingQsMessage != null) {
                            int qSValue = exchangeCurrentQSValue();
                            ambaPreviewActivity.runOnUiThread(() -> {
                                // Checked again inside the runnable because another posted
                                // runnable may already have started the countdown and cleared the
                                // flag.
                                if (!isFirstLoadingQS) {
                                    return;
                                }
                                //在APP未进行进入QS快速模式之前，已经进入过QS录像，剩余时间patime需要从duration里面去赋值得到
                                //然后在进行QS榜文件倒计时的处理
                                ambaPreviewActivity.quickStoriesCountTime = qSValue - (pendingQsMessage.pasttime / 2);
                                //执行QS倒计时
                                if (pendingQsMessage.state == WORK_MODE_START) {
                                    ambaPreviewActivity.quickStoriesCountDown();
                                }
                                isFirstLoadingQS = false;
                                qsMseeage = null;
                            });

                        }
                    }
                }
            }
            break;
            case CMD_CHANNEL_EVENT_SET_CUR_PARAMETER: {//设置快速设置参数结果
                String result = args[0];
                String value = args[1];
                // The comparison ignores case; result must be non-null.
                if (result.toLowerCase().equals("success")) {
                    ambaPreviewActivity.updateCaptureInfoText(value);
                    // Keeping currentFastParam in step only in quick-stories mode lets the next
                    // countdown use the newly chosen duration.
                    if (G.dv.Strmode.equals(CameraParameters.NewQuickStories)) {
                        currentFastParam = value;
                    }
                }
            }
            break;
            case CMD_CHANNEL_EVENT_QS_ADD_TIME:
                //in QS +5s
                String countTime = (String) eventData;
                // Only the exact text "5" extends the countdown; any other non-empty value is
                // ignored.
                if (!TextUtils.isEmpty(countTime)) {
                    if (countTime.equals("5")) {
                        ambaPreviewActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ambaPreviewActivity.quickStoriesCountTime = ambaPreviewActivity.quickStoriesCountTime + 5;
                                ambaPreviewActivity.showQShortAddTimeTextAutoDismiss();
                                // For example, with a count of 1 this reply brings it to 0 and
                                // hides the +5 s button.
                                QS_CLICK_COUNT--;
                                if (QS_CLICK_COUNT < 1) {
                                    //控制QS模式下+5s按钮的可见性
                                    ambaPreviewActivity.setQSAddTimeButtonVisibility(false);
                                }
                                Log.d("mira_debug", "run: QS_CLICK_COUNT: " + QS_CLICK_COUNT);
                            }
                        });

                    }
                }
                break;
            case 1027://开始拍照
                // Marking the capture as running before hiding the shutter icon lets other code
                // read isTakingPhoto while the icon is hidden.
                isTakingPhoto = true;
                ambaPreviewActivity.hideMainIcon();
                break;
            case 1028://拍照结束，连拍模式延迟恢复拍照按钮
                // In burst mode the icon comes back 2000 ms later on the main looper; other modes
                // restore it at once.
                if (G.dv.Strmode.equals(CameraParameters.NewBurst)) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        isTakingPhoto = false;
                        ambaPreviewActivity.showMainIcon();
                    }, 2000);
                } else {
                    isTakingPhoto = false;
                    ambaPreviewActivity.showMainIcon();
                }
                break;
            default:
                break;
        }
    }

    public void playTakePhotoSound() {
        // Plays the device's stock UI sound from this fixed file path; the other two sound methods
        // differ only in file.
        String uriString = "file:///system/media/audio/ui/camera_click.ogg";
        playSound(uriString);
    }

    public void playStartRecordSound() {
        String uriString = "file:///system/media/audio/ui/VideoRecord.ogg";
        playSound(uriString);
    }

    public void playStopRecordSound() {
        String uriString = "file:///system/media/audio/ui/VideoRecordEnd.ogg";
        playSound(uriString);
    }

    /**
     * Each call starts its own thread and MediaPlayer, so prepare runs off the calling thread. The
     * player is released when playback completes or when loading throws IOException.
     */
    private void playSound(String uriString) {
        new Thread() {
            @Override
            public void run() {
                MediaPlayer mediaPlayer = new MediaPlayer();
                mediaPlayer.setOnCompletionListener((player) -> player.release());
                try {
                    mediaPlayer.setDataSource(ambaPreviewActivity, Uri.parse(uriString));
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                } catch (IOException e) {
                    e.printStackTrace();
                    mediaPlayer.release();
                }

            }
        }.start();
    }

    /**
     * Chains two requests: the resolution item first, then on success the current mode's own
     * parameter. For example, Burst asks for "Number", while a mode mapped to "" skips the second
     * request. Failures in either step are ignored.
     */
    public void updateFastSetting() {
        getResolutionSecondMenuItem(new AmbaRequestCallback() {
            @Override
            public void success() {
                if (!currentRequestParam().equals("")) {//Photo 不显示不发请求 设置快速设置内容
                    getCurrentModeSecondMenuItem(new AmbaRequestCallback() {
                        @Override
                        public void success() {
                        }

                        @Override
                        public void failure() {
                        }
                    });
                }
            }

            @Override
            public void failure() {

            }
        });
    }

    /**
     * 跳转至模式编辑界面
     */
    public void dumpToWorkSettingActivity() {
        // Request code 0 lets the activity tell this result from playback's code 1; the mode and
        // saved preview data travel as extras.
        Intent intent = new Intent(ambaPreviewActivity, AmbaWorkSettingActivity.class);
        intent.putExtra("amba_setting_page_mode", G.dv.Strmode);
        intent.putExtra("amba_preview_save_date", ambaPreviewActivity.getAmbaPreviewDate());
        ambaPreviewActivity.startActivityForResult(intent, 0);
    }

    public void dumpToPlaybackActivity() {
        Intent intent = new Intent(ambaPreviewActivity, AmbaPlaybackActivity.class);
        intent.putExtra("amba_preview_save_date", ambaPreviewActivity.getAmbaPreviewDate());
        ambaPreviewActivity.startActivityForResult(intent, 1);
    }


    //初始化底部'下拉'工作模式
    public void initAllWorkModePopupWindow() {
        // Builds a fresh popup for the current mode on each call and shows it centred at the
        // bottom of the window, 32 pixels up, anchored to the mode layout's window.
        allWorkModePopupWindow =
                new AmbaPreviewPopupWindowWorkMode(ambaPreviewActivity, G.dv.Strmode, ambaPreviewActivity);

        allWorkModePopupWindow.setOnDismissListener(() -> {});
        allWorkModePopupWindow.showAtLocation(ambaPreviewActivity.getLayoutSetMode(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 32);
    }

    // 判断模式名字是否在相机模式列表中
    private boolean isContainMode(String mode) {
        // Both lookups run; the mode counts as known if either list holds it.
        boolean isVideoMode = isVideoMode(mode);
        boolean isPhotoMode = isPhotoMode(mode);
        return isVideoMode | isPhotoMode;
    }

    // 判断模式是不是视频
    public boolean isVideoMode(String mode) {
        // The list stays null until the all-work-mode reply arrives, so every mode is treated as
        // unknown until then.
        if (CameraParameters.VideoModel == null) {
            return false;
        }
        // Arrays.asList gives a list view over the array, and contains matches with String.equals,
        // so names must match exactly, including case.
        List<String> modeList = Arrays.asList(CameraParameters.VideoModel);
        if (modeList.contains(mode)) {
            return true;
        }
        return false;
    }

    // 判断模式是不是拍照
    public boolean isPhotoMode(String mode) {
        if (CameraParameters.PhotoModel == null) {
            return false;
        }

        List<String> modeList = Arrays.asList(CameraParameters.PhotoModel);
        if (modeList.contains(mode)) {
            return true;
        }
        return false;
    }

    /**
     * Holds a QS sync message that arrived while recording before the duration was known; the
     * second-menu reply consumes it once and sets it to null.
     */
    public SyncStateMessageStr qsMseeage;

    /**
     * 根据相机当前工作状态更新UI
     */
    public void receiverRemoteUpdateUI(SyncStateMessageStr syncMessage) {
        if (syncMessage == null)
            return;

        isRecording = (syncMessage.state == WORK_MODE_START);

        Log.d(TAG, "receiverRemoteUpdateUI: isRecording:" + isRecording);

        //判断模式参数
        if (!syncMessage.mode.equals(G.dv.Strmode)) {
            G.dv.Strmode = syncMessage.mode;
            updateFastSetting();
            ambaPreviewActivity.updateUIForModeChange();
            ambaPreviewActivity.updateCommandIcon(G.dv.Strmode, isRecording);
        }
        // Orientation stays fixed while recording so the screen does not rotate mid-capture, and
        // follows the sensor again once stopped.
        if (isRecording) {
            //锁定屏幕方向
            ambaPreviewActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            Log.d(TAG, "receiverRemoteUpdateUI: locked");
        } else {
            ambaPreviewActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
            Log.d(TAG, "receiverRemoteUpdateUI: full_sensor");
        }

        //时长录像 UI
        if (G.dv.Strmode.equals(CameraParameters.NewTimeLapseVideo) & isRecording)
            ambaPreviewActivity.timeLapseVideoUI(true);
        else
            ambaPreviewActivity.initIjkVideoView();

        // runOnUiThread runs the block at once when already on the UI thread and posts it
        // otherwise.
        ambaPreviewActivity.runOnUiThread(() -> {
            //录像开始、录像停止或首次进入APP（事件为0）
            if (syncMessage.event == 268763137L |
                    syncMessage.event == 268763138L |
                    syncMessage.event == 0
            ) {
                //录像状态
                if (isVideoMode(syncMessage.mode)) {
                    //状态UI
                    ambaPreviewActivity.uiForRecordState(isRecording);
                    //QS倒计时
                    if (syncMessage.mode.equals(CameraParameters.NewQuickStories)) {
                        // Saves the message for the second-menu reply to start the countdown; any
                        // other QS message marks the first load as done, so no later countdown
                        // starts from it.
                        if (isFirstLoadingQS & syncMessage.state == WORK_MODE_START) { //进入 QS模式的时候，只加载一次QS倒计时
                            qsMseeage = syncMessage;//去其他页面时，记录状态在返回PreviewActivity照常执行倒计时
                        } else {
                            isFirstLoadingQS = false;
                        }

                    }
                    //如果是录像状态，显示录像时间
                    if (isRecording) {
                        // The shown elapsed time is pasttime halved with integer division, for
                        // example 85 becomes 42.
                        ambaPreviewActivity.showRecordCDTime((syncMessage.pasttime / 2));
                        //播放开始录像音频
                        if (syncMessage.event != 0)//等于零则为第一次进入APP的事件，不播放音频
                            playStartRecordSound();
                        //QS 设置剩余倒计时时间
                        if (syncMessage.mode.equals(CameraParameters.NewQuickStories)) {
                            // Computed from currentFastParam; for example "25s" with pasttime 10
                            // leaves 25 - 5 = 20. A result of 0 means the duration is not known
                            // yet, so the countdown is not started.
                            int qSValue = exchangeCurrentQSValue();
                            //在APP未进行进入QS快速模式之前，已经进入过QS录像，剩余时间patime需要从duration里面去赋值得到
                            //然后在进行QS榜文件倒计时的处理
                            ambaPreviewActivity.quickStoriesCountTime = (qSValue - (syncMessage.pasttime / 2));
                            //执行QS倒计时，为0则表示还未获取到QS时长
                            if (qSValue != 0)
                                ambaPreviewActivity.quickStoriesCountDown();
                        }else  //时长录像UI
                        if (syncMessage.mode.equals(CameraParameters.NewTimeLapseVideo))
                            ambaPreviewActivity.timeLapseVideoUI(true);
                    } else {
                        // With recording stopped the elapsed-time display is removed; the saved
                        // tip shows only for a real stop event, not the initial state.
                        ambaPreviewActivity.dismissRecordCDTime();
                        //播放结束录像音频
                        if (syncMessage.event != 0) { //0还是因为第一次进入APP事件为0，不播放音频
                            playStopRecordSound();
                            ambaPreviewActivity.contentTips(ambaPreviewActivity.getString(R.string.saved));
                            // The saved tip is hidden 1500 ms later on the main looper.
                            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                ambaPreviewActivity.hideContentTips();
                            }, 1500);
                        }

                        if (syncMessage.mode.equals(CameraParameters.NewQuickStories)) {
                            //取消QS倒计时
                            ambaPreviewActivity.cancelQSCountDown();
                            // Reset after stopping so a stale countdown value is not reused by the
                            // next recording.
                            ambaPreviewActivity.quickStoriesCountTime = 0; //录像结束后，其值置0
                        } else if (syncMessage.mode.equals(CameraParameters.NewTimeLapseVideo))   //取消时长录像UI变化
                            ambaPreviewActivity.timeLapseVideoUI(false);
                    }
                }
            } else if (syncMessage.event == 268632077L |
                    syncMessage.event == 268632078L) {//拍照状态
                // Photo events are acted on only if the message's mode is in the photo-mode list.
                if (isPhotoMode(syncMessage.mode)) {
                    // Because && binds before |, this is true for a started photo-lapse message or
                    // for any self-timer message.
                    boolean isTimingState = syncMessage.state == WORK_MODE_START && syncMessage.mode.equals(CameraParameters.NewPhotoLapse)
                            | syncMessage.mode.equals(CameraParameters.NewTimerPhoto);

                    Log.d("mira_debug", "receiverRemoteUpdateUI: state: " + syncMessage.state);
                    Log.d("mira_debug", "receiverRemoteUpdateUI: isTimingState: " + isTimingState);
                    ambaPreviewActivity.uiForPhotoTimingState(isTimingState);
                    // On capture start, photo-lapse and self-timer show pasttime unhalved as a
                    // running count; every other photo mode plays the shutter sound at once.
                    if (syncMessage.event == 268632077L) {//拍照开始事件
                        if (syncMessage.mode.equals(CameraParameters.NewPhotoLapse) | syncMessage.mode.equals(CameraParameters.NewTimerPhoto)) {
                            ambaPreviewActivity.showRecordCDTime(syncMessage.pasttime);
                        } else {
                            playTakePhotoSound();
                        }
                        if (syncMessage.mode.equals(CameraParameters.NewPhotoLapse)) {
                            ambaPreviewActivity.timeLapseVideoUI(true);
                            Log.d("mira_debug", "receiverRemoteUpdateUI: 隐藏");
                        }
                    } else if (syncMessage.event == 268632078L) {//拍照结束事件
                        // On capture end the saved tip is shown. Photo-lapse and self-timer also
                        // reset their count display, and self-timer plays its shutter sound only
                        // now.
                        ambaPreviewActivity.contentTips(ambaPreviewActivity.getString(R.string.saved));
                        //自拍模式与延时拍照结束后UI复位
                        if (syncMessage.mode.equals(CameraParameters.NewPhotoLapse)){
                            //UI复位
                            ambaPreviewActivity.dismissRecordCDTime();
                            ambaPreviewActivity.timeLapseVideoUI(false);
                            Log.d("mira_debug", "receiverRemoteUpdateUI: 恢复");
                        }else
                        if (syncMessage.mode.equals(CameraParameters.NewTimerPhoto)) {
                            //UI复位
                            ambaPreviewActivity.dismissRecordCDTime();
                            playTakePhotoSound();
                        }
                        //隐藏已保存提示
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            ambaPreviewActivity.hideContentTips();
                        }, 1500);
                    }
                }

            } else if (syncMessage.event == -268369663L |
                    syncMessage.event == 4026597633L) {
                // Shows the SD-removed toast and hides the SD state, since the cached space values
                // no longer apply.
                Toast.makeText(ambaPreviewActivity, ambaPreviewActivity.getString(R.string.event_sdcard_remove), Toast.LENGTH_SHORT).show();
                ambaPreviewActivity.hideSdStateUI();
            } else if (syncMessage.event == 939589634L) {//插入SD 卡
                Toast.makeText(ambaPreviewActivity, ambaPreviewActivity.getString(R.string.event_sdcard_mounted), Toast.LENGTH_SHORT).show();
                //插入sd卡，获取剩余空间
                getSdState(new AmbaRequestCallback() {
                    @Override
                    public void success() {

                    }

                    @Override
                    public void failure() {

                    }
                });
            }
        });
    }

    /**
     * Splits seconds into zero-padded hours, minutes and seconds, for example 3725 gives
     * "01:02:05"; hours above 99 simply print more digits.
     */
    public String time2String(int duration) {
        int hour = duration / 3600;
        duration = duration % 3600;
        int minute = duration / 60;
        int second = duration % 60;

        String timeFormat = String.format("%02d:%02d:%02d", hour, minute, second);

        return timeFormat;
    }


    /**
     * Returns 0 outside quick-stories mode. Otherwise it checks currentFastParam for "30", "25",
     * "20" and "15" in that order and takes the first match, for example "20s" gives 20; text with
     * none of them gives 0.
     */
    public int exchangeCurrentQSValue() {
        int currentQS;
        if (!G.dv.Strmode.equals(CameraParameters.NewQuickStories)) {
            return 0;
        } else if (currentFastParam.contains("30"))
            currentQS = 30;
        else if (currentFastParam.contains("25"))
            currentQS = 25;
        else if (currentFastParam.contains("20"))
            currentQS = 20;
        else if (currentFastParam.contains("15"))
            currentQS = 15;
        else currentQS = 0;
        return currentQS;
    }

    /**
     * Maps the current mode to the parameter name used in second-menu requests. Photo-lapse and
     * time-lapse video share "Time Lapse", and any unlisted mode gets "", which updateFastSetting
     * treats as having no parameter.
     */
    public String currentRequestParam() {
        String requestParam;
        if (G.dv.Strmode.equals(CameraParameters.NewPhotoLapse))
            requestParam = "Time Lapse";
        else if (G.dv.Strmode.equals(CameraParameters.NewTimerPhoto))
            requestParam = "Self-Timer";
        else if (G.dv.Strmode.equals(CameraParameters.NewBurst))
            requestParam = "Number";
        else if (G.dv.Strmode.equals(CameraParameters.NewTimeLapseVideo))
            requestParam = "Time Lapse";
        else if (G.dv.Strmode.equals(CameraParameters.NewQuickStories))
            requestParam = "Duration";
        else {
            requestParam = "";
        }
        return requestParam;
    }

    /**
     * 开始会话连接相机
     */
    public void startSession(AmbaRequestCallback callback) {
        ambaCmdModel.startSession(callback);
    }

    /**
     * 停止连接相机
     */
    public void stopSession(AmbaRequestCallback callback) {
        ambaCmdModel.stopSession(callback);
    }

    /**
     * 获取设备信息(型号、硬件版本软件版本)
     *
     * @param callback
     */
    public void getDeviceInfo(AmbaRequestCallback callback) {
        ambaCmdModel.getDeviceInfo(callback);
    }

    /**
     * 所有工作模式
     *
     * @param callback
     */
    public void getAllWorkMode(AmbaRequestCallback callback) {
        ambaCmdModel.getAllWorkMode(callback);
    }

    /**
     * 获取当前工作模式
     *
     * @param callback
     */
    public void getCurWorkMode(AmbaRequestCallback callback) {
        ambaCmdModel.getCurWorkMode(callback);
    }

    /**
     * 设置当前工作模式
     *
     * @param param
     * @param callback
     */
    public void setCurWorkMode(String param, AmbaRequestCallback callback) {
        // An empty mode fails the callback at once without showing the progress dialog; otherwise
        // the dialog is shown and is closed by the set-mode reply event.
        if (TextUtils.isEmpty(param)) {
            callback.failure();
            return;
        }

        ambaPreviewActivity.showProgressDialog();
        ambaCmdModel.setCurWorkMode(param, callback);
    }

    /**
     * 拍照
     *
     * @param callback
     */
    public void takePhoto(AmbaRequestCallback callback) {
        ambaCmdModel.takePhoto(callback);
    }

    /**
     * 停止拍照
     *
     * @param callback
     */
    public void stopPhoto(AmbaRequestCallback callback) {
        ambaCmdModel.stopPhoto(callback);
    }

    /**
     * 开始录像
     */
    public void record_start(AmbaRequestCallback callback) {
        ambaCmdModel.record_start(callback);
    }

    /**
     * 停止录像
     */
    public void record_stop(AmbaRequestCallback callback) {
        ambaCmdModel.record_stop(callback);
    }

    /**
     * 系统当前工作状态
     */
    public void getSystemWorkState(AmbaRequestCallback callback) {
        ambaCmdModel.getSystemWorkState(callback);
    }

    /**
     * 获取SD卡状态
     */
    public void getSdState(AmbaRequestCallback callback) {
        ambaCmdModel.getSDState(callback);
    }

    /**
     * 获取电池信息
     */
    public void getBatteryInfo(AmbaRequestCallback callback) {
        ambaCmdModel.getBatteryInfo(callback);
    }

    /**
     * 同步系统时间
     */
    public void syncSystemTime(AmbaRequestCallback callback) {
        // Formats the phone's current time as a 14-digit local-time string, for example
        // 20240102030405, using the default time zone.
        String strTime = "yyyyMMddHHmmss";
        SimpleDateFormat format = new SimpleDateFormat(strTime);
        String time = format.format(System.currentTimeMillis());
        if (TextUtils.isEmpty(time)) {
            callback.failure();
            return;
        }

        ambaCmdModel.syncSystemTime(time, callback);
    }


    @Deprecated
    public void rotateAnimation(View view) {
        // Spins the view a full turn about its own centre every 2000 ms, repeating without end at
        // constant speed.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(linearInterpolator);
        rotateAnimation.setDuration(2000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setFillAfter(true);
        view.startAnimation(rotateAnimation);
    }

    /**
     * Set by getResolutionSecondMenuItem and cleared by the next second-menu reply, which it
     * routes to the resolution text.
     */
    public boolean isResolutionRequest = false;
    /**
     * Public so the activity can set it; while true, second-menu replies open the fast-setting
     * popup.
     */
    public boolean isLayoutSetCaptureClick = false;

    public void getResolutionSecondMenuItem(AmbaRequestCallback callback) {
        // The flag is raised before sending so the reply, whenever it arrives, is routed as
        // resolution text.
        isResolutionRequest = true;
        ambaCmdModel.getSecondMenuItem(G.dv.Strmode, "Resolution", callback);
    }


    //获取当前模式的次级菜单
    public void getCurrentModeSecondMenuItem(AmbaRequestCallback callback) {
        // The parameter name comes from currentRequestParam, so modes mapped to "" send an empty
        // name unless the caller checks first.
        ambaCmdModel.getSecondMenuItem(G.dv.Strmode, currentRequestParam(), callback);
    }

    public void setCurrentModeSecondMenuItem(String value, AmbaRequestCallback callback) {
        // Sets the mode's fast-setting parameter; the result comes back as the set-parameter event
        // with args of result and value.
        ambaCmdModel.setCurParameter(G.dv.Strmode, currentRequestParam(), value, callback);
    }

    public void qsAddTime(AmbaRequestCallback callback) {
        // The reply arrives as the QS add-time event, whose eventData must be "5" for the
        // countdown to grow.
        ambaCmdModel.qsAddTime(callback);
    }
}
