/*
 * Coordinates the camera preview screen with the device it controls: it sends commands through
 * SSRequest, parses the replies with SSResponseParse, keeps the latest work mode, work state, TF
 * card and battery readings in fields, and pushes each change to the ISSPreview view.
 * requestPreviewParams is the entry point; it chains the mode list and the full state query so
 * that allWorkMode is loaded before the video-mode checks that read it, and then it fans out to
 * requestCurWorkModeParams. setView must run before any request, because every callback calls
 * preview without a null check. Two main-looper handlers re-poll the TF card and battery every
 * 3000 ms until stopped.
 */
package com.ralrovo.ui.preview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.callario.xtugo.R;
import com.ralrovo.Interface.ISSPreview;
import com.ralrovo.SSCommandUtil;
import com.ralrovo.base.BaseSSActivity;
import com.ralrovo.bean.SSBatteryInfo;
import com.ralrovo.bean.SSTFCardInfo;
import com.ralrovo.bean.SSecondItemBean;
import com.ralrovo.bean.SSystemWorkState;
import com.ralrovo.data.SSFileUtils;
import com.ralrovo.data.SSResponseParse;
import com.ralrovo.util.SSExchangeWorkMode;
import com.ralrovo.util.SSRequest;
import com.ralrovo.widget.SSFastSettingPopupWindow;
import com.ralrovo.widget.SSModeSelectPopupWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.Response;

public class SSPreviewPresenter {
    public static final String TAG = "SSPreviewPresenter";
    /**
     * Message codes for the two polling handlers; they differ so that each handler's
     * removeMessages cancels only its own pending tick.
     */
    private static final int WHAT_SD_POLLING = 211058;
    private static final int WHAT_BATTERY_POLLING = 211059;

    private final BaseSSActivity activity;
    private ISSPreview preview;

    /**
     * Last known device work mode; several async callbacks overwrite it, so whichever reply
     * arrives last decides its value.
     */
    public String curWorkMode;

    public String resolutionString;

    public String fastSettingValue;

    /**
     * Snapshot from the last full state query; commandOperation and screenRotateOperate act on
     * this cached copy without asking the device again.
     */
    public SSystemWorkState workState;

    /**
     * Work modes grouped by category, as parsed from the device; SSExchangeWorkMode uses it to
     * tell video modes from photo modes.
     */
    public HashMap<String, ArrayList<String>> allWorkMode;
    public SSModeSelectPopupWindow ssModeSelectPopupWindow;

    public SSFastSettingPopupWindow ssFastSettingPopupWindow;

    public int modeImageRes;

    public int ivCommandRes;

    public SSTFCardInfo tfCardInfo;
    public SSBatteryInfo batteryInfo;
    private Handler sdCardPolling;
    private Handler batteryPolling;
    /**
     * Set when a battery read fails and the battery UI is hidden, so the next successful read
     * redraws even if its values match the cached ones.
     */
    private volatile boolean batteryUIHidden;

    /**
     * Recording length in seconds for Quick Stories, parsed from a setting such as "15Sec" → 15;
     * it falls back to 0 when the text does not parse.
     */
    public int quickStoriesRecordTime = 0;

    public SSPreviewPresenter(BaseSSActivity activity) {
        this.activity = activity;
    }

    public void setView(ISSPreview preview) {
        this.preview = preview;
    }

