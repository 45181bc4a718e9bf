/*
 * Sits between the camera preview activity, the view interface ISSPreviewNew and the model
 * obtained from PreviewModelManage. UI actions call into the model, and replies come back through
 * PreviewModelCallback, which updates the shared fields (curWorkMode, allWorkMode, workState,
 * battery and SD card info) and then pushes results to the view. Replies chain into each other: a
 * mode list reply asks for the work state, that reply asks for the resolution and current mode,
 * and the mode reply asks for the fast-setting value. The presenter also owns broadcast receivers
 * for camera reports and Wi-Fi signal, a binding to SSMessageService, two 3-second polling loops
 * on the main looper, and a one-second record timer. setView must be called before the receivers,
 * the timer or any model reply, because most of those paths use preview without a null check.
 */
package com.callario.actioncam.ralrovo.OldUi.preview.presenter;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.callario.actioncam.selnelor.dv.biz.DV;
import com.callario.actioncam.selnelor.dv.localimage.utils.ToastUtils;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.actioncam.ralrovo.Interface.ISSPreviewModelCallback;
import com.callario.actioncam.ralrovo.Interface.ISSPreviewNew;
import com.callario.actioncam.ralrovo.OldUi.preview.model.PreviewModelManage;
import com.callario.actioncam.ralrovo.OldUi.preview.ui.activity.ActionCameraPreviewActivity;
import com.callario.actioncam.ralrovo.SSMessageService;
import com.callario.actioncam.ralrovo.base.CameraBaseActivity;
import com.callario.actioncam.ralrovo.bean.SSBatteryInfo;
import com.callario.actioncam.ralrovo.bean.SSTFCardInfo;
import com.callario.actioncam.ralrovo.bean.SSecondItemBean;
import com.callario.actioncam.ralrovo.bean.SSystemWorkState;
import com.callario.actioncam.ralrovo.data.SSFileUtils;
import com.callario.actioncam.ralrovo.data.SSResponseParse;
import com.callario.actioncam.ralrovo.util.HttpRequestUtils;
import com.callario.actioncam.ralrovo.util.OrientationDetector;
import com.callario.actioncam.ralrovo.util.SSExchangeWorkMode;
import com.callario.actioncam.ralrovo.widget.SSFastSettingPopupWindow;
import com.callario.actioncam.ralrovo.widget.SSModeSelectPopupWindow;
import com.callario.xtugo.R;
import com.king.zxing.util.LogUtils;
import com.luck.picture.lib.thread.PictureThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * One instance per preview activity; every callback and receiver below reads and writes the fields
 * of this instance.
 */
public class ActionCameraPreviewPresenter {
    private final CameraBaseActivity activity;
    /**
     * The same object as activity, kept as a plain Context for popups and toasts.
     */
    private Context mContext;
    /**
     * Main-looper handler, used only to post the version-failure toast from a model callback.
     */
    private Handler mHandler;
    private ISSPreviewNew preview;
    private PreviewModelManage previewModelManage;
    public static final String TAG = "ActionCameraPreviewPresenter";

    public int modeImageRes;         // 运动模式图标的资源id
    public String curWorkMode;          //  当前的 运动模式 字符串
    public HashMap<String, ArrayList<String>> allWorkMode;  // 所有模式列表
    private String curworkModeItemData;  //  当前快速设置项数值
    public String resolutionString;     // 当前的分辨率
    public String fastSettingValue;     // 当前的快速设置项 的 分辨率数值
    public int ivCommandRes;            // 操作按钮 的结果  （用于运动模式下、分辨率下 根据workState设置显示对应按钮）
    public SSystemWorkState workState;
    public SSModeSelectPopupWindow ssModeSelectPopupWindow;             // 运动模式 弹框
    public SSFastSettingPopupWindow ssFastSettingPopupWindow;           // 快速设置弹框
    public SSTFCardInfo tfCardInfo;                                     // sd 卡信息对象
    public SSBatteryInfo batteryInfo;                                   // 电池 信息对象
    /**
     * Set when a battery poll fails and the battery UI is hidden, so the next good reading
     * repaints even if it matches the last one.
     */
    private boolean batteryUIHidden;


