/*
 * Lists the server files decoded from the "ServerInfo" extra and lets the user download one at a
 * time through UpgradeTaskManager. While a download runs, a blocking progress dialog is shown and
 * a handler polls its status every 250 ms. When the download completes, the downloaded file is
 * passed to installAPK if DownloadManager has a URI for it. The dialog is then dismissed and the
 * list rebound. downloadId holds the active download and is reset to -1 after cancel, failure or
 * success.
 */
package com.callario.actioncam.ralrovo.upgrade.app;

import android.app.ActionBar;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.callario.xtugo.R;

import java.util.List;

public class DownloadActivity extends Activity {
    /*Tag for log*/
    private final static String TAG = "DownloadActivity";

    /**
     * Handler message codes for progress polling, completion cleanup and list refresh.
     */
    private final static int MSG_QUERY_PROGRESS = 2001;
    private final static int MSG_DOWNLOAD_SUCCESS = 2002;
    private final static int MSG_REFRESH_UI = 2003;

    ServerFileAdapter adapter;

    private ListView listViewPackage;

    List<String> serverFileList;
    String serverInfo;
    private ProgressDialog progressDialog;
    /**
     * Id of the active download, or -1 when none is running; the handler treats a negative id as a
     * failed download.
     */
    long downloadId = -1L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_packages);

        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
        }

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        // The activity needs extras carrying "ServerInfo"; serverFileList is built from it once
        // per creation.
        serverInfo = bundle.getString("ServerInfo");
        serverFileList = UpgradeTaskManager.parseServerFileList(serverInfo);

        listViewPackage = findViewById(R.id.listViewPackage);

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getString(R.string.action_download));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Not cancelable, so while downloading the only way out is the negative button, which also
        // cancels the download.
        progressDialog.setCancelable(false);
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                UpgradeTaskManager.cancelDownload(DownloadActivity.this, downloadId);
                progressDialog.dismiss();
                // Removing queued polls keeps the handler from querying a download that was just
                // cancelled.
                handler.removeMessages(MSG_QUERY_PROGRESS);
                handler.sendEmptyMessageDelayed(MSG_REFRESH_UI, 1000);
                downloadId = -1;
            }
        });
    }

    @Override
    protected void onStart() {
        // A fresh adapter on each onStart makes every row recompute its button state when the
        // activity becomes visible again.
        adapter = new ServerFileAdapter(this);
        adapter.setDataSource(serverFileList);
        listViewPackage.setAdapter(adapter);

        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    class ServerFileAdapter extends BaseAdapter {
        private List<String> fileList;
        private Context mContext;
        private LayoutInflater inflater;

        public ServerFileAdapter(Context context) {
            this.mContext = context;
            inflater = LayoutInflater.from(context);
        }

        public void setDataSource(List<String> list) {
            fileList = list;
        }

        @Override
        public int getCount() {
            return fileList.size();
        }

        @Override
        public Object getItem(int position) {
            return fileList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.server_file_item, null);
                holder = new ViewHolder();
                holder.textFileName = convertView.findViewById(R.id.textFileName);
                holder.btnDownloadFile = convertView.findViewById(R.id.btnDownloadFile);
                // Captures the layout's button label once so a recycled row can restore it before
                // the per-file checks below.
                holder.defaultButtonText = holder.btnDownloadFile.getText();
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            String fileName = fileList.get(position);
            holder.textFileName.setText(fileName);
            // Reset first because convertView may come from a row that was disabled for another
            // file.
            holder.btnDownloadFile.setText(holder.defaultButtonText);
            holder.btnDownloadFile.setEnabled(true);
            if (fileName.endsWith(".apk")) {
                if (UpgradeTaskManager.serverHaveLatestAPK(mContext, fileName) == false) {
                    holder.btnDownloadFile.setText(R.string.already_latest);
                    holder.btnDownloadFile.setEnabled(false);
                }
            } else if (fileName.endsWith(".sw")) {
                if (UpgradeTaskManager.exists(mContext, fileName)) {
                    holder.btnDownloadFile.setText(R.string.downloaded);
                    holder.btnDownloadFile.setEnabled(false);
                }
            }
            // The file name rides on the button's tag so one shared clickListener serves every
            // row.
            holder.btnDownloadFile.setTag(fileName);
            holder.btnDownloadFile.setOnClickListener(clickListener);

            return convertView;
        }

        private final View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String fileName = (String) v.getTag();

                // Starting a download overwrites downloadId; polling then tracks only this newest
                // one.
                downloadId = UpgradeTaskManager.download(mContext, fileName);

                // The button stays disabled until a later getView call reaches the reset above.
                v.setEnabled(false);
                handler.sendEmptyMessage(MSG_QUERY_PROGRESS);
                progressDialog.setMax(100);
                progressDialog.setProgress(0);
                progressDialog.show();
            }
        };

        class ViewHolder {
            TextView textFileName;
            Button btnDownloadFile;
            CharSequence defaultButtonText;
        }
    }

    /**
     * Bound to the looper of the thread constructing the activity, so dialog and adapter updates
     * run on that thread.
     */
    private final Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_QUERY_PROGRESS:
                    // Polling stops itself once the dialog is gone, even if a poll was already
                    // queued.
                    if (progressDialog.isShowing() == false) break;
                    // The next poll is scheduled before the status check; the failure and
                    // completion paths remove it again.
                    handler.sendEmptyMessageDelayed(MSG_QUERY_PROGRESS, 250);

                    // The result is read as downloaded bytes, total bytes, then status; no active
                    // id or a null result counts as failure.
                    int[] bytesAndStatus = downloadId < 0 ? null : UpgradeTaskManager.getDownloadProgress(DownloadActivity.this, downloadId);
                    int status = bytesAndStatus == null ? DownloadManager.STATUS_FAILED : bytesAndStatus[2];
                    if (status == DownloadManager.STATUS_FAILED) {
                        handler.removeMessages(MSG_QUERY_PROGRESS);
                        progressDialog.dismiss();
                        handler.sendEmptyMessage(MSG_REFRESH_UI);
                        downloadId = -1;
                        break;
                    }
                    boolean successful = status == DownloadManager.STATUS_SUCCESSFUL;

                    // A zero or negative byte count, as before the total is known, shows as 0 of
                    // 100.
                    if (!successful && (bytesAndStatus[0] <= 0 || bytesAndStatus[1] <= 0)) {
                        progressDialog.setMax(100);
                        progressDialog.setProgress(0);
                    } else {
                        // Example: 512 of 2048 bytes sets max 2048 and progress 512, displayed as
                        // 25%.
                        if (!successful && bytesAndStatus[0] < bytesAndStatus[1]) {
                            progressDialog.setMax(bytesAndStatus[1]);
                            progressDialog.setProgress(bytesAndStatus[0]);
                        } else if (successful || bytesAndStatus[0] == bytesAndStatus[1]) {
                            DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                            Uri uri = downloadManager.getUriForDownloadedFile(downloadId);
                            // Only a download that DownloadManager can give a URI for is handed to
                            // installAPK; cleanup follows either way.
                            if (uri != null) {
                                UpgradeTaskManager.installAPK(DownloadActivity.this, uri);
                            }
                            // Cleanup runs in MSG_DOWNLOAD_SUCCESS, which removes the poll
                            // scheduled at the top of this case.
                            handler.sendEmptyMessage(MSG_DOWNLOAD_SUCCESS);
                        }
                    }
                    break;
                case MSG_DOWNLOAD_SUCCESS:
                    handler.removeMessages(MSG_QUERY_PROGRESS);
                    progressDialog.dismiss();
                    // Rebinding rows lets the finished file's button show its new state.
                    adapter.notifyDataSetChanged();
                    downloadId = -1;
                    break;
                case MSG_REFRESH_UI:
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };
}
