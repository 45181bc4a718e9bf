/*
 * Connects the settings screens to a device model: commands go to the model picked by
 * SettingModelManage, and the model's replies come back through SSettingModelCallback to the view
 * set with setView. Replies that arrive while no view is set are dropped. UI work started here,
 * such as the Wi-Fi dialog and the About screen, is posted through mainHandler. The Wi-Fi dialog
 * edits only the letter prefix of the SSID and sends the rebuilt name and password through the
 * model's setWiFi.
 */
package com.ralrovo.ui.setting;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.callario.xtugo.R;
import com.ralrovo.Interface.ISSetting;
import com.ralrovo.Interface.ISSettingModelCallBack;
import com.ralrovo.base.BaseSSActivity;
import com.ralrovo.bean.SSWiFiInfo;
import com.ralrovo.bean.SSecondItemBean;
import com.ralrovo.bean.SSettingItemBean;
import com.ralrovo.ui.SSCameraAboutActivity;
import com.ralrovo.util.HttpRequestUtils;
import com.ralrovo.widget.SSDialog;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class SSettingPresenter {

    /**
     * Built in the constructor, so the model is chosen from the camera info cached at that moment.
     */
    private SettingModelManage settingModelManage;
    private ISSetting settingView;

    private static final String TAG = "SSettingPresenter";

    /**
     * Bound to the thread that creates the presenter; dialogs and screen starts are posted to it.
     */
    private Handler mainHandler = new Handler();
    private BaseSSActivity activity;

    public SSettingPresenter(BaseSSActivity activity) {
        this.activity = activity;
        settingModelManage = new SettingModelManage(new SSettingModelCallback());
    }

    public void setView(ISSetting settingView){
        this.settingView = settingView;
    }

    public void showToastTip(String msg){
        // A null message shows nothing.
        if(msg==null) return;
        activity.showToast(msg);
    }
    public void showWiFiDialog(String title,String ssid,String password, HttpRequestUtils.StringCallBack callBack){
        // Nothing is shown when either value is null.
        if(ssid==null|password==null)
            return;
        mainHandler.post(()->{
            LayoutInflater layoutInflater = LayoutInflater.from(activity);
            View dialogView = layoutInflater.inflate(R.layout.layout_dialog_ss_wifi,null,false);
            TextView dialogTitle = dialogView.findViewById(R.id.ss_dialog_title);
            EditText dialogSSIDEditText = dialogView.findViewById(R.id.ss_dialog_wifi_ssid_edit);
            EditText dialogPasswordEditText = dialogView.findViewById(R.id.ss_dialog_wifi_password_edit);

            Button cancelBtn = dialogView.findViewById(R.id.ss_dialog_wifi_cancel);
            Button okBtn = dialogView.findViewById(R.id.ss_dialog_wifi_ok);

            dialogTitle.setText(title);

            // An SSID without an underscore is edited whole. Otherwise only the part before the first one is editable,
            // and the part after it is reattached on save. Example: "CAM_1234" shows "CAM", and
            // saving "NEW" sends "NEW_1234".
            String[] splitSSID = ssid.split("_", 2);
            String oSSID = splitSSID[0];
            String tSSID = splitSSID.length > 1 ? "_" + splitSSID[1] : "";
            dialogSSIDEditText.setText(oSSID);
            dialogSSIDEditText.setSelection(oSSID.length()>0?oSSID.length()-1:0);
            dialogPasswordEditText.setText(password);
            dialogPasswordEditText.setSelection(password.length()>0?password.length()-1:0);

            AlertDialog ssDialog = SSDialog.createSSDialog(activity, dialogView, true, null);

            cancelBtn.setOnClickListener(v -> ssDialog.dismiss());

            okBtn.setOnClickListener(v -> {

                String toSSID = dialogSSIDEditText.getText().toString();
                String toPassword = dialogPasswordEditText.getText().toString();

                String updateSSID =  toSSID+tSSID;

                // The reply arrives through setWiFiSucc or getDataError on the callback.
                settingModelManage.getModel().setWiFi(updateSSID,toPassword);
            });

            // SSID 输入只保留字母
            dialogSSIDEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The filter runs on every edit, including its own setText; the equality check
                    // stops that second pass from calling setText again.
                    String currentEditTextStr = dialogSSIDEditText.getText().toString();

                    // Removes every non-letter, so "Cam 12" becomes "Cam". The listener is added
                    // after the initial setText, so a prefilled SSID keeps its characters until
                    // the user edits it.
                    String lettersOnly = Pattern.compile("[^a-zA-Z]").matcher(s).replaceAll("").trim();

                    if(!currentEditTextStr.equals(lettersOnly)){
                        dialogSSIDEditText.setText(lettersOnly);
                        // Moves the cursor to the end after the text is replaced.
                        dialogSSIDEditText.setSelection(lettersOnly.length());
                    }
                }
            });

            ssDialog.show();
        });
    }

    public void dumpToInformation() {
        // Posted so the About screen is started on the handler's thread.
        mainHandler.post(()->

            SSCameraAboutActivity.startSSCameraAboutActivity(activity)
        );
    }

    /**
     * These command methods only forward to the current model; results come back later through
     * SSettingModelCallback, not as return values.
     */
    public void getWiFi(String curWorkMode) {
        settingModelManage.getModel().getWifi(curWorkMode);
    }

    public void formatSD() {
        settingModelManage.getModel().formatSD();
    }

    public void reset() {
        settingModelManage.getModel().reset();
    }

    public void getSecondMenuItem(String curWorkMode,String menuName) {
        settingModelManage.getModel().getSecondMenuItem(curWorkMode,menuName);
    }

    public void setCurParam(String curWorkMode, String menuName, String value) {
        settingModelManage.getModel().setCurParam(curWorkMode,menuName,value);
    }

    /**
     * A null menu name requests the whole menu; SSModeSettingActivity passes a name after a value
     * change.
     */
    public void getPrimaryMenuItem(String curWorkMode, String menuName) {
        settingModelManage.getModel().getPrimaryMenuItem(curWorkMode,menuName);
    }

    public void loadCameraInfo() {
        settingModelManage.getModel().loadCameraInfo();
    }


    /**
     * Forwards each model reply to the view unchanged, and skips it when no view is set.
     */
    class SSettingModelCallback implements ISSettingModelCallBack{

        @Override
        public void getWifiSucc(SSWiFiInfo ssWiFiInfo, String curWorkMode) {
            if(settingView==null)
                return;
            settingView.getWifiSucc(ssWiFiInfo,curWorkMode);
        }

        @Override
        public void setWiFiSucc(String result) {
            if(settingView==null)
                return;
            settingView.setWiFiSucc(result);
        }


        @Override
        public void formatSDSucc(String result) {
            if(settingView==null)
                return;
            settingView.formatSDSucc(result);
        }

        @Override
        public void resetSucc(String result) {
            if(settingView==null)
                return;
            settingView.resetSucc(result);
        }

        @Override
        public void getSecondMenuItemSucc(SSecondItemBean itemBean, String menuName) {
            if(settingView==null)
                return;
            settingView.getSecondMenuItemSucc(itemBean,menuName);
        }

        @Override
        public void setCurParamSucc(String result,String menuName,String paramVal) {
            if(settingView==null)
                return;
            settingView.setCurParamSucc(result,menuName,paramVal);
        }

        @Override
        public void getPrimaryMenuItemSucc(ArrayList<SSettingItemBean> settingList) {
            if(settingView==null)
                return;
            settingView.getPrimaryMenuItemSucc(settingList);
        }

        /**
         * methodName tells the view which request failed; SSModeSettingActivity reacts to
         * "getPrimaryMenuItem" and "setCurParam".
         */
        @Override
        public void getDataError(Exception e, String methodName) {
            if(settingView==null)
                return;
            settingView.getDataError(e,methodName);
        }

        @Override
        public void loadCameraInfoSucc() {
            if(settingView==null)
                return;
            settingView.loadCameraInfoSucc();
        }
    }
}
