/*
 * Runs the camera's remote file manager: it passes list, thumbnail, delete and file-info requests
 * to the model returned by PlaybackModelManage, and relays the model's callbacks to the attached
 * ISSPlayback, ISSPreviewNew and ISSPlayback2 views. Most callbacks return early once clearView
 * has set those views to null. Deletion is a chain: the model deletes one file, its success or
 * error callback removes that file from the shared list or map and asks for the next, and an empty
 * collection ends the chain with a refresh. Downloading runs through dialogs: a quality choice for
 * videos, then overwrite-or-rename if a local copy exists, then a progress dialog while
 * SSDownloadUtil works. Static helpers publish a finished file into DCIM, either through
 * MediaStore or by copying the file and running a media scan.
 */
package com.callario.actioncam.ralrovo.OldUi.playback.presenter;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.callario.BaseApplication;
import com.callario.G;
import com.callario.actioncam.selnelor.dv.localimage.obj.MessageEvent;
import com.callario.actioncam.selnelor.dv.localimage.utils.ToastUtils;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.actioncam.selnelor.dv.ui.data.connect.DownLoadFileUtils;
import com.callario.actioncam.selnelor.dv.ui.model.CameraInfors;
import com.callario.actioncam.ralrovo.Interface.ISSPlayback;
import com.callario.actioncam.ralrovo.Interface.ISSPlayback2;
import com.callario.actioncam.ralrovo.Interface.ISSPlaybackModelCallback;
import com.callario.actioncam.ralrovo.Interface.ISSPreviewModelCallback;
import com.callario.actioncam.ralrovo.Interface.ISSPreviewNew;
import com.callario.actioncam.ralrovo.OldUi.playback.model.AmbaPlaybackModel;
import com.callario.actioncam.ralrovo.OldUi.playback.model.PlaybackModelManage;
import com.callario.actioncam.ralrovo.bean.SSBatteryInfo;
import com.callario.actioncam.ralrovo.bean.SSFileInfoBean;
import com.callario.actioncam.ralrovo.bean.SSRemoteFileInfo;
import com.callario.actioncam.ralrovo.bean.SSTFCardInfo;
import com.callario.actioncam.ralrovo.bean.SSecondItemBean;
import com.callario.actioncam.ralrovo.bean.SSystemWorkState;
import com.callario.actioncam.ralrovo.util.CameraInforLocalDataUtils;
import com.callario.actioncam.ralrovo.util.DataCleanManager;
import com.callario.actioncam.ralrovo.util.FileUtils;
import com.callario.actioncam.ralrovo.util.SSDownloadUtil;
import com.callario.actioncam.ralrovo.util.SSFileUtil;
import com.callario.actioncam.ralrovo.util.SSHttpClientUtil;
import com.callario.actioncam.ralrovo.widget.SSDialog;
import com.callario.rxt.MediaStorage;
import com.callario.xtugo.BuildConfig;
import com.callario.xtugo.R;
import com.king.zxing.util.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * 说明：文件管理presenter
 */


public class SSPlaybackNewPresenter {
    public static final String TAG = SSPlaybackNewPresenter.class.getSimpleName();
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Entries of mFileMap, visited in order by the timer task; mIndex is the position of the next
     * entry that task will delete.
     */
    private List<Map.Entry<Integer, SSFileInfoBean>> mEntryList;
    private int mIndex;

    /**
     * 文件map
     */
    private Map<Integer, SSFileInfoBean> mFileMap;


    /**
     * Used to inflate dialog layouts, read string resources and get the ContentResolver, so it
     * must be able to host dialogs.
     */
    private Context context;
    /**
     * Any of these three views may be null after clearView; callbacks check before use.
     */
    private ISSPlayback playback;
    private ISSPlayback2 playback2;
    private ISSPreviewNew preview;
    /**
     * getModel() is called again on every request, so each request goes to whichever model the
     * manager holds at that moment.
     */
    private PlaybackModelManage mPlaybackMode;
    /**
     * Bound to the main looper; model and download callbacks post their view and dialog changes
     * through it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService DELETE_THREAD_POOL = Executors.newFixedThreadPool(10);
    private AlertDialog deleteDialog;
    /**
     * While true, every delete callback returns at once, so the chain stops and no further delFile
     * call is made.
     */
    boolean isCancelDelete = false;
    /**
     * Progress dialog of the current download; each downloadFileListSync replaces it, and
     * dismissing it always leads to finishDownloadTask.
     */
    private AlertDialog downloadDialog;
    /**
     * Selects the normal-quality video folder for the dialog text and makes the cancel path
     * rewrite local paths to normal-quality names before deleting them.
     */
    private boolean isDownloadNormalVideo = false;//是否下载普通质量视频

