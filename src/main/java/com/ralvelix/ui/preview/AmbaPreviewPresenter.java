/*
 * Bridges a camera preview screen and a camera command channel. User actions call thin wrappers
 * that forward to a shared command model, which is created with the default IP and port 7878 and
 * registers this presenter as its listener. Replies and pushed state come back through
 * onChannelEvent, which switches on an integer type to update shared static state (G.dv.Strmode,
 * the CameraParmeras mode arrays, DV.cameraInfors) and drive the activity's UI. Remote state
 * messages go through receiverRemoteUpdateUI, which sorts them by event code into video, photo and
 * SD-card handling. Fields carry state between calls: isResolutionRequest routes the next
 * second-menu reply, currentFastParam feeds exchangeCurrentQSValue, and qsMseeage parks a started
 * quick-stories message until the first parameter reply arrives.
 */
package com.ralvelix.ui.preview;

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

import com.ralvelix.model.AmbaCmdModel;
import com.ralvelix.socket.AmbaRequestCallback;
import com.ralvelix.socket.IChannelListener;
import com.ralvelix.socket.bean.CameraInfoBean;
import com.ralvelix.ui.playback.AmbaPlaybackActivity;
import com.ralvelix.ui.setting.mode_setting.AmbaWorkSettingActivity;
import com.callario.xtugo.R;
import com.google.gson.Gson;
import com.selnelor.dv.biz.DV;
import com.selnelor.dv.biz.G;
import com.selnelor.dv.live.SyncStateMessageStr;
import com.selnelor.dv.ui.config.CameraParmeras;
import com.selnelor.dv.ui.model.CameraInfors;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AmbaPreviewPresenter implements IChannelListener{
    private static final String TAG = "yunqi_debug_abpre";
    private AmbaPreviewActivity ambaPreviewActivity;
    private AmbaCmdModel ambaCmdModel;

    /**
     * 0x14 is 20, the same value receiverRemoteUpdateUI tests as a literal to set isRecording, so
     * a start state and a recording state are the same number.
     */
    public static final int WORK_MODE_START = 0x14;

    public static final int WORK_MODE_STOP = 0x15;
    public PopupWindow allWorkModePopupWindow;
    /**
     * Holds a quick-stories sync message that arrived while isFirstLoadingQS was true with a start
     * state; case 64 reads it to seed the countdown, then clears it to null on the UI thread.
     */
    public SyncStateMessageStr qsMseeage;
    /**
     * Set true on event 1027 and cleared on 1028, after a 2000 ms delay in burst mode or at once
     * otherwise.
     */
    public boolean isTakingPhoto = false;
    public boolean isRecording = false;
    /**
     * Last parameter text from a type 64 reply, or from a successful type 65 reply in
     * quick-stories mode; exchangeCurrentQSValue parses a duration out of it.
     */
    private String currentFastParam = "";
    /**
     * Stays true until the first quick-stories reconciliation: case 64 clears it after using
     * qsMseeage, and receiverRemoteUpdateUI clears it when a quick-stories message is not a start
     * state.
     */
    private boolean isFirstLoadingQS = true;
    /**
     * Decremented on each "5" reply of type 67; once it drops below 1 the add-time button is
     * hidden.
     */
    public int QS_CLICK_COUNT = 0;
    /**
     * Set by getResolutionSecondMenuItem so the next type 64 reply is taken as the resolution
     * rather than the mode parameter; case 64 resets it after one use.
     */
    public boolean isResolutionRequest = false;
    /**
     * Only while this is true does a type 64 reply open the fast-setting popup; the caption text
     * is updated either way.
     */
    public boolean isLayoutSetCaptureClick = false;


    public AmbaPreviewPresenter(AmbaPreviewActivity ambaPreviewActivity) {
        this.ambaPreviewActivity = ambaPreviewActivity;
        // Passes this presenter as the channel listener, so every reply and pushed event from the
        // model lands in onChannelEvent.
        this.ambaCmdModel = AmbaCmdModel.getInstance(G.DEFAULTE_IP, 7878, this);
    }

    public void disconnect() {
        this.ambaCmdModel.disConnect();
    }

    @Override
    public void onChannelEvent(int type, Object param, String... values) {
        // Cases that wrap their work in runOnUiThread hand it to the main thread; the other cases
        // call the activity directly on whatever thread delivers the event.
        switch (type) {
            case 9:
                ambaPreviewActivity.initIjkVideoView();
                break;
            case 23:
                // session started
                Log.d(TAG, "onChannelEvent: startSession: " + param);

                break;
            case 17:
                // get camera device info
                JSONObject object = (JSONObject) param;
                Log.d(TAG, "onChannelEvent: getDeviceInfo: " + object.toString());
                // Copies each field of the parsed bean into a new CameraInfors before publishing
                // it; a serial number that is not a plain integer makes parseInt throw before
                // DV.cameraInfors and the connect flags are set.
                CameraInfors infors = new CameraInfors();
                Gson gson = new Gson();
                CameraInfoBean bean = gson.fromJson(object.toString(), CameraInfoBean.class);
                infors.setName(bean.getName());
                infors.setType(bean.getType());
                infors.setSoftversion(bean.getSoftversion());
                infors.setModel(bean.getModel());
                infors.setHardversion(bean.getHardversion());
                infors.setNetworkstatus(bean.getNetworkstatus());
                infors.setRuntimes(bean.getRuntimes());
                infors.setSerialnum(Integer.parseInt(bean.getSerialnum()));
                infors.setStartdate(String.valueOf(bean.getStartdate()));
                infors.setTimeout(bean.getTimeout());
                DV.cameraInfors = infors;
                DV.IsConnectCamera = true;
                CameraParmeras.IsNewAPP = true;
                break;
            case 61:
                // sync camera system time
                Log.d(TAG, "onChannelEvent: sync system time");
                break;
            case 48:
                // get all work mode data
                String photoModeJson = values[0];
                String videoModeJson = values[1];
                try {
                    JSONArray photoJSONArray = new JSONArray(photoModeJson);
                    JSONArray videoJSONArray = new JSONArray(videoModeJson);
                    CameraParmeras.PhotoModel = new String[photoJSONArray.length()];
                    CameraParmeras.VideoModel = new String[videoJSONArray.length()];

                    for (int i = 0; i < photoJSONArray.length(); i++) {
                        Log.d(TAG, "onChannelEvent: photo mode: " + photoJSONArray.get(i).toString());
                        CameraParmeras.PhotoModel[i] = photoJSONArray.get(i).toString();
                    }

                    for (int i = 0; i < videoJSONArray.length(); i++) {
                        Log.d(TAG, "onChannelEvent: video mode: " + videoJSONArray.get(i).toString());
                        CameraParmeras.VideoModel[i] = videoJSONArray.get(i).toString();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 49:
                // get current work mode
                String work_mode = values[0];
                // 判断mode为已知的拍照或录像模式时，才进行UI变更
                if (isContainMode(work_mode)) {
                    G.dv.Strmode = work_mode;
                    ambaPreviewActivity.updateUIForModeChange();
                    // 判断当前模式是否在录制，根据模式图标区的按钮显示
                    Log.d(TAG, "onChannelEvent:" + String.format("get current work mode:%s, isRecording:%s", work_mode, isRecording));
                    ambaPreviewActivity.updateCommandIcon(work_mode, isRecording);
                }

                break;
            case 50:
                // set current work mode
                String setCurMode = values[0];
                // After a mode-set reply the mode is stored, the video view is rebuilt and icons
                // refreshed; updateFastSetting then re-requests resolution and mode parameter, and
                // the progress dialog shown by setCurWorkMode is dismissed.
                if (setCurMode != null) {
                    Log.d(TAG, "onChannelEvent: setCurWorkMode: " + setCurMode);
                    G.dv.Strmode = setCurMode;
                    ambaPreviewActivity.updateUIForModeChange();
                    ambaPreviewActivity.initIjkVideoView();
                    // 判断当前模式是否在录制，根据模式图标区的按钮显示
                    ambaPreviewActivity.updateCommandIcon(setCurMode, isRecording);
                    // updateUI by FastSetting parameters
                    updateFastSetting();
                    ambaPreviewActivity.dismissProgressDialog();
                }
                break;
            case 51:
                String fileName = values[0];
                // Only logs file names ending in "JPG"; other names pass silently.
                if (fileName != null && fileName.endsWith("JPG")) {
                    Log.d(TAG, "onChannelEvent: TAKE_PHOTO: " + fileName);
                }
                break;
            case 1027:
                // Take Photo
                isTakingPhoto = true;
                ambaPreviewActivity.hideMainIcon();
                break;
            case 52:
                Log.d(TAG, "onChannelEvent: STOP_PHOTO");
                ambaPreviewActivity.hideMainIcon();
                break;
            case 1028:
                // photo finished
                if (G.dv.Strmode.equals(CameraParmeras.NewBurst)) {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isTakingPhoto = false;
                            ambaPreviewActivity.showMainIcon();
                        }
                    }, 2000);
                } else {
                    isTakingPhoto = false;
                    ambaPreviewActivity.showMainIcon();
                }
                break;
            case 53:
                // start record
                Log.d(TAG, "onChannelEvent: START_RECORD");
                break;
            case 54:
                Log.d(TAG, "onChannelEvent: STOP_RECORD");
                break;
            case 56:
                // get battery info
                String capacity = values[0];
                String charge = values[1];
                String ac = values[2];
                // The battery state is stored on the activity before the UI is updated; unlike the
                // SD case below, the UI call is made on the delivering thread.
                ambaPreviewActivity.batteryState = new AmbaPreviewDate.BatteryState(capacity, charge, ac);
                ambaPreviewActivity.updateBatteryStateUI(capacity, charge, ac);
                Log.d("yunqi_debug", "get battery info: " + String.format("capacity:%s, charge:%s, ac:%s", capacity, charge, ac));
                break;
            case 57:
                // get SD card state
                String sdState = values[0];
                String sdCapacity = values[1];
                String sdRemain = values[2];
                ambaPreviewActivity.sdState = new AmbaPreviewDate.SDState(sdState, sdCapacity, sdRemain);
                ambaPreviewActivity.runOnUiThread(() -> ambaPreviewActivity.updateSdStateUI(sdState, sdCapacity, sdRemain));
                break;
            case 55:
                // remote work_mode change state
                SyncStateMessageStr syncStateMessageStr = (SyncStateMessageStr) param;
                ambaPreviewActivity.runOnUiThread(() -> receiverRemoteUpdateUI(syncStateMessageStr));
                break;
            case 67:
                // Quick Story time add command
                String qsParamsValue = (String) param;
                // An empty or null value returns from onChannelEvent at once, and any value other
                // than "5" is ignored.
                if (TextUtils.isEmpty(qsParamsValue)) {
                    return;
                }

                if (qsParamsValue.equals("5")) {
                    ambaPreviewActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Adds 5 to the activity's countdown; with QS_CLICK_COUNT at 1, one
                            // reply takes it to 0 and hides the add-time button.
                            ambaPreviewActivity.quickStoriesCountTime += 5;
                            ambaPreviewActivity.showQShortAddTimeTextAutoDismiss();
                            // Quick Story add time button visibility
                            QS_CLICK_COUNT--;
                            if (QS_CLICK_COUNT < 1) {
                                ambaPreviewActivity.setQSAddTimeButtonVisibility(false);
                            }
                            Log.d("yunqi_debug", "run: QS_CLICK_COUNT: " + QS_CLICK_COUNT);
                        }
                    });
                }
                break;
            case 64:
                // get current second menu item
                String[] items = (String[]) param;
                // param carries the option list for the popup and values[0] the option now
                // selected on the camera.
                String currentItem = values[0];
                // get resolution string, at startActivity is now parameter selected
                if (isResolutionRequest) {
                    ambaPreviewActivity.resolutionString = currentItem;
                    ambaPreviewActivity.setResolutionText(currentItem);
                    isResolutionRequest = false;
                } else {
                    if (this.isLayoutSetCaptureClick) {
                        ambaPreviewActivity.showFastSettingPopupWindow(items, currentItem);
                    }
                    ambaPreviewActivity.updateCaptureInfoText(currentItem);
                    this.currentFastParam = currentItem;

                    // The single & evaluates both sides. With currentFastParam "20s" and pasttime
                    // 10, exchangeCurrentQSValue gives 20 and the countdown starts at 20 - 10 / 2
                    // = 15; the countdown only runs if the parked message was a start state.
                    if (isFirstLoadingQS & G.dv.Strmode.equals(CameraParmeras.NewQuickStories)) {
                        Log.d(TAG, "onChannelEvent: isFirstLoadingQS: " + isFirstLoadingQS);
                        SyncStateMessageStr qsMessage = this.qsMseeage;
                        if (qsMessage != null) {
                            int currentQSValue = exchangeCurrentQSValue();
                            ambaPreviewActivity.quickStoriesCountTime = currentQSValue - qsMessage.pasttime / 2;
                            ambaPreviewActivity.runOnUiThread(() -> {
                                if (qsMessage.state == WORK_MODE_START) {
                                    ambaPreviewActivity.quickStoriesCountDown();
                                }
                                this.isFirstLoadingQS = false;
                                this.qsMseeage = null;
                            });
                        }
                    }
                }
                break;
            case 65:
                // set current second menu item
                String result = values[0];
                String value = values[1];

                // The result text is lower-cased first, so any casing of "success" updates the
                // caption; currentFastParam only follows the new value in quick-stories mode.
                if (result.toLowerCase().equals("success")) {
                    ambaPreviewActivity.updateCaptureInfoText(value);
                    // record new value for quickstories count down
                    if (G.dv.Strmode.equals(CameraParmeras.NewQuickStories)) {
                        this.currentFastParam = value;
                    }


                }
                break;
            case 129:
                // exit camera page with error type
                String errorType = values[0];
                ambaPreviewActivity.runOnUiThread(() -> {
                    // Passes this presenter along so the activity's exit path can act on it.
                    ambaPreviewActivity.exitCameraPage(errorType, AmbaPreviewPresenter.this);
                });
                break;
            case 135:
                // error state
                int errorCode = (int) param;
                String errorMsg = null;
                Log.d(TAG, "onChannelEvent: errorType: " + errorCode);
                switch (errorCode) {
                    case -17:
                        errorMsg = ambaPreviewActivity.getString(R.string.error_sd_full);
                        break;
                    case -18:
                        errorMsg = ambaPreviewActivity.getString(R.string.error_sd_error);
                        break;
                    case -33:
                        errorMsg = ambaPreviewActivity.getString(R.string.error_no_sd);
                        break;
                }
                if (errorMsg != null) {
                    String finalErrorMsg = errorMsg;
                    ambaPreviewActivity.runOnUiThread(() -> {
                        Toast.makeText(ambaPreviewActivity, finalErrorMsg, Toast.LENGTH_SHORT).show();
                    });
                }

                break;
            default:
                break;
        }
    }

    public void playTakePhotoSound() {
        // Each of the three sound methods plays one fixed system audio file through playSound.
        playSound("file:///system/media/audio/ui/camera_click.ogg");
    }

    public void playStartRecordSound() {
        playSound("file:///system/media/audio/ui/VideoRecord.ogg");
    }

    public void playStopRecordSound() {
        playSound("file:///system/media/audio/ui/VideoRecordEnd.ogg");
    }

    private void playSound(String path) {
        // Each call starts a new thread where prepare blocks; the player is released on
        // completion, or straight away if setDataSource or prepare throws IOException.
        new Thread() {
            @Override
            public void run() {
                final MediaPlayer player = new MediaPlayer();
                player.setOnCompletionListener((mp) -> {
                    mp.release();
                });

                try {
                    player.setDataSource(ambaPreviewActivity, Uri.parse(path));
                    player.prepare();
                    player.start();
                } catch (IOException e) {
                    e.printStackTrace();
                    player.release();
                }
            }
        }.start();
    }

    /**
     * Runs two requests in order. The resolution request sets isResolutionRequest, so its reply
     * fills the resolution text. Only on success, and only for modes whose currentRequestParam is
     * not empty, is the mode parameter requested; its reply reaches case 64 as a normal parameter
     * update.
     */
    public void updateFastSetting() {
        getResolutionSecondMenuItem(new AmbaRequestCallback() {
            @Override
            public void success() {
                // get current fast setting capture parameters
                if (!currentRequestParam().equals("")) {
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
     * Passes the current mode and the activity's saved preview data; request code 0 here and 1 in
     * dumpToPlaybackActivity let onActivityResult tell the two apart.
     */
    public void dumpToWorkSettingActivity() {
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

    // 模式选择弹窗PopupWindow初始化
    public void initAllWorkModePopupWindow() {
        // The popup is built with the current mode and shown centered at the bottom of the mode
        // layout with a 32 pixel y offset; its dismiss listener does nothing.
        allWorkModePopupWindow = new AmbaPreviewPopupWindowWorkMode(ambaPreviewActivity, G.dv.Strmode, ambaPreviewActivity);
        allWorkModePopupWindow.setOnDismissListener(() -> {
        });
        allWorkModePopupWindow.showAtLocation(ambaPreviewActivity.getLayoutSetMode(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 32);
    }

    /**
     * Uses a non-short-circuit |, so both lists are checked; true if the mode is in either one.
     */
    private boolean isContainMode(String work_mode) {
        boolean videoModelResult = isVideoMode(work_mode);
        boolean photoModelResult = isPhotoMode(work_mode);
        return photoModelResult | videoModelResult;
    }

    public boolean isVideoMode(String work_mode) {
        // A null array means the mode lists have not been filled yet, so no mode counts as a video
        // mode.
        if (CameraParmeras.VideoModel == null) {
            return false;
        }
        // Arrays.asList wraps the array without copying, and contains compares by equals, so only
        // an exact, case-sensitive match counts.
        List<String> list = Arrays.asList(CameraParmeras.VideoModel);
        if (list.contains(work_mode)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isPhotoMode(String work_mode) {
        if (CameraParmeras.PhotoModel == null) {
            return false;
        }
        List<String> list = Arrays.asList(CameraParmeras.PhotoModel);
        if (list.contains(work_mode)) {
            return true;
        } else {
            return false;
        }
    }

    // 遥控设备端切换模式
    public void receiverRemoteUpdateUI(SyncStateMessageStr syncStateMessageStr) {
        // Messages are null-checked here, so callers may pass null.
        if (syncStateMessageStr == null) {
            return;
        }

        // 通知apk当前的模式状态
        isRecording = syncStateMessageStr.state == 20;
        Log.d(TAG, "receiverRemoteUpdateUI: isRecording:" + isRecording);
        // Only a real mode change re-runs updateFastSetting and refreshes mode icons; a repeated
        // message in the same mode skips this.
        if (!syncStateMessageStr.mode.equals(G.dv.Strmode)) {
            G.dv.Strmode = syncStateMessageStr.mode;
            updateFastSetting();
            ambaPreviewActivity.updateUIForModeChange();
            ambaPreviewActivity.updateCommandIcon(G.dv.Strmode, isRecording);
        }

        // The screen orientation is locked while recording and returns to full sensor rotation
        // otherwise.
        if (isRecording) {
            ambaPreviewActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            Log.d(TAG, "receiverRemoteUpdateUI: locked");
        } else {
            ambaPreviewActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
            Log.d(TAG, "receiverRemoteUpdateUI: full_sensor");
        }

        // time-lapse video显示当前是录制的模式
        if (G.dv.Strmode.equals(CameraParmeras.NewTimeLapseVideo) & isRecording) {
            ambaPreviewActivity.timeLapseVideoUI(true);
        } else {
            ambaPreviewActivity.initIjkVideoView();
        }

        // The event code picks one branch: video events (event 0 included), photo events, SD
        // removal, or SD mounted; the else-if chain means only the first match runs, and other
        // codes do nothing here.
        ambaPreviewActivity.runOnUiThread(() -> {
            boolean isVideo = syncStateMessageStr.event == 268763137L | syncStateMessageStr.event == 268763138L | syncStateMessageStr.event == 0L;
            boolean isPhoto = syncStateMessageStr.event == 268632077L | syncStateMessageStr.event == 268632078L;
            boolean isSDCardRemoved = syncStateMessageStr.event == -268369663L | syncStateMessageStr.event == 4026597633L;

            // 视频状态
            if (isVideo) {
                if (isVideoMode(syncStateMessageStr.mode)) {
                    ambaPreviewActivity.uiForRecordState(isRecording);

                    // A start message during first load is parked for case 64, which still needs
                    // the duration text; any other quick-stories message ends the first-load
                    // phase.
                    if (syncStateMessageStr.mode.equals(CameraParmeras.NewQuickStories)) {
                        if (this.isFirstLoadingQS & syncStateMessageStr.state == WORK_MODE_START) {
                            this.qsMseeage = syncStateMessageStr;
                        } else {
                            this.isFirstLoadingQS = false;
                        }
                    }

                    // 当前录制的模式
                    if (isRecording) {
                        // 显示录制计时
                        ambaPreviewActivity.showRecordCDTime(syncStateMessageStr.pasttime / 2);
                        // Event 0 updates the recording UI without a sound, so a plain state sync
                        // stays silent.
                        if (syncStateMessageStr.event != 0) {
                            playStartRecordSound();
                        }

                        // QS 模式倒计时
                        if (syncStateMessageStr.mode.equals(CameraParmeras.NewQuickStories)) {
                            int currentQSValue = exchangeCurrentQSValue();
                            ambaPreviewActivity.quickStoriesCountTime = currentQSValue - syncStateMessageStr.pasttime / 2;
                            // If the duration text matched none of the known values,
                            // currentQSValue is 0 and no countdown starts, though
                            // quickStoriesCountTime still gets the negative difference.
                            if (currentQSValue != 0) {
                                ambaPreviewActivity.quickStoriesCountDown();
                            }
                        }
                        // time-lapse video isTiming state is true
                        else if (syncStateMessageStr.mode.equals(CameraParmeras.NewTimeLapseVideo)) {
                            ambaPreviewActivity.timeLapseVideoUI(true);
                        }
                    } else {
                        ambaPreviewActivity.dismissRecordCDTime();

                        // As with starting, only a real stop event (non-zero) plays the stop sound
                        // and shows the "saved" tip, which is hidden again after 1500 ms.
                        if (syncStateMessageStr.event != 0) {
                            playStopRecordSound();
                            ambaPreviewActivity.contentTips(ambaPreviewActivity.getString(R.string.saved));
                            new Handler(Looper.getMainLooper()).postDelayed(() -> ambaPreviewActivity.hideContentTips(), 1500);
                        }

                        // 非录制模式
                        if (syncStateMessageStr.mode.equals(CameraParmeras.NewQuickStories)) {
                            ambaPreviewActivity.cancelQSCountDown();
                            ambaPreviewActivity.quickStoriesCountTime = 0;
                        }
                        // time-lapse video stop isTiming state is false
                        else if (syncStateMessageStr.mode.equals(CameraParmeras.NewTimeLapseVideo)) {
                            ambaPreviewActivity.timeLapseVideoUI(false);
                        }
                    }

                }
            }
            // 拍照状态
            else if (isPhoto) {
                if (isPhotoMode(syncStateMessageStr.mode)) {
                    // update isTiming state
                    boolean isTimingState = true;
                    // Java groups a && b | c as a && (b | c), so isTimingState is true only for a
                    // start state in photo-lapse or timer-photo mode; the initial true is always
                    // overwritten.
                    if (syncStateMessageStr.state == WORK_MODE_START && syncStateMessageStr.mode.equals(CameraParmeras.NewPhotoLapse) | syncStateMessageStr.mode.equals(CameraParmeras.NewTimerPhoto)) {
                        isTimingState = true;
                    } else {
                        isTimingState = false;
                    }
                    Log.d("yunqi_debug", "receiverRemoteUpdateUI: state: " + syncStateMessageStr.state);
                    Log.d("yunqi_debug", "receiverRemoteUpdateUI: isTimingState: " + isTimingState);
                    ambaPreviewActivity.uiForPhotoTimingState(isTimingState);

                    // For the first photo event code, timed modes show a countdown from pasttime
                    // (not halved here) and other photo modes play the shutter sound at once.
                    if (syncStateMessageStr.event == 268632077L) {

                        if (syncStateMessageStr.mode.equals(CameraParmeras.NewPhotoLapse) | syncStateMessageStr.mode.equals(CameraParmeras.NewTimerPhoto)) {
                            // 此时显示倒计时
                            ambaPreviewActivity.showRecordCDTime(syncStateMessageStr.pasttime);
                        } else {
                            playTakePhotoSound();
                        }
                        // update UI
                        if (syncStateMessageStr.mode.equals(CameraParmeras.NewPhotoLapse)) {
                            ambaPreviewActivity.timeLapseVideoUI(true);
                            Log.d("yunqi_debug", "receiverRemoteUpdateUI: 隐藏");
                        }

                    } else if (syncStateMessageStr.event == 268632078L) {
                        ambaPreviewActivity.contentTips(ambaPreviewActivity.getString(R.string.saved));

                        if (syncStateMessageStr.mode.equals(CameraParmeras.NewPhotoLapse)) {
                            ambaPreviewActivity.dismissRecordCDTime();
                            ambaPreviewActivity.timeLapseVideoUI(false);
                            Log.d("yunqi_debug", "receiverRemoteUpdateUI: 恢复");
                        } else if (syncStateMessageStr.mode.equals(CameraParmeras.NewTimerPhoto)) {
                            ambaPreviewActivity.dismissRecordCDTime();
                            playTakePhotoSound();
                        }
                        new Handler(Looper.getMainLooper()).postDelayed(() -> ambaPreviewActivity.hideContentTips(), 1500);
                    }
                }
            }
            // 没有sd卡
            else if (isSDCardRemoved) {
                Toast.makeText(ambaPreviewActivity, ambaPreviewActivity.getString(R.string.event_sdcard_remove), Toast.LENGTH_SHORT).show();
                ambaPreviewActivity.hideSdStateUI();
            }
            // 更新sdcard状态
            else if (syncStateMessageStr.event == 939589634L) {
                Toast.makeText(ambaPreviewActivity, ambaPreviewActivity.getString(R.string.event_sdcard_mounted), Toast.LENGTH_SHORT).show();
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
     * Checks substrings in the order 30, 25, 20, 15 and the first match wins; "15s" gives 15, text
     * with none of them gives 0, and any mode other than quick stories always gives 0.
     */
    public int exchangeCurrentQSValue() {
        int recordQsValue = 0;
        if (G.dv.Strmode.equals(CameraParmeras.NewQuickStories)) {
            if (currentFastParam.contains("30")) {
                recordQsValue = 30;
            } else if (currentFastParam.contains("25")) {
                recordQsValue = 25;
            } else if (currentFastParam.contains("20")) {
                recordQsValue = 20;
            } else if (currentFastParam.contains("15")) {
                recordQsValue = 15;
            }
        }
        return recordQsValue;
    }

    /**
     * Splits seconds into hours, minutes and seconds: 3725 gives 01:02:05. Hours are not capped,
     * so 360000 gives 100:00:00.
     */
    public String time2String(int time) {
        int hour = time / 3600;
        int remain_hour = time % 3600;
        int minute = remain_hour / 60;
        int second = remain_hour % 60;
        return String.format("%02d:%02d:%02d", hour, minute, second);
    }

    /**
     * Photo lapse and time-lapse video share the name "Time Lapse"; any other mode returns an
     * empty string, which makes updateFastSetting skip the second request.
     */
    public String currentRequestParam() {
        // get currentSecondParams
        if (G.dv.Strmode.equals(CameraParmeras.NewPhotoLapse)) {
            return "Time Lapse";
        } else if (G.dv.Strmode.equals(CameraParmeras.NewTimerPhoto)) {
            return "Self-Timer";
        } else if (G.dv.Strmode.equals(CameraParmeras.NewBurst)) {
            return "Number";
        } else if (G.dv.Strmode.equals(CameraParmeras.NewTimeLapseVideo)) {
            return "Time Lapse";
        } else if (G.dv.Strmode.equals(CameraParmeras.NewQuickStories)) {
            return "Duration";
        } else {
            return "";
        }
    }

    public void startSession(AmbaRequestCallback callback) {
        // These wrappers forward to the command model unchanged; outcomes arrive through the
        // callback and through channel events in onChannelEvent.
        this.ambaCmdModel.startSession(callback);
    }

    public void stopSession(AmbaRequestCallback callback) {
        this.ambaCmdModel.stopSession(callback);
    }

    public void getDeviceInfo(AmbaRequestCallback callback) {
        this.ambaCmdModel.getDeviceInfo(callback);
    }

    public void getAllWorkMode(AmbaRequestCallback callback) {
        this.ambaCmdModel.getAllWorkMode(callback);
    }

    public void getCurWorkMode(AmbaRequestCallback callback) {
        this.ambaCmdModel.getCurWorkMode(callback);
    }

    public void setCurWorkMode(String curMode, AmbaRequestCallback callback) {
        // An empty mode fails the callback at once without showing the progress dialog; otherwise
        // the dialog stays up until case 50 dismisses it.
        if (TextUtils.isEmpty(curMode)) {
            callback.failure();
            return;
        }
        ambaPreviewActivity.showProgressDialog();
        this.ambaCmdModel.setCurWorkMode(curMode, callback);
    }

    public void takePhoto(AmbaRequestCallback callback) {
        this.ambaCmdModel.takePhoto(callback);
    }

    public void stopPhoto(AmbaRequestCallback callback) {
        this.ambaCmdModel.stopPhoto(callback);
    }

    public void record_start(AmbaRequestCallback callback) {
        this.ambaCmdModel.record_start(callback);
    }

    public void record_stop(AmbaRequestCallback callback) {
        this.ambaCmdModel.record_stop(callback);
    }

    public void getSystemWorkState(AmbaRequestCallback callback) {
        this.ambaCmdModel.getSystemWorkState(callback);
    }

    public void getSdState(AmbaRequestCallback callback) {
        this.ambaCmdModel.getSDState(callback);
    }

    public void getBatteryInfo(AmbaRequestCallback callback) {
        this.ambaCmdModel.getBatteryInfo(callback);
    }

    public void syncSystemTime(AmbaRequestCallback callback) {
        // Formats the phone's current time in its default time zone as a 14-digit year-to-second
        // string, sent as-is to the camera.
        String date = new SimpleDateFormat("yyyyMMddHHmmss").format(System.currentTimeMillis());
        if (TextUtils.isEmpty(date)) {
            callback.failure();
            return;
        }
        this.ambaCmdModel.syncSystemTime(date, callback);
    }

    @Deprecated
    public void rotateAnimation(View view) {
        // Pivots at 0.5 of the view's own width and height, so the view spins about its center.
        RotateAnimation animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        //匀速旋转
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        //旋转时长, ms为单位, 设置旋转时间, 每2秒转一圈
        animation.setDuration(2000);
        //设置旋转的次数, 0为在默认就转一次, -1就一直转下去
        animation.setRepeatCount(-1);
        // 动画结束后停留在最后的位置
        animation.setFillAfter(true);

        view.startAnimation(animation);
    }

    public void getResolutionSecondMenuItem(AmbaRequestCallback callback) {
        // The flag must be set before sending, because case 64 checks it to route the reply to the
        // resolution text.
        this.isResolutionRequest = true;
        this.ambaCmdModel.getSecondMenuItem(G.dv.Strmode, "Resolution", callback);
    }

    public void getCurrentModeSecondMenuItem(AmbaRequestCallback callback) {
        // Uses currentRequestParam for the parameter name, so in modes without one an empty name
        // is sent.
        this.ambaCmdModel.getSecondMenuItem(G.dv.Strmode, currentRequestParam(), callback);
    }

    public void setCurrentModeSecondMenuItem(String content, AmbaRequestCallback callback) {
        // The parameter name again comes from the current mode, so the same mode-to-name table
        // governs both reading and setting the value.
        this.ambaCmdModel.setCurParameter(G.dv.Strmode, currentRequestParam(), content, callback);
    }

    public void qsAddTime(AmbaRequestCallback callback) {
        // Only forwards the request; the add-time reply is handled in case 67.
        this.ambaCmdModel.qsAddTime(callback);
    }

}
