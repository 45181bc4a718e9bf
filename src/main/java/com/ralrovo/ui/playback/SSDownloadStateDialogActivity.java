/*
 * Shows download progress in a dialog-style activity, driven by broadcasts with the action
 * registered in onCreate. Each DOWNLOADING broadcast updates the text and bar, remembers the
 * current file name and adds it to doneFileList. An ALL_DOWNLOAD_FINISH broadcast, or the cancel
 * button, ends the activity with RESULT_CODE_DOWNLOAD_DIALOG and that list as its result.
 * Cancelling also stops the service's task and deletes the partly written file from the download
 * folder. The receiver stays registered from onCreate until onDestroy.
 */
package com.ralrovo.ui.playback;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.callario.xtugo.R;
import com.ralrovo.bean.SSDownloadState;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class SSDownloadStateDialogActivity extends Activity {

    public static final int RESULT_CODE_DOWNLOAD_DIALOG = 87865;
    public static final String RESULT_DOWNLOAD_DATA = "doneFileList";
    private DownloadReceiver downloadReceiver;
    private static final String TAG = SSDownloadStateDialogActivity.class.getSimpleName();
    private TextView ss_dialog_title;
    private TextView ss_dialog_download_text;
    private ProgressBar ss_dialog_download_progress;
    private Button ss_dialog_download_cancel;

    private ArrayList<String> doneFileList;
    private String currentDownloadFile;

    public SSDownloadStateDialogActivity() {
    }

    public void finishDialog() {
        Intent intent = new Intent();
        // doneFileList stays null if no DOWNLOADING broadcast arrived. It also includes the file
        // that was in progress, because names are added on their first progress broadcast, not
        // when they complete.
        intent.putExtra(RESULT_DOWNLOAD_DATA, doneFileList);
        setResult(RESULT_CODE_DOWNLOAD_DIALOG, intent);
        finish();
    }

    private void updateProgress(SSDownloadState state) {

        // Skips updates that arrive before onCreate has found the views.
        if (ss_dialog_download_text == null | ss_dialog_download_progress == null) {
            return;
        }

        runOnUiThread(() -> {
            ss_dialog_download_text.setText(getString(R.string.ss_downloading) + " " + state.getFileName() + "(" + state.getProgress() + "%)");
            ss_dialog_download_progress.setProgress(state.getProgress());
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_ss_download);
        downloadReceiver = new DownloadReceiver();
        IntentFilter downloadFilter = new IntentFilter("com.ralrovo.ui.playback.action.DOWNLOAD_TASK");
        // On API 33 and above the receiver is registered as not exported, so only broadcasts from
        // this app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(downloadReceiver, downloadFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(downloadReceiver, downloadFilter);
        }
        ss_dialog_title = findViewById(R.id.ss_dialog_title);
        ss_dialog_download_text = findViewById(R.id.ss_dialog_download_text);
        ss_dialog_download_progress = findViewById(R.id.ss_dialog_download_progress);
        ss_dialog_download_cancel = findViewById(R.id.ss_dialog_download_cancel);

        ss_dialog_title.setText(getString(R.string.ss_download));
        ss_dialog_download_cancel.setOnClickListener((v) -> {
            DownloadIntentService.cancelDownloadTask();
            finishDialog();
            // The partial file is located from the fixed folder plus the last reported name. If no
            // progress was ever reported the name is null and the path ends in "null". The file is
            // deleted only when its canonical path stays inside the folder, so a name containing
            // ".." cannot point outside it.
            File downloadDir = new File("/mnt/sdcard/DCIM/ActionCam/");
            File undone = new File("/mnt/sdcard/DCIM/ActionCam/" + currentDownloadFile);
            Log.d(TAG, "undone: " + undone);
            if (undone.exists() && isInsideFolder(downloadDir, undone)) {
                undone.delete();
            }
        });
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links. The separator appended to
     * the base stops a sibling folder such as ActionCam2 from matching by prefix, and any
     * IOException counts as outside.
     */
    private static boolean isInsideFolder(File base, File file) {
        try {
            String basePath = base.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    public class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // Broadcasts without this parcelable extra are ignored.
                SSDownloadState ssDownloadState = intent.getParcelableExtra("com.ralrovo.ui.playback.state");
                if (ssDownloadState != null) {
                    Log.d(TAG, "onReceive: state: " + ssDownloadState.toString());
                    if (ssDownloadState.getState().equals("DOWNLOADING")) {
                        updateProgress(ssDownloadState);
                        currentDownloadFile = ssDownloadState.getFileName();
                        if (doneFileList == null) {
                            doneFileList = new ArrayList<>();
                        }
                        // Repeated progress broadcasts for the same file add it only once.
                        if (!doneFileList.contains(ssDownloadState.getFileName())) {
                            doneFileList.add(ssDownloadState.getFileName());
                        }
                    } else if (ssDownloadState.getState().equals("ALL_DOWNLOAD_FINISH")) {
                        finishDialog();
                    }
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; the field is cleared afterwards.
        unregisterReceiver(downloadReceiver);
        downloadReceiver = null;
    }
}
