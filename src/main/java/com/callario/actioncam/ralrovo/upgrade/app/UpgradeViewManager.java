/*
 * Checks a remote service for a newer build of the installed app, then downloads and installs it
 * while one dialog shows each step. checkUpdate starts the flow and the network callback stores a
 * download URL. A background HandlerThread then compares versions, downloads the file and launches
 * the installer. It reports each step to a handler on the constructing thread, which rebuilds the
 * dialog through showLoadingDialog. The button clicks post the next step back to the background
 * thread. Both threads share cancelUpdate, progress, apkName and mSavePath, and once cancelUpdate
 * is set, both handlers drop their messages until checkUpdate clears it.
 */
package com.callario.actioncam.ralrovo.upgrade.app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.callario.BaseApplication;
import com.callario.HomeActivity;
import com.callario.actioncam.selnelor.dv.biz.HiWifiManager;
import com.callario.actioncam.selnelor.dv.biz.Utility;
import com.callario.actioncam.ralrovo.newUi.userCenter.utils.ToastUtils;
import com.callario.actioncam.ralrovo.upgrade.firm.Utils.AxiosGH;
import com.callario.actioncam.ralrovo.util.FileUtils;
import com.callario.xtugo.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

import org.json.JSONObject;

public class UpgradeViewManager implements View.OnClickListener {
    private static final String TAG = "UpgradeViewManager";

    private static final String APK_ORIGINAL_NAME = "xtugo_newui";
    private final Context  mContext;

    /**
     * Compared with the arg1 of a CHECK_UPDATE_FINISH message; sendEmptyMessage leaves arg1 at 0,
     * so every such message sent here counts as success.
     */
    private static final int SUCCESS =                          0;

    private final ConnectivityManager   mConnectivity;
    private NetworkInfo                 info;

    /*操作按钮*/
    private final Button                btnDialogOK;
    private final Button                btnDialogCancel;
    private final RelativeLayout        relDownloadPercent;
    /*更新提示消息*/
    private final TextView              txtDialogUpdateMessage;
    private final TextView              txtDialogUpdatePercent;

    private final TextView              tvDialogTitle;
    private final TextView              tvDialogAppVersion;

    /*------------------------------------升级相关------------------------------------*/
    private Dialog                      mLoadingDialog;
    /**
     * Set by a dialog dismiss, a silent failed check or stopUpdateApp, and cleared only by
     * checkUpdate; while true both handlers ignore messages and the download loop stops after its
     * current chunk.
     */
    private boolean                     cancelUpdate = false;
    private String                      apkDownloadUrl;
    /**
     * Stays null until the first download builds it; CheckAppVersion takes a non-null value to
     * mean an APK from an earlier download may already sit in this folder.
     */
    private String                      mSavePath;
    private File                        apkFile = null;
    /**
     * Always of the form prefix_version.apk; CheckAppVersion and the saved-file check parse the
     * number between the last underscore and the first dot back out of it.
     */
    private String                      apkName;
    /**
     * False means a silent check: progress and failure screens of the check are not shown, and a
     * failed check ends the flow through the dismiss listener instead of a dialog.
     */
    private boolean                      isShowCheck = false;
    /*进度值*/
    private int progress;
    /**
     * These codes are shared by both handlers: on the UI handler they choose a dialog layout,
     * while on the worker DOWNLOAD_START means begin the download.
     */
    private static final int DOWNLOAD_START    = 0;
    private static final int DOWNLOAD_PERCENT  = 1;
    private static final int DOWNLOAD_FINISH   = 2;
    private static final int DOWNLOAD_FAIL     = 3;

    /**
     * Handled only by the worker handler, which calls installApk off the UI thread.
     */
    public static final int INSTALL_APK       = 7;

