/*
 * Runs a dialog-style screen that either deletes files on the camera or downloads them to the
 * phone. The mode comes from an int extra and the remote paths from a string-list extra. addData
 * creates an AmbaDlgOrDeletePresenter, switches the layout to delete or download mode and starts
 * the matching presenter call. As the camera reports events, the presenter calls back into the
 * public flags and methods here and ends the work through setResultForOperate. If a download would
 * hit files that already exist locally, a rename dialog is shown first, and onActivityResult
 * resumes the download with the user's choice.
 */
package com.callario.actioncam.amba.ui.playback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.callario.actioncam.amba.socket.AmbaRequestCallback;
import com.callario.xtugo.R;

import java.io.File;
import java.util.ArrayList;

public class AmbaDlgOrDeleteActivity extends Activity {
    //输入参数
    public static final String DIALOG_TYPE = "amba_type";

    /**
     * These codes select the operation and are also sent back as the result code by
     * setResultForOperate; comparisons with an int field unbox them.
     */
    public static final Integer DIALOG_DOWNLOAD_TYPE_NORMAL = 11063;
    public static final Integer DIALOG_DOWNLOAD_TYPE_HD = 11064;
    public static final Integer DIALOG_DELETE_TYPE_NORMAL = 11060;
    public static final Integer DIALOG_DELETE_TYPE_VIDEO = 11061;
    public static final Integer DIALOG_DELETE_TYPE_PHOTO = 11062;
    /**
     * Intent key for an ArrayList of remote paths. In download mode this same list object is
     * rewritten in place by replaceFile and removeAll, and the presenter uses it as its queue.
     */
    public static final String DIALOG_FILE_LIST = "amba_list";

    //返回值
    public static final String AMBA_DLG_RESULT = "amba_result";

    private TextView tvTitle;
    private TextView tvMessage;
    private Button btnCancel;

    /**
     * Progress text and bar are shown only by downloadUI.
     */
    private TextView download_progress_text;
    private ProgressBar mDownloadProcess;

    private AmbaDlgOrDeletePresenter ambaDlgOrDeletePresenter;
    /**
     * Holds the operation code from the intent; dismissDialog reads it to decide whether a running
     * transfer must be cancelled.
     */
    public int current_operate_type;//当前的操作是什么
    /**
     * The presenter sets this on GET_START and clears it when its queue empties; dismissDialog and
     * deleteUndoneFile only act while it is true.
     */
    public boolean isWorking = false;//为true时代表正在和服务器交互（删除或者下载操作）
    /**
     * Stays 0 in delete mode, so setMessageText writes nothing then.
     */
    private int file_count = 0;//传递过来的文件个数
    /**
     * Read by the presenter when it builds a local name; true adds an "s" before ".MP4".
     */
    public boolean isHigh = true;
    /**
     * Set only by the rename choice in onActivityResult; it makes the presenter pass each local
     * path through renameFile.
     */
    public boolean isNeedRenameFile = false;

