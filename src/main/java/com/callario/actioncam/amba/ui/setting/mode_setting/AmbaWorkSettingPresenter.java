/*
 * Runs the command exchange with the camera for the work-settings page and drives
 * AmbaWorkSettingActivity from the replies. Requests go out through AmbaCmdModel, whose results
 * arrive in onChannelEvent. A primary-menu reply rebuilds the list, and a second-menu reply opens
 * a choice dialog. Picking a new value sends it, then reloads the primary menu and restores the
 * scroll position. A set-parameter reply updates the row through notifyData. The activity's public
 * edit-state fields are read and cleared here.
 */
package com.callario.actioncam.amba.ui.setting.mode_setting;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.callario.G;
import com.callario.actioncam.amba.AmbaConstant;
import com.callario.actioncam.amba.model.AmbaCmdModel;
import com.callario.actioncam.amba.socket.AmbaRequestCallback;
import com.callario.actioncam.amba.socket.IChannelListener;
import com.callario.actioncam.amba.ui.LanguageUtil;
import com.callario.actioncam.amba.ui.setting.AmbaSettingUtil;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.xtugo.R;

public class AmbaWorkSettingPresenter implements IChannelListener {

    private AmbaWorkSettingActivity ambaWorkSettingActivity;

    private AmbaCmdModel ambaCmdModel;

    public AmbaWorkSettingPresenter(AmbaWorkSettingActivity ambaWorkSettingActivity) {
        this.ambaWorkSettingActivity = ambaWorkSettingActivity;
        // Gets the command model for the default IP and command port and registers this presenter
        // as its channel listener.
        ambaCmdModel = AmbaCmdModel.getInstance(G.DEFAULTE_IP, AmbaConstant.AMBA_CMD_PORT, this);
    }

    public void disconnect() {
        ambaCmdModel.disConnect();
    }