    private ServiceConnection ssMessageConnection;
    private MessageReceiver messageReceiver;
    private WifiManager wifiManager;
    private WifiSignalReceiver wifiSignalReceiver;
    private RecordCountDownTimer recordCountDownTimer;
    /**
     * Message codes for the two self-rescheduling polling loops; each start/stop method removes
     * only its own code.
     */
    private static final int WHAT_SD_POLLING = 211058;
    private static final int WHAT_BATTERY_POLLING = 211059;

    private Handler sdCardPolling;                  //  SD卡状态 的 轮询 handler
    private Handler batteryPolling;                 //  电池状态 的 轮询 handler

    public int quickStoriesRecordTime = 0;      // 当前的单次快拍时间
    public int quickStoriesAddTime = 0;         // 累积的时间
    public boolean isRunningCommand = false;     // 实时 http 的 请求忙碌标志（与 getsystemState 的 轮询 冲突） 前端加 按钮忙碌锁，后端加 操作忙碌锁
    /**
     * Busy flag for a pending fast-setting change; set on a popup tap and cleared by
     * setCurModeParamSuccess or by a setCurModeParam error.
     */
    private boolean isSetFastSettingPopup = false;
    /**
     * Model name and software version from the caller; mSoftVersion is rewritten to a short form
     * in getAllWorkModeSuccess and then compared against a fixed value.
     */
    private String mModelName;
    private String mSoftVersion;

    /**
     * The model manager is built with this presenter's callback, so every model reply lands in
     * PreviewModelCallback.
     */
    public ActionCameraPreviewPresenter(ActionCameraPreviewActivity activity, String modelName, String softVersion) {
        this.activity = activity;
        mContext = activity;
        mModelName = modelName;
        mSoftVersion = softVersion;
        previewModelManage = new PreviewModelManage(new PreviewModelCallback());

        mHandler = new Handler(Looper.getMainLooper());
    }


    /**
     * Must be called before the register, timer and polling methods and before any model reply,
     * since they dereference preview.
     */
    public void setView(ISSPreviewNew preview){
        this.preview = preview;
    }



