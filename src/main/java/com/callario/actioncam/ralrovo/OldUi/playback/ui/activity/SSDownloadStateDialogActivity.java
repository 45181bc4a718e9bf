/*
 * Shows download progress in a dialog-styled activity and returns the names of the files that
 * reported progress. A receiver registered in onCreate and removed in onDestroy listens for
 * DOWNLOAD_TASK broadcasts from DownloadIntentService. DOWNLOADING states update the text and the
 * bar and record the file name, and ALL_DOWNLOAD_FINISH closes the screen. The cancel button stops
 * the download, drops the in-progress file from the list, returns the result and deletes that
 * file's partial copy from the camera folder.
 */
package com.callario.actioncam.ralrovo.OldUi.playback.ui.activity;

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

import com.callario.actioncam.ralrovo.OldUi.playback.model.service.DownloadIntentService;
import com.callario.actioncam.ralrovo.bean.SSDownloadState;
import com.callario.xtugo.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class SSDownloadStateDialogActivity extends Activity{

    /**
     * finishDialog sets this as the result code however the screen closes, so callers check this
     * value rather than RESULT_OK.
     */
    public static final int RESULT_CODE_DOWNLOAD_DIALOG = 87865;
    public static final String RESULT_DOWNLOAD_DATA = "doneFileList";

    private static final String TAG = SSDownloadStateDialogActivity.class.getSimpleName();
    private TextView ss_dialog_download_text;
    private ProgressBar ss_dialog_download_progress;
    private Button ss_dialog_download_cancel;
    private TextView ss_dialog_title;
    /**
     * Name from the latest DOWNLOADING broadcast; the cancel button treats it as the unfinished
     * file.
     */
    private String currentDownloadFile;

    /**
     * Created on the first progress broadcast, so the returned extra is null if none arrived; each
     * name is added once.
     */
    private ArrayList<String> doneFileList;

    /**
     * The list goes into the result intent before finish, so the caller receives it with
     * RESULT_CODE_DOWNLOAD_DIALOG.
     */
    public void finishDialog() {
        Intent intent = new Intent();
        intent.putExtra(RESULT_DOWNLOAD_DATA, doneFileList);
        setResult(RESULT_CODE_DOWNLOAD_DIALOG, intent);
        finish();
    }

    private void updateProgress(SSDownloadState state) {
        if (ss_dialog_download_text == null | ss_dialog_download_progress == null) {
            return;
        }

        // runOnUiThread runs the block immediately when already on the UI thread, which is where a
        // receiver registered without a handler gets its broadcasts.
        runOnUiThread(() -> {
            ss_dialog_download_text.setText(getString(R.string.ss_downloading) + " " + state.getFileName() + "(" + state.getProgress() + "%" + ")");
            ss_dialog_download_progress.setProgress(state.getProgress());
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_ss_download);
        downloadReceiver = new DownloadReceiver();
        // From Android 13 a runtime-registered receiver must declare whether it is exported;
        // NOT_EXPORTED keeps it to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(downloadReceiver, new IntentFilter(DownloadIntentService.DOWNLOAD_TASK),
                    Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(downloadReceiver, new IntentFilter(DownloadIntentService.DOWNLOAD_TASK));
        }
        ss_dialog_title = findViewById(R.id.dialog_title);
        ss_dialog_download_text = findViewById(R.id.ss_dialog_download_text);
        ss_dialog_download_progress = findViewById(R.id.ss_dialog_download_progress);
        ss_dialog_download_cancel = findViewById(R.id.ss_dialog_download_cancel);

        ss_dialog_title.setText(getString(R.string.ss_download));
        ss_dialog_download_cancel.setOnClickListener(v -> {

            DownloadIntentService.cancelDownloadTask();
            // The file being cut off is removed, so the result lists only the other files that
            // reported progress.
            if (doneFileList != null) {
                doneFileList.remove(currentDownloadFile);
            }
            // finish only schedules destruction, so the partial-file cleanup below still runs
            // after the result is set.
            finishDialog();
            File undoneDir = new File("/mnt/sdcard/DCIM/ActionCam/");
            File undone = new  File("/mnt/sdcard/DCIM/ActionCam/" + currentDownloadFile);
            Log.d(TAG, "undone: " + undone);
            // Deletes only when the canonical path stays inside the folder, so a name with ".."
            // that resolves elsewhere is left alone.
            if (isInsideDir(undoneDir, undone) && undone.exists()) {
                undone.delete();
            }
        });
    }

    private static boolean isInsideDir(File dir, File file) {
        try {
            // The trailing separator stops a sibling such as ActionCamX from matching the
            // ActionCam prefix; a path that cannot be resolved counts as outside.
            String dirPath = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(dirPath);
        } catch (IOException e) {
            return false;
        }
    }

    private DownloadReceiver downloadReceiver;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration in onCreate so the receiver does not outlive the activity.
        unregisterReceiver(downloadReceiver);
        downloadReceiver = null;
    }

    public class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            SSDownloadState state = intent.getParcelableExtra(DownloadIntentService.DOWNLOAD_STATE);
            if (state == null) {
                return;
            }
            Log.d(TAG, "onReceive: state: " + state.toString());
            // Other states, such as START_DOWNLOAD or FINISH_DOWNLOAD, are only logged.
            if (state.getState().equals("DOWNLOADING")) {
                updateProgress(state);
                currentDownloadFile = state.getFileName();
                if (doneFileList == null) {
                    doneFileList = new ArrayList<>();
                }
                if (!doneFileList.contains(state.getFileName()))
                    doneFileList.add(state.getFileName());
            } else if (state.getState().equals("ALL_DOWNLOAD_FINISH")) {
                finishDialog();
            }
        }
    }
}
