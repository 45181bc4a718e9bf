/*
 * Shows camera-setting dialogs, sends the chosen values to the camera, and reports the outcome
 * back on the UI. A picker or confirmation dialog collects a choice, and showProgressDialog puts
 * up a spinner. A background thread then calls HttpProxy and sends a numbered reply to the shared
 * handler, which dismisses the spinner and shows the matching toast or navigation. The single
 * instance keeps state across calls: the context from the most recent call, the open picker
 * dialogs, the spinner, and the isFormatSd flag. Mode changes are also broadcast on EventBus, and
 * successful picker device changes reach the static OnSetFinishListener.
 */
package com.callario.actioncam.selnelor.dv.ui.data;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.callario.BaseApplication;
import com.callario.G;
import com.callario.HomeActivity;
import com.callario.actioncam.selnelor.dv.biz.HiWifiManager;
import com.callario.actioncam.selnelor.dv.dlg.CustomDialog;
import com.callario.actioncam.selnelor.dv.dlg.CustomDialogStr;
import com.callario.actioncam.selnelor.dv.live.MainActivity;
import com.callario.actioncam.selnelor.dv.net.HttpProxy;
import com.callario.actioncam.selnelor.dv.setting.AboutCameraActivity;
import com.callario.actioncam.selnelor.dv.ui._interface.GetWifiInforListener;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.actioncam.selnelor.dv.ui.model.MessageEventModel;
import com.callario.actioncam.selnelor.dv.ui.model.SettingItemModel;
import com.callario.xtugo.R;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class SetDataUIUtils {

    /**
     * Created lazily by getInstance. It checks for null a second time inside the lock, so two
     * threads racing on the first call still end up sharing one object.
     */
    private static SetDataUIUtils instance;
    /**
     * The context stored by the most recent set or dialog call. The handler reads it for toasts,
     * the factory-reset cleanup and navigation, so every reply uses whichever context was stored
     * last.
     */
    private Context mContext;
    /**
     * Holds the open mode picker so a second request while it is showing is ignored. It is set
     * back to null when the dialog is cancelled.
     */
    private CustomDialogStr modeDialog = null;
    /**
     * Holds the open device picker, with the same guard and reset rules as modeDialog.
     */
    private CustomDialogStr settingDialog = null;
    /**
     * The spinner built by the latest showProgressDialog call. Each call replaces it, and
     * dismissProgressDialog closes whatever it holds.
     */
    private AlertDialog loadingDialog;

    public static SetDataUIUtils getInstance() {
        if (instance == null) {
            synchronized (SetDataUIUtils.class) {
                if (instance == null) {
                    instance = new SetDataUIUtils();
                }
            }
        }
        return instance;
    }



    private SetDataUIUtils() {

    }

    /**
     * 提示框--选择数据
     */
    public void showSelectItemDialog(Context mContext, final String[] itemValue, String title, final String cdmStr, final String CurrentValue, final int position) {

        // The guard only blocks while the stored dialog is actually showing. A dialog that was
        // dismissed some other way does not stop a new one.
        if (modeDialog != null && modeDialog.isShowing()) {

            return;
        }

        CustomDialogStr.Builder builder = new CustomDialogStr.Builder(mContext);
        builder.setTitle(title);

        builder.setNegativeButton(R.string.cancel,
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        // Clearing the field after the Cancel button lets the next call build a
                        // fresh dialog. The cancel listener below does the same for the back key.
                        modeDialog = null;
                    }
                });

        builder.setCurSelected(CurrentValue);

        builder.setEntres(itemValue, new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int itemIndex,
                                    long id) {
                // Picking the value already in effect sends nothing and leaves the dialog open.
                // Any other value starts the spinner and a mode request with TYPE 0, so a success
                // posts event 3 carrying this row position.
                if (!itemValue[itemIndex].equals(CurrentValue)) {

                    showProgressDialog(mContext);
                    setModelData(cdmStr, itemValue[itemIndex],mContext, 0, position);
                }
            }


        });

        modeDialog = builder.create();
        modeDialog.setOnCancelListener(di -> modeDialog = null);
        // Only the Cancel button or the back key close the picker. An outside touch does nothing,
        // and picking a new value leaves it open behind the spinner.
        modeDialog.setCanceledOnTouchOutside(false);
        modeDialog.show();
    }

    /**
     * 提示框--选择数据
     */
    public void showDeviceSelectItemDialog(Context mContext, final String[] itemValue, String title, final String cmdStr, final String CurrentValue) {

        if (settingDialog != null && settingDialog.isShowing()) {
            return;
        }

        CustomDialogStr.Builder builder = new CustomDialogStr.Builder(mContext);
        builder.setTitle(title);

        builder.setNegativeButton(R.string.cancel,
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        settingDialog = null;
                    }
                });
        builder.setCurSelected(CurrentValue);

        builder.setEntres(itemValue, new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int itemIndex,
                                    long id) {
                // Works like the mode picker, but sends a device request. That request posts no
                // EventBus event; on success it calls the static OnSetFinishListener with the
                // chosen value instead.
                if (!itemValue[itemIndex].equals(CurrentValue)) {
                    showProgressDialog(mContext);
                    setDeviceData(cmdStr, itemValue[itemIndex],mContext);
                }
            }

        });
        settingDialog = builder.create();
        settingDialog.setCanceledOnTouchOutside(false);
        settingDialog.setOnCancelListener(di -> settingDialog = null );
        settingDialog.show();
    }

    /**
     * Bound to the looper of the thread that runs the constructor, which is the first getInstance
     * caller, so replies are handled there. Replies are 0 success, 1 failure, 2 factory reset done
     * and 3 time synced. Every reply first dismisses the spinner and ends by clearing isFormatSd,
     * so the flag only affects the reply that follows it.
     */
    private Handler handler = new Handler(Looper.myLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissProgressDialog();
            switch (msg.what){
                case 0:
                    Log.d("debugtagabc", "handleMessage:  -------------   ????");
                    // Only an SD format reports success or failure by toast. Other replies 0 and 1
                    // just close the spinner silently.
                    if (isFormatSd) {
                        Toast.makeText(BaseApplication.getContext(), mContext.getResources().getString(R.string.format_sd_success), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 1:
                    if (isFormatSd) {
                        Toast.makeText(BaseApplication.getContext(), mContext.getResources().getString(R.string.format_sd_failure), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    // After a factory reset, the last connected device info is passed to
                    // clearConfigure and removeDeviceInfo. The app then returns to HomeActivity
                    // with FLAG_ACTIVITY_CLEAR_TOP, so activities above an existing HomeActivity
                    // are closed.
                    HiWifiManager hiWifiManager = new HiWifiManager(mContext);
                    String lastConnectDeviceInfo = hiWifiManager.getLastConnectDeviceInfo();
                    hiWifiManager.clearConfigure(lastConnectDeviceInfo);
                    hiWifiManager.removeDeviceInfo(lastConnectDeviceInfo);
                    Intent rtspIntent = new Intent(mContext, HomeActivity.class);
                    rtspIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mContext.startActivity(rtspIntent);
                    break;
                case 3:
                    Toast.makeText(BaseApplication.getContext(), mContext.getResources().getString(R.string.synec_time), Toast.LENGTH_SHORT).show();
                    break;
            }
            isFormatSd = false;
        }
    };

    /**
     * 设置模式参数
     * @param itemName
     * @param value
     */
    private void setModelData(final String itemName, final String value, Context mContext,final int TYPE, int position) {
        // Stored so the handler can use this context for the toast shown after the reply.
        this.mContext = mContext;

        new Thread() {
            public void run() {
                super.run();
                // This is a blocking call, hence the worker thread. TYPE is passed through to
                // HttpProxy and also picks the event code: 0 from the picker gives event 3, and
                // anything else, such as 1 from setDeviceSwtichData, gives 4.
                boolean setModelPamarsStr = HttpProxy.setModelPamarsStr(value, itemName,TYPE);
                Log.d("4543513213", "run:  ----------------------   设置   " +itemName+"       " +value);
                if (setModelPamarsStr) {
                    MessageEventModel messageEventModel;
                    if (TYPE == 0) {
                        messageEventModel= new MessageEventModel(3);
                    }else {
                        messageEventModel= new MessageEventModel(4);
                    }
                    Log.d("4543513213", "run:  ----------------------   设置成功   " +itemName+"       " +value);
                    // Position and value let EventBus subscribers update the right row. The event
                    // is posted before reply 0 reaches the handler.
                    messageEventModel.setPosition(position);
                    messageEventModel.setSelectValue(value);
                    EventBus.getDefault().post(messageEventModel);
                    handler.sendEmptyMessage(0);
                } else{
                    Log.d("4543513213", "run:  ----------------------   设置失败   " +itemName+"       " +value);
                    handler.sendEmptyMessage(1);
                }
            };
        }.start();
    }

    private AlertDialog initUniversalProgressDialog(Context context) {
        View view;
        // The Yingyan app type gets its own layout with a spinning image. Every other type uses
        // the plain progress layout.
        if (CameraParameters.CURRENT_APP_TYPE == CameraParameters.APP_YINGYAN) {
            view = LayoutInflater.from(context).inflate(R.layout.dialog_hisi_yingyan_progress, null, false);
            ImageView loadImage = view.findViewById(R.id.yingyan_loading_image);
            // Pivots at 0.5 of the image's own size, so it turns about its centre. It makes one
            // full turn every 2000 ms at a linear rate, and a repeat count of -1 keeps it turning
            // until the dialog goes.
            RotateAnimation rotate = new RotateAnimation(0,360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(2000);
            rotate.setInterpolator(context, android.R.anim.linear_interpolator);
            rotate.setRepeatCount(-1);
            loadImage.setAnimation(rotate);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.dialog_amba_progress, null, false);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, cn.renvofen.qscase.R.style.Dialog);
        // Neither the back key nor an outside touch closes the spinner. Only dismissProgressDialog
        // does, which the handler calls on every reply.
        builder.setCancelable(false);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 创建并显示进度对话框
     *
     * @param context
     */
    public void showProgressDialog(Context context) {

        // Posting to the main looper lets worker threads call this. Each call builds a new dialog
        // and stores it in loadingDialog.
        new Handler(Looper.getMainLooper()).post(() -> {
            loadingDialog = initUniversalProgressDialog(context);
            loadingDialog.show();

        });
    }

    /**
     * 销毁进度对话框
     */
    public void dismissProgressDialog() {
        // If there is no dialog or it is already hidden, nothing happens. Otherwise the dismiss is
        // posted to the main looper, behind any show posted earlier.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            new Handler(Looper.getMainLooper()).post(
                    () -> loadingDialog.dismiss());
        }
    }

    /**
     * Static, so it outlives a single call. It is invoked on the worker thread of a successful
     * picker device request, after reply 0 is sent, with the new value. When it is null, no
     * callback is made.
     */
    public static OnSetFinishListener mOnSetFinishListener;
    /**
     * Set only by the SD format confirmation. It is read and then cleared by the handler on the
     * next reply.
     */
    boolean isFormatSd = false;


    public interface OnSetFinishListener {
        void onItemClick(String value);
    }

    public static void setOnSetFinishListener(OnSetFinishListener mOnSetFinishListeners) {
        mOnSetFinishListener = mOnSetFinishListeners;
    }


    /**
     * 设置设备参数 返回不带值
     * @param itemName
     * @param value
     */
    private void setDeviceData(final String itemName, final String value, Context mContext) {
        this.mContext = mContext;

        new Thread() {
            public void run() {
                super.run();
                // On success, reply 0 is sent before the listener runs. On failure, only reply 1
                // is sent.
                boolean setModelPamarsStr = HttpProxy.setDevicePamarsStr(value, itemName);
                if (setModelPamarsStr) {
                    handler.sendEmptyMessage(0);
                    if (mOnSetFinishListener != null) {
                        mOnSetFinishListener.onItemClick(value);
                    }
                } else {
                    handler.sendEmptyMessage(1);
                }
            }
        }.start();
    }


    //设置设备参数
    public void setDeviceData(Context mContext, SettingItemModel itemMode, Activity activity){
        this.mContext = mContext;

        // Type 1 rows are actions dispatched on their command string, and type 2 rows open a value
        // picker. Rows of any other type, or with an unmatched command, do nothing.
        if (itemMode.getType() == 1){//进去相应的界面 或者显示对话框
            Log.d("45413212222", "setDeviceData:  ----------------   "+itemMode.getCMDStr());
            if (itemMode.getCMDStr().equals("Wi-Fi")) {
                // Wi-Fi info is fetched on a worker thread. The result arrives through the
                // listener registered just below.
                new Thread() {
                    public void run() {
                        super.run();
                        SetDataUtils.getInstance().getWifiInfor();
                    }
                }.start();

                SetDataUtils.getInstance().setGetWifiInforListener(new GetWifiInforListener() {
                    @Override
                    public void getWifiIsFinish(final TreeMap<String, String> tempMap) {
                        // The dialog opens only when both the SSID and the key are present;
                        // otherwise nothing is shown. It is posted 500 ms later on the context's
                        // main looper.
                        if (tempMap.containsKey("wifissid") && tempMap.containsKey("wifikey")) {
                            new Handler(mContext.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Only the part before the last underscore is editable, and
                                    // the current lengths become the required lengths. For
                                    // example, SSID CAM_1234 with an 8-character key shows CAM and
                                    // requires 3 and 8 characters.
                                    String sSid = getSSid(tempMap.get("wifissid"));
                                    String psw = tempMap.get("wifikey");
                                    showWifiSetDialog(mContext, sSid.length(), tempMap.get("wifikey").length(), sSid, psw, tempMap.get("wifissid"));
                                }
                            }, 500);
                        }
                    }
                });
            }else if (itemMode.getCMDStr().equals("Time Set")) {
                // Codes 1, 2 and 3 select the time-sync, factory-reset and SD-format confirmations
                // in showDeviceDialog.
                showDeviceDialog(1, itemMode.getItemName(), mContext);
            } else if (itemMode.getCMDStr().equals("Factory Reset")) {
                showDeviceDialog(2, itemMode.getItemName(), mContext);
            } else if (itemMode.getCMDStr().equals("SD Format")) {
                showDeviceDialog(3, itemMode.getItemName(), mContext);
            } else if (itemMode.getCMDStr().equals("Information")){
                Intent intent = new Intent(mContext, AboutCameraActivity.class);
                mContext.startActivity(intent);
            }
        }else if (itemMode.getType() == 2){//对话框
            //1,获取支持参数

            new Thread() {
                public void run() {
                    super.run();
                    String[] itemvalue;
                    // This query blocks, so it runs off the main thread. A null result shows
                    // nothing; otherwise the picker opens on the activity's UI thread with the
                    // current value preselected.
                    itemvalue = SetDataUtils.getInstance().getDeviceSupportParms(itemMode.getCMDStr());
                    //2, 显示对话框设置参数
                    if (itemvalue != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //显示对话框
                                showDeviceSelectItemDialog(mContext, itemvalue, itemMode.getItemName(), itemMode.getCMDStr(), itemMode.getCurrentValue());
                            }
                        });
                    }
                }
            }.start();

        }
    }

    public void getWifiInformation(){
    }

    public String getSSid(String ssid){
        // Cuts at the last underscore. CAM_1234 gives CAM, A_B_C gives A_B, and a name without an
        // underscore comes back whole.
        int index = ssid.lastIndexOf("_");
        if (index == -1){
            return ssid;
        }
        return ssid.substring(0, index);
    }

    private void showWifiSetDialog(Context mContext, int SSID_TITLE_Length, int PSW_Lenth,String SSID_title, String psd, String SSID) {
        Dialog mDialog = new Dialog(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_modify_wifi, null);
        mDialog.setContentView(view);
        WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
        Window mWindow = mDialog.getWindow();
        // Starts from the window's current attributes and changes only the size to WRAP_CONTENT.
        // The result is applied after show.
        mParams.copyFrom(mWindow.getAttributes());
        mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mDialog.show();
        mWindow.setAttributes(mParams);
        mDialog.setCancelable(false);

        Button btnDialogApply = view.findViewById(R.id.btnDialogApply);
        Button btnDialogCancel = view.findViewById(R.id.btnDialogCancel);
        final EditText SSIDED = view.findViewById(R.id.etSSID);
        final EditText PSWED = view.findViewById(R.id.etPassword);
        SSIDED.setText(SSID_title);
        PSWED.setText(psd);

        btnDialogApply.setEnabled(true);

        btnDialogApply.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The new name and password must have exactly the lengths of the current ones.
                // Otherwise a toast quotes the required length and the dialog stays open.
                if (SSIDED.getText().length() == SSID_TITLE_Length) {
                    if(PSWED.getText().length() ==PSW_Lenth){
                        String SSIDTittle = SSIDED.getText().toString();//前面的名字
                        String psword = PSWED.getText().toString();
                        // String.replace swaps every occurrence of the old prefix in the full
                        // SSID. For example, CAM_1234 with CAM edited to DVX becomes DVX_1234,
                        // keeping the suffix.
                        String ret = SSID.replace(SSID_title,SSIDTittle);
                        setDeviceWiFi(ret,psword);
                        mDialog.dismiss();
                    } else {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.wifi_psd_tips_1)  + PSW_Lenth + mContext.getResources().getString(R.string.wifi_psd_tips_2), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.wifi_ssid_tips_1) + SSID_TITLE_Length + mContext.getResources().getString(R.string.wifi_ssid_tips_2),Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnDialogCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

    }

    /**
     * 设置设置开关
     */
    public void setDeviceSwtichData(SettingItemModel itemModel, String value, Context mContext, int position) {
        // Sends a mode request with TYPE 1, so a success posts event 4 instead of 3.
        setModelData(itemModel.getCMDStr(), value, mContext,1, position);
    }

    /**
     * 提示框--确认数据
     */
    public void showDeviceDialog(final int type, String strTitle, final Context mContext) {
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        // Stays empty for any type outside 1 to 3, and the dialog still opens with no message.
        String msg = "";
        // 1 is time sync, 2 is factory reset, 3 is SD format. The format flag is set when the
        // user confirms an SD format, and stays set until the next reply is
        // handled.
        if (type == 1) {
            msg = mContext.getString(R.string.set_datetime);
        } else if (type == 2) {
            msg = mContext.getString(R.string.restore_tip);
        } else if (type == 3) {
            msg = mContext.getString(R.string.format_tip);
        }
        builder.setMessage(msg);
        builder.setTitle(strTitle);
        builder.setPositiveButton(mContext.getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        if (type == 3) {
                            isFormatSd = true;
                        }
                        // The request is sent before the dialog closes. No spinner is shown here,
                        // but the reply still calls dismissProgressDialog.
                        setNoValueDevice(type, mContext);
                        dialog.dismiss();
                    }
                });

        builder.setNegativeButton(mContext.getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }


    /**
     * 设置设备参数
     * @param type
     */
    public void setNoValueDevice(final int type,Context context) {
        mContext = context;
        new Thread() {
            public void run() {
                super.run();
                // No value is sent; the type code alone selects the command.
                boolean setDeviceNoValuePamarsStr = HttpProxy.setDevicePamarsStrNoValue(type);
                if (setDeviceNoValuePamarsStr) {
                    // A successful time sync gets its own toast (reply 3), a factory reset sends
                    // 2, other successes send 0 and any failure sends 1.
                    if (type == 1) {
                        Log.d("4543513213   ", "run: 同步时间成功    -           - ------ - -- -     "+type);
                        handler.sendEmptyMessage(3);
                    } else if (type == 2) {
                        handler.sendEmptyMessage(2);
                    }else {
                        handler.sendEmptyMessage(0);
                    }
                } else {
                    handler.sendEmptyMessage(1);
                }
            };

        }.start();
    }


    private void setDeviceWiFi(final String SSID, final String PSW) {

        new Thread() {
            public void run() {
                super.run();
                Log.d("78524210", "run:  ---------------------  设置wifi");
                // Runs on a worker thread with its result ignored. No reply reaches the handler,
                // so no toast or spinner follows.
                G.dv.setWifiSsidPassword(SSID,PSW);
            };

        }.start();
    }

    /**
     * 显示app升级对话框
     */
    public void showUpdateDialog(Context mContext, boolean IsMustUpdate) {

        this.mContext = mContext;

        //显示系统提示框
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);

        builder.setTitle(mContext.getResources().getString(R.string.update_dialog_remind))
                .setMessage(mContext.getResources().getString(R.string.update_dialog_message))
                .setPositiveButton(mContext.getResources().getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // OK posts event code 1 for subscribers to act on. The dialog is
                                // closed by AlertDialog's own button handling.
                                EventBus.getDefault().post(new MessageEventModel(1));
                            }

                        }).setNegativeButton(mContext.getResources().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        // The back key cannot close the dialog, so the user must pick OK or Cancel.
        builder.setCancelable(false);

        builder.create();
        builder.show();
    }


    /**
     * 显示app正常升级对话框
     *
     * @param Type
     */
    public void showNormalUpdateDialog(final Context mContext, final int Type) {

        this.mContext = mContext;
        android.app.AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(mContext);
        View updateLayout = android.view.View.inflate(mContext, R.layout.update_dialog_layout, null);
        dialog.setView(updateLayout);
        dialog.setCancelable(false);
        dialog.create();
        // show builds and displays the dialog, and the returned instance is kept so the custom
        // buttons below can dismiss it.
        final android.app.AlertDialog mAlertDialog = dialog.show();

        Button btnCancel = updateLayout.findViewById(R.id.cancel);
        Button btnOK = updateLayout.findViewById(R.id.ok);
        final CheckBox dialogCheck = updateLayout.findViewById(R.id.dialog_check);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A ticked checkbox is saved through SharedPreferencesUtils before the dialog
                // closes.
                if (dialogCheck.isChecked()) {
                    SharedPreferencesUtils.getInstance(mContext).saveDataNeitherShow(true);
                }

                mAlertDialog.dismiss();
                // Type 0 opens HomeActivity and type 1 opens MainActivity. Any other type just
                // closes the dialog.
                if (Type == 0) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, HomeActivity.class);
                    mContext.startActivity(intent);
                } else if (Type == 1) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, MainActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
        btnOK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
                // OK closes the dialog and hands the context on to showNormalUpdateProgress.
                showNormalUpdateProgress(mContext);
            }
        });
    }

    public void showNormalUpdateProgress(final Context mContext) {
        new Thread() {
            public void run() {
                super.run();
            };

        }.start();
    }
}
