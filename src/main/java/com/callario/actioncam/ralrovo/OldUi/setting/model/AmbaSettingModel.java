/*
 * Runs the settings screen for cameras driven through the AmbaCmdModel command channel. Each
 * request method checks its arguments, stores any name it must return later, and sends a command
 * whose callback reports only failures. Replies arrive in onChannelEvent by numeric type. There
 * they are turned into beans and posted through mHandler, so the callbacks run on the thread that
 * built the model. wifiSettingName and secondParentName are shared between a request and its later
 * reply, so overlapping requests of one kind all report the latest name.
 */
package com.callario.actioncam.ralrovo.OldUi.setting.model;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.callario.actioncam.amba.model.AmbaCmdModel;
import com.callario.actioncam.amba.socket.AmbaRequestCallback;
import com.callario.actioncam.amba.socket.IChannelListener;
import com.callario.actioncam.amba.socket.bean.CameraInfoBean;
import com.callario.actioncam.selnelor.dv.biz.DV;
import com.callario.actioncam.selnelor.dv.live.SyncStateMessageStr;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParmeras;
import com.callario.actioncam.selnelor.dv.ui.model.CameraInfors;
import com.callario.actioncam.ralrovo.Interface.ISSPreviewModelCallback;
import com.callario.actioncam.ralrovo.Interface.ISSettingModel;
import com.callario.actioncam.ralrovo.Interface.ISSettingModelCallBack;
import com.callario.actioncam.ralrovo.OldUi.setting.ui.adapter.SettingRecycleAdapter;
import com.callario.actioncam.ralrovo.bean.SSWiFiInfo;
import com.callario.actioncam.ralrovo.bean.SSecondItemBean;
import com.callario.actioncam.ralrovo.bean.SSettingItemBean;
import com.callario.actioncam.ralrovo.bean.SSystemWorkState;
import com.callario.actioncam.ralrovo.util.CameraInforLocalDataUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

public class AmbaSettingModel implements ISSettingModel, IChannelListener {

    private final String TAG = "AmbaSettingModel";
    private ISSettingModelCallBack settingModelCallBack;
    private ISSPreviewModelCallback previewModelCallback;
    /**
     * Name given to getWifi. It is kept until the type 41 reply and then returned with the Wi-Fi
     * info.
     */
    private String wifiSettingName;
    /**
     * Name given to getSecondMenuItem. It is kept until the type 64 reply and then returned with
     * the option list.
     */
    private String secondParentName;
    /**
     * Last value sent by setCurParam. The type 65 reply reports the value carried in the reply
     * arguments, not this field.
     */
    private String curValue;


    private Handler mHandler;

    public AmbaSettingModel(ISSettingModelCallBack settingModelCallBack, ISSPreviewModelCallback previewModelCallback) {
        this.settingModelCallBack = settingModelCallBack;
        this.previewModelCallback = previewModelCallback;
        // The Handler is bound to the Looper of the constructing thread. On a thread without a
        // Looper, Looper.myLooper() returns null and building the Handler fails, so this model
        // must be created on a Looper thread such as the main thread.
        mHandler = new Handler(Looper.myLooper());
    }

    @Override
    public void getWifi(String name) {
        this.wifiSettingName = name;
        // success() is empty because the Wi-Fi data comes later as channel event 41. Only a
        // failure reaches the callback here, tagged with the method name.
        AmbaCmdModel.getInstance(this).getWifiSetting(new AmbaRequestCallback() {
            @Override
            public void success() {
            }

            @Override
            public void failure() {
                settingModelCallBack.getDataError(new Exception(), "getWifi");
            }
        });
    }

    @Override
    public void setWiFi(String outputSSID, String password) {
        // If the SSID or password is empty, the method returns without sending anything and
        // without any callback, so the caller sees neither success nor error.
        if (TextUtils.isEmpty(outputSSID) | TextUtils.isEmpty(password)) {
            return;
        }

        AmbaCmdModel.getInstance(this).setWifiSetting(outputSSID, password, new AmbaRequestCallback() {
            @Override
            public void success() {
            }

            @Override
            public void failure() {
                settingModelCallBack.getDataError(new Exception(), "setWiFi");
            }
        });

    }

    @Override
    public void formatSD() {

        // Completion is reported when channel event 18 arrives, not in success().
        AmbaCmdModel.getInstance(this).formatSD(new AmbaRequestCallback() {
            @Override
            public void success() {
            }

            @Override
            public void failure() {
                settingModelCallBack.getDataError(new Exception(), "formatSD");
            }
        });

    }

    @Override
    public void reset() {

        // Completion is reported when channel event 66 arrives.
        AmbaCmdModel.getInstance(this).resetFactory(new AmbaRequestCallback() {
            @Override
            public void success() {
            }

            @Override
            public void failure() {
                settingModelCallBack.getDataError(new Exception(), "reset");
            }
        });

    }