    /**
     * Bound to the looper of the thread that builds this object, so dialog updates from the worker
     * reach the views on that thread.
     */
    private final Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {

            // A late progress or finish message after the user cancels must not reopen or rewrite
            // the dialog.
            if (cancelUpdate) {
                return;
            }

            switch (msg.what) {
                case DOWNLOAD_START:

                    break;
                case DOWNLOAD_PERCENT:
                    // progress is written by the download loop on the worker thread just before
                    // each DOWNLOAD_PERCENT message, so the text shows the latest value, not a
                    // value carried in the message.
                    txtDialogUpdatePercent.setText(progress + "%");
                    break;
                case DOWNLOAD_FINISH:
                    {
                        showLoadingDialog(true,DOWNLOAD_FINISH);
                    }

                    break;
                case DOWNLOAD_FAIL:
                    {
                        showLoadingDialog(true,DOWNLOAD_FAIL);
                        // A failed download leaves a partial file, which is removed so a later
                        // check does not take it for a finished APK.
                        if(apkFile != null && apkFile.exists()) {
                            FileUtils.deleteFile(apkFile);
                        }
                    }

                    break;
                case CHECK_UPDATE:
                {
                }

                    break;
                case CHECK_UPDATE_FAIL:
                {

                }
                    break;
                case CHECK_UPDATE_FINISH:
                {

                    //下载前询问用户意见
                    if(msg.arg1 == SUCCESS){
                        // With an arg1 of 0 this shows the new-version prompt; any other value
                        // shows the no-update screen.
                        showLoadingDialog(true,CHECK_UPDATE_FINISH);
                    }else {
                        showLoadingDialog(true,CHECK_UPDATE_FAIL);
                    }
                }
                    break;
                default:
                    break;
            }
        }
    };

    private static final int CHECK_UPDATE                        = 4;
    private static final int CHECK_UPDATE_FINISH                 = 5;
    private static final int CHECK_UPDATE_FAIL                   = 6;

    /**
     * Created on demand by startAppUpdateHandler and quit by stopAppUpdateHandler; a quit thread
     * is replaced on the next check because isAlive turns false.
     */
    private HandlerThread               appUpdateThread;
    private Handler                     appUpdateHandler;

    //应用升级类操作
    public interface IAppUpdateDialogDismissListener{
        public void dialogDismissListener();
    }
    private IAppUpdateDialogDismissListener dialogDismissListener;
    public void registerAppUpdateDialogDismissListener(IAppUpdateDialogDismissListener listener){
        dialogDismissListener = listener;
    }
    public void unRegisterAppUpdateDialogDismissListener(){
        dialogDismissListener = null;
    }

    /**
     * Set when a download finishes, so stopUpdateApp knows a complete APK is waiting to be
     * installed.
     */
    private boolean isStartInstall = false;

    //关闭应用升级资源
    public void stopUpdateApp(){
        // Dismissing here also runs the dismiss listener from the constructor. Because only the
        // constructor creates the dialog, after this point showLoadingDialog always returns early
        // and this instance never shows a dialog again.
        if(null != mLoadingDialog){
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
            Log.d(TAG,"set cancelUpdate is true");
            cancelUpdate = true;
            apkDownloadUrl   = null;
        }

        // In a silent check a finished download is installed right away when the flow stops;
        // installApk then runs on the calling thread, not the worker.
        if(isStartInstall && !isShowCheck){
            installApk();
            isStartInstall = false;
            apkDownloadUrl = null;
        }

        // Pending version checks, downloads or dialog updates are dropped before the thread quits,
        // so none of them run against the torn-down state.
        if(appUpdateHandler != null){
            appUpdateHandler.removeCallbacksAndMessages(null);
            mHandler.removeCallbacksAndMessages(null);
        }

        stopAppUpdateHandler();
    }

    /**
     * Creates a new thread only when none exists or the old one has quit, so repeated checks reuse
     * one live worker and its handler.
     */
    private void startAppUpdateHandler(){
        if(appUpdateThread == null || !appUpdateThread.isAlive()){
            appUpdateThread = new HandlerThread("app_update_thread");
            appUpdateThread.start();
            appUpdateHandler = new Handler(appUpdateThread.getLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    Log.d(TAG,"--------------------------appUpdateHandler msg="+msg.what);
                    // Checked again on the worker so that a cancel between posting and handling
                    // skips the network and file work.
                    if(cancelUpdate){
                        return true;
                    }
                    switch (msg.what){
                        case CHECK_UPDATE:
                            CheckAppVersion();
                            break;
                        case DOWNLOAD_START:
                            onlineDownloadApk();
                            break;
                        case INSTALL_APK:
                            installApk();
                            break;
                        default:
                            break;
                    }
                    return true;
                }
            });
        }
    }

    /**
     * quit discards queued messages but does not break a read already in progress; the download
     * loop checks cancelUpdate to leave early.
     */
    private void stopAppUpdateHandler(){
        if(null != appUpdateThread){
            appUpdateThread.quit();
        }
    }

    /**
     * First sets which views and texts the dialog shows for the given status, then decides whether
     * to show it, hide it or do nothing. An unknown status such as -1 changes no views and only
     * shows or hides.
     */
    private void showLoadingDialog(boolean show,int status) {

        switch (status) {
            case DOWNLOAD_START: {
                txtDialogUpdateMessage.setVisibility(View.GONE);
                relDownloadPercent.setVisibility(View.VISIBLE);
                txtDialogUpdatePercent.setText("");
                btnDialogCancel.setVisibility(View.VISIBLE);
                btnDialogOK.setVisibility(View.GONE);
                btnDialogCancel.setText(R.string.soft_update_cancle);
                break;
            }

            case CHECK_UPDATE: {
                txtDialogUpdateMessage.setText(R.string.soft_update_checking);
                txtDialogUpdateMessage.setVisibility(View.VISIBLE);
                relDownloadPercent.setVisibility(View.GONE);
                btnDialogCancel.setVisibility(View.VISIBLE);
                btnDialogOK.setVisibility(View.GONE);
                btnDialogCancel.setText(R.string.soft_update_cancle);
            }
            break;
            case CHECK_UPDATE_FINISH: {

                tvDialogTitle.setVisibility(View.VISIBLE);
                tvDialogTitle.setText(mContext.getResources().getText(R.string.discoverNewVersion));

                tvDialogAppVersion.setVisibility(View.VISIBLE);

                tvDialogAppVersion.setText(mContext.getResources().getText(R.string.app_version));

                // A Wi-Fi link shows the release text, while any other or missing network shows
                // the mobile-data warning before the user agrees to download.
                info = mConnectivity.getActiveNetworkInfo();
                if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
                    txtDialogUpdateMessage.setText(mContext.getResources().getText(R.string.fix_known_issues));
                } else {
                    txtDialogUpdateMessage.setText(R.string.soft_update_info_gprs);
                }

                txtDialogUpdateMessage.setVisibility(View.VISIBLE);
                relDownloadPercent.setVisibility(View.GONE);
                btnDialogCancel.setVisibility(View.VISIBLE);
                btnDialogOK.setVisibility(View.VISIBLE);
                btnDialogCancel.setText(mContext.getResources().getText(R.string.send_cancel));
                btnDialogOK.setText(mContext.getResources().getText(R.string.immediateUpgrade));
            }
            break;
            case DOWNLOAD_PERCENT:
                break;
            case DOWNLOAD_FINISH: {

                // From here a stop in silent mode installs the file; the dialog offers the install
                // button, which posts INSTALL_APK.
                isStartInstall = true;
                tvDialogTitle.setVisibility(View.VISIBLE);
                tvDialogTitle.setText(mContext.getResources().getText(R.string.soft_update_install));

                tvDialogAppVersion.setVisibility(View.GONE);
                txtDialogUpdateMessage.setVisibility(View.VISIBLE);
                txtDialogUpdateMessage.setText(mContext.getResources().getText(R.string.updateMessage));

                relDownloadPercent.setVisibility(View.GONE);
                btnDialogCancel.setVisibility(View.VISIBLE);
                btnDialogOK.setVisibility(View.VISIBLE);
                btnDialogCancel.setText(mContext.getResources().getText(R.string.send_cancel));
                btnDialogOK.setText(mContext.getResources().getText(R.string.immediateInstall));
            }
            break;
            case DOWNLOAD_FAIL: {
                txtDialogUpdateMessage.setText(R.string.soft_update_download_fail);
                txtDialogUpdateMessage.setVisibility(View.VISIBLE);
                relDownloadPercent.setVisibility(View.GONE);
                btnDialogCancel.setVisibility(View.VISIBLE);
                btnDialogOK.setVisibility(View.GONE);
                btnDialogCancel.setText(R.string.soft_update_ok);
            }
            break;
            case CHECK_UPDATE_FAIL: {
                txtDialogUpdateMessage.setText(R.string.soft_update_no);
                txtDialogUpdateMessage.setVisibility(View.VISIBLE);
                relDownloadPercent.setVisibility(View.GONE);
                btnDialogCancel.setVisibility(View.VISIBLE);
                btnDialogOK.setVisibility(View.GONE);
                btnDialogCancel.setText(R.string.soft_update_ok);
            }
            break;

            default:
                break;
        }

        Log.d(TAG,"status="+status +" cancelUpdate="+cancelUpdate +" isShowCheck="+isShowCheck +" mLoadingDialog is null="+(null == mLoadingDialog));
        // The dialog stays hidden when it no longer exists, when the flow is cancelled, or when a
        // silent check reaches the checking or failed stage. Views are still updated above, so a
        // later visible state starts from them.
        if(null == mLoadingDialog || cancelUpdate || (status == CHECK_UPDATE && !isShowCheck) || (status == CHECK_UPDATE_FAIL && !isShowCheck)){
            // The !cancelUpdate guard lets a silent failure notify the listener only once, even if
            // this runs again.
            if(status == CHECK_UPDATE_FAIL && !cancelUpdate && !isShowCheck){
                Log.d(TAG,"set cancelUpdate is true");
                cancelUpdate = true;
                isStartInstall = false;
                if(null != dialogDismissListener){
                    Log.d(TAG,"CHECK_UPDATE_FAIL finish welcome");
                    dialogDismissListener.dialogDismissListener();
                }
            }
            return;
        }

        if (show) {
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.setCanceledOnTouchOutside(false);
                // show is posted to the main looper because this method can run from the network
                // callback as well as from the UI handler.
                new Handler(Looper.getMainLooper()).post(() -> mLoadingDialog.show());
            }
        } else {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        }
    }

    /**
     * Builds the dialog and its views once; the view fields are final, so every later status only
     * changes their text and visibility.
     */
    public UpgradeViewManager(Context context) {

        mContext = context;

        mConnectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        LayoutInflater inflater = LayoutInflater.from(context);
        View loadingView  = inflater.inflate(R.layout.dialog_app_update, null, false);

        tvDialogAppVersion = loadingView.findViewById(R.id.tvDialogAppVersion);
        tvDialogTitle = loadingView.findViewById(R.id.tvDialogTitle);

        txtDialogUpdateMessage = loadingView.findViewById(R.id.txtDialogUpdateMessage);
        relDownloadPercent     = loadingView.findViewById(R.id.relDownloadPercent);
        txtDialogUpdatePercent = loadingView.findViewById(R.id.txtDialogUpdatePercent);
        btnDialogCancel        = loadingView.findViewById(R.id.btnDialogCancel);
        btnDialogOK            = loadingView.findViewById(R.id.btnDialogOK);

        btnDialogCancel.setOnClickListener(this);
        btnDialogOK.setOnClickListener(this);

        btnDialogOK.setTag(-1);
        if (null == mLoadingDialog) {
            mLoadingDialog = new Dialog(context, R.style.ott_process_dialog);
            mLoadingDialog.setContentView(loadingView);
            // Any dismiss, by the cancel button, stopUpdateApp or the system, ends the flow and
            // tells the listener, so the caller can go on after the dialog closes.
            mLoadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    Log.d(TAG,"set cancelUpdate is true");
                    cancelUpdate = true;
                    if(null != dialogDismissListener){
                        Log.d(TAG,"mLoadingDialog dismiss finish welcome");
                        dialogDismissListener.dialogDismissListener();
                    }
                }
            });
        }
    }

    /**
     * Resets cancelUpdate so a new check can run after an earlier cancel. It fails at once only
     * when there is no active network and the Wi-Fi name is empty or is a camera network per
     * Utility.isCameraWifi; otherwise it asks the server for the newest URL.
     */
    public void checkUpdate(boolean isShowDialog) {
        isShowCheck = isShowDialog;
        cancelUpdate = false;
        HiWifiManager wifiManager = new HiWifiManager(mContext);
        String wifiName = wifiManager.getConnectWifiName();
        info = mConnectivity.getActiveNetworkInfo();

        Log.d(TAG,"------wifiName="+wifiName);
        // A Wi-Fi name alone, without an active network, still lets the request go ahead.
        if(info == null && (TextUtils.isEmpty(wifiName) || Utility.isCameraWifi(wifiName))){
            showLoadingDialog(true,CHECK_UPDATE_FAIL);
        }else {
            getApkDownLoadUrl();
        }
    }

    /**
     * Runs on the worker. It reads the version from the download URL, compares it with the
     * installed versionCode and with any earlier download, and posts either the upgrade prompt,
     * the install prompt or nothing.
     */
    private void CheckAppVersion() {

        int version =  getVersionCode(mContext);
        int apkDownloadVersion;
        Log.d(TAG,"-------------apkDownloadUrl="+apkDownloadUrl);
        if(apkDownloadUrl != null){
            // The version sits between the last underscore and the last dot, so a URL ending in
            // app_57.apk gives the substring 57 and the number 57.
            int vIndexBegin = apkDownloadUrl.lastIndexOf("_") + 1;
            int vIndexEnd   = apkDownloadUrl.lastIndexOf(".");
            try {
                apkDownloadVersion = Integer.parseInt(apkDownloadUrl.substring(vIndexBegin,vIndexEnd));
                if(apkDownloadVersion > version){
                    //下载apk
                    if(mSavePath != null){
                        // If the server version is newer than the saved file, the name is switched
                        // to the new version and the user is asked to download. If only the saved
                        // file is newer than the installed app, the user goes straight to the
                        // install prompt.
                        int versionTemp = Integer.parseInt(apkName.substring(apkName.lastIndexOf("_")+1,apkName.indexOf(".")));
                        if(apkDownloadVersion > versionTemp){
                            apkName = "xtugo_newui_"+apkDownloadVersion+".apk";
                            mHandler.sendEmptyMessage(CHECK_UPDATE_FINISH);
                        }else if(versionTemp > version){
                            mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                        }else {
                            Log.d(TAG,"CheckAppVersion: 安装的apk已经是最新版！");
                        }
                    }else {
                        apkName = "xtugo_newui_"+apkDownloadVersion+".apk";
                        mHandler.sendEmptyMessage(CHECK_UPDATE_FINISH);
                    }
                }else {
                    // The version is not newer, or the name holds no number; the latest-version
                    // toast is skipped while HomeActivity is on top.
                    if(!(BaseApplication.getTopActivity() instanceof HomeActivity)) {
                        ToastUtils.show(mContext, R.string.text_app_version_latest);
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                if(!(BaseApplication.getTopActivity() instanceof HomeActivity)) {
                    ToastUtils.show(mContext, R.string.text_app_version_latest);
                }
            }
        }else {
            // Without a URL, a file saved earlier that is newer than the installed app can still
            // be offered for install.
            if(mSavePath != null){
                int versionTemp = Integer.parseInt(apkName.substring(apkName.lastIndexOf("_")+1,apkName.indexOf(".")));
                if(versionTemp > version)
                    mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                else {
                    Log.d(TAG,"CheckAppVersion: 安装的apk已经是最新版！");
                }
            }else {
                Log.d(TAG,"CheckAppVersion: 安装的apk已经是最新版！");
                if(!(BaseApplication.getTopActivity() instanceof HomeActivity)) {
                    ToastUtils.show(mContext, R.string.text_app_version_latest);
                }
            }
        }
    }

    /**
     * Returns 0 when the package lookup fails, so any positive server version then counts as
     * newer.
     */
    private int getVersionCode(Context context) {
        int version = 0;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Runs on the worker. It streams the file at apkDownloadUrl into mSavePath/apkName, reporting
     * progress per chunk, and ends with DOWNLOAD_FINISH or DOWNLOAD_FAIL. apkDownloadUrl and
     * apkName must already be set by the check.
     */
    private void onlineDownloadApk(){

        progress = 0;

        HttpURLConnection conn = null;
        FileOutputStream fos = null;
        InputStream is = null;
        try {

            URL url = new URL(apkDownloadUrl);
            //内容长度
            conn = (HttpURLConnection) url.openConnection();
            // Only the connect step has an 800 ms limit; reads use the connection's default
            // timeout.
            conn.setConnectTimeout(800);
            conn.connect();
            int length = conn.getContentLength();

            is = conn.getInputStream();

            //保存目录
            if (mSavePath == null) {
                // On the first download the folder is only computed, so an APK already there from
                // an earlier run can still be taken as finished below.
                mSavePath = Utility.getLocalAppDataPath(mContext).getAbsolutePath()+"/download/apk/";
            }else if(apkName != null) {
                File apk = new File(mSavePath,apkName);
                if(apk.exists()) {
                    FileUtils.deleteFile(apk);
                }
            }

            File file = new File(mSavePath);
            if (!file.exists()) {
                if (!file.mkdirs()) {
                    Log.e(TAG, file.getAbsolutePath() + " mkdirs failed");
                }
            }

            apkFile = new File(mSavePath, apkName);
            Log.d(TAG,"mSavePath="+mSavePath+" apkName="+ apkName);
            // An existing file counts as a complete download with no size or content check; the
            // return still runs the finally block, which closes the connection.
            if (apkFile.exists()){
                mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                return;
            }
            fos = new FileOutputStream(apkFile);

            //已读出流
            byte[] buff = new byte[1024];
            int count = 0;
            boolean is_downloaded = false;
            // Each pass reads up to 1024 bytes, posts progress and then writes; a read of -1 marks
            // the end of the stream and ends the loop as a success.
            while (true) {
                int numread = is.read(buff);
                count += numread;
                // With a length of 4096, after two full reads count is 2048, 2048/4096 = 0.5,
                // giving 50%. If the server sends no length, getContentLength is -1 and progress
                // stays 0.
                int progressTmp = length > 0 ? (int) (((float) count / length) * 100) : 0;
                //更新进度
                progress = progressTmp;
                mHandler.sendEmptyMessage(DOWNLOAD_PERCENT);
                // DOWNLOAD_FINISH is sent from the loop, before the streams close below.
                if (numread <= 0) {
                    is_downloaded = true;
                    //这里主要关注进度条是否正常走完
                    mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                    break;

                }
                //写入文件
                fos.write(buff, 0, numread);

                // A cancel leaves is_downloaded false, so the cleanup below deletes the partial
                // file.
                if(cancelUpdate)//点击取消就停止下载.
                    break;
            }

            // Closing here lets the partial file be deleted before the method returns; the finally
            // block closes the same objects again.
            try {
                if(fos != null){
                    fos.close();
                }

                if(is != null){
                    is.close();
                }

                if(conn != null){
                    conn.disconnect();
                }
                //下载异常，删除临时文件
                if(!is_downloaded && apkFile != null && !apkFile.delete()){
                    Log.e(TAG,apkFile.getAbsolutePath()+" delete in close failed!");
                }
            } catch (Exception e) {
                Log.e(TAG, " close failed!");
            }

        } catch (Exception e) {
            // Any failure while connecting, reading or writing removes the partial file and shows
            // the failure screen.
            e.printStackTrace();
            //下载异常，删除临时文件
            if(apkFile != null && !apkFile.delete()){
                Log.e(TAG,apkFile.getAbsolutePath()+" delete failed");
            }
            mHandler.sendEmptyMessage(DOWNLOAD_FAIL);
        } finally{
            //释放资源
            try {
                // Runs on every exit path, including the early return for an already saved file.
                if(fos != null){
                    fos.close();
                }

                if(is != null){
                    is.close();
                }

                if(conn != null){
                    conn.disconnect();
                }
            } catch (Exception e) {
                Log.e(TAG, " close failed!");
            }
        }
    }

    /**
     * Installs the file only if it exists and carries the same package name and signatures as the
     * running app; a file that fails the signature check is deleted.
     */
    private void installApk() {

        File apk = new File(mSavePath, apkName);
        if (!apk.exists()) {
            return;
        }

        if (!isSignedAsThisApp(apk)) {
            Log.e(TAG, apk.getAbsolutePath() + " signature does not match the installed app");
            FileUtils.deleteFile(apk);
            return;
        }

        Intent intent ;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(mContext, mContext.getPackageName()+".FileProvider", apk);
            intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
            intent.setData(apkUri);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            Uri apkUri = Uri.fromFile(apk);
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    /**
     * Reads the archive's package name and signatures without installing it and compares them with
     * the installed package.
     */
    private boolean isSignedAsThisApp(File apk) {
        PackageManager pm = mContext.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // An unreadable archive, one with no signatures, or one for a different package is
        // refused.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !mContext.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            Signature[] own = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            // The arrays become sets so the comparison ignores order; both sides must hold exactly
            // the same signatures.
            return own != null && new HashSet<>(Arrays.asList(own)).equals(new HashSet<>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Asks the update service for the newest version of this model. The base address can be
     * replaced through the system property xtugo.update.url.
     */
    private void getApkDownLoadUrl(){
        AxiosGH server = new AxiosGH();
        server.get(System.getProperty("xtugo.update.url", "http://update.example:8882") + "/push/api/getNewestVersion?firmWareModel=XTUGO_Android", new AxiosGH.Callback() {
            @Override
            public void onSuccess(String res) {
                Log.e(TAG, "getApkDownLoadUrl : "+res);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(res);
                    int retCode = jsonObject.getInt("retCode");
                    // apkDownloadUrl is set only when retCode is 0 and data.url is present;
                    // otherwise it keeps whatever value it already held.
                    if (retCode == 0) {
                        try {
                            JSONObject jsonData = jsonObject.getJSONObject("data");
                            apkDownloadUrl = jsonData.getString("url");
                        } catch (Exception e) {
                            Log.e(TAG, "Error in onSuccess - data: " + e.toString());
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Error in onSuccess - retCode: " + e.toString());
                }
                // The worker starts only when a URL is known, and CHECK_UPDATE then runs
                // CheckAppVersion on that thread.
                if (apkDownloadUrl != null) {
                    startAppUpdateHandler();
                    appUpdateHandler.sendEmptyMessage(CHECK_UPDATE);
                } else {
                    Log.e(TAG, "Error in onSuccess: apkDownLoadUrl is null！");
                    if(!(BaseApplication.getTopActivity() instanceof HomeActivity)) {
                        ToastUtils.show(mContext, R.string.text_app_version_latest);
                    }
                }
            }

            @Override
            public void onFailed(String err) {
                // A request failure is only logged: no dialog state changes and the worker is not
                // started.
                Log.e(TAG, "onFailed: "+err );
            }
        });
    }

    /**
     * 获得HTML代码
     */
    private String getHtmlContent(URL url ,String code) {

        InputStream uis = null;
        String line     = null;
        StringBuffer content = null;
        BufferedReader reader = null;
        HttpURLConnection uc = null;
        try {
            Log.d(TAG,"--------------------------url="+url);
            content = new StringBuffer();
            uc = (HttpURLConnection) url.openConnection();
            uc.setRequestProperty("User-Agent","Mozilla/4.0 (compatible; MSIE 5.0; Windows NT; DigExt)");
            uc.setConnectTimeout(1000);
            uc.setReadTimeout(1000);
            uis = uc.getInputStream();
            reader = new BufferedReader(new InputStreamReader(uis,code));
            while ((line = reader.readLine()) != null && !cancelUpdate) {
                content.append(line);
            }

        } catch (SocketTimeoutException e) {
            Log.e(TAG,e.getMessage());
        } catch (IllegalArgumentException e){
            Log.e(TAG,e.getMessage());
        } catch (IOException e) {
            content = null;
            e.printStackTrace();
        }finally {

            try {
                if(reader != null ){
                    reader.close();
                }

                if(uis != null ){
                    uis.close();
                }

                if(uc != null ){
                    uc.disconnect();
                }
            }catch (Exception ex){
                Log.e(TAG,"getHtmlContent: "+ex.getMessage());
            }
        }

        String htmlString = null;
        if(content == null){
            return htmlString;
        }

        htmlString = content.toString();
        Log.d(TAG,"--------------------------html="+htmlString);

        return htmlString;
    }
    /**
     * 获得HTML代码
     */
    private String getHtmlContent(String strUrl ,String code) {
        if(cancelUpdate)
            return null;

        URL url = null;
        try {
            url= new URL(strUrl);
            return getHtmlContent(url,code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Both buttons send their clicks here; the OK button's action depends on which label
     * showLoadingDialog last gave it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnDialogOK:
                {
                    // The label is compared with the string resources, so the upgrade label starts
                    // the download and the install label posts the install to the worker.
                    if (btnDialogOK.getText().equals(mContext.getResources().getText(R.string.immediateUpgrade))) {
                        showLoadingDialog(true, DOWNLOAD_START);
                        appUpdateHandler.sendEmptyMessage(DOWNLOAD_START);
                    } else if (btnDialogOK.getText().equals(mContext.getResources().getText(R.string.immediateInstall))) {
                        appUpdateHandler.sendEmptyMessage(INSTALL_APK);
                    }
                }
                break;
            case R.id.btnDialogCancel:
                {
                    // Hiding the dialog triggers the dismiss listener, which sets cancelUpdate, so
                    // the running download stops. Any downloaded or partial file is then deleted.
                    showLoadingDialog(false, -1);
                    if(apkFile != null && apkFile.exists()) {
                        FileUtils.deleteFile(apkFile);
                    }
                }
                break;
            default:
                break;
        }
    }
}
