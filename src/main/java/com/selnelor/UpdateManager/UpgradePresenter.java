/*
 * Checks whether newer camera firmware exists, downloads it into a folder for the camera model,
 * and passes the newest local firmware file to the UpgradeInterface so it can be installed on the
 * camera. upgrade is the entry point. It reads the camera version, then takes one of two paths. If
 * DV reports a connected camera, it compares that version with the local files at once. Otherwise
 * it asks a web service for the newest firmware and then downloads it, reports that the firmware
 * is up to date, or goes on to install. A version is the text after the last '_' and before the
 * first '.' of a file name. Network and download callbacks report back only by posting codes to
 * mHandler, and cSoftVersion must be set by upgrade before judgeCameraVersionAndLocalCameraVersion
 * runs.
 */
package com.selnelor.UpdateManager;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.selnelor.UpdateManager.DownloadUtil.DownloadUtil;
import com.selnelor.UpdateManager.model.FirmwareInformation;
import com.selnelor.UpdateManager.model.UpgradeModel;
import com.selnelor.UpdateManager.server.AxiosGH;
import com.selnelor.dv.biz.DV;
import com.selnelor.dv.biz.G;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Explain: 升级固件presenter层
 */


public class UpgradePresenter implements IUpgradePresenter {
    private static final String TAG = "UpgradePresenter";
    /**
     * Replaced by every upgrade call, including with an empty name, and used as the name of the
     * sub-folder that holds that model's firmware files.
     */
    private String mModelName = "M11_JP";
    /**
     * Created lazily by showDialog and then reused for every later download, so its title, maximum
     * of 100 and cancel button are set only once.
     */
    private ProgressDialog dialog;
    private Activity activity;
    /**
     * Static, so it is shared by all instances and always refers to the activity of the most
     * recently constructed presenter; Toasts, the Wi-Fi service and storage paths all go through
     * it.
     */
    private static Context mContext;
    /**
     * What codes for mHandler: each one below matches exactly one case in handleMessage, which is
     * where the user-visible reaction happens.
     */
    private static final int DOWNLOAD_FILE_CODE = 100001;  //下载进度
    private static final int DOWNLOAD_FILE_FAILE_CODE = 100002;
    private static final int DOWNLOAD_FILE_FAILE_FINISH_CODE = 100003;
    private static final int DOWNLOAD_FILE_FAILE_GETMODELNAME_CODE = 100004;
    private static final int DOWNLOAD_FILE_FAILE_GETPATHERROR_CODE = 100005;
    private static final int DOWNLOAD_FILE_FAILE_SVGreaterThan_LV_CODE = 100006;
    private static final int DOWNLOAD_FILE_DOWNLOADirmware_CODE = 100007;
    private static final int DOWNLOAD_FILE_ContectCamera_CODE = 100008;
    private static final int DOWNLOAD_FILE_NotExistFileInfo_CODE = 100009;


    /**
     * Set inside the server callback just before a download starts; the dialog's cancel button
     * calls cancelDownload on it, so the dialog must not be shown before this field is assigned.
     */
    DownloadUtil mDownload;
    UpgradeInterface launchInter;

    /**
     * All three hold decimal digit strings that are compared only after Integer.parseInt, so each
     * must fit in an int.
     */
    private String cSoftVersion;   //相机版本号
    private String sSoftVersion;  //服务器版本号
    private String lSoftVersion;  //本地版本号


    /**
     * The activity serves both for starting Wi-Fi settings and, through the static mContext, as
     * the context for everything else.
     */
    public UpgradePresenter(Activity activity, UpgradeInterface launchInter) {
        this.activity = activity;
        mContext = activity;
        this.launchInter = launchInter;
    }