    @Override
    public void getSecondMenuItem(String curMode, String name) {

        // With no mode, nothing is sent and secondParentName keeps the name from the previous
        // call.
        if (TextUtils.isEmpty(curMode)) {
            return;
        }
        this.secondParentName = name;
        AmbaCmdModel.getInstance(this).getSecondMenuItem(curMode, name, new AmbaRequestCallback() {
            @Override
            public void success() {
            }

            @Override
            public void failure() {
                settingModelCallBack.getDataError(new Exception(), "getSecondMenuItem");
            }
        });

    }

    @Override
    public void setCurParam(String curMode, String name, String value) {

        // All three strings must be non-empty. Otherwise the call is dropped with no callback and
        // curValue stays unchanged.
        if (TextUtils.isEmpty(curMode) | TextUtils.isEmpty(name) | TextUtils.isEmpty(value)) {
            return;
        }
        curValue = value;
        AmbaCmdModel.getInstance(this).setCurParameter(curMode, name, curValue, new AmbaRequestCallback() {
            @Override
            public void success() {
            }

            @Override
            public void failure() {
                settingModelCallBack.getDataError(new Exception(), "setCurParam");
            }
        });

    }

    @Override
    public void getPrimaryMenuItem(String curMode, String itemName) {
        if (TextUtils.isEmpty(curMode)) {
            return;
        }
        // Only the mode is sent, and itemName is not used. The item list comes back as channel
        // event 58.
        AmbaCmdModel.getInstance(this).getPrimaryMenuItem(curMode, new AmbaRequestCallback() {
            @Override
            public void success() {
            }

            @Override
            public void failure() {
                settingModelCallBack.getDataError(new Exception(), "getPrimaryMenuItem");
            }
        });

    }

    @Override
    public void loadCameraInfo() {

        // The device info itself arrives as channel event 17, so success only logs.
        AmbaCmdModel.getInstance(this).getDeviceInfo(new AmbaRequestCallback() {
            @Override
            public void success() {
                Log.d(TAG, "getDeviceInfo success");
            }

            @Override
            public void failure() {
                Log.e(TAG, "getDeviceInfo failure");
                settingModelCallBack.getDataError(new Exception(), "loadCameraInfo");

            }
        });

    }

    /**
     * Puts a "-" placeholder into each empty slot of a comma list so that every slot survives
     * String.split. For example, "a,,b," becomes "a,-,b,-", and ",x" becomes "-,x". A null input
     * returns null.
     */
    public String fillNullParam(String string) {
        if (string == null) {
            return null;
        }

        // A single replace is not enough because matches do not overlap. ",,," becomes ",-,,"
        // after one pass and ",-,-," after the second, so the loop repeats until no ",," is left.
        while (string.contains(",,")) {
            string = string.replace(",,", ",-,");
        }

        if (string.startsWith(",")) {
            string = String.format("-%s", string);
        }

        // String.split drops trailing empty strings, so without this step "a,b," would give two
        // values instead of three and fail the length check in event 58.
        if (string.endsWith(",")) {
            string = String.format("%s-", string);
        }

        return string;
    }

