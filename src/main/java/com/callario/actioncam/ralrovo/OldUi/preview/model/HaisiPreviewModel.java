/*
 * Talks to the camera over HTTP for the preview screen: each public method builds a request
 * through HaisiCommandUtil or SSCommandUtil and hands it to the shared HttpRequestUtils instance.
 * Most of them parse the reply and pass the result to the one callback given at construction.
 * Failures are reported through httpRequestError, tagged with the name of the method that made the
 * request. requestPreviewParams starts the first batch of queries, and getAllWorkMode follows up
 * with getCurWorkMode once the mode list has arrived. Two private parsers turn key/value replies
 * into SD-card and work-state objects.
 */
package com.callario.actioncam.ralrovo.OldUi.preview.model;

import android.util.Log;
import android.view.View;

import com.callario.actioncam.selnelor.dv.net.StringParser;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParmeras;
import com.callario.actioncam.ralrovo.HaisiCommandUtil;
import com.callario.actioncam.ralrovo.Interface.ISSPreviewModel;
import com.callario.actioncam.ralrovo.Interface.ISSPreviewModelCallback;
import com.callario.actioncam.ralrovo.SSCommandUtil;
import com.callario.actioncam.ralrovo.bean.SSBatteryInfo;
import com.callario.actioncam.ralrovo.bean.SSTFCardInfo;
import com.callario.actioncam.ralrovo.bean.SSecondItemBean;
import com.callario.actioncam.ralrovo.bean.SSystemWorkState;
import com.callario.actioncam.ralrovo.data.SSResponseParse;
import com.callario.actioncam.ralrovo.util.CameraInforLocalDataUtils;
import com.callario.actioncam.ralrovo.util.HttpRequestUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class HaisiPreviewModel implements ISSPreviewModel {
    private static final String TAG = "SigmastartPreviewModel";
    /**
     * Receives the parsed results and request errors from most methods; it is never null-checked,
     * so the constructor's argument must be non-null before any reply arrives.
     */
    private ISSPreviewModelCallback mCallback;

    public HaisiPreviewModel(ISSPreviewModelCallback mCallback) {
        this.mCallback = mCallback;
    }

    @Override
    public void requestPreviewParams() {
        // Only getAllWorkMode leads to a further request (getCurWorkMode); the other three queries
        // are started independently of it.
        getAllWorkMode();
        getBattery();
        getTFCard();
        setSystemTime();
    }

    @Override
    public void takePhoto() {
    }

    @Override
    public void startRecord() {
    }

    @Override
    public void stopRecord() {
    }

    @Override
    public void stopPhoto() {
    }

    @Override
    public void getSecondMenuItem(final String curWorkMode, String itemName, final View view) {
        HttpRequestUtils.getInstance().doRequest(HaisiCommandUtil.getSecondMenuItem(curWorkMode, itemName), new HttpRequestUtils.StringCallBack() {
            @Override
            public void onSuccess(String result) {
                SSecondItemBean sSecondItemBean = SSResponseParse.parseGetSecondItem(result);
                mCallback.getSecondMenuItemSuccess(sSecondItemBean, view);
            }

            @Override
            public void onError(Exception e) {
                mCallback.httpRequestError(e, "getSecondMenuItem");
            }
        });
    }

    @Override
    public void getCurModeParam(final String curWorkMode, final String itemName) {
        HttpRequestUtils.getInstance().doRequest(HaisiCommandUtil.getCurParam(curWorkMode, itemName), new HttpRequestUtils.StringCallBack() {
            @Override
            public void onSuccess(String result) {
                // The resolution reply has its own format, so it gets a dedicated parser; every
                // other item is read as a fast-setting value. Both results go back with itemName
                // so the callback can tell which item was answered.
                if (itemName.equals("Resolution")) {
                    String resolution = SSResponseParse.parseGetResolution(result);
                    mCallback.getCurModeParamSuccess(resolution, itemName);
                } else {
                    String value = SSResponseParse.parseGetFastSetting(result);
                    mCallback.getCurModeParamSuccess(value, itemName);
                }
            }

            @Override
            public void onError(Exception e) {
                mCallback.httpRequestError(e, "getCurModeParam");
            }
        });
    }

    @Override
    public void setCurModeParam(String workMode, String itemName, final String value) {
        HttpRequestUtils.getInstance().doRequest(HaisiCommandUtil.setCurParam(workMode, itemName, value), new HttpRequestUtils.StringCallBack() {
            @Override
            public void onSuccess(String result) {
                // The callback gets the trimmed reply body unparsed, together with the value that
                // was requested, so judging whether the camera accepted the value is left to the
                // callback.
                result = result.trim();
                mCallback.setCurModeParamSuccess(result, value);
            }

            @Override
            public void onError(Exception e) {
                mCallback.httpRequestError(e, "setCurModeParam");
            }
        });
    }

    @Override
    public void getAllWorkMode() {
        HttpRequestUtils.getInstance().doRequest(HaisiCommandUtil.getAllWorkMode(), new HttpRequestUtils.StringCallBack() {
            @Override
            public void onSuccess(String result) {
                HashMap<String, ArrayList<String>> bean = SSResponseParse.parseGetAllWorkMode(result);
                mCallback.getAllWorkModeSuccess(bean);
                // Requested only after the mode list has been delivered, so the callback already
                // holds the list when the current mode arrives.
                getCurWorkMode();
            }

            @Override
            public void onError(Exception e) {
                mCallback.httpRequestError(e,"getAllWorkMode");
            }
        });
    }

    @Override
    public void getCurWorkMode() {
        HttpRequestUtils.getInstance().doRequest(HaisiCommandUtil.getCurWorkMode(), new HttpRequestUtils.StringCallBack() {
            @Override
            public void onSuccess(String result) {
                HashMap<String, String> map = SSResponseParse.parseGetCurWorkModeForMap(result);
                // If the reply cannot be turned into a map, nothing is reported at all, neither
                // success nor error.
                if (null != map) {
                    mCallback.getCurWorkModeSuccess(map.get("workmode"), map.get("value"));
                }
            }

            @Override
            public void onError(Exception e) {
                mCallback.httpRequestError(e,"getCurWorkMode");
            }
        });
    }

    @Override
    public void getBattery() {
        HttpRequestUtils.getInstance().doRequest(HaisiCommandUtil.getBatteryInfo(), new HttpRequestUtils.StringCallBack() {
            @Override
            public void onSuccess(String result) {
                SSBatteryInfo batteryInfo = SSResponseParse.parseGetBatteryInfo(result);
                mCallback.getBatterySuccess(batteryInfo);
            }

            @Override
            public void onError(Exception e) {
                mCallback.httpRequestError(e,"getBattery");
            }
        });
    }
    /**
     * Reads sdstate, total and used from a key/value reply. Returns null when no pairs are found,
     * when sdstate is absent, or when its value is none of the four known states. Sizes carry a "
     * MB" suffix, so "2048 MB" becomes 2048; a missing size becomes -1, and a non-numeric one
     * makes Integer.parseInt throw NumberFormatException.
     */
    private SSTFCardInfo parseTFCardInfo(String info) {
        Map<String,String> strMap = new TreeMap<String,String>();
        int paramsCount = StringParser.getKeyValueMap(info,strMap);
        if (paramsCount <= 0) return null;
        SSTFCardInfo tfCardInfo = new SSTFCardInfo();

        if(strMap.containsKey("sdstate"))
        {
            String state = strMap.get("sdstate");
            String total = strMap.get("total");
            String used = strMap.get("used");

            if(state.equals("SDOK"))
                tfCardInfo.sdState = SSTFCardInfo.TFCardState.NORMAL;                    //正常
            else if(state.equals("SDFULL"))
                tfCardInfo.sdState = SSTFCardInfo.TFCardState.FULL;          //卡满了
            else if(state.equals("SDNONE"))
                tfCardInfo.sdState = SSTFCardInfo.TFCardState.NONE;                      //无卡
            else if(state.equals("SDERROR"))
                tfCardInfo.sdState = SSTFCardInfo.TFCardState.ERROR;                      //卡错误
            else return null;

            if (total != null){
                tfCardInfo .total = Integer.parseInt(total.replace(" MB",""));
            }else{
                tfCardInfo .total = -1;
            }

            if (used != null){
                tfCardInfo.used = Integer.parseInt(used.replace(" MB",""));
            }else{
                tfCardInfo.used = -1;
            }

            return tfCardInfo;
        }
        else
            return null;
    }

    @Override
    public void getTFCard() {
        HttpRequestUtils.getInstance().doRequest(HaisiCommandUtil.getSDStatus(), new HttpRequestUtils.StringCallBack() {
            @Override
            public void onSuccess(String result) {
                SSTFCardInfo sstfCardInfo = parseTFCardInfo(result);
                // sstfCardInfo may be null (see parseTFCardInfo), and that null is still passed on
                // as a success.
                mCallback.getTFCardSuccess(sstfCardInfo);
            }

            @Override
            public void onError(Exception e) {
                mCallback.httpRequestError(e,"getTFCard");
            }
        });
    }

    @Override
    public void setSystemTime() {
        // Formats the phone's current local time as fourteen digits, year down to seconds;
        // Locale.US keeps the digits ASCII whatever the device locale is.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        String date = sdf.format(System.currentTimeMillis());
        HttpRequestUtils.getInstance().doRequest(HaisiCommandUtil.setSystemTime(date), new HttpRequestUtils.StringCallBack() {
            @Override
            public void onSuccess(String result) {
                result = result.trim();
                // Only an exact "Success" after trimming counts; any other body is dropped with
                // neither a success nor an error callback.
                if (null != result && result.equals("Success")) {
                    mCallback.setSystemTimeSuccess();

                    Log.d(TAG, "sethisisystemtime");
                }
            }

            @Override
            public void onError(Exception e) {
                mCallback.httpRequestError(e,"setSystemTime");
            }
        });
    }
    /**
     * Builds the work state from mode, state, event and pasttime, with pasttime passed as the
     * blink argument. Returns null when no pairs parse, but if state, event or pasttime is missing
     * or not a number, Integer.parseInt throws NumberFormatException inside the reply handler.
     */
    private SSystemWorkState parseSystemWorkState(String info) {
        TreeMap<String,String> strMap = new TreeMap<String,String>();
        int paramsCount = StringParser.getKeyValueMap(info,strMap);
        if (paramsCount <= 0) return null;
        String mode = strMap.get("mode");
        int state = Integer.parseInt(strMap.get("state"));
        int event = Integer.parseInt(strMap.get("event"));
        int blink = Integer.parseInt(strMap.get("pasttime"));
        return new SSystemWorkState(mode, state,event,blink);
    }

    @Override
    public void getSysWorkstate() {
        // This request is built by SSCommandUtil rather than HaisiCommandUtil, and the whole reply
        // is read by parseSystemWorkState.
        HttpRequestUtils.getInstance().doRequest(SSCommandUtil.getCurAllInfo(), new HttpRequestUtils.StringCallBack() {
            @Override
            public void onSuccess(String result) {
                SSystemWorkState sSystemWorkState = parseSystemWorkState(result);
                mCallback.getSysWorkstateSuccess(sSystemWorkState);
            }

            @Override
            public void onError(Exception e) {
                mCallback.httpRequestError(e,"getSysWorkstate");
            }
        });
    }
    /**
     * Sent without a callback, so neither the reply nor a failure reaches mCallback;
     * quickStoriesAddTime below works the same way.
     */
    @Override
    public void exitQuickRec() {
        //退出快视频
        HttpRequestUtils.getInstance().doRequest(SSCommandUtil.exitQuickRec());
    }

    @Override
    public void quickStoriesAddTime() {
        HttpRequestUtils.getInstance().doRequest(SSCommandUtil.quickStoriesAddTime());
    }
    @Override
    public void setCurMode(String workMode, HttpRequestUtils.StringCallBack callBack) {
        // The caller's own callback handles the reply here, so mCallback hears of neither success
        // nor failure.
        HttpRequestUtils.getInstance().doRequest(SSCommandUtil.setCurWorkMode(workMode), callBack);
    }
    @Override
    public void commandOperation(HashMap<String, ArrayList<String>> allWorkMode, String curWorkMode, SSystemWorkState  workState) {
        // Maps the current mode, and whether the camera is working, to a numeric command; within a
        // mode family the working state selects the higher code of a pair (12 over 11, 14 over 13
        // and so on). For example, NormalVideo while working gives 12 on any type other than
        // "34220", and 1 on "34220". If curWorkMode matches none of the listed modes, -1 is sent.
        int command = -1;
        if (curWorkMode.equals(CameraParmeras.NormalVideo) || curWorkMode.equals(CameraParmeras.NewNormalVideo)
                || curWorkMode.equals(CameraParmeras.NewQuickStories) || curWorkMode.equals(CameraParmeras.NewUnderWater)
                || curWorkMode.equals(CameraParmeras.NewTimeStretch) || curWorkMode.equals(CameraParmeras.NewManualRecsnap)
                ){
            // The camera type is read from CameraInforLocalDataUtils on each call; type "34220"
            // uses codes 0 and 1 for this family instead of 11 and 12.
            if(!CameraInforLocalDataUtils.getInstance().getCameraInfors().getType().equals("34220")) {
                if (workState.getState() == CameraParmeras.CAMERA_STATE_WORKING_STR)
                    command = 12;
                else
                    command = 11;
            }
            else {
                if (workState.getState() == CameraParmeras.CAMERA_STATE_WORKING_STR)
                    command = 1;
                else
                    command = 0;
            }
        } else if (curWorkMode.equals(CameraParmeras.VideoLoop) || curWorkMode.equals(CameraParmeras.CarMode) || curWorkMode.equals(CameraParmeras.NewCarLooping)) {
            if (workState.getState() == CameraParmeras.CAMERA_STATE_WORKING_STR)
                command = 14;
            else
                command = 13;
        }else if (curWorkMode.equals(CameraParmeras.VideoLapse) || curWorkMode.equals(CameraParmeras.NewTimeLapseVideo)) {
            if (workState.getState() == CameraParmeras.CAMERA_STATE_WORKING_STR)
                command = 16;
            else
                command = 15;
        } else if (curWorkMode.equals(CameraParmeras.VideoPhoto) || curWorkMode.equals(CameraParmeras.NewVideoAndPhoto)) {
            if (workState.getState() == CameraParmeras.CAMERA_STATE_WORKING_STR)
                command = 18;
            else
                command = 17;
        }
        else if (curWorkMode.equals(CameraParmeras.SlowRec) || curWorkMode.equals(CameraParmeras.NewSlowMotion)) {
            if (workState.getState() == CameraParmeras.CAMERA_STATE_WORKING_STR)
                command = 20;
            else
                command = 19;
        }
        else if (curWorkMode.equals(CameraParmeras.NormalPhoto) || curWorkMode.equals(CameraParmeras.NewNormalPhoto)
            || curWorkMode.equals(CameraParmeras.NewNightPhoto) ||curWorkMode.equals(CameraParmeras.NewRawPhoto)
            ||curWorkMode.equals(CameraParmeras.LONG_EXPOSURE)
        ) {
            // These single-shot photo modes send 2 whatever the working state; NewLapseBurst also
            // ends up with 2 in both branches, and Burst always sends 3.
            command = 2;
        } else if (curWorkMode.equals(CameraParmeras.TimerPhoto) || curWorkMode.equals(CameraParmeras.NewTimerPhoto)) {
            if (workState.getState() == CameraParmeras.CAMERA_STATE_WORKING_STR)
                command = 7;
            else
                command = 6;
        } else if (curWorkMode.equals(CameraParmeras.NewLapseBurst)) {
            if (workState.getState() == CameraParmeras.CAMERA_STATE_WORKING_STR)
                command = 2;
            else
                command = 2;
        } else if (curWorkMode.equals(CameraParmeras.Burst)||curWorkMode.equals(CameraParmeras.NewBurst)) {
            command = 3;
        } else if (curWorkMode.equals(CameraParmeras.PhotoLapse) || curWorkMode.equals(CameraParmeras.NewPhotoLapse) || curWorkMode.equals(CameraParmeras.NewNightTimeLapsePhoto)) {
            if (workState.getState() == CameraParmeras.CAMERA_STATE_WORKING_STR)
                command = 5;
            else
                command = 4;
        }else if (curWorkMode.equals(CameraParmeras.NewQuickVideo)) {
            // Same type split as the normal video family: "34220" gets 0 or 1, every other type
            // gets 11 or 12.
            if(!CameraInforLocalDataUtils.getInstance().getCameraInfors().getType().equals("34220")) {
                if (workState.getState() == CameraParmeras.CAMERA_STATE_WORKING_STR)
                    command = 12;
                else
                    command = 11;
            }
            else {
                if (workState.getState() == CameraParmeras.CAMERA_STATE_WORKING_STR)
                    command = 1;
                else
                    command = 0;
            }
        }
        // The outcome is only written to the log; mCallback is not told about this command, even
        // on error.
        HttpRequestUtils.getInstance().doRequest(HaisiCommandUtil.getexecuteCommand(command), new HttpRequestUtils.StringCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("111",""+result);
            }

            @Override
            public void onError(Exception e) {
                Log.e("111",e.toString());
            }
        });
    }

    @Override
    public void loadCameraInfo(final String requestMethod) {
        HttpRequestUtils.getInstance().doRequest(HaisiCommandUtil.getDeviceAttr(), new HttpRequestUtils.StringCallBack() {
            @Override
            public void onSuccess(String result) {
                // The device-attribute reply body is not parsed here; only the caller's
                // requestMethod is echoed back so it can tell which request finished.
                mCallback.loadCameraInfoSuccess(requestMethod);
            }

            @Override
            public void onError(Exception e) {
                mCallback.httpRequestError(e,"loadCameraInfo");
            }
        });
    }
}
