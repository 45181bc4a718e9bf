/*
 * Lists local firmware packages that UpgradeManager matches to the connected device and uploads
 * the chosen one to it. A row click opens a modal progress dialog and runs the upload on a new
 * background thread. UpgradeManager reports back through uploadListener, which only posts messages
 * to the handler, so dialog and navigation updates happen on the handler's thread. Success shows a
 * toast and returns to the device management screen. Failure shows a toast and closes the dialog.
 * The dialog's Cancel button asks the manager to stop the upload.
 */
package com.callario.actioncam.selnelor.dv.updateapp;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

import com.callario.G;
import com.callario.actioncam.selnelor.dv.biz.ToastManager;
import com.callario.actioncam.selnelor.dv.devicemanage.DeviceManageActivity;
import com.callario.xtugo.R;

public class UpgradeFirmwareActivity extends Activity {

    private static final String TAG = "UpgradeFirmwareActivity";
    private ListView listViewPackage;
    private ProgressDialog progressDialog;
    String[] packages;
    private UpgradeManager upgradeManager;

    private final static int MSG_UPLOAD_PROGRESS = 10001;
    private final static int MSG_UPLOAD_SUCCESS = 10002;
    private final static int MSG_UPLOAD_FAILED = 10003;
    private final static int MSG_UPLOAD_CANCELED = 10004;

    /**
     * Bound to the constructing thread's looper. Every dialog and activity update from the upload
     * is funnelled through here.
     */
    private final Handler handler = new Handler(Looper.myLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPLOAD_PROGRESS:
                    // arg1 carries the total and arg2 the amount sent, as packed by onUploading.
                    progressDialog.setMax(msg.arg1);
                    progressDialog.setProgress(msg.arg2);
                    break;
                case MSG_UPLOAD_SUCCESS:
                    progressDialog.dismiss();
                    ToastManager.displayToast(UpgradeFirmwareActivity.this, R.string.upload_success);
                    Intent intent = new Intent(UpgradeFirmwareActivity.this, DeviceManageActivity.class);
                    // If the device management screen is already on the back stack, the activities
                    // above it are finished instead of a new copy being stacked.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    break;
                case MSG_UPLOAD_FAILED:
                    progressDialog.dismiss();
                    ToastManager.displayToast(UpgradeFirmwareActivity.this, R.string.upload_failed);
                    break;
                // A cancel result triggers no UI action here.
                case MSG_UPLOAD_CANCELED:
                    break;
                default:
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_firmware);

        ActionBar mActionBar = getActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setDisplayShowHomeEnabled(false);
        }

        upgradeManager = new UpgradeManager();
        // The listener must be set before any upload starts, or progress and results would have
        // nowhere to go.
        upgradeManager.setUploadListener(uploadListener);

        listViewPackage = findViewById(R.id.listViewPackage);

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getString(R.string.upload_title));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                getString(R.string.cancel), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        upgradeManager.stopUpload();
                    }
                });
    }

    @Override
    protected void onStart() {
        // Firmware matching is redone on every start, using the connected device's attributes.
        packages = UpgradeManager.getMatchedFirmware(this, G.dv.deviceAttr);
        LocalFirmwareAdapter adapter = new LocalFirmwareAdapter(UpgradeFirmwareActivity.this);
        adapter.setDataSource(packages);
        listViewPackage.setAdapter(adapter);
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    class LocalFirmwareAdapter extends BaseAdapter {

        private Context mContext;
        private String[] packages;
        private LayoutInflater inflater;

        public LocalFirmwareAdapter(Context context) {
            super();
            mContext = context;
            inflater = LayoutInflater.from(context);
        }

        public void setDataSource(String[] dataSource) {
            packages = dataSource;
        }

        @Override
        public int getCount() {
            return packages.length;
        }

        @Override
        public Object getItem(int position) {
            return packages[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.local_firmware_item, null);
                holder = new ViewHolder();
                holder.textFirmwareName = convertView.findViewById(R.id.textFirmwareName);
                holder.btnUpgradeFirmware = convertView.findViewById(R.id.btnUpgradeFirmware);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String firmwareName = (String) getItem(position);
            holder.textFirmwareName.setText(firmwareName);
            // A new listener is attached on each bind so it captures this row's position.
            holder.btnUpgradeFirmware.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String firmwarePath = (String) getItem(position);
                    // The upgrade directory and the file name are joined as-is, with no separator
                    // added here.
                    final String pathname = UpgradeManager.getUpgradePath(LocalFirmwareAdapter.this.mContext) + firmwarePath;
                    progressDialog.show();
                    // The upload runs on its own thread, not the handler's, so the handler stays
                    // free to process progress messages while it runs.
                    new Thread() {
                        public void run() {
                            upgradeManager.uploadFirmware(G.dv.ip, pathname);
                        }
                    }.start();
                }
            });
            return convertView;
        }

        class ViewHolder {
            TextView textFirmwareName;
            Button btnUpgradeFirmware;
        }
    }

    /**
     * Callbacks may arrive on the upload thread. Each one turns its event into a handler message
     * rather than touching views directly.
     */
    private final UpgradeManager.UploadListener uploadListener = new UpgradeManager.UploadListener() {

        @Override
        public void onUploading(int total, int progress) {
            // obtainMessage takes a Message from the framework pool already targeted at this
            // handler.
            Message msg = handler.obtainMessage();
            msg.what = MSG_UPLOAD_PROGRESS;
            msg.arg1 = total;
            msg.arg2 = progress;
            handler.sendMessage(msg);
        }

        @Override
        public void onUploadSuccess() {
            Message msg = handler.obtainMessage();
            msg.what = MSG_UPLOAD_SUCCESS;
            handler.sendMessage(msg);
        }

        @Override
        public void onUploadFailed() {
            Message msg = handler.obtainMessage();
            msg.what = MSG_UPLOAD_FAILED;
            handler.sendMessage(msg);
        }

        @Override
        public void onUploadCanceled() {
            Message msg = handler.obtainMessage();
            msg.what = MSG_UPLOAD_CANCELED;
            handler.sendMessage(msg);
        }
    };
}
