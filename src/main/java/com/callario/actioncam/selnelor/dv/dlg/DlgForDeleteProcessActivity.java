/*
 * Shows a modal progress dialog that either deletes or downloads the files in the shared
 * StorageValue path list, chosen by the progressType extra (1 for delete, 2 for download). Work
 * runs on background threads that post Message codes to a main-thread Handler, which updates the
 * views, shows toasts, posts EventBus events and finishes the activity. Deletion walks a copy of
 * the list, calls G.dv.deleteFile for each path, and returns the list size, the deleted IDs and a
 * success flag as the activity result. Downloads run one file at a time: downloadFile installs a
 * per-file OnDownListener, downloadImage fetches the file over HTTP or through DownLoadFileUtils,
 * renameFile moves the temp file into place, and the listener then starts the next index or posts
 * the finish message. The volatile bUndoOperate flag, set by the cancel button or the back key,
 * stops both chains.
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
import com.callario.actioncam.selnelor.dv.imagelookover.StorageValue;
import com.callario.actioncam.selnelor.dv.localimage.obj.MessageEvent;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.actioncam.selnelor.dv.ui.data.connect.DownLoadFileUtils;
import com.callario.actioncam.ralrovo.util.FileUtils;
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

public class DlgForDeleteProcessActivity extends Activity {
    private TextView tvTitle;
    private TextView tvMessage;
    private Button btnCancel;
    /**
     * IDs that line up with the path list: the ID at index i belongs to the path at index i and is
     * copied into mListDeleteID when that path is deleted. It is null when the intent carries no
     * ID array.
     */
    private ArrayList<Integer> mListID;
    /**
     * Refers to the same list object as StorageValue.choiceDeleteOrDownloadPathList, not a copy,
     * so clearing it or removing from it here changes that static list as well.
     */
    private ArrayList<String> mListStrPath;
    private ArrayList<Integer> mListDeleteID = new ArrayList<Integer>();
    /**
     * Set only when there is no ID list and at least one deleteFile call returns 0.
     */
    private boolean bDeleteSuccess = false;
    private static final String TAG = "DlgForProcessActivity";
    /**
     * Written on the UI thread and polled by worker threads, hence volatile. Once set to true,
     * nothing in this activity resets it.
     */
    private volatile boolean bUndoOperate = false;
    /**
     * Shared slot used by exitPropram and downloadFile; each use obtains a fresh Message before
     * sending it.
     */
    Message message = null;
    /**
     * A value of 1 selects deletion and 2 (equal to DOWNLOAD_FINISH) selects download; any other
     * value starts no work.
     */
    private int mProgressType;
    private static final int DELETE_PROCESS = 0;
    private static final int DELETE_FINISH = 1;
    private static final int DOWNLOAD_FINISH = 2;
    private static final int DOWNLOAD_CANCEL = 3;
    private static final int DOWNLOAD_TOTAL_PROCESS = 4;
    private static final int DOWNLOAD_PROCESS = 5;

    private ProgressBar mDownloadProcess;
    /**
     * Read from the option extra, with a default of 1. Only the value 2 switches renameFile to
     * numbered duplicate names without the media scan broadcast.
     */
    private int mOption;
    private TextView download_progress_text;
    /**
     * Snapshot of CameraParameters.IsHeigh taken when the download starts; it must be true,
     * together with a large size, for DownLoadFileUtils to be used.
     */
    private boolean IsHeigh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress);
        // findView also reads the intent and starts the background work. Messages posted before
        // onCreate returns wait in the main-thread queue until it does.
        findView();
        // Keeps a touch outside the dialog from closing it in the middle of an operation.
        setFinishOnTouchOutside(false);

        //取消按钮
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                exitPropram();

            }
        });
    }

    private boolean exitPropram() {
        // Set first, so the worker loops see the request even when this method returns false.
        bUndoOperate = true;

        // Only download mode sends a cancel message and finishes at once. In delete mode the
        // thread stops after its current file, and DELETE_FINISH then closes the dialog.
        if (mProgressType == DOWNLOAD_FINISH) {
            message = handler.obtainMessage();
            message.what = DOWNLOAD_CANCEL;
            handler.sendMessage(message);
        }

        if (mProgressType == DOWNLOAD_FINISH) {
            finish();
            return true;
        }
        // A false return makes onKeyDown skip the default back handling.
        return false;
    }

    //设置各个控件的实例
    private void findView() {
        tvTitle = findViewById(R.id.tvDialogTitle);
        tvMessage = findViewById(R.id.tvDialogMessage);
        btnCancel = findViewById(R.id.btnDialogCancel);
        mDownloadProcess = findViewById(R.id.download_progressbar);

        download_progress_text = findViewById(R.id.download_progress_text);
        Intent intent = getIntent();
        mListStrPath = StorageValue.choiceDeleteOrDownloadPathList;
        ((BaseApplication) getApplication()).setPathList(null);
        // The SSID is used only to build the thumbnail path that is logged after each successful
        // download.
        strSSID = intent.getStringExtra("SSID");
        //判断进度条显示的类型
        mProgressType = intent.getIntExtra("progressType", 1);
        Log.d("5213213", "findView:  ----------TYPE是---------   " + mProgressType);
        if (mProgressType == 1){
            //获取需要删除的文件id列表
            mListID = intent.getIntegerArrayListExtra("nTaskIDArray");
            tvTitle.setText(R.string.deletefile_tip);
            mListDeleteID.clear();
            bDeleteSuccess = false;
            // Delete mode hides the percentage bar and shows pbDialogProgress instead.
            mDownloadProcess.setVisibility(View.GONE);
            findViewById(R.id.pbDialogProgress).setVisibility(View.VISIBLE);
            StartDeleteThread();
        }
        else if (mProgressType == DOWNLOAD_FINISH) {
            IsHeigh = CameraParameters.IsHeigh;
            findViewById(R.id.pbDialogProgress).setVisibility(View.GONE);
            mOption = intent.getIntExtra("option", 1);
            mDownloadProcess.setVisibility(View.VISIBLE);
            tvTitle.setText(R.string.download_title);
            startDownlaod();
        }
    }


    private void StartDeleteThread(){
        new Thread() {
            public void run() {
                // Iterates a copy because the loop removes deleted paths from the shared list;
                // indexing the shared list directly would skip the entry after each removal.
                ArrayList<String> listPath = new ArrayList<String>(mListStrPath);
                for (int i=0; i<listPath.size(); i++)
                {
                    try {
                        Message message;
                        message = handler.obtainMessage();
                        message.what = DELETE_PROCESS;
                        // arg1 is the 1-based file number and arg2 the total, so the second of
                        // five files shows 2 and 5.
                        message.arg1 = i+1;
                        message.arg2 = listPath.size();
                        handler.sendMessage(message);

                        String path = listPath.get(i);
                        Log.d("yunqi_debug", "need delete path: " + path);
                        // An .LRV entry is deleted under its .MP4 name: dropping the last four
                        // characters turns /DCIM/A001.LRV into /DCIM/A001.MP4.
                        if (path.endsWith(".LRV")) {
                            path = path.substring(0, path.length()-4) + ".MP4";
                        }
                        // When the path contains the download path, as many leading characters as
                        // that prefix is long are removed, and the remainder is passed to
                        // deleteFile.
                        if (path.contains(G.dv.getDownloadPath())) {
                            path = path.substring(G.dv.getDownloadPath().length());
                        }
                        // Only a return of 0 counts as deleted; any other value leaves the path in
                        // the shared list and its ID out of mListDeleteID.
                        if (G.dv.deleteFile(path) == 0) {
                            // The removal uses the rewritten path, so it matches only list entries
                            // stored in that same form.
                            if (StorageValue.choiceDeleteOrDownloadPathList.contains(path) ) {
                                StorageValue.choiceDeleteOrDownloadPathList.remove(path);
                            }
                            // mListID.get(i) relies on the ID list being aligned with the path
                            // list. A shorter ID list throws, and the catch below handles that
                            // file like any other failure.
                            if (mListID != null)
                                mListDeleteID.add(mListID.get(i));
                            else
                            {
                                bDeleteSuccess = true;
                            }
                        }
                        // Cancel is checked after each file, so a file already being deleted
                        // completes first.
                        if (bUndoOperate) {
                            break;
                        }
                    } catch (Exception ex) {
                        // A failure on one path is logged, and the loop moves on to the next path.
                        ex.printStackTrace();
                    }
                }
                Message message = handler.obtainMessage();
                message.what = DELETE_FINISH;
                // arg1 is the list size, whether or not every file was deleted or the loop was
                // cancelled; the deleted IDs and the flag report what actually succeeded.
                message.arg1 = listPath.size();
                handler.sendMessage(message);
                // The list is cleared after the finish message is queued; the handler does not
                // read it for DELETE_FINISH.
                mListStrPath.clear();
            }
        }.start();
    }

    //设置删除的返回
    private void setReturnForResult(int nSize) {
        /*将删除的数量和id列表返回到主界面*/
        Intent reIntent = new Intent();
        reIntent.putExtra("dlgType", 4);
        reIntent.putExtra("imgPathLen", nSize);
        ((BaseApplication) getApplication()).setIntArray(mListDeleteID);
        reIntent.putExtra("bDeleteSuccess", bDeleteSuccess);
        setResult(RESULT_OK, reIntent);
    }

    /**
     * Bound to Looper.myLooper() while the activity is being constructed, which is on the main
     * thread, so every case below runs on the UI thread whichever worker sent the message.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            String str;
            switch (msg.what) {
                case DELETE_PROCESS:
                    str = String.format(getString(R.string.deletefile_msg2), msg.arg1, msg.arg2);
                    tvMessage.setText(str);
                    break;
                case DELETE_FINISH:
                    // The result is set before finish, so the caller receives it.
                    setReturnForResult(msg.arg1);
                    finish();
                    break;
                case DOWNLOAD_FINISH:
                    // arg2 is the total and arg1 the success count. A single-file run gets a plain
                    // finished or failed toast; larger runs show both counts, such as 2 of 3.
                    if (msg.arg2 == 1) {
                        if (msg.arg1 == 1 ) {
                            ToastManager.displayToast(DlgForDeleteProcessActivity.this, R.string.download_finish2);
                        } else {
                            ToastManager.displayToast(DlgForDeleteProcessActivity.this, R.string.download_finish_failed);
                        }
                    } else {
                        ToastManager.displayToast(DlgForDeleteProcessActivity.this, String.format(getString(R.string.download_finish), msg.arg1, msg.arg2));
                    }
                    Log.d("45631321", "handleMessage:  ----------------------  下载完毕" );
                    MessageEvent messageEvent = new MessageEvent();
                    messageEvent.setDownloadFinish(true);
                    EventBus.getDefault().post(messageEvent);
                    finish();
                    break;
                case DOWNLOAD_TOTAL_PROCESS:
                    // Reads the shared list size on the UI thread. One file shows a plain message;
                    // otherwise the toast shows file n of the total.
                    if (mListStrPath.size() == 1) {
                        str = String.format(getString(R.string.download_message));
                    }else {
                        str = String.format(getString(R.string.download_tip), msg.arg1, mListStrPath.size());
                    }
                    tvMessage.setText(str);
                    break;
                case DOWNLOAD_CANCEL:
                    Log.d("7653432125", "handleMessage:  -----------------   取消下载" );
                    // Only the DownLoadFileUtils path needs a disconnect; the HTTP loop stops by
                    // itself on bUndoOperate.
                    if (IsSocket){
                        DownLoadFileUtils.getInstance(DlgForDeleteProcessActivity.this).disConnect();
                    }
                    ToastManager.displayToast(DlgForDeleteProcessActivity.this,R.string.download_cancel);
                    MessageEvent messageEvent1 = new MessageEvent();
                    messageEvent1.setDownloadCancel(true);
                    EventBus.getDefault().post(messageEvent1);
                    finish();
                    break;
                case DOWNLOAD_PROCESS:
                    int progress = msg.arg1;
                    mDownloadProcess.setProgress(progress);
                    Log.d("yunqi_debug", "handleMessage: "+msg.arg1);
                    // A negative value, which the large-file listener reports as -1 on failure,
                    // hides the percentage text.
                    if(progress >= 0){
                        download_progress_text.setVisibility(View.VISIBLE);
                        download_progress_text.setText(progress + "%");

                    } else {
                        download_progress_text.setVisibility(View.INVISIBLE);

                    }
                    break;
            }
        }
    };

    /**
     * Single callback slot: downloadFile replaces it before each file, so the closure knows that
     * file's index and path.
     */
    public interface OnDownListener{
        void  onListener(boolean isDown);
    }

    public OnDownListener mOnDownListenerListener;

    public void setOnDownListenerListener(OnDownListener onDownListenerListener ) {
        mOnDownListenerListener = onDownListenerListener;
    }

    /**
     * Downloads one remote file into the app data directory and reports the outcome through
     * mOnDownListenerListener, either directly on this thread (HTTP) or from the DownLoadFileUtils
     * progress callback.
     */
    private void downloadImage(String imageStr, final String strLocal, int n)
    {
        // Keeps only the name after the last '/', so a URL ending in /DCIM/A001.MP4 yields
        // A001.MP4.
        int nIndex = imageStr.lastIndexOf("/") + 1;
        String urlImage = imageStr.substring(nIndex);
        String dir = null;
        if(G.localAppDataPath != null) {
            dir = G.localAppDataPath.getAbsolutePath() + "/";
        }
        // Without an app data directory there is nowhere to write, so the file counts as failed.
        if (dir == null){
            if (null != mOnDownListenerListener ){
                mOnDownListenerListener.onListener(false);
            }
            return;
        }
        File f = new File(dir);
        // If the directory cannot be created, opening the temp file later throws
        // FileNotFoundException, which is reported as a failure.
        f.mkdirs();
        String strUrlImage = dir + urlImage;
        // An .LRV source is saved under an MP4 name with an s before the extension, so A001.LRV
        // becomes A001s.MP4.
        if (strUrlImage.endsWith("LRV")) {
            strUrlImage = strUrlImage.replace(".LRV","s.MP4");
        }


        // A null strLocal is the only case that sends progress; downloadFile always passes null.
        if (strLocal == null) {
            Message message = handler.obtainMessage();
            message.what = DOWNLOAD_PROCESS;
            message.arg1 = 0;
            handler.sendMessage(message);
        }
        long size = 0;
        // The listing stores entries under their .LRV names, so the lookup swaps MP4 for LRV. With
        // no match, size stays 0 and the HTTP branch is taken.
        for (HiDefine.PathConnection pathConnection : StorageValue.pathConnectionArrayList ){
            if (pathConnection.strPath.equals(imageStr.replace("MP4","LRV"))){
                size = pathConnection.mediaModel.getSize();
                Log.d("yunqi_debug", "downloadImage: size:" + size);
                break;
            }
        }

        // DownLoadFileUtils is used only when size exceeds 0x80000000 bytes and IsHeigh is set;
        // every other file uses HttpURLConnection.
        if (size > 0 && size > 0x80000000L && IsHeigh) {

            Log.d(TAG, "downloadImage: large file download: " + imageStr);
            // Both values are kept in fields because the callback runs later and the cancel case
            // reads IsSocket.
            largeLocalPath = strUrlImage;
            IsSocket = true;
            DownLoadFileUtils.getInstance(DlgForDeleteProcessActivity.this).createConnection(imageStr,strUrlImage);


            DownLoadFileUtils.getInstance(DlgForDeleteProcessActivity.this).setDownloadProgressListener(new DownLoadFileUtils.OnDownloadProgressListener() {
                @Override
                public void onItemClick(float progress,File imageFile) {
                    Message message = handler.obtainMessage();
                    message.what = DOWNLOAD_PROCESS;
                    message.arg1 = (int)progress;
                    handler.sendMessage(message);
                    // At 100, renameFile moves the finished file to largeLocalPath and reports
                    // success.
                    if (progress == 100) {
                        renameFile(largeLocalPath,strLocal,imageFile);
                    } else  if (progress == -1) {//下载文件失败
                        //删除该文件
                        File file = new File(largeLocalPath);
                        if (file.exists()) {
                            if (file.delete()) {
                                Log.d("yunqi_debug", "onItemClick: delete fault file");
                            }
                        }
                        if (null != mOnDownListenerListener) {
                            mOnDownListenerListener.onListener(false);
                        }
                    }
                }

            });
        } else {
            File temFile = null;
            Log.d("yunqi_debug", "downloadImage: " + imageStr);
            IsSocket = false;
            HttpURLConnection httpUrl = null;
            BufferedInputStream buf = null;
            BufferedOutputStream bof = null;
            FileOutputStream fos = null;
            try {
                URL url = new URL(imageStr);
                int buflen = 2048;
                httpUrl = (HttpURLConnection) url.openConnection();
                // Connect and read timeouts of 5 and 6 seconds make a stalled connection fail with
                // an IOException instead of blocking the worker indefinitely.
                httpUrl.setConnectTimeout(5000);
                httpUrl.setReadTimeout(6000);
                // Identity encoding keeps Content-Length equal to the raw bytes read, which the
                // completeness check below relies on.
                httpUrl.setRequestProperty("Accept-Encoding", "identity");

                httpUrl.setDoInput(true);
                httpUrl.connect();
                buf = new BufferedInputStream(httpUrl.getInputStream());

                // Data is written to a .TMP file first, so a partial download never sits under the
                // final name.
                temFile = new File(strUrlImage + ".TMP");
                fos = new FileOutputStream(temFile);
                bof = new BufferedOutputStream(fos);

                byte[] buff = new byte[buflen];
                int realLen = 0;
                int lastProgress = 0;
                long bytesRead = 0;
                // Returns 0 when the response has no Content-Length.
                long contentSize = getContentSize(httpUrl);
                long freeSpace = Environment.getExternalStorageDirectory().getFreeSpace();
                // Free space is measured on external storage. If the file would not fit, an
                // SD-card-full event is posted; when a listener is set, the attempt also ends as a
                // failure after the finally block closes the streams.
                if (freeSpace < contentSize) {
                    MessageEvent messageEvent = new MessageEvent();
                    messageEvent.setSDCardFull(true);
                    EventBus.getDefault().post(messageEvent);
                    if (null != mOnDownListenerListener) {
                        temFile.delete();
                        mOnDownListenerListener.onListener(false);
                        return;
                    }
                }
                do {
                    realLen = buf.read(buff);
                    // A read of -1 at end of stream ends the loop even if fewer than contentSize
                    // bytes arrived.
                    if (realLen <= 0) {
                        break;
                    }
                    bof.write(buff, 0, realLen);
                    bof.flush();
                    bytesRead += realLen;
                    if (strLocal == null) {
                        // Integer percent of bytes so far, so 1024 of 4096 bytes gives 25. A
                        // message goes out only when the value changes, so roughly a hundred
                        // messages are sent rather than one per chunk.
                        int progress = (int) (bytesRead * 1.0f / contentSize * 100.0f);
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            Message message = handler.obtainMessage();
                            message.what = DOWNLOAD_PROCESS;
                            message.arg1 = lastProgress;
                            handler.sendMessage(message);
                        }
                    }
                    // Checked after each 2048-byte chunk; cancelling leaves bytesRead below
                    // contentSize, so the temp file is deleted below.
                    if (bUndoOperate) {
                        break;
                    }
                } while (bytesRead < contentSize);

                // Only a complete, non-empty transfer is kept. A short read, a cancel or a missing
                // Content-Length deletes the temp file and reports failure.
                if (bytesRead == contentSize && contentSize != 0) {
                    Log.d("41533213", "downloadImage:  -----重命名---------   " + strUrlImage + "    " + strLocal + "    ");
                    renameFile(strUrlImage,strLocal,temFile);
                } else {
                    if (temFile.exists()) {
                        temFile.delete();
                    }
                    if (null != mOnDownListenerListener) {
                        mOnDownListenerListener.onListener(false);
                    }
                }
            } catch (MalformedURLException e1) {
                e1.printStackTrace();
                if (null != mOnDownListenerListener) {
                        mOnDownListenerListener.onListener(false);
                }
            } catch (FileNotFoundException except) {
                except.printStackTrace();

                if (null != mOnDownListenerListener) {
                    mOnDownListenerListener.onListener(false);
                }
            } catch (IOException except) {
                except.printStackTrace();
                if (null != mOnDownListenerListener) {
                    mOnDownListenerListener.onListener(false);
                }
            } finally {
                try {
                    if (buf != null) {
                        buf.close();
                    }
                    if (bof != null) {
                        // Closing bof also closes fos, which it wraps.
                        bof.close();
                    }
                    if (httpUrl != null) {
                        httpUrl.disconnect();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Final path for the DownLoadFileUtils case, read later by its callback.
     */
    String largeLocalPath;
    /**
     * True while the current file uses DownLoadFileUtils; DOWNLOAD_CANCEL disconnects only in that
     * case.
     */
    private boolean IsSocket;

    /**
     * Prefixes the last path segment with the number and an underscore, then rebuilds the path
     * from the non-empty segments, so /data/x/A001s with 2 gives /data/x/2_A001s. The result
     * always starts with / and loses any doubled or trailing slashes.
     */
    public String path_rename(String src, int no) {
        String[] str_arr = src.split("/");
        String str_name = "";
        String str_path = "";
        String str_tmp = "_";
        str_name = no + str_tmp + str_arr[str_arr.length - 1];
        str_arr[str_arr.length - 1] = str_name;
        for (String i : str_arr) {
            if ( !i.equals("")) {
                str_path += "/" + i;
            }
        }
        return str_path;
    }

    /**
     * Last suffix number chosen by renameFile when the option is 2; the download listener reads it
     * for its log and resets it after each success.
     */
    private int mRenameCount;

    /**
     * Moves a finished temp file to its final name and then calls the listener with true, so the
     * download chain continues from inside this call.
     */
    public void renameFile(String strUrlImage,String strLocal,File temFile) {
        File targetFile = new File(strUrlImage);
        String strUrl = strUrlImage;
        // With the default option the file keeps its name, is passed to
        // FileUtils.saveFileToDCIMCamera, and is announced with a media scanner broadcast.
        if (mOption != 2) {
            temFile.renameTo(targetFile);
            FileUtils.saveFileToDCIMCamera(this,targetFile);
            Uri data = Uri.fromFile(targetFile);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data);
            sendBroadcast(intent);
        }else {
            int position = strUrl.lastIndexOf(".");
            String extension = strUrl.substring(position);
            if (strLocal == null) {
                int n = 0;
                mRenameCount = 0;
                // When the name is already taken, numbered candidates from 1 to 99 are tried,
                // starting with /d/1_A001s.MP4 for /d/A001s.MP4. The loop stops at the first name
                // that does not exist.
                if (new File(strUrl).exists()) {
                    for (n = 1; n < 100; n++) {
                        String str = path_rename(strUrl.substring(0, position),n);
                        str += extension;
                        strUrl = str;
                        Log.d("yunqi_debug", "renameFile: strUrlImage"+strUrl);
                        mRenameCount = n;
                        if (!new File(strUrl).exists()) {
                            break;
                        }
                    }
                }
            }
            File renamedFile = new File(strUrl);
            // Only a file that was actually renamed is passed on to
            // FileUtils.saveFileToDCIMCamera.
            if (temFile.renameTo(renamedFile)) {
                FileUtils.saveFileToDCIMCamera(this,renamedFile);
            }
        }
        Log.d("yingxinquan123456", "renameFile:  -------------------    返回信息");
        // Success is reported after either branch.
        if (null != mOnDownListenerListener) {
            mOnDownListenerListener.onListener(true);
        }else {
            Log.d("yingxinquan123456", "renameFile:  -------------------    没有设置监听信息");
        }
    }

    /**
     * Scans header fields by index until getHeaderFieldKey returns null past index 0. The key
     * comparison is case-sensitive, so only an exact Content-Length key is used; otherwise the
     * method returns 0.
     */
    private long getContentSize(HttpURLConnection httpUrl) {
        for (int i = 0; ; i++) {
            String key = httpUrl.getHeaderFieldKey(i);
            // Key 0 is the status line (null) on the JDK's connection, unlike Android's.
            if (key == null && i == 0) {
                continue;
            }
            if (key == null) {
                return 0;
            }
            if (key.equals("Content-Length")) {
                return Long.parseLong(httpUrl.getHeaderField(i));
            }
        }
    }

    private String strSSID;
    /**
     * nSuccess and nDownload count successful and finished attempts across the whole chain; the
     * listener compares them against the list size.
     */
    int nSuccess = 0;
    int nDownload = 0;

    /**
     * Runs the whole chain on one new thread. An empty list starts nothing and sends no finish
     * message.
     */
    private void startDownlaod(){
        new Thread() {
            public void run() {
                if (mListStrPath.size() > 0) {
                    downloadFile(0);
                }
            }
        }.start();
    }

    /**
     * Downloads the file at index n. The next index is started only from the listener, so files go
     * strictly one after another, and HTTP downloads nest one call deeper per file on the same
     * thread.
     */
    public void downloadFile(final int n) {
        message = handler.obtainMessage();
        message.what = DOWNLOAD_TOTAL_PROCESS;
        // Displayed as 1-based, so index 0 of 3 shows file 1 of 3.
        message.arg1 = n + 1;
        handler.sendMessage(message);
        final String strpathFile = mListStrPath.get(n);
        Log.d("yingxinquan123456", "downloadImage: ----------------------   开始下载    ");

        // Installed before downloadImage, so the callback for this file sees its own n and
        // strpathFile.
        setOnDownListenerListener(new OnDownListener() {
            @Override
            public void onListener(boolean isDown) {
                nDownload++;
                if (isDown) {
                    nSuccess++;
                    // Builds the cached .THM thumbnail path under the SSID by swapping the
                    // four-character extension; the result is only logged.
                    String strPath = strpathFile.substring(0, strpathFile.length() - 4) + ".THM";
                        int pathIndex = strPath.lastIndexOf("/") + 1;
                        String thmPath = strPath.substring(pathIndex);
                        String str = G.localAppDataPath.getAbsolutePath() + "/cache/" + strSSID + "/" + thmPath.substring(0, thmPath.length() - 4) + ".THM";
                    Log.d("41533213", "onListener:  ---------------   " + str + "    " + (mOption == 2 ? (mRenameCount == 0 ? G.localAppDataPath.getAbsolutePath() + "/cache/" + thmPath
                            : G.localAppDataPath.getAbsolutePath() + "/cache/" + thmPath.substring(0, thmPath.length() - 4) + "_" + mRenameCount + ".THM")
                            : G.localAppDataPath.getAbsolutePath() + "/cache/" + thmPath.substring(0, thmPath.length() - 4) + ".THM"));
                    mRenameCount = 0;
                }
                // Once every file has been attempted and nothing was cancelled, the counts are
                // reported (for example 2 of 3) and the shared list is cleared.
                if (nDownload == mListStrPath.size() && !bUndoOperate) {
                    Message message = handler.obtainMessage();
                    message.what = DOWNLOAD_FINISH;
                    message.arg1 = nSuccess;
                    message.arg2 = mListStrPath.size();
                    handler.sendMessage(message);
                    mListStrPath.clear();
                } else if (!bUndoOperate) {
                    // The bounds check keeps the index inside the list. After a cancel nothing
                    // further starts and no finish message is sent, since DOWNLOAD_CANCEL already
                    // closes the dialog.
                    if (n + 1 <= mListStrPath.size() - 1) {
                        downloadFile(n + 1);
                    }
                }
            }
        });

        downloadImage(strpathFile, null, n);
    }

    /**
     * Copies strInput to strOutput in 1 KiB chunks and closes both streams either way. Returns
     * false when the input is missing or any exception occurs.
     */
    private boolean copyFile(String strInput,String strOutput) {
        if (!new File(strInput).exists()){
            return false;
        }
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = new FileInputStream(strInput);
            fos = new FileOutputStream(strOutput);
            byte[] buff = new byte[1024];
            int length;
            while ((length = is.read(buff)) != -1) {
                fos.write(buff, 0, length);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In download mode, back cancels and finishes through exitPropram and then passes the key
        // to the default handling. In delete mode it only sets the cancel flag and returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(exitPropram()) {
                return super.onKeyDown(keyCode, event);
            }
            return false;

        }
        return super.onKeyDown(keyCode, event);
    }
}