    /**
     * Opens the mode picker only once both the current mode and the mode list are known and no
     * picker is already showing.
     */
    public void showModeSelectPopupWindow(View anchor) {
        if (curWorkMode == null | allWorkMode == null) return;
        if (ssModeSelectPopupWindow != null && ssModeSelectPopupWindow.isShowing()) return;
        ssModeSelectPopupWindow = new SSModeSelectPopupWindow(activity, curWorkMode, allWorkMode, new SSModeSelectPopupWindow.SSModeSelectCallback() {
            @Override
            public void startRequest() {
                preview.showProgress();
            }

            @Override
            public void onSuccess(Response response, String workMode) {
                // The reply is trimmed before the comparison, so a "Success" with surrounding
                // whitespace still counts; any other text only clears the progress indicator and
                // leaves the mode unchanged.
                String value = SSResponseParse.parseToString(response).trim();
                if (value.equals("Success")) {
                    // The popup is dismissed and the video view rebuilt on the UI thread,
                    // whichever thread delivers this callback.
                    activity.runOnUiThread(() -> {
                        ssModeSelectPopupWindow.dismiss();
                        preview.initIjkVideoView();
                    });
                    curWorkMode = workMode;
                    preview.updateModeMenuIcon(SSExchangeWorkMode.workModeToResId(workMode));
                    preview.dismissProgress();
                    // Re-reads the full device state so the command button, countdown and
                    // parameters match the mode just chosen.
                    getSysWorkstate();
                } else {
                    preview.dismissProgress();
                }

            }

            @Override
            public void onFailure(Exception e) {
                preview.dismissProgress();
            }
        });
        // The main UI is shown before the picker is placed centred over the anchor.
        preview.showMainUI();
        activity.runOnUiThread(() -> ssModeSelectPopupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0));
    }

    /**
     * Asks the device for the options of the current mode's quick-setting item and, once they
     * arrive, shows a popup to change it; modes with no such item return at once.
     */
    public void showFastSettingPopupWindow(Context context, View anchor) {
        if (curWorkMode == null) return;
        String itemName = SSExchangeWorkMode.getFastSettingCurParamName(curWorkMode);
        if (itemName == null) return;
        if (ssFastSettingPopupWindow != null && ssFastSettingPopupWindow.isShowing()) return;
        new SSRequest().setRequestCallback(new SSRequest.SSRequestCallback() {
            @Override
            public void onSuccess(Response response) {
                SSecondItemBean bean = SSResponseParse.parseGetSecondItem(response);
                // If the option list does not parse, no popup is built and the request ends
                // without any UI change.
                if (bean != null) {
                    ssFastSettingPopupWindow = new SSFastSettingPopupWindow(context, curWorkMode, itemName, bean, new SSFastSettingPopupWindow.SSFastSettingCallback() {
                        @Override
                        public void onSuccess(Response response, String newSetting) {
                            String value = SSResponseParse.parseToString(response).trim();
                            if (value.equals("Success")) {
                                activity.runOnUiThread(() -> {
                                    ssFastSettingPopupWindow.dismiss();
                                    preview.showFastSetting(curWorkMode, SSFileUtils.getInstance().changeStr(newSetting));
                                    // Only Quick Stories stores the chosen value as a length in
                                    // seconds: "Sec" is stripped, so "15Sec" gives 15, and text
                                    // that still is not an integer throws and resets the length to
                                    // 0.
                                    if (curWorkMode.equals("Quick Stories")) {
                                        try {
                                            quickStoriesRecordTime = Integer.parseInt(newSetting.replace("Sec", ""));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            quickStoriesRecordTime = 0;
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFailure(Exception e) {
                            Log.d(TAG, "setCurParam: " + e.getMessage());
                        }
                    });
                    activity.runOnUiThread(() -> {
                        // In portrait the popup drops below the anchor; in landscape it sits at
                        // the bottom start, shifted right by the anchor's width plus 32 px and up
                        // by 32 px.
                        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                            ssFastSettingPopupWindow.showAsDropDown(anchor);
                        } else {
                            ssFastSettingPopupWindow.showAtLocation(anchor, Gravity.START | Gravity.BOTTOM, anchor.getWidth() + 32, 32);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Exception e) {
                Log.d(TAG, "getFastSetting: " + e.getMessage());
            }
        }).requestAsync(SSCommandUtil.getSecondMenuItem(curWorkMode, itemName));
    }

    /**
     * The parameter shadows the field, so both callbacks use the mode passed in even if the field
     * changes before the replies arrive.
     */
    public void requestCurWorkModeParams(final String curWorkMode) {
        new SSRequest().setRequestCallback(new SSRequest.SSRequestCallback() {
            @Override
            public void onSuccess(Response response) {
                // A resolution that cannot be parsed hides the resolution label, the same as a
                // failed request.
                String resolution = SSResponseParse.parseGetResolution(response);
                if (resolution != null) {
                    preview.showResolution(resolution);
                } else {
                    preview.dismissResolution();
                }
            }

            @Override
            public void onFailure(Exception e) {
                Log.e(TAG, "getResolution: " + e.getMessage());
                preview.dismissResolution();
            }
        }).requestAsync(SSCommandUtil.getCurParam(curWorkMode, "Resolution"));

        // Modes without a quick setting skip the second request and have the quick-setting label
        // hidden directly.
        if(SSExchangeWorkMode.isWorkModeNeedFastSetting(curWorkMode)){
            new SSRequest().setRequestCallback(new SSRequest.SSRequestCallback() {
                @Override
                public void onSuccess(Response response) {
                    String fastSetting = SSResponseParse.parseGetFastSetting(response);
                    if(fastSetting != null){
                        preview.showFastSetting(curWorkMode, SSFileUtils.getInstance().changeStr(fastSetting));
                        if(curWorkMode.equals("Quick Stories")){
                            try {
                                quickStoriesRecordTime = Integer.parseInt(fastSetting.replace("Sec", ""));
                                // If Quick Stories is already in state 0x14, the operate UI is
                                // shown and the countdown resumes from the device's elapsed time;
                                // this is done here, not in the state handlers, which leave out
                                // Quick Stories.
                                if(workState!=null && workState.getState() == 0x14) {
                                    preview.showQuickStoriesOperateUI();
                                    preview.startRecordCountDown(workState.getPastTime());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                quickStoriesRecordTime = 0;
                            }
                        }
                    }else {
                        preview.dismissFastSetting();
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    Log.d(TAG, "getFastSetting: " + e.getMessage());
                    preview.dismissFastSetting();
                }
            }).requestAsync(SSCommandUtil.getCurParam(curWorkMode, SSExchangeWorkMode.getFastSettingCurParamName(curWorkMode)));
        }else {
            preview.dismissFastSetting();
        }
    }

    /**
     * Loads everything the preview needs. The current mode query, the battery and TF card reads
     * and the clock sync run on their own; the full state query is nested in the mode-list success
     * so allWorkMode is set before it is read.
     */
    public void requestPreviewParams() {
        getCurWorkMode();
        new SSRequest().setRequestCallback(new SSRequest.SSRequestCallback() {
            @Override
            public void onSuccess(Response response) {
                // If the mode-list request fails, the nested state query is never sent, so
                // workState and the parameters stay unset.
                allWorkMode = SSResponseParse.parseGetAllWorkMode(response);
                new SSRequest().setRequestCallback(new SSRequest.SSRequestCallback() {
                    @Override
                    public void onSuccess(Response response) {
                        SSystemWorkState info = SSResponseParse.parseGetAllInfo(response);
                        if (info != null) {
                            Log.d(TAG, "getCurAllInfo: " + info.toString());
                            curWorkMode = info.getWorkMode();
                            workState = info;
                            preview.updateOperateCommandUI(workState);
                            preview.updateModeMenuIcon(SSExchangeWorkMode.workModeToResId(curWorkMode));
                            // The UI checks run on the UI thread. Quick Video in state 0x14 shows
                            // its exit controls, and video or Timing Photo modes in that state
                            // resume the countdown, except Quick Stories, which
                            // requestCurWorkModeParams handles once its record length is known.
                            activity.runOnUiThread(() -> {
                                if(info.getState()==0x14 && curWorkMode.equals("Quick Video")){
                                    preview.showExitQuickVideoOperateUI();
                                }
                                if ((SSExchangeWorkMode.isVideoMode(allWorkMode, curWorkMode) | curWorkMode.equals("Timing Photo")) && info.getState() == 0x14 && !info.getWorkMode().equals("Quick Stories")) {
                                    preview.startRecordCountDown(info.getPastTime());
                                }
                            });
                            // Fetches resolution and quick setting for the mode the state reply
                            // reported, not for the earlier getCurWorkMode result.
                            requestCurWorkModeParams(curWorkMode);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        Log.d(TAG, "getCurAllInfo: " + e.getMessage());
                    }
                }).requestAsync(SSCommandUtil.getCurAllInfo());
            }

            @Override
            public void onFailure(Exception e) {
                Log.e(TAG, "getAllWorkMode: " + e.getMessage());
            }
        }).requestAsync(SSCommandUtil.getAllWorkMode());

        updateBattery();

        updateTFCard();

        // Sends the phone's local time as a 14-digit yyyyMMddHHmmss string; a toast appears only
        // when the device replies with the exact text "Success".
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String dateStr = sdf.format(System.currentTimeMillis());
        new SSRequest().setRequestCallback(new SSRequest.SSRequestCallback() {
            @Override
            public void onSuccess(Response response) {
                String v = SSResponseParse.parseToString(response);
                if (v != null) {
                    if (v.equals("Success")) {
                        activity.showToast(R.string.ss_set_system_time);
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                Log.d(TAG, "setSystemTime: " + e.getMessage());
            }
        }).requestAsync(SSCommandUtil.setSystemTime(dateStr));
    }

    /**
     * Re-reads the full device state with the same handling as the nested query in
     * requestPreviewParams; it relies on allWorkMode already being loaded for the video-mode test.
     */
    public void getSysWorkstate() {
        new SSRequest().setRequestCallback(new SSRequest.SSRequestCallback() {
            @Override
            public void onSuccess(Response response) {
                SSystemWorkState info = SSResponseParse.parseGetAllInfo(response);
                if (info != null) {
                    Log.d(TAG, "getCurAllInfo: " + info.toString());
                    curWorkMode = info.getWorkMode();
                    workState = info;
                    preview.updateOperateCommandUI(workState);
                    preview.updateModeMenuIcon(SSExchangeWorkMode.workModeToResId(curWorkMode));
                    activity.runOnUiThread(() -> {
                        if(info.getState()==0x14 && curWorkMode.equals("Quick Video")){
                            preview.showExitQuickVideoOperateUI();
                        }
                        if ((SSExchangeWorkMode.isVideoMode(allWorkMode, curWorkMode) | curWorkMode.equals("Timing Photo")) && info.getState() == 0x14 && !info.getWorkMode().equals("Quick Stories")) {
                            preview.startRecordCountDown(info.getPastTime());
                        }
                    });
                    requestCurWorkModeParams(curWorkMode);
                }
            }

            @Override
            public void onFailure(Exception e) {
                Log.d(TAG, "getCurAllInfo: " + e.getMessage());
            }
        }).requestAsync(SSCommandUtil.getCurAllInfo());
    }

    /**
     * Updates only the mode field and icon; on failure it clears the mode, which makes both popups
     * refuse to open until a later query sets it again.
     */
    public void getCurWorkMode() {
        new SSRequest().setRequestCallback(new SSRequest.SSRequestCallback() {
            @Override
            public void onSuccess(Response response) {
                curWorkMode = SSResponseParse.parseGetCurWorkMode(response);
                Log.d(TAG, "getCurWorkMode: " + curWorkMode);
                if (curWorkMode != null) {
                    preview.updateModeMenuIcon(SSExchangeWorkMode.workModeToResId(curWorkMode));
                }
            }

            @Override
            public void onFailure(Exception e) {
                Log.d(TAG, "getCurWorkMode: " + e.getMessage());
                curWorkMode = null;
            }
        }).requestAsync(SSCommandUtil.getCurWorkMode());
    }

    /**
     * A reply that cannot be parsed and a failed request both hide the card UI; a parsed reply is
     * cached in tfCardInfo and shown.
     */
    public void updateTFCard() {
        new SSRequest().setRequestCallback(new SSRequest.SSRequestCallback() {
            @Override
            public void onSuccess(Response response) {
                tfCardInfo = SSResponseParse.parseGetSdCardInfo(response);
                if (tfCardInfo != null) {
                    preview.showSdCardState(tfCardInfo);
                } else {
                    preview.hideSdCardUI();
                }
            }

            @Override
            public void onFailure(Exception e) {
                Log.e(TAG, "getSdStatus: " + e.getMessage());
                preview.hideSdCardUI();
            }
        }).requestAsync(SSCommandUtil.getSDStatus());
    }

    private void updateBattery() {
        new SSRequest().setRequestCallback(new SSRequest.SSRequestCallback() {
            @Override
            public void onSuccess(Response response) {
                SSBatteryInfo info = SSResponseParse.parseGetBatteryInfo(response);
                // Unparsable replies are ignored and leave the cached reading and the UI as they
                // were.
                if (info != null) {
                    // Only refresh the UI when the level, the power source or the charging state changes
                    if (!batteryUIHidden && batteryInfo != null && info.bAC == batteryInfo.bAC && info.bCharging == batteryInfo.bCharging
                            && info.capacity == batteryInfo.capacity) {
                        // The skip also requires the UI not to be hidden, so after a failure hid
                        // it, the first good reading is drawn again even if it equals the cached
                        // one.
                        return;
                    }
                    batteryInfo = info;
                    Log.d(TAG, "getBatteryInfo: " + batteryInfo.toString());
                    preview.showBatteryState(batteryInfo);
                    batteryUIHidden = false;
                }
            }

            @Override
            public void onFailure(Exception e) {
                Log.e(TAG, "getBatteryInfo: " + e.getMessage());
                // The flag is set before the UI is hidden so the next success cannot be skipped as
                // unchanged.
                batteryUIHidden = true;
                preview.hideBatteryUI();
            }
        }).requestAsync(SSCommandUtil.getBatteryInfo());
    }

    /**
     * Sends the start command; the reply is not acted on, and the UI learns of the new state only
     * from a later state query.
     */
    private void startRecord() {
        new SSRequest().setRequestCallback(new SSRequest.SSRequestCallback() {
            @Override
            public void onSuccess(Response response) {
                String res = SSResponseParse.parseToString(response);
                if (res != null) {
                    if (res.equals("Success")) {
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                Log.d(TAG, "startRecord: " + e.getMessage());
            }
        }).requestAsync(SSCommandUtil.startRecord());
    }

    private void stopRecord() {
        new SSRequest().setRequestCallback(new SSRequest.SSRequestCallback() {
            @Override
            public void onSuccess(Response response) {
                String res = SSResponseParse.parseToString(response);
                if (res != null) {
                    if (res.equals("Success")) {
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                Log.d(TAG, "stopRecord: " + e.getMessage());
            }
        }).requestAsync(SSCommandUtil.stopRecord());
    }

    private void takePhoto() {
        new SSRequest().setRequestCallback(new SSRequest.SSRequestCallback() {
            @Override
            public void onSuccess(Response response) {
                String res = SSResponseParse.parseToString(response);
                if (res != null) {
                    if (res.equals("Success")) {
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                Log.d(TAG, "takePhoto: " + e.getMessage());
            }
        }).requestAsync(SSCommandUtil.startPhoto(SSExchangeWorkMode.getPhotoType()));
    }

    private void stopPhoto() {
        new SSRequest().setRequestCallback(new SSRequest.SSRequestCallback() {
            @Override
            public void onSuccess(Response response) {
                String res = SSResponseParse.parseToString(response);
                if (res != null) {
                    if (res.equals("Success")) {
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                Log.d(TAG, "stopPhoto: " + e.getMessage());
            }
        }).requestAsync(SSCommandUtil.stopPhoto(SSExchangeWorkMode.getPhotoType()));
    }


    /**
     * Sends the command that leaves quick recording; the reply does not change any local state.
     */
    public void exitQuickRec() {
        new SSRequest().setRequestCallback(new SSRequest.SSRequestCallback() {
            @Override
            public void onSuccess(Response response) {
                String res = SSResponseParse.parseToString(response);
                if (res != null) {
                    if (res.equals("Success")) {
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                Log.d(TAG, "exitQuickRec: " + e.getMessage());
            }
        }).requestAsync(SSCommandUtil.exitQuickRec());
    }

    /**
     * Asks the device to extend the Quick Stories recording; a reply is ignored and only a failure
     * is logged.
     */
    public void quickStoriesAddTime() {
        new SSRequest().setRequestCallback(new SSRequest.SSRequestCallback() {
            @Override
            public void onSuccess(Response response) {

            }

            @Override
            public void onFailure(Exception e) {
                Log.d(TAG, "quickStoriesAddTime: " + e.getMessage());
            }
        }).requestAsync(SSCommandUtil.quickStoriesAddTime());
    }

    /**
     * Chooses the command from the cached mode category and state: in a video mode, 0x15 starts
     * and 0x14 stops recording; in a photo mode the same states take or stop a photo. Any other
     * state, or a mode in neither category, sends nothing.
     */
    public void commandOperation() {
        if (workState == null) return;

        if (SSExchangeWorkMode.isVideoMode(allWorkMode, curWorkMode)) {
            if (workState.getState() == 0x15) {
                startRecord();
            } else if (workState.getState() == 0x14) {
                stopRecord();
            }
        } else if (SSExchangeWorkMode.isPhotoMode(allWorkMode, curWorkMode)) {
            if (workState.getState() == 0x15) {
                takePhoto();
            } else if (workState.getState() == 0x14) {
                stopPhoto();
            }
        }
    }

    /**
     * Formats seconds as HH:MM:SS with zero padding, e.g. 3725 → h=1, m=125/60=2, s=125%60=5 →
     * "01:02:05"; hours are not capped, so 90000 gives "25:00:00".
     */
    public String time2String(int time) {
        int h, m, s;
        h = time / 3600;
        m = (time % 3600) / 60;
        s = (time % 3600) % 60;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s);
    }

    /**
     * Maps the cached state's event to orientation on the UI thread: events 1 and 3 lock the
     * screen in its current orientation, 2 and 4 free it to follow the sensor, and any other event
     * leaves it as it is.
     */
    public void screenRotateOperate() {
        if (workState == null) return;
        activity.runOnUiThread(() -> {
            if (workState.getEvent() == 1 || workState.getEvent() == 3 ) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            }else if (workState.getEvent() == 2 ||workState.getEvent() == 4 ) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
            }
        });
    }

    /**
     * The handler is created once on the main looper and reused; each tick refreshes the card and
     * schedules the next one 3000 ms later, so polling continues until stopSDCardPolling.
     */
    public void startSDCardPolling() {
        if (sdCardPolling == null) {
            sdCardPolling = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    super.handleMessage(msg);
                    updateTFCard();
                    sdCardPolling.sendEmptyMessageDelayed(WHAT_SD_POLLING, 3000);
                }
            };
        }
        // Clearing pending ticks first means repeated starts restart the delay instead of running
        // parallel polling chains; the first refresh comes 3000 ms after the start, not at once.
        sdCardPolling.removeMessages(WHAT_SD_POLLING);
        sdCardPolling.sendEmptyMessageDelayed(WHAT_SD_POLLING, 3000);
    }

    /**
     * Removing the pending tick ends the chain, since only handleMessage schedules the next one; a
     * request already in flight still completes.
     */
    public void stopSDCardPolling() {
        if(sdCardPolling==null) return;
        sdCardPolling.removeMessages(WHAT_SD_POLLING);
    }

    /**
     * Built like the TF card poller: one lazily created main-looper handler that calls
     * updateBattery and re-arms itself every 3000 ms.
     */
    public void startBatteryPolling() {
        if (batteryPolling == null) {
            batteryPolling = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    super.handleMessage(msg);
                    updateBattery();
                    batteryPolling.sendEmptyMessageDelayed(WHAT_BATTERY_POLLING, 3000);
                }
            };
        }
        // Any pending battery tick is dropped before the new one is queued, so calling start twice
        // keeps a single chain.
        batteryPolling.removeMessages(WHAT_BATTERY_POLLING);
        batteryPolling.sendEmptyMessageDelayed(WHAT_BATTERY_POLLING, 3000);
    }

    /**
     * Stops battery polling by dropping the queued tick; it does nothing if polling was never
     * started.
     */
    public void stopBatteryPolling() {
        if(batteryPolling==null) return;
        batteryPolling.removeMessages(WHAT_BATTERY_POLLING);
    }
}