    @Override
    public void onChannelEvent(int type, Object param, String... args) {
        Log.d(TAG, "onChannelEvent---------type=" + type + "  param=" + param + "   array=" + args);
        switch (type) {
            case 41://WiFi信息
                // The reply order is password first, then SSID.
                String password = args[0];
                String ssid = args[1];
                SSWiFiInfo wiFiInfo = new SSWiFiInfo(ssid, password);
                // The Runnable reads wifiSettingName when it runs, not when the event arrives, so
                // a newer getWifi call made in between changes the name reported.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        settingModelCallBack.getWifiSuccess(wiFiInfo, wifiSettingName);
                    }
                });
                break;
            case 18://格式化
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        settingModelCallBack.formatSDSuccess("Success");
                    }
                });
                break;
            case 66://恢复出厂设置
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        settingModelCallBack.resetSuccess("Success");
                    }
                });
                break;
            case 64://二级菜单

                // For this event, param must be a String[] of option keys, or the cast throws
                // ClassCastException.
                String[] keys = (String[]) param;
                String secondName = args[0];
                SSecondItemBean secondItemBean = new SSecondItemBean(Arrays.asList(keys), secondName);

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The parent name comes from the last getSecondMenuItem call, read when
                        // the Runnable runs.
                        settingModelCallBack.getSecondMenuItemSuccess(secondItemBean, AmbaSettingModel.this.secondParentName);
                    }
                });
                break;
            case 65://设置参数
                // Both the result and the applied value come from the reply arguments. The status
                // string is always "Success".
                String result = args[0];
                String itemValue = args[1];
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        settingModelCallBack.setCurParamSuccess("Success", result, itemValue);
                    }
                });
                break;
            case 58://一级菜单

                //参数是a,b,c,d  值是e,f,g,h;
                String itemNames = args[0];
                String itemValues = args[1];
                // Names and values are parallel comma lists, and item j pairs names[j] with
                // values[j].
                String[] names = itemNames.split(",");
                // Filling the empty slots before the split keeps the value count equal to the name
                // count. Example: "1080P,ON," becomes "1080P,ON,-", which splits into three
                // values.
                itemValues = fillNullParam(itemValues);
                String[] values = itemValues.split(",");
                // Each placeholder is turned back into an empty string, which marks a clickable
                // item with no value.
                for (int j = 0; j < values.length; j++) {
                    if (values[j].equals("-")) {
                        values[j] = "";
                    }
                }
                // If the counts still differ, the event is dropped and no callback is posted.
                if (names.length != values.length) {
                    return;
                }
                ArrayList<SSettingItemBean> settingItem = new ArrayList<SSettingItemBean>();
                for (int j = 0; j < names.length; j++) {
                    SettingRecycleAdapter.SettingItemType settingItemType = null;

                    // "ON" or "OFF" gives a switch, an empty value gives a click item, and
                    // anything else gives a select. In the example above, "1080P", "ON" and ""
                    // become SELECT, SWITCH and CLICK.
                    if (values[j].equals("ON") | values[j].equals("OFF")) {
                        settingItemType = SettingRecycleAdapter.SettingItemType.SWITCH;
                    } else if (values[j].equals("") | values[j].equals("-")) {
                        settingItemType = SettingRecycleAdapter.SettingItemType.CLICK;
                    } else {
                        settingItemType = SettingRecycleAdapter.SettingItemType.SELECT;
                    }


                    SSettingItemBean settingItemBean = new SSettingItemBean(settingItemType, names[j]);
                    // Click items keep no value, so only switch and select items carry one.
                    if (settingItemType != SettingRecycleAdapter.SettingItemType.CLICK) {
                        settingItemBean.setItemValue(values[j]);
                    }
                    settingItem.add(settingItemBean);
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        settingModelCallBack.getPrimaryMenuItemSuccess(settingItem);
                    }
                });
                break;
            case 55://系统工作状态
                // param must be a SyncStateMessageStr. This is the only event sent to
                // previewModelCallback instead of the settings callback.
                SyncStateMessageStr message = (SyncStateMessageStr) param;
                Log.d(TAG, "onChannelEvent: 获取系统工作状态 (SyncStateMessageStr) param=" + message.toString());
                SSystemWorkState systemWorkState = new SSystemWorkState(message.mode,
                        message.state,
                        message.event,
                        message.pasttime);
                Log.d(TAG, "----------" + systemWorkState.toString());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        previewModelCallback.getSysWorkstateSuccess(systemWorkState);
                    }
                });
                break;
            case 17://获取设备信息
                JSONObject object = (JSONObject) param;
                Log.d(TAG, "onChannelEvent: getDeviceInfo: 获取设备信息" + object.toString());
                CameraInfors cameraInfors = new CameraInfors();
                Gson gson = new Gson();
                // The JSONObject is turned back into text so that Gson can map it onto
                // CameraInfoBean. Its fields are then copied one by one into CameraInfors.
                CameraInfoBean cameraInfoBean = gson.fromJson(object.toString(), CameraInfoBean.class);
                cameraInfors.setName(cameraInfoBean.getName());//用户名就相机的名字
                cameraInfors.setType(cameraInfoBean.getType());//型号
                cameraInfors.setSoftversion(cameraInfoBean.getSoftversion());//软件版本
                cameraInfors.setModel(cameraInfoBean.getModel());//型号
                cameraInfors.setHardversion(cameraInfoBean.getHardversion());//硬件版本
                cameraInfors.setNetworkstatus(cameraInfoBean.getNetworkstatus());

                cameraInfors.setRuntimes(cameraInfoBean.getRuntimes());
                // The serial number must be a numeric string. Otherwise parseInt throws
                // NumberFormatException before anything is stored or reported.
                cameraInfors.setSerialnum(Integer.parseInt(cameraInfoBean.getSerialnum()));
                cameraInfors.setStartdate(String.valueOf(cameraInfoBean.getStartdate()));
                cameraInfors.setTimeout(cameraInfoBean.getTimeout());

                //保存到本地
                CameraInforLocalDataUtils.getInstance().setCameraInfors(cameraInfors);
                // After the local copy, which SettingModelManage reads to choose the model, the
                // info is also put in the static DV fields and the connection flags are set before
                // the callback fires.
                DV.cameraInfors = cameraInfors;
                DV.IsConnectCamera = true;
                CameraParmeras.IsNewAPP = true;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        settingModelCallBack.loadCameraInfoSuccess();
                    }
                });


                break;
            case 135://启动失败
                // param must be an Integer. The failure is reported as a plain exception with an
                // empty method tag.
                int errCode = (Integer) param;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        settingModelCallBack.getDataError(new Exception(), "");
                    }
                });
                break;
        }
    }
}
