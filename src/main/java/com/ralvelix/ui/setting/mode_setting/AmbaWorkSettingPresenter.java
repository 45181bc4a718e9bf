/*
 * Links the work-settings activity to the camera command channel: requests go out through
 * AmbaCmdModel, and replies come back as events to onChannelEvent. Event 58 delivers the primary
 * menu, 64 the options of the tapped item, 65 the result of a set request and 135 an error reply.
 * Choosing a different option sends setCurParameter; on success it reloads the primary menu and
 * scrolls back to the first row that was visible. The activity fields currentClickItemName,
 * isSettingMenuItem, layoutManager and curFirstPosition are shared state, read and written both
 * here and in the activity.
 */
package com.ralvelix.ui.setting.mode_setting;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralvelix.model.AmbaCmdModel;
import com.ralvelix.socket.AmbaRequestCallback;
import com.ralvelix.socket.IChannelListener;
import com.ralvelix.ui.LanguageUtil;
import com.ralvelix.ui.setting.AmbaSettingUtil;
import com.callario.xtugo.R;
import com.selnelor.dv.biz.G;
import com.selnelor.dv.ui.config.CameraParmeras;
import com.selnelor.dv.ui.model.SettingItemModel;

import java.util.ArrayList;

public class AmbaWorkSettingPresenter implements IChannelListener {
    AmbaWorkSettingActivity ambaWorkSettingActivity;
    private AmbaCmdModel ambaCmdModel;


    public AmbaWorkSettingPresenter(AmbaWorkSettingActivity ambaWorkSettingActivity) {
        this.ambaWorkSettingActivity = ambaWorkSettingActivity;
        // Passing this as listener is how channel replies reach onChannelEvent.
        ambaCmdModel = AmbaCmdModel.getInstance(G.DEFAULTE_IP, 7878,this);
    }

    public void disconnect() {
        ambaCmdModel.disConnect();
    }

