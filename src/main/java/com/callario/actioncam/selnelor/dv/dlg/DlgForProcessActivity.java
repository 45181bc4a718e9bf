/*
 * Deletes or downloads a list of selected camera files on a worker thread while this activity
 * shows progress, with the mode chosen by the "progressType" Intent extra (1 delete, 2 download).
 * The worker thread sends Messages to a main-thread Handler, which updates the texts and progress
 * bar and, at the end, sets the activity result or shows a toast and posts an EventBus event, then
 * finishes. bUndoOperate is set by the Cancel button or the Back key, and the threads check it
 * between files and between buffer reads to stop early. Each download streams to a ".TMP" file and
 * is renamed only when its byte count equals Content-Length. In option 2 an existing target gets a
 * numbered suffix, and that number, kept in mRenameCount, is reused for the thumbnail that is
 * copied or downloaded next.
 */
package com.callario.actioncam.selnelor.dv.dlg;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.callario.BaseApplication;
import com.callario.G;
import com.callario.actioncam.selnelor.dv.biz.HiDefine;
import com.callario.actioncam.selnelor.dv.biz.ToastManager;
import com.callario.actioncam.selnelor.dv.localimage.obj.MessageEvent;
import com.callario.xtugo.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Expects the extras selectList, SSID and progressType, plus nTaskIDArray for deletes and option
 * for downloads; a delete run reports back only through setResult and the application object.
 */
public class DlgForProcessActivity extends Activity {

    private static final String TAG = "DlgForProcessActivity";

    /**
     * Message "what" codes posted to handler; the meaning of arg1 and arg2 for each code is given
     * in handleMessage.
     */
    private static final int DELETE_PROCESS = 0;
    private static final int DELETE_FINISH = 1;
    private static final int DOWNLOAD_FINISH = 2;
    private static final int DOWNLOAD_CANCEL = 3;
    private static final int DOWNLOAD_TOTAL_PROCESS = 4;
    private static final int DOWNLOAD_PROCESS = 5;

    private TextView tvTitle;
    private TextView tvMessage;
    private Button btnCancel;
    private ProgressBar mDownloadProcess;
    /**
     * Selected items read from the Intent; each worker thread walks this list by index and clears
     * it once it has sent its final message.
     */
    private ArrayList<HiDefine.PathConnection> mListStrPathPathConnection;

    /**
     * When present, it is indexed in step with mListStrPathPathConnection: a delete at index i
     * that returns 0 adds mListID.get(i) to mListDeleteID.
     */
    private ArrayList<Integer> mListID;
    private ArrayList<Integer> mListDeleteID = new ArrayList<Integer>();
    /**
     * Set only when mListID is null and at least one delete returned 0.
     */
    private boolean bDeleteSuccess = false;
    /**
     * Written on the UI thread by exitPropram and read by the worker thread; volatile makes the
     * change visible there without locking.
     */
    private volatile boolean bUndoOperate = false;
    private int mProgressType;//1 删除   2 下载

    /**
     * A value of 2 keeps existing local files and gives new ones a "_n" suffix; any other value
     * renames over the target and asks the media scanner to index it.
     */
    private int mOption;
    /**
     * Names the per-camera folder under cache/ where startDownlaod looks for a ready-made
     * thumbnail.
     */
    private String strSSID;
    private boolean IsHeigh;
    /**
     * Suffix number picked by the last top-level download in option 2 (0 when none was needed);
     * startDownlaod uses it to name the thumbnail and then resets it to 0.
     */
    private int mRenameCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // findView reads the extras and starts the worker thread, so the work begins before
        // onCreate returns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress);
        findView();

