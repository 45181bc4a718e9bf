/*
 * Drives the device settings screen by sending requests through the command model and reacting to
 * the events it delivers back through onChannelEvent. Loading is a chain of calls.
 * getSystemSetting asks for the primary menu, and that reply yields item names and current values.
 * Second menu options are then fetched one item at a time, with each reply triggering the next
 * request until every name has its options. At that point the items are built and handed to the
 * activity on the UI thread. The other events finish user actions started here or in the activity:
 * a parameter change, factory reset, SD format, or Wi-Fi read.
 */
package com.callario.actioncam.amba.ui.setting.device_setting;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.callario.BaseApplication;
import com.callario.G;
import com.callario.actioncam.amba.AmbaConstant;
import com.callario.actioncam.amba.model.AmbaCmdModel;
import com.callario.actioncam.amba.socket.AmbaRequestCallback;
import com.callario.actioncam.amba.socket.IChannelListener;
import com.callario.actioncam.amba.ui.LanguageUtil;
import com.callario.actioncam.amba.ui.setting.AmbaSettingUtil;
import com.callario.actioncam.selnelor.dv.dlg.CustomDialog;
import com.callario.actioncam.selnelor.dv.ui.model.SettingItemModel;
import com.callario.xtugo.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 二级菜单项内容
 */
public class AmbaDeviceSettingPresenter implements IChannelListener {

    /**
     * Menu name sent with every primary menu, second menu and set parameter request this presenter
     * makes.
     */
    public static final String AMBA_GET_SYSTEM_SETTING_LIST = "System";

    /**
     * Name of the item whose second menu request is outstanding. The second menu event stores its
     * reply under this key, which depends on only one such request being in flight at a time.
     */
    private String curRequestName;
    private AmbaDeviceSettingActivity ambaDeviceSettingActivity;
    private AmbaCmdModel ambaCmdModel;
    /**
     * Primary menu item names in the order of args[0]; their count decides when second menu
     * loading is complete.
     */
    private String[] item;
    public ArrayList<SettingItemModel> settingItemModels;
    /**
     * Second menu options keyed by item name, filled one reply at a time.
     */
    private HashMap<String, String[]> secondMenuItem;
    /**
     * Current values matched by index with item, with "-" placeholders already turned back into
     * empty strings.
     */
    private String[] cur;


    public AmbaDeviceSettingPresenter(AmbaDeviceSettingActivity activity) {
        this.ambaDeviceSettingActivity = activity;
        // Passes itself as the listener, so replies to every request made through ambaCmdModel
        // arrive in onChannelEvent.
        ambaCmdModel = AmbaCmdModel.getInstance(G.DEFAULTE_IP, AmbaConstant.AMBA_CMD_PORT, this);
    }

    public void disconnect() {
        ambaCmdModel.disConnect();
    }

