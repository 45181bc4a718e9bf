/*
 * Mediates between a camera preview screen (the ISSPreviewNew view) and the camera model reached
 * through PreviewModelManage. Public request methods forward to the model, and the inner
 * PreviewModelCallback stores each result in shared fields (curWorkMode, allWorkMode, workState,
 * battery and card info) and pushes it to the view. Results chain: the mode list triggers a
 * work-state request, whose result requests the resolution and current mode, whose result then
 * requests the fast-setting value. Broadcast receivers for service messages and Wi-Fi signal, two
 * main-looper handlers polling card and battery every 3 seconds, and a one-second count timer keep
 * the view current. setView must run before any receiver or callback reaches the view.
 */
package com.ralrovo.ui.preview;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.wifi.WifiManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.callario.xtugo.R;
import com.selnelor.dv.biz.DV;
import com.luck.picture.lib.thread.PictureThreadUtils;
import com.ralrovo.Interface.ISSPreviewModelCallback;
import com.ralrovo.Interface.ISSPreviewNew;
import com.ralrovo.SSMessageService;
import com.ralrovo.base.BaseSSActivity;
import com.ralrovo.bean.SSBatteryInfo;
import com.ralrovo.bean.SSTFCardInfo;
import com.ralrovo.bean.SSecondItemBean;
import com.ralrovo.bean.SSystemWorkState;
import com.ralrovo.data.SSFileUtils;
import com.ralrovo.data.SSResponseParse;
import com.ralrovo.util.HttpRequestUtils;
import com.ralrovo.util.OrientationDetector;
import com.ralrovo.util.SSExchangeWorkMode;
import com.ralrovo.widget.SSFastSettingPopupWindow;
import com.ralrovo.widget.SSModeSelectPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SSPreviewNewPresenter {
    public static final String TAG = SSPreviewNewPresenter.class.getSimpleName();
    /**
     * Several callbacks return early while this is null, but the receivers, registerAndUpdateWifi
     * and loadCameraInfoSucc call it without checking.
     */
    private ISSPreviewNew preview;
    /**
     * Built with PreviewModelCallback, so every model result started through getModel() comes back
     * to that inner class.
     */
    private PreviewModelManage previewModelManage;
    private final BaseSSActivity activity;

    private MessageReceiver messageReceiver;
    private WifiSignalReceiver wifiSignalReceiver;
    private RecordCountDownTimer recordCountDownTimer;
    /**
     * Kept as a field so a second show request is ignored while one is showing, and so the select
     * callback can dismiss it.
     */
    public SSModeSelectPopupWindow ssModeSelectPopupWindow;
    public SSFastSettingPopupWindow ssFastSettingPopupWindow;
    /**
     * Mode group key (for example "photo") mapped to mode names; filled by getAllWorkModeSucc and
     * required non-null before the mode popup opens.
     */
    public HashMap<String, ArrayList<String>> allWorkMode;
    public int modeImageRes;
    public SSTFCardInfo tfCardInfo;
    public SSBatteryInfo batteryInfo;
    /**
     * Set when a battery poll fails and the battery UI is hidden; forces the next good reading to
     * redraw even if it equals the stored one.
     */
    private boolean batteryUIHidden;
    public int ivCommandRes;
    /**
     * Written by a confirmed mode selection, getCurWorkModeSucc and getSysWorkstateSucc, and set
     * to null by a getCurWorkMode error.
     */
    public String curWorkMode;
    public String fastSettingValue;
    public String resolutionString;
    public SSystemWorkState workState;
    /**
     * Quick Stories duration in seconds, parsed from a value such as "15Sec" to 15; reset to 0
     * when the value does not parse.
     */
    public int quickStoriesRecordTime = 0;
    /**
     * Extra seconds added to the Quick Stories duration; the timer adds both to compute the
     * remaining time.
     */
    public int quickStoriesAddTime = 0;
    /**
     * Both handlers are created lazily on the main looper and reschedule themselves after each
     * message.
     */
    private Handler sdCardPolling, batteryPolling;
    private ServiceConnection ssMessageConnection;
    private WifiManager wifiManager;
    /**
     * mSoftVersion is later cut down to an eight-character segment by getAllWorkModeSucc, and
     * getCurWorkModeSucc compares that cut value.
     */
    private String mModelName;
    private String mSoftVersion;
    /**
     * Fast-setting parameter name reported by the camera with the current mode; when null,
     * SSExchangeWorkMode supplies the default name for the mode.
     */
    private String curworkModeItemData;


    public SSPreviewNewPresenter(SSPreviewNewActivity activity, String modelName, String softVersion) {
        this.activity = activity;
        mModelName = modelName;
        mSoftVersion = softVersion;
        // The model manager exists from construction, so request methods work before setView,
        // though their results need the view.
        previewModelManage = new PreviewModelManage(new PreviewModelCallback());
    }

    public void setView(ISSPreviewNew preview) {
        this.preview = preview;
    }

    /**
     * Guarded by messageReceiver so repeated calls register once; also binds SSMessageService with
     * BIND_AUTO_CREATE so the service is created while bound. The connection callbacks only log.
     */
    public void registerMessageReceiver() {
        if (messageReceiver != null) return;
        messageReceiver = new MessageReceiver();
        activity.registerReceiver(messageReceiver, new IntentFilter("com_callario_xtugo_ralrovo_receive_action"));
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
        activity.bindService(new Intent(activity, SSMessageService.class), ssMessageConnection, Context.BIND_AUTO_CREATE);
    }


    /**
     * Unregisters and unbinds together, then clears messageReceiver so registerMessageReceiver can
     * run again; a second call does nothing.
     */
    public void unRegisterMessageReceiver() {
        if (messageReceiver != null) {
            activity.unregisterReceiver(messageReceiver);
            activity.unbindService(ssMessageConnection);
            messageReceiver = null;
        }
    }


    /**
     * Registers only once; the view is updated immediately with the current signal, and later
     * updates come from WifiSignalReceiver.
     */
    public void registerAndUpdateWifi() {
        if (wifiSignalReceiver != null) return;
        IntentFilter intentFilter = new IntentFilter(WifiManager.RSSI_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        wifiSignalReceiver = new WifiSignalReceiver();
        activity.registerReceiver(wifiSignalReceiver, intentFilter);
        wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        preview.updateWiFiRssiUI(wifiManager);
    }

    public void unRegisterWifi() {
        if (wifiSignalReceiver != null) {
            activity.unregisterReceiver(wifiSignalReceiver);
            wifiSignalReceiver = null;
        }
    }

    /**
     * Cancels any running timer first so only one ever ticks; the counter starts at currentTime,
     * for example the camera's elapsed seconds.
     */
    public void startRecordCountDown(int currentTime) {
        finishRecordCountDown();
        PictureThreadUtils.runOnUiThread(() -> preview.showRecordCountUI());
        recordCountDownTimer = new RecordCountDownTimer(currentTime);
        recordCountDownTimer.start();
    }

    /**
     * Returns false when a running timer was stopped and its UI hidden, true when no timer was
     * running.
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

    /**
     * Returns without showing when the mode or mode list is unknown or the popup is already open;
     * otherwise a new popup is built on each call.
     */
    public void showModeSelectPopupWindow(View view) {
        if (curWorkMode == null | allWorkMode == null)
            return;
        if (ssModeSelectPopupWindow != null && ssModeSelectPopupWindow.isShowing())
            return;
        ssModeSelectPopupWindow = new SSModeSelectPopupWindow(activity, curWorkMode, allWorkMode, new SSModeSelectPopupWindow.SSModeSelectLis() {
            @Override
            public void onSelect(String mode) {
                // Sends the chosen mode to the camera; onBefore shows progress and every outcome
                // dismisses it.
                previewModelManage.getModel().setCurMode(mode, new HttpRequestUtils.StringCallBack() {
                    @Override
                    public void onSuccess(String replys) {
                        // Only a reply of exactly "Success" after trimming commits the mode: popup
                        // closed, curWorkMode and icon updated, then the work state is
                        // re-requested, which cascades into a parameter refresh. Any other reply
                        // leaves the popup open and the mode unchanged.
                        if (replys.trim().trim().equals("Success")) {
                            ssModeSelectPopupWindow.dismiss();
                            curWorkMode = mode;
                            preview.updateModeMenuIcon(SSExchangeWorkMode.workModeToResId(curWorkMode));
                            preview.dismissProgress();
                            previewModelManage.getModel().getSysWorkstate();
                        } else {
                            preview.dismissProgress();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        preview.dismissProgress();
                    }

                    @Override
                    public void onBefore() {
                        super.onBefore();
                        preview.showProgress();
                    }
                });
            }
        });
        preview.showMainUI();
        // The popup is shown through runOnUiThread, centred over the given view's window.
        activity.runOnUiThread(() -> ssModeSelectPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0));
    }

    /**
     * The parameter name prefers the camera-reported curworkModeItemData and falls back to the
     * mode default; a null name means no fast-setting popup. The popup itself is built in
     * getSecondMenuItemSucc once the items arrive, with view passed through as its anchor.
     */
    public void showFastSettingPopupWindow(Context context, View view) {
        if (curWorkMode == null) return;
        String fastSettingCurParamName = curworkModeItemData == null ?
                SSExchangeWorkMode.getFastSettingCurParamName(curWorkMode) : curworkModeItemData;
        if (fastSettingCurParamName == null) return;
        if (ssFastSettingPopupWindow != null && ssFastSettingPopupWindow.isShowing())
            return;
        previewModelManage.getModel().getSecondMenuItem(curWorkMode, fastSettingCurParamName, view);

    }


    /**
     * Two requests: the "Resolution" value is answered in getCurModeParamSucc and the current mode
     * in getCurWorkModeSucc.
     */
    public void requestCurWorkModeParams(String workMode) {
        previewModelManage.getModel().getCurModeParam(workMode, "Resolution");
        getCurWorkMode();
    }

    public void requestPreviewParams() {
        previewModelManage.getModel().requestPreviewParams();
    }

    public void getSysWorkstate() {
        previewModelManage.getModel().getSysWorkstate();
    }

    public void getCurWorkMode() {
        previewModelManage.getModel().getCurWorkMode();
    }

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
     * Needs workState from an earlier state response; the model chooses the command from the mode
     * list, the current mode and that state.
     */
    public void commandOperation() {
        if (workState == null) return;
        previewModelManage.getModel().commandOperation(allWorkMode, curWorkMode, workState);
    }

    /**
     * Receives every model result; most methods return early while preview is null.
     */
    class PreviewModelCallback implements ISSPreviewModelCallback {

        @Override
        public void getSecondMenuItemSucc(SSecondItemBean ssSecondItemBean, View view) {
            // A null item bean shows nothing. The parameter name is chosen the same way as in
            // showFastSettingPopupWindow, and a click sends the choice to setCurModeParam,
            // answered in setCurModeParamSucc.
            if (ssSecondItemBean != null) {
                ssFastSettingPopupWindow = new SSFastSettingPopupWindow(activity, curWorkMode, curworkModeItemData == null ?
                        SSExchangeWorkMode.getFastSettingCurParamName(curWorkMode) : curworkModeItemData, ssSecondItemBean, new SSFastSettingPopupWindow.SSFastSettingClickback() {
                    @Override
                    public void onClick(String workMode, String name, String paramName) {
                        previewModelManage.getModel().setCurModeParam(workMode, name, paramName);
                    }
                });
                // Portrait drops the popup below the anchor; landscape places it from the window's
                // bottom-start, for example at x 152 and 32 up for a 120-pixel-wide anchor.
                if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    ssFastSettingPopupWindow.showAsDropDown(view);
                } else ssFastSettingPopupWindow.showAtLocation(view, Gravity.START | Gravity.BOTTOM, view.getWidth() + 32, 32);

            }
        }

        @Override
        public void getCurModeParamSucc(String value, String attrName) {
            Log.d(TAG, "getCurModeParamSucc: ");
            if (preview == null) return;
            if (attrName.equals("Resolution")) {
                if (value != null) {
                    preview.showResolution(value);
                } else {
                    preview.dismissResolution();
                }
            } else {
                if (value != null) {
                    preview.showFastSetting(curWorkMode, SSFileUtils.getInstance().changeStr(value));
                    if (curWorkMode.equals("Quick Stories")) {
                        try {
                            // For example "15Sec" becomes 15; a non-numeric value falls into the
                            // catch and leaves 0.
                            quickStoriesRecordTime = Integer.parseInt(value.replace("Sec", ""));
                            // When the state byte is 0x14, counting resumes from the camera's past
                            // time; the operate UI is skipped only for the three listed camera
                            // types.
                            if (workState != null && workState.getState() == (byte) 0x14) {
                                if (!DV.cameraInfors.getType().equals("SSC8838") && !DV.cameraInfors.getType().equals("SSC8826") && !DV.cameraInfors.getType().equals("SSC8838C"))
                                    preview.showQuickStoriesOperateUI();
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
        public void setCurModeParamSucc(String parName, String mName) {
            if (preview == null) return;
            // Matches "success" ignoring case; mName is the new value to display. The work is
            // posted to the UI thread because it dismisses the popup and updates views.
            if (parName.toLowerCase(Locale.ROOT).equals("Success".toLowerCase(Locale.ROOT))) {
                activity.runOnUiThread(() -> {
                    ssFastSettingPopupWindow.dismiss();
                    preview.showFastSetting(curWorkMode, SSFileUtils.getInstance().changeStr(mName));
                    if (curWorkMode.equals("Quick Stories")) {
                        try {
                            quickStoriesRecordTime = Integer.parseInt(mName.replace("Sec", ""));
                        } catch (Exception e) {
                            e.printStackTrace();
                            quickStoriesRecordTime = 0;
                        }
                    }
                    // After a change is confirmed the preview stream is re-initialised with 0,
                    // where the state paths use 100.
                    preview.initIjkVideoView(0);
                });
            }
        }

        @Override
        public void getAllWorkModeSucc(HashMap<String, ArrayList<String>> arrayListHashMap) {
            // Keeps the first eight characters of the last dot-separated segment, for example
            // "a.b.20220702x" becomes "20220702", and stores it back in mSoftVersion.
            String[] softVersions = mSoftVersion.split("\\.");
            mSoftVersion = softVersions[softVersions.length - 1].substring(0, 8);
            // For one model and firmware pair, the last entry of the "photo" list is removed; the
            // list received from the model is changed in place.
            if (mModelName != null && mSoftVersion != null && mModelName.equals("H22IMX377") && mSoftVersion.equals("20220702")) {
                allWorkMode = arrayListHashMap;
                ArrayList<String> photoList = allWorkMode.get("photo");
                photoList.remove(photoList.size()-1);
            } else {
                allWorkMode = arrayListHashMap;
            }

            // Continues the startup chain with a work-state request.
            getSysWorkstate();
        }

        @Override
        public void getCurWorkModeSucc(String workMode, String fastSetting) {
            if (preview == null) return;
            // Relies on mSoftVersion already having been cut down by getAllWorkModeSucc.
            if(mModelName != null && mSoftVersion != null && mModelName.equals("H22IMX377") && mSoftVersion.equals("20220702")) {
                // This model/firmware reports mode names that must be remapped
                Map<String, String> map = new HashMap<String, String>() {{
                    put("Raw Photo", "Normal Video");
                    put("Normal Video", "Timelapse Video");
                    put("Timelapse Video", "Slow Motion");
                    put("Slow Motion", "Quick Stories");
                    put("Quick Stories", "Under Water");
                    put("Under Water", "Car Looping");
                    put("Car Looping", "Video and Photo");
                    put("Video and Photo", "Video and Photo");
                    put("Normal Photo", "Normal Photo");
                    put("Timelapse Photo", "Timelapse Photo");
                    put("Burst Photo", "Burst Photo");
                    put("Long Exposure", "Long Exposure");
                    put("Timing Photo", "Timing Photo");
                }};
                // For example a reported "Raw Photo" becomes "Normal Video"; a name missing from
                // the map becomes null.
                workMode = map.get(workMode);
            }
            curWorkMode = workMode;
            curworkModeItemData = fastSetting;

            Log.d(TAG, "getCurWorkMode: " + curWorkMode);
            // The fast-setting value is requested when the camera named a parameter or the mode
            // needs one; the answer arrives in getCurModeParamSucc.
            if (curworkModeItemData != null || SSExchangeWorkMode.isWorkModeNeedFastSetting(curWorkMode)) {
                previewModelManage.getModel().getCurModeParam(curWorkMode, curworkModeItemData == null ? SSExchangeWorkMode.getFastSettingCurParamName(curWorkMode) : curworkModeItemData);
            } else {
                preview.dismissFastSetting();
            }
            if (preview == null) return;
            if (curWorkMode != null) {
                preview.updateModeMenuIcon(SSExchangeWorkMode.workModeToResId(curWorkMode));
            }
        }

        @Override
        public void getTFCardSucc(SSTFCardInfo ssTFCardInfo) {
            if (preview == null) return;
            tfCardInfo = ssTFCardInfo;
            if (tfCardInfo != null) {
                preview.showSdCardState(tfCardInfo);
            } else {
                preview.hideSdCardUI();
            }
        }

        @Override
        public void getBatterySucc(SSBatteryInfo ssBatteryInfo) {
            if (preview == null) return;
            // A null reading is ignored and leaves the last display in place.
            if (ssBatteryInfo != null) {
                // Only a change in capacity, bAC or bCharging, or the first reading after a failed
                // poll hid the UI, refreshes the UI.
                if (!batteryUIHidden && batteryInfo != null && ssBatteryInfo.bAC == batteryInfo.bAC && ssBatteryInfo.bCharging == batteryInfo.bCharging
                        && ssBatteryInfo.capacity == batteryInfo.capacity)
                    return;
                batteryInfo = ssBatteryInfo;
                Log.d(TAG, "getBatteryInfo: " + batteryInfo.toString());
                preview.showBatteryState(batteryInfo);
                batteryUIHidden = false;
            }
        }

        @Override
        public void setSystemTimeSucc() {
            if (preview == null) return;
            activity.showToast(R.string.ss_set_system_time);
        }

        @Override
        public void getSysWorkstateSucc(SSystemWorkState ssSystemWorkState) {
            if (preview == null) return;
            if (ssSystemWorkState != null) {
                Log.d(TAG, "getCurAllInfo: " + ssSystemWorkState.toString());
                curWorkMode = ssSystemWorkState.getWorkMode();
                workState = ssSystemWorkState;
                preview.updateOperateCommandUI(ssSystemWorkState);
                // State byte 0x14 in "Quick Video" shows the exit control.
                if (ssSystemWorkState.getState() == (byte) 0x14 && curWorkMode.equals("Quick Video")) {
                    preview.showExitQuickVideoOperateUI();
                }
                // With state byte 0x14, video modes and "Timing Photo" resume the timer from past
                // time; "Quick Stories" is excluded because getCurModeParamSucc starts it once the
                // duration is known.
                if (SSExchangeWorkMode.isVideoMode(allWorkMode, curWorkMode) | curWorkMode.equals("Timing Photo")) {
                    if (ssSystemWorkState.getState() == (byte) 0x14 && !ssSystemWorkState.getWorkMode().equals("Quick Stories"))
                        startRecordCountDown(ssSystemWorkState.getPastTime());
                }
                // Continues the chain into resolution and current-mode requests.
                requestCurWorkModeParams(curWorkMode);
                // An event of zero or below, or the one listed value, re-initialises the preview
                // with 100; any other event leaves it as is.
                if (ssSystemWorkState.getEvent() <= 0) {
                    preview.initIjkVideoView(100);
                } else if (ssSystemWorkState.getEvent() == 268632078L) {
                    if (ssSystemWorkState.getWorkMode().equals("Burst Photo")) {
                        preview.initIjkVideoView(100);
                    } else {
                        preview.initIjkVideoView(100);
                    }
                }

            }
        }

        @Override
        public void loadCameraInfoSucc(String json) {
            preview.loadCameraInfoSucc(json);
        }

        @Override
        public void httpRequestError(Exception e, String error) {
            if (preview == null) return;
            switch (error) {
                case "getCurModeParam":
                    preview.dismissFastSetting();
                    preview.dismissResolution();
                    break;
                case "getTFCard":
                    preview.hideSdCardUI();
                    break;
                case "getBattery":
                    batteryUIHidden = true;
                    preview.hideBatteryUI();
                    break;
                case "getCurWorkMode":
                    curWorkMode = null;
                    break;
                default:
                    break;
            }
            preview.requestDataError(e);
        }
    }


    /**
     * Separate message codes let each polling handler remove only its own pending message.
     */
    private static final int WHAT_SD_POLLING = 211058;

    /**
     * Calling again resets the delay: any pending message is removed and one is scheduled 3
     * seconds out. The handler reschedules itself every 3 seconds, but requests card data only
     * while the activity is flagged visible.
     */
    public void startSDCardPolling() {
        if (sdCardPolling == null) {
            sdCardPolling = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    super.handleMessage(msg);
                    if (SSPreviewNewActivity.curActivityIsVis) {
                        previewModelManage.getModel().getTFCard();
                    }
                    sdCardPolling.sendEmptyMessageDelayed(WHAT_SD_POLLING, 3000);
                }
            };
        }
        sdCardPolling.removeMessages(WHAT_SD_POLLING);
        sdCardPolling.sendEmptyMessageDelayed(WHAT_SD_POLLING, 3000);
    }

    /**
     * Removes the pending message, which ends the self-rescheduling loop until the next start.
     */
    public void stopSDCardPolling() {
        if (sdCardPolling == null) return;
        sdCardPolling.removeMessages(WHAT_SD_POLLING);
    }

    private static final int WHAT_BATTERY_POLLING = 211059;

    /**
     * Same pattern as card polling: first call creates the handler, every call restarts a 3-second
     * cycle, and requests go out only while the activity is visible.
     */
    public void startBatteryPolling() {
        if (batteryPolling == null) {
            batteryPolling = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    super.handleMessage(msg);
                    if (SSPreviewNewActivity.curActivityIsVis) {
                        previewModelManage.getModel().getBattery();
                    }
                    batteryPolling.sendEmptyMessageDelayed(WHAT_BATTERY_POLLING, 3000);
                }
            };
        }
        batteryPolling.removeMessages(WHAT_BATTERY_POLLING);
        batteryPolling.sendEmptyMessageDelayed(WHAT_BATTERY_POLLING, 3000);
    }

    public void stopBatteryPolling() {
        if (batteryPolling == null) return;
        batteryPolling.removeMessages(WHAT_BATTERY_POLLING);
    }


    public void loadCameraInfo(String requestMethod) {
        previewModelManage.getModel().loadCameraInfo(requestMethod);
    }

    /**
     * Ignores a missing or empty "ss_data" extra. Otherwise workState is replaced even when
     * parsing returns null, so commandOperation returns early until a valid state arrives.
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String receData = intent.getStringExtra("ss_data");

            if (receData == null || receData.equals("")) {
                return;
            }
            Log.e("2222", receData);

            SSystemWorkState sSystemWorkState = SSResponseParse.parseGetAllInfo(receData);
            workState = sSystemWorkState;
            if (workState != null) {
                preview.updateOperateCommandUI(sSystemWorkState);
            }
        }
    }

    /**
     * Only signal-strength broadcasts update the view; the network-state broadcasts it also
     * receives cause no update.
     */
    private class WifiSignalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (wifiManager == null) return;
            if (action.equals(WifiManager.RSSI_CHANGED_ACTION)) {
                preview.updateWiFiRssiUI(wifiManager);
            }
        }
    }

    /**
     * Runs with no practical end, a Long.MAX_VALUE duration ticking each second, so it stops only
     * through cancel in finishRecordCountDown.
     */
    private class RecordCountDownTimer extends CountDownTimer {
        private int currentTime;


        public RecordCountDownTimer(int currentTime) {
            super(Long.MAX_VALUE, 1000);
            this.currentTime = currentTime;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (preview != null) {
                preview.updateCDTimeString(currentTime);
            }
            // With no known mode the value is shown but no longer changes.
            if (curWorkMode == null) return;
            if (curWorkMode.equals("Timing Photo")) {
                currentTime--;
                if (currentTime <= 0) {
                    finishRecordCountDown();

                }
            } else {
                if (curWorkMode.equals("Quick Stories")) {
                    // For example a 15-second duration with 5 added and currentTime 8 gives 12
                    // seconds left.
                    int restTime = (quickStoriesRecordTime + quickStoriesAddTime) - currentTime;
                    Log.d(TAG, "restTime: " + restTime);
                    preview.showQuickStoriesRestTime(restTime);
                }
                currentTime++;
            }

        }

        @Override
        public void onFinish() {
            // Clears the field so finishRecordCountDown reports no running timer.
            recordCountDownTimer = null;
        }
    }

    /**
     * Splits seconds into hours, minutes and seconds, for example 3725 gives "01:02:05"; a fixed
     * locale keeps the digit format the same on every device.
     */
    public String time2String(int time) {
        int h = time / 60 / 60;
        int min = time % (60 * 60) / 60;
        int sec = time % (60 * 60) % 60;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", h, min, sec);
    }

    /**
     * Events in the first group lock the orientation and events in the second allow every sensor
     * orientation; other events or no state leave it unchanged.
     */
    public void screenRotateOperate() {
        if(workState == null) return;
        if (workState.getEvent() == 1L || workState.getEvent() == 3L || workState.getEvent() == 11700001L || workState.getEvent() == 268763137L || workState.getEvent() == 268632077L) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }
        else if (workState.getEvent() == 2L || workState.getEvent() == 4L ||  workState.getEvent() == 11700002L || workState.getEvent() == 268763138L ||  workState.getEvent() == 268632078L) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }

    }

    /**
     * Same first group locks the orientation; the second group enables the detector instead of
     * changing the requested orientation.
     */
    public void screenRotateAuto(OrientationDetector orientationDetector) {
        if(workState == null) return;
        if (workState.getEvent() == 1L || workState.getEvent() == 3L || workState.getEvent() == 11700001L || workState.getEvent() == 268763137L || workState.getEvent() == 268632077L) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }
        else if(workState.getEvent() == 2L || workState.getEvent() == 4L  || workState.getEvent() == 11700002L || workState.getEvent() == 268763138L || workState.getEvent() == 268632078L) {
            orientationDetector.enable();
        }
    }

    /**
     * Disables the detector only once a work state has been received.
     */
    public void screenRotateDisable(OrientationDetector orientationDetector) {
        if(workState == null) return;
        orientationDetector.disable();
    }
}
