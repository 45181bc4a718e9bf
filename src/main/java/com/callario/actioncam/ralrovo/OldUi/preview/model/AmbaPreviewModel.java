/*
 * Connects the preview screen to the camera's command channel. Each request method sends one
 * command through AmbaCmdModel and reports only failures to the ISSPreviewModelCallback. Replies
 * arrive as numbered events in onChannelEvent, which parses them into beans and posts the view
 * callback to mHandler. Some replies trigger follow-up work: once the work-mode list arrives, the
 * current mode is requested. Two flags and a stored View decide which callback a second-menu reply
 * reaches, and the stored setCurMode callback receives the mode-change reply. The device-info
 * reply is also written into static fields of DV and CameraParmeras.
 */
package com.callario.actioncam.ralrovo.OldUi.preview.model;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.callario.BaseApplication;
import com.callario.G;
import com.callario.actioncam.amba.AmbaConstant;
import com.callario.actioncam.amba.model.AmbaCmdModel;
import com.callario.actioncam.amba.socket.AmbaRequestCallback;
import com.callario.actioncam.amba.socket.IChannelListener;
import com.callario.actioncam.amba.socket.bean.CameraInfoBean;
import com.callario.actioncam.selnelor.dv.biz.DV;
import com.callario.actioncam.selnelor.dv.live.SyncStateMessageStr;
import com.callario.actioncam.selnelor.dv.localimage.utils.ToastUtils;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParmeras;
import com.callario.actioncam.selnelor.dv.ui.model.CameraInfors;
import com.callario.actioncam.ralrovo.Interface.ISSPreviewModel;
import com.callario.actioncam.ralrovo.Interface.ISSPreviewModelCallback;
import com.callario.actioncam.ralrovo.bean.SSBatteryInfo;
import com.callario.actioncam.ralrovo.bean.SSTFCardInfo;
import com.callario.actioncam.ralrovo.bean.SSecondItemBean;
import com.callario.actioncam.ralrovo.bean.SSystemWorkState;
import com.callario.actioncam.ralrovo.util.CameraInforLocalDataUtils;
import com.callario.actioncam.ralrovo.util.HttpRequestUtils;
import com.callario.actioncam.ralrovo.util.SSExchangeWorkMode;
import com.callario.xtugo.R;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AmbaPreviewModel implements ISSPreviewModel, IChannelListener {
    private static final String TAG = "AmbaPreviewModel";
    /**
     * Receives parsed results and error reports; each error carries a tag naming the failed
     * command, such as getSecondMenuItem or record_start.
     */
    private ISSPreviewModelCallback mCallback;
    private Handler mHandler;
    /**
     * View passed to the latest getSecondMenuItem call; it is handed back unchanged with the menu
     * items when an event-64 reply reaches the menu branch.
     */
    public View popView;
    /**
     * Tag saved by loadCameraInfo and echoed back in loadCameraInfoSuccess, so a later call
     * overwrites the tag of a request still waiting for its reply.
     */
    private String cameraInfoRequestMethod;
    /**
     * True from a getSecondMenuItem send until its failure or the next event-64 reply that reaches
     * the menu branch; while true, further getSecondMenuItem calls return without sending
     * anything.
     */
    public boolean isLayoutSetCaptureClick = false;
    /**
     * Set when the "Resolution" parameter is requested; the next event-64 reply is then treated as
     * the resolution answer and clears it, taking priority over isLayoutSetCaptureClick.
     */
    public boolean isResolutionRequest = false;
    /**
     * Callback of the most recent setCurMode; both the event-50 reply and the failure path read
     * this field, so only the latest caller is answered.
     */
    private HttpRequestUtils.StringCallBack mSetCurModeCallBack;

    /**
     * Any thread may build this model. If it has no Looper, the main looper is used so the Handler
     * can be created. All channel results are posted to this Handler, so the view callbacks run on
     * the constructing thread's looper, or on the main looper when that thread has none.
     */
    public AmbaPreviewModel(ISSPreviewModelCallback callback) {
        mCallback = callback;
        Looper looper = Looper.myLooper();
        if (looper == null) {
            looper = Looper.getMainLooper();
        }
        mHandler = new Handler(looper);
    }

    @Override
    public void requestPreviewParams() {
        // Sends four commands without waiting between them; each reply arrives separately as event
        // 48, 56, 57 or 61, so the callbacks follow the order of the replies, not of these lines.
        getAllWorkMode();//获取所有工作模式
        getBattery();//电量
        getTFCard();//获取tf卡容量
        setSystemTime();//设置时间
    }

    @Override
    public void getSecondMenuItem( String curWorkMode, final String itemName, View popView) {
        this.popView = popView;
        Log.d("123->", "getSecondMenuItem  isLayoutSetCaptureClick=" + isLayoutSetCaptureClick + "  itemName=" + itemName);
        // A second tap while a menu request is pending is dropped, so only one popup request is
        // open at a time; the flag is set before sending so the reply never finds it false.
        if (isLayoutSetCaptureClick) return;
        isLayoutSetCaptureClick = true;
        // The success callbacks carry no data; the item list comes back as event 64 in
        // onChannelEvent, which uses popView and the flag set above.
        AmbaCmdModel.getInstance(this).getSecondMenuItem(curWorkMode, itemName, new AmbaRequestCallback() {
            @Override
            public void success() {

            }

            @Override
            public void failure() {
                // Clearing the flag on failure lets the user tap again; without this the guard
                // above would block every later menu request.
                isLayoutSetCaptureClick = false;
                mCallback.httpRequestError(new Exception(), "getSecondMenuItem");
            }
        });
    }

    @Override
    public void getCurModeParam( String curWorkMode, final String itemName) {
        // Only the exact, case-sensitive name "Resolution" marks the request; for any other name
        // the reply goes to getCurModeParamSuccess(cur, "") unless a menu request is pending.
        if (itemName.equals(("Resolution"))) {
            isResolutionRequest = true;
        }
        // Uses the same second-menu command as getSecondMenuItem, so both share the event-64 reply
        // and are told apart only by the two flags.
        AmbaCmdModel.getInstance(this).getSecondMenuItem(curWorkMode, itemName, new AmbaRequestCallback() {
            @Override
            public void success() {

            }

            @Override
            public void failure() {
                // Clears only the flag this call set; for other item names both flags are left as
                // they were.
                if (itemName.equals(("Resolution"))) {
                    isResolutionRequest = false;
                }
                mCallback.httpRequestError(new Exception(), "getSecondMenuItem");
            }
        });
    }

    @Override
    public void setCurModeParam(String curWorkMode, final String itemName, String itemvalue) {
        // The camera's answer comes back as event 65 with the applied item and value.
        AmbaCmdModel.getInstance(this).setCurParameter(curWorkMode, itemName, itemvalue, new AmbaRequestCallback() {
            @Override
            public void success() {

            }

            @Override
            public void failure() {
                mCallback.httpRequestError(new Exception(), "setCurModeParam");
            }
        });
    }

    @Override
    public void getAllWorkMode() {
        // The reply is event 48, which also sends getCurWorkMode once the mode lists have been
        // delivered.
        AmbaCmdModel.getInstance(this).getAllWorkMode(new AmbaRequestCallback() {
            @Override
            public void success() {

            }

            @Override
            public void failure() {
                mCallback.httpRequestError(new Exception(), "getAllWorkMode");
            }
        });
    }

    @Override
    public void getCurWorkMode() {
        AmbaCmdModel.getInstance(this).getCurWorkMode(new AmbaRequestCallback() {
            @Override
            public void success() {

            }

            @Override
            public void failure() {
                mCallback.httpRequestError(new Exception(), "getCurWorkMode");
            }
        });
    }

    /**
     * Empty in this model, as are the next four methods; capture and recording commands go through
     * commandOperation instead.
     */
    @Override
    public void exitQuickRec() {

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
    public void getBattery() {
        // The reply is event 56 with the level, the charging flag and the AC flag.
        AmbaCmdModel.getInstance(this).getBatteryInfo(new AmbaRequestCallback() {
            @Override
            public void success() {
            }

            @Override
            public void failure() {
                mCallback.httpRequestError(new Exception(), "getBatteryInfo");
            }
        });
    }

    @Override
    public void getTFCard() {
        // The reply is event 57 with the card state, the used size and the total size.
        AmbaCmdModel.getInstance(this).getSDState(new AmbaRequestCallback() {
            @Override
            public void success() {

            }

            @Override
            public void failure() {
                mCallback.httpRequestError(new Exception(), "getSDState");
            }
        });
    }

    @Override
    public void setSystemTime() {
        // Formats the current time as 14 digits: four-digit year, month, day, 24-hour hour, minute
        // and second, in the device's default time zone; Locale.US keeps the digits ASCII whatever
        // the phone language.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        Long time = System.currentTimeMillis();
        String date = simpleDateFormat.format(time);
        AmbaCmdModel.getInstance(this).syncSystemTime(date, new AmbaRequestCallback() {
            @Override
            public void success() {
                Log.d(TAG, "set setsystime success!");
            }

            // A failed time sync is not reported to the view; only event 61 produces
            // setSystemTimeSuccess.
            @Override
            public void failure() {

            }
        });
    }

    @Override
    public void getSysWorkstate() {
        Log.d(TAG, "getSystemWorkState 发送请求");
        // The state itself arrives as event 55 and is passed on as an SSystemWorkState.
        AmbaCmdModel.getInstance(this).getSystemWorkState(new AmbaRequestCallback() {
            @Override
            public void success() {
                Log.d(TAG, "getSystemWorkState success!");
            }

            @Override
            public void failure() {
                mCallback.httpRequestError(new Exception(), "getSystemWorkState");
            }
        });
    }

    @Override
    public void quickStoriesAddTime() {
        // From this method only a failure reaches the view.
        AmbaCmdModel.getInstance(this).qsAddTime(new AmbaRequestCallback() {
            @Override
            public void success() {

            }

            @Override
            public void failure() {
                mCallback.httpRequestError(new Exception(), "qsAddTime");
            }
        });
    }

    @Override
    public void setCurMode(String mode, HttpRequestUtils.StringCallBack callBack) {
        // Stored before sending because the event-50 reply has no link to this call and needs the
        // field to find it; onBefore runs first, on the caller's thread.
        mSetCurModeCallBack = callBack;
        callBack.onBefore();
        AmbaCmdModel.getInstance(this).setCurWorkMode(mode, new AmbaRequestCallback() {
            @Override
            public void success() {
                Log.d("info", "setCurMode success");
            }

            @Override
            public void failure() {
                Log.d("info", "setCurMode failure");
                // onError receives null instead of an exception, and then the view also receives
                // the generic error tagged setCurWorkMode.
                mSetCurModeCallBack.onError(null);
                mCallback.httpRequestError(new Exception(), "setCurWorkMode");
            }
        });
    }

    @Override
    public void commandOperation(HashMap<String, ArrayList<String>> allWorkMode, String curWorkMode, SSystemWorkState workState) {
        // Acts as a shutter toggle: the mode lists decide between video and photo, and the camera
        // state decides between start and stop.
        if (SSExchangeWorkMode.isVideoMode(allWorkMode, curWorkMode)) {
            // Only the standby and working states send a command; any other state, or a mode found
            // in neither list, does nothing.
            if (workState.getState() == SSystemWorkState.SS_STATE_STANDBY) {
                AmbaCmdModel.getInstance(this).record_start(new AmbaRequestCallback() {
                    @Override
                    public void success() {

                    }

                    @Override
                    public void failure() {
                        mCallback.httpRequestError(new Exception(), "record_start");
                    }
                });
            } else if (workState.getState() == SSystemWorkState.SS_STATE_WORKING) {
                AmbaCmdModel.getInstance(this).record_stop(new AmbaRequestCallback() {
                    @Override
                    public void success() {

                    }

                    @Override
                    public void failure() {
                        mCallback.httpRequestError(new Exception(), "record_stop");
                    }
                });
            }
        } else if (SSExchangeWorkMode.isPhotoMode(allWorkMode, curWorkMode)) {
            Log.d(TAG, "takePhoto   allWorkMode=" + allWorkMode + "  curWorkMode=" + curWorkMode +
                    "  workState=" + workState);
            // In photo mode, the working state sends stopPhoto, mirroring record_stop for video.
            if (workState.getState() == SSystemWorkState.SS_STATE_STANDBY) {
                AmbaCmdModel.getInstance(this).takePhoto(new AmbaRequestCallback() {
                    @Override
                    public void success() {
                        Log.d(TAG, "takePhoto is success");
                    }

                    @Override
                    public void failure() {
                        mCallback.httpRequestError(new Exception(), "takePhoto");
                    }
                });
            } else if (workState.getState() == SSystemWorkState.SS_STATE_WORKING) {
                AmbaCmdModel.getInstance(this).stopPhoto(new AmbaRequestCallback() {
                    @Override
                    public void success() {
                        Log.d(TAG, "stopPhoto is success");
                    }

                    @Override
                    public void failure() {
                        mCallback.httpRequestError(new Exception(), "stopPhoto");
                    }
                });
            }

        }
    }

    @Override
    public void loadCameraInfo(String method) {
        // Saved so the view can tell which caller asked once event 17 arrives.
        cameraInfoRequestMethod = method;
        // Unlike the other requests, this one takes the AmbaCmdModel instance for G.DEFAULTE_IP
        // and AmbaConstant.AMBA_CMD_PORT.
        AmbaCmdModel.getInstance(G.DEFAULTE_IP, AmbaConstant.AMBA_CMD_PORT, this).getDeviceInfo(new AmbaRequestCallback() {
            @Override
            public void success() {
                Log.d(TAG, "getDeviceInfo success");
            }

            @Override
            public void failure() {
                Log.e(TAG, "getDeviceInfo failure");
                // The error tag here is "failure", not a command name.
                mCallback.httpRequestError(new Exception(),"failure");
            }
        });
    }

    @Override
    public void onChannelEvent(int event, Object paramObject, String... paramVarArgs) {
        // Runs on whichever thread calls it; each branch that reaches the view posts to mHandler,
        // except the final error report for event 135. Event codes not listed in the switch are
        // ignored.
        Log.d(TAG, "type=" + event);
        Log.d(TAG, "param=" + paramObject);
        Log.d(TAG, "array=" + paramVarArgs);
        switch (event) {
            // A session-start event is only logged.
            case 23://开启回话
                Log.d(TAG, "onChannelEvent: startSession: 开启回话" + paramObject);

                break;
            case 17://获取设备内容
                // paramObject must be a JSONObject here; it is serialized back to text, parsed by
                // Gson into CameraInfoBean, and then copied into CameraInfors field by field.
                JSONObject jsonObject = (JSONObject) paramObject;
                Log.d(TAG, "onChannelEvent: getDeviceInfo: 获取设备信息" + jsonObject.toString());
                CameraInfors mCameraInfors = new CameraInfors();
                CameraInfoBean infoBean = new Gson().fromJson(jsonObject.toString(), CameraInfoBean.class);
                mCameraInfors.setName(infoBean.getName());
                mCameraInfors.setType(infoBean.getType());
                mCameraInfors.setSoftversion(infoBean.getSoftversion());
                mCameraInfors.setModel(infoBean.getModel());
                mCameraInfors.setHardversion(infoBean.getHardversion());
                mCameraInfors.setNetworkstatus(infoBean.getNetworkstatus());
                mCameraInfors.setRuntimes(infoBean.getRuntimes());
                // The serial number must be a decimal integer string; otherwise parseInt throws
                // NumberFormatException out of onChannelEvent before any shared state below is
                // written.
                mCameraInfors.setSerialnum(Integer.parseInt(infoBean.getSerialnum()));
                mCameraInfors.setStartdate(String.valueOf(infoBean.getStartdate()));
                mCameraInfors.setTimeout(infoBean.getTimeout());
                // The info is stored in the local data helper and in DV's static fields before the
                // post, so code reading DV.cameraInfors during loadCameraInfoSuccess sees the new
                // values.
                CameraInforLocalDataUtils.getInstance().setCameraInfors(mCameraInfors);
                DV.cameraInfors = mCameraInfors;
                DV.IsConnectCamera = true;
                CameraParmeras.IsNewAPP = true;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallback.loadCameraInfoSuccess(cameraInfoRequestMethod);
                    }
                });
                break;
            case 48://获取所有工作模式
                Log.d(TAG, "onChannelEvent: 获取所有工作模式 type=48");
                // paramVarArgs[0] holds the photo modes and paramVarArgs[1] the video modes, each
                // as a JSON array string.
                String photoModel = paramVarArgs[0];
                String videoModel = paramVarArgs[1];
                try {
                    JSONArray photoAry = new JSONArray(photoModel);
                    JSONArray videoAry = new JSONArray(videoModel);
                    CameraParmeras.PhotoModel = new String[photoAry.length()];
                    CameraParmeras.VideoModel = new String[videoAry.length()];
                    final ArrayList<String> photoList = new ArrayList<>();
                    for (int i = 0; i < photoAry.length(); i++) {
                        Log.d(TAG, "onChannelEvent: photo mode: " + photoAry.get(i).toString());
                        photoList.add(photoAry.get(i).toString());
                    }
                    final ArrayList<String> videoList = new ArrayList<>();
                    for (int i = 0; i < videoAry.length(); i++) {
                        Log.d(TAG, "onChannelEvent: video mode: " + videoAry.get(i).toString());
                        videoList.add(videoAry.get(i).toString());
                    }

                    // The map's keys are "video" and "photo", and each list keeps the camera's
                    // order.
                    final HashMap<String, ArrayList<String>> allWorkMode = new HashMap<>();
                    allWorkMode.put("video", videoList);
                    allWorkMode.put("photo", photoList);

                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mCallback.getAllWorkModeSuccess(allWorkMode);
                            // The current mode is requested only after the lists are delivered, so
                            // the view has them when event 49 arrives.
                            getCurWorkMode();//获取当前模式
                        }
                    });
                } catch (JSONException e) {
                    // A malformed array drops the whole reply: no getAllWorkModeSuccess and no
                    // getCurWorkMode request.
                    e.printStackTrace();
                }
                break;

            case 49://获取当前模式
                Log.d(TAG, "onChannelEvent: 获取当前工作模式 type=48");
                // The second argument to getCurWorkModeSuccess is always null on this path.
                final String mode = paramVarArgs[0];
                Log.d(TAG, "onChannelEvent: 获取当前工作模式 workMode=" + paramVarArgs[0]);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallback.getCurWorkModeSuccess(mode, null);
                    }
                });
                break;
            case 55://同步模式状态
                // paramObject must be a SyncStateMessageStr; its mode, state, event and pasttime
                // are copied into an SSystemWorkState.
                SyncStateMessageStr syncStateMessageStr = (SyncStateMessageStr) paramObject;

                Log.d(TAG, "onChannelEvent: 获取系统工作状态 (SyncStateMessageStr) param=" + syncStateMessageStr.toString());
                final SSystemWorkState sSystemWorkState = new SSystemWorkState(syncStateMessageStr.mode, syncStateMessageStr.state, syncStateMessageStr.event, syncStateMessageStr.pasttime);
                Log.d(TAG, "----------" + sSystemWorkState.toString());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallback.getSysWorkstateSuccess(sSystemWorkState);
                    }
                });
                break;
            case 56://获取电量信息
                Log.d(TAG, "onChannelEvent: 获取电量信息 type=57");
                // The arguments are the battery level, the charging flag and the AC flag, in that
                // order.
                final String battery = paramVarArgs[0];
                final String charging_power_on = paramVarArgs[1];
                final String ac_power_on = paramVarArgs[2];
                final SSBatteryInfo getBatteryInfo = new SSBatteryInfo();
                // A null field becomes 0 or false, and only the exact string "1" counts as true.
                // For example, "85", "1", "0" give capacity 85, charging true, AC false.
                getBatteryInfo.capacity = battery != null ? Integer.parseInt(battery) : 0;
                getBatteryInfo.bAC = ac_power_on != null ? ac_power_on.equals("1") : false;
                getBatteryInfo.bCharging = charging_power_on != null ? charging_power_on.equals("1") : false;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallback.getBatterySuccess(getBatteryInfo);
                    }
                });
                Log.d(TAG, "onChannelEvent: 获取电量信息 getBatteryInfo=" + getBatteryInfo.toString());
                break;
            case 57://获取sd卡状态
                Log.d(TAG, "onChannelEvent: 获取sd卡状态 type=57");
                // state is compared with equals, so it must be non-null; used and size are
                // null-checked below.
                String state = paramVarArgs[0];
                String used = paramVarArgs[1];
                String size = paramVarArgs[2];
                final SSTFCardInfo tfCardInfo = new SSTFCardInfo();
                // Mapping: "1" is NORMAL, "3" is FULL, "0" or "2" is NONE, and anything else is
                // ERROR; for example, "4" becomes ERROR.
                if (state.equals("1")) {//正常
                    tfCardInfo.sdState = SSTFCardInfo.TFCardState.NORMAL;
                } else if (state.equals("3")) {//满
                    tfCardInfo.sdState = SSTFCardInfo.TFCardState.FULL;
                } else if (state.equals("0") || state.equals("2")) {//未插入||初始化错误
                    tfCardInfo.sdState = SSTFCardInfo.TFCardState.NONE;
                } else {//其他状态视为错误
                    tfCardInfo.sdState = SSTFCardInfo.TFCardState.ERROR;
                }
                if (size != null) {
                    // The sizes arrive as strings like "30528 MB" and are kept in MB, as the
                    // preview divides by 1024 for its "G" label.
                    tfCardInfo.total = Integer.parseInt(size.replace(" MB", ""));
                }
                if (used != null) {
                    // Total must be set before this line because the subtraction reads it. For
                    // example, size "30528 MB" and used "10240 MB" give 20288. The used field
                    // therefore holds total minus the reported value.
                    tfCardInfo.used = Integer.parseInt(used.replace(" MB", ""));
                    tfCardInfo.used = tfCardInfo.total - tfCardInfo.used;
                }

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallback.getTFCardSuccess(tfCardInfo);
                    }
                });
                Log.d(TAG, "onChannelEvent: 获取sd卡状态 tfCardInfo=" + tfCardInfo.toString());
                break;
            case 61:
                Log.d(TAG, "onChannelEvent: sync system time");
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallback.setSystemTimeSuccess();
                    }
                });
                break;
            case 50:
                Log.d(TAG, "onChannelEvent: 设置当前工作模式 type=50");
                final String setCurMode = paramVarArgs[0];
                Log.d(TAG, "onChannelEvent: 设置当前工作模式 mode=" + paramVarArgs[0]);
                // A null mode leaves G.dv.Strmode and the stored callback untouched, so the
                // setCurMode caller gets neither success nor error.
                if (setCurMode != null) {
                    Log.d(TAG, "onChannelEvent: setCurWorkMode: " + setCurMode);
                    G.dv.Strmode = setCurMode;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Relies on setCurMode having run first, since the field starts as
                            // null; the latest stored callback receives the fixed string
                            // "Success".
                            mSetCurModeCallBack.onSuccess("Success");
                        }
                    });
                }
                break;
            case 64: //得到二级菜单项
                // paramObject must be a String array of the item's choices; paramVarArgs[0] is the
                // current choice.
                final String[] values = (String[]) paramObject;
                final String cur = paramVarArgs[0];
                Log.d("123->", "get_second_menu_item=" + values);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A resolution request wins over a pending menu request. For example, with
                        // both flags true this reply goes to getCurModeParamSuccess(cur,
                        // "Resolution"), and the menu flag stays set for the next event-64 reply.
                        if (isResolutionRequest) {
                            mCallback.getCurModeParamSuccess(cur, "Resolution");
                            isResolutionRequest = false;
                        } else if (isLayoutSetCaptureClick) {
                            final SSecondItemBean itemBean = new SSecondItemBean(Arrays.asList(values), cur);
                            mCallback.getSecondMenuItemSuccess(itemBean, popView);
                            isLayoutSetCaptureClick = false;
                        } else {
                            // With neither flag set, the reply belongs to a plain getCurModeParam
                            // request and is reported with an empty item name.
                            mCallback.getCurModeParamSuccess(cur, "");
                        }
                    }
                });
                break;
            case 65://设置二级项目
                final String item = paramVarArgs[0];
                final String subItem = paramVarArgs[1];
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only the item is trimmed; subItem is passed on as received.
                        mCallback.setCurModeParamSuccess(item.trim(), subItem);
                    }
                });
                break;
            case 67:
                String stringParam = (String) paramObject;
                break;
            case 129:
                String mDevice_id = paramVarArgs[0];
                break;
            case 137://设备被占用
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The toast uses the application context, so it needs no Activity, and it
                        // runs on mHandler's looper.
                        Toast.makeText(BaseApplication.getContext(),BaseApplication.getContext().getString(R.string.amba_device_occupied),Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case 135:
                // paramObject must be an Integer here.
                int errorStateType = (Integer) paramObject;
                Log.d(TAG, "onChannelEvent: errorType: " + errorStateType);
                // For -33, -18 or -17, a toast and an error tagged getTFCard are posted as well as
                // the direct report below.
                if (errorStateType == -33 ||
                        errorStateType == -18 ||
                        errorStateType == -17) {
                    // SD卡空间不足 SD_CARD SPACE IS INSUFFICIENT! -33 -18 -17
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show(BaseApplication.getContext(), "SD卡空间不足");
                            mCallback.httpRequestError(new Exception((String) null), "getTFCard");
                        }
                    });
                }
                // Every event 135 ends here with an empty tag, reported directly on the thread
                // that called onChannelEvent rather than through mHandler.
                mCallback.httpRequestError(new Exception(), "");

                break;
        }
    }

}