    @Override
    public void onChannelEvent(int eventId, Object eventData, String... args) {
        switch (eventId) {
            // args[0] holds item names and args[1] their current values, matched by index.
            // Empty fields become "-" first, because split drops trailing empty fields. Example:
            // "a,,b," becomes "a,-,b,-", splits to four entries, then becomes ["a","","b",""]. A
            // value that really is "-" also ends up as "".
            case CMD_CHANNEL_EVENT_GET_PRIMARY_MENU_ITEM://获取二级菜单项
                item = args[0].split(",");
                //将null值填补
                cur = (fillNullParam(args[1])).split(",");
                for (int i = 0; i < cur.length; i++) {
                    if (cur[i].equals("-"))
                        cur[i] = "";
                }
                // Both collections are recreated on each primary menu reply, so a repeated reply
                // restarts second menu loading from the first item.
                settingItemModels = new ArrayList<>();
                secondMenuItem = new HashMap<>();
                selfGetSecondMenuItem();
                break;

            case CMD_CHANNEL_EVENT_GET_SECOND_MENU_ITEM://获取三级菜单项
                // eventData is cast to String[], so this event must carry the option list as an
                // array.
                String[] menuItem = (String[]) eventData;
                // A reply that arrives before any second menu request was issued is dropped.
                if (curRequestName != null) {
                    secondMenuItem.put(curRequestName, menuItem);
                    // When every item name has an entry, the models are built and shown; otherwise
                    // the next missing item is requested. For example, with three names, the third
                    // reply brings the map size to 3 and ends the chain.
                    if (secondMenuItem.size() == item.length) {
                        //条目信息
                        settingItemModels = AmbaSettingUtil.getDeviceItem(ambaDeviceSettingActivity, item, cur, secondMenuItem);
                        //注意开启dialog 耗时操作要放进去 否则 dialog 会卡
                        ambaDeviceSettingActivity.runOnUiThread(()-> {
                            ambaDeviceSettingActivity.initRecycleView(settingItemModels, secondMenuItem);
                            // The progress dialog is dismissed only after the list has been set
                            // up, inside the same UI thread task.
                            ambaDeviceSettingActivity.dismissProgressDialog();
                        });
                    } else {
                        selfGetSecondMenuItem();
                    }
                }
                break;

            case CMD_CHANNEL_EVENT_SET_CUR_PARAMETER:
                String code = args[0];
                String fileName = args[1];
                Log.d("yunqi_debug", "onChannelEvent: CMD_CHANNEL_EVENT_SET_CUR_PARAMETER: " + code);
                // Compares case-insensitively; args[1] is the name passed on to notifyData.
                if (code.toLowerCase().equals("success")) {
                    ambaDeviceSettingActivity.runOnUiThread(() -> ambaDeviceSettingActivity.notifyData(fileName));
                }
                break;

            case CMD_CHANNEL_EVENT_RESET_FACTORY:
                // A reset event goes straight to the home screen, with no check of its data.
                ambaDeviceSettingActivity.backHomeNewActivity();
                break;

            case CMD_CHANNEL_EVENT_FORMAT_SD:
                // The format reply shows the success toast and hides the progress dialog that
                // showDeviceDialog opened for cmdType 3.
                ambaDeviceSettingActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Toast.makeText(BaseApplication.getContext(), ambaDeviceSettingActivity.getResources().getString(R.string.format_sd_success), Toast.LENGTH_SHORT).show();
                        ambaDeviceSettingActivity.showProgressDialog(false);
                    }
                });
                break;
            case CMD_CHANNEL_ERROR_CONTENT:
                // eventData must be an Integer here; only -34 shows the unsupported-parameter
                // toast.
                if ((int) eventData == -34) {
                    ambaDeviceSettingActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ambaDeviceSettingActivity, ambaDeviceSettingActivity.getString(R.string.setting_failure_not_support_param), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                break;
            case CMD_CHANNEL_EVENT_GET_WIFI_SETTING:
                // the camera sends the password first, then the SSID (as AmbaSettingModel reads)
                String ssid = args[1];
                String pwd = args[0];
                ambaDeviceSettingActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showWiFiSetDialog(pwd, ssid);
                    }
                });
                break;
        }
    }

    public void showWiFiSetDialog(String pwd, String ssid) {
        // If either value is empty, no dialog is shown. The non-short-circuit | still evaluates
        // both checks.
        if (TextUtils.isEmpty(ssid) | TextUtils.isEmpty(pwd))
            return;
        Dialog dialog = new Dialog(ambaDeviceSettingActivity);
        View modify_view = LayoutInflater.from(ambaDeviceSettingActivity).inflate(R.layout.dialog_modify_wifi, null);
        dialog.setContentView(modify_view);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        params.copyFrom(window.getAttributes());
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.show();
        // The attributes are copied from the window, set to wrap content, and applied after
        // show().
        window.setAttributes(params);
        // Not cancelable, so a back press or outside touch does not close it; only the two buttons
        // dismiss it.
        dialog.setCancelable(false);
        Button btnOk = modify_view.findViewById(R.id.btnDialogApply);
        Button btnCancel = modify_view.findViewById(R.id.btnDialogCancel);
        EditText etSSID = modify_view.findViewById(R.id.etSSID);
        EditText etPassword = modify_view.findViewById(R.id.etPassword);
        // Only the part before the last underscore is editable; the suffix is kept and added back
        // on apply.
        final String[] parsedSSID = splitSSID(ssid);
        etSSID.setText(parsedSSID[0]);
        etPassword.setText(pwd);
        btnOk.setEnabled(true);
        btnOk.setOnClickListener(v -> {
            // The edited prefix and password must keep their original lengths, and the toast
            // states the required length. For example, for SSID "CAM_ABC_1234" the prefix
            // "CAM_ABC" has 7 characters, so a 6 or 8 character entry is rejected.
            if (etSSID.getText().length() != parsedSSID[0].length()) {
                Toast.makeText(ambaDeviceSettingActivity, ambaDeviceSettingActivity.getResources().getString(R.string.wifi_ssid_tips_1) + parsedSSID[0].length() + ambaDeviceSettingActivity.getResources().getString(R.string.wifi_ssid_tips_2), Toast.LENGTH_SHORT).show();
                return;
            }
            if (etPassword.getText().length() != pwd.length()) {
                Toast.makeText(ambaDeviceSettingActivity, ambaDeviceSettingActivity.getResources().getString(R.string.wifi_psd_tips_1) + pwd.length() + ambaDeviceSettingActivity.getResources().getString(R.string.wifi_psd_tips_2), Toast.LENGTH_SHORT).show();
                return;
            }
            // Rebuilds the full SSID as the edited prefix plus "_" plus the original suffix, or
            // uses the edited name alone when the original has no suffix.
            setWifiSetting(parsedSSID.length > 1 ? String.format("%s_%s", etSSID.getText().toString(), parsedSSID[1]) : etSSID.getText().toString(), etPassword.getText().toString(), new AmbaRequestCallback() {
                @Override
                public void success() {
                    // On success the app returns to the home screen, and failure does nothing. The
                    // dialog is dismissed right after the request is sent, without waiting for the
                    // reply.
                    ambaDeviceSettingActivity.backHomeNewActivity();
                }

                @Override
                public void failure() {

                }
            });
            dialog.dismiss();
        });
        btnCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    /**
     * Splits at the last underscore into a prefix and a suffix. "CAM_ABC_1234" gives ["CAM_ABC",
     * "1234"] and "CAM_1234" gives ["CAM", "1234"]. A name with no underscore gives a one-element
     * array, which the apply handler treats as having no suffix.
     */
    private String[] splitSSID(String ssid) {
        String[] result = new String[2];
        String[] split = ssid.split("_");
        if (split.length > 2) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < split.length - 1; i++) {
                stringBuilder.append(split[i]);
                // Underscores are put back between the joined parts but not after the last one.
                if (i < split.length - 2) stringBuilder.append("_");
            }
            result[0] = stringBuilder.toString();
            result[1] = split[split.length - 1];
        } else result = split;
        return result;
    }

    /**
     * 二级菜单参数填充空指令
     *
     * @param str
     * @return
     */
    public String fillNullParam(String str) {
        // Null input is returned as null, and an empty string passes through unchanged.
        if (str == null)
            return null;

        // Repeated because replace does not overlap matches: "a,,,b" becomes "a,-,,b" after one
        // pass and "a,-,-,b" after the second.
        while (str.contains(",,")) {
            str = str.replace(",,", ",-,");
        }

        // Leading and trailing commas also get a "-", so ",x," becomes "-,x,-" and split keeps all
        // three fields.
        if (str.startsWith(","))
            str = String.format("-%s", str);

        if (str.endsWith(","))
            str = String.format("%s-", str);

        return str;
    }

    public void getSystemSetting(AmbaRequestCallback callback) {
        // The reply arrives as the primary menu event in onChannelEvent, which starts the second
        // menu chain.
        ambaCmdModel.getPrimaryMenuItem(AMBA_GET_SYSTEM_SETTING_LIST, callback);
    }

    public void getSystemSecondMenuItem(String requestName, AmbaRequestCallback callback) {
        // An empty name fails through the callback at once, without sending a request.
        if (TextUtils.isEmpty(requestName)) {
            callback.failure();
            return;
        }

        ambaCmdModel.getSecondMenuItem(AMBA_GET_SYSTEM_SETTING_LIST, requestName, callback);
    }

    public void setCurParameter(String requestName, String value, AmbaRequestCallback callback) {
        // Fails the callback at once if either the name or the value is empty.
        if (TextUtils.isEmpty(requestName) | TextUtils.isEmpty(value)) {
            callback.failure();
            return;
        }
        ambaCmdModel.setCurParameter(AMBA_GET_SYSTEM_SETTING_LIST, requestName, value, callback);
    }

    public void formatSD(AmbaRequestCallback callback) {
        ambaCmdModel.formatSD(callback);
    }

    public void resetFactory(AmbaRequestCallback callback) {
        ambaCmdModel.resetFactory(callback);
    }

    public void getWifiSetting(AmbaRequestCallback callback) {
        ambaCmdModel.getWifiSetting(callback);
    }

    public void setWifiSetting(String ssid, String pwd, AmbaRequestCallback callback) {
        // Unlike setCurParameter, empty values return without calling the callback, so the caller
        // gets neither success nor failure.
        if (TextUtils.isEmpty(ssid) | TextUtils.isEmpty(pwd))
            return;
        ambaCmdModel.setWifiSetting(ssid, pwd, callback);
    }

    /**
     * AlertDialog 格式
     */
    public void showDeviceDialog(int cmdType, String strTitle) {

        // Any cmdType other than 1, 2 or 3 leaves the message empty, and its OK button only closes
        // the dialog.
        String strMessage = "";
        CustomDialog.Builder customBuilder = new CustomDialog.Builder(ambaDeviceSettingActivity);
        switch (cmdType) {
            case 1://日期
                strMessage = ambaDeviceSettingActivity.getString(R.string.set_datetime);
                break;
            case 2://恢复出厂设置
                strMessage = ambaDeviceSettingActivity.getString(R.string.restore_tip);
                break;
            case 3://格式化
                strMessage = ambaDeviceSettingActivity.getString(R.string.format_tip);
                break;
            default:
                break;
        }
        customBuilder.setMessage(strMessage)
                .setTitle(LanguageUtil.getInstance().replaceLocaleString(strTitle))
                .setPositiveButton(ambaDeviceSettingActivity.getString(R.string.ok), (dialog, which) -> {
                    // Type 1 only closes the dialog. The reset and format success callbacks do
                    // nothing, because the outcome arrives as the reset or format event in
                    // onChannelEvent.
                    switch (cmdType) {
                        case 1:

                            break;
                        case 2:
                            resetFactory(new AmbaRequestCallback() {
                                @Override
                                public void success() {

                                }

                                @Override
                                public void failure() {

                                }
                            });

                            break;
                        case 3:
                            Log.d("123->", " format   ambaDeviceSettingActivity ");
                            ambaDeviceSettingActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The progress dialog stays up until the format event or the
                                    // failure callback hides it.
                                    ambaDeviceSettingActivity.showProgressDialog(true);
                                }
                            });
                            formatSD(new AmbaRequestCallback() {
                                @Override
                                public void success() {

                                }

                                @Override
                                public void failure() {
                                    Toast.makeText(BaseApplication.getContext(), ambaDeviceSettingActivity.getResources().getString(R.string.format_sd_failure), Toast.LENGTH_SHORT).show();
                                    ambaDeviceSettingActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ambaDeviceSettingActivity.showProgressDialog(false);
                                        }
                                    });
                                }
                            });

                            break;
                        default:
                            break;
                    }
                    dialog.dismiss();
                }).setNegativeButton(ambaDeviceSettingActivity.getString(R.string.cancel), (dialog, which) -> {
            // Only cancel clears the activity's isSettingMenuItem flag; the OK path leaves it as
            // it is.
            ambaDeviceSettingActivity.isSettingMenuItem = false;
            dialog.dismiss();
        });
        CustomDialog customDialog = customBuilder.create();
        customDialog.show();
    }

    public void selfGetSecondMenuItem() {
        // Request the first item whose sub menu has not been loaded yet
        for (int i = 0; i < item.length; i++) {
            // curRequestName is assigned for every name checked, so when a missing item is found
            // it holds that name during its request, and the return keeps a single request in
            // flight. If every name is already loaded, no request is sent and curRequestName is
            // left on the last name.
            curRequestName = item[i];
            if (!secondMenuItem.containsKey(curRequestName)) {
                getSystemSecondMenuItem(curRequestName, new AmbaRequestCallback() {
                    @Override
                    public void success() {

                    }

                    @Override
                    public void failure() {

                    }
                });
                return;
            }
        }
    }
}
