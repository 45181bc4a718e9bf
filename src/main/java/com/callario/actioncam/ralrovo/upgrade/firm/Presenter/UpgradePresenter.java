/*
 * Decides whether to flash camera firmware and passes the chosen local package to an
 * UpgradeInterface callback. upgrade stores the model name and parses the camera version. With a
 * camera attached, it compares that version with the newest file in the per-model folder.
 * Otherwise it fetches the server's newest version, compares server, local and camera numbers, and
 * downloads through DownloadUtil when the server is ahead. Network and download callbacks post
 * codes to mHandler, which shows toasts and the progress dialog, opens Wi-Fi settings and removes
 * files left by a failed download. upgradeOperate must set mModelName and currentCameraFriVersion
 * before judgeCameraVersionAndLocalCameraVersion runs.
 */
package com.callario.actioncam.ralrovo.upgrade.firm.Presenter;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.callario.G;
import com.callario.actioncam.selnelor.dv.biz.DV;
import com.callario.actioncam.ralrovo.upgrade.firm.Interface.IUpgradePresenter;
import com.callario.actioncam.ralrovo.upgrade.firm.Interface.UpgradeInterface;
import com.callario.actioncam.ralrovo.upgrade.firm.Model.FirmwareInformation;
import com.callario.actioncam.ralrovo.upgrade.firm.Model.UpgradeModel;
import com.callario.actioncam.ralrovo.upgrade.firm.Utils.AxiosGH;
import com.callario.actioncam.ralrovo.upgrade.firm.Utils.DownloadUtil;
import com.callario.actioncam.ralrovo.util.FileUtils;
import com.callario.xtugo.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import m.mifan.acase.core.CaseManager;
import m.mifan.acase.icatch.IcatchCase;
import m.mifan.acase.log.LogEx;

import org.json.JSONException;
import org.json.JSONObject;

public class UpgradePresenter implements IUpgradePresenter {
    private static final String TAG = "UpgradePresenter";
    private final Context mContext;//上下文
    /**
     * Created once by showDialog and reused for later downloads; onDownloadFailed dismisses it if
     * it exists.
     */
    private ProgressDialog dialog;//显示升级下载进度条
    //相机型号
    private String mModelName;
    //当前相机固件版本号
    private String currentCameraFriVersion;
    //当前相机固件版本名
    private String cameraFriVersionName;

    //服务器固件版本号
    private String severFriVersion;
    //服务器固件版本名
    private String severFriVersionName;
    //本地固件版本号
    private String lSoftVersion;

    //本地固件版本名
    private String lSoftVersionName;
    /**
     * These are the message codes for mHandler, so background callbacks can turn toasts, dialogs
     * and activity launches into work on the handler's looper.
     */
    private final static int DOWNLOAD_FILE_CODE = 100001;    //下载文件
    private final static int DOWNLOAD_FILE_FAILE_CODE = 100002;    //下载失败
    private final static int DOWNLOAD_FILE_FAILE_FINISH_CODE = 100003;    //下载完成
    private final static int DOWNLOAD_FILE_FAILE_GETMODELNAME_CODE = 100004;   //获取modelName失败
    private final static int DOWNLOAD_FILE_FAILE_GETPATHERROR_CODE = 100005;   //请求服务器失败
    private final static int DOWNLOAD_FILE_FAILE_SVGreaterThan_LV_CODE = 100006; //当前固件已是最新版本
    private final static int DOWNLOAD_FILE_DOWNLOADirmware_CODE = 100007; //本地没有固件，需联网下载
    private final static int DOWNLOAD_FILE_ContectCamera_CODE = 100008; //去连接相机
    private final static int DOWNLOAD_FILE_NotExistFileInfo_CODE = 100009; //升级信息接口异常

