/*
 * Sits between a settings screen and the camera. UI calls are forwarded to the model returned by
 * SettingModelManage.getModel(). Replies come back through two inner callback classes that relay
 * them to the views set by setView. Replies that arrive before setView, or while a view is null,
 * are dropped without notice. UI work such as the Wi-Fi dialog and opening the about screen is
 * posted to mainHandler. The Wi-Fi dialog lets the user edit only a letters-only prefix of the
 * SSID and keeps the rest as a fixed suffix.
 */
package com.callario.actioncam.ralrovo.OldUi.setting.presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.callario.actioncam.ralrovo.Interface.ISSPreviewModelCallback;
import com.callario.actioncam.ralrovo.Interface.ISSPreviewNew;
import com.callario.actioncam.ralrovo.Interface.ISSetting;
import com.callario.actioncam.ralrovo.Interface.ISSettingModelCallBack;
import com.callario.actioncam.ralrovo.OldUi.setting.model.SettingModelManage;
import com.callario.actioncam.ralrovo.OldUi.setting.ui.activity.SSCameraAboutActivity;
import com.callario.actioncam.ralrovo.base.CameraBaseActivity;
import com.callario.actioncam.ralrovo.bean.SSBatteryInfo;
import com.callario.actioncam.ralrovo.bean.SSTFCardInfo;
import com.callario.actioncam.ralrovo.bean.SSWiFiInfo;
import com.callario.actioncam.ralrovo.bean.SSecondItemBean;
import com.callario.actioncam.ralrovo.bean.SSettingItemBean;
import com.callario.actioncam.ralrovo.bean.SSystemWorkState;
import com.callario.actioncam.ralrovo.util.HttpRequestUtils;
import com.callario.actioncam.ralrovo.widget.SSDialog;
import com.callario.xtugo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SSettingPresenter {
    private static final String TAG = SSettingPresenter.class.getSimpleName();
    /**
     * Posted work runs on the looper of the thread that calls the constructor. The dialog and
     * activity code posted here needs that to be the main thread.
     */
    private Handler mainHandler = new Handler(Looper.myLooper());

    private CameraBaseActivity activity;

    private SettingModelManage settingModelManage;

    private ISSetting settingView;

    private ISSPreviewNew preview;

    public SSettingPresenter(CameraBaseActivity activity) {
        this.activity = activity;
        // Both callbacks are inner classes, so they read settingView and preview when a reply
        // arrives, not when the model is built.
        settingModelManage = new SettingModelManage(new SSettingModelCallback(), new PreviewModelCallback());
    }

    /**
     * Can be called again to swap views. Passing null makes later replies be ignored.
     */
    public void setView(ISSetting settingView, ISSPreviewNew preview) {
        this.settingView = settingView;
        this.preview = preview;
    }



    public void showToastTip(String tip) {
        if (tip == null) {
            return;
        }
        activity.showToast(tip);
    }

    public void showWiFiDialog(String title, String wifi, String password, HttpRequestUtils.StringCallBack callBack) {
        // Without both values no dialog is shown and nothing is reported back.
        if (wifi == null || password == null) {
            return;
        }

        mainHandler.post(() -> {
            LayoutInflater inflater = LayoutInflater.from(activity);
            View dialogView = inflater.inflate(R.layout.layout_dialog_ss_wifi, null, false);
            TextView dialogTitle = dialogView.findViewById(R.id.dialog_title);
            EditText ss_dialog_wifi_ssid_edit = dialogView.findViewById(R.id.ss_dialog_wifi_ssid_edit);
            EditText editText = dialogView.findViewById(R.id.ss_dialog_wifi_password_edit);
            Button cancel = dialogView.findViewById(R.id.ss_dialog_wifi_cancel);
            Button confirm = dialogView.findViewById(R.id.ss_dialog_wifi_ok);
            dialogTitle.setText(title);

            // Example: "CAM_1A2B" gives the editable prefix "CAM" and the fixed suffix "_1A2B".
            // "A_B_C" keeps "_B_C", and a name without "_" is edited whole.
            String[] splitWifi = wifi.split("_", 2);
            String defaultwifi = splitWifi[0];
            String wifiSuffix = splitWifi.length > 1 ? "_" + splitWifi[1] : "";

            ss_dialog_wifi_ssid_edit.setText(defaultwifi);
            // Places the cursor before the last character: "CAM" gives position 2, and an empty
            // prefix gives 0. The password field below uses the same rule.
            ss_dialog_wifi_ssid_edit.setSelection(defaultwifi.length() > 0 ? defaultwifi.length() - 1 : 0);

            editText.setText(password);
            editText.setSelection(password.length() > 0 ? password.length() - 1 : 0);

            AlertDialog dialog = SSDialog.createSSDialog(activity, dialogView, true, null);
            cancel.setOnClickListener((v) -> dialog.dismiss());
            // The confirm handler sends the command but does not dismiss the dialog itself. The
            // outcome comes back through setWiFiSuccess, or through getDataError with id
            // "setWiFi". The stored suffix is re-attached, so "XYZ" with suffix "_1A2B" sends
            // "XYZ_1A2B".
            confirm.setOnClickListener((v) -> {
                String ssidFromEditor = ss_dialog_wifi_ssid_edit.getText().toString();
                String pwd = editText.getText().toString();
                String wifiName = ssidFromEditor + wifiSuffix;
                settingModelManage.getModel().setWiFi(wifiName, pwd);
            });

            // The watcher is added after the initial setText, so the starting prefix is not
            // filtered. A prefix such as "CAM2" stays as it is until the user edits it.
            ss_dialog_wifi_ssid_edit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String before = ss_dialog_wifi_ssid_edit.getText().toString();
                    // 只保留英文字母
                    Pattern p = Pattern.compile("[^a-zA-Z]");
                    Matcher m = p.matcher(s);
                    String after = m.replaceAll("").trim();

                    // setText fires afterTextChanged again. On that pass the text already holds
                    // only letters, so before equals after and the cycle stops. Example: typing
                    // "CAM1" yields "CAM" with the cursor moved to the end.
                    if (!before.equals(after)) {
                        ss_dialog_wifi_ssid_edit.setText(after);
                        ss_dialog_wifi_ssid_edit.setSelection(after.length());
                    }
                }
            });

            dialog.show();

        });
    }

    public void dumpToInformation() {
        // Posting to mainHandler means the start happens on the handler's thread, whatever thread
        // calls this.
        mainHandler.post(() -> SSCameraAboutActivity.startSSCameraAboutActivity(activity));
    }

    /**
     * The request methods below only forward to the current model. Results come back later through
     * SSettingModelCallback, not as return values.
     */
    public void getWiFi(String name) {
        settingModelManage.getModel().getWifi(name);
    }

    public void formatSD() {
        settingModelManage.getModel().formatSD();
    }

    public void reset() {
        settingModelManage.getModel().reset();
    }

    public void getSecondMenuItem(String curMode, String name) {
        settingModelManage.getModel().getSecondMenuItem(curMode, name);
    }

    public void setCurParam(String curMode, String name, String value) {
        settingModelManage.getModel().setCurParam(curMode, name, value);
    }

    public void getPrimaryMenuItem(String curMode, String itemName) {
        settingModelManage.getModel().getPrimaryMenuItem(curMode, itemName);
    }

    public void loadCameraInfo() {
        settingModelManage.getModel().loadCameraInfo();
    }

    /**
     * Relays every model result to settingView unchanged, and each method returns early when no
     * view is set. Calls are not posted to mainHandler, so the view runs on whatever thread
     * delivers the model's result.
     */
    class SSettingModelCallback implements ISSettingModelCallBack {

        @Override
        public void getWifiSuccess(SSWiFiInfo ssWiFiInfo, String name) {
            if (settingView == null) {
                return;
            }
            settingView.getWifiSuccess(ssWiFiInfo, name);

        }

        @Override
        public void setWiFiSuccess(String result) {
            if (settingView == null) {
                return;
            }
            settingView.setWiFiSuccess(result);

        }

        @Override
        public void formatSDSuccess(String result) {
            if (settingView == null) {
                return;
            }
            settingView.formatSDSuccess(result);

        }

        @Override
        public void resetSuccess(String result) {
            if (settingView == null) {
                return;
            }
            settingView.resetSuccess(result);

        }

        @Override
        public void getSecondMenuItemSuccess(SSecondItemBean sSecondItemBean, String name) {
            if (settingView == null) {
                return;
            }
            settingView.getSecondMenuItemSuccess(sSecondItemBean, name);

        }

        @Override
        public void setCurParamSuccess(String result, String name, String value) {
            if (settingView == null) {
                return;
            }
            settingView.setCurParamSuccess(result, name, value);

        }

        @Override
        public void getPrimaryMenuItemSuccess(ArrayList<SSettingItemBean> sSettingItemBeans) {
            if (settingView == null) {
                return;
            }
            settingView.getPrimaryMenuItemSuccess(sSettingItemBeans);

        }


        @Override
        public void getDataError(Exception e, String id) {
            if (settingView == null) {
                return;
            }
            settingView.getDataError(e, id);

        }

        @Override
        public void loadCameraInfoSuccess() {
            if (settingView == null) {
                return;
            }
            settingView.loadCameraInfoSuccess();

        }
    }


    /**
     * Only getSysWorkstateSuccess acts on its input. Every other method here has an empty body, so
     * those preview events are ignored by this presenter.
     */
    class PreviewModelCallback implements ISSPreviewModelCallback {

        @Override
        public void getTFCardSuccess(SSTFCardInfo tfCardInfo) {

        }

        @Override
        public void getCurWorkModeSuccess(String currentMode, String requestMode) {

        }

        @Override
        public void getAllWorkModeSuccess(HashMap<String, ArrayList<String>> allWorkMode) {

        }

        @Override
        public void getCurModeParamSuccess(String result, String paramName) {

        }

        @Override
        public void setCurModeParamSuccess(String result, String paramValue) {

        }


        @Override
        public void getSysWorkstateSuccess(SSystemWorkState sSystemWorkState) {
            // Both the preview view and the state must be present. A null state is skipped without
            // clearing the UI.
            if (preview == null) {
                return;
            }
            if (sSystemWorkState != null) {
                Log.d(TAG, "getCurAllInfo: " + sSystemWorkState.toString());
                preview.updateOperateCommandUI(sSystemWorkState);
            }
        }

        @Override
        public void getBatterySuccess(SSBatteryInfo infor) {

        }

        @Override
        public void setSystemTimeSuccess() {
        }

        @Override
        public void getSecondMenuItemSuccess(SSecondItemBean sSecondItemBean, View view) {

        }

        @Override
        public void loadCameraInfoSuccess(String currentApp) {
        }

        @Override
        public void httpRequestError(Exception e, String method) {

        }
    }
}
