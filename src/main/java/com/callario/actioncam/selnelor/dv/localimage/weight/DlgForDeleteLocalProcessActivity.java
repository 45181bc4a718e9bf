/*
 * Shows a progress dialog that cannot be cancelled while a worker thread deletes a batch of files,
 * each both through FileUtils and through G.dv. The path list is taken once from the application
 * object and cleared there. The task IDs come from an intent extra. The worker reports per-file
 * progress through a Handler on the main looper, which updates the message text. When the worker
 * finishes, the Handler closes the activity and posts a MessageEvent on EventBus. The back key
 * sets an undo flag that stops the loop after the current file.
 */
package com.callario.actioncam.selnelor.dv.localimage.weight;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.callario.actioncam.selnelor.dv.localimage.obj.MessageEvent;
import com.callario.actioncam.ralrovo.util.FileUtils;
import com.callario.xtugo.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class DlgForDeleteLocalProcessActivity extends Activity {
    /**
     * Filled in findView from the application object; the worker thread reads it and clears it
     * after queuing the finish message.
     */
    private ArrayList<String> mListStrPath;

    private TextView tvTitle;
    private TextView tvMessage;
    private Button btnCancel;
    private ProgressBar mDownloadProcess;

    private String strSSID;

    /**
     * Defaults to 1 when the extra is absent; 1 starts the delete flow in findView, and 2 makes
     * exitPropram post a cancel and finish at once.
     */
    private int mProgressType;

    private static final String TAG = "DlgForProcessActivity";

    /**
     * Read from the TYPE extra, with a default of 1, and passed unchanged to FileUtils.delete for
     * every path.
     */
    private int TYPE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress);

        TYPE = getIntent().getIntExtra("TYPE", 1);

        findView();

        // With outside touches ignored and the cancel button hidden, the dialog closes when
        // DELETE_FINISH arrives, or on back when mProgressType is 2.
        setFinishOnTouchOutside(false);

        btnCancel.setVisibility(View.GONE);

    }


    /**
     * 退出当前activity
     *
     * @return false 表示不退出app，true表示退出app
     */
    private boolean exitPropram() {
        // Set before the type check, so in the delete flow the worker still stops after its
        // current file, even though this returns false and the activity stays open.
        bUndoOperate = true;

        if (mProgressType == 2) {
            message = handler.obtainMessage();
            message.what = DOWNLOAD_CANCEL;
            handler.sendMessage(message);
        }

        if (mProgressType == 2) {

            DlgForDeleteLocalProcessActivity.this.finish();

            return true;
        }

        return false;
    }

    private void findView() {
        tvTitle = findViewById(R.id.tvDialogTitle);
        tvMessage = findViewById(R.id.tvDialogMessage);
        btnCancel = findViewById(R.id.btnDialogCancel);

        mDownloadProcess = findViewById(R.id.download_progressbar);

        Intent intent = getIntent();

        // The list is handed over through the application and nulled there at once, so a launch
        // without a fresh setPathList call finds null and finishes.
        mListStrPath = ((BaseApplication) getApplication()).getPathList();
        ((BaseApplication) getApplication()).setPathList(null);
        if (mListStrPath == null) {
            finish();
            return;
        }

        strSSID = intent.getStringExtra("SSID");

        mProgressType = intent.getIntExtra("progressType", 1);

        if (mProgressType == 1) { // 删除操作
            // The worker reads mListID.get(i) for the i-th path, so these IDs must line up index
            // by index with mListStrPath.
            mListID = intent.getIntegerArrayListExtra("nTaskIDArray");

            tvTitle.setText(R.string.deletefile_tip);

            // Reset so that the result covers only this run.
            mListDeleteID.clear();
            bDeleteSuccess = false;

            // 删除时隐藏水平进度条，显示圆形进度条
            mDownloadProcess.setVisibility(View.GONE);

            findViewById(R.id.pbDialogProgress).setVisibility(View.VISIBLE);

            StartDeleteThread();

        }
    }

    /**
     * For each path it posts progress, then deletes locally and through G.dv; only a return of 0
     * from G.dv counts as success. An exception on one file is printed and the loop moves on to
     * the next.
     */
    private void StartDeleteThread() {
        new Thread()
        {
            @Override
            public void run()
            {
                for (int i = 0; i < mListStrPath.size(); i++)
                {
                    try
                    {
                        Message message = handler.obtainMessage();
                        message.what = DELETE_PROCESS;
                        // arg1 is 1-based, so the third of five files reports 3 and 5.
                        message.arg1 = (i + 1);
                        message.arg2 = mListStrPath.size();
                        handler.sendMessage(message);

                        String path = mListStrPath.get(i);

                        FileUtils.delete(path,DlgForDeleteLocalProcessActivity.this,TYPE);

                        // Before the G.dv call the extension is swapped by dropping four
                        // characters, so "clip.LRV" becomes "clip.MP4".
                        if(path.endsWith(".LRV")){
                            path = path.substring(0,path.length() - 4);
                            path += ".MP4";
                        }

                        // Strips as many leading characters as the download path has; with a
                        // 10-character download path, the first 10 characters are removed.
                        if(path.contains(G.dv.getDownloadPath())){
                            path = path.substring(G.dv.getDownloadPath().length());
                        }

                        int ret = G.dv.deleteFile(path);

                        if(ret == 0){

                            Log.d("yunqi_debug", "删除成功 ");

                            // When IDs are present, a success records the matching ID; without
                            // them, only the single flag is set.
                            if (mListID != null)
                            {
                                Log.d("yunqi_debug", "mListID is null");

                                mListDeleteID.add(mListID.get(i));
                            }
                            else {

                                Log.d("yunqi_debug", "mListID not null");

                                bDeleteSuccess = true;
                            }
                        }else{
                            Log.d("yunqi_debug", "删除失败: " + path);
                        }


                        // 判断是否撤销当前操作
                        if (bUndoOperate)
                        {
                            break;
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                // 删除结束
                Message message = handler.obtainMessage();
                message.what = DELETE_FINISH;
                // Carries the full list size even when the loop stopped early.
                message.arg1 = mListStrPath.size();
                handler.sendMessage(message);

                // Safe to clear here because arg1 already holds the size.
                mListStrPath.clear();
            }
        }.start();
    }

    /**
     * Packs the result extras and passes the deleted IDs through the application object rather
     * than the intent.
     */
    private void setReturnForResult(int nPathLen) {

        Intent intent = new Intent();
        intent.putExtra("dlgType", 4);
        intent.putExtra("imgPathLen", nPathLen);
        ((BaseApplication) getApplication()).setIntArray(mListDeleteID);

        intent.putExtra("bDeleteSuccess", bDeleteSuccess);

        // 设置返回数据
        DlgForDeleteLocalProcessActivity.this.setResult(RESULT_OK, intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // In the delete flow exitPropram returns false, so super is skipped and the default back
        // handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (exitPropram())
                return super.onKeyDown(keyCode, event);
            else
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only DELETE_PROCESS and DELETE_FINISH have cases in handleMessage.
     */
    private static final int DELETE_PROCESS        = 0;        // 删除处理
    private static final int DELETE_FINISH         = 1;        // 删除结束
    private static final int DOWNLOAD_FINISH       = 2;        // 下载结束
    private static final int DOWNLOAD_CANCEL	   = 3;			// 下载取消
    private static final int DOWNLOAD_TOTAL_PROCESS= 4;        // 下载总体进度设置
    private static final int DOWNLOAD_PROCESS 	   = 5;		   // 下载处理

    private ArrayList<Integer> mListID;
    /**
     * Holds the IDs whose files G.dv reported deleted, in list order.
     */
    private ArrayList<Integer> mListDeleteID = new ArrayList<Integer>();

    private boolean bDeleteSuccess = false;

    // 进程撤销标志
    private boolean bUndoOperate = false;
    Message message = null;
    /**
     * Bound to the looper of the thread that builds the activity, the main one, so handleMessage
     * may touch views while the worker only posts messages.
     */
    private Handler handler = new Handler(Looper.myLooper())
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case DELETE_PROCESS: // 删除过程
                {
                    String strFileNumberDesc =
                            String.format(getString(R.string.deletefile_msg2),
                                    msg.arg1, msg.arg2);
                    tvMessage.setText(strFileNumberDesc);
                }
                break;

                case DELETE_FINISH: // 删除完毕
                {
                    // Listeners learn only that deletion ended, not which files failed.
                    DlgForDeleteLocalProcessActivity.this.finish();

                    MessageEvent event = new MessageEvent();
                    event.setDeleteFinish(true);
                    EventBus.getDefault().post(event);
                }
                break;
            }
        }
    };
}