    /**
     * Both callback objects are inner classes, so model results reach the views stored in this
     * presenter; call setView or setView2 before results can reach any UI.
     */
    public SSPlaybackNewPresenter(Context context) {
        this.context = context;
        SSPlaybackModelBack back = new SSPlaybackModelBack();
        PreviewModelCallback previeBack = new PreviewModelCallback();
        mPlaybackMode = new PlaybackModelManage(back, previeBack);
    }

    public void setView(ISSPlayback view, ISSPreviewNew previe) {
        this.playback = view;
        this.preview = previe;
    }

    public void setView2(ISSPlayback2 view2) {
        this.playback2 = view2;
    }

    /**
     * After this, callbacks drop their results silently, so views should call it when they are
     * torn down.
     */
    public void clearView() {
        this.playback = null;
        this.preview = null;
        this.playback2 = null;
    }

    /**
     * The type string is passed to the model unchanged; the file list comes back through
     * SSPlaybackModelBack.updateData.
     */
    public void loadFileList(String type) {
        mPlaybackMode.getModel().loadData(type);
    }

    public void stopFileList() {
        mPlaybackMode.getModel().stopData();
    }

    public void stopLoadThumb() {
        mPlaybackMode.getModel().stopLoadThumb();
    }

    public void startLoadThumb() {
        mPlaybackMode.getModel().startLoadThumb();
    }

    public void clearThumb() {
        mPlaybackMode.getModel().clearThumb();
    }

    public void loadThumbRetry(String type) {
        mPlaybackMode.getModel().loadThumbRetry(type);
    }

    public void stopDelete() {
        mPlaybackMode.getModel().stopDelete();
    }

    /**
     * Wrapped in a new mutable list because the delete callbacks remove items from it as they go.
     */
    public void deleteFile(SSFileInfoBean fileInfo) {
        ArrayList<SSFileInfoBean> list = new ArrayList<>();
        list.add(fileInfo);
        deleteFileList(list);
    }

    /**
     * Only the first file is sent to the model. Its callback brings back the same list, removes
     * the head and sends the next one. Example: [A, B, C] deletes A, then B, then C, and when the
     * list is empty finishDeleteTask runs.
     */
    public void deleteFileList(ArrayList<SSFileInfoBean> deleteFiles) {
        if (deleteFiles == null || deleteFiles.size() == 0) {
            return;
        }
        Log.d(TAG, "开始执行删除");
        mPlaybackMode.getModel().delFile(deleteFiles.get(0), deleteFiles);
    }

    /**
     * Builds a fresh mutable map because the map callbacks remove entries from it by key.
     */
    public void deleteFile(int key, SSFileInfoBean fileMap) {
        Map<Integer, SSFileInfoBean> map = new HashMap<>();
        map.put(key, fileMap);
        deleteFileList(map);
    }

    /**
     * The whole map goes to the model in one call, and results come back per key through the map
     * overloads of delFileSuccess and delFileError.
     */
    public void deleteFileList(Map<Integer, SSFileInfoBean> deleteFilesMap) {
        if (deleteFilesMap == null || deleteFilesMap.size() == 0) {
            return;
        }
        Log.d(TAG, "fileMap开始执行删除");
        mPlaybackMode.getModel().delFile(deleteFilesMap);
    }