    @Override
    public void onChannelEvent(int eventId, Object eventData, String... args) {
        switch (eventId) {
            // args[0] and args[1] are comma-separated lists passed to getModeItem.
            // Rebuilding the list and closing the progress dialog must run on the UI thread.
            case 58: //获取一级菜单内容
                String[] JsonObjArray = args[0].split(",");
                String[] paramsArray = args[1].split(",");
                ArrayList<SettingItemModel> settingItemModels = new AmbaSettingUtil().getModeItem(JsonObjArray, paramsArray, ambaWorkSettingActivity);
                ambaWorkSettingActivity.setSettingItemModels(settingItemModels);
                ambaWorkSettingActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // G.dv.Strmode is passed, not the activity's workMode, so item taps ask
                        // for options in that mode.
                        ambaWorkSettingActivity.initRecycleView(G.dv.Strmode);
                        ambaWorkSettingActivity.dismissProgressDialog();
                    }
                });
                break;
            // The status is compared ignoring case, so "SUCCESS" also counts. args[1] carries
            // the value that was applied.
            case 65: //设置参数的结果
                String status = args[0];
                String curValue = args[1];
                if (status.toLowerCase().equals("success")) {
                    // This call runs on the channel's thread; notifyData posts only its adapter
                    // refresh to the UI thread.
                    ambaWorkSettingActivity.notifyData(curValue);
                }
                break;
            case 135: //设置参数的错误应答
                // eventData must be an Integer here, or the cast throws. Only -34 is handled: it
                // re-enables tapping and shows a not-supported toast.
                int error_ack = (int)eventData;
                if(error_ack==-34){
                    ambaWorkSettingActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ambaWorkSettingActivity.isSettingMenuItem= false;  //点击完成才能重新点击功能条目
                            Toast.makeText(ambaWorkSettingActivity,ambaWorkSettingActivity.getString(R.string.setting_failure_not_support_param),Toast.LENGTH_SHORT).show();
                        }
                    });

                }
                break;

            case 64: //获取二级菜单内容并处理显示
                // eventData is the array of raw option values, and args[0] is the current raw value.
                String[] JsonObjArray2 = (String[]) eventData;
                String curValue2 = args[0];


                // A reply that arrives after notifyData has cleared the tapped name shows no
                // dialog.
                if(ambaWorkSettingActivity.currentClickItemName==null){
                   return;
                }

                // The localized labels keep the order of the raw values, so a dialog position
                // indexes straight back into JsonObjArray2 for the raw value sent to the camera.
                String[] JsonObjValueArray = new String[JsonObjArray2.length];
                String selectValue = LanguageUtil.getInstance().replaceLocaleString(curValue2);
                for (int i = 0; i < JsonObjValueArray.length; i++) {
                    JsonObjValueArray[i] = LanguageUtil.getInstance().replaceLocaleString(JsonObjArray2[i]);
                }

                ambaWorkSettingActivity.runOnUiThread(()->{
                    new AmbaSettingUtil().showSelectItemDialog(
                            ambaWorkSettingActivity,
                            JsonObjValueArray,
                            LanguageUtil.getInstance().replaceLocaleString(ambaWorkSettingActivity.currentClickItemName),
                            selectValue,
                            (listView, v, position, id) -> {
                                // Picking the value already set sends nothing and only lets items
                                // be tapped again.
                                if (curValue2.equals(JsonObjArray2[position])) {
                                    ambaWorkSettingActivity.isSettingMenuItem= false;
                                    return;
                                }

                                //在发送点击的数据的时候记录所在的位置
                                if(ambaWorkSettingActivity.layoutManager!=null){
                                    // The first visible row is saved before the set request, so
                                    // the scroll position can be restored once the menu has been
                                    // reloaded.
                                    ambaWorkSettingActivity.curFirstPosition = ambaWorkSettingActivity.layoutManager.findFirstVisibleItemPosition();
                                }

                                // The raw value, not the localized label, is sent, together with
                                // G.dv.Strmode and the tapped item name.
                                setCurParameter(G.dv.Strmode, ambaWorkSettingActivity.currentClickItemName, JsonObjArray2[position], new AmbaRequestCallback() {
                                    @Override
                                    public void success() {
                                      /*完成修改数据后请求数据并更新UI*/
                                        if (!TextUtils.isEmpty(ambaWorkSettingActivity.workMode)) {
                                            getPrimaryMenuItem(ambaWorkSettingActivity.workMode, new AmbaRequestCallback() {
                                                @Override
                                                public void success() {
                                                    if(ambaWorkSettingActivity.layoutManager!=null){
                                                        /*恢复定位*/
                                                        ambaWorkSettingActivity.runOnUiThread(()-> ambaWorkSettingActivity.layoutManager.scrollToPositionWithOffset(ambaWorkSettingActivity.curFirstPosition,0));
                                                    }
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
                            },
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The negative button and a cancel, below, both re-enable item
                                    // taps without sending anything.
                                    ambaWorkSettingActivity.isSettingMenuItem= false;
                                    dialog.dismiss();
                                }
                            },
                            new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    ambaWorkSettingActivity.isSettingMenuItem= false;
                                }
                            }
                    );
                });

                break;
            default:
                break;

        }
    }


    /**
     * 获取当前模式
     *
     * @param workMode 底层定义的几种模式
     *                 该模式一定属于底层给定工作模式的字段,若不是则失败
     */
    public void getPrimaryMenuItem(String workMode, AmbaRequestCallback ambaRequestCallback) {
        // An empty or null mode fails through the callback at once and nothing is sent to the
        // camera.
        if (TextUtils.isEmpty(workMode)) {
            ambaRequestCallback.failure();
            return;
        }
        ambaCmdModel.getPrimaryMenuItem(workMode, ambaRequestCallback);
    }

    /**
     * 获取工作模式下的子菜单项
     *
     * @param workMode 当前工作模式
     * @param itemName 请求拿到的是该工作模式下子条目下的 item 若不是则失败
     */
    public void getSecondMenuItem(String workMode, String itemName, AmbaRequestCallback ambaRequestCallback) {
        // The single | evaluates both checks; if either value is empty, the callback fails and
        // nothing is sent.
        if (TextUtils.isEmpty(workMode) | TextUtils.isEmpty(itemName)) {
            ambaRequestCallback.failure();
            return;
        }
        ambaCmdModel.getSecondMenuItem(workMode, itemName, ambaRequestCallback);
    }

    /**
     * 修改 相关 两个模式工作下的相关直
     *
     * @param workMode  当前工作模式
     * @param itemName  请求拿到的是该工作模式下子条目下的 item 若不是则失败
     * @param itemValue 当前工作模式下子条目 item 中的 当前值的相关列表， 若不是则失败
     */
    public void setCurParameter(String workMode, String itemName, String itemValue, AmbaRequestCallback ambaRequestCallback) {
        // All three values must be non-empty, or the callback fails before any command is sent.
        if (TextUtils.isEmpty(workMode) | TextUtils.isEmpty(itemName) | TextUtils.isEmpty(itemValue)) {
            ambaRequestCallback.failure();
            return;
        }

        ambaCmdModel.setCurParameter(workMode, itemName, itemValue, ambaRequestCallback);
    }

    /**
     * Maps a work mode to the name of its quick-setting item: photo lapse and time-lapse video
     * both map to "Time Lapse", and any other mode gives an empty string. A null workMode throws,
     * because equals is called on it.
     */
    public String currentRequestParam(String workMode) {
        String currentParam = "";
        if (workMode.equals(CameraParmeras.NewPhotoLapse)) { //延时拍照
            currentParam = "Time Lapse";
        } else if (workMode.equals(CameraParmeras.NewTimerPhoto)) {
            currentParam = "Self-Timer";
        } else if (workMode.equals(CameraParmeras.NewBurst)) {
            currentParam = "Number";
        } else if (workMode.equals(CameraParmeras.NewTimeLapseVideo)) {
            currentParam = "Time Lapse";
        } else if (workMode.equals(CameraParmeras.NewQuickStories)) {
            currentParam = "Duration";
        }

        return currentParam;
    }
}