        // Keeps a touch outside the window from finishing the activity while a worker thread is
        // still running.
        setFinishOnTouchOutside(false);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel always goes through exitPropram, so the button and Back follow the same
                // rules.
                exitPropram();
            }
        });
    }

    /**
     * Always raises the cancel flag. Only in download mode does it finish at once and return true;
     * in delete mode it returns false and the activity stays until the delete thread sends
     * DELETE_FINISH after its current file.
     */
    private boolean exitPropram() {
        bUndoOperate = true;
        if (mProgressType == 2) {
            finish();
            return true;
        }
        return false;
    }

    private void findView() {
        tvTitle = findViewById(R.id.tvDialogTitle);
        tvMessage = findViewById(R.id.tvDialogMessage);
        btnCancel = findViewById(R.id.btnDialogCancel);
        mDownloadProcess = findViewById(R.id.download_progressbar);//进度条

        Intent intent = getIntent();
        // The selection comes from the Intent, and the application object's path list is cleared
        // right after it is read.
        mListStrPathPathConnection = intent.getParcelableArrayListExtra("selectList");
        ((BaseApplication)getApplication()).setPathList(null);
        strSSID = intent.getStringExtra("SSID");

        // The assignment to mProgressType is inside this log call, so the line cannot be dropped
        // with the logging; a missing extra defaults to 1, the delete branch.
        Log.d("453412311", "findView:  ----------TYPE是---------   " + (mProgressType= intent.getIntExtra("progressType", 1)));
        switch (mProgressType) {
            case 1:// 删除
                mListID = intent.getIntegerArrayListExtra("nTaskIDArray");
                tvTitle.setText(R.string.deletefile_tip);
                // State is reset before the thread starts so a result never carries values from an
                // earlier run.
                mListDeleteID.clear();
                bDeleteSuccess = false;
                mDownloadProcess.setVisibility(View.GONE);
                findViewById(R.id.pbDialogProgress).setVisibility(View.VISIBLE);
                StartDeleteThread();        // 启动线程 执行删除任务
                break;
            case 2:// 下载
                findViewById(R.id.pbDialogProgress).setVisibility(View.GONE);
                mOption = intent.getIntExtra("option", 1);
                mDownloadProcess.setVisibility(View.VISIBLE);
                tvTitle.setText(R.string.download_title);
                startDownlaod();

            default:
                break;
        }
    }

    /**
     * Runs each delete in sequence on a new thread; UI work goes only through handler messages.
     */
    private void StartDeleteThread() {
        new Thread() {
            @Override
            public void run() {
                for (int i = 0; i < mListStrPathPathConnection.size(); i++) {
                    try {
                        // Sends the 1-based position and the total before each delete, so three
                        // items show 1 of 3, 2 of 3 and 3 of 3.
                        Message msg = handler.obtainMessage();
                        msg.what = DELETE_PROCESS;
                        msg.arg1 = i + 1;
                        msg.arg2 = mListStrPathPathConnection.size();
                        handler.sendMessage(msg);

                        String path = mListStrPathPathConnection.get(i).mediaModel.getPath();
                        // an LRV preview is deleted through its MP4 original
                        if(path.endsWith(".LRV")){
                            path = path.substring(0, (path.length() - 4)) + ".MP4";
                        }
                        // The match uses contains but cuts the prefix's length from the start:
                        // with download path P and item path P + "DCIM/A.MP4", "DCIM/A.MP4" is
                        // passed to deleteFile.
                        if (path.contains(G.dv.getDownloadPath())) {
                            path = path.substring(G.dv.getDownloadPath().length());
                        }
                        int ret = G.dv.deleteFile(path);
                        // Only a return of 0 counts as a successful delete.
                        if (ret == 0) {
                            if (mListID != null) {
                                mListDeleteID.add(mListID.get(i));
                            } else {
                                bDeleteSuccess = true;
                            }
                        }
                        // Cancel is checked only after the current file's delete has returned, so
                        // at most one more file is removed after Cancel.
                        if (bUndoOperate) {
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // arg1 is the full selection size even when the loop broke early; the list is
                // cleared only after the message has taken that value.
                Message msg = handler.obtainMessage();
                msg.what = DELETE_FINISH;
                msg.arg1 = mListStrPathPathConnection.size();
                handler.sendMessage(msg);
                mListStrPathPathConnection.clear();
            }
        }.start();
    }

    /**
     * Deleted IDs go back through the application object, while the count, the success flag and
     * dlgType 4 travel in the result Intent; this must run before finish() for the caller to
     * receive them.
     */
    private void setReturnForResult(int nPathLen) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("dlgType", 4);// type
        returnIntent.putExtra("imgPathLen", nPathLen);
        ((BaseApplication)getApplication()).setIntArray(mListDeleteID);
        returnIntent.putExtra("bDeleteSuccess", bDeleteSuccess);
        setResult(Activity.RESULT_OK, returnIntent);
    }

    /**
     * Bound to the looper of the thread that builds the activity, the main thread, so
     * handleMessage can touch views while the workers only send messages.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DELETE_PROCESS:
                    // Fills the deletefile_msg2 resource with the current index (arg1) and the
                    // total (arg2).
                    String strPath = String.format(getString(R.string.deletefile_msg2), msg.arg1,
                            msg.arg2);
                    tvMessage.setText(strPath);
                    break;
                case DELETE_FINISH:
                    setReturnForResult(msg.arg1);
                    finish();
                    break;
                // arg1 is the success count and arg2 the total; one file gets a plain success or
                // failure toast, several get both counts, for example 2 and 3.
                case DOWNLOAD_FINISH://下载成功
                    if(msg.arg2 == 1){
                        if(msg.arg1 == 1){
                            ToastManager.displayToast(DlgForProcessActivity.this, R.string.download_finish2);
                        }else {
                            ToastManager.displayToast(DlgForProcessActivity.this, R.string.download_finish_failed);
                        }
                    } else {
                        ToastManager.displayToast(DlgForProcessActivity.this,
                                String.format(getString(R.string.download_finish), msg.arg1, msg.arg2));
                    }
                    Log.d("445631321", "handleMessage:  ----------------------  下载完毕");
                    // Subscribers registered with EventBus receive an event whose
                    // download-finished flag is set.
                    MessageEvent messageEvent = new MessageEvent();
                    messageEvent.setDownloadFinish(true);
                    EventBus.getDefault().post(messageEvent);
                    finish();
                    break;
                case DOWNLOAD_CANCEL://下载取消
                    ToastManager.displayToast(DlgForProcessActivity.this, R.string.download_cancel);
                    finish();
                    break;
                // Several files show "current of total" from download_tip; a single file shows
                // download_message with no counts.
                case DOWNLOAD_TOTAL_PROCESS://总的进度
                    String strPathCount;
                    if(msg.arg2 != 1){
                        strPathCount = String.format(getString(R.string.download_tip), msg.arg1, msg.arg2);
                    } else {
                        strPathCount = String.format(getString(R.string.download_message));
                    }
                    tvMessage.setText(strPathCount);
                    break;
                case DOWNLOAD_PROCESS:
                    // arg1 is a whole percent from 0 to 100 for the file now downloading.
                    mDownloadProcess.setProgress(msg.arg1);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Downloads each selected file, then its thumbnail, on a new thread, counting attempts and
     * successes for the final message.
     */
    private void startDownlaod(){
        new Thread(){
            @Override
            public void run() {
                int nDowloadCount = 0;
                int nTrueCount = 0;

                for(int i = 0; i < mListStrPathPathConnection.size();){
                    Message msg = handler.obtainMessage();
                    msg.what = DOWNLOAD_TOTAL_PROCESS;
                    // i is increased inside the message, so arg1 is 1-based and get(i - 1) below
                    // fetches the item just announced.
                    msg.arg1 = ++i;
                    msg.arg2 = mListStrPathPathConnection.size();
                    handler.sendMessage(msg);

                    HiDefine.PathConnection pathConnection = mListStrPathPathConnection.get(i - 1);
                    Log.d("453412311", "run:  ------------------    22222");
                    // A null second argument makes this a top-level download: it drives the
                    // progress bar and, in option 2, sets mRenameCount.
                    boolean bSuccess = downloadImagePathConnection(pathConnection, null);

                    nDowloadCount++;
                    if (bSuccess) {
                        nTrueCount++;

                        // Replaces the last four characters with ".THM": remote ".../A.MP4"
                        // becomes ".../A.THM", giving strFileName "A.THM" and the cache source
                        // cache/<SSID>/A.THM.
                        String StartLocalFileName = pathConnection.mediaModel.getPath().substring(0, pathConnection.mediaModel.getPath().length() - 4) + ".THM";
                        String strFileName = StartLocalFileName.substring(StartLocalFileName.lastIndexOf("/") + 1);
                        String strQisuFileName = G.localAppDataPath.getAbsolutePath() + "/cache/" + strSSID + "/" + strFileName.substring(0, strFileName.length() - 4) + ".THM";

                        String FileName;
                        // In option 2 the thumbnail takes the suffix chosen for the main file: if
                        // A.MP4 was saved as A_3.MP4, the thumbnail goes to cache/A_3.THM.
                        if (mOption == 2){
                            if (mRenameCount == 0) {
                                FileName = G.localAppDataPath.getAbsolutePath()+ "/cache/" + strFileName;
                            } else {
                                FileName = G.localAppDataPath.getAbsolutePath() + "/cache/" + strFileName.substring(0, strFileName.length() - 4) + "_" + mRenameCount + ".THM";
                            }
                        } else {
                            FileName = G.localAppDataPath.getAbsolutePath() + "/cache/" + strFileName.substring(0, strFileName.length() - 4) + ".THM";
                        }

                        // use the cached thumbnail if there is one, otherwise fetch it from the camera
                        if (!copyFile(strQisuFileName, FileName)) {
                            // A non-null target turns off progress messages and rename counting
                            // for the thumbnail, so mRenameCount still holds the main file's value
                            // until the reset below.
                            downloadImage(StartLocalFileName, FileName);
                        }

                        mRenameCount = 0;
                    }
                    // Cancel is checked only after the current item and its thumbnail have
                    // finished.
                    if (bUndoOperate) {
                        break;
                    }
                }
                // DOWNLOAD_FINISH is sent only when every item was attempted and no cancel was
                // raised; after a cancel nothing is sent, since exitPropram has already finished
                // the activity.
                if (nDowloadCount == mListStrPathPathConnection.size() && !bUndoOperate) {
                    Message msg = handler.obtainMessage();
                    msg.what = DOWNLOAD_FINISH;
                    msg.arg1 = nTrueCount;
                    msg.arg2 = mListStrPathPathConnection.size();
                    handler.sendMessage(msg);
                }
                mListStrPathPathConnection.clear();
            }
        }.start();
    }


    // files of this size (2 GB) or larger are not downloaded
    long MaxSize = 2147483648L;
    /**
     * Downloads one camera file into the app data directory through a .TMP file and returns true
     * only when exactly Content-Length bytes arrived. Files of MaxSize or more are not fetched and
     * return false, so the caller counts them as failed. A non-null second argument stops
     * progress messages and leaves mRenameCount alone.
     */
    private boolean downloadImagePathConnection(HiDefine.PathConnection mediaModel, String StartLocalFileName) {

        // The local name is the last path segment of the remote path.
        int loc = mediaModel.mediaModel.getPath().lastIndexOf("/");
        String fileName = mediaModel.mediaModel.getPath().substring(loc + 1);

        //设置保存文件路径
        String localPath = null;
        // Returns false before any connection or file is made when the app data path is null.
        if (G.localAppDataPath != null) {
            localPath = G.localAppDataPath.getAbsolutePath() + "/";
        }

        if (localPath == null) {
            return false;
        }

        File directory = new File(localPath);
        directory.mkdirs(); // 创建上级目录
        localPath += fileName;

        // A file ending in "LRV" is saved under an "s.MP4" name: "A.LRV" becomes "As.MP4", which
        // differs from the full-size "A.MP4".
        if (localPath.endsWith("LRV")) {
            localPath = localPath.replace(".LRV", "s.MP4");//改为设备名字文件名
        }

        if (mediaModel.mediaModel.getSize() < MaxSize) {

            Log.d("453412311", "downloadImage:  ---------------   555");
            InputStream input = null;
            long fileSize = 0;
            long downLoadFileSize = 0;
            File file = null;
            BufferedOutputStream output = null;
            HttpURLConnection coon = null;
            String StrNewLocalFileName = localPath;

            // Each top-level download resets the bar to 0 before connecting.
            if (StartLocalFileName == null) {
                Message msg = handler.obtainMessage();
                msg.what = DOWNLOAD_PROCESS;
                msg.arg1 = 0;
                handler.sendMessage(msg);
            }
            Log.d("453412311", "downloadImage:  ---------------   666");
            try {
                // The item's path is opened directly as a URL, so it must be a complete URL.
                coon = (HttpURLConnection) (new URL(mediaModel.mediaModel.getPath())).openConnection();

                // Timeouts of 5 s to connect and 6 s per read surface as IOExceptions, which lead
                // to a false result.
                coon.setConnectTimeout(5000);
                coon.setReadTimeout(6000);
                // Asking for an uncompressed body keeps the byte count comparable with
                // Content-Length, which the success check relies on.
                coon.setRequestProperty("Accept-Encoding", "identity");
                coon.setDoInput(true);
                coon.setDoOutput(true);
                coon.connect();

                input =  new BufferedInputStream(coon.getInputStream());

                Log.d("453412311", "downloadImage:  ----------111---------  "+StrNewLocalFileName);

                // download into a temporary file first
                localPath = localPath + ".TMP";
                Log.d("453412311", "downloadImage:  ----------222---------  "+localPath);

                file = new File(localPath);
                output = new BufferedOutputStream(new FileOutputStream(file));


                byte[] buffer = new byte[1024 * 2];
                int len = 0;
                int percent = 0;
                long lastPercent = 0;

                // If the response has no matched Content-Length this is 0: the loop then stops
                // after the first chunk, and the fileSize != 0 check below deletes the temp file
                // and returns false.
                fileSize = getContentSize(coon);
                // Compares free space on external storage with the declared length; on shortage it
                // posts an SD-card-full event and removes the empty temp file, and the finally
                // block still closes the streams.
                long availableSize = Environment.getExternalStorageDirectory().getFreeSpace();
                Log.d("453412311", "downloadImage:  ----------------   " + availableSize + "    " + fileSize);
                if (availableSize < fileSize) {
                    Log.d("453412311", "downloadImage:  --------------  发送SD卡满消息");

                    MessageEvent messageEvent = new MessageEvent();
                    messageEvent.setSDCardFull(true);
                    EventBus.getDefault().post(messageEvent);
                    file.delete();
                    return false;
                }

                // Each chunk is flushed, and a progress message goes out only when the whole
                // percent changes: for a 1,000,000-byte file the first one (1%) is sent after
                // 10,240 bytes, so at most about 101 messages are sent per file.
                while ((len = input.read(buffer)) > 0) {
                    output.write(buffer, 0, len);
                    output.flush();

                    downLoadFileSize += len;
                    if (StartLocalFileName == null) {
                        percent = (int) (((float) downLoadFileSize / fileSize) * 100);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            Message msg = handler.obtainMessage();
                            msg.what = DOWNLOAD_PROCESS;
                            msg.arg1 = percent;
                            handler.sendMessage(msg);
                        }
                    }
                    // Stops at the declared length so that no bytes beyond Content-Length are
                    // written.
                    if (downLoadFileSize >= fileSize) {
                        break;
                    }
                    // A cancel leaves downLoadFileSize short of fileSize, so the check below
                    // deletes the temp file and returns false.
                    if (bUndoOperate) {
                        break;
                    }
                }
            } catch (MalformedURLException e) {
                Log.d("avbngscvx", "downloadImage:  ---------------   777 "+e);
                e.printStackTrace();
            } catch (FileNotFoundException e) {
                Log.d("avbngscvx", "downloadImage:  ---------------   888 "+e);
                e.printStackTrace();
            } catch (IOException e) {
                Log.d("avbngscvx", "downloadImage:  ---------------   999 "+e);
                e.printStackTrace();
            } finally {
                try {
                    if (input != null) {
                        input.close();
                    }
                    if (output != null) {
                        output.close();
                    }
                    if (coon != null) {
                        coon.disconnect();
                    }
                } catch (IOException e) {
                    e.printStackTrace();

                }
            }

            // A null file means the failure came before the temp file was created, for example
            // while connecting.
            if (file == null) {
                return false;
            }

            if (downLoadFileSize == fileSize && fileSize != 0) {
                // Outside option 2 the temp file is renamed to the target name and a media-scan
                // broadcast is sent for it; the result of renameTo is not checked.
                if (mOption != 2) {
                    File oldFile = new File(StrNewLocalFileName);
                    file.renameTo(oldFile);

                    Uri uri = Uri.fromFile(oldFile);
                    DlgForProcessActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

                } else {
                    // The name is split at its last dot: ".../A.MP4" gives ".../A_" and ".MP4". If
                    // A.MP4 exists, A_1.MP4 through A_99.MP4 are tried and the first free one is
                    // used; if all exist, A_99.MP4 is used and mRenameCount is 99.
                    int nLastSlash = StrNewLocalFileName.lastIndexOf(".");
                    String strHead = StrNewLocalFileName.substring(0, nLastSlash) + "_";
                    String strEnd = StrNewLocalFileName.substring(nLastSlash);

                    // When the caller passes a target, the search is skipped and the file goes to
                    // exactly that name; option 2 sends no media-scan broadcast.
                    if (StartLocalFileName == null) {
                        mRenameCount = 0;
                        if (new File(StrNewLocalFileName).exists()) {
                            for (int i = 1; i < 100; i++) {
                                StrNewLocalFileName = strHead + i + strEnd;
                                mRenameCount = i;
                                if (!new File(StrNewLocalFileName).exists()) {
                                    break;
                                }
                            }
                        }
                    }
                    file.renameTo(new File(StrNewLocalFileName));
                }
                return true;
            }
            // On any mismatch the partial temp file is removed so no incomplete file remains.
            if (file.exists()) {
                file.delete();
            }

            return false;
        }
        return false;
    }

    /**
     * Follows the same flow as downloadImagePathConnection for a plain URL, and is used for
     * thumbnails. The file name comes from the URL unless the second argument gives the target
     * path; a non-null second argument also turns off progress messages and rename counting.
     */
    private boolean downloadImage(String strDownloadFileURL, String StartLocalFileName) {
        Log.d("avbngscvx", "downloadImage:  ---------------   111");
        // The URL's last path segment names the file when no target is given.
        String strFileName = strDownloadFileURL.substring(strDownloadFileURL.lastIndexOf("/") + 1);
        //设置保存文件路径
        String localPath = null;
        if (G.localAppDataPath != null) {
            localPath = G.localAppDataPath.getAbsolutePath() + "/";
        }
        Log.d("avbngscvx", "downloadImage:  ---------------   444");
        if (localPath == null) {
            Log.d("jordanlee098", "downloadImage:  -------------- StartLocalFileName==null  ");
            return false;
        }
        new File(localPath).mkdirs();
        // startDownlaod always passes a target here, so thumbnails never move the progress bar or
        // change mRenameCount.
        String StrNewLocalFileName = StartLocalFileName != null ? StartLocalFileName : localPath + strFileName;

        if (StrNewLocalFileName.endsWith("LRV")) {
            StrNewLocalFileName = StrNewLocalFileName.replace(".LRV", "s.MP4");//改为设备名字文件名
        }

        Log.d("avbngscvx", "downloadImage:  ---------------   333");
        Log.d("avbngscvx", "downloadImage:  ---------------   555");
        InputStream input = null;
        long fileSize = 0;
        long downLoadFileSize = 0;
        File file = null;
        BufferedOutputStream output = null;
        HttpURLConnection coon = null;

        // Only a call without a target resets the bar, as in downloadImagePathConnection.
        if (StartLocalFileName == null) {
            Message msg = handler.obtainMessage();
            msg.what = DOWNLOAD_PROCESS;
            msg.arg1 = 0;
            handler.sendMessage(msg);
        }
        Log.d("avbngscvx", "downloadImage:  ---------------   666");
        try {
            coon = (HttpURLConnection) (new URL(strDownloadFileURL)).openConnection();
            coon.setConnectTimeout(5000);
            coon.setReadTimeout(6000);
            coon.setRequestProperty("Accept-Encoding", "identity");
            coon.setDoInput(true);
            coon.setDoOutput(true);
            coon.connect();
            input = new BufferedInputStream(coon.getInputStream());
            Log.d("jordanlee098", "downloadImage:  ----------111---------  "+StrNewLocalFileName);
            // download into a temporary file first
            String strTmpFileName = StrNewLocalFileName + ".TMP";
            Log.d("jordanlee098", "downloadImage:  ----------222---------  "+strTmpFileName);
            file = new File(strTmpFileName);

            output = new BufferedOutputStream(new FileOutputStream(file));

            byte[] buffer = new byte[1024 * 2];
            int len = 0;
            int percent = 0;
            long lastPercent = 0;

            fileSize = getContentSize(coon);
            long availableSize = Environment.getExternalStorageDirectory().getFreeSpace();
            Log.d("avbngscvx", "downloadImage:  ----------------   " + availableSize + "    " + fileSize);
            // A shortage posts the same SD-card-full event and returns false without touching the
            // final target.
            if (availableSize < fileSize) {
                Log.d("avbngscvx", "downloadImage:  --------------  发送SD卡满消息");

                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setSDCardFull(true);
                EventBus.getDefault().post(messageEvent);
                file.delete();
                return false;
            }

            while ((len = input.read(buffer)) > 0) {
                output.write(buffer, 0, len);
                output.flush();

                downLoadFileSize += len;
                if (StartLocalFileName == null) {
                    percent = (int) (((float) downLoadFileSize / fileSize) * 100);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        Message msg = handler.obtainMessage();
                        msg.what = DOWNLOAD_PROCESS;
                        msg.arg1 = percent;
                        handler.sendMessage(msg);
                    }
                }
                // The same stop rules apply: the declared length is reached, or a cancel leaves
                // the count short and the file is deleted below.
                if (downLoadFileSize >= fileSize) {
                    break;
                }
                if (bUndoOperate) {
                    break;
                }
            }
        } catch (MalformedURLException e) {
            Log.d("avbngscvx", "downloadImage:  ---------------   777 "+e);
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            Log.d("avbngscvx", "downloadImage:  ---------------   888 "+e);
            e.printStackTrace();
        } catch (IOException e) {
            Log.d("avbngscvx", "downloadImage:  ---------------   999 "+e);
            e.printStackTrace();
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
                if (coon != null) {
                    coon.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (file == null) {
            return false;
        }
        // With a target in option 2 the rename goes straight to that name, for example
        // cache/A_3.THM, because the suffix search runs only when no target is given.
        if (downLoadFileSize == fileSize && fileSize != 0) {
            if (mOption != 2) {
                File oldFile = new File(StrNewLocalFileName);
                file.renameTo(oldFile);

                Uri uri = Uri.fromFile(oldFile);
                DlgForProcessActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

            } else {
                int nLastSlash = StrNewLocalFileName.lastIndexOf(".");
                String strHead = StrNewLocalFileName.substring(0, nLastSlash) + "_";
                String strEnd = StrNewLocalFileName.substring(nLastSlash);

                if (StartLocalFileName == null) {
                    mRenameCount = 0;
                    if (new File(StrNewLocalFileName).exists()) {
                        for (int i = 1; i < 100; i++) {
                            StrNewLocalFileName = strHead + i + strEnd;
                            mRenameCount = i;
                            if (!new File(StrNewLocalFileName).exists()) {
                                break;
                            }
                        }
                    }
                }
                file.renameTo(new File(StrNewLocalFileName));
            }
            return true;
        }
        if (file.exists()) {
            file.delete();
        }

        return false;
    }

    /**
     * Walks the response header keys by index and returns the value of the first key spelled
     * exactly "Content-Length", or 0 when no key matches before the first null key after index 0.
     */
    private long getContentSize(HttpURLConnection con) {
        long contentLength = 0;
        for (int i = 0; ; i++) {
            String getLine = con.getHeaderFieldKey(i);
            // Key 0 is the status line (null) on the JDK's connection, unlike Android's.
            if (getLine == null && i == 0)
                continue;
            if (getLine == null)
                break;
            // The comparison is case-sensitive, so a key such as "content-length" is not matched
            // and the result stays 0, which the download methods treat as failure.
            if (getLine.equals("Content-Length")) {
                contentLength = Long.parseLong(con.getHeaderField(i));
                break;
            }
        }
        return contentLength;
    }

    /**
     * Returns false when the source is missing, which makes startDownlaod fetch the thumbnail
     * instead; an existing target is overwritten, and any exception during the copy also yields
     * false.
     */
    private boolean copyFile(String oldPath, String newPath) {

        if (!(new File(oldPath)).exists()) {
            return false;
        }
        InputStream inStream = null;
        FileOutputStream fs = null;
        try {
            inStream = new FileInputStream(oldPath); //读入原文件
            fs = new FileOutputStream(newPath);
            byte[] buffer = new byte[1024];
            int byteread = 0;
            // Copies until read returns -1, so an empty source gives an empty target and a true
            // result.
            while ((byteread = inStream.read(buffer)) != -1) {
                fs.write(buffer, 0, byteread);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (fs != null) {
                try {
                    fs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With Back in download mode, exitPropram cancels and the default handling runs; in delete
        // mode it only sets the flag, and super is not called, so the activity stays until
        // DELETE_FINISH. Other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (exitPropram()) {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }



}