    /**
     * Called with the result of every local comparison, including null, so it must not be null.
     */
    UpgradeInterface launchInter;
    /**
     * Assigned only when a server download starts. showDialog is triggered only by progress
     * messages, which come after this is set, so the Cancel button can rely on it.
     */
    DownloadUtil mDownload;

    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DOWNLOAD_FILE_CODE:
                    // Runs on every progress message; showDialog builds the dialog once and only
                    // re-shows it afterwards.
                    showDialog();
                    // msg.obj is the Integer percentage from onDownloading; the dialog's maximum
                    // is 100, so reaching it dismisses the dialog.
                    dialog.setProgress((Integer) msg.obj);
                    if (dialog.getProgress() == 100) {
                        dialog.dismiss();
                    }
                    break;
                case DOWNLOAD_FILE_FAILE_CODE:
                    // This is the same per-model folder the download was written into.
                    String mPath = getlocalAppDataPath().getAbsolutePath() + "/" + mModelName;
                    ArrayList<String> mAllDataFileName = getAllDataFileName(mPath);
                    @SuppressWarnings("unchecked")
                    ArrayList<String> mKeepFileName = (ArrayList<String>) msg.obj;
                    // Each file that was not in the listing taken before the download is deleted,
                    // which removes the partial file. Example: before [a_1.bin], after [a_1.bin,
                    // a_2.bin], so only a_2.bin is deleted. A null earlier listing deletes every
                    // file in the folder.
                    if (mAllDataFileName != null) {
                        for (String s : mAllDataFileName) {
                            if (mKeepFileName == null || !mKeepFileName.contains(s)) {
                                FileUtils.deleteFile(new File(mPath, s));
                            }
                        }
                    }
                    Toast.makeText(mContext, mContext.getResources().getText(R.string.download_cancel), Toast.LENGTH_SHORT).show();
                    break;
                case DOWNLOAD_FILE_FAILE_FINISH_CODE:
                    Toast.makeText(mContext, mContext.getResources().getText(R.string.DownloadSuccessfully), Toast.LENGTH_SHORT).show();
                    // Redoes the camera-versus-local comparison with the new file present and
                    // forwards the result, possibly null.
                    UpgradeModel updateInfoModel = judgeCameraVersionAndLocalCameraVersion();
                    launchInter.upgradeCameraFirm(updateInfoModel);
                    break;
                case DOWNLOAD_FILE_FAILE_GETMODELNAME_CODE:
                    // Sent when upgradeOperate receives an empty model name.
                    Toast.makeText(mContext, mContext.getResources().getText(R.string.ConnectCameraThenConnectAvailableInternet), Toast.LENGTH_LONG).show();
                    Intent mIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    mContext.startActivity(mIntent);
                    break;
                case DOWNLOAD_FILE_FAILE_GETPATHERROR_CODE:
                    // Sent when the server request itself fails.
                    Toast.makeText(mContext, mContext.getResources().getText(R.string.wifi_toast), Toast.LENGTH_SHORT).show();
                    break;
                case DOWNLOAD_FILE_FAILE_SVGreaterThan_LV_CODE:
                    // Sent both when no upgrade is needed and when the server data is null.
                    Toast.makeText(mContext, mContext.getResources().getText(R.string.CurrentIsLatest), Toast.LENGTH_SHORT).show();
                    break;
                case DOWNLOAD_FILE_DOWNLOADirmware_CODE:
                    // Sent when the model folder is missing or holds no firmware file.
                    Toast.makeText(mContext, mContext.getResources().getText(R.string.PleaseAvailableInternet), Toast.LENGTH_SHORT).show();
                    break;
                case DOWNLOAD_FILE_ContectCamera_CODE:
                    // Sent when the local file is newer than the camera but the phone's Wi-Fi
                    // address is not 192.168.0.1.
                    Toast.makeText(mContext, mContext.getResources().getText(R.string.PleaseConnectCameraWifi), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    mContext.startActivity(intent);
                    break;
                case DOWNLOAD_FILE_NotExistFileInfo_CODE:
                    // Sent for an empty data field or any JSON error in the server reply.
                    Toast.makeText(mContext, mContext.getResources().getText(R.string.get_server_info_fail_check_network), Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    public UpgradePresenter(Context context, UpgradeInterface inter) {
        // Neither argument is checked here; mContext is later used for resources, toasts, the
        // dialog and starting activities.
        this.mContext = context;
        this.launchInter = inter;
    }

    @Override
    public void upgrade(String modelName, String softVersion) {
        // Delegates straight to upgradeOperate.
        upgradeOperate(modelName, softVersion);
    }

    //固件升级
    public void upgradeOperate(String modelName, String softVersion) {
        Log.d(TAG, "upgradeOperate:   name=" + modelName + "  softVersion=" + softVersion);
        // Stored before the empty check so the handler's cleanup and every folder lookup use this
        // name.
        mModelName = modelName;
        //未获取到相机型号
        if (modelName.length() == 0) {
            // An empty name leaves no folder or server query to form, so the handler asks the user
            // to fix the connection.
            Message message = mHandler.obtainMessage();
            message.what = DOWNLOAD_FILE_FAILE_GETMODELNAME_CODE;
            mHandler.sendMessage(message);
            return;
        }
        //获取相机固件版本
        String[] split = softVersion.split("\\.");
        try {
            // The camera version number is the first eight characters of the last dot-separated
            // part, e.g. 'V1.0.12345678ab' gives '12345678'. A shorter last part throws
            // StringIndexOutOfBoundsException, which the catch below handles.
            currentCameraFriVersion = split[split.length - 1].substring(0, 8);
            cameraFriVersionName = softVersion;
        } catch (Exception e) {
            Log.e(TAG, "upgradeOperate: " + e);
            // The toast is posted to mHandler so that it shows on the handler's looper whatever
            // thread called this method.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mContext, R.string.getver_failure, Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }

        //判断是否处于连接相机状态
        boolean isConnected = checkCameraConnectStates();
        // When connected, only the camera and local versions are compared and no network request
        // is made.
        if (isConnected) {
            //已连接相机，用本地固件包判断是否升级
            UpgradeModel cameraAndLocal = judgeCameraVersionAndLocalCameraVersion();
            launchInter.upgradeCameraFirm(cameraAndLocal);
        } else {
            Log.d(TAG, "modelName:" + modelName + "  softVersion:" + softVersion);
            //未连接相机，向服务器请求最新固件信息
            String url_server = System.getProperty("xtugo.update.url", "http://firmware.example:8882") + "/push/api/getNewestVersion?firmWareModel=" + mModelName;

            //请求服务器信息（升级地址）
            new AxiosGH().get(url_server, new AxiosGH.Callback() {
                @Override
                public void onSuccess(String res) {
                    Log.d(TAG, "获取成功 res=" + res);
                    try {
                        JSONObject mJsonObject = new JSONObject(res);
                        FirmwareInformation mFirmwareInformation = new FirmwareInformation();
                        // getInt throws JSONException when retCode is missing or not a number; the
                        // outer catch reports it.
                        int retCode = mJsonObject.getInt("retCode");
                        mFirmwareInformation.setRetCode(retCode);
                        if (mFirmwareInformation.getRetCode() != 0) {
                            //  获取固件信息失败
                            Log.d(TAG, "dddd");
                            return;
                        }
                        try {
                            String data = mJsonObject.getString("data");
                            // getString throws when data is absent; an empty data string is
                            // reported as DOWNLOAD_FILE_NotExistFileInfo_CODE.
                            if (data != null && data.length() == 0) {
                                Message message = mHandler.obtainMessage();
                                message.what = DOWNLOAD_FILE_NotExistFileInfo_CODE;
                                mHandler.sendMessage(message);
                                return;
                            }
                            // getJSONObject throws JSONException if data is not an object, and the
                            // inner catch reports it.
                            JSONObject updateInfo = mJsonObject.getJSONObject("data");
                            FirmwareInformation info = new FirmwareInformation();
                            if (updateInfo != null) {
                                info.setUpdates(updateInfo.getString("updates"));
                                info.setUrl(updateInfo.getString("url"));
                                // An empty URL ends the flow with no message and no download.
                                if (info.getUrl().length() > 0) {
                                    DownloadUtil mDownloadUtil = DownloadUtil.get();
                                    mDownload = mDownloadUtil;
                                    // The per-model subfolder is not created here; DownloadUtil
                                    // receives it as the target.
                                    String mPath = getlocalAppDataPath().getAbsolutePath() + "/" + mModelName;
                                    // The server version comes from the URL's file name: the text
                                    // after the last underscore, then the part before the first
                                    // dot. E.g. a name ending '/cam_12345678.bin' gives
                                    // severFriVersionName '12345678.bin' and severFriVersion
                                    // '12345678'.
                                    String[] split = getFileName(info.getUrl()).split("_");
                                    String serverVersion = split[split.length - 1];//服务器固件版本
                                    String[] values = serverVersion.split("\\.");
                                    severFriVersionName = serverVersion;
                                    severFriVersion = values[0];

                                    String localPath = null;
                                    String localVersion = null;
                                    String localVersionName = null;
                                    String mmPath = getlocalAppDataPath().getAbsolutePath() + "/" + mModelName;
                                    // This listing is taken before any download; onDownloadFailed
                                    // passes it to the handler as the set of files to keep.
                                    ArrayList<String> allDataFileName = getAllDataFileName(mmPath);
                                    if (allDataFileName != null && !allDataFileName.isEmpty()) {
                                        // getAllDataFileName sorts by the suffix after the last
                                        // underscore, so the last entry counts as the newest local
                                        // package. String order matches numeric order only when
                                        // the suffixes have the same length.
                                        localPath = allDataFileName.get(allDataFileName.size() - 1);
                                        localVersionName = allDataFileName.get(allDataFileName.size() - 1);
                                        String[] split1 = localVersionName.split("_");
                                        // The local version uses the same rule as the server one:
                                        // after the last underscore, before the first dot.
                                        localVersion = split1[split1.length - 1].split("\\.")[0];
                                        lSoftVersion = localVersion;
                                        lSoftVersionName = localVersionName;
                                        // parseInt throws NumberFormatException for non-numeric
                                        // parts; only JSONException is caught here, so it
                                        // propagates out of onSuccess.
                                        int cSoftVersionD = Integer.parseInt(currentCameraFriVersion);
                                        int sSoftVersionD = Integer.parseInt(severFriVersion);
                                        int lSoftVersionD = Integer.parseInt(lSoftVersion);

                                        LogEx.INSTANCE.logD("cSoftVersion=" + currentCameraFriVersion+ " sSoftVersion=" + severFriVersion + " lSoftVersion=" + lSoftVersion, true);
                                        // With server S, local L and camera C: if S<=L and C>=L it
                                        // is already the latest; if S<=L and C<L the local file is
                                        // flashed, or the user is first sent to join the camera's
                                        // Wi-Fi; if S>L a download starts. E.g. S=5, L=7, C=6
                                        // flashes the local file.
                                        if (sSoftVersionD <= lSoftVersionD) {
                                            //服务器固件小于等于本地
                                            if (cSoftVersionD >= lSoftVersionD) {
                                                Message message = mHandler.obtainMessage();
                                                message.what = DOWNLOAD_FILE_FAILE_SVGreaterThan_LV_CODE;
                                                mHandler.sendMessage(message);
                                                Log.d(TAG, "当前固件已是最新固件");
                                            } else {
                                                String ip = getIp();
                                                if (ip.equals("192.168.0.1")) {
                                                    //直接去连接相机升级
                                                    UpgradeModel cameraAndLocal = judgeCameraVersionAndLocalCameraVersion();
                                                    launchInter.upgradeCameraFirm(cameraAndLocal);
                                                } else {
                                                    Message message = mHandler.obtainMessage();
                                                    message.what = DOWNLOAD_FILE_ContectCamera_CODE;
                                                    mHandler.sendMessage(message);
                                                }
                                            }
                                            // This return skips the download in every case where
                                            // S<=L.
                                            return;
                                        }
                                        //服务器固件大于本地固件
                                        Log.d(TAG, "服务器固件大于本地固件版本号继续下载新固件");
                                    }

                                    //服务器固件版本大于本地或本地没有固件，则下载
                                    mDownload.download(info.getUrl(), mPath, new DownloadUtil.OnDownloadListener() {
                                        @Override
                                        public void onDownloadSuccess() {
                                            //下载成功
                                            Log.d(TAG, "下载成功");
                                            Message message = mHandler.obtainMessage();
                                            message.what = DOWNLOAD_FILE_FAILE_FINISH_CODE;
                                            mHandler.sendMessage(message);
                                        }

                                        @Override
                                        public void onDownloading(int progress) {
                                            //下载中
                                            Log.d(TAG, "下载进度" + String.valueOf(progress));
                                            Message message = mHandler.obtainMessage();
                                            message.what = DOWNLOAD_FILE_CODE;
                                            // The percentage is boxed into msg.obj, and the
                                            // handler casts it back to Integer.
                                            message.obj = progress;
                                            mHandler.sendMessage(message);
                                        }

                                        @Override
                                        public void onDownloadFailed() {
                                            //下载失败
                                            Log.d(TAG, "下载失败");
                                            // The dialog exists only if at least one progress
                                            // message has been handled.
                                            if (dialog != null) {
                                                dialog.dismiss();
                                            }
                                            Message message = mHandler.obtainMessage();
                                            message.what = DOWNLOAD_FILE_FAILE_CODE;
                                            // The pre-download listing, possibly null, tells the
                                            // handler which existing packages to spare.
                                            message.obj = allDataFileName;
                                            mHandler.sendMessage(message);
                                        }
                                    });
                                }
                            } else {
                                // Reached only when getJSONObject returns null for data.
                                Message message = mHandler.obtainMessage();
                                message.what = DOWNLOAD_FILE_FAILE_SVGreaterThan_LV_CODE;
                                mHandler.sendMessage(message);
                                Log.d(TAG, "当前固件已是最新固件");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Any missing or mistyped field inside data ends up here.
                            mHandler.sendEmptyMessage(DOWNLOAD_FILE_NotExistFileInfo_CODE);
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A body that is not JSON, or one with no usable retCode, ends up here.
                        mHandler.sendEmptyMessage(DOWNLOAD_FILE_NotExistFileInfo_CODE);
                    }
                }

                @Override
                public void onFailed(String res) {
                    Message message = mHandler.obtainMessage();
                    // The failure text in res is not used; the user only sees a network toast.
                    message.what = DOWNLOAD_FILE_FAILE_GETPATHERROR_CODE;
                    mHandler.sendMessage(message);
                    Log.d(TAG, "请检测网络是否可用");
                }
            });
        }

    }

    /**
     * @return UpgradeModel，无需升级或本地没有固件包时为null
     * @Description 判断本地是否存在已经下载的固件包，判断本地固件是否大于相机固件
     */
    public UpgradeModel judgeCameraVersionAndLocalCameraVersion() {
        // Filled in only when the newest local file is strictly newer than the camera. Every other
        // path sends a handler message and returns null, which callers still forward to
        // launchInter.
        UpgradeModel updateInfoModel = new UpgradeModel();

        String updateVersionName = null;

        String localPath = null;
        // This reads G.localAppDataPath, while downloads go to getlocalAppDataPath(), so both must
        // name the same directory for downloaded packages to be found here.
        String mmPath = G.localAppDataPath.getAbsolutePath() + "/" + mModelName;
        ArrayList<String> allDataFileName = getAllDataFileName(mmPath);

        // If the folder is missing or empty, the user sees a toast asking for a network connection
        // and Wi-Fi settings open directly from this thread, not through the handler.
        if (allDataFileName == null || allDataFileName.size() == 0) {
            Log.d(TAG, "请连接可用网络去下载固件  savePath=" + mmPath);
            Message message = mHandler.obtainMessage();
            message.what = DOWNLOAD_FILE_DOWNLOADirmware_CODE;
            mHandler.sendMessage(message);
            Intent mIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            mContext.startActivity(mIntent);
            return null;
        } else {

            // The newest file by suffix order; its full path becomes updateFilePath and its bare
            // name becomes updateVersionName.
            localPath = G.localAppDataPath.getAbsolutePath() + "/" + mModelName + "/" + allDataFileName.get(allDataFileName.size() - 1);
            updateVersionName = allDataFileName.get(allDataFileName.size() - 1);
            String localVersionName1 = allDataFileName.get(allDataFileName.size() - 1);
            String[] split1 = localVersionName1.split("_");
            // E.g. 'cam_12345678.bin' gives lSoftVersion '12345678' and lSoftVersionName
            // '12345678.bin'. The name uses part [1], so a file name without an underscore throws
            // ArrayIndexOutOfBoundsException.
            lSoftVersion = split1[split1.length - 1].split("\\.")[0];
            lSoftVersionName = localVersionName1.split("_")[1];

            //相机固件版本号
            int cSoftVersionD = Integer.parseInt(currentCameraFriVersion);
            //本地固件版本号
            int lSoftVersionD = Integer.parseInt(lSoftVersion);
            // This logs version names rather than numbers; severFriVersionName stays null until a
            // server reply has been parsed.
            LogEx.INSTANCE.logD("cSoftVersion=" + cameraFriVersionName + " sSoftVersion=" + severFriVersionName + " lSoftVersion=" + lSoftVersionName, true);
            // Equal versions count as up to date: camera 12345678 with local 12345678 returns
            // null.
            if (cSoftVersionD >= lSoftVersionD) {
                Log.d(TAG, "相机固件大于本地固件版本号已是最新版本，提示已是最新版本");
                Message message = mHandler.obtainMessage();
                message.what = DOWNLOAD_FILE_FAILE_SVGreaterThan_LV_CODE;
                mHandler.sendMessage(message);
                return null;
            } else {
                Log.d(TAG, "相机固件小于于本地固件版本号已是最新版本，直接去更新固件");
                updateInfoModel.updateFilePath = localPath;
                updateInfoModel.updateVersionName = updateVersionName;
                return updateInfoModel;
            }
        }
    }

    public void showDialog() {
        // Built on first use only, so the settings and the Cancel listener are applied once.
        if (dialog == null) {
            dialog = new ProgressDialog(mContext);
            //进度条风格
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            //是否可以按下回退键取消
            dialog.setCancelable(true);
            // Touches outside are ignored, while the back key can still dismiss the dialog.
            dialog.setCanceledOnTouchOutside(false);
            //设置dialog 标题
            dialog.setTitle(mContext.getResources().getText(R.string.PleaseDoNotQuitApp));
            //设置进度条最大值
            dialog.setMax(100);
            // 设置ProgressDialog 的一个Button
            dialog.setButton(ProgressDialog.BUTTON_NEGATIVE, mContext.getResources().getText(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only this button calls cancelDownload; dismissing the dialog with the back
                    // key leaves the download running.
                    dialog.dismiss();
                    mDownload.cancelDownload();
                }
            });
        }

        // Set on every call, so each progress message re-applies it before showing.
        dialog.setMessage(mContext.getResources().getText(R.string.DownloadProgress));
        dialog.show();
    }

    /**
     * 获取应用文件目录，外部存储可用时使用外部目录，没有则创建
     *
     * @return 应用文件目录
     */
    public File getlocalAppDataPath() {
        File mPath;
        // The external app directory is used only while external storage is mounted; otherwise
        // internal app storage is used.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            mPath = mContext.getExternalFilesDir("");//绝对路径为 sdcard----Android----data----packageName----files目录
            if (!mPath.exists()) {
                // A failed mkdirs is only logged; the path is returned either way.
                if (!mPath.mkdirs()) {
                    Log.d(TAG, mPath.getAbsolutePath() + " mkdir() failed");
                }
            }
        } else {
            mPath = mContext.getFilesDir();//绝对路径为 data----data----packageName----files目录
        }
        Log.d(TAG, mPath.getAbsolutePath());
        return mPath;
    }

    //判断相机是否处于连接状态
    public boolean checkCameraConnectStates() {
        //已获取到相机信息，或当前设备为Icatch相机
        return DV.cameraInfors != null && DV.cameraInfors.getName() != null
                || CaseManager.INSTANCE.getActiveCase() instanceof IcatchCase;
    }

    //获取手机WiFi的ip地址，用于判断是否连接相机（相机ip地址192.168.0.1）
    public String getIp() {
        String mIpStr = null;
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        // 判断wifi是否开启
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();
        mIpStr = intToIp(ipAddress);
        return mIpStr;
    }

    private String intToIp(int i) {
        return ((i & 0xff) + "." + ((i >> 8) & 0xff) + "." + ((i >> 16) & 0xff) + "." + (i >> 24 & 0xff));
    }

    /**
     * @return java.lang.String
     * @Description 获取下载目录中第一个文件的路径
     */
    public String getFirstDownloadFileName(String path) {
        //用于存放文件路径
        ArrayList<String> fileNames = new ArrayList<String>();
        File file = new File(path);
        // listFiles returns null for a missing or unreadable folder and has no guaranteed order.
        File[] files = file.listFiles();
        if (files == null) {
            return null;
        }
        //遍历该文件夹下的子文件
        for (int i = 0; i < files.length; i++) {
            //判断是否为文件，文件只添加到集合中
            if (files[i].isFile()) {
                //输出文件名称
                Log.d(TAG, "文 件：" + files[i].getName());
                // Full paths are stored here, unlike getAllDataFileName, which stores bare names.
                fileNames.add(files[i].toString());
            }
        }
        // This is the first plain file in listing order, or null when there is none.
        return fileNames.isEmpty() ? null : fileNames.get(0);
    }

    /**
     * Lists plain file names, without paths, for the folder. It returns null when the folder is
     * missing or cannot be listed, and an empty list when the folder has no files.
     */
    public ArrayList<String> getAllDataFileName(String path) {
        //用于存放文件名
        ArrayList<String> fileNames = new ArrayList<String>();
        File file = new File(path);
        File[] files = file.listFiles();
        if (files == null) {
            return null;
        }
        //遍历该文件夹下的子文件
        for (int i = 0; i < files.length; i++) {
            //判断是否为文件，文件只添加到集合中
            if (files[i].isFile()) {
                //输出文件名称
                Log.d(TAG, "文 件：" + files[i].getName());
                fileNames.add(files[i].getName());
            }
        }
        Collections.sort(fileNames, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                // Names are compared as strings on the text after the last underscore; a name
                // without one is compared whole, because lastIndexOf gives -1. E.g. 'a_20.bin'
                // sorts before 'b_3.bin', because '2' < '3'.
                return a.substring(a.lastIndexOf("_") + 1).compareTo(b.substring(b.lastIndexOf("_") + 1));
            }
        });
        return fileNames;
    }

    /**
     * @return 文件名称，地址中没有"/"时为null
     * @Description :  截取地址最后的文件名称
     */
    public String getFileName(String name) {
        // E.g. '/fw/cam_123.bin' gives 'cam_123.bin'; a trailing '/' gives an empty string.
        int start = name.lastIndexOf("/");
        int end = name.length();
        if (start != -1) {
            //获取文件名
            return name.substring(start + 1, end);
        } else {
            return null;
        }
    }

    /**
     * Deletes a file or a whole directory tree, children first so each directory is empty when its
     * own delete runs; the results of delete are not checked.
     */
    public void DeleteFile(File file) {
        if (file.exists() == false) {
            // A missing path sends message 0, which the handler's switch passes to its default
            // case and does nothing.
            mHandler.sendEmptyMessage(0);
        } else {
            if (file.isFile()) {
                file.delete();
                return;
            }
            if (file.isDirectory()) {
                File[] childFile = file.listFiles();
                // A null listing, for a directory that cannot be read, is handled like an empty
                // one.
                if (childFile == null || childFile.length == 0) {
                    file.delete();
                    return;
                }
                for (File f : childFile) {
                    DeleteFile(f);
                }
                file.delete();
            }
        }
    }

}