    /**
     * For downloads and multi-file deletes, the presenter keeps a reference to this list and
     * removes finished entries from it.
     */
    ArrayList<String> fileList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress);
        // Outside touches must not close the screen, so it ends only through cancel or a result.
        setFinishOnTouchOutside(false);

        initView();
    }

    private void initView() {
        tvTitle = findViewById(R.id.tvDialogTitle);
        tvMessage = findViewById(R.id.tvDialogMessage);
        btnCancel = findViewById(R.id.btnDialogCancel);

        // Empties both pending queues and deletes the partly written local file while isWorking is
        // still true, which deleteUndoneFile checks. dismissDialog then stops any transfer and
        // finishes.
        btnCancel.setOnClickListener(v -> {
            ambaDlgOrDeletePresenter.clearDownloadArray();
            ambaDlgOrDeletePresenter.deleteUndoneFile();
            ambaDlgOrDeletePresenter.clearDeleteArray();
            dismissDialog();
        });

        mDownloadProcess = findViewById(R.id.download_progressbar);
        download_progress_text = findViewById(R.id.download_progress_text);
        addData();
    }

    private void dismissDialog() {
        // Cancels only a download that is in progress; deletes and idle states go straight to
        // finish().
        if (current_operate_type != -1
                &&( current_operate_type == DIALOG_DOWNLOAD_TYPE_NORMAL || current_operate_type == DIALOG_DOWNLOAD_TYPE_HD)
                && isWorking) {
            /*
            此时正在下载视频，需要停下来
             */
            ambaDlgOrDeletePresenter.cancelGetFile();
        }
        finish();
    }

    private void addData() {
        ambaDlgOrDeletePresenter = new AmbaDlgOrDeletePresenter(this);
        // Defaults to -1 when the extra is missing.
        int intExtra = getIntent().getIntExtra(DIALOG_TYPE, -1);
        fileList = getIntent().getStringArrayListExtra(DIALOG_FILE_LIST);
        if (intExtra == -1) {
            finish();
        }
        current_operate_type = intExtra;

        if (intExtra == DIALOG_DELETE_TYPE_NORMAL||
            intExtra ==DIALOG_DELETE_TYPE_VIDEO||
            intExtra == DIALOG_DELETE_TYPE_PHOTO){
            //如果走入这个分支，说明是准备操作amba服务器上的文件
            //切换ui
            deleteUI();
            // The callbacks passed below are left empty; completion arrives through the
            // presenter's onChannelEvent, which ends the screen with setResultForOperate.
            if(intExtra == DIALOG_DELETE_TYPE_NORMAL) {
                //说明用户选择了，普通的文件删除
                if (fileList == null){
                    //说明用户没有要删除的文件，那就结束吧
                    finish();
                }else{
                    //开始删除
                    ambaDlgOrDeletePresenter.deleteArrayTopFile(fileList, new AmbaRequestCallback() {
                        @Override
                        public void success() {

                        }

                        @Override
                        public void failure() {

                        }
                    });
                }
            }else if (intExtra == DIALOG_DELETE_TYPE_VIDEO){
                // Deletes every video on the camera; the presenter reports the camera's result
                // value as rval.
                ambaDlgOrDeletePresenter.deleteAllTypeFile(AmbaDlgOrDeletePresenter.AMBA_DELETE_TYPE_VIDEO, new AmbaRequestCallback() {
                    @Override
                    public void success() {

                    }

                    @Override
                    public void failure() {

                    }
                });
            }else{
                ambaDlgOrDeletePresenter.deleteAllTypeFile(AmbaDlgOrDeletePresenter.AMBA_DELETE_TYPE_PHOTO, new AmbaRequestCallback() {
                    @Override
                    public void success() {

                    }

                    @Override
                    public void failure() {

                    }
                });
            }
        }else if (intExtra == DIALOG_DOWNLOAD_TYPE_NORMAL||intExtra == DIALOG_DOWNLOAD_TYPE_HD){
            //走入这个分支则说明需要下载
            if (fileList == null){
                //说明没有选中要下载的文件，不予理睬
                finish();
                return;
            }

            // The count is taken before the queue shrinks, so setMessageText can number the files.
            // For example, with 3 files the first shows as 1 of 3.
            file_count = fileList.size();
            downloadUI();
            isHigh = intExtra == DIALOG_DOWNLOAD_TYPE_HD;//此时，如果为true，则下载高清，如果为false，则下载普通版本
            //扫描一遍文件，看看有没有已经下载过的
            boolean isExit = false;
            // Counts remote names whose mapped local file already exists. For example, if 2 of 5
            // exist, the rename dialog is told 2.
            int exitCount = 0;//本地有重复文件的个数
            for (String remoteFileName : fileList) {
                String local_path = AmbaPlaybackUtil.remotePathExchangeLocal(remoteFileName);
                if (local_path != null) {
                    File file = new File(local_path);
                    if(file.exists()) {
                        isExit = true;
                        exitCount++;
                    }
                }
            }
            if (isExit) {
                //此时应该在界面上提示用户
                AmbaPlaybackUtil.showRenameDialog(AmbaDlgOrDeleteActivity.this, exitCount);
            }else{
                // replaceFile must run before downloadFile, because it switches names to ".LRV" in
                // place for normal quality.
                ambaDlgOrDeletePresenter.replaceFile(fileList, isHigh);
                ambaDlgOrDeletePresenter.downloadFile(fileList, new AmbaRequestCallback() {
                    @Override
                    public void success() {

                    }

                    @Override
                    public void failure() {

                    }
                });
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code with RESULT_OK and a non-null Intent resumes the download; any
        // other result does nothing.
        if (requestCode == 1111&&resultCode == RESULT_OK&&data != null) {
            int mDlgType = data.getIntExtra("dlgType", 5);
            // A missing Option falls back to 1, the reload case.
            int mDlgOption = data.getIntExtra("Option", 1);
            if(mDlgType == 5){//下载文件
                //1：重新加载，2：重命名，3：跳过本地已存在的文件
                switch (mDlgOption){
                    case 1:{
                        Log.d("yunqi_debug", "onActivityResult: reload");
                        break;
                    }
                    case 2:{
                        Log.d("yunqi_debug", "onActivityResult: rename");
                        isNeedRenameFile = true;
                        break;
                    }
                    case 3:{
                        Log.d("yunqi_debug", "onActivityResult: skip");
                        //此时要跳过重复的文件
                        ArrayList<String> existFile = new ArrayList<>();
                        // Existence is checked against the original ".MP4" names, because
                        // replaceFile has not yet been applied on this path.
                        for (int i = 0; i < fileList.size(); i++) {
                            String localPath = AmbaPlaybackUtil.remotePathExchangeLocal(fileList.get(i));
                            if (!TextUtils.isEmpty(localPath)) {
                                File file = new File(localPath);
                                if (file.exists()) {
                                    existFile.add(fileList.get(i));
                                }
                            }
                        }
                        // removeAll drops every matching entry. If all files already existed,
                        // nothing is downloaded and the screen closes.
                        fileList.removeAll(existFile);
                        if (fileList.size() == 0) {
                            dismissDialog();
                            return;
                        }
                        break;
                    }
                }
                // The same start sequence as the no-conflict case in addData, run after the chosen
                // option has filtered the list or set the flag.
                ambaDlgOrDeletePresenter.replaceFile(fileList, isHigh);
                ambaDlgOrDeletePresenter.downloadFile(fileList, new AmbaRequestCallback() {
                    @Override
                    public void success() {

                    }

                    @Override
                    public void failure() {

                    }
                });
            }
        }

    }

    /*
    更新界面。进度显示
    参数progress表明当前的进度值
     */
    public void updateProgressText(int progress) {
        // Called by the presenter through runOnUiThread with each progress value.
        download_progress_text.setText(progress + "%");
        mDownloadProcess.setProgress(progress);
    }

    /**
     * remainCount includes the file now starting. For example, file_count 3 and remainCount 2
     * shows 2 of 3; a single file shows a fixed message.
     */
    public void setMessageText(int remainCount){
        if (file_count > 1)
            tvMessage.setText(String.format(getString(R.string.download_tip), file_count - remainCount + 1, file_count));
        else if (file_count == 1)
            tvMessage.setText(getString(R.string.download_message));

    }

    private void downloadUI() {
        tvTitle.setText(R.string.download_title);
        findViewById(R.id.pbDialogProgress).setVisibility(View.GONE);
        mDownloadProcess.setVisibility(View.VISIBLE);
        download_progress_text.setVisibility(View.VISIBLE);
    }

    private void deleteUI() {
        tvTitle.setText(R.string.deletefile_tip);
        findViewById(R.id.pbDialogProgress).setVisibility(View.VISIBLE);
        mDownloadProcess.setVisibility(View.GONE);
        download_progress_text.setVisibility(View.INVISIBLE);
        // The cancel button is hidden, so a delete cannot be interrupted from this screen.
        btnCancel.setVisibility(View.GONE);
        tvMessage.setText(getString(R.string.deletefile_tip));
    }

    /**
     * The result code is the operation code, and rval goes in the extra: 0 after a queue finishes,
     * or the camera's value for a delete-all.
     */
    public void setResultForOperate(int rval){
        Intent result = new Intent();
        result.putExtra(AMBA_DLG_RESULT, rval);
        setResult(current_operate_type, result);
        dismissDialog();
    }

}
