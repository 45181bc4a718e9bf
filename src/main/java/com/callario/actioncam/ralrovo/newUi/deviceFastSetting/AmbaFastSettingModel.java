/*
 * Drives a camera quick-settings screen over the AmbaCmdModel command channel and turns its
 * replies into view-ready data. Each public request method checks its arguments, sends a command
 * and only logs the immediate outcome. The results arrive later through onChannelEvent, which
 * parses them and posts the matching IsFastSettingModelCallBack method through the handler made in
 * the constructor. The last requested second-menu name and parameter name are kept in fields so
 * those replies can be labelled, and a device-info reply also updates static connection state in
 * DV and CameraParameters.
 */
package com.callario.actioncam.ralrovo.newUi.deviceFastSetting;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.callario.actioncam.amba.model.AmbaCmdModel;
import com.callario.actioncam.amba.socket.AmbaRequestCallback;
import com.callario.actioncam.amba.socket.IChannelListener;
import com.callario.actioncam.amba.socket.bean.CameraInfoBean;
import com.callario.actioncam.selnelor.dv.biz.DV;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.actioncam.selnelor.dv.ui.model.CameraInfors;
import com.callario.actioncam.ralrovo.newUi.deviceFastSetting.Bean.FastSecondItemBean;
import com.callario.actioncam.ralrovo.newUi.deviceFastSetting.Bean.FastSettingItemBean;
import com.callario.actioncam.ralrovo.newUi.deviceFastSetting.Interface.IsFastSettingModel;
import com.callario.actioncam.ralrovo.newUi.deviceFastSetting.Interface.IsFastSettingModelCallBack;
import com.callario.actioncam.ralrovo.util.CameraInforLocalDataUtils;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class AmbaFastSettingModel implements IsFastSettingModel, IChannelListener {
    private static final String TAG = "AmbaFastSettingModel";

    /**
     * Receives every result, and only through mainHandler posts from onChannelEvent; request
     * failures reach it only as logs.
     */
    private IsFastSettingModelCallBack fastSettingModelCallBack;

    /**
     * Written by setCurParam and read when the set-parameter reply arrives, so overlapping
     * requests are labelled with whichever name was set last.
     */
    private String curParamName;
    /**
     * Written by getSecondMenuItem and read by the second-menu reply, with the same last-one-wins
     * rule as curParamName.
     */
    private String secondParamName;

    private Handler mainHandler;

    public AmbaFastSettingModel(IsFastSettingModelCallBack fastSettingModelCallBack) {
        this.fastSettingModelCallBack = fastSettingModelCallBack;
        // Every callback is posted to the looper of the thread that constructs this model, so it
        // runs there and not on the channel's thread.
        mainHandler = new Handler(Looper.myLooper());
    }

    @Override
    public void connectCamera() {
        // connectCameraSuccess is not called here; it follows the START_SESSION event in
        // onChannelEvent.
        AmbaCmdModel.getInstance(this).startSession(new AmbaRequestCallback() {
            @Override
            public void success() {
                Log.d(TAG,"Connect Camera Wifi successfully!");
            }

            @Override
            public void failure() {
                Log.d(TAG,"Connect Camera Wifi failed!");
            }
        });
    }

    @Override
    public void loadCameraInfo() {
        AmbaCmdModel.getInstance(this).getDeviceInfo(new AmbaRequestCallback() {
            @Override
            public void success() {
                Log.d(TAG,"getDeviceInfo successfully!");
            }

            @Override
            public void failure() {
                Log.d(TAG,"getDeviceInfo failed!");
            }
        });
    }

    @Override
    public void syncSystemTime() {
        // Produces 14 digits, from year to second, on a 24-hour clock; Locale.US keeps the digits
        // ASCII whatever the device locale.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        String sysTime = fmt.format(System.currentTimeMillis());

        AmbaCmdModel.getInstance(this).syncSystemTime(sysTime, new AmbaRequestCallback() {
            @Override
            public void success() {
                Log.d(TAG,"setSyncTime successfully");
            }

            @Override
            public void failure() {
                Log.d(TAG,"setSyncTime failed");
            }
        });
    }

    @Override
    public void getPrimaryMenuItem(String curMode, String itemName) {
        // An empty mode sends nothing and no callback follows.
        if (TextUtils.isEmpty(curMode)) return;

        AmbaCmdModel.getInstance(this).getPrimaryMenuItem(curMode, new AmbaRequestCallback() {
            @Override
            public void success() {
                Log.d(TAG,"GetPrimaryMenuItem successfully!");
            }

            @Override
            public void failure() {
                Log.d(TAG,"GetPrimaryMenuItem failed!");
            }
        });
    }

    @Override
    public void getSecondMenuItem(String curMode, String name) {
        if (TextUtils.isEmpty(curMode) || TextUtils.isEmpty(name)) return;

        // Stored before sending so the asynchronous reply can find the name.
        secondParamName = name;
        AmbaCmdModel.getInstance(this).getSecondMenuItem(curMode, name, new AmbaRequestCallback() {
            @Override
            public void success() {
                Log.d(TAG,"SecondMenuItem got successfully!");
            }

            @Override
            public void failure() {
                Log.d(TAG,"SecondMenuItem got failed!");
            }
        });
    }

    @Override
    public void setCurParam(String curMode, String itemName, String value) {
        if (TextUtils.isEmpty(curMode) || TextUtils.isEmpty(itemName) || TextUtils.isEmpty(value)) return;

        curParamName = itemName;
        AmbaCmdModel.getInstance(this).setCurParameter(curMode, itemName, value, new AmbaRequestCallback() {
            @Override
            public void success() {
                Log.d(TAG,"SetCurParameter successfully!");
            }

            @Override
            public void failure() {
                Log.d(TAG,"SetCurParameter failed!");
            }
        });
    }


    @Override
    public void onChannelEvent(int id, Object jsonObject, String... params) {
        // Event ids not listed here are ignored without a callback.
        switch (id) {
            // session obtained
            case IChannelListener.CMD_CHANNEL_EVENT_START_SESSION: {
                Log.d(TAG,"onChannelEvent: 获取session\n" + jsonObject);
                mainHandler.post(() -> fastSettingModelCallBack.connectCameraSuccess());
                break;
            }

            // device info received
            case IChannelListener.CMD_CHANNEL_EVENT_GET_DEVINFO: {
                // The payload must be a JSONObject; Gson maps its string form onto CameraInfoBean.
                JSONObject object = (JSONObject) jsonObject;
                CameraInfors cameraInfors = new CameraInfors();
                CameraInfoBean cameraInfoBean = new Gson().fromJson(object.toString(),CameraInfoBean.class);

                cameraInfors.setName(cameraInfoBean.getName());
                cameraInfors.setType(cameraInfoBean.getType());
                cameraInfors.setSoftversion(cameraInfoBean.getSoftversion());
                cameraInfors.setModel(cameraInfoBean.getModel());
                cameraInfors.setHardversion(cameraInfoBean.getHardversion());
                cameraInfors.setNetworkstatus(cameraInfoBean.getNetworkstatus());
                cameraInfors.setRuntimes(cameraInfoBean.getRuntimes());
                // parseInt throws if the serial number is not a decimal int, which ends this case
                // before any shared state below is written.
                cameraInfors.setSerialnum(Integer.parseInt(cameraInfoBean.getSerialnum()));
                cameraInfors.setStartdate(String.valueOf(cameraInfoBean.getStartdate()));
                cameraInfors.setTimeout(cameraInfoBean.getTimeout());
                // The same info is stored in three places: the local data utility, the static DV
                // field and the connection flags.
                CameraInforLocalDataUtils.getInstance().setCameraInfors(cameraInfors);
                DV.cameraInfors = cameraInfors;
                DV.IsConnectCamera = true;
                CameraParameters.IsNewAPP = true;
                Log.d(TAG,"onChannelEvent: 获取相机信息\n" + DV.cameraInfors.toString());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        fastSettingModelCallBack.loadCameraInfoSuccess();
                    }
                });
                break;
            }

            // primary menu: item names in params[0], values in params[1]
            case IChannelListener.CMD_CHANNEL_EVENT_GET_PRIMARY_MENU_ITEM: {
                // Example: names "A,B,C" with values "ON,,4K" become the values ["ON","","4K"],
                // giving a SWITCH, a CLICK and a SELECT item.
                String[] menuNames = params[0].split(",");
                // formatParam fills empty slots with "-", because String.split drops trailing
                // empty strings and would misalign names and values.
                String[] menuValues = formatParam(params[1]).split(",");

                // A value that was sent as "-" is treated the same as an empty slot.
                for (int i = 0; i < menuValues.length; i++) {
                    if (menuValues[i].equals("-")) {
                        menuValues[i] = "";
                    }
                }

                // On a count mismatch the method returns without posting any callback.
                if (menuNames.length != menuValues.length) {
                    return;
                }

                ArrayList<FastSettingItemBean> fastRecyclerDataList = new ArrayList<>();
                // ON or OFF gives a switch, an empty value gives a click-only row, and any other
                // value gives a selectable row.
                for (int i = 0; i < menuNames.length; i++) {
                    FastSettingRecycleAdapter.SettingItemType itemType;
                    if (menuValues[i].equals("ON") || menuValues[i].equals("OFF")) {
                        itemType = FastSettingRecycleAdapter.SettingItemType.SWITCH;
                    } else if (menuValues[i].equals("") || menuValues[i].equals("-")) {
                        itemType = FastSettingRecycleAdapter.SettingItemType.CLICK;
                    } else {
                        itemType = FastSettingRecycleAdapter.SettingItemType.SELECT;
                    }
                    FastSettingItemBean fastSettingItemBean = new FastSettingItemBean(itemType, menuNames[i]);
                    // Click-only rows carry no value.
                    if (itemType != FastSettingRecycleAdapter.SettingItemType.CLICK) {
                        fastSettingItemBean.setItemValue(menuValues[i]);
                    }
                    fastRecyclerDataList.add(fastSettingItemBean);
                }
                mainHandler.post(() -> fastSettingModelCallBack.getPrimaryMenuItemSuccess(fastRecyclerDataList));
                break;
            }

            // second menu options
            case IChannelListener.CMD_CHANNEL_EVENT_GET_SECOND_MENU_ITEM: {
                // Here the payload is the option list, and params[0] is the current value.
                String[] arr = (String[]) jsonObject;
                // The option list is wrapped with Arrays.asList, which keeps the array's order.
                String curValue = params[0];
                FastSecondItemBean secondItemBean = new FastSecondItemBean(Arrays.asList(arr),curValue);
                mainHandler.post(() -> fastSettingModelCallBack.getSecondMenuItemSuccess(secondItemBean,secondParamName));
                break;
            }

            // current parameter set
            case IChannelListener.CMD_CHANNEL_EVENT_SET_CUR_PARAMETER: {
                String curValue = params[1];
                // The name is copied now, so a later setCurParam cannot change the label the
                // posted callback gets.
                String name = curParamName;
                mainHandler.post(() -> fastSettingModelCallBack.setCurParamSuccess("Set Current Parameter successfully!",name,curValue));
                break;
            }

            // system time synced
            case IChannelListener.CMD_CHANNEL_EVENT_SYNC_SYSTEM_TIME: {
                Log.d(TAG,"onChannelEvent: sync system time —— 同步相机时间成功！");
                mainHandler.post(() -> fastSettingModelCallBack.syncTimeSuccess());
                break;
            }

            // data error
            case IChannelListener.CMD_CHANNEL_ERROR_CONTENT: {
                // The error is reported with an empty Exception and an empty message, so the
                // caller cannot tell which request failed.
                mainHandler.post(() -> fastSettingModelCallBack.getDataError(new Exception(),""));
                break;
            }
        }
    }

    /**
     * Pads the comma list so every slot is non-empty, returning null for null input. Example:
     * ",,," becomes "-,-,-,-" after the loop and the leading and trailing steps.
     */
    private String formatParam(String param) {
        if (null == param) {
            return null;
        }
        // A loop is needed because replace does not re-check overlapping matches: ",,," becomes
        // ",-,," after one pass and ",-,-," after the second.
        while (param.contains(",,")) {
            param = param.replace(",,", ",-,");
        }
        if (param.startsWith(",")) {
            param = String.format("-%s", param);
        }
        if (param.endsWith(",")) {
            param = String.format("%s-", param);
        }
        return param;
    }
}
