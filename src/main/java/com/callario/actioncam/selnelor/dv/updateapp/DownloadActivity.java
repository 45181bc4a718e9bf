/*
 * Lists update files named by the launching intent and downloads the one the user picks. A row
 * button starts a download through UpgradeManager and records its id and file name. It then opens
 * a modal progress dialog and starts a handler loop that polls progress every 250 ms. When the
 * download completes, an APK is handed to the installer and the list is redrawn so button states
 * reflect the new files. The dialog's Cancel button cancels the download, stops polling and
 * schedules a redraw. downloadId and downloadFileName are the state shared between the click
 * listener, the polling handler and the cancel button.
 */
package com.callario.actioncam.selnelor.dv.updateapp;

import android.app.ActionBar;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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

    private static final String TAG = "DownloadActivity";

    private ListView listViewPackage;
    /**
     * -1 means no download is active; it is reset after completion or cancel.
     */
    long downloadId = -1;
    String downloadFileName;
    private ProgressDialog progressDialog;
    ServerFileAdapter adapter;
    List<String> serverFileList;
    String serverInfo;

    private static final int MSG_QUERY_PROGRESS = 2001;
    private static final int MSG_DOWNLOAD_SUCCESS = 2002;
    private static final int MSG_REFRESH_UI = 2003;

    /**
     * Bound to the looper of the thread that constructs the activity, so every step of the polling
     * loop runs on that thread.
     */
    private final Handler handler = new Handler(Looper.myLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_QUERY_PROGRESS:
                    // The poll loop ends once the dialog has been dismissed by completion or
                    // cancel.
                    if (!progressDialog.isShowing()) {
                        return;
                    }

                    // The next poll is queued before this one is processed. A completed download
                    // removes it again in MSG_DOWNLOAD_SUCCESS.
                    handler.sendEmptyMessageDelayed(MSG_QUERY_PROGRESS, 250);

                    // Index 0 is used as the bytes received and index 1 as the total size.
                    int[] downloadProgress =
                            UpgradeManager.getDownloadProgress(DownloadActivity.this, downloadId);
                    // While either value is zero or negative, such as before the size is known,
                    // the bar is held at 0 of 100.
                    if (downloadProgress[0] > 0 &&
                            downloadProgress[1] > 0) {
                        if (downloadProgress[0] < downloadProgress[1]) {
                            progressDialog.setMax(downloadProgress[1]);
                            progressDialog.setProgress(downloadProgress[0]);
                        } else if (downloadProgress[0] == downloadProgress[1]){
                            DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                            Uri uriForDownloadedFile = downloadManager.getUriForDownloadedFile(downloadId);
                            if (uriForDownloadedFile != null && downloadFileName.endsWith(".apk")) {
                                UpgradeManager.installAPK(DownloadActivity.this, uriForDownloadedFile);
                            }
                            // Queued rather than handled inline, so cleanup runs after this
                            // message returns.
                            handler.sendEmptyMessage(MSG_DOWNLOAD_SUCCESS);
                        }
                    } else {
                        progressDialog.setMax(100);
                        progressDialog.setProgress(0);
                    }
                    break;
                case MSG_DOWNLOAD_SUCCESS:
                    handler.removeMessages(MSG_QUERY_PROGRESS);
                    progressDialog.dismiss();
                    // Redraws the rows so getView re-evaluates which buttons to disable.
                    adapter.notifyDataSetChanged();
                    downloadId = -1;
                    break;
                case MSG_REFRESH_UI:
                    adapter.notifyDataSetChanged();
                    break;
                default:
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_packages);
        ActionBar mActionBar = getActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setDisplayShowHomeEnabled(false);
        }
        Bundle extras = getIntent().getExtras();
        serverInfo = extras.getString("ServerInfo");
        // The parsed names become the list's data source in onStart.
        serverFileList = UpgradeManager.parseServerFileList(serverInfo);

        listViewPackage = findViewById(R.id.listViewPackage);

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getString(R.string.action_download));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Because the dialog cannot be dismissed by back or outside touch, the Cancel button is
        // the user's only way out.
        progressDialog.setCancelable(false);
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                getString(R.string.cancel), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UpgradeManager.cancelDownload(DownloadActivity.this, downloadId);
                        progressDialog.dismiss();
                        handler.removeMessages(MSG_QUERY_PROGRESS);
                        // The redraw re-enables the clicked row's button, since getView resets
                        // every button before applying its checks.
                        handler.sendEmptyMessageDelayed(
                                MSG_REFRESH_UI, 1000);
                        downloadId = -1;
                    }
                });
    }

    @Override
    protected void onStart() {
        // A new adapter is built on each start so rows are recomputed against the files currently
        // present.
        adapter = new ServerFileAdapter(DownloadActivity.this);
        adapter.setDataSource(serverFileList);
        listViewPackage.setAdapter(adapter);
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    class ServerFileAdapter extends BaseAdapter {
        private Context mContext;
        private List<String> fileList;
        private LayoutInflater inflater;

        public ServerFileAdapter(Context context) {
            super();
            mContext = context;
            inflater = LayoutInflater.from(context);
        }

        public void setDataSource(List<String> dataSource) {
            fileList = dataSource;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.server_file_item, null);
                holder = new ViewHolder();
                holder.textFileName = convertView.findViewById(R.id.textFileName);
                holder.btnDownloadFile = convertView.findViewById(R.id.btnDownloadFile);
                // The layout's original button label is saved once per inflated view so recycled
                // rows can restore it.
                holder.defaultText = holder.btnDownloadFile.getText();
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String fileName = fileList.get(position);
            holder.textFileName.setText(fileName);
            // Rows are recycled, so enabled state and label must be reset before the file-type
            // checks below.
            holder.btnDownloadFile.setEnabled(true);
            holder.btnDownloadFile.setText(holder.defaultText);
            if (fileName.endsWith(".apk")) {
                // An APK row is disabled when UpgradeManager reports that the server has no newer
                // APK than the installed one.
                if (!UpgradeManager.serverHaveLatestAPK(mContext, fileName)) {
                    holder.btnDownloadFile.setText(R.string.already_latest);
                    holder.btnDownloadFile.setEnabled(false);
                }
            } else if (fileName.endsWith(".sw")) {
                // A firmware row is disabled once the file already exists locally.
                if (UpgradeManager.exists(mContext, fileName)) {
                    holder.btnDownloadFile.setText(R.string.downloaded);
                    holder.btnDownloadFile.setEnabled(false);
                }
            }
            // The file name travels on the button's tag so one shared listener can serve all rows.
            holder.btnDownloadFile.setTag(fileName);
            holder.btnDownloadFile.setOnClickListener(clickListener);
            return convertView;
        }

        /**
         * Shared by all rows. It reads the file name from the tag and writes the activity's
         * download state.
         */
        private final View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String filename = (String) v.getTag();
                downloadFileName = filename;
                downloadId = UpgradeManager.download(mContext, filename);
                // The button stays disabled until the next list redraw.
                v.setEnabled(false);
                // Starts the poll loop; it keeps itself alive while the dialog is showing.
                handler.sendEmptyMessage(MSG_QUERY_PROGRESS);
                progressDialog.setMax(100);
                progressDialog.setProgress(0);
                progressDialog.show();
            }
        };

        class ViewHolder {
            TextView textFileName;
            Button btnDownloadFile;
            CharSequence defaultText;
        }
    }
}
