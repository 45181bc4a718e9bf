/*
 * Shows a full-screen pager over a list of media paths taken from the application object. It keeps
 * three decoded bitmaps (previous, current, next) in slots 0, 1 and 2, with parallel flags saying
 * whether each is a video and whether its full image decoded. SwitchImageView reports swipes on
 * Pagehandler and taps on onClickHandle. Paging rotates the slots, and a later message 3 decodes
 * the emptied neighbour; if the current full image is missing, a worker thread downloads it into a
 * per-SSID cache folder and downloadProgress re-decodes the current slot. Deletions go through
 * DeleteHandle and StartHandleProcess, which record removed paths that setReturnForResult hands
 * back to the caller.
 */
package com.callario.actioncam.selnelor.dv.imagelookover;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.ThumbnailUtils;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore.Images;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callario.BaseApplication;
import com.callario.G;
import com.callario.actioncam.selnelor.dv.biz.HiDefine;
import com.callario.actioncam.selnelor.dv.biz.HiDeleteFile;
import com.callario.actioncam.selnelor.dv.biz.HiDownloadFile;
import com.callario.actioncam.selnelor.dv.biz.HiFileInfo;
import com.callario.actioncam.selnelor.dv.biz.HiShareFile;
import com.callario.actioncam.selnelor.dv.biz.ToastManager;
import com.callario.actioncam.selnelor.dv.localimage.obj.MessageEvent;
import com.callario.actioncam.selnelor.dv.player.PlayControlThread;
import com.callario.actioncam.selnelor.dv.player.VideoControlActivity;
import com.callario.actioncam.selnelor.dv.wifi.WifiDisconnectReceiver;
import com.callario.xtugo.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SwitchImageActivity extends Activity {
    /**
     * Minimum bitmap width in density-independent units. Decoded bitmaps narrower than MIN_WIDTH *
     * density are upscaled to exactly that width, and video thumbnails are extracted at that size;
     * at density 2.0 this is 640 px.
     */
    private final static int MIN_WIDTH = 320;

    /**
     * Message codes sent by the downLoadVideo worker to downloadProgress, in the order start, any
     * number of progress updates, then finish.
     */
    private final static int DOWNLOAD_START = 1;
    private final static int DOWNLOAD_PROGRESS = 2;
    private final static int DOWNLOAD_FINISH = 3;
    private final static String TAG = "SwitchImageActivity";

    private final static int NEED_SELECT_DMR = 2;

    private ProgressDialog mLoadingDialog;
    private WifiDisconnectReceiver mWifiDisReceiver;

    private String mStrSSID;
    private SwitchImageView switchImageView;
    private PopupWindow toolbarWindow;
    private PopupWindow preViewMenuWin;
    /**
     * Guards the isShowing check and the show or dismiss of toolbarWindow in OnSingleClick,
     * onClickHandle case 3 and showToolBar, so a tap and the hide message cannot both act on the
     * toolbar.
     */
    private final Object toolbarLock = new Object();
    private LinearLayout lineDelete;
    private LinearLayout lineDownload;
    private LinearLayout lineShare;
    private LinearLayout lineFileInfo;

    private String mCurrentURI;

    /**
     * CurBitmap, BackBitmap and NextBitmap belong to slots 1, 0 and 2, the same indexes used in
     * bVideoOrJPG and bDecodeSuccess; paging and deletion move a bitmap together with its two
     * flags.
     */
    private Bitmap CurBitmap = null;
    /**
     * Holds the bitmap that a finished download replaced. It is recycled on the next
     * DOWNLOAD_FINISH or in onDestroy, not at the moment it is replaced.
     */
    private Bitmap lastDownloadBitmap = null;
    private Bitmap NextBitmap = null;

    /**
     * True when the slot's path ends neither with ".JPG" (exact case) nor with "dng" (any case),
     * so anything else, for example ".MP4", is handled as a video.
     */
    private boolean[] bVideoOrJPG = new boolean[3];

    private Bitmap BackBitmap = null;
    private ImageView imgPlay = null;
    private View vBack = null;
    private ArrayList<String> mAllURIs = null;
    /**
     * Becomes -1 once every file has been deleted; several handlers check for -1 before indexing
     * mAllURIs.
     */
    private int CurFileIndex = -1;
    /**
     * Read from the "PathNum" extra, not from mAllURIs.size(). All wrap-around in the neighbour
     * lookups and in paging uses this value, and StartHandleProcess decrements it in step with
     * each removal.
     */
    private int nPathListlen = -1; //当前图片列表长度
    /**
     * Set once any file has been deleted here; setReturnForResult then reports the deleted paths
     * to the caller.
     */
    private boolean bEditFile = false;
    private ArrayList<String> strFileList = null;

    /**
     * True while a full-image download is running. Paging is refused while it is set, and the
     * download loop stops at its next chunk when it is cleared by undoDownloadTask;
     * DOWNLOAD_FINISH also clears it.
     */
    private boolean bDownload = false;

    /**
     * True when a slot holds the real image rather than a fallback. Pagehandler case 3 starts a
     * download whenever slot 1 is false.
     */
    private boolean[] bDecodeSuccess = new boolean[3];

    private HiDownloadFile mDownloadFile = new HiDownloadFile();
    private HiDeleteFile mDeleteFile = new HiDeleteFile();
    private DisplayMetrics mDispalyMetrix;
    /**
     * Offsets for the menu popup below vTopView, computed from display density in findView and
     * again in onConfigurationChanged.
     */
    private int mToolbarHeight = 0;
    private int mToolbarWidth = 0;

    /**
     * Paths of the bitmaps in slots 0 and 2; paging moves them into mCurrentURI together with
     * their bitmaps.
     */
    private String preMediaPath;
    private String nextMediaPath;
    private ImageView ivModeMenu;
    private TextView tvProgress;
    private ProgressBar progressBar;
    private View vTopView;
    private RelativeLayout relTopTitle;

    private PlayControlThread mHandlerThread = null;
    private Handler mPlayControlHandler;

    /**
     * Creates and starts PlayControlThread only once, giving it mHandler so it can post back to
     * the UI looper. mPlayControlHandler runs on the thread's own looper, with the thread itself
     * as the Handler.Callback.
     */
    private void startMessageHandler() {
        if (mHandlerThread == null) {
            mHandlerThread = new PlayControlThread("dmcImageControlThread", mHandler);
            mHandlerThread.start();
            mPlayControlHandler = new Handler(mHandlerThread.getLooper(), mHandlerThread);
        }
    }

    /**
     * Assumes the thread exists; onDestroy checks mHandlerThread for null before calling this.
     */
    private void stopMessageHandler(){
        mHandlerThread.quit();
        mHandlerThread = null;
    }

    /**
     * Taken from the "ShareType" extra (default 0) and handed to HiShareFile.shareImg.
     */
    private int shareType = 0;

    /**
     * Receives codes from PlayControlThread on the UI looper: 205 and 206 show the menu icon, 203
     * hides it, and 104 and 106 dismiss the loading dialog; any other code is ignored.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 205:
                case 206:
                    ivModeMenu.setVisibility(View.VISIBLE);
                    break;
                case 203:
                    ivModeMenu.setVisibility(View.GONE);
                    break;
                case 104:
                case 106:
                    showLoadingDialog(false);
                    break;

            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The path list is shared through the application object. Without it the activity finishes
        // before inflating any view, so no later code in onCreate runs.
        mAllURIs = ((BaseApplication) getApplication()).getPathList();
        if (mAllURIs == null) {
            finish();

            Log.d(TAG, "mAllURIs == null");
            return;
        }
        setContentView(R.layout.image_lookover);
        Log.d("89089879", "onCreate: ----------------------  进入此页面");
        // findView must run before any decoding, because decodeSampledBitmapFromResource reads
        // mDispalyMetrix, which is first assigned there.
        findView();
        startMessageHandler();

        Intent intent = getIntent();
        // Index into mAllURIs, defaulting to 0. A missing "PathNum" extra leaves nPathListlen at
        // 0, so the neighbour getters return null and only the current file is shown.
        CurFileIndex = intent.getIntExtra("CurIndex", 0);
        shareType = intent.getIntExtra("ShareType", 0);
        Log.i(TAG, "CurFileIndex=" + CurFileIndex);
        nPathListlen = intent.getIntExtra("PathNum", 0);
        mStrSSID = intent.getStringExtra("wifiSSID");
        // Shared list read at the same index as mAllURIs; the download listener takes the file
        // size from it, so the two lists must stay aligned.
        listPathCon = StorageValue.pathConnectionArrayList;
        // Decodes next, previous and current into slots 2, 0 and 1. Each call also writes the
        // flags at its slot index, which setImageBitmap reads from slot 1 just below.
        NextBitmap = decodeSampledBitmapFromResource(
                getNextPathName(), 2, getNextPathTHM());
        nextMediaPath = getNextPathName();
        BackBitmap = decodeSampledBitmapFromResource(getBackPathName(), 0,
                getBackPathTHM());
        preMediaPath = getBackPathName();
        // The thumbnail path is the media path with its last four characters replaced by ".THM",
        // assuming a four-character extension: "a/F001.MP4" becomes "a/F001.THM".
        CurBitmap = decodeSampledBitmapFromResource(mAllURIs.get(CurFileIndex), 1, mAllURIs.get(CurFileIndex).substring(0,
                mAllURIs.get(CurFileIndex).length() - 4) + ".THM");
        mCurrentURI = mAllURIs.get(CurFileIndex);

        if(!mCurrentURI.startsWith("http")) {
            ivModeMenu.setVisibility(View.VISIBLE);
        }

        switchImageView.setImageBitmap(CurBitmap, NextBitmap, BackBitmap,
                bVideoOrJPG[1], false);

        ivModeMenu.setVisibility(View.VISIBLE);

        // After this, SwitchImageView sends codes 1, 2 and 3 to Pagehandler for paging and to
        // onClickHandle for taps and toolbar hiding.
        switchImageView.setPageChange(Pagehandler, onClickHandle);
        if(CurFileIndex != -1) {
            // Paths containing getDownloadPath() hide the Share entry; all others hide the
            // Download entry and drop any Wi-Fi receiver.
            if (!(mAllURIs.get(CurFileIndex).contains(G.dv.getDownloadPath()))) {
                lineDownload.setVisibility(View.GONE);
                if (mWifiDisReceiver != null) {
                    mWifiDisReceiver.release();
                    unregisterReceiver(mWifiDisReceiver);
                    mWifiDisReceiver = null;
                }
            } else {
                lineShare.setVisibility(View.GONE);
            }
        }

        lineFileInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                preViewMenuWin.dismiss();
                HiFileInfo.fileInfoDialog(SwitchImageActivity.this, mAllURIs.get(CurFileIndex));
            }
        });

        lineDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                preViewMenuWin.dismiss();
                mDeleteFile.confirmDeletefile(SwitchImageActivity.this);
            }
        });

        lineDownload.setOnClickListener(new View.OnClickListener() {
            //下载按钮的监听
            @Override
            public void onClick(View arg0) {

                // Publishes exactly one selected path in StorageValue, and exactly one size in
                // BaseApplication.lengths. The lengths list is cleared first so its single size
                // lines up with strPathList2.
                StorageValue.choiceDeleteOrDownloadPathList=new ArrayList<String>();
                StorageValue.choiceDeleteOrDownloadPathList.add(mAllURIs.get(CurFileIndex));

                Log.d("menu_debug" , "onClick: curPath: " + mAllURIs.get(CurFileIndex));

                ArrayList<String>strPathList2=new ArrayList<String>();
                strPathList2.add(mAllURIs.get(CurFileIndex));
                if(BaseApplication.lengths.size()!=0){
                    BaseApplication.lengths.clear();
                }

                // Takes the size from listPathCon at CurFileIndex, which relies on listPathCon
                // still being aligned with mAllURIs.
                BaseApplication.lengths.add(listPathCon.get(CurFileIndex).mediaModel.getSize());

                mDownloadFile.downloadExceptionDlg(strPathList2,mStrSSID,SwitchImageActivity.this,true);
                preViewMenuWin.dismiss();
            }
        });

        lineShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Share drops the Wi-Fi receiver before handing the path to HiShareFile; onStop's
                // null check then skips unregistering it a second time.
                if (mWifiDisReceiver != null) {
                    mWifiDisReceiver.release();
                    unregisterReceiver(mWifiDisReceiver);
                    mWifiDisReceiver = null;
                }
                //share
                final ArrayList<String> listName = new ArrayList<String>();
                listName.add(mAllURIs.get(CurFileIndex));
                HiShareFile.shareImg(SwitchImageActivity.this, listName, shareType);

                preViewMenuWin.dismiss();
            }
        });

        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While a download runs, the first press only cancels it and the activity stays
                // open; a later press sets the result and finishes.
                if (undoDownloadTask()) {
                    return;
                }
                setReturnForResult();
                finish();
            }
        });
        ivModeMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenu();
            }
        });

        imgPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPlayVideoActivity();
            }
        });
    }

    @Override
    protected void onStart() {
        // The disconnect receiver is registered only for paths containing getDownloadPath(). From
        // API 33 the form with RECEIVER_EXPORTED is used, so broadcasts of the custom action sent
        // from outside the app are still delivered.
        if (CurFileIndex != -1
                && mAllURIs.get(CurFileIndex).contains(
                G.dv.getDownloadPath())) {
            mWifiDisReceiver = new WifiDisconnectReceiver(this);
            IntentFilter intentFilter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            intentFilter.addAction("com.callario.xtugo.DV_ISALIVE_ACTION");

            if ((Build.VERSION.SDK_INT) >= Build.VERSION_CODES.TIRAMISU) {
                this.registerReceiver(mWifiDisReceiver, intentFilter, Context.RECEIVER_EXPORTED);
            } else {
                this.registerReceiver(mWifiDisReceiver, intentFilter);
            }
        }
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        // Mirrors onStart: release the receiver, unregister it, and null the field so a second
        // stop, or the share listener, does not unregister it again.
        if (mWifiDisReceiver != null) {
            mWifiDisReceiver.release();
            unregisterReceiver(mWifiDisReceiver);
            mWifiDisReceiver = null;
        }
        super.onStop();
    }

    /**
     * Wraps around the list: with nPathListlen 5 and CurFileIndex 4 it returns index 0. Lists of
     * zero or one entries have no neighbour and give null.
     */
    private String getNextPathName() {
        if (nPathListlen <= 1)
            return null;
        if (CurFileIndex >= nPathListlen - 1)
            return mAllURIs.get(0);
        else
            return mAllURIs.get(CurFileIndex + 1);
    }

    /**
     * Uses the same index rule as getNextPathName but returns the ".THM" name, for example
     * "a/F002.JPG" becomes "a/F002.THM".
     */
    private String getNextPathTHM() { //获取下一个预览图
        if (nPathListlen <= 1)
            return null;

        else {
            if (CurFileIndex >= nPathListlen - 1) { //看目前是否是最后一个
                String RN = mAllURIs.get(0);
                String strTHM = RN.substring(0, RN.length() - 4) + ".THM";
                Log.d(TAG, strTHM);
                return strTHM;
            } else {
                String RN = mAllURIs.get(CurFileIndex + 1);
                String strTHM = RN.substring(0, RN.length() - 4) + ".THM";
                Log.d(TAG, strTHM);
                return strTHM;
            }
        }
    }

    /**
     * Code 1 is a single tap and toggles the toolbar, code 2 a long press and does nothing, code 3
     * hides the toolbar but only while the menu popup is closed, so an open menu keeps its anchor
     * visible.
     */
    private Handler onClickHandle = new Handler(Looper.myLooper()) {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    OnSingleClick();
                    break;
                case 2:
                    OnLongClick();
                    break;
                case 3:
                    synchronized (toolbarLock) {
                        if (toolbarWindow.isShowing()) {
                            if (!preViewMenuWin.isShowing()) {
                                vTopView.setVisibility(View.INVISIBLE);
                                toolbarWindow.dismiss();
                                switchImageView.shutHidetoolbarTime();
                            }
                        }
                    }
                    break;

            }

        }
    };

    /**
     * If the toolbar is showing it is hidden and its hide timer stopped. Otherwise it is shown,
     * outside the lock, because showToolBar takes toolbarLock itself.
     */
    private void OnSingleClick() {
        synchronized (toolbarLock) {
            if (toolbarWindow.isShowing()) {
                vTopView.setVisibility(View.INVISIBLE);
                toolbarWindow.dismiss();
                switchImageView.shutHidetoolbarTime();
                return;
            }
        }
        showToolBar();

    }

    private void OnLongClick() {


    }

    /**
     * Wraps backwards: at index 0 it returns the last entry, nPathListlen - 1, so in a list of 5
     * this is index 4.
     */
    private String getBackPathName() { //获取前页的名字
        if (nPathListlen <= 1)
            return null;
        if (CurFileIndex == 0)
            return mAllURIs.get(nPathListlen - 1);
        else
            return mAllURIs.get(CurFileIndex - 1);
    }

    private String getBackPathTHM() { //获取前页的预览图
        if (nPathListlen <= 1)
            return null;
        if (CurFileIndex == 0) {
            String RN = mAllURIs.get(nPathListlen - 1);
            String strTHM = RN.substring(0, RN.length() - 4) + ".THM";
            return strTHM;
        } else {
            String RN = mAllURIs.get(CurFileIndex - 1);
            String strTHM = RN.substring(0, RN.length() - 4) + ".THM";
            return strTHM;
        }
    }

    /**
     * Code 1 pages back and code 2 pages forward. Code 3 refills the one neighbour slot left empty
     * by the last page turn, checking Back first, and then either starts a download for the
     * current file or, if it already holds its full image, refreshes the view.
     */
    private Handler Pagehandler = new Handler(Looper.myLooper()) {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:

                    BackPage();
                    break;
                case 2:
                    NextpPage();
                    break;
                case 3:

                    // BackPage leaves only BackBitmap null and NextpPage leaves only NextBitmap
                    // null, so a single message has only one empty slot to fill.
                    if (BackBitmap == null) {
                        BackBitmap = decodeSampledBitmapFromResource(
                                getBackPathName(), 0, getBackPathTHM());
                        preMediaPath = getBackPathName();
                        switchImageView.updateImageBack(BackBitmap);
                    } else if (NextBitmap == null) {
                        NextBitmap = decodeSampledBitmapFromResource(
                                getNextPathName(), 2, getNextPathTHM());
                        nextMediaPath = getNextPathName();
                        switchImageView.updateImageNext(NextBitmap);
                    }
                    if (bDecodeSuccess[1] == false) {
                        Log.d("5432113212222", "handleMessage: ----------------------1111111");

                        // Guards the worker against an emptied list after deletions, or an index
                        // past the stored length.
                        if (CurFileIndex == -1 || mAllURIs == null
                                || CurFileIndex >= nPathListlen){
                            Log.i(TAG, "CurFileIndex=" + CurFileIndex);
                            Log.d("5432113212222", "handleMessage:  ---------------------   return  回去了");
                            return;
                        }

                        // Set before the thread starts, so paging and a second code-3 download are
                        // blocked at once.
                        bDownload = true;
                        new Thread() {
                            @Override
                            public void run() {

                                String pathName = mAllURIs.get(CurFileIndex);

                                // For a video only the ".THM" thumbnail is fetched, not the video
                                // itself: "a/F003.MP4" becomes "a/F003.THM".
                                if (!pathName.endsWith(".JPG") && !pathName.toLowerCase().endsWith("dng"))
                                    pathName = pathName.substring(0,
                                            pathName.length() - 4) + ".THM";
                                Log.d("5432113212222", "run:  --------------------------   开始下载");
                                // Index 1 makes the worker set bDecodeSuccess[1] once progress
                                // reaches 100%.
                                downLoadVideo(pathName,1);

                            };
                        }.start();
                    } else {
                        Log.d("45613222222333", "handleMessage: ----------------------2222222");
                        switchImageView.updateImageBitmap(null);
                    }
                    break;
            }
        };
    };

    /**
     * Turns one page backwards by rotating slots: current becomes next, previous becomes current,
     * and the old next bitmap is recycled. The index wraps from 0 to nPathListlen - 1, and nothing
     * happens while downloading or when there is a single file.
     */
    private void BackPage() {  //往前翻一页
        if (bDownload)
            return;
        if (nPathListlen == 1)
            return;
        CurFileIndex--;
        Log.i(TAG, "CurFileIndex=" + CurFileIndex);
        if (CurFileIndex < 0) {
            CurFileIndex = nPathListlen - 1;
            Log.i(TAG, "CurFileIndex=" + CurFileIndex);
        }
        if (NextBitmap != null)
            NextBitmap.recycle();
        NextBitmap = CurBitmap;
        nextMediaPath = mCurrentURI;
        bVideoOrJPG[2] = bVideoOrJPG[1];
        bDecodeSuccess[2] = bDecodeSuccess[1];
        CurBitmap = BackBitmap;
        mCurrentURI = preMediaPath;
        bVideoOrJPG[1] = bVideoOrJPG[0];
        bDecodeSuccess[1] = bDecodeSuccess[0];
        // Slot 0 is left empty here; Pagehandler's code 3 decodes the new previous file into it.
        BackBitmap = null;
        preMediaPath = null;
        switchImageView.setImageBitmap(CurBitmap, NextBitmap, null,
                bVideoOrJPG[1], true);
    }

    /**
     * Mirror of BackPage: previous is recycled, current becomes previous, next becomes current.
     * The index wraps past the end, so with 3 files, index 2 moves to 0.
     */
    private void NextpPage() {
        if (bDownload) //是否正在下载
            return;
        if (nPathListlen == 1) //是否是一个文件
            return;
        CurFileIndex++;
        Log.i(TAG, "CurFileIndex=" + CurFileIndex);
        if (CurFileIndex > nPathListlen - 1) {
            CurFileIndex = 0;
            Log.i(TAG, "CurFileIndex=" + CurFileIndex);
        }

        if (BackBitmap != null) //判断前页是否存在
            BackBitmap.recycle();
        BackBitmap = CurBitmap; //前页等于当前页


        preMediaPath = mCurrentURI; //前页文件等于当前文件
        bVideoOrJPG[0] = bVideoOrJPG[1];
        bDecodeSuccess[0] = bDecodeSuccess[1];

        CurBitmap = NextBitmap;
        mCurrentURI = nextMediaPath;
        bVideoOrJPG[1] = bVideoOrJPG[2];
        bDecodeSuccess[1] = bDecodeSuccess[2];
        NextBitmap = null;
        nextMediaPath = null;
        // Next is passed as null to match the emptied slot 2, which Pagehandler's code 3 fills
        // later.
        switchImageView.setImageBitmap(CurBitmap, null, BackBitmap,
                bVideoOrJPG[1], true);

    }

    private String getImagePath(String pathName, int souce) { //获取当前文件的路径
        //首先进行判断，看一下当前文件是否存在

        Log.d("543211321", "getImagePath:  ---------------   "+pathName+"    "+souce);
       File file_d=new File(pathName);
        if(file_d.exists()){
            Log.d("543211321", "getImagePath:  --------------  已存在");
            return pathName;
        }
        String imageCacheName = null;
        // Keeps only the text after the last '/', so "a/b/F001.JPG" gives "F001.JPG".
        imageCacheName = pathName.substring(pathName.lastIndexOf("/")+1);

        String filePath = null;
        if (G.localAppDataPath == null) {
            Log.d("543211321", "getImagePath:  -----0000---------  localAppDataPath =null");
            return null;
        }


        filePath = G.localAppDataPath.getAbsolutePath() + "/cache/";
        File fileDir_d = new File(filePath);
        if (!fileDir_d.exists()) { //判断缓存目录是否存在
            /**
             * means the directory has not been created */
            Log.d("5432113212222", "getImagePath:  -------------------   不存在的");
            if (!fileDir_d.mkdirs()) {
                Log.d("5432113212222", fileDir_d.getAbsolutePath() + " mkdirs() failed");
            }else {
                Log.d("5432113212222", "getImagePath:  ----------------------  创建成功  "+filePath);
            }
        }else {
            Log.d("5432113212222", "getImagePath: ----------  存在的");
    }

        // For SSID "cam1" this yields ".../cache/cam1/F001.JPG", so each device's files get their
        // own cache folder.
        filePath  = filePath+mStrSSID+"/"+imageCacheName;

        Log.d("5432113212222", "getImagePath:  -----0000---------  "+filePath);

        return filePath;
    }


    /**
     * Shared connection list, aligned index by index with mAllURIs; only the download listener
     * reads it.
     */
    private ArrayList<HiDefine.PathConnection> listPathCon = null; //路径集合


    /**
     * Builds the bitmap for one slot and records that slot's flags. For JPG or DNG files it first
     * tries the cached full image; failing that, it tries the cached ".THM", then a thumbnail
     * taken from a cached video, then a bundled placeholder. Anything narrower than MIN_WIDTH *
     * density is finally upscaled. Null input, or a null cache path, returns null.
     */
    private Bitmap decodeSampledBitmapFromResource(String strPathFile,
                                                   int nIdex, String thmImage) {

        Log.d("456132", "decodeSampledBitmapFromResource:  ---------------  加载图片   "+nIdex);
        String strCacheFileName = null;

        Bitmap bitmap = null;
        if (strPathFile == null){

            Log.d("456132", "decodeSampledBitmapFromResource:  ---------1------  null");
            return null;
        }
        // The video flag is set from the source path before any decoding, so it holds even if the
        // decode later fails.
        if (strPathFile.endsWith(".JPG") || strPathFile.toLowerCase().endsWith("dng")) {
            bVideoOrJPG[nIdex] = false;
        } else {
            bVideoOrJPG[nIdex] = true;
        }
        strCacheFileName = this.getImagePath(strPathFile, 0);
        if (strCacheFileName == null) {//可能是配置存储位有问题
            Log.d("456132", "decodeSampledBitmapFromResource:  ---------2------  null");
            return null;
        }

        Log.d(TAG, strCacheFileName);
        if (strCacheFileName.endsWith(".JPG") || strCacheFileName.toLowerCase().endsWith("dng")) {

            try {
                File f = new File(strCacheFileName);
                if (f.exists()) {
                    try (InputStream is = new BufferedInputStream(
                            new FileInputStream(f))) {
                        final BitmapFactory.Options options = new BitmapFactory.Options();
                        // A sample size of 2 halves each side, so a 4000x3000 image decodes as
                        // 2000x1500, a quarter of the pixels; RGB_565 stores 2 bytes per pixel
                        // instead of 4.
                        options.inSampleSize = 2;
                        options.inPreferredConfig = Bitmap.Config.RGB_565;
                        bitmap = BitmapFactory.decodeStream(is, null, options);
                        // Only a successful full decode marks the slot as complete; every failure
                        // is caught and falls through to the thumbnail path.
                        bDecodeSuccess[nIdex] = bitmap != null;
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        if (bitmap == null) { //没有图片，那么就加载预览图
            Log.d(TAG, thmImage);
            String thmCacheFileName = this.getImagePath(thmImage, 1);// 获得预览文件的文件名
            File f = new File(thmCacheFileName);
            // Cleared first, so a thumbnail standing in for a still image never counts as its full
            // image, and Pagehandler will still download the real file.
            bDecodeSuccess[nIdex] = false;
            if (f.exists()) {
                try {
                    try (InputStream is = new BufferedInputStream(
                            new FileInputStream(f))) {
                        bitmap = BitmapFactory.decodeStream(is);
                    }
                    // An unreadable thumbnail becomes the failure drawable. A readable one counts
                    // as complete only for videos, whose fetched ".THM" is all that is ever shown
                    // for them.
                    if (bitmap == null) //预览图加载出来了，但是还是有问题，那么就显示系统自带的图片
                        bitmap = BitmapFactory.decodeStream(getResources().openRawResource(
                                R.drawable.pic_fail_view_img));
                    else if ((!strCacheFileName.endsWith(".JPG"))
                            && (!strCacheFileName.toLowerCase().endsWith("dng")))
                        bDecodeSuccess[nIdex] = true;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // When no thumbnail is cached, still images and paths containing getDownloadPath()
                // get nothing here. Other paths get a thumbnail extracted from the cached video
                // file and are marked complete.
                if (strCacheFileName.endsWith(".JPG")
                        || strCacheFileName.toLowerCase().endsWith("dng") || strPathFile.contains(G.dv.getDownloadPath())) { //下载下来的图片

                } else {
                    bitmap = getVideoThumbnail(strCacheFileName,
                            (int) (MIN_WIDTH * mDispalyMetrix.density),
                            (int) (MIN_WIDTH * mDispalyMetrix.density));
                    bDecodeSuccess[nIdex] = true;
                }

                // Falls back to the bundled default image; a failure here leaves bitmap null and
                // the method returns null.
                if (bitmap == null) {
                    try {
                        bitmap = BitmapFactory.decodeStream(getResources()
                                .openRawResource(
                                        R.drawable.pic_default_view_img));
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        if (bitmap == null) {
            Log.d("456132", "decodeSampledBitmapFromResource:  ---------3------  null");
            return null;
        }

        // Upscales keeping the aspect ratio: at density 2.0 a 160x120 thumbnail becomes 640x480
        // (120 * 640 / 160), drawn at scale 4. The source is recycled, and running out of memory
        // returns null.
        if (bitmap.getWidth() < MIN_WIDTH * mDispalyMetrix.density) {
            try {
                int nwidth = (int) (MIN_WIDTH * mDispalyMetrix.density);
                Bitmap destBitmap = Bitmap.createBitmap(nwidth, bitmap.getHeight()
                                * nwidth / bitmap.getWidth(),
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(destBitmap);
                Matrix matrix = new Matrix();
                matrix.reset();
                matrix.postScale(1.0f * nwidth / bitmap.getWidth(), 1.0f
                        * nwidth / bitmap.getWidth());
                canvas.drawBitmap(bitmap, matrix, null);
                canvas.save();
                canvas.restore();
                bitmap.recycle();
                return destBitmap;
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                Log.d("456132", "decodeSampledBitmapFromResource:  ---------4------  null");
                return null;
            }
        }
        return bitmap;
    }



    /**
     * Takes a MICRO_KIND frame and then crops it to width x height. OPTIONS_RECYCLE_INPUT recycles
     * the intermediate frame; only out-of-memory errors are caught.
     */
    private Bitmap getVideoThumbnail(String filePath, int width, int height) {
        Bitmap bitmap = null;
        try {
            bitmap = ThumbnailUtils.createVideoThumbnail(filePath,
                    Images.Thumbnails.MICRO_KIND);
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }

        return bitmap;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back during a download only cancels it and consumes the key. Otherwise the result is
        // set, and super's default Back handling closes the activity.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (undoDownloadTask()) {
                    return true;
                }
                setReturnForResult();
                break;

            case KeyEvent.KEYCODE_MENU:
                // The menu key opens the popup only while the toolbar, its visual anchor, is
                // visible.
                if (toolbarWindow.isShowing()) {
                    showMenu();
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs on a worker thread and reports to the UI only through downloadProgress. Data goes to
     * "<cache name>.tmp" and is renamed to the cache name once fully read, so the decoder never opens a
     * half-written file under its final name. DOWNLOAD_FINISH is sent on every path that gets past
     * getImagePath, including failure, because it is what clears bDownload.
     */
    private boolean downLoadVideo(String downloadurl, int index)
    {
        Message msg;

        Log.d("5432113212222", "downLoadVideo:  ----------    xiazai");
        // For a URL the local file does not exist, so this returns the cache path the bytes are
        // written to.
        String imgName = getImagePath(downloadurl, 2);

        if (imgName == null) {
            Log.d("5432113212222", "downLoadVideo:  -------------------------   false");
            return false;
        }
        String tmpName = imgName + ".tmp";
        InputStream input = null;
        OutputStream output = null;
        File tmpFile = null;
        HttpURLConnection connection = null;
        boolean bComplete = false;
        // DOWNLOAD_START makes the progress text and bar visible on the UI thread.
        msg = downloadProgress.obtainMessage();
        msg.what = DOWNLOAD_START;
        downloadProgress.sendMessage(msg);
        try {
            URL url = new URL(downloadurl);

            connection = (HttpURLConnection) url.openConnection();
            // Connection times out after 5 s, and each read after 6 s; a timeout lands in the
            // catch block and leaves bComplete false.
            connection.setConnectTimeout(5000); //设置连接超时
            connection.setReadTimeout(6000); //设置读取超时
            //获取到连接的输入流
            input = new BufferedInputStream(connection.getInputStream());

            tmpFile = new File(tmpName);
            output = new BufferedOutputStream(

                    new FileOutputStream(tmpFile));
            byte data[] = new byte[1024];
            // getContentLength gives -1 when the server sends no length. With a known length of
            // 200000 and 50000 bytes read, arg1 is 25.
            int fileLenth = connection.getContentLength(); //文件总长度
            long total = 0;
            int count = 0;
            while ((count = input.read(data)) != -1) {
                output.write(data, 0, count);
                // Flushes after each chunk of up to 1024 bytes, so the .tmp file always holds
                // everything read so far.
                output.flush();
                total += count;
                msg = downloadProgress.obtainMessage();
                msg.what = DOWNLOAD_PROGRESS;
                msg.arg1 = (int) (total * 1.0f / fileLenth * 100);

                Log.d("5432113212222", "downLoadVideo:  --------------   "+msg.arg1);
                if(msg.arg1==100){
                    // Only a known content length can reach exactly 100, which happens on the
                    // final chunk; that marks the slot complete before the rename.
                    bDecodeSuccess[index] = true;
                }
                Log.d("5432113212222", "downLoadVideo:  ----------    xiazai       "+msg.arg1);
                downloadProgress.sendMessage(msg);

                // undoDownloadTask clears bDownload on the UI thread. The loop then stops after
                // the current chunk with count not equal to -1, so the transfer counts as
                // incomplete.
                if (bDownload == false) {
                    break;
                }
            }
            // Complete only when read returned end of stream; a break or an exception leaves it
            // false.
            bComplete = (count == -1);

        } catch (Exception e) {
            Log.d("5432113212222", "downLoadVideo:  ------------0----------  "+e);
            e.printStackTrace();
        } finally {
            try {
                if (input != null)
                    input.close();
                if (output != null)
                    output.close();
                if (connection != null)
                    connection.disconnect();
            } catch (IOException e) {
                Log.d("5432113212222", "downLoadVideo:  ------------1----------  "+e);
                e.printStackTrace();
            }

        }
        msg = downloadProgress.obtainMessage();
        msg.what = DOWNLOAD_FINISH;
        if(tmpFile==null || !bComplete){
            if (tmpFile != null && !tmpFile.delete()) {
                Log.d("5432113212222", tmpFile.getAbsolutePath() + " delete failed");
            }
            downloadProgress.sendMessage(msg);
            return false;
        }
        // Asks getImagePath again for the final name, which is the same cache path as imgName
        // because the URL does not exist as a local file.
        if (!tmpFile.renameTo(new File(getImagePath(downloadurl, 3)))) {
            Log.d("5432113212222", tmpFile.getAbsolutePath() + " renameTo failed");
        }
        downloadProgress.sendMessage(msg);
        return true;
    }

    /**
     * Bound to the looper current when the activity is constructed, the UI thread, so the worker's
     * messages update views safely there.
     */
    private Handler downloadProgress = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD_START:

                    tvProgress.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    break;

                case DOWNLOAD_PROGRESS:
                    tvProgress.setText(msg.arg1 + "%");
                    break;
                case DOWNLOAD_FINISH:

                    // Finish hides the progress UI, shows the play icon for a video, and clears
                    // bDownload so paging works again. It then re-decodes slot 1, which now finds
                    // the cached file if the rename succeeded and otherwise takes the fallback
                    // path again.
                    tvProgress.setText("");
                    tvProgress.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    if (bVideoOrJPG[1])
                        imgPlay.setVisibility(View.VISIBLE);
                    bDownload = false;
                    if (lastDownloadBitmap != null)
                        lastDownloadBitmap.recycle();
                    // The bitmap the view still shows is parked here rather than recycled, and it
                    // is released one download later or in onDestroy.
                    lastDownloadBitmap = CurBitmap;
                    if (CurFileIndex == -1)
                        break;
                    mCurrentURI = mAllURIs.get(CurFileIndex);
                    CurBitmap = decodeSampledBitmapFromResource(
                            mAllURIs.get(CurFileIndex), 1, mAllURIs.get(
                                    CurFileIndex).substring(0,
                                    mAllURIs.get(CurFileIndex).length() - 4)
                                    + ".THM");
                    switchImageView.updateImageBitmap(CurBitmap);
                    break;
            }

        }
    };

    /**
     * Rebuilds everything from the bundle, and the saved path list replaces the application's
     * list. Keys must match onSaveInstanceState exactly, including the spelling
     * "toorbarIsShowing".
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        mStrSSID = savedInstanceState.getString("SSID");
        bEditFile = savedInstanceState.getBoolean("bEditFile");
        CurFileIndex = savedInstanceState.getInt("CurFileIndex");
        Log.d(TAG, CurFileIndex + "");
        if (bEditFile) {
            strFileList = savedInstanceState.getStringArrayList("strFileList");
        }
        mAllURIs = savedInstanceState.getStringArrayList("strpathList");
        nPathListlen = savedInstanceState.getInt("nPathListlen");
        final boolean menuIsShowing = savedInstanceState
                .getBoolean("menuIsShowing");
        final boolean toolbarIsShowing = savedInstanceState
                .getBoolean("toorbarIsShowing");
        // Uses the same decode order as onCreate: next, previous, then current, each writing its
        // own slot's flags.
        NextBitmap = decodeSampledBitmapFromResource(getNextPathName(), 2,
                getNextPathTHM());
        nextMediaPath = getNextPathName();
        BackBitmap = decodeSampledBitmapFromResource(getBackPathName(), 0,
                getBackPathTHM());
        preMediaPath = getBackPathName();
        CurBitmap = decodeSampledBitmapFromResource(mAllURIs.get(CurFileIndex), 1,mAllURIs.get(CurFileIndex).substring(0,
                mAllURIs.get(CurFileIndex).length() - 4) + ".THM");
        mCurrentURI = mAllURIs.get(CurFileIndex);
        if(!mCurrentURI.startsWith("http") && !G.dv.ip.equals(G.DEFAULTE_IP)) {
            ivModeMenu.setVisibility(View.VISIBLE);
        }
        switchImageView.setImageBitmap(CurBitmap, NextBitmap, BackBitmap,
                bVideoOrJPG[1], false);
        if(CurFileIndex != -1) {
            if (!(mAllURIs.get(CurFileIndex).contains(G.dv.getDownloadPath()))) {
                lineDownload.setVisibility(View.GONE);
            } else {
                lineShare.setVisibility(View.GONE);
            }
        }
        // Toolbar and menu are posted 10 ms later on a new main-looper handler instead of being
        // shown here, and the menu is restored only if the toolbar was also showing.
        if (toolbarIsShowing) {
            Handler mHandler = new Handler(Looper.myLooper());
            mHandler.postDelayed(runShowToolbar, 10);
            if (menuIsShowing)
                mHandler.postDelayed(runMenu, 10);
        }
        ivModeMenu.setVisibility(View.VISIBLE);

        super.onRestoreInstanceState(savedInstanceState);
    }

    Runnable runShowToolbar = new Runnable() {

        @Override
        public void run() {
            showToolBar();
        }
    };
    Runnable runMenu = new Runnable() {

        @Override
        public void run() {
            showMenu();
        }
    };

    /**
     * Saves what onRestoreInstanceState reads back; popup visibility is captured so both popups
     * can be reopened after recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("bEditFile", bEditFile);
        outState.putInt("CurFileIndex", CurFileIndex);
        outState.putStringArrayList("strFileList", strFileList);
        outState.putStringArrayList("strpathList", mAllURIs);
        outState.putInt("nPathListlen", nPathListlen);
        outState.putBoolean("menuIsShowing", preViewMenuWin.isShowing());
        outState.putBoolean("toorbarIsShowing", toolbarWindow.isShowing());
        outState.putString("SSID", mStrSSID);
        if (mLoadingDialog != null) {
            outState.putBoolean("loadingDialogIsShow",
                    mLoadingDialog.isShowing());
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Anchors the menu under vTopView, shifted right by mToolbarWidth and down by mToolbarHeight;
     * on a 1080 px screen at density 3 that is 741 px right and 120 px down.
     */
    private void showMenu() {
        preViewMenuWin.showAsDropDown(vTopView, mToolbarWidth, mToolbarHeight);
    }

    /**
     * Shows the toolbar only if it is hidden, makes its anchor visible, and starts the hide timer.
     * Every dismissal path calls shutHidetoolbarTime to stop that timer, and exceptions from
     * showing are swallowed.
     */
    private void showToolBar() {
        try {
            synchronized (toolbarLock) {
                if (!toolbarWindow.isShowing()) {
                    vTopView.setVisibility(View.VISIBLE);
                    toolbarWindow.showAsDropDown(vTopView);
                    switchImageView.openHidetoolbarTime();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates both popups and binds every view field the handlers use. It also sets
     * mDispalyMetrix, which decoding and the menu offsets depend on, so it must run before either.
     */
    private void findView() {
        switchImageView = findViewById(R.id.switch_image_view);
        imgPlay = findViewById(R.id.playVideo);
        tvProgress = findViewById(R.id.ibprogress);
        progressBar = findViewById(R.id.ibPBarProgress);
        switchImageView.setPlayBtn(imgPlay);
        View preViewmenuView = View.inflate(getApplicationContext(),
                R.layout.menu_file, null);
        // The menu popup is created focusable (last argument true) and the toolbar is not.
        preViewMenuWin = new PopupWindow(preViewmenuView,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        // 设置窗口背景
        preViewMenuWin.setBackgroundDrawable(new ColorDrawable(0));
        View todefaultView = View.inflate(getApplicationContext(),
                R.layout.image_toolbar, null);

        mDispalyMetrix = getResources().getDisplayMetrics();
        toolbarWindow = new PopupWindow(todefaultView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        toolbarWindow.setBackgroundDrawable(new ColorDrawable(0));
        vBack = todefaultView.findViewById(R.id.ibback);
        ivModeMenu = todefaultView.findViewById(R.id.ibPreviewMenu);

        relTopTitle = todefaultView.findViewById(R.id.ibtopTitle);
        vTopView = findViewById(cn.renvofen.qscase.R.id.topView);

        // The toolbar height is 40 dp, and the menu x offset is the screen width minus 113 dp; at
        // density 2.0 on a 720 px screen that is 80 and 494.
        mToolbarHeight = (int) (40 * mDispalyMetrix.density);
        mToolbarWidth = mDispalyMetrix.widthPixels
                - (int) (113 * mDispalyMetrix.density);
        lineDownload = preViewmenuView.findViewById(R.id.ibdownload);
        lineShare = preViewmenuView.findViewById(R.id.ibshare);
        lineDelete = preViewmenuView.findViewById(R.id.ibdelete);
        lineFileInfo = preViewmenuView.findViewById(R.id.ibfileInfo);
    }

    /**
     * Returns dlgType 2 and, after any deletion, isDeletefile true with the deleted paths and
     * their count, or a count of 0 when no list exists. It does not finish the activity; callers
     * finish, or let Back do so.
     */
    private void setReturnForResult() {
        Intent intent = new Intent();
        intent.putExtra("dlgType", 2);
        if (bEditFile) {
            intent.putExtra("isDeletefile", true);
            if (strFileList != null) {
                int imgPathLen = strFileList.size();
                intent.putExtra("imgPathLen", imgPathLen);
                intent.putStringArrayListExtra("imgPath", strFileList);
            } else {
                intent.putExtra("imgPathLen", 0);
            }
        } else {
            intent.putExtra("isDeletefile", false);
        }
        switchImageView.shutHidetoolbarTime();
        this.setResult(RESULT_OK, intent);

    }

    @Override
    protected void onDestroy() {
        // Recycles all four bitmaps the activity owns. The thread is stopped only if it was
        // started, since onCreate can finish before startMessageHandler runs.
        super.onDestroy();
        if (CurBitmap != null)
            CurBitmap.recycle();
        if (NextBitmap != null)
            NextBitmap.recycle();
        if (BackBitmap != null)
            BackBitmap.recycle();
        if (lastDownloadBitmap != null)
            lastDownloadBitmap.recycle();
        if (switchImageView != null)
            switchImageView.shutHidetoolbarTime();
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
        if (mHandlerThread != null) {
            mHandlerThread.unRegisterDeviceListener();
            stopMessageHandler();
        }
    }


    /**
     * Runs after a confirmed delete. A file that exists locally is deleted together with its
     * ".THM", and StartHandleProcess updates the pager; any other path goes to startDeleteDlg.
     * onActivityResult's dlgType 4 branch is the other way StartHandleProcess is reached.
     */
    private final Handler DeleteHandle = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            String pathName = mAllURIs.get(CurFileIndex);
            File fileForDele = null;
            fileForDele = new File(pathName);
            if (strFileList == null) {
                strFileList = new ArrayList<String>();
                if (strFileList == null) {
                    return;
                }
            }

            if (fileForDele.exists()) {
                if (!fileForDele.delete()) {
                    Log.d(TAG, fileForDele.getAbsolutePath() + " delete failed");
                }

                String THMpath = pathName.substring(0, pathName.length() - 4) + ".THM";
                File DeleTHM = null;
                DeleTHM = new File(THMpath);
                if (DeleTHM.exists()) {
                    if (!DeleTHM.delete()) {
                        Log.d(TAG, DeleTHM.getAbsolutePath() + " delete failed");
                    }
                }

                bEditFile = true;
                StartHandleProcess.sendEmptyMessage(0);
            } else {
                ArrayList<String> strPathList = new ArrayList<String>();
                strPathList.add(pathName);
                mDeleteFile.startDeleteDlg(strPathList, null, SwitchImageActivity.this);
            }
            //删除单个文件Event of EventBus
            MessageEvent mMessageEvent=new MessageEvent();
            mMessageEvent.setRefershPriview(true);
            EventBus.getDefault().post(mMessageEvent);
        }

    };

    /**
     * Removes the current entry, records it in strFileList and shrinks nPathListlen. Deleting
     * index 1 of 3 keeps index 1, which now holds the former next file; deleting index 2 of 3
     * wraps to 0, which was also the former next, so in both cases NextBitmap becomes current.
     */
    private final Handler StartHandleProcess = new Handler(Looper.myLooper()) {

        @Override
        public void handleMessage(Message msg) {
            if (strFileList == null)
                return;
            Log.d(TAG, mAllURIs.get(CurFileIndex));
            strFileList.add(mAllURIs.get(CurFileIndex));
            mAllURIs.remove(CurFileIndex);
            nPathListlen--;
            if (CurFileIndex > (nPathListlen - 1)) {
                if (nPathListlen>0) {
                    CurFileIndex = 0;
                    Log.i(TAG, "CurFileIndex="+ CurFileIndex);

                } else {
                    // With no files left the index becomes -1, and the else branch below returns
                    // the result and closes the activity.
                    CurFileIndex = -1;
                    Log.i(TAG, "CurFileIndex="+ CurFileIndex);
                }
            }
            if (CurBitmap != null) {
                CurBitmap.recycle();
                CurBitmap = null;
            }
            bEditFile = true;
            if (CurFileIndex >= 0) {
                CurBitmap = NextBitmap;
                mCurrentURI = nextMediaPath;
                bVideoOrJPG[1] = bVideoOrJPG[2];
                bDecodeSuccess[1] = bDecodeSuccess[2];
                // Only a new next neighbour is decoded; BackBitmap still holds the file before the
                // deleted one, so it is reused as is.
                NextBitmap = decodeSampledBitmapFromResource(getNextPathName(),
                        2, getNextPathTHM());
                nextMediaPath = getNextPathName();
                if (CurBitmap != null)
                    switchImageView.setImageBitmap(CurBitmap, NextBitmap,
                            BackBitmap, bVideoOrJPG[1], true);
            } else { //如果没有CurFileIndex，那么就返回
                setReturnForResult();
                finish();
            }


            ToastManager.displayToast(SwitchImageActivity.this, R.string.delete_finish2);

        }
    };

    /**
     * Clears bDownload and hides the progress UI immediately; the worker notices on its next chunk
     * and deletes its .tmp file. Returns true when there was a download to cancel, so callers
     * consume the Back press.
     */
    private boolean undoDownloadTask() { //取消下载任务
        if (bDownload) {
            if (bVideoOrJPG[1])
                imgPlay.setVisibility(View.VISIBLE);
            bDownload = false;
            progressBar.setVisibility(View.GONE);
            tvProgress.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult");
        // Results are routed by the "dlgType" extra: 5 is a download option, 3 a delete
        // confirmation, and 4 a delete result, which on success advances the pager through
        // StartHandleProcess.
        if (data == null)
            return;
        Bundle MarsBundle = data.getExtras();

        if (MarsBundle == null)
            return;
        int dlgType = MarsBundle.getInt("dlgType");
        switch (dlgType) {

            case 5:
                processDownloadOption(MarsBundle);
                break;
            case 3:
                processDeleteConfirm(MarsBundle);
                break;
            case 4: //删除结果
                if (!MarsBundle.getBoolean("bDeleteSuccess")) {
                    ToastManager.displayToast(this, R.string.delete_finish_failed);
                } else {
                    StartHandleProcess.sendMessage(StartHandleProcess.obtainMessage());
                }
                break;
        }
    }

    /**
     * @param MarsBuddle This method main for process Download Option from Dialog
     */
    private void processDownloadOption(Bundle MarsBuddle) {

        // Forwards the chosen "Option" value, with the current SSID, to HiDownloadFile.
        int Option = MarsBuddle.getInt("Option");
        mDownloadFile.downloadFileDialg(SwitchImageActivity.this, mStrSSID, Option);
    }


    /**
     * @param MarsBuddle This method main for process Delete Confirm Result
     */
    private void processDeleteConfirm(Bundle MarsBuddle) {

        // Only a true "oprateType" (default false) sends the message that starts DeleteHandle.
        boolean oprateType = MarsBuddle.getBoolean("oprateType", false);
        if (oprateType) {

            Message msg = DeleteHandle.obtainMessage();
            DeleteHandle.sendMessage(msg);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.d(TAG, "onConfigurationChanged()");
        super.onConfigurationChanged(newConfig);
        // Rebinds all three slots and recomputes the menu offsets. An open menu is dismissed and
        // shown again so it moves to the new anchor position.
        switchImageView.setImageBitmap(CurBitmap, NextBitmap, BackBitmap,
                bVideoOrJPG[1], false);
        mToolbarHeight = (int) (40 * mDispalyMetrix.density);
        mToolbarWidth = mDispalyMetrix.widthPixels
                - (int) (113 * mDispalyMetrix.density);
        if (preViewMenuWin.isShowing()) {
            preViewMenuWin.dismiss();
            preViewMenuWin.showAsDropDown(vTopView, mToolbarWidth, mToolbarHeight);
        }
    }


    /**
     * Creates the dialog once and reuses it, then shows or dismisses it only when that changes its
     * state; the dialog is made non-cancelable each time it is shown.
     */
    private void showLoadingDialog(boolean isShow) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this, R.style.ott_process_dialog);
            mLoadingDialog.setView(LayoutInflater.from(this).inflate(R.layout.common_layout_progress_dialog_fullscreen, null));
            mLoadingDialog.setCanceledOnTouchOutside(false);
            mLoadingDialog.setMessage(getResources().getString(R.string.push_waiting));
            mLoadingDialog.setCanceledOnTouchOutside(true);
            mLoadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        public void onCancel(DialogInterface dialogInterface) {
                        }
                    });
        }
        if (isShow) {
            if(!mLoadingDialog.isShowing()) {
                mLoadingDialog.setCancelable(false);
                mLoadingDialog.show();
            }
        } else {
            if(mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        }
    }

    /**
     * Opens the video player on the ".LRV" and ".MP4" entries only. The start index is the current
     * path's position in that filtered list: for [A.JPG, B.MP4, C.MP4] with C.MP4 current it is 1,
     * and -1 when the current file is not in it.
     */
    private void toPlayVideoActivity() {
        ArrayList<String> lstFiles = new ArrayList<String>();
        for (int i = 0; i < mAllURIs.size(); i++) {
            String path = mAllURIs.get(i);
            if (path.endsWith(".LRV") || path.endsWith(".MP4")) {
                lstFiles.add(path);
            }
        }
        Log.i(TAG, "All URI num:" + lstFiles.size());
        Log.i(TAG, "Current URI:" + mCurrentURI);
        Log.i(TAG, "current URI index:" + lstFiles.indexOf(mCurrentURI));
        Intent intent = new Intent(this, VideoControlActivity.class);
        intent.putExtra("start", lstFiles.indexOf(mCurrentURI));
        intent.putStringArrayListExtra("list", lstFiles);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