    /**
     * 升级
     */
    public void upgrade(String modelName, String softVersion) {
        mModelName = modelName;
        // An empty model name stops the upgrade before any parsing and sends the user to Wi-Fi
        // settings through the handler.
        if (modelName.length() == 0) {
            Message message = mHandler.obtainMessage();
            message.what = DOWNLOAD_FILE_FAILE_GETMODELNAME_CODE;
            mHandler.sendMessage(message);
            return;
        }
        // The camera version is the first eight characters of the last dot-separated segment, so
        // that segment must be at least eight characters long; for example "V1.2.12345678x" gives
        // "12345678".
        String[] temp = softVersion.split("\\.");
        String Ssoft = temp[temp.length - 1];
        cSoftVersion = Ssoft.substring(0, 8);

        // With a camera connected, no server request is made. The newest local file is compared
        // with the camera at once, and the result, possibly null, goes straight to the interface.
        if (checkCameraConnectStates()) {
            UpgradeModel updateInfor = judgeCameraVersionAndLocalCameraVersion();
            launchInter.toUpdateTheCamera(updateInfor);
        } else {
            Log.d(TAG, "modelName:" + modelName + "  softVersion:" + softVersion);
            String url = "http://firmware.example:8882/push/api/getNewestVersion?firmWareModel=" + mModelName;

            if (modelName.length() > 0) {
                // The response is handled asynchronously in the callbacks below. Every outcome
                // meant for the user is posted to mHandler instead of touching the UI directly.
                new AxiosGH().get(url, new AxiosGH.Callback() {
                    @Override
                    public void onSuccess(String res) {
                        Log.d(TAG, "获取成功");
                        try {
                            JSONObject responseJson = new JSONObject(res);
                            FirmwareInformation tb_get_firmwareinfodto = new FirmwareInformation();
                            tb_get_firmwareinfodto.setRetCode(responseJson.getInt("retCode"));
                            // A non-zero retCode only logs and returns, so the user gets no
                            // message in that case.
                            if (tb_get_firmwareinfodto.getRetCode() == 0) {

                                try {
                                    String info = responseJson.getString("data");
                                    // getString returns the text form of "data". An empty string
                                    // means the server has no firmware for this model. A "data"
                                    // that is not an object makes getJSONObject throw, and that is
                                    // caught below with the same not-exist message.
                                    if (info != null && info.length() == 0) {
                                        Message message = mHandler.obtainMessage();
                                        message.what = DOWNLOAD_FILE_NotExistFileInfo_CODE;
                                        mHandler.sendMessage(message);
                                        return;
                                    }
                                    JSONObject dataJson = responseJson.getJSONObject("data");
                                    FirmwareInformation firmwareInformation = new FirmwareInformation();
                                    if (dataJson != null) {
                                        firmwareInformation.setUpdates(dataJson.getString("updates"));
                                        firmwareInformation.setUrl(dataJson.getString("url"));

                                        // An empty url skips everything below, so nothing is
                                        // downloaded and no message is posted.
                                        if (firmwareInformation.getUrl().length() > 0) {
                                            DownloadUtil mDownload = DownloadUtil.get();
                                            UpgradePresenter.this.mDownload = mDownload;
                                            String savepath = getLocaUpdatelDataPath().getAbsolutePath() + "/" + mModelName;
                                            final String FileName = getFileName(firmwareInformation.getUrl());

                                            // The server version comes from the downloaded file's
                                            // name: the part after the last '_' and before the
                                            // first '.'. For example "M11_JP_00012345.bin" gives
                                            // "00012345".
                                            String[] temp = FileName.split("_");
                                            String name = temp[temp.length - 1];
                                            String[] temp1 = name.split("\\.");
                                            sSoftVersion = temp1[0];

                                            String path1 = getLocaUpdatelDataPath().getAbsolutePath() + "/" + mModelName;
                                            // getAllDataFileName returns null when the folder does
                                            // not exist yet. In that case, or when the folder is
                                            // empty, the comparison is skipped and the download
                                            // starts.
                                            ArrayList fileNameArry = getAllDataFileName(path1);

                                            if (fileNameArry != null && fileNameArry.size() > 0) {
                                                int filecounts = fileNameArry.size();
                                                // The list is sorted by version, so its last entry
                                                // is the newest local firmware file.
                                                String versionName = (String) fileNameArry.get(filecounts - 1);
                                                String[] temp2 = ((String) fileNameArry.get(filecounts - 1)).split("_");
                                                String name2 = temp2[temp2.length - 1];
                                                String[] temp3 = name2.split("\\.");
                                                lSoftVersion = temp3[0];
                                                int camerversion = Integer.parseInt(cSoftVersion);
                                                int serviceVerSion = Integer.parseInt(sSoftVersion);
                                                int loalVersion = Integer.parseInt(lSoftVersion);
                                                // Decision table: if the server version is newer
                                                // than the local one, fall through to the download.
                                                // Otherwise the local file is already the newest. If
                                                // the camera is at or above it, report up to date.
                                                // If not, install only when the phone's Wi-Fi
                                                // address equals the fixed camera address; otherwise
                                                // ask the user to join the camera's Wi-Fi.
                                                if (serviceVerSion > loalVersion) {
                                                    Log.d(TAG, "服务器固件大于本地固件版本号继续下载新固件");
                                                } else {
                                                    if (camerversion >= loalVersion) {
                                                        Message message = mHandler.obtainMessage();
                                                        message.what = DOWNLOAD_FILE_FAILE_SVGreaterThan_LV_CODE;
                                                        mHandler.sendMessage(message);
                                                        Log.d(TAG, "当前固件已是最新固件");
                                                        return;
                                                    } else {
                                                        UpgradeModel updateInfor;
                                                        if (getIp().equals("192.168.0.1")) {
                                                            updateInfor = judgeCameraVersionAndLocalCameraVersion();
                                                            launchInter.toUpdateTheCamera(updateInfor);
                                                            return;
                                                        } else {
                                                            Message message = mHandler.obtainMessage();
                                                            message.what = DOWNLOAD_FILE_ContectCamera_CODE;
                                                            mHandler.sendMessage(message);
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                            // The callbacks may run off the UI thread, so each one
                                            // only posts a message. The failure message carries
                                            // the file name so the handler can delete the partial
                                            // file.
                                            mDownload.download(firmwareInformation.getUrl(), savepath, new DownloadUtil.OnDownloadListener() {
                                                @Override
                                                public void onDownloadSuccess() {
                                                    Log.i(TAG, "下载成功");
                                                    Message message = mHandler.obtainMessage();
                                                    message.what = DOWNLOAD_FILE_FAILE_FINISH_CODE;
                                                    mHandler.sendMessage(message);
                                                }

                                                @Override
                                                public void onDownloading(int progress) {
                                                    Log.i(TAG, "下载进度" + String.valueOf(progress));
                                                    Message message = mHandler.obtainMessage();
                                                    message.what = DOWNLOAD_FILE_CODE;
                                                    message.obj = progress;
                                                    mHandler.sendMessage(message);
                                                }

                                                @Override
                                                public void onDownloadFailed() {
                                                    Log.i(TAG, "下载失败");
                                                    // dialog is null if the download fails before any
                                                    // progress was reported.
                                                    if (dialog != null) {
                                                        dialog.dismiss();
                                                    }
                                                    Message message = mHandler.obtainMessage();
                                                    message.what = DOWNLOAD_FILE_FAILE_CODE;
                                                    message.obj = FileName;
                                                    mHandler.sendMessage(message);
                                                }
                                            });
                                        }
                                    } else {
                                        Message message = mHandler.obtainMessage();
                                        message.what = DOWNLOAD_FILE_FAILE_SVGreaterThan_LV_CODE;
                                        mHandler.sendMessage(message);
                                        Log.d(TAG, "当前固件已是最新固件");
                                        return;
                                    }
                                } catch (
                                        JSONException e) {
                                    e.printStackTrace();
                                    mHandler.sendEmptyMessage(DOWNLOAD_FILE_NotExistFileInfo_CODE);
                                }

                            } else { //接口错误或者请求参数有误
                                Log.d(TAG, "dddd");
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mHandler.sendEmptyMessage(DOWNLOAD_FILE_NotExistFileInfo_CODE);
                        }
                    }

                    @Override
                    public void onFailed(final String err) {
                        Message message = mHandler.obtainMessage();
                        message.what = DOWNLOAD_FILE_FAILE_GETPATHERROR_CODE;
                        mHandler.sendMessage(message);
                        Log.d(TAG, "请检测网络是否可用");
                    }
                });
            } else {
                Toast.makeText(mContext, "获取modleName失败", Toast.LENGTH_LONG).show();
            }
        }


    }


    /**
     * 检查相机连接状态
     */
    public boolean checkCameraConnectStates() {
        // The address is discarded. The call is kept for its side effect of switching Wi-Fi on
        // when it is off. The connection state depends only on DV.cameraInfors having a non-null
        // name.
        getIp();
        if (DV.cameraInfors != null && DV.cameraInfors.getName() != null) {        //被某个相机连接中
            return true;
        } else {                //没有和任何相机连接
            return false;
        }
    }

    /*获取IP*/
    public String getIp() {
        String ipAddress = "";
        WifiManager wifi_service = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        if (!wifi_service.isWifiEnabled()) { //Wifi没有打开
            // Switches Wi-Fi on without asking the user, so calling this method can change the
            // device's radio state.
            wifi_service.setWifiEnabled(true); //直接打开
        }
        WifiInfo wifiinfo = wifi_service.getConnectionInfo();
        // The address is packed as an int with the first octet in the low byte, which is why
        // intToIp reads the bytes from lowest to highest.
        ipAddress = intToIp(wifiinfo.getIpAddress()); //调用该IntToIp方法将得到的Int类型的IP转换为String类型

        return ipAddress;
    }

    private String intToIp(int ip) {
        return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + (ip >> 24 & 0xff);
    }

    /**
     * 根据文件目录获取第一个文件的路径
     */
    public String getAllDataFilePath(String allPathFileName) {
        ArrayList<String> allCameraFilePaths = new ArrayList<String>();
        File file = new File(allPathFileName);
        // listFiles returns null for a missing path or one that is not a directory, and that
        // becomes a null result.
        File[] files = file.listFiles();
        if (files == null) {
            return null;
        }
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                Log.e(TAG, "文 件：" + files[i].getName());
                allCameraFilePaths.add(files[i].toString());
            }
        }
        // Files come in the order listFiles gives, with no sorting. get(0) throws if the directory
        // holds no plain files.
        return allCameraFilePaths.get(0);
    }


    /**
     * 根据文件目录获取该目录下所有文件名称数组
     *
     * @param allPathFileName 文件目录路径
     */
    public ArrayList getAllDataFileName(String allPathFileName) {

        ArrayList<String> allCameraFileNameFilePaths = new ArrayList<String>();
        File file = new File(allPathFileName);
        File[] files = file.listFiles();
        if (files == null) {
            return null;
        }
        for (int i = 0; i < files.length; i++) {
            // Only plain files are collected, and only their names, not full paths.
            // Sub-directories are ignored.
            if (files[i].isFile()) {
                Log.e(TAG, "文 件：" + files[i].getName());
                allCameraFileNameFilePaths.add(files[i].getName());
            }
        }
        // Versions are compared by length first and then lexically, which orders digit-only
        // versions numerically. For example, "9" sorts before "10" because it is shorter, and "12"
        // before "13" by text. After sorting, the last element is the highest version.
        Collections.sort(allCameraFileNameFilePaths, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                String va = versionOf(a);
                String vb = versionOf(b);
                if (va.length() != vb.length()) {
                    return va.length() - vb.length();
                }
                return va.compareTo(vb);
            }
        });
        return allCameraFileNameFilePaths;
    }

    private static String versionOf(String fileName) {
        // Takes the text after the last '_' up to the first '.'. "M11_JP_00012345.bin" gives
        // "00012345", and a name without '_' or '.' is returned whole.
        String[] parts = fileName.split("_");
        return parts[parts.length - 1].split("\\.")[0];
    }

    /**
     * 根据下载链接地址获取文件名
     */
    public String getFileName(String urlname) {
        // 查找最后一次出现字符"/"在字符串中的位置
        int index1 = urlname.lastIndexOf("/");
        // 得到字符串的长度
        int len = urlname.length();
        if (index1 != -1 && len != -1) {
            // 截取字符串，返回的结果为上面网址中我们需要的被压缩的文件名称
            return urlname.substring(index1 + 1, len);
        }
        return null;
    }

    /**
     * 递归方式 删除
     */

    public void DeleteFile(File file) {

        if (file.exists() == false) {

            // A missing file only posts code 0, and handleMessage has no case for 0, so nothing
            // visible happens.
            mHandler.sendEmptyMessage(0);

        } else {

            if (file.isFile()) {

                file.delete();

                return;

            }

            if (file.isDirectory()) {

                // listFiles can return null. A null or empty listing deletes the directory at
                // once; otherwise children are removed first, because a non-empty directory cannot
                // be deleted.
                File[] childFile = file.listFiles();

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

    /**
     * 创建下载对话框
     */
    public void showDialog() {
        // On later calls the existing dialog is simply shown again, so progress updates can call
        // this repeatedly without creating new dialogs.
        if (dialog == null) {
            dialog = new ProgressDialog(mContext);
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setTitle("提示：下载过程中请勿退出APP");
            dialog.setMax(100);
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Cancelling relies on mDownload having been set by upgrade. A cancelled
                    // download is expected to end in the failure path, which deletes the partial
                    // file.
                    mDownload.cancelDownload();
                }
            });
        }
        dialog.setMessage("下载进度");
        dialog.show();
    }

    public File getLocaUpdatelDataPath() {
        File mDir;
        // 手机是否存在sdcard
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { // 有sdcard
            mDir = mContext.getExternalFilesDir(""); // 在存储设备上查找与应用程序相关联的目录的绝对路径
            if (!mDir.exists()) {
                if (!mDir.mkdirs()) {// 如果创建目录失败
                    Log.d(TAG, mDir.getAbsolutePath() + " mkdir() failed");
                }
            }
        } else {
            mDir = mContext.getFilesDir(); // 获取内部存储（data/data/应用包名/files）目录路径
        }
        Log.i(TAG, mDir.getAbsolutePath());
        return mDir;
    }


    /**
     * 使用handler处理任务
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DOWNLOAD_FILE_CODE:
                    // showDialog runs on every progress message, so the dialog reappears even
                    // after the user dismissed it, and it closes by itself at 100.
                    showDialog();
                    dialog.setProgress((Integer) msg.obj);
                    if (dialog.getProgress() == 100) {
                        dialog.dismiss();
                    }
                    break;
                case DOWNLOAD_FILE_FAILE_CODE:     //下载失败
                    // Deletes the partly written file named in msg.obj only when the model folder
                    // can be listed and the entry is a plain file. The toast is shown either way.
                    String updateDataPath = getLocaUpdatelDataPath().getAbsolutePath() + "/" + mModelName;
                    ArrayList fileNameArry = getAllDataFileName(updateDataPath);
                    if (fileNameArry != null) {
                        File updateVersionNameFile = new File(updateDataPath, (String) msg.obj);
                        if (updateVersionNameFile.isFile()) {
                            DeleteFile(updateVersionNameFile);
                        }
                    }
                    Toast.makeText(mContext, "取消下载", Toast.LENGTH_SHORT).show();
                    break;
                case DOWNLOAD_FILE_FAILE_FINISH_CODE:     //下载进度调取完后进行升级方法
                    Toast.makeText(mContext, "下载完成", Toast.LENGTH_SHORT).show();
                    // The newly downloaded file is now the newest local one, so this compares it
                    // with the camera version that upgrade stored.
                    UpgradeModel updateInfor = judgeCameraVersionAndLocalCameraVersion();
                    launchInter.toUpdateTheCamera(updateInfor);
                    break;
                case DOWNLOAD_FILE_FAILE_GETMODELNAME_CODE:     //相机型号不存在
                    Toast.makeText(mContext, "请先连接相机，然后断开相机连接可用网络去下载固件更新", Toast.LENGTH_LONG).show();
                    Intent wifiSettingIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);//直接进入手机中的wifi网络设置界面
                    activity.startActivity(wifiSettingIntent);
                    break;
                case DOWNLOAD_FILE_FAILE_GETPATHERROR_CODE:     //网络请求失败
                    Toast.makeText(mContext, "请去连接Internet下载固件", Toast.LENGTH_SHORT).show();
                    break;
                case DOWNLOAD_FILE_FAILE_SVGreaterThan_LV_CODE:     //当前相机固件已是最新固件
                    Toast.makeText(mContext, "当前已是最新版本", Toast.LENGTH_SHORT).show();
                    break;
                case DOWNLOAD_FILE_DOWNLOADirmware_CODE:     //本地没有固件
                    Toast.makeText(mContext, "请连接可用网络下载固件", Toast.LENGTH_SHORT).show();
                    break;
                case DOWNLOAD_FILE_ContectCamera_CODE:     //无相机连接提示
                    Toast.makeText(mContext, "请先连接相机wifi", Toast.LENGTH_SHORT).show();
                    Intent wifiSetting1Intent = new Intent(Settings.ACTION_WIFI_SETTINGS);//直接进入手机中的wifi网络设置界面
                    activity.startActivity(wifiSetting1Intent);
                    break;
                case DOWNLOAD_FILE_NotExistFileInfo_CODE:     //设备信息不存在
                    Toast.makeText(mContext, "设备信息不存在", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };


    /**
     * 判断相机固件版本是否与本地相机固件版本一致
     */
    public UpgradeModel judgeCameraVersionAndLocalCameraVersion() {
        UpgradeModel updateInfor = new UpgradeModel();
        // Reads from G.localUpdateDataPath, not getLocaUpdatelDataPath. Both must resolve to the
        // same folder, or a finished download will not be found here.
        String updateDataPath = G.localUpdateDataPath.getAbsolutePath() + "/" + mModelName;
        ArrayList fileNameArry = getAllDataFileName(updateDataPath);

        // With no local firmware, the user gets a toast and is taken to Wi-Fi settings, and null
        // is returned. Callers pass that null straight on to the interface.
        if (fileNameArry == null || fileNameArry.size() == 0) {
            Log.d(TAG, "请连接可用网络去下载固件");
            Message message = mHandler.obtainMessage();
            message.what = DOWNLOAD_FILE_DOWNLOADirmware_CODE;
            mHandler.sendMessage(message);
            Intent wifiSettingIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);//直接进入手机中的wifi网络设置界面
            activity.startActivity(wifiSettingIntent);
            return null;
        } else {
            int filecounts = fileNameArry.size();

            String updatePath = G.localUpdateDataPath.getAbsolutePath() + "/" + mModelName + "/" + (String) fileNameArry.get(filecounts - 1);
            String updateFileName = (String) fileNameArry.get(filecounts - 1);
            String[] temp2 = ((String) fileNameArry.get(filecounts - 1)).split("_");
            String name2 = temp2[temp2.length - 1];
            String[] temp3 = name2.split("\\.");
            lSoftVersion = temp3[0];

            // Example: camera "12345678" and newest local "12345679" give an UpgradeModel with
            // that file. Equal or lower local versions return null after posting the up-to-date
            // message.
            int camerversion = Integer.parseInt(cSoftVersion);
            int loalVersion = Integer.parseInt(lSoftVersion);
            if (camerversion >= loalVersion) {
                Log.d(TAG, "相机固件大于本地固件版本号已是最新版本，提示已是最新版本");
                Message message = mHandler.obtainMessage();
                message.what = DOWNLOAD_FILE_FAILE_SVGreaterThan_LV_CODE;
                mHandler.sendMessage(message);
                Log.d(TAG, "当前固件已是最新固件");
                return null;
            } else {
                Log.d(TAG, "相机固件小于于本地固件版本号已是最新版本，直接去更新固件");
                updateInfor.updateFilePath = updatePath;
                updateInfor.updateVersionName = updateFileName;
                return updateInfor;
            }
        }

    }

    @Override
    public void gotoUpdateTheCamera(String mModelName, String softVersion) {
        // Entry point from the interface; forwards unchanged to upgrade, which does all the work.
        upgrade(mModelName, softVersion);
    }


}