    public void registerMessageReceiver() {
        // A non-null receiver means registration and the service binding already happened, so
        // repeated calls are ignored.
        if (messageReceiver != null)
            return;
        messageReceiver = new MessageReceiver();
        // From API 33 (TIRAMISU) a runtime receiver needs an export flag; this one is not
        // exported, so only broadcasts from this app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(messageReceiver, new IntentFilter("com_callario_xtugo_ralrovo_receive_action"),Context.RECEIVER_NOT_EXPORTED);
        }else {
            activity.registerReceiver(messageReceiver, new IntentFilter("com_callario_xtugo_ralrovo_receive_action"));
        }
        ssMessageConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Log.d(TAG, "onServiceConnected: SSPreviewActivity");
            }
            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.d(TAG, "onServiceDisconnected: SSPreviewActivity");
            }
        };
        // BIND_AUTO_CREATE starts the service if it is not already running; the connection object
        // only logs.
        activity.bindService(new Intent(activity, SSMessageService.class), ssMessageConnection, Context.BIND_AUTO_CREATE);
    }

    public void unRegisterMessageReceiver() {
        // Unregistering and unbinding are both keyed on messageReceiver, matching the single guard
        // used in registerMessageReceiver.
        if (messageReceiver != null) {
            activity.unregisterReceiver(messageReceiver);
            activity.unbindService(ssMessageConnection);
            messageReceiver = null;
        }
    }

    /**
    *   注册wifi信号广播接收器并更新wifi信号显示
     */
    public void registerAndUpdateWifi() {
        // A non-null receiver means it is already registered, so a second call neither
        // re-registers nor repaints.
        if (wifiSignalReceiver != null)
            return;
        IntentFilter intentFilter = new IntentFilter(WifiManager.RSSI_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        wifiSignalReceiver = new WifiSignalReceiver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Exported on API 33 and above because these actions are sent by the system, not by
            // this app.
            activity.registerReceiver(wifiSignalReceiver, intentFilter,Context.RECEIVER_EXPORTED);
        }else {
            activity.registerReceiver(wifiSignalReceiver, intentFilter);
        }
        wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Paints the signal once right away instead of waiting for the first RSSI broadcast.
        preview.updateWiFiRssiUI(wifiManager);
    }

    /**
     * 取消注册wifi信号广播接收器
     */
    public void unRegisterWifi() {
        if (wifiSignalReceiver != null) {
            activity.unregisterReceiver(wifiSignalReceiver);
            wifiSignalReceiver = null;
        }
    }

    public void startRecordCountDown(int currentTime) {
        // Any running timer is cancelled first, so only one timer ever ticks, and the count UI is
        // shown on the UI thread.
        finishRecordCountDown();
        PictureThreadUtils.runOnUiThread(() -> preview.showRecordCountUI());
        recordCountDownTimer = new RecordCountDownTimer(currentTime);
        recordCountDownTimer.start();
    }


    /**
     * Returns false when a running timer was cancelled and true when there was none, so callers
     * can tell whether a count was in progress.
     */
    public boolean finishRecordCountDown() {
        if (recordCountDownTimer != null) {
            recordCountDownTimer.cancel();
            recordCountDownTimer = null;
            preview.dismissRecordCountUI();
            return false;
        }
        return true;
    }

    // 显示模式选择弹框
    public void showModeSelectPopupWindow(View view) {
        Log.d("SSPreviewNewActivity", "onClick: ");
        // The popup needs both the current mode and the full mode list from the camera; until both
        // replies have arrived, a tap does nothing.
        if (curWorkMode == null | allWorkMode == null) {
            Log.d(TAG, "showModeSelectPopupWindow: " + allWorkMode +"\n"+ curWorkMode);
            return;
        }
        // A second tap while the popup is open does not stack another window.
        if (ssModeSelectPopupWindow != null && ssModeSelectPopupWindow.isShowing()) {
            Log.d(TAG, "showModeSelectPopupWindow: " + ssModeSelectPopupWindow);
            return;
        }

        ssModeSelectPopupWindow = new SSModeSelectPopupWindow(mContext, curWorkMode, allWorkMode, new SSModeSelectPopupWindow.SSModeSelectLis() {
            @Override
            public void onSelect(String mode) {
                // 设置工作模式的 事件
                previewModelManage.getModel().setCurMode(mode,new HttpRequestUtils.StringCallBack(){

                    @Override
                    public void onSuccess(String result) {
                        if (result.trim().trim().equals("Success")) {
                            ssModeSelectPopupWindow.dismiss();
                            curWorkMode = mode;
                            preview.updateModeMenuIcon(SSExchangeWorkMode.workModeToResId(mode));
                            preview.dismissProgress();
                            // Asks for the work state again so that the command button and timer
                            // match the new mode.
                            previewModelManage.getModel().getSysWorkstate();//模式选择完毕 更新状态信息
                        } else {
                            preview.dismissProgress();
                        }
                    }

                    @Override
                    public void onBefore() {
                        super.onBefore();
                        preview.showProgress();
                    }

                    @Override
                    public void onError(Exception e) {
                        preview.dismissProgress();
                    }
                });

            }
        });
        preview.showMainUI();
        // Shown through runOnUiThread with the tapped view as the anchor, centred on screen.
        activity.runOnUiThread(() -> ssModeSelectPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0));
    }

    // 显示rightBar弹框蒙版设置浏览页
    public void showFastSettingPopupWindow(Context context, View view) {
        if (curWorkMode == null) return;
        // Uses the item name the camera reported with the current mode, falling back to the
        // default fast-setting parameter for that mode; with neither, there is no popup.
        String dataName = curworkModeItemData == null ? SSExchangeWorkMode.getFastSettingCurParamName(curWorkMode) : curworkModeItemData;
        if (dataName == null) return;
        if (ssFastSettingPopupWindow != null && ssFastSettingPopupWindow.isShowing()) {
            return;
        }
        // The popup is built later in getSecondMenuItemSuccess, which receives this same view as
        // its anchor.
        previewModelManage.getModel().getSecondMenuItem(curWorkMode, dataName, view);
    }

    /**
     * 获取当前的工作模式的指定参数
     * @param curWorkMode 当前的工作模式名称
     */
    public void requestCurWorkModeParams(String curWorkMode) {
        // The resolution reply goes to getCurModeParamSuccess; the mode reply then requests the
        // fast-setting value.
        previewModelManage.getModel().getCurModeParam(curWorkMode, "Resolution");
        getCurWorkMode();
    }

    /**
     * 轮询请求 常用参数
     */
    public void requestPreviewParams() {
        // A failure while starting the requests shows a toast asking the user to reconnect to the
        // camera in the system Wi-Fi settings.
        try {
            previewModelManage.getModel().requestPreviewParams();
        }catch (Exception e){
            ToastUtils.showLong(mContext, "请在系统wifi重新连接相机");
        }
    }

    /**
     * 获取工作状态的事件
     */
    public void getSysWorkstate() {
        previewModelManage.getModel().getSysWorkstate();
    }

    /**
     * 获取当前的模式名称
     */
    public void getCurWorkMode() {
        previewModelManage.getModel().getCurWorkMode();
    }


    // sd状态的 轮询处理
    public void updateTFCard() {
        previewModelManage.getModel().getTFCard();
    }


    private void updateBattery() {
        previewModelManage.getModel().getBattery();
    }


    public void exitQuickRec() {
        previewModelManage.getModel().exitQuickRec();
    }

    public void quickStoriesAddTime() {
        previewModelManage.getModel().quickStoriesAddTime();
    }

    /**
     * 执行当前运动模式的操作命令
     */
    public void commandOperation() {
        // Without a work state the model has no basis for choosing start or stop, so nothing is
        // sent.
        if (workState == null) return;
        // 操作开始 后，停止requestCurWorkModeParams 的轮询，保证请求的顺序执行。
        isRunningCommand = true;
        // isRunningCommand is cleared again by getSysWorkstateSuccess or by any httpRequestError.
        previewModelManage.getModel().commandOperation(allWorkMode, curWorkMode, workState);
    }


    /**
     * Formats seconds as HH:MM:SS; for example 3725 gives 1 hour, leaving 125, then 2 minutes and
     * 5 seconds, so "01:02:05".
     */
    public String time2String(int time) {
        int hours = time / 3600;
        time %= 3600;
        int minutes = time / 60;
        int seconds = time % 60;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds);
    }


    /**
     * Locks the orientation while a capture start event is reported and frees it to the full
     * sensor on the matching end events; any other event leaves the orientation unchanged.
     */
    public void screenRotateOperate() {
        if (workState == null) return;
        if (workState.getEvent() == SSystemWorkState.SS_EVENT_VIDEO_START
                || workState.getEvent() == SSystemWorkState.SS_EVENT_PHOTO_START
                || workState.getEvent() == SSystemWorkState.SS_EVENT_START
                || workState.getEvent() == SSystemWorkState.SS_EVENT_AMBA_VIDEO_START
                || workState.getEvent() == SSystemWorkState.SS_EVENT_AMBA_PHOTO_START
        ) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        } else if (workState.getEvent() == SSystemWorkState.SS_EVENT_VIDEO_END
                || workState.getEvent() == SSystemWorkState.SS_EVENT_PHOTO_END
                || workState.getEvent() == SSystemWorkState.SS_EVENT_END
                || workState.getEvent() == SSystemWorkState.SS_EVENT_AMBA_VIDEO_END
                || workState.getEvent() == SSystemWorkState.SS_EVENT_AMBA_PHOTO_END) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }
    }

    /**
     * Disabled only once a work state is known; enabling has no such guard.
     */
    public void screenRotateDisable(OrientationDetector orientationDetector) {
        if (workState == null) return;
        orientationDetector.disable();
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public void screenRotateEnable(OrientationDetector orientationDetector) {
        orientationDetector.enable();
    }

    public void startSDCardPolling() {
        // The handler is created once; each message polls the card only while the activity is
        // visible, but the loop always reschedules itself every 3000 ms until stopped.
        if (sdCardPolling == null)
            sdCardPolling = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    super.handleMessage(msg);
                    if (ActionCameraPreviewActivity.curActivityIsVis)
                        updateTFCard();
                    sdCardPolling.sendEmptyMessageDelayed(WHAT_SD_POLLING, 3000);
                }
            };
        // Clearing pending messages before sending makes a repeated start reset the loop rather
        // than run two chains.
        sdCardPolling.removeMessages(WHAT_SD_POLLING);
        sdCardPolling.sendEmptyMessageDelayed(WHAT_SD_POLLING, 3000);
    }

    public void stopSDCardPolling() {
        if (sdCardPolling == null) return;
        sdCardPolling.removeMessages(WHAT_SD_POLLING);
    }

    public void startBatteryPolling() {
        // Same pattern as the SD card loop: lazy handler, poll only while visible, reschedule
        // every 3000 ms.
        if (batteryPolling == null)
            batteryPolling = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    super.handleMessage(msg);
                    if (ActionCameraPreviewActivity.curActivityIsVis)
                        updateBattery();
                    batteryPolling.sendEmptyMessageDelayed(WHAT_BATTERY_POLLING, 3000);
                }
            };
        // Clearing first keeps a single pending battery message however often start is called.
        batteryPolling.removeMessages(WHAT_BATTERY_POLLING);
        batteryPolling.sendEmptyMessageDelayed(WHAT_BATTERY_POLLING, 3000);
    }

    public void stopBatteryPolling() {
        if (batteryPolling == null) return;
        batteryPolling.removeMessages(WHAT_BATTERY_POLLING);
    }

    /**
     * 加载相机信息
     * @param requestMethod 请求方法
     */
    public void loadCameraInfo(String requestMethod) {
        // The reply goes to loadCameraInfoSuccess, which forwards the same method name to the
        // view.
        previewModelManage.getModel().loadCameraInfo(requestMethod);
    }


    /**
     * 获取数据时的 回调接口
     */
    class PreviewModelCallback implements ISSPreviewModelCallback{
        @Override
        public void getSecondMenuItemSuccess(SSecondItemBean secondItemBean, View view) {
            if (secondItemBean != null) {
                ssFastSettingPopupWindow = new SSFastSettingPopupWindow(activity, curWorkMode, curworkModeItemData == null ? SSExchangeWorkMode.getFastSettingCurParamName(curWorkMode) : curworkModeItemData, secondItemBean, new SSFastSettingPopupWindow.SSFastSettingClickback() {
                    @Override
                    public void onClick(String workMode, String itemName, String itemParams) {
                        // This blocks repeated taps until setCurModeParamSuccess gets a reply or
                        // a setCurModeParam request error clears it.
                        if (isSetFastSettingPopup) return;
                        isSetFastSettingPopup = true;
                        ssFastSettingPopupWindow.dismiss();
                        previewModelManage.getModel().setCurModeParam(workMode, itemName, itemParams);
                    }
                });
                // In portrait the popup drops below the anchor; otherwise it is placed from the
                // bottom-start corner, shifted right by the anchor width plus 32 px and up by 32
                // px.
                int nworientation = activity.getResources().getConfiguration().orientation;
                if (nworientation == Configuration.ORIENTATION_PORTRAIT) {
                    ssFastSettingPopupWindow.showAsDropDown(view);
                } else {
                    ssFastSettingPopupWindow.showAtLocation(view, Gravity.START | Gravity.BOTTOM, view.getWidth() + 32, 32);
                }
            }
        }

        @Override
        public void getCurModeParamSuccess(String result, String itemName) {
            Log.d(TAG, "getCurModeParamSucc: ");
            if (preview == null) return;
            if (itemName.equals("Resolution")) {
                if (result != null) {
                    preview.showResolution(result);
                } else {
                    preview.dismissResolution();
                }
            } else {
                if (result != null) {
                    preview.showFastSetting(curWorkMode, SSFileUtils.getInstance().changeStr(result));
                    // For Quick Stories the value is parsed as seconds after stripping "Sec", so
                    // "15Sec" gives 15; an unparsable value sets 0 and skips the timer.
                    if (curWorkMode.equals("Quick Stories")) {
                        try {
                            quickStoriesRecordTime = Integer.parseInt(result.replace("Sec", ""));
                            if (workState != null && workState.getState() == SSystemWorkState.SS_STATE_WORKING){
                                // 旧的sigmastar设备没有退出快拍的按钮
                                if (!DV.cameraInfors.getType().equals("SSC8838") && !DV.cameraInfors.getType().equals("SSC8826") && !DV.cameraInfors.getType().equals("SSC8838C")){
                                    preview.showQuickStoriesOperateUI();
                                }
                                // While recording is in progress, the timer resumes from the
                                // elapsed time the camera reported.
                                startRecordCountDown(workState.getPastTime());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            quickStoriesRecordTime = 0;
                        }

                    }
                } else {
                    preview.dismissFastSetting();
                }

            }
        }

        @Override
        public void setCurModeParamSuccess(String result, String value) {
            if (preview == null) return;
            Log.d("123->", "setCurModeParamSuccess  result=" + result + "  value=" + value);
            if (result.toLowerCase(Locale.ROOT).equals("Success".toLowerCase(Locale.ROOT))) {
                activity.runOnUiThread(() -> {
                    if (ssFastSettingPopupWindow == null) return;
                    ssFastSettingPopupWindow.dismiss();
                    preview.showFastSetting(curWorkMode, SSFileUtils.getInstance().changeStr(value));
                    if (curWorkMode.equals("Quick Stories")) {
                        try {
                            quickStoriesRecordTime = Integer.parseInt(value.replace("Sec", ""));
                        } catch (Exception e) {
                            e.printStackTrace();
                            quickStoriesRecordTime = 0;
                        }

                    }
                    LogUtils.d(" =========setCurModeParamSuccess");
                    // Values without "sec" (case-insensitive) restart the video view; second-based
                    // values such as Quick Stories durations do not.
                    if (!value.toLowerCase().contains("sec"))
                        preview.initIjkVideoView(0);
                    isSetFastSettingPopup = false;
                });
            } else {
                // A failed reply clears the busy flag so that the next popup tap is accepted.
                isSetFastSettingPopup = false;
            }
        }

        @Override
        public void getAllWorkModeSuccess(HashMap<String,ArrayList<String>> allWorkMode) {
            String[] array = mSoftVersion.split("\\.");
            try {
                if (TextUtils.equals("V2.1.1.5-A",mSoftVersion)){
                    mSoftVersion = "V2.1.1.5-A";
                } else {
                    mSoftVersion = array[array.length-1].substring(0,8);
                }
            } catch (Exception e){
                Log.e(TAG, e.getMessage());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext,R.string.getver_failure, Toast.LENGTH_SHORT).show();
                    }
                });
                return;
            }
            if (mModelName != null && mSoftVersion != null) {
                ActionCameraPreviewPresenter.this.allWorkMode = allWorkMode;
                Log.d("123->", "==========mModelName=" + mModelName +"mSoftVersion="+mSoftVersion +" allWorkMode="+allWorkMode);
                // For this model and version, the last entry of the "photo" list is removed before
                // the list is used.
                if (mModelName.equals("H22IMX377") && mSoftVersion.equals("20220702") ){
                    ArrayList<String> stringArrayList = ActionCameraPreviewPresenter.this.allWorkMode.get("photo");
                    stringArrayList.remove(stringArrayList.size() - 1);
                }
            } else {
                ActionCameraPreviewPresenter.this.allWorkMode = allWorkMode;
            }

            // Continues the startup chain: the work state reply triggers the resolution and mode
            // requests.
            getSysWorkstate();
        }


        @Override
        public void getCurWorkModeSuccess(String result, String itemData) {
            if (preview == null) return;
            String mode = result;
            if (mModelName != null && mSoftVersion != null) {
                // For this model and version, the reported mode name is translated through the
                // table, so "Raw Photo" is treated as "Normal Video"; a name missing from the
                // table leaves the mode null.
                if (mModelName.equals("H22IMX377") && mSoftVersion.equals("20220702")) {
                    HashMap<String, String> map = new HashMap<String, String>() {{
                        put("Raw Photo", "Normal Video");
                        put("Normal Video", "Timelapse Video");
                        put("Timelapse Video", "Slow Motion");
                        put("Slow Motion", "Quick Stories");
                        put("Quick Stories", "Under Water");
                        put("Under Water", "Car Looping");
                        put("Car Looping", "Video and Photo");
                        put("Video and Photo","Video and Photo");
                        put("Normal Photo", "Normal Photo");
                        put("Timelapse Photo", "Timelapse Photo");
                        put("Burst Photo", "Burst Photo");
                        put("Long Exposure", "Long Exposure");
                        put("Timing Photo", "Timing Photo");
                    }};
                    mode = map.get(result);
                }
            }
            curWorkMode = mode;
            curworkModeItemData = itemData;

            Log.d(TAG, "getCurWorkMode: " + ActionCameraPreviewPresenter.this.curWorkMode);
            // The fast-setting value is requested when the camera named an item or the mode has a
            // default one; otherwise the fast-setting display is hidden.
            if (curworkModeItemData != null || SSExchangeWorkMode.isWorkModeNeedFastSetting(curWorkMode)) {
                previewModelManage.getModel().getCurModeParam(curWorkMode, curworkModeItemData == null ? SSExchangeWorkMode.getFastSettingCurParamName(curWorkMode) : curworkModeItemData);
            } else {
                preview.dismissFastSetting();
            }

            if (preview != null && curWorkMode != null){
                // Icons come from a separate set when the app type is APP_YUTU.
                if(CameraParameters.CURRENT_APP_TYPE == CameraParameters.APP_YUTU){
                    preview.updateModeMenuIcon(SSExchangeWorkMode.workModeToMiniYUTUproResId(curWorkMode));
                }else {
                    preview.updateModeMenuIcon(SSExchangeWorkMode.workModeToResId(curWorkMode));
                }
            }
        }

        @Override
        public void getTFCardSuccess(SSTFCardInfo result) {
            if (preview == null) return;
            tfCardInfo = result;
            // A null result leaves the SD card display as it was and only dismisses any progress
            // indicator.
            if (tfCardInfo != null) {
                preview.showSdCardState(tfCardInfo);
            } else {
                preview.dismissProgress();
            }
        }



        @Override
        public void getBatterySuccess(SSBatteryInfo result) {
            if (preview == null) return;
            if (result != null) {
                if (batteryInfo != null) {
                    // A new reading is dropped, and not stored, while the level and the AC and
                    // charging flags match the last one and no failed poll has hidden the UI.
                    if (!batteryUIHidden && result.bAC == batteryInfo.bAC && batteryInfo.bCharging == result.bCharging
                            && result.capacity == batteryInfo.capacity) {
                        //  状态不变时，不重复刷新
                        return;
                    }
                }
                // The reading is stored before display so that the next poll compares against it.
                batteryInfo = result;
                Log.d(TAG, "getBatteryInfo: " + batteryInfo.toString());
                preview.showBatteryState(batteryInfo);
                // Cleared after a repaint so that unchanged readings are skipped again.
                batteryUIHidden = false;
            }
        }

        @Override
        public void setSystemTimeSuccess() {
            if (preview == null) return;
            activity.showToast(R.string.ss_set_system_time);
        }

        @Override
        public void getSysWorkstateSuccess(SSystemWorkState result) {
            if (preview == null) return;
            if (result != null) {
                Log.d(TAG, "getCurAllInfo: " + result.toString());
                // The camera's state replaces the mode and work state held here, and the command
                // button is redrawn from it.
                curWorkMode = result.getWorkMode();
                workState = result;
                preview.updateOperateCommandUI(result);
                // This event code ends the record timer on the UI thread.
                if (result.getEvent() == 4026597633L) {
                    PictureThreadUtils.runOnUiThread(() -> finishRecordCountDown());
                }
                if (result.getState() == SSystemWorkState.SS_STATE_WORKING && curWorkMode.equals("Quick Video")) {
                    preview.showExitQuickVideoOperateUI();
                }
                // In video modes, or Timing Photo, a running capture other than Quick Stories
                // restarts the timer; the reported elapsed time is halved (40 becomes 20) except
                // for Timing Photo on H75N, which uses it as is.
                if (SSExchangeWorkMode.isVideoMode(allWorkMode, curWorkMode)| curWorkMode.equals("Timing Photo")) {
                    if (result.getState() == SSystemWorkState.SS_STATE_WORKING && !result.getWorkMode().equals("Quick Stories")) {
                        Log.d("123->", "cameraInfors.getType()=" + DV.cameraInfors.getType());
                        if (DV.cameraInfors.getType().equals("H75N")){
                            if (curWorkMode.equals("Timing Photo"))
                                startRecordCountDown(result.getPastTime());
                            else
                                startRecordCountDown(result.getPastTime()/2);
                            Log.d(TAG, "amba getSysPastTime / 2"+result.getPastTime()/2);
                        }else {
                            startRecordCountDown(result.getPastTime()/2);
                            Log.d(TAG, "getSysPastTime / 2"+result.getPastTime()/2);
                        }
                    }
                }
                // Refreshes the resolution and mode each time a state arrives, which keeps the
                // fast-setting value in step with the camera.
                requestCurWorkModeParams(curWorkMode);

                // An event of zero or less restarts the video view with argument 0; a photo end
                // event uses 1000.
                if (result.getEvent() <= 0){
                    LogUtils.d(" =========getSysWorkstateSuccess  1");
                    preview.initIjkVideoView(0);
                }else if (result.getEvent() == SSystemWorkState.SS_EVENT_AMBA_PHOTO_END){
                    LogUtils.d(" =========getSysWorkstateSuccess   2");
                    preview.initIjkVideoView(1000);
                }
            }
            // Cleared even when the result is null, so a finished state request always releases
            // the command lock.
            isRunningCommand = false;
        }

        @Override
        public void loadCameraInfoSuccess(String requestMethod) {
            // Exceptions thrown by the view while handling the loaded info are only logged.
            try {
                preview.loadCameraInfoSuccess(requestMethod);
            } catch (Exception e) {
                Log.e(TAG, "Exception in loadCameraInfoSucc: " + e.toString());
            }
        }

        @Override
        public void httpRequestError(Exception e, String method) {
            // Without a view this returns before anything is cleared, including isRunningCommand.
            if (preview == null) return;
            isRunningCommand = false;

            Log.d("123->", " httpRequestError  method=" + method);
            // Each failed method gets its own cleanup: stale displays are hidden, the mode is
            // forgotten, or the fast-setting and battery flags are reset; every case then reports
            // the error to the view.
            switch (method) {
                case "getCurModeParam":
                    preview.dismissFastSetting();
                    preview.dismissResolution();
                    break;
                case "getCurWorkMode":
                    curWorkMode = null;
                    break;
                case "setCurModeParam":
                    isSetFastSettingPopup = false;
                    break;
                case "getTFCard":
                    preview.hideSdCardUI();
                    break;
                case "getBattery":
                    batteryUIHidden = true;
                    preview.hideBatteryUI();
                    break;
            }
            preview.requestDataError(e);
        }
    }

    /**
     * 录像时显示经过时间的倒计时
     */
    private class RecordCountDownTimer extends CountDownTimer {
        private int currentTime;

        /**
         * currentTime is in seconds and is shown on each tick before it is changed.
         */
        public RecordCountDownTimer(int currentTime) {
            super(Long.MAX_VALUE, 1000);
            this.currentTime = currentTime;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (preview != null) {
                preview.updateCDTimeString(currentTime);
            }
            // Without a known mode the display still updates but the count stays where it is.
            if (curWorkMode == null) return;
            if (curWorkMode.equals("Timing Photo")) {
                // Timing Photo counts down, and once it drops below zero the timer stops and the
                // count UI is hidden. Every other mode counts up.
                currentTime--;
                Log.d(TAG, "currentTime: " + currentTime);
                if(currentTime < 0){
                    finishRecordCountDown();
                }

            } else {

                if (curWorkMode.equals("Quick Stories")) {
                    // Remaining time is the set duration plus added time minus elapsed time; for
                    // example 15 + 5 - 12 gives 8 seconds.
                    int restTime = quickStoriesRecordTime + quickStoriesAddTime - currentTime;
                    Log.d(TAG, "restTime: " + restTime);
                    //快拍更新 还剩多少时间
                    preview.showQuickStoriesRestTime(restTime);
                }
                currentTime++;
            }
        }

        @Override
        public void onFinish() {
            // Clears the field so that finishRecordCountDown treats the timer as already stopped.
            recordCountDownTimer = null;
        }
    }

    /**
     * 监听wifi信号的广播
     */

    private class WifiSignalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String wifiAction = intent.getAction();
            if (wifiManager != null && wifiAction.equals(WifiManager.RSSI_CHANGED_ACTION)) {
                preview.updateWiFiRssiUI(wifiManager);
            }
        }
    }

    /**
     * Receives camera reports from the app-local broadcast registered in registerMessageReceiver.
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The report in the ss_data extra is parsed into a work state; empty or missing data
            // is ignored.
            String ss_data = intent.getStringExtra("ss_data");
            if (ss_data != null && !ss_data.equals("")) {
                Log.d("相机的信息上报：", ss_data);

                SSystemWorkState systemWorkState = SSResponseParse.parseGetAllInfo(ss_data);
                // The parsed state replaces workState even when parsing returns null, but the
                // command UI is redrawn only for a non-null state.
                workState = systemWorkState;
                if (systemWorkState != null) {
                    preview.updateOperateCommandUI(systemWorkState);
                }
            }
        }
    }

}
