/*
 * Wraps the camera's HTTP command set behind the preview model interface. Each method builds a
 * command with SSCommandUtil and sends it through the shared HttpRequestUtils instance. Where a
 * StringCallBack is attached, the reply is parsed with SSResponseParse and the result goes to the
 * one ISSPreviewModelCallback given at construction. Every failure of a callback-bearing request
 * reaches that callback's httpRequestError, tagged with the name of the method that sent it. The
 * only chained request is the current work mode, which getAllWorkMode asks for after the mode
 * table arrives; recording and photo commands carry no callback, so their outcome is never
 * reported.
 */
package com.callario.actioncam.ralrovo.OldUi.preview.model;

import android.view.View;

import com.callario.actioncam.ralrovo.Interface.ISSPreviewModel;
import com.callario.actioncam.ralrovo.Interface.ISSPreviewModelCallback;
import com.callario.actioncam.ralrovo.SSCommandUtil;
import com.callario.actioncam.ralrovo.bean.SSBatteryInfo;
import com.callario.actioncam.ralrovo.bean.SSTFCardInfo;
import com.callario.actioncam.ralrovo.bean.SSecondItemBean;
import com.callario.actioncam.ralrovo.bean.SSystemWorkState;
import com.callario.actioncam.ralrovo.data.SSResponseParse;
import com.callario.actioncam.ralrovo.util.HttpRequestUtils;
import com.callario.actioncam.ralrovo.util.HttpRequestUtils.StringCallBack;
import com.callario.actioncam.ralrovo.util.SSExchangeWorkMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class SigmastartPreviewModel implements ISSPreviewModel {

    private static final String TAG = "SigmastartPreviewModel";
    /**
     * Receives every parsed result and every request error from this model; the shown code sets it
     * only in the constructor.
     */
    private ISSPreviewModelCallback mCallback;

    public SigmastartPreviewModel(ISSPreviewModelCallback mCallback) {
        this.mCallback = mCallback;
    }

    /**
     * Sends the initial queries in a fixed order, and each one reports separately through
     * mCallback, so nothing here delivers the four results together. The current work mode is not
     * requested directly but follows from getAllWorkMode's success handler.
     */
    @Override
    public void requestPreviewParams() {
        getAllWorkMode();
        getBattery();
        getTFCard();
        setSystemTime();
    }

    /**
     * The view argument plays no part in the request; it is only carried through to
     * getSecondMenuItemSuccess alongside the parsed bean.
     */
    @Override
    public void getSecondMenuItem(String curWorkMode, final String itemName, final View view) {
        HttpRequestUtils.getInstance().doRequest(SSCommandUtil.getSecondMenuItem(curWorkMode, itemName),
                new StringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        SSecondItemBean bean = SSResponseParse.parseGetSecondItem(result);
                        mCallback.getSecondMenuItemSuccess(bean, view);
                    }

                    @Override
                    public void onError(Exception e) {
                        mCallback.httpRequestError(e, "getSecondMenuItem");
                    }
                });
    }

    @Override
    public void getCurModeParam(String curMode, final String itemName) {
        HttpRequestUtils.getInstance().doRequest(SSCommandUtil.getCurParam(curMode, itemName),
                new StringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        // Only an exact, case-sensitive match on "Resolution" uses the resolution
                        // parser; any other name, for example "resolution", falls to the
                        // fast-setting parser. Both results reach the same callback tagged with
                        // itemName, which must be non-null or this comparison throws inside
                        // onSuccess.
                        if (itemName.equals("Resolution")) {
                            String param = SSResponseParse.parseGetResolution(result);
                            mCallback.getCurModeParamSuccess(param, itemName);
                        } else {
                            String param = SSResponseParse.parseGetFastSetting(result);
                            mCallback.getCurModeParamSuccess(param, itemName);
                        }
                    }
                    @Override
                    public void onError(Exception e) {
                        mCallback.httpRequestError(e, "getCurModeParam");
                    }
                });
    }

    @Override
    public void setCurModeParam(String curMode, final String itemName, final String params) {
        HttpRequestUtils.getInstance().doRequest(SSCommandUtil.setCurParam(curMode, itemName, params),
                new StringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        // The success callback gets the trimmed raw reply plus the params value
                        // that was requested, not a value read back from the camera, so the
                        // receiver must inspect the reply to know whether the setting took.
                        mCallback.setCurModeParamSuccess(result.trim(),
                                params);
                    }

                    @Override
                    public void onError(Exception e) {
                        mCallback.httpRequestError(e, "setCurModeParam");
                    }
                });
    }

    @Override
    public void getAllWorkMode() {
        HttpRequestUtils.getInstance().doRequest(SSCommandUtil.getAllWorkMode(), new StringCallBack() {
            @Override
            public void onSuccess(String result) {
                HashMap<String, ArrayList<String>> allWorkMode = SSResponseParse.parseGetAllWorkMode(result);
                mCallback.getAllWorkModeSuccess(allWorkMode);

                // Asked only after the mode table has been delivered, so a getCurWorkModeSuccess
                // handler can look the mode up in that table; if the table request fails, the
                // current mode is not fetched from here at all.
                getCurWorkMode();
            }

            @Override
            public void onError(Exception e) {
                mCallback.httpRequestError(e, "getAllWorkMode");
            }
        });
    }

    @Override
    public void getCurWorkMode() {
        HttpRequestUtils.getInstance().doRequest(SSCommandUtil.getCurWorkMode(),
                new StringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        String curWorkMode = SSResponseParse.parseGetCurWorkMode(result);
                        // The second argument is always null on this path.
                        mCallback.getCurWorkModeSuccess(curWorkMode, null);
                    }

                    @Override
                    public void onError(Exception e) {
                        mCallback.httpRequestError(e, "getCurWorkMode");
                    }
                });

    }

    @Override
    public void getBattery() {
        HttpRequestUtils.getInstance().doRequest(SSCommandUtil.getBatteryInfo(), new StringCallBack() {
            @Override
            public void onSuccess(String result) {
                SSBatteryInfo sBatteryInfo = SSResponseParse.parseGetBatteryInfo(result);
                mCallback.getBatterySuccess(sBatteryInfo);
            }

            @Override
            public void onError(Exception e) {
                mCallback.httpRequestError(e, "getBattery");
            }
        });
    }

    @Override
    public void getTFCard() {
        HttpRequestUtils.getInstance().doRequest(SSCommandUtil.getSDStatus(), new StringCallBack() {
            @Override
            public void onSuccess(String result) {
                SSTFCardInfo sStorageInfo = SSResponseParse.parseGetSdCardInfo((result));
                mCallback.getTFCardSuccess(sStorageInfo);
            }

            @Override
            public void onError(Exception e) {
                mCallback.httpRequestError(e, "getTFCard");
            }
        });
    }

    @Override
    public void setSystemTime() {
        // Formats the phone clock in the device's default time zone as fourteen digits: four for
        // the year, then two each for month, day, 24-hour hour, minute and second. For example, a
        // quarter past two in the afternoon ends in 141500. Locale.US keeps the digits ASCII
        // whatever the device language.
        String currentTime = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(System.currentTimeMillis());
        HttpRequestUtils.getInstance().doRequest(SSCommandUtil.setSystemTime(currentTime), new StringCallBack() {
            @Override
            public void onSuccess(String result) {
                String resultString = result.trim();
                // Only a trimmed reply exactly equal to "Success" triggers setSystemTimeSuccess;
                // any other reply ends silently, with neither the success nor the error callback
                // called.
                if (resultString != null && resultString.equals("Success"))
                    mCallback.setSystemTimeSuccess();
            }

            @Override
            public void onError(Exception e) {
                mCallback.httpRequestError(e, "setSystemTime");
            }
        });
    }

    @Override
    public void getSysWorkstate() {
        HttpRequestUtils.getInstance().doRequest(SSCommandUtil.getCurAllInfo(), new StringCallBack() {

            @Override
            public void onSuccess(String result) {
                SSystemWorkState sWorkState = SSResponseParse.parseGetAllInfo(result);
                mCallback.getSysWorkstateSuccess(sWorkState);

            }

            @Override
            public void onError(Exception e) {
                mCallback.httpRequestError(e, "getSysWorkstate");
            }
        });
    }

    @Override
    public void startRecord() {
        // No StringCallBack is passed, so neither success nor failure reaches mCallback; the same
        // holds for every action command down to quickStoriesAddTime.
        HttpRequestUtils.getInstance().doRequest(SSCommandUtil.startRecord());
    }

    @Override
    public void stopRecord() {
        HttpRequestUtils.getInstance().doRequest(SSCommandUtil.stopRecord());
    }

    @Override
    public void takePhoto() {
        // The photo type is read from SSExchangeWorkMode each time this runs; stopPhoto reads it
        // again rather than reusing the value that started the capture.
        String type = SSExchangeWorkMode.getPhotoType();
        HttpRequestUtils.getInstance().doRequest(SSCommandUtil.startPhoto(type));
    }

    @Override
    public void stopPhoto() {
        String type = SSExchangeWorkMode.getPhotoType();
        HttpRequestUtils.getInstance().doRequest(SSCommandUtil.stopPhoto(type));
    }

    @Override
    public void exitQuickRec() {
        HttpRequestUtils.getInstance().doRequest(SSCommandUtil.exitQuickRec());
    }

    @Override
    public void quickStoriesAddTime() {
        HttpRequestUtils.getInstance().doRequest(SSCommandUtil.quickStoriesAddTime());
    }

    @Override
    public void setCurMode(String curMode, StringCallBack callBack) {
        // The caller's callback is used directly, so unlike the other queries neither the result
        // nor an error passes through mCallback.
        HttpRequestUtils.getInstance().doRequest(SSCommandUtil.setCurWorkMode(curMode), callBack);
    }

    @Override
    public void commandOperation(HashMap<String,  ArrayList<String>> allWorkMode,
                                               String curMode,
                                               SSystemWorkState sWorkState) {
        // Toggles capture by mode and camera state. In a video mode, standby starts recording and
        // working stops it; in a photo mode, standby takes a photo and working stops the photo
        // run. Any other state, or a mode classed as neither, sends nothing; sWorkState must be
        // non-null once a video or photo mode matches.
        if (SSExchangeWorkMode.isVideoMode(allWorkMode, curMode)) {
            if (sWorkState.getState() == SSystemWorkState.SS_STATE_STANDBY) {
                startRecord();
            } else if (sWorkState.getState() == SSystemWorkState.SS_STATE_WORKING) {
                stopRecord();
            }
        } else if (SSExchangeWorkMode.isPhotoMode(allWorkMode, curMode)) {
            if (sWorkState.getState() == SSystemWorkState.SS_STATE_STANDBY) {
                takePhoto();
            } else if (sWorkState.getState() == SSystemWorkState.SS_STATE_WORKING) {
                stopPhoto();
            }
        }
    }

    @Override
    public void loadCameraInfo(final String requestMethod) {
        HttpRequestUtils.getInstance().doRequest(SSCommandUtil.getDeviceAttr(), new StringCallBack() {
            @Override
            public void onSuccess(String result) {
                // The reply body is discarded; success only echoes requestMethod back to the
                // receiver.
                mCallback.loadCameraInfoSuccess(requestMethod);
            }

            @Override
            public void onError(Exception e) {
                mCallback.httpRequestError(e, "loadCameraInfo");
            }
        });
    }

}