    @Override
    public void onChannelEvent(int eventId, Object eventData, String... args) {
        switch (eventId) {
            case CMD_CHANNEL_EVENT_GET_PRIMARY_MENU_ITEM:
                // primary menu item names and values
                String jsonItem = args[0];
                String jsonValue = args[1];

                // Names and values arrive as parallel comma-separated strings, for example "A,B"
                // with "1,2", and are paired by index in getModeItem.
                String[] namegroup = jsonItem.split(",");
                String[] valusgroup = jsonValue.split(",");
                ambaWorkSettingActivity.setSettingItemModels(new AmbaSettingUtil().getModeItem(namegroup, valusgroup, ambaWorkSettingActivity));
                // The list is stored first, then the adapter is built and the progress dialog
                // closed on the UI thread.
                ambaWorkSettingActivity.runOnUiThread(() -> {
                    ambaWorkSettingActivity.initRecycleView(G.dv.Strmode);
                    ambaWorkSettingActivity.dismissProgressDialog();
                });
                break;
            case CMD_CHANNEL_EVENT_GET_SECOND_MENU_ITEM:
                //设置二级菜单 需要提示关闭按钮
                String[] secvalues = (String[]) eventData;
                String curvalue = args[0];

                // No item is pending, for example after a failure reset, so the reply is ignored
                // and no dialog opens.
                if (ambaWorkSettingActivity.currentClickItemName == null) {
                    return;
                }

                // Only the labels shown in the dialog are localized; secvalues keeps the raw
                // values that are compared and sent.
                String[] changedList = new String[secvalues.length];
                String change = LanguageUtil.getInstance().replaceLocaleString(curvalue);
                for (int i = 0; i < secvalues.length; i++) {
                    changedList[i] = LanguageUtil.getInstance().replaceLocaleString(secvalues[i]);
                }
                ambaWorkSettingActivity.runOnUiThread(() -> new AmbaSettingUtil().showSelectItemDialog(ambaWorkSettingActivity, changedList, LanguageUtil.getInstance().replaceLocaleString(ambaWorkSettingActivity.currentClickItemName), change, (parent, view, position, id) -> {
                    // Choosing the value already set sends nothing and only unlocks the list.
                    if (curvalue.equals(secvalues[position])) {
                        ambaWorkSettingActivity.isSettingMenuItem = false;
                        return;
                    }
                    if (ambaWorkSettingActivity.layoutManager != null) {
                        // Saved before the send because the reload rebuilds the adapter and resets
                        // the scroll.
                        ambaWorkSettingActivity.curFirstPosition = ambaWorkSettingActivity.layoutManager.findFirstVisibleItemPosition();
                    }
                    // Mode comes from G.dv.Strmode here, while the reload below uses the
                    // activity's workMode.
                    setCurParameter(G.dv.Strmode, ambaWorkSettingActivity.currentClickItemName, secvalues[position], new AmbaRequestCallback() {
                        @Override
                        public void success() {
                            if (!TextUtils.isEmpty(ambaWorkSettingActivity.workMode)) {
                                // Reloads every row after a successful set; the reply rebuilds the
                                // adapter, then the saved first row is scrolled back to the top.
                                getPrimaryMenuItem(ambaWorkSettingActivity.workMode, new AmbaRequestCallback() {
                                    @Override
                                    public void success() {


                                        if (ambaWorkSettingActivity.layoutManager != null) {
                                            ambaWorkSettingActivity.runOnUiThread(() -> ambaWorkSettingActivity.layoutManager.scrollToPositionWithOffset(ambaWorkSettingActivity.curFirstPosition, 0));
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
                            // A failed send unlocks the list on the UI thread.
                            ambaWorkSettingActivity.runOnUiThread(() -> ambaWorkSettingActivity.isSettingMenuItem = false);
                        }
                    });

                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog's button and cancel paths both unlock the list so another
                        // item can be tapped.
                        ambaWorkSettingActivity.isSettingMenuItem = false;
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        ambaWorkSettingActivity.isSettingMenuItem = false;
                    }
                }));
                break;
            case CMD_CHANNEL_EVENT_SET_CUR_PARAMETER:
                // args[0] is the result, args[1] the new value
                if (args[0].toLowerCase().equals("success")) {
                    ambaWorkSettingActivity.notifyData(args[1]);
                }
                break;
            case CMD_CHANNEL_ERROR_CONTENT:
                // eventData is an Integer unboxed here; only -34 is handled, by unlocking the list
                // and showing the setting_failure_not_support_param toast.
                int state = (int) eventData;
                if (state == -34) {
                    ambaWorkSettingActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ambaWorkSettingActivity.isSettingMenuItem = false;
                            Toast.makeText(ambaWorkSettingActivity, ambaWorkSettingActivity.getString(R.string.setting_failure_not_support_param), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                break;
        }
    }

    public void getPrimaryMenuItem(String workMode, AmbaRequestCallback ambaRequestCallback) {
        // An empty mode fails at once through the callback and sends no command.
        if (TextUtils.isEmpty(workMode)) {
            ambaRequestCallback.failure();
            return;
        }
        ambaCmdModel.getPrimaryMenuItem(workMode, ambaRequestCallback);
    }

    public void getSecondMenuItem(String workMode, String item, AmbaRequestCallback ambaRequestCallback) {
        // The non-short-circuit | evaluates both checks; either being empty fails without a
        // request.
        if (TextUtils.isEmpty(workMode) | TextUtils.isEmpty(item)) {
            ambaRequestCallback.failure();
            return;
        }
        ambaCmdModel.getSecondMenuItem(workMode, item, ambaRequestCallback);
    }

    public void setCurParameter(String workMode, String item, String value, AmbaRequestCallback ambaRequestCallback) {
        // All three arguments must be non-empty before the value is sent.
        if (TextUtils.isEmpty(workMode) | TextUtils.isEmpty(item) | TextUtils.isEmpty(value)) {
            ambaRequestCallback.failure();
            return;
        }
        ambaCmdModel.setCurParameter(workMode, item, value, ambaRequestCallback);
    }


    /**
     * Maps a mode constant to the item name whose value the preview shows as quick-setting text;
     * both lapse modes map to "Time Lapse", and any other mode gives "".
     */
    public String currentRequestParam(String workMode){
        if(workMode.equals(CameraParameters.NewPhotoLapse)){
            return "Time Lapse";
        }else if(workMode.equals(CameraParameters.NewTimerPhoto)){
            return "Self-Timer";
        }else if(workMode.equals(CameraParameters.NewBurst)){
            return "Number";
        }else if(workMode.equals(CameraParameters.NewTimeLapseVideo)){
            return "Time Lapse";
        }else if(workMode.equals(CameraParameters.NewQuickStories)){
            return "Duration";
        }else{
            return "";
        }
    }
}
