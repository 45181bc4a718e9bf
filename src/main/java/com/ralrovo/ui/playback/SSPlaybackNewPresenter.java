/*
 * Connects a playback screen (the ISSPlayback view) to a file model obtained from
 * PlaybackModelManage, for listing, thumbnailing, deleting and downloading camera files. List,
 * thumbnail and file-info requests go straight to the model, and the inner callback class sends
 * the results back to the view. Deletes run one file at a time: each delete callback removes the
 * list head and requests the next file, while isCancelDelete and deleteDialog are shared between
 * the presenter and its callbacks. A download goes through startDownloadProcess, then the quality
 * dialog for video types, then the duplicate-name dialog, then downloadFileListSync. setView must
 * be called before a download starts, because that path dereferences the view without a null
 * check.
 */
package com.ralrovo.ui.playback;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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

import com.callario.xtugo.R;
import com.selnelor.dv.biz.ActionCamApp;
import com.selnelor.dv.localimage.utils.ToastUtils;
import com.selnelor.dv.ui.data.connect.DownLoadFileUtils;
import com.selnelor.dv.ui.model.CameraInfors;
import com.ralrovo.Interface.ISSPlayback;
import com.ralrovo.Interface.ISSPlaybackModelCallback;
import com.ralrovo.bean.SSFileInfoBean;
import com.ralrovo.bean.SSRemoteFileInfo;
import com.ralrovo.util.CameraInforLocalDataUtils;
import com.ralrovo.util.DataCleanManager;
import com.ralrovo.util.SSDownloadUtil;
import com.ralrovo.util.SSFileUtil;
import com.ralrovo.util.SSHttpClientUtil;
import com.ralrovo.widget.SSDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SSPlaybackNewPresenter {
    public static final String TAG = "SSPlaybackNewPresenter";
    private PlaybackModelManage mPlaybackMode;
    private ISSPlayback playback;

    private Context context;
    private AlertDialog deleteDialog;
    private AlertDialog downloadDialog;
    /**
     * Bound to the main looper, so posted view and dialog changes run on the UI thread whatever
     * thread the model or download callback runs on.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService DELETE_THREAD_POOL = Executors.newFixedThreadPool(10);

    /**
     * The callback is an inner class, so it reads this presenter's view, dialogs and cancel flag
     * directly.
     */
    public SSPlaybackNewPresenter(Context context) {
        this.context = context;
        SSPlaybackModelBack callback = new SSPlaybackModelBack();
        mPlaybackMode = new PlaybackModelManage(callback);

    }


    /**
     * Until this is set, every model callback returns early and its result is dropped.
     */
    public void setView(ISSPlayback playback) {
        this.playback = playback;
    }

    /**
     * Results come back asynchronously through startLoadData, updateData, loadDataFinish,
     * loadDataError or loadDataCancel in the inner callback class.
     */
    public void loadFileList(String type) {
        mPlaybackMode.getModel().loadData(type);
    }


    /**
     * Wraps a single file so it takes the same chained, dialog-driven delete path as a batch.
     */
    public void deleteFile(SSFileInfoBean fileInfoBean) {
        ArrayList<SSFileInfoBean> list = new ArrayList<>();
        list.add(fileInfoBean);
        deleteFileList(list);
    }

    /**
     * Set whenever the delete dialog is cancelled or dismissed; both delete callbacks check it and
     * stop requesting further deletes. Cleared at the start of each batch.
     */
    boolean isCancelDelete = false;

    /**
     * The model is asked to delete only the head of the list. delFileSucc and delFileError each
     * remove that head and request the next, so the caller's list is used as a queue and is
     * emptied. For example, with [a, b, c], a is deleted, then b, then c, and when the list
     * reaches size 0 finishDeleteTask closes the dialog and refreshes the view.
     */
    public void deleteFileList(final ArrayList<SSFileInfoBean> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        // The file count is appended after the resource text, so three files give that text
        // followed by "3".
        String content = String.format(context.getString(R.string.ss_delete_file_count) + list.size());
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
        isCancelDelete = false;

        deleteDialog = SSDialog.showTipDialog(context, context.getString(R.string.ss_delete), content, dialog -> {
            //取消删除
            isCancelDelete = true;
        });
        // Any dismissal, including the one made by finishDeleteTask itself, marks the batch as
        // cancelled so that late callbacks do nothing.
        deleteDialog.setOnDismissListener(dialog -> {
            isCancelDelete = true;
            finishDeleteTask();
        });
        deleteDialog.show();
        Log.e("presenter", "开始执行删除");
        // The whole list goes along with its head so the callbacks can continue the chain from it.
        mPlaybackMode.getModel().delFile(list.get(0), list);

    }


    /**
     * Acts only while the dialog is still showing. The dismiss it posts fires the dismiss
     * listener, which calls back here and returns at this guard, so the close and refresh run once
     * per batch.
     */
    private void finishDeleteTask() {
        if (deleteDialog == null || !deleteDialog.isShowing())
            return;

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                deleteDialog.dismiss();
                playback.closeSelectMode();
                playback.refreshFileList();
            }
        });

    }

    /**
     * 批量同步下载
     *
     * @param list
     */
    private void downloadFileListSync(final ArrayList<SSFileInfoBean> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        // The total is captured up front so the counter can show (count - list.size()) out of
        // count; for example, count 5 with three entries in the list shows "(2/5)".
        final int count = list.size();
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
        }
        View dialogContentView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_ss_download, null, false);

        downloadDialog = SSDialog.createSSDialog(context,
                dialogContentView,
                false, dialogInterface -> {
                });


        // With the back key disabled, the dialog closes only through the cancel button or
        // finishDownloadTask.
        downloadDialog.setCancelable(false);
        downloadDialog.setOnDismissListener(dialog -> {
            finishDownloadTask();
        });
        downloadDialog.show();

        TextView title = downloadDialog.findViewById(R.id.ss_dialog_title);

        final TextView ss_dialog_download_text = downloadDialog.findViewById(R.id.ss_dialog_download_text);
        final TextView ss_dialog_download_count = downloadDialog.findViewById(R.id.ss_dialog_download_count);
        final ProgressBar ss_dialog_download_progress = downloadDialog.findViewById(R.id.ss_dialog_download_progress);

        Button ss_dialog_download_cancel = downloadDialog.findViewById(R.id.ss_dialog_download_cancel);

        title.setText(context.getString(R.string.ss_download));


        // Stops the batch, closes the dialog and disconnects, then removes on the main thread the
        // file at the first entry's local path, if it exists. Any exception from that removal is
        // ignored.
        ss_dialog_download_cancel.setOnClickListener(v -> {
            SSDownloadUtil.getInstance().cancelHTTPSyncMultipleDownload();
            finishDownloadTask();
            DownLoadFileUtils.getInstance(context).disConnect();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        File file = new File(list.get(0).getLocalPath());
                        Log.d(TAG, "ss_dialog_download_cancel: "+list.get(0).getLocalPath());
                        if (file.exists()) {
                            Log.d(TAG, "ss_dialog_download_cancel: 111");
                            file.delete();
                        }
                    } catch (Exception e) {

                    }
                }
            });
        });


        // Each progress callback posts its text changes to the main thread. The finish and failure
        // callbacks handle the saved file, and the space and all-done callbacks end the batch.
        SSDownloadUtil.getInstance().multipleSyncDownload(list, new SSHttpClientUtil.DownloadCallback() {
            @Override
            public void startDownload(String downloadPath) {
                mainHandler.post(() -> {
                    ss_dialog_download_count.setText("(" + (count - list.size()) + "/" + count + ")");
                    ss_dialog_download_text.setText(context.getString(R.string.ss_downloading) + " " + SSFileUtil.pathShortName(downloadPath));
                });
            }
            @Override
            public void updateProgress(String savePath, float percent) {
                mainHandler.post(() -> {
                    // The percentage is shown with three decimals and truncated to an int for the
                    // bar, so 42.5678 displays as "42.568%" and sets progress 42.
                    ss_dialog_download_text.setText(context.getString(R.string.ss_downloading) + " " + SSFileUtil.pathShortName(savePath) + "(" + String.format("%.3f", percent) + "%)");
                    ss_dialog_download_progress.setProgress((int) percent);
                });
            }

            @Override
            public void downloadFinish(String savePath) {
                Log.d(TAG, "downloadFinish: " + savePath);

                final File saveFile = new File(savePath);
                // Free space is read after the file has been saved and compared with that file's
                // size. With 50 MB free and an 80 MB saved file, the batch is cancelled and a
                // no-space tip is created; otherwise the view records the path and redraws.
                long phonesize = getphonesize();
                if (phonesize < saveFile.length()) {
                    SSDownloadUtil.getInstance().cancelHTTPSyncMultipleDownload();
                    finishDownloadTask();
                    SSDialog.showTipDialog(context,
                            context.getString(R.string.phone_no_space), context.getString(R.string.no_space_to_downlocal_album), new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialogInterface) {

                                }
                            });
                } else {
                    playback.updateDownloadState(savePath);
                    playback.notifyAllDataInMainThread();
                }

            }

            // The download utility reports a lack of space here: the batch is stopped, the
            // progress dialog is closed, and a tip dialog is shown.
            @Override
            public void notEnoughSpace() {
                SSDownloadUtil.getInstance().cancelHTTPSyncMultipleDownload();
                finishDownloadTask();
                AlertDialog notEnoughSpaceDialog = SSDialog.showTipDialog(context,
                        context.getString(R.string.phone_no_space),
                        context.getString(R.string.no_space_to_downlocal), new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {

                            }
                        });
                notEnoughSpaceDialog.show();
            }

            @Override
            public void allTaskFinish() {
                finishDownloadTask();
            }

            @Override
            public void downloadTaskFailure(String savePath, String errorMsg) {
                Log.d(TAG, "downloadTaskFailure: " + errorMsg);
                // The file at the failed save path is removed when it exists.
                File failureFile = new File(savePath);
                if (failureFile.exists()) {
                    failureFile.delete();
                }


            }
        });


    }

    /**
     * Free bytes on external storage, computed as available blocks times block size in long
     * arithmetic; for example, 1000 blocks of 4096 bytes give 4,096,000.
     */
    private long getphonesize() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
        long blockSize = stat.getBlockSizeLong();
        long availableBlocks = stat.getAvailableBlocksLong();
        return availableBlocks * blockSize;

    }


    /**
     * Publishes a private file through MediaStore under DCIM/Camera. A path containing ".mp4" or
     * ".MP4" anywhere goes to the video collection and any other path goes to the image
     * collection. The file is then streamed into the new entry in 4096-byte chunks.
     */
    public static void copyPrivateToDownload(Context context, String fullFileName) {
        // The text after the last slash; a path with no slash has lastIndexOf -1, so the whole
        // string is used.
        String fileName = fullFileName.substring(fullFileName.lastIndexOf("/") + 1);

        ContentValues values = new ContentValues();
        values.put(MediaStore.Files.FileColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.Files.FileColumns.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Files.FileColumns.TITLE, fileName);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM+"/Camera");

        ContentResolver contentResolver = context.getContentResolver();
        Uri uri;
        if (fullFileName.contains(".mp4") || fullFileName.contains(".MP4")) {
            uri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        }else {
            // Image entries get a copy of the values without the video MIME type.
            ContentValues imageValues = new ContentValues(values);
            imageValues.remove(MediaStore.Files.FileColumns.MIME_TYPE);
            uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageValues);
        }

        FileInputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(new File(fullFileName));
            // If the insert returned null, no output stream is opened and nothing is copied,
            // although the source file is still opened.
            if (uri != null) {
                outputStream = contentResolver.openOutputStream(uri);
            }
            if (outputStream != null) {
                byte[] buffer = new byte[4096];
                int byteRead;
                while ((byteRead = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, byteRead);
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "copyPrivateToDownload fail", e);
            // The entry inserted above is removed so that a failed copy, including a missing
            // source file, leaves no empty media row.
            if (uri != null) {
                contentResolver.delete(uri, null, null);
            }
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     * Works like copyPrivateToDownload but files into DCIM/ActionCam, sets DATE_TAKEN to the
     * current time, and asks the media scanner to rescan the resulting uri afterwards.
     */
    public static void copyPrivateToDownload2(Context context, String orgFilePath) {

        String fileName = orgFilePath.substring(orgFilePath.lastIndexOf("/") + 1);

        ContentValues values = new ContentValues();
        values.put(MediaStore.Files.FileColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.Files.FileColumns.MIME_TYPE, "video/mp4");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/ActionCam");
        values.put(MediaStore.Audio.Media.TITLE, fileName);
        values.put(MediaStore.Audio.Media.DATE_TAKEN, System.currentTimeMillis());

        ContentResolver contentResolver = context.getContentResolver();
        Uri uri;
        if (orgFilePath.contains(".mp4") || orgFilePath.contains(".MP4")) {
            uri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            Log.d("downloadFinish:", "copyPrivateToDownload2: " + uri);
        } else {
            ContentValues imageValues = new ContentValues(values);
            imageValues.remove(MediaStore.Files.FileColumns.MIME_TYPE);
            uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageValues);
        }

        FileInputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(new File(orgFilePath));
            if (uri != null) {
                outputStream = contentResolver.openOutputStream(uri);
            }
            if (outputStream != null) {
                byte[] buffer = new byte[4096];
                int byteRead;
                while ((byteRead = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, byteRead);
                }
            }
        } catch (IOException e) {
            Log.i("copyPrivateToDownload--", "fail: " + e.getCause());
            if (uri != null) {
                contentResolver.delete(uri, null, null);
            }
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
            }
        }

        // 刷新相册
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    }


    /**
     * Uses the same showing-guard as finishDeleteTask; it closes the dialog and leaves select mode
     * but does not refresh the list.
     */
    private void finishDownloadTask() {
        if (downloadDialog == null || !downloadDialog.isShowing())
            return;
        mainHandler.post(() -> {
            downloadDialog.dismiss();
            playback.closeSelectMode();
        });
    }

    /**
     * The model replies through loadFileInfoSucc, which builds and shows the info dialog.
     */
    public void showFileInfoDialog(SSFileInfoBean fileInfoBean) {
        mPlaybackMode.getModel().loadFileInfo(fileInfoBean);
    }


    public void loadThumb(String localPath, String remotePath, int size, ImageView imageView) {
        mPlaybackMode.getModel().loadThumb(localPath, remotePath, size, imageView);
    }

    /**
     * A file counts as a duplicate when either its main local path or its LRV local path already
     * exists.
     */
    private boolean hasRepeatFile(SSFileInfoBean fileInfoBean) {
        return SSFileUtil.isFileLocalExists(fileInfoBean.getLocalPath())
                || SSFileUtil.isFileLocalExists(fileInfoBean.getLocalPathLRV());
    }

    /**
     * True as soon as any entry in the list has a local duplicate.
     */
    private boolean hasRepeatFile(ArrayList<SSFileInfoBean> list) {
        for (SSFileInfoBean sfb : list) {
            if (hasRepeatFile(sfb)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The index is put before the name, so if /d/a.mp4 exists the result is /d/1_a.mp4, or
     * /d/2_a.mp4 if that also exists. A path that does not exist is returned unchanged.
     */
    private String renameRepeatFile(String path) {
        int index = 1;
        String localPath = path;
        String dir = path.substring(0, path.lastIndexOf("/") + 1);
        String filename = path.substring(path.lastIndexOf("/") + 1);

        // Prefix the original name with an increasing index until no file has that name
        while (index < Integer.MAX_VALUE && new File(localPath).exists()) {
            localPath = dir + String.format("%s_", index) + filename;
            index++;
        }
        return localPath;
    }

    private void showRenameDialog(SSFileInfoBean fileInfoBean) {
        ArrayList<SSFileInfoBean> list = new ArrayList<>();
        list.add(fileInfoBean);
        showRenameDialog(list);
    }

    /**
     * With no duplicates the download starts at once. Otherwise the dialog opens with overwrite
     * preselected. OK with rename selected renames every entry, and entries without a clash keep
     * their path. OK with any other choice keeps the paths. Cancel ends the flow without
     * downloading.
     */
    private void showRenameDialog(ArrayList<SSFileInfoBean> list) {
        if (!hasRepeatFile(list)) {
            downloadFileListSync(list);
            return;
        }

        View dialogContentView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_ss_rename_group, null, false);
        AlertDialog renameDialog = SSDialog.createSSDialog(context, dialogContentView, true, dialogInterface -> {
        });
        renameDialog.setOnDismissListener(dialog -> {
        });
        renameDialog.show();

        TextView title = renameDialog.findViewById(R.id.ss_dialog_title);
        RadioGroup ss_dialog_rename_group = renameDialog.findViewById(R.id.ss_dialog_rename_group);
        Button ss_dialog_rename_group_cancel = renameDialog.findViewById(R.id.ss_dialog_rename_group_cancel);
        Button ss_dialog_rename_group_ok = renameDialog.findViewById(R.id.ss_dialog_rename_group_ok);

        title.setText(context.getString(R.string.ss_local_exists_the_same_name));
        ss_dialog_rename_group.check(R.id.ss_dialog_rename_group_overload);

        ss_dialog_rename_group_cancel.setOnClickListener(v -> {
            renameDialog.dismiss();
        });
        ss_dialog_rename_group_ok.setOnClickListener(v -> {
            renameDialog.dismiss();
            if (ss_dialog_rename_group.getCheckedRadioButtonId() == R.id.ss_dialog_rename_group_rename) {
                for (SSFileInfoBean sfb : list) {
                    sfb.setLocalPath(renameRepeatFile(sfb.getLocalPath()));
                }
            }
            downloadFileListSync(list);
        });

    }

    private void showVideoQualityDialog(SSFileInfoBean fileInfoBean) {
        ArrayList<SSFileInfoBean> list = new ArrayList<>();
        list.add(fileInfoBean);
        showVideoQualityDialog(list);
    }

    /**
     * Preselects HD. OK with normal selected rewrites each local path to the normal-quality name
     * before the duplicate-name check; cancel ends the flow.
     */
    private void showVideoQualityDialog(ArrayList<SSFileInfoBean> list) {
        View dialogContentView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_ss_video_quelity_group, null, false);
        AlertDialog videoQualityDialog = SSDialog.createSSDialog(context, dialogContentView, true, dialogInterface -> {
        });
        videoQualityDialog.setOnDismissListener(dialog -> {
        });
        videoQualityDialog.show();

        TextView title = videoQualityDialog.findViewById(R.id.ss_dialog_title);
        RadioGroup ss_dialog_video_quality_group = videoQualityDialog.findViewById(R.id.ss_dialog_video_quality_group);

        Button ss_dialog_video_quality_group_cancel = videoQualityDialog.findViewById(R.id.ss_dialog_video_quality_group_cancel);
        Button ss_dialog_video_quality_group_ok = videoQualityDialog.findViewById(R.id.ss_dialog_video_quality_group_ok);

        View v_line = videoQualityDialog.findViewById(R.id.v_line);
        RadioButton ss_dialog_video_quality_group_normal = videoQualityDialog.findViewById(R.id.ss_dialog_video_quality_group_normal);

        CameraInfors cameraInfors = CameraInforLocalDataUtils.getInstance().getCameraInfors();
        // When the stored camera info reports model 1, the normal option and its divider are
        // hidden, so normal cannot be chosen.
        if (cameraInfors != null && cameraInfors.getModel() == 1) {
            v_line.setVisibility(View.GONE);
            ss_dialog_video_quality_group_normal.setVisibility(View.GONE);
        }

        title.setText(context.getString(R.string.ss_download_video));

        ss_dialog_video_quality_group.check(R.id.ss_dialog_video_quality_group_hd);

        ss_dialog_video_quality_group_cancel.setOnClickListener(v -> {
            videoQualityDialog.dismiss();
        });
        ss_dialog_video_quality_group_ok.setOnClickListener(v -> {
            videoQualityDialog.dismiss();
            if (ss_dialog_video_quality_group.getCheckedRadioButtonId() == R.id.ss_dialog_video_quality_group_normal) {
                for (SSFileInfoBean sfb : list) {
                    sfb.setLocalPath(renameToNormalVideoName(sfb.getLocalPath()));
                }
            }
            showRenameDialog(list);
        });
    }

    /**
     * Inserts "s" before the extension, so "a.MP4" becomes "as.MP4" and "b.mp4" becomes "bs.mp4".
     * String.replace changes every occurrence, and a name with neither extension is returned
     * unchanged.
     */
    private String renameToNormalVideoName(String normalVideoName) {
        if (normalVideoName.contains(".MP4")) {
            normalVideoName = normalVideoName.replace(".MP4", "s.MP4");
        } else {
            normalVideoName = normalVideoName.replace(".mp4", "s.mp4");
        }
        return normalVideoName;
    }

    /**
     * 开始下载
     *
     * @param fileInfoBean
     */
    public void startDownloadProcess(SSFileInfoBean fileInfoBean) {
        ArrayList<SSFileInfoBean> list = new ArrayList<>();
        list.add(fileInfoBean);
        startDownloadProcess(list);
    }

    /**
     * 开始下载
     *
     * @param list
     */
    public void startDownloadProcess(ArrayList<SSFileInfoBean> list) {
        // Each entry's local path is cleared before the dialogs run. The view type then picks the
        // route: "Video", "Normal" and "Emr" go through the quality dialog, "Photo" goes straight
        // to the duplicate check, and any other type does nothing.
        for (SSFileInfoBean sfb : list) {
            sfb.setLocalPath(null);
        }
        Log.d(TAG, "startDownloadProcess: " + list.toString());
        if (playback.getType().equals("Video") || playback.getType().equals("Normal") || playback.getType().equals("Emr")) {
            showVideoQualityDialog(list);
        } else if (playback.getType().equals("Photo")) {
            showRenameDialog(list);
        }
    }


    /**
     * Every handler returns early when no view is set; loadDataError still shows the error toast
     * before that check.
     */
    class SSPlaybackModelBack implements ISSPlaybackModelCallback {

        @Override
        public void updateData(ArrayList<SSFileInfoBean> fileInfoBeans) {
            if (playback == null) return;
            playback.updateThumbList(fileInfoBeans);
        }

        @Override
        public void loadDataError(Exception e) {
            ToastUtils.showLong(ActionCamApp.getContext(), e.getMessage());
            if (playback == null) {
                ToastUtils.showLong(ActionCamApp.getContext(), "playback is null");
                return;
            }
            playback.noDataTip();
            playback.finishRefresh();
        }

        @Override
        public void loadDataCancel() {
            if (playback == null) return;
            playback.finishRefresh();
        }

        @Override
        public void loadDataFinish() {
            if (playback == null) return;
            playback.finishRefresh();
        }

        @Override
        public void startLoadData() {
            if (playback == null) return;
            playback.autoRefresh();
        }

        /**
         * Posted so the view can touch the ImageView on the UI thread.
         */
        @Override
        public void loadThumbSucc(final String localPath, final ImageView imageView, final String remotePath) {
            if (playback == null) return;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    playback.loadThumbSucc(localPath, imageView, remotePath);
                }
            });
        }

        /**
         * The size comes from the remote info, formatted by formatSize, and the location is the
         * remote path. The file name fills both name arguments of the dialog.
         */
        @Override
        public void loadFileInfoSucc(SSFileInfoBean fileInfoBean, SSRemoteFileInfo remoteFileInfo) {

            if (playback == null) return;
            String fileName = fileInfoBean.getFileName();
            String fileSize = SSRemoteFileInfo.formatSize(remoteFileInfo.getSize());
            String fileDate = remoteFileInfo.getCreateTime();
            String fileLocation = fileInfoBean.getRemotePath();
            SSDialog.showFileInfoDialog(context, fileName, fileName, fileSize, fileDate, fileLocation, dialog -> {
            });

        }

        /**
         * Removes the list head without comparing it to fileInfoBean, so the model must call back
         * with the same list whose head was just deleted. The deleted file's thumbnail is removed,
         * the view is told, and the chain either finishes or requests the next head.
         */
        @Override
        public void delFileSucc(SSFileInfoBean fileInfoBean, ArrayList<SSFileInfoBean> list) {
            Log.e("presenter", "000收到了删除回调");
            if (playback == null) return;

            if (isCancelDelete) return;
            SSFileInfoBean sfb = list.remove(0);
            DataCleanManager.deleteFolderFile(sfb.getLocalThumbPath(), true);
            playback.delOneFileSucc(sfb);
            if (list.size() == 0) {
                finishDeleteTask();
                return;
            }

            // Shows the name of the file being deleted next in the message view of the tip dialog.
            TextView ss_dialog_tip_title = deleteDialog.findViewById(R.id.ss_dialog_tip_message);
            ss_dialog_tip_title.setText(context.getString(R.string.ss_deleting) + " " + list.get(0).getFileName());
            mPlaybackMode.getModel().delFile(list.get(0), list);
        }

        /**
         * A failed file is dropped from the queue without notifying the view or removing its
         * thumbnail, and the batch continues, so one failure does not stop the remaining deletes.
         */
        @Override
        public void delFileError(SSFileInfoBean fileInfoBean, ArrayList<SSFileInfoBean> list) {
            if (playback == null) return;
            if (isCancelDelete) return;
            list.remove(0);
            if (list.size() == 0) {
                finishDeleteTask();
                return;
            }
            TextView ss_dialog_tip_title = deleteDialog.findViewById(R.id.ss_dialog_tip_message);
            ss_dialog_tip_title.setText(context.getString(R.string.ss_deleting) + " " + list.get(0).getFileName());
            mPlaybackMode.getModel().delFile(list.get(0), list);
        }
    }
}