    /**
     * Each run deletes the entry at mIndex by its key from mFileMap and moves the cursor forward.
     * Past the end it cancels and clears mTimer. mEntryList, mFileMap and mTimer must be set
     * before the task first runs.
     */
    private void initTimerTask() {
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (mIndex < mEntryList.size()) {
                    mPlaybackMode.getModel().delFile(mEntryList.get(mIndex).getKey(), mFileMap);
                    mIndex += 1;
                } else {
                    mTimer.cancel();
                    mTimer = null;
                }
            }
        };
    }


    /**
     * Receives preview-model results. Only the work-state result is acted on here.
     */
    class PreviewModelCallback implements ISSPreviewModelCallback {
        @Override
        public void loadCameraInfoSuccess(String name) {

        }

        @Override
        public void getSysWorkstateSuccess(SSystemWorkState systemWorkState) {
            // The full work state goes to the preview view so it can update its command controls.
            if (systemWorkState != null && preview != null) {
                Log.d(TAG, "getCurAllInfo: " + systemWorkState);
                preview.updateOperateCommandUI(systemWorkState);
            }
            if (systemWorkState != null && playback != null) {
                // SD 卡被拔出事件
                if (systemWorkState.getEvent() == 4026597633L) {
                    playback.onSDCardRemove();
                }
            }

        }

        @Override
        public void getAllWorkModeSuccess(HashMap<String, ArrayList<String>> workModeItems) {

        }

        @Override
        public void getBatterySuccess(SSBatteryInfo battery) {

        }

        @Override
        public void getTFCardSuccess(SSTFCardInfo cardInfo) {

        }

        @Override
        public void setSystemTimeSuccess() {

        }

        @Override
        public void getCurWorkModeSuccess(String curMode, String param) {

        }

        @Override
        public void getSecondMenuItemSuccess(SSecondItemBean ssecondItemBean, View view) {

        }

        @Override
        public void getCurModeParamSuccess(String data, String name) {

        }

        @Override
        public void setCurModeParamSuccess(String data, String name) {

        }

        @Override
        public void httpRequestError(Exception e, String name) {

        }
    }


    /**
     * Turns model events into playback-view calls. It also drives the list and map delete chains.
     */
    class SSPlaybackModelBack implements ISSPlaybackModelCallback {


        @Override
        public void updateData(ArrayList<SSFileInfoBean> data) {
            if (playback == null) {
                return;
            }

            playback.updateThumbList(data);
            Log.d(TAG, "playback.updateThumbList(data)回调走到SSRemoteSSFragment#updateThumbList");
        }

        @Override
        public void loadDataError(Exception e) {
            // The toast is shown before the null check, so the error still appears when no view is
            // attached.
            ToastUtils.showLong(BaseApplication.getContext(), e.getMessage());
            if (playback == null) {
                ToastUtils.showLong(BaseApplication.getContext(), "playback is null");
                return;
            }
            // Shows the empty-list tip and stops the refresh indicator so the list does not stay
            // in a loading state.
            playback.noDataTip();
            playback.finishRefresh();
        }

        @Override
        public void loadDataCancel() {
            if (playback == null) {
                return;
            }
            playback.finishRefresh();
        }

        @Override
        public void loadDataFinish() {
            if (playback == null) {
                return;
            }
            playback.finishRefresh();
        }


        @Override
        public void startLoadData() {
            if (playback == null) {
                return;
            }
            // Starts the view's refresh animation when the model begins loading; loadDataFinish,
            // loadDataCancel and loadDataError stop it.
            playback.autoRefresh();
        }

        @Override
        public void loadThumbSuccess(String type, ImageView imageView, String name) {
            if (playback == null) {
                return;
            }
            // The thumbnail result is handed to the main thread, and playback is checked again
            // inside because clearView may run before the post executes.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (playback == null) {
                        return;
                    }
                    playback.loadThumbSuccess(type, imageView, name);
                    Log.d(TAG, "这个回调走到SSRemoteSSFragment#内部类ISSPlayback#loadThumbSucc");
                }
            });
        }

        @Override
        public void loadFileInfoSuccess(SSFileInfoBean fileInfoBean, SSRemoteFileInfo fileInfo) {
            if (playback == null) {
                return;
            }
            String name = fileInfoBean.getFileName();
            // The raw size is turned into display text by SSRemoteFileInfo.formatSize; the file
            // name fills both the title and the name field of the dialog.
            String size = SSRemoteFileInfo.formatSize(fileInfo.getSize());
            String date = fileInfo.getCreateTime();
            String path = fileInfoBean.getRemotePath();
            // Cancelling the info dialog has no side effect.
            DialogInterface.OnCancelListener onDismiss = new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {

                }
            };
            SSDialog.showFileInfoDialog(context, name, name, size, date, path, onDismiss);
        }

        @Override
        public void delFileSuccess(SSFileInfoBean fileInfo, ArrayList<SSFileInfoBean> deleteFiles) {
            Log.d(TAG, "收到了删除回调");
            if (playback == null) {
                return;
            }
            if (isCancelDelete) {
                return;
            }
            SSFileInfoBean finishDeleteFile = deleteFiles.remove(0);
            DataCleanManager.deleteFolderFile(finishDeleteFile.getLocalThumbPath(), true);
            playback.delOneFileSuccess(finishDeleteFile);
            if (deleteFiles.size() == 0) {
                finishDeleteTask();
                return;
            }
            if (deleteDialog != null) {
                TextView message = deleteDialog.findViewById(R.id.ss_dialog_tip_message);
                message.setText(context.getString(R.string.ss_deleting) + " " + fileInfo.getFileName());
            }
            // Continues the chain with the new head; the same list object travels through every
            // round.
            mPlaybackMode.getModel().delFile(deleteFiles.get(0), deleteFiles);
        }

        @Override
        public void delFileError(SSFileInfoBean fileInfo, ArrayList<SSFileInfoBean> deleteFiles) {
            if (playback == null) {
                return;
            }
            if (isCancelDelete) {
                return;
            }
            deleteFiles.remove(0);
            if (deleteFiles.size() == 0) {
                finishDeleteTask();
                return;
            }
            if (deleteDialog != null) {
                TextView message = deleteDialog.findViewById(R.id.ss_dialog_tip_message);
                message.setText(context.getString(R.string.ss_deleting) + " " + fileInfo.getFileName());
            }
            mPlaybackMode.getModel().delFile(deleteFiles.get(0), deleteFiles);
        }

        @Override
        public void delFileSuccess(int position, Map<Integer, SSFileInfoBean> deleteFilesMap) {
            Log.d(TAG, "fileMap收到了删除回调");
            if (playback == null) {
                return;
            }
            if (isCancelDelete) {
                return;
            }
            if (deleteFilesMap.get(position) != null) {
                SSFileInfoBean finishDeleteFile = deleteFilesMap.get(position);
                DataCleanManager.deleteFolderFile(finishDeleteFile.getLocalThumbPath(), true);
                playback.delOneFileSuccess(finishDeleteFile);
                deleteFilesMap.remove(position);
                if (deleteFilesMap.isEmpty()) {
                    finishDeleteTask();
                }
            }
            // -100 表示全部删除完成
            if (position == -100) {
                // A result of -100 counts every entry still in the map as deleted, so each one
                // gets its thumbnail removed and is reported before the map is cleared.
                for (Integer k : deleteFilesMap.keySet()) {
                    SSFileInfoBean finishDeleteFile = deleteFilesMap.get(k);
                    DataCleanManager.deleteFolderFile(finishDeleteFile.getLocalThumbPath(), true);
                    playback.delOneFileSuccess(finishDeleteFile);
                }
                deleteFilesMap.clear();
                finishDeleteTask();
            }
        }

        @Override
        public void delFileError(int position, Map<Integer, SSFileInfoBean> deleteFilesMap) {
            if (playback == null) {
                return;
            }
            if (isCancelDelete) {
                return;
            }
            deleteFilesMap.remove(position);
            if (deleteFilesMap.isEmpty()) {
                finishDeleteTask();
            }
        }
    }

    /**
     * Posted to the main thread because the delete callbacks may arrive off it. It leaves
     * selection mode and reloads the list from the camera.
     */
    private void finishDeleteTask() {
        mainHandler.post(() -> {
            if (playback != null) {
                playback.closeSelectMode();
                playback.refreshFileList();
            }
        });
    }


    /**
     * Builds the progress dialog, wires cancel, and starts the download of every file in the list.
     * count is captured once so the counter keeps the original total; for example, if 3 of 5 files
     * are still in the list the counter reads (2/5).
     */
    private void downloadFileListSync(ArrayList<SSFileInfoBean> downloadFiles) {
        if (downloadFiles == null || downloadFiles.size() == 0) {
            return;
        }
        final int count = downloadFiles.size();
        // An old progress dialog is dismissed first, so only one is ever on screen.
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
        }

        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_ss_download, null, false);
        downloadDialog = SSDialog.createSSDialog(context, contentView, false, dialog -> {
        });
        // Not cancelable by back or an outside tap, so only the cancel button or a finish callback
        // closes it.
        downloadDialog.setCancelable(false);
        // Every dismissal goes through finishDownloadTask, which also leaves selection mode.
        downloadDialog.setOnDismissListener(dialog -> {
            finishDownloadTask();
        });
        downloadDialog.show();

        TextView ss_dialog_download_title = downloadDialog.findViewById(R.id.dialog_title);

        TextView ss_dialog_download_text = downloadDialog.findViewById(R.id.ss_dialog_download_text);

        TextView ss_dialog_download_count = downloadDialog.findViewById(R.id.ss_dialog_download_count);
        ProgressBar ss_dialog_download_progress = downloadDialog.findViewById(R.id.ss_dialog_download_progress);
        Button ss_dialog_download_cancel = downloadDialog.findViewById(R.id.ss_dialog_download_cancel);
        TextView ss_dialog_download_catalogue = downloadDialog.findViewById(R.id.download_catalogue);
        // The target folder shown is chosen from the first file only. A null or "0" video time
        // means the photo folder; otherwise it is the HD or normal video folder, depending on
        // isDownloadNormalVideo.
        if (downloadFiles.get(0).getVideoTime() == null || downloadFiles.get(0).getVideoTime().equals("0")) {
            ss_dialog_download_catalogue.setText(String.format(context.getString(R.string.downloadToLocal_hint), G.localDCIMActionCamPhotoDataPath.toString()));
        } else {
            if (!isDownloadNormalVideo)
                ss_dialog_download_catalogue.setText(String.format(context.getString(R.string.downloadToLocal_hint), G.localDCIMActionCamVideoDataPath.toString()));
            else
                ss_dialog_download_catalogue.setText(String.format(context.getString(R.string.downloadToLocal_hint), G.localDCIMActionCamSDVideoDataPath.toString()));
        }

        ss_dialog_download_title.setText(context.getString(R.string.ss_download));
        // Cancel stops the transfer, closes the dialog, disconnects and deletes each local target
        // file. The catch only logs, so an error ends the deletions without stopping the app.
        ss_dialog_download_cancel.setOnClickListener(view -> {
            SSDownloadUtil.getInstance().cancelHTTPSyncMultipleDownload();
            finishDownloadTask();
            DownLoadFileUtils.getInstance(context).disConnect();
            try {
                for (int i = 0; i < count; ++i) {
                    if (isDownloadNormalVideo) {
                        downloadFiles.get(i).setLocalPath(renameToNormalVideoName(downloadFiles.get(i).getLocalPath()));
                    }
                    File file = new File(downloadFiles.get(i).getLocalPath());
                    Log.d(TAG, "ss_dialog_download_cancel: " + downloadFiles.get(i).getLocalPath());
                    // Only existing regular files are deleted; a path that is missing or is a
                    // directory is left alone.
                    if (file.isFile() && file.exists()) {
                        file.delete();
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "delete File encountered exception: " + e);
            }
        });

        // Only the AmbaPlaybackModel uses the sync download mode; every other model gets false.
        boolean syncDown = false;
        if (mPlaybackMode.getModel() instanceof AmbaPlaybackModel) {
            syncDown = true;
        }
        SSDownloadUtil.getInstance().
                multipleSyncDownload(downloadFiles, syncDown, new SSHttpClientUtil.DownloadCallback() {
                    @Override
                    public void startDownload(String savePath) {
                        mainHandler.post(() -> {
                            // Counter and file name are updated on the main thread because this
                            // callback comes from the download worker.
                            ss_dialog_download_count.setText("(" + (count - downloadFiles.size()) + "/" + count + ")");
                            ss_dialog_download_text.setText(context.getString(R.string.ss_downloading) + " " + SSFileUtil.pathShortName(savePath));
                        });
                    }

                    @Override
                    public void updateProgress(String savePath, float progress) {
                        mainHandler.post(() -> {
                            // The text shows progress to three decimals while the bar gets the
                            // truncated int; for example, 42.8765 shows "42.877%" and sets the bar
                            // to 42.
                            ss_dialog_download_text.setText(context.getString(R.string.ss_downloading) +
                                    " " + SSFileUtil.pathShortName(savePath) + "(" + String.format("%.3f", progress) + "%)");
                            ss_dialog_download_progress.setProgress((int) progress);
                        });
                    }

                    @Override
                    public void downloadFinish(String savePath) {
                        Log.d(TAG, "downloadFinish: " + savePath);
                        // Compares free space on external storage with the size of the file just
                        // written. Example: 100 MB free and a 120 MB file cancels the remaining
                        // downloads and shows the no-space tip; otherwise the view marks the file
                        // downloaded and redraws.
                        File file = new File(savePath);
                        long phonesize = getphonesize();
                        long filesize = file.length();
                        if (phonesize < filesize) {
                            SSDownloadUtil.getInstance().cancelHTTPSyncMultipleDownload();
                            finishDownloadTask();
                            SSDialog.showTipNoConfirmDialog(context, context.getString(R.string.phone_no_space), context.getString(R.string.no_space_to_downlocal_album), "确定", false, new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialogInterface) {
                                }
                            }, null);
                        } else if (playback != null) {
                            playback.updateDownloadState(savePath);
                            playback.notifyAllDataInMainThread();
                        }
                    }

                    @Override
                    public void notEnoughSpace() {
                        SSDownloadUtil.getInstance().cancelHTTPSyncMultipleDownload();
                        finishDownloadTask();
                        SSDialog.showTipNoConfirmDialog(context, context.getString(R.string.phone_no_space), context.getString(R.string.no_space_to_downlocal), "确定", false, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                            }
                        }, null).show();
                    }

                    @Override
                    public void allTaskFinish() {
                        finishDownloadTask();
                    }

                    @Override
                    public void downloadTaskFailure(String savePath, String errMsg) {
                        Log.d(TAG, "downloadTaskFailure: " + errMsg);
                        File file = new File(savePath);
                        if (file.exists())
                            file.delete();
                    }
                });
    }

    /**
     * Free bytes on the external storage root are available blocks times block size, both as long.
     * For example, 1,000,000 blocks of 4096 bytes gives 4,096,000,000.
     */
    private long getphonesize() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        StatFs statFs = new StatFs(path);
        long blocks = statFs.getAvailableBlocksLong();
        long size = statFs.getBlockSizeLong();
        return blocks * size;
    }

    /*将app私有目录文件保存到公共目录*/
    public static void copyPrivateToDownload(Context context, String privateFilePath) {
        //1.新建相册urI
        String fileName = privateFilePath.substring(privateFilePath.lastIndexOf("/") + 1);
        // Publishes a private file into DCIM/Camera. The name after the last slash becomes the
        // display name and title. A path containing ".mp4" or ".MP4" anywhere becomes a video
        // entry; anything else becomes an image whose MIME type is guessed from the file name.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.TITLE, fileName);
        values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/Camera");

        Uri uri;
        ContentResolver resolver = context.getContentResolver();
        if (privateFilePath.contains(".mp4") || privateFilePath.contains(".MP4")) {
            uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            ContentValues imageValues = new ContentValues();
            imageValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            imageValues.put(MediaStore.Images.Media.MIME_TYPE, URLConnection.guessContentTypeFromName(fileName));
            imageValues.put(MediaStore.Images.Media.TITLE, fileName);
            imageValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/Camera");
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageValues);
        }
        //2.根据newUri输出流写入数据
        InputStream is = null;
        OutputStream os = null;
        // If insert returned null, no output stream is opened and nothing is copied, and no error
        // is logged.
        try {
            is = new FileInputStream(new File(privateFilePath));
            os = null;
            if (uri != null) {
                os = resolver.openOutputStream(uri);
            }
            if (os != null) {
                // Copies in 4 KB chunks until read returns -1 at end of file.
                byte[] buffer = new byte[1024 * 4];
                int len;
                while ((len = is.read(buffer)) != -1) {
                    os.write(buffer, 0, len);
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "copyPrivateToDownload fail: " + e);
            if (uri != null) {
                // Removes the new MediaStore row on failure so no empty entry is left in the
                // gallery.
                resolver.delete(uri, null, null);
            }
        } finally {
            // Errors while closing are ignored here.
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
            }
        }
    }


    /**
     * Same copy as copyPrivateToDownload, but the target is DCIM/ActionCam and DATE_TAKEN is set
     * to the current time. Images reuse the video ContentValues.
     */
    public static void copyPrivateToDownload2(Context context, String privateFilePath) {
        String fileName = privateFilePath.substring(privateFilePath.lastIndexOf("/") + 1);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/ActionCam");
        values.put(MediaStore.Video.Media.TITLE, fileName);
        values.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());

        Uri uri;
        ContentResolver resolver = context.getContentResolver();
        if (privateFilePath.contains(".mp4") || privateFilePath.contains(".MP4")) {
            uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            Log.d("downloadFinish:", "copyPrivateToDownload2: " + uri);
        } else {
            // Video and image MIME_TYPE name the same MediaStore column, so this put replaces
            // "video/mp4" with the guessed image type.
            values.put(MediaStore.Images.Media.MIME_TYPE, URLConnection.guessContentTypeFromName(fileName));
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        InputStream inputStream = null;
        OutputStream os = null;
        try {
            // Files.newInputStream needs API 26, so older devices fall back to FileInputStream.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                inputStream = Files.newInputStream(new File(privateFilePath).toPath());
            } else {
                inputStream = new FileInputStream(new File(privateFilePath));
            }
            if (uri != null) {
                os = resolver.openOutputStream(uri);
            }
            if (os != null) {
                byte[] buffer = new byte[1024 * 4];
                int len;
                while ((len = inputStream.read(buffer)) != -1) {
                    os.write(buffer, 0, len);
                }
            }
        } catch (IOException e) {
            Log.e("copyPrivateToDownload--", "fail: " + e.getCause());
            if (uri != null) {
                resolver.delete(uri, null, null);
            }
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                Log.e("copyPrivateToDownload--", "fail in close: " + e.getCause());
            }
        }
    }

    /**
     * Used on newer Android versions: the file is not copied, only handed to MediaStorage.scan at
     * its current path. A missing or empty file is skipped.
     */
    public static void downloadToDcimNoLessThan29(Context context, String orgFilePath, String cameraType) {
        File orgfile = new File(orgFilePath);
        if (!orgfile.exists() || orgfile.length() <= 0) { //缺失文件
            return;
        }

        MediaStorage.INSTANCE.scan(orgFilePath);
        LogUtils.d("====== downloadToDcimNoLessThan29 orgFilePath=" + orgFilePath);
    }

    /**
     * Copies the file into a public DCIM folder, then scans it, matching names case-insensitively.
     * Examples: "/x/A001.MP4" goes to the video folder, "/x/A001s.MP4" to the normal-quality
     * folder, and "/x/IMG.JPG" to the photo folder. Any name ending in "s.mp4", such as
     * "clips.mp4", is treated as normal quality.
     */
    public static void downloadToDcimNoMoreThan28(Context context, String orgFilePath, String cameraType) {
        String savePath;
        if (orgFilePath.toLowerCase().contains(".mp4") && !orgFilePath.toLowerCase().contains("s.mp4")) {
            // The folder name is the third dot-separated segment of the application id.
            savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/" + BuildConfig.APPLICATION_ID.split("\\.")[2] + "/video/" + cameraType;
        } else if(orgFilePath.toLowerCase().contains("s.mp4")){
            savePath = G.localDCIMActionCamSDVideoDataPath.toString();
        }
        else {
            savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/" + BuildConfig.APPLICATION_ID.split("\\.")[2] + "/photo/" + cameraType;
        }
        File dirFile = new File(savePath);
        // mkdirs also creates any missing parent folders of the target.
        if (!dirFile.exists())
            dirFile.mkdirs();
        File orgFile = new File(orgFilePath);
        File file = new File(savePath + "/" + orgFile.getName());
        FileUtils.copyFile(orgFile, file);

        LogUtils.d("=======downloadToDcimNoMoreThan28 MediaScannerConnection scanFile");
        // Both image and video MIME patterns are passed, and no completion listener is given, so
        // nothing runs after the scan.
        MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, new String[]{"image/*", "video/*"},
                null
        );
    }

    /**
     * Returns early unless the dialog is showing. The dialog's own dismiss listener calls this
     * method again, and that second call finds it no longer showing and stops there.
     */
    private void finishDownloadTask() {
        if (downloadDialog == null || !downloadDialog.isShowing()) {
            return;
        }
        mainHandler.post(() -> {
            downloadDialog.dismiss();
            if (playback != null) {
                playback.closeSelectMode();
            }
        });

    }

    /**
     * The result arrives in loadFileInfoSuccess, which opens the info dialog.
     */
    public void showFileInfoDialog(SSFileInfoBean fileInfoBean) {
        mPlaybackMode.getModel().loadFileInfo(fileInfoBean);
    }

    /**
     * Counts as a repeat if either the main local path or its LRV path already exists on the
     * device.
     */
    private boolean hasRepeatFile(SSFileInfoBean downloadItem) {
        return SSFileUtil.isFileLocalExists(downloadItem.getLocalPath()) ||
                SSFileUtil.isFileLocalExists(downloadItem.getLocalPathLRV());
    }

    /**
     * The loaded image arrives through SSPlaybackModelBack.loadThumbSuccess on the main thread.
     */
    public void loadThumb(String type, String name, String date, int position, ImageView engin) {
        mPlaybackMode.getModel().loadThumb(type, name, date, position, engin);
    }

    /**
     * True as soon as any one file in the list has a local copy.
     */
    private boolean hasRepeatFile(ArrayList<SSFileInfoBean> downloadFiles) {
        for (SSFileInfoBean file : downloadFiles) {
            if (hasRepeatFile(file)) {
                return true;
            }
        }
        return false;
    }

    private String renameRepeatFile(String path) {
        // dirName keeps its trailing slash; a path with no slash gives an empty dirName and the
        // whole path as the file name.
        String dirName = path.substring(0, path.lastIndexOf("/") + 1);
        String fileName = path.substring(path.lastIndexOf("/") + 1);
        int i = 1;
        // Each pass tries the next numeric prefix until the path is free. Example: if
        // "/d/clip.mp4" exists it tries "/d/1_clip.mp4", and if that exists too, "/d/2_clip.mp4".
        // A path that does not exist comes back unchanged.
        for (; i < Integer.MAX_VALUE; ) {
            File file = new File(path);
            if (!file.exists()) {
                break;
            }
            path = dirName + String.format("%s_", i) + fileName;
            i++;
        }
        return path;
    }

    /**
     * 本地存在同名文件时的处理弹窗（覆盖或重命名）
     */
    private void showRenameDialog(SSFileInfoBean downloadFile) {
        ArrayList<SSFileInfoBean> list = new ArrayList<>();
        list.add(downloadFile);
        showRenameDialog(list);
    }

    /**
     * If no file has a local copy, the download starts at once. Otherwise a dialog offers
     * overwrite, which is preselected, or rename. Rename runs renameRepeatFile on every file, and
     * since free paths come back unchanged only the clashing ones change. Cancel closes without
     * downloading.
     */
    private void showRenameDialog(ArrayList<SSFileInfoBean> downloadFiles) {
        //弹出对话框
        if (!hasRepeatFile(downloadFiles)) {
            downloadFileListSync(downloadFiles);
            return;
        }
        View contentView = LayoutInflater.from(context)
                .inflate(R.layout.layout_dialog_ss_rename_group, null, false);
        AlertDialog dialog = SSDialog.createSSDialog(context, contentView,
                true, dialog1 -> {
                });
        dialog.setOnDismissListener(dialog1 -> {


        });
        dialog.show();

        TextView ss_dialog_rename_title = dialog.findViewById(R.id.dialog_title);

        RadioGroup ss_dialog_rename_group = dialog.findViewById(R.id.ss_dialog_rename_group);
        Button ss_dialog_rename_group_cancel = dialog.findViewById(R.id.ss_dialog_rename_group_cancel);
        Button ss_dialog_rename_group_ok = dialog.findViewById(R.id.ss_dialog_rename_group_ok);
        ss_dialog_rename_title.setText(context.getString(R.string.ss_local_exists_the_same_name));
        // With overwrite chosen, local paths are left as they are, so the download writes over the
        // existing files.
        ss_dialog_rename_group.check(R.id.ss_dialog_rename_group_overload);
        ss_dialog_rename_group_cancel.setOnClickListener(view -> {
            dialog.dismiss();
        });
        ss_dialog_rename_group_ok.setOnClickListener(view -> {
            dialog.dismiss();
            if (ss_dialog_rename_group.getCheckedRadioButtonId() == R.id.ss_dialog_rename_group_rename) {
                for (SSFileInfoBean file : downloadFiles) {
                    file.setLocalPath(renameRepeatFile(file.getLocalPath()));
                }
            }
            downloadFileListSync(downloadFiles);
        });
    }

    /**
     * 下载视频弹出窗（普通质量选项）
     */
    private void showVideoQualityDialog(SSFileInfoBean downloadFile) {
        ArrayList<SSFileInfoBean> list = new ArrayList<>();
        list.add(downloadFile);
        showVideoQualityDialog(list);
    }

    /**
     * HD is preselected. The normal option is hidden when the stored camera model is 1 or the app
     * type is APP_XTU. Choosing normal rewrites every local path to its normal-quality name before
     * the repeat-file check runs on those new paths.
     */
    private void showVideoQualityDialog(ArrayList<SSFileInfoBean> downloadFiles) {
        //弹出对话框
        View contentView = LayoutInflater.from(context)
                .inflate(R.layout.layout_dialog_ss_video_quelity_group, null, false);
        AlertDialog dialog = SSDialog.createSSDialog(context, contentView,
                true, dialog1 -> {
                });
        dialog.setOnDismissListener(dialog1 -> {


        });
        dialog.show();

        TextView ss_dialog_rename_title = dialog.findViewById(R.id.dialog_title);

        RadioGroup ss_dialog_video_quality_group = dialog.findViewById(R.id.ss_dialog_video_quality_group);
        Button ss_dialog_video_quality_group_cancel = dialog.findViewById(R.id.ss_dialog_video_quality_group_cancel);
        Button ss_dialog_video_quality_group_ok = dialog.findViewById(R.id.ss_dialog_video_quality_group_ok);
        View v_line = dialog.findViewById(R.id.v_line);
        RadioButton rbNormalBtn = dialog.findViewById(R.id.ss_dialog_video_quality_group_normal);
        CameraInfors infors = CameraInforLocalDataUtils.getInstance().getCameraInfors();
        if (infors != null) {
            if (infors.getModel() == 1) {
                v_line.setVisibility(View.GONE);
                rbNormalBtn.setVisibility(View.GONE);
            }
        }
        if (CameraParameters.CURRENT_APP_TYPE == CameraParameters.APP_XTU) {
            v_line.setVisibility(View.GONE);
            rbNormalBtn.setVisibility(View.GONE);
        }
        ss_dialog_rename_title.setText(context.getString(R.string.ss_download_video));
        ss_dialog_video_quality_group.check(R.id.ss_dialog_video_quality_group_hd);
        ss_dialog_video_quality_group_cancel.setOnClickListener(view -> {
            dialog.dismiss();
        });
        ss_dialog_video_quality_group_ok.setOnClickListener(view -> {
            dialog.dismiss();
            if (ss_dialog_video_quality_group.getCheckedRadioButtonId() == R.id.ss_dialog_video_quality_group_normal) {
                for (SSFileInfoBean file : downloadFiles) {
                    file.setLocalPath(renameToNormalVideoName(file.getLocalPath()));
                }
            }
            showRenameDialog(downloadFiles);
        });
    }

    /**
     * Moves the file name into the normal-quality folder and adds an "s" before the extension. For
     * example, "/a/V001.MP4" becomes "<SD video folder>/V001s.MP4". replace changes every match in
     * the path, and a name without ".mp4" or ".MP4" is only moved.
     */
    private String renameToNormalVideoName(String path) {
        String dirName = G.localDCIMActionCamSDVideoDataPath.toString()+ "/";
        String fileName = path.substring(path.lastIndexOf("/") + 1);
        path = dirName + fileName;
        if (path.contains(".MP4"))
            path = path.replace(".MP4", "s.MP4");
        else
            path = path.replace(".mp4", "s.mp4");
        return path;
    }

    public void startDownloadProcess(SSFileInfoBean downloadItem) {
        ArrayList<SSFileInfoBean> list = new ArrayList<>();
        list.add(downloadItem);
        startDownloadProcess(list);
    }

    /**
     * Video, Normal and Event types go through the quality dialog first; Photo goes straight to
     * the repeat-file check. Any other type starts nothing.
     */
    public void startDownloadProcess(ArrayList<SSFileInfoBean> downloadItems) {
        Log.d(TAG, "startDownloadProcess: " + downloadItems);
        if (playback.getType().equals("Video") || playback.getType().equals("Normal") || playback.getType().equals("Event")) { //视频可选普通质量和高质量
            showVideoQualityDialog(downloadItems);
        } else if (playback.getType().equals("Photo")) { //照片判断是否同名直接下载
            showRenameDialog(downloadItems);
        }
    }


    /**
     * Shows loading and stops thumbnail and list loading first. After 1500 ms it posts a
     * MessageEvent with the back-from-playback flag on EventBus, then hides loading and reports
     * back-finish if playback2 is still attached.
     */
    public void onBack() {
        Log.d(TAG, "123->   onBack");
        playback2.onShowLoading(true);
        stopLoadThumb();
        stopFileList();
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setBackFromPlayback(true);
                EventBus.getDefault().post(messageEvent);
                if (playback2 != null) {
                    playback2.onShowLoading(false);
                    playback2.onBackFinish();
                }
            }
        }, 1500);
    }
}
