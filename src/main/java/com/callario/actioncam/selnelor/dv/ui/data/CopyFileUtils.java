/*
 * Copies a firmware file from the app's assets into the app-specific external files directory
 * behind a progress dialog, then passes the copy and its byte count to FirmwareConnectUtils.
 * copyFile blocks on the calling thread and reports through a Handler on the main looper: message
 * 2 builds the dialog, message 0 carries copy progress and message 1 carries send progress.
 * Messages are handled in queue order, so the dialog's views exist before any progress update uses
 * them. Reaching 100 on the copy starts a media scan and the send; reaching 100 on the send closes
 * the dialog and resets the camera.
 */
package com.callario.actioncam.selnelor.dv.ui.data;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.xtugo.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class CopyFileUtils {

    private ExecutorService executorService;
    private int port = 8080;
    private int percent;
    /**
     * percent holds the last value sent to the handler, and newstPercent holds the value just
     * computed. A message goes out only when the two differ, and the value only rises during a
     * copy, so a copy queues at most one message per whole percent.
     */
    private int newstPercent;
    private TextView dialogTitle;
    private TextView ProgressText;
    private ProgressBar progressBar;
    private AlertDialog dialog;
    private Long FileSize = 0L;
    private Long CurrentCopySize = 0L;
    /**
     * Created on the first call to getInstance and shared afterwards. The handler therefore uses
     * the dialog, counters, context and path from the most recent copyFile call.
     */
    private static CopyFileUtils instance;
    private Context mContext;
    private String CopyFilePath;
    public static CopyFileUtils getInstance(){
        if (instance == null){
            instance = new CopyFileUtils();
        }
        return instance;
    }

    private CopyFileUtils() {
        // Three core and three maximum threads over a deque bounded at 128 tasks. With the default
        // AbortPolicy, a submission that finds every thread busy and the queue full throws
        // RejectedExecutionException.
        executorService = new ThreadPoolExecutor(
                3,3,0,TimeUnit.MILLISECONDS,
                new LinkedBlockingDeque<>(128));

    }

    /*
     * 复制单个文件
     * */
    @SuppressLint("LongLogTag")
    public void copyFile(String fileName, int position, Context mContext) {
        this.mContext = mContext;
        // Clearing the counters here matters after a failed copy, because otherwise only the
        // handler's 100 branch resets them.
        CurrentCopySize = 0L;
        percent = 0;
        newstPercent = 0;

        //填写的是绝对路径
        File newDirPath1 = new File("/sdcard/JKHardVersion/");
        //判断填入的路径是否存在，如果不存在，就创建
        if (!newDirPath1.exists()) {
            newDirPath1.mkdir();
        }
        //显示进度条
        handler.sendEmptyMessage(2);
        String newDirPath = mContext.getExternalFilesDir("JKHardVersion").getAbsolutePath()+"/";
        File newDirPath_new = new File(newDirPath);
        //判断填入的路径是否存在，如果不存在，就创建
        if (!newDirPath_new.exists()) {
            newDirPath_new.mkdirs();
        }

        // The destination name comes from CameraParameters.UpdateFirmVersionName, not from the
        // asset name, so that field must be set before copyFile runs.
        String name = CameraParameters.UpdateFirmVersionName;

        File newFile = new File(newDirPath, name);

        if (!newFile.exists()) {
            try {
                newFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        InputStream in = null;
        int indexSize = 1024;
        OutputStream out = null;
        try {
            in = mContext.getAssets().open(fileName);

            File newFile2 = new File(newDirPath + name);


            // CopyFilePath is kept in a field because the handler reads it after the copy, both
            // for the media scan and for the send.
            CopyFilePath = newDirPath + name;

            // available() is taken as the estimated total size for the progress figures. The size
            // passed on for sending is the number of bytes actually copied.
            FileSize = Long.valueOf(in.available());

            Log.d("4541212444333", "copyFile:  -------开始复制文件到本地-----------    " + CopyFilePath+"    "+FileSize);

            out = new FileOutputStream(newFile2);

            byte buffer[] = new byte[1024];//1024byte大小的缓冲区

            int i = -1;

            while ((i = in.read(buffer)) != -1) {
                Log.d("4541212444333", "copyFile:  ---------------------------------  复制进来的    ");
                // Progress counts the bytes each read returns. It stays below 100 until the
                // stream ends.
                out.write(buffer,0,i);
                CurrentCopySize += i;
                // Example: with FileSize 4096 and a first read of 1024 bytes, the ratio is 0.25
                // and the percent is 25. If available() returned 0, the division gives Infinity,
                // which casts to Integer.MAX_VALUE and is then clamped to 99.
                float currentCopyPercent = (float) (CurrentCopySize*1.0/ (FileSize*1.0));
                newstPercent = Math.min((int) (currentCopyPercent*100.0), 99);
                Log.d("4541212444333", "copyFile:  ----------------   "+newstPercent+"    "+CurrentCopySize+"     "+FileSize);
                if(newstPercent != percent){
                    percent = newstPercent;
                    Message message = new Message();
                    message.what = 0;
                    message.arg1 = percent;
                    handler.sendMessage(message);
                }
            }
            out.flush();
            FileSize = CurrentCopySize;
            Message doneMessage = new Message();
            doneMessage.what = 0;
            doneMessage.arg1 = 100;
            handler.sendMessage(doneMessage);
        } catch (IOException e) {
            Log.d("4541212444333", "copyFile:  -----------------   "+e);
            // The dialog is closed and the failure toast shown on the main thread, after the
            // queued dialog message has been handled.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (dialog != null && dialog.isShowing())
                    {
                        dialog.dismiss();
                    }
                    Toast.makeText(mContext, "Prepare Firmware Failure",Toast.LENGTH_LONG).show();
                }
            });

        }finally {

            try {
                Log.d("4541212444333", "copyFile:  -------------------- 关闭复制流");
                // If opening failed, in or out is still null. The resulting NullPointerException
                // lands in the catch below and is only logged.
                in.close();
                out.flush();
                out.close();
            } catch (Exception e) {
                Log.d("4541212444333", "copyFile:  ----------2-------   "+e);
            }
        }
    }

    /**
     * Bound to the main looper, so every branch runs on the UI thread whichever thread called
     * copyFile. Branches 0 and 1 rely on showProgressbar having already set the view fields.
     */
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    dialogTitle.setText(mContext.getResources().getString(R.string.copy_file_dialog_title));
                    ProgressText.setText(msg.arg1+"%");
                    progressBar.setProgress(msg.arg1);
                    // The counters are reset here and again at the start of each copy.
                    if(msg.arg1 == 100){
                        CurrentCopySize = 0L;
                        percent = 0;
                        newstPercent = 0;
                        // 复制完成，通知系统扫描文件，然后发送到相机
                        Log.d("4541212444333", "handleMessage:  -----------------------   复制文件完毕  开始传送文件到 相机端");
                        // The scan is requested first; sendFileMessage then closes the dialog and
                        // starts the transfer. The return ends handling of this message before the
                        // shared break.
                        notificationSystem();
                        sendFileMessage(CopyFilePath);
                        return;
                    }
                    break;
                case 1:
                    dialogTitle.setText(mContext.getResources().getString(R.string.copy_send_version));
                    ProgressText.setText(msg.arg1+"%");
                    progressBar.setProgress(msg.arg1);
                    // At 100 the dialog is dismissed and a toast shown. SetDataUtils.resetCamera
                    // runs 3000 ms later through the progress bar's post queue, using the stored
                    // context.
                    if(msg.arg1 == 100){
                        dialog.dismiss();
                        Toast.makeText(mContext,mContext.getResources().getString(R.string.copy_finish),Toast.LENGTH_SHORT).show();
                        progressBar.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                SetDataUtils.getInstance().resetCamera(mContext);
                            }
                        },3000);
                    }
                    break;
                case 2:
                    showProgressbar(mContext);
                    break;
            }
        }
    };

    /**
     * Dismisses the dialog if one exists. It then passes three things to
     * FirmwareConnectUtils.connect: the context from the last copyFile call, the byte count
     * narrowed by intValue (exact only below 2^31), and the file at the given path.
     */
    public void sendFileMessage(String fliePath){
        if(dialog != null)
            dialog.dismiss();
        Log.d("454121244444", "sendFileMessage:  -----------------   文件已经复制到手机完毕，准备发送给相机    "+FileSize);
        // FileSize holds the number of bytes copied.
        FirmwareConnectUtils.getInstance().connect(mContext,FileSize.intValue(),new File(fliePath));
    }

    /**
     * Must run on the main thread, which the handler's branch 2 ensures. The dialog cannot be
     * cancelled by the user, so it stays up until code dismisses it; the view fields are read from
     * the inflated layout after show.
     */
    private void showProgressbar(Context mContext){
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = View.inflate(mContext, R.layout.copy_file_dialog, null);
        builder.setView(view);
        builder.setCancelable(false);
        builder.create();
        dialog = builder.show();
        dialogTitle = view.findViewById(R.id.dialog_title);
        ProgressText = view.findViewById(R.id.copy_progress_text);
        progressBar = view.findViewById(R.id.dialog_progress);
    }

    @SuppressLint("LongLogTag")
    private void notificationSystem() {
        final File file = new File(CopyFilePath);
        Log.d("454121244444", "notificationSystem:  --------复制到手机的路径是--------   "+file.getAbsolutePath());
        // Asks the media scanner, through a broadcast carrying a file Uri, to index the copied
        // file.
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
        mContext.sendBroadcast(intent);
    }

}
