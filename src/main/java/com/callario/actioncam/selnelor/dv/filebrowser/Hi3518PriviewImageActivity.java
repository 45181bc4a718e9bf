/*
 * Shows a grid of media thumbnails from either a connected camera over Wi-Fi or the phone, and
 * lets the user open, share, download or delete them. The grid's list is `listPathCon`, taken from
 * `FileListManager` and also published to `StorageValue.pathConnectionArrayList`; each entry's
 * `bSelect` flag holds its selection. `operType` drives the screen: 0 is plain browsing, while 1,
 * 2 and 3 are the delete, share and download selection modes entered from the popup menu and left
 * through `UndoOperate`. Long-press and image-viewer activities report back through
 * `onActivityResult`, which routes on the "dlgType" extra. Thumbnail loading follows the grid's
 * scroll state, and `priViewHan` receives the manager's refresh messages.
 */
package com.callario.actioncam.selnelor.dv.filebrowser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.callario.BaseApplication;
import com.callario.actioncam.selnelor.dv.Event.DvDisconnectionEvent;
import com.callario.actioncam.selnelor.dv.biz.FileListManager;
import com.callario.actioncam.selnelor.dv.biz.GetLocalPath;
import com.callario.actioncam.selnelor.dv.biz.HiDefine;
import com.callario.actioncam.selnelor.dv.biz.HiDeleteFile;
import com.callario.actioncam.selnelor.dv.biz.HiDownloadFile;
import com.callario.actioncam.selnelor.dv.biz.HiFileInfo;
import com.callario.actioncam.selnelor.dv.biz.HiShareFile;
import com.callario.actioncam.selnelor.dv.biz.ToastManager;
import com.callario.actioncam.selnelor.dv.dlg.PopupWinforPreviewActivity;
import com.callario.actioncam.selnelor.dv.imagelookover.StorageValue;
import com.callario.actioncam.selnelor.dv.imagelookover.SwitchImageActivity;
import com.callario.actioncam.selnelor.dv.localimage.obj.MessageEvent;
import com.callario.actioncam.selnelor.dv.player.VideoControlActivity;
import com.callario.actioncam.selnelor.dv.wifi.WifiDisconnectReceiver;
import com.callario.xtugo.R;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The operation state lives in `operType`, which the menu handlers, the confirm button and the
 * back handlers all read, so every path that leaves selection mode must reset it to 0 together
 * with the bottom toolbar and the select-all label.
 */
public class Hi3518PriviewImageActivity extends Activity {
    private static final String TAG = "BH01PriviewImageActvity";
    /**
     * Caps how many grid children `firstLoadThumb` starts thumbnail tasks for.
     */
    private final int MAX_VISIBLE_COUNT = 20;
    /**
     * Message code handled by `delayHandler`, where `arg1` chooses the video list (0) or the photo
     * list (1).
     */
    public static final int WHAT_REFRESH_DELAY = 922;
    /**
     * Often replaced by the manager's own list object rather than refilled, so code holding an
     * older reference can see a stale list.
     */
    private ArrayList<HiDefine.PathConnection> listPathCon = new ArrayList<>();
    private LinearLayout lineDownload, lineShare, lineDelete, lineFileInfo;
    private FileListManager mFilelistManager = new FileListManager();
    /**
     * Read from the launching intent in `onCreate`; it falls back to the phone gallery when the
     * extra is absent.
     */
    private int mFilebrowserType = 0;
    private TextView tvSelectAll, tvTitle;
    private Button btnConfirm, btnUndo;
    /**
     * 0 means browsing, 1 delete selection, 2 share selection and 3 download selection, as set by
     * `menuDelete`, `menuShare` and `menuDownload`.
     */
    private int operType = 0;
    /**
     * Turned on by select-all or by selecting the last unselected item, and turned off by clearing
     * all or by deselecting the last selected one.
     */
    private boolean bSelectAll = false;
    //删除
    private HiDeleteFile mDeleteFile = new HiDeleteFile();
    //下载
    private HiDownloadFile mDownloadFile = new HiDownloadFile();
    /**
     * Must match the number of entries whose `bSelect` is true, because `updateConfirmText` builds
     * the button label and its enabled state from it.
     */
    private int nSelectCount = 0; //已选择的item个数


    /**
     * Holds the SSID captured when Wi-Fi disconnects, so a later reconnect can tell whether the
     * network changed.
     */
    private String mStrSSID = null;
    private GetLocalPath mGetLocalPath;

    //wifi广播
    private WifiDisconnectReceiver mWifiDisReceiver;


    /**
     * Popup holding the download, share, delete and file-info entries; it is built once in
     * `findView` and shown by `showMenu`.
     */
    private PopupWindow preViewWindow;
    private ImageView ivModeMenu;

    private ProgressBar firstLoading;
    private HiGridView hiGridView;

    private RefreshHeadView refreshHeadView;
    private ImageAdapter mImgAdapter;
    /**
     * Visible window reported by `onScroll`; thumbnail start and release ranges are computed from
     * these two fields.
     */
    private int mVisibleItemCount;
    private int mFirstVisibleItem;
    /**
     * Index of the long-pressed item, or -1 when no long-press action is pending; the result
     * handlers use -1 to tell a selection-mode action from a long-press one.
     */
    private int mLongPressPos = -1;
    /**
     * When true, the next `onScroll` starts thumbnail tasks for every visible child, and it is
     * cleared once a non-empty window has been loaded.
     */
    private boolean isRefresh = true;
    /**
     * Lets `onScroll` make one extra check, after a refresh, for whether the number of visible
     * items grew.
     */
    private boolean bLoadOnce = false;
    /**
     * Set false while the pull-to-refresh header owns the touch, so a pull gesture does not also
     * open or select an item.
     */
    private boolean isGridClickEnable = true;
    private SdcardReceiver mSdcardReceiver;
    private View loadingView, layoutBack;
    /**
     * Last SD-card event code taken from `SdcardReceiver`; case 8 of `priViewHan` reads it to
     * choose its toast.
     */
    private int mEvent = -1;

    /**
     * 0 selects video lists and 1 photo lists, as set by `delayHandler`; it is also passed to the
     * share and download helpers, and `onResume` skips reloading when it is 1.
     */
    private int shareType = 0;


    /**
     * Snapshot of the visible window taken when a touch scroll begins, used when the scroll
     * settles to work out which thumbnails went off screen.
     */
    private int mLastVisibleItemCount;
    private int mLastFirstVisibleItem;

    public static final int TIME_REFRESH_DELAY = 350;

    /**
     * Swaps the grid between the video and photo lists, then leaves any selection mode so stale
     * `bSelect` flags and counts do not carry over to the new list.
     */
    @SuppressLint("HandlerLeak")
    private Handler delayHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int fileType = msg.arg1;
            switch (msg.what) {
                case WHAT_REFRESH_DELAY:
                    if (fileType == 0) { //video
                        shareType = 0;
                        // In phone mode the old list object is emptied before the new one is
                        // fetched, so any other holder of that object, such as `StorageValue`,
                        // also sees it empty.
                        if (mFilebrowserType == HiDefine.FILEBROESER_TYPE_PHONE) {
                            listPathCon.clear();
                            listPathCon = mFilelistManager.getPhoneVideoUrl();
                        } else {
                            // For the camera, the manager filters its already loaded list; false
                            // asks for videos and true for photos.
                            listPathCon = mFilelistManager.itemSelector(false);
                        }
                        // Published so other screens can read the same list the grid shows.
                        StorageValue.pathConnectionArrayList = listPathCon;
                        mImgAdapter.setFileList(listPathCon);
                        mImgAdapter.setClearShow(true);
                        UndoOperate();
                    } else if (fileType == 1) { //photo
                        shareType = 1;
                        if (mFilebrowserType == HiDefine.FILEBROESER_TYPE_PHONE) {
                            listPathCon.clear();
                            listPathCon = mFilelistManager.getPhoneImageUrl();
                        } else {
                            listPathCon = mFilelistManager.itemSelector(true);
                        }
                        StorageValue.pathConnectionArrayList = listPathCon;
                        mImgAdapter.setFileList(listPathCon);
                        mImgAdapter.setClearShow(true);
                        UndoOperate();
                    }
                    break;

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("yunqi_debug", "onCreate: BH01PriviewImageActivity");
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.file_browser_gridview);
        // Registered here and unregistered in `onDestroy`, so disconnect and message events reach
        // this instance for its whole lifetime.
        EventBus.getDefault().register(this);
        mFilebrowserType = getIntent().getIntExtra("filebrowserType", HiDefine.FILEBROESER_TYPE_PHONE);
        findView();
        setTitile();


        //photo or dv
        photoOrDVswitch();
        hiGridView.setAdapter(mImgAdapter);

        //竖屏时隐藏两侧边距
        DisplayMetrics mmetrics = getResources().getDisplayMetrics();
        // Side margins are shown only in landscape; on a 1080 x 2340 portrait screen the height is
        // larger, so both margin views are removed.
        if (mmetrics.heightPixels > mmetrics.widthPixels) {
            vLeftMargin.setVisibility(View.GONE);
            vRightMargin.setVisibility(View.GONE);
        }

        // The manager calls back here when it drops files, so the adapter can release their
        // bitmaps; "remove all" releases 20 slots starting at the first visible item.
        mFilelistManager.setFileListManagerListen(new FileListManager.FileListManagerListener() {
            @Override
            public void onRemoveBitmap(int position) {
                Log.d("453412311111", "onRemoveBitmap:--------------------------------      单张删除");
                mImgAdapter.clearAllBitmap(position, 1);
            }

            @Override
            public void onRemoveAllBitmap() {
                mImgAdapter.clearAllBitmap(mFirstVisibleItem, 20);
            }
        });

        //选择模式
        hiGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks are ignored while the pull-to-refresh header is handling the touch.
                if (!isGridClickEnable) return;
                // In browse mode a tap opens the item; in any selection mode it flips the item's
                // selection flag and its on-screen marks.
                if (operType == 0) {
                    startImageDetail(listPathCon.get(position).strPath, position);
                } else {
                    View ifSelect = view.findViewById(2); // ImageAdapter's select icon
                    View ivMask = view.findViewById(4); // and selection mask
                    if (listPathCon.get(position).bSelect) {
                        Log.d("7894654222777", "onItemClick:  -------------------   11");
                        listPathCon.get(position).bSelect = false;
                        ifSelect.setVisibility(View.GONE);
                        ivMask.setVisibility(View.GONE);
                        nSelectCount--;
                    } else {
                        Log.d("7894654222777", "onItemClick:  -------------------   12");
                        listPathCon.get(position).bSelect = true;
                        ifSelect.setVisibility(View.VISIBLE);
                        ivMask.setVisibility(View.VISIBLE);
                        nSelectCount++;
                    }
                    Log.d("yunqi_debug", "onItemClick: bSelect: " + listPathCon.get(position).strPath);
                    // Only the two ends change `bSelectAll`; a count between them leaves it as it
                    // was. After select-all on 5 items, deselecting one gives 4, so `bSelectAll`
                    // stays true and the next tap on select-all clears everything.
                    if (nSelectCount == listPathCon.size()) {
                        bSelectAll = true;
                    } else if (nSelectCount == 0) {
                        bSelectAll = false;
                    }

                    updateConfirmText(); //文字
                }
            }
        });

        //滚动监听
        hiGridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (!mFilelistManager.isLoadFileInfoDone) {
                    return;
                }
                switch (scrollState) {
                    case SCROLL_STATE_FLING:
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        // The window is snapshotted before any further `onScroll` calls move
                        // `mFirstVisibleItem`.
                        mImgAdapter.cancelAllTasks();
                        mImgAdapter.setClearShowNotFresh(true);
                        mLastFirstVisibleItem = mFirstVisibleItem;
                        mLastVisibleItemCount = mVisibleItemCount;
                        break;
                    case SCROLL_STATE_IDLE:
                        // release the thumbnails that left the screen, then load the visible ones
                        int fixPos = 0;
                        // On a downward scroll, the released span starts at the old first item and
                        // is the smaller of the distance moved and the old visible count. For
                        // example, old first 0 with 12 visible, new first 6: release items 0 to 5;
                        // a jump to 30 releases all 12 old items.
                        if (mLastFirstVisibleItem < mFirstVisibleItem) {
                            int range = mFirstVisibleItem - mLastFirstVisibleItem > mLastVisibleItemCount ? mLastVisibleItemCount : mFirstVisibleItem - mLastFirstVisibleItem;
                            mImgAdapter.clearAllBitmap(mLastFirstVisibleItem, range);
                            fixPos = 0;
                        } else {
                            int start = mFirstVisibleItem + mVisibleItemCount > mLastFirstVisibleItem ? mFirstVisibleItem + mVisibleItemCount : mLastFirstVisibleItem;
                            int range = mFirstVisibleItem + mVisibleItemCount < mLastFirstVisibleItem ? mLastVisibleItemCount : (mLastVisibleItemCount + mLastFirstVisibleItem) - (mFirstVisibleItem + mVisibleItemCount);
                            mImgAdapter.clearAllBitmap(start, range);
                            fixPos = 1;
                        }
                        // After a downward scroll, tasks run top to bottom; after an upward one,
                        // bottom to top, so the rows nearest the old window load first. Child
                        // index and item position move together: with 12 visible and first 18,
                        // step 0 uses child 11 and item 29.
                        for (int position = 0; position < mVisibleItemCount; position++) {
                            if (fixPos == 0) {
                                mImgAdapter.startTask(view.getChildAt(position), mFirstVisibleItem + position);
                            } else {
                                int viewNum = mVisibleItemCount - position - 1;
                                mImgAdapter.startTask(view.getChildAt(viewNum), mVisibleItemCount - position - 1 + mFirstVisibleItem);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (!mFilelistManager.isLoadFileInfoDone) {
                    return;
                }
                mFirstVisibleItem = firstVisibleItem;

                // Runs once per refresh cycle: if this pass shows more items than the last one,
                // for example 12 instead of 8, a full reload of the visible window is forced.
                if (!bLoadOnce && !isRefresh) {
                    if (mVisibleItemCount < visibleItemCount) {
                        isRefresh = true;
                    }
                    bLoadOnce = true;
                }
                mVisibleItemCount = visibleItemCount;
                if (isRefresh) {
                    // The flag stays set while the grid reports 0 visible items, so loading is
                    // retried after the first real layout.
                    if (mVisibleItemCount != 0)
                        isRefresh = false;
                    mImgAdapter.setClearShow(true);
                    for (int position = 0; position < mVisibleItemCount; position++) {
                        mImgAdapter.startTask(view.getChildAt(position), mFirstVisibleItem + position);
                    }
                }
            }
        });

        // Long-press works only while browsing. It opens the action popup for one item and
        // remembers that item's index for the result handler. Camera files show the download and
        // push entries and hide share; phone files hide only push.
        hiGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (!isGridClickEnable) return true;
                if (operType != 0) return true;
                Intent intent = new Intent(Hi3518PriviewImageActivity.this, PopupWinforPreviewActivity.class);
                Log.d("785453", "onItemLongClick: ----------------   " + listPathCon.get(position).strPath);
                intent.putExtra("OriFileName", listPathCon.get(position).strPath);
                if (mFilebrowserType == HiDefine.FILEBROESER_TYPE_DV) {
                    intent.putExtra("bDownloadVisiable", true);
                    intent.putExtra("bShareVisiable", false);
                    intent.putExtra("bPushVisiable", true);
                } else {
                    intent.putExtra("bPushVisiable", false);
                }
                startActivityForResult(intent, 0);
                mLongPressPos = position;
                return true;
            }
        });
        // A pull resets the manager's file count, reloads names for the current media kind (photos
        // when `shareType` is non-zero), points the grid at the manager's UI list and leaves
        // selection mode.
        refreshHeadView.setOnRefreshListener(new RefreshHeadView.PullToRefreshListener() {
            @Override
            public void onRefresh() {
                runOnUiThread(() -> {
                    loadingView.setVisibility(View.VISIBLE);
                    mFilelistManager.mFileCount = -1;
                    mFilelistManager.getDVImageUrl_justFileName(shareType != 0, new FileListManager.LoadFileCallback() {
                        @Override
                        public void startLoad() {
                            loading(true);
                        }

                        @Override
                        public void loadDone() {
                            loading(false);
                        }
                    });
                    listPathCon = mFilelistManager.mstrDVListFileForUI;
                    StorageValue.pathConnectionArrayList = listPathCon;
                    mImgAdapter.setFileList(listPathCon);
                    mImgAdapter.setClearShow(true);
                    UndoOperate();

                });
                // Runs right after the reload request, without waiting for `loadDone`, so the
                // header closes while the loading spinner is still shown.
                refreshHeadView.finishRefreshing();

            }
        });

        //重写mGridView的触摸事件
        hiGridView.setOnToulisten(new HiGridView.OnTouchEventListen() {
            @Override
            public boolean OnTouchEvent(MotionEvent event) {
                if (mFilebrowserType == HiDefine.FILEBROESER_TYPE_DV && operType == 0) {
                    if (refreshHeadView.onTouch(event)) {
                        mImgAdapter.setClearShowNotFresh(false);
                        isGridClickEnable = false;
                        return true;
                    } else {
                        isGridClickEnable = true;
                        return false;
                    }

                } else {
                    isGridClickEnable = true;
                }
                return false;
            }
        });

        //菜单点击事件
        ivModeMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenu();

            }
        });
        // Each menu entry works as a toggle: picking the mode already active only closes the
        // popup, otherwise it enters that selection mode.
        lineShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (operType == 2) {
                    preViewWindow.dismiss();
                } else {
                    menuShare();
                }
            }
        });

        lineDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (operType == 1) {
                    preViewWindow.dismiss();
                } else {
                    Log.d("78798787867876", "onClick:  -------------------   " + mFilelistManager.mstrDVListFile.size());
                    menuDelete();
                    Log.d("78798787867876", "onClick:  ------111111-------------   " + mFilelistManager.mstrDVListFile.size());
                }
            }
        });
        lineDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (operType == 3) {
                    preViewWindow.dismiss();
                } else {
                    menuDownload();
                }
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOperate();
            }
        });

        btnUndo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UndoOperate();
            }
        });

        // While browsing, back stops the manager and the thumbnail tasks and releases visible
        // bitmaps before finishing; in a selection mode it only leaves that mode.
        layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //layoutBack
                if (operType == 0) {
                    mFilelistManager.exit();
                    mImgAdapter.cancelAllTasks();
                    mImgAdapter.clearAllBitmap(mFirstVisibleItem, mVisibleItemCount);
                    finish();
                } else {
                    UndoOperate();
                }
            }
        });
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title acts as a second back button.
                layoutBack.performClick();
            }
        });
        tvSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count comes from `selectAllItem`'s return value when selecting. Clearing
                // forces it to 0, so the label and the button state stay correct even for an empty
                // list, where `updateConfirmText` disables the button again.
                nSelectCount = 0;
                if (!bSelectAll) {
                    nSelectCount = mFilelistManager.selectAllItem(listPathCon, true);
                    btnConfirm.setEnabled(true);
                    bSelectAll = true;
                } else {
                    nSelectCount = mFilelistManager.selectAllItem(listPathCon, false);
                    nSelectCount = 0;
                    bSelectAll = false;
                }

                updateConfirmText();  //文字
                // Setting `isRefresh` lets the next `onScroll` restart the visible thumbnail tasks
                // after the adapter redraws.
                isRefresh = true;
                mImgAdapter.setClearShow(false);
                mImgAdapter.notifyDataSetChanged();


            }
        });


        // Every name reload first sets `mFileCount` to -1, here, in pull-to-refresh and after
        // deletes. `shareType` is still 0 at this point, so the first load requests the non-photo
        // list.
        mFilelistManager.mFileCount = -1;
        mFilelistManager.getDVImageUrl_justFileName(shareType == 1, new FileListManager.LoadFileCallback() {
            @Override
            public void startLoad() {
                loading(true);
            }

            @Override
            public void loadDone() {
                loading(false);
            }
        });
        // Takes the manager's UI list object itself, so later changes the manager makes to that
        // list show up in the grid once it is redrawn.
        listPathCon = mFilelistManager.mstrDVListFileForUI;
        StorageValue.pathConnectionArrayList = listPathCon;
        mImgAdapter.setFileList(listPathCon);


    }

    /**
     * Starts thumbnail tasks for the grid's current children, at most `MAX_VISIBLE_COUNT`: 12
     * children start 12 tasks, while 30 children start only 20.
     */
    public void firstLoadThumb() {
        int maxLoad = Math.min(hiGridView.getChildCount(), MAX_VISIBLE_COUNT);
        for (int position = 0; position < maxLoad; position++) {
            mImgAdapter.startTask(hiGridView.getChildAt(position), mFirstVisibleItem + position);
        }
    }

    /**
     * Delivered on the main thread; losing the camera closes the gallery.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDvDisconnectionEvent(DvDisconnectionEvent event) {
        finish();
    }

    /**
     * The label follows the mode: 3 download, 1 delete, 2 share. With nothing selected it shows
     * the plain action word and disables the button; otherwise it formats the count, so 4 selected
     * in delete mode fills `delete_format` with 4. Any other mode leaves the text unchanged but
     * still sets the enabled state.
     */
    private void updateConfirmText() {
        if (nSelectCount == 0) {
            Log.d("7894654222777", "onClick:  ---------------------------    7");
            switch (operType) {
                case 3:
                    Log.d("7894654222777", "onClick:  ---------------------------    8");
                    btnConfirm.setText(String.format(getString(R.string.action_download)));
                    break;
                case 1:
                    Log.d("7894654222777", "onClick:  ---------------------------    9");
                    btnConfirm.setText(String.format(getString(R.string.action_delete)));
                    break;
                case 2:
                    Log.d("7894654222777", "onClick:  ---------------------------    10");
                    btnConfirm.setText(String.format(getString(R.string.action_share)));
                    break;
            }
            btnConfirm.setEnabled(false);
        } else {
            Log.d("7894654222777", "onClick:  ---------------------------    3");
            switch (operType) {
                case 3:
                    Log.d("7894654222777", "onClick:  ---------------------------    4");
                    btnConfirm.setText(String.format(getString(R.string.download_format), nSelectCount));
                    break;
                case 1:
                    Log.d("7894654222777", "onClick:  ---------------------------    5");
                    btnConfirm.setText(String.format(getString(R.string.delete_format), nSelectCount));
                    break;
                case 2:
                    Log.d("7894654222777", "onClick:  ---------------------------    6");
                    btnConfirm.setText(String.format(getString(R.string.share_format), nSelectCount));
                    break;
            }
            btnConfirm.setEnabled(true);
        }
    }

    /**
     * Each start registers a new SD-card receiver and, in camera mode, the Wi-Fi listener;
     * `onStop` undoes both, keeping registrations paired.
     */
    @Override
    protected void onStart() {
        starListenWifi();
        isRefresh = true;
        mImgAdapter.setClearShow(false);
        mSdcardReceiver = new SdcardReceiver();
        //Android 13 起注册广播需要指定导出标志
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mSdcardReceiver, new IntentFilter(
                            "com.callario.xtugo.MESSAGE_ACTION"),
                    Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(mSdcardReceiver, new IntentFilter(
                    "com.callario.xtugo.MESSAGE_ACTION"));
        }

        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mFilelistManager != null) {
            Log.d("7894654222777", "startImageDetail:  ----------返回来的时候列表个数是---------   " + mFilelistManager.mstrDVListFile.size());
        }
        if (shareType == 1)
            return;
        if (listPathCon == null ||
                mFilebrowserType == HiDefine.FILEBROESER_TYPE_PHONE) {
            if (listPathCon != null)
                listPathCon.clear();
            //photo or dv
            if (mFilebrowserType == HiDefine.FILEBROESER_TYPE_PHONE) {
                listPathCon = mFilelistManager.getPhoneVideoUrl();
            } else {
                mFilelistManager.getDVImageUrl_justFileName(shareType == 1, new FileListManager.LoadFileCallback() {
                    @Override
                    public void startLoad() {
                        loading(true);
                    }

                    @Override
                    public void loadDone() {
                        loading(false);
                    }
                });
                listPathCon = mFilelistManager.mstrDVListFileForUI;
            }
            StorageValue.pathConnectionArrayList = listPathCon;
            mImgAdapter.setFileList(listPathCon);
            mImgAdapter.setClearShow(true);
        }
        UndoOperate();
        if (mFilelistManager != null) {
            Log.d("7894654222777", "startImageDetail:  --------22222--返回来的时候列表个数是---------   " + mFilelistManager.mstrDVListFile.size());
        }

    }

    @Override
    protected void onStop() {
        stopLislenWifi();
        mFilelistManager.exit();
        mImgAdapter.cancelAllTasks();
        if (null != mSdcardReceiver) {
            unregisterReceiver(mSdcardReceiver);
            mSdcardReceiver = null;
        }
        super.onStop();
    }

    /**
     * Side margin views, hidden in portrait by `onCreate`.
     */
    private View vLeftMargin, vRightMargin;

    /**
     * The grid found by id is then replaced by the refresh header's own scroll view, which is the
     * one actually used. The manager is pointed at `priViewHan` here, and the adapter starts with
     * the still empty initial list.
     */
    private void findView() {
        firstLoading = findViewById(R.id.firstLoading);
        hiGridView = findViewById(R.id.ibImgGridView);
        refreshHeadView = findViewById(R.id.refresh_header_view);
        hiGridView = refreshHeadView.getScrollView();
        ivModeMenu = findViewById(R.id.ibPreviewMenu);
        tvSelectAll = findViewById(R.id.ibSelectAll);
        tvTitle = findViewById(R.id.ibtvTitle);
        btnConfirm = findViewById(R.id.ibConfirm);
        btnUndo = findViewById(R.id.ibUndo);
        loadingView = findViewById(cn.renvofen.qscase.R.id.loadingView);
        layoutBack = findViewById(R.id.ibback);
        vLeftMargin = findViewById(R.id.left_margin);
        vRightMargin = findViewById(R.id.right_margin);
        mFilelistManager.setHandler(priViewHan);
        mImgAdapter = new ImageAdapter(this, R.id.ibImgGridView, listPathCon);


        View view = View.inflate(getApplicationContext(), R.layout.menu_file,
                null);
        lineDownload = view.findViewById(R.id.ibdownload);
        lineShare = view.findViewById(R.id.ibshare);
        lineDelete = view.findViewById(R.id.ibdelete);
        lineFileInfo = view.findViewById(R.id.ibfileInfo);
        // The fourth argument makes the popup focusable, so it takes key and touch focus while
        // shown.
        preViewWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A fully transparent color drawable is set as the popup's background.
        ColorDrawable cd = new ColorDrawable(0x0000);
        preViewWindow.setBackgroundDrawable(cd);

        mGetLocalPath = new GetLocalPath(this); //获取ssid

    }

    /**
     * While loading, the spinner shows and `FLAG_NOT_TOUCHABLE` stops the window from taking
     * touches. The window changes run on the UI thread, but `enableClick` is called directly on
     * the calling thread.
     */
    private void loading(boolean loading) {
        runOnUiThread(() -> {
            if (loading) {
                firstLoading.setVisibility(View.VISIBLE);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            } else {
                firstLoading.setVisibility(View.GONE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        });
        enableClick(loading);
    }

    /**
     * Each listener returns the flag as its "consumed" result, so passing true swallows every
     * touch on the header and the menu icon, and false lets touches through; `loading(true)`
     * therefore blocks them.
     */
    private void enableClick(boolean enable) {
        refreshHeadView.setOnTouchListener((v, event) -> enable);
        ivModeMenu.setOnTouchListener((v, event) -> enable);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mFilebrowserType == HiDefine.FILEBROESER_TYPE_DV && operType == 0) {
            refreshHeadView.onTouch(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (operType != 0) {
                UndoOperate();
                return true;
            }
            mImgAdapter.cancelAllTasks();
            mImgAdapter.clearAllBitmap(mFirstVisibleItem, mVisibleItemCount);
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        mImgAdapter.clearAllBitmap(mFirstVisibleItem, mVisibleItemCount);
        mImgAdapter.release();
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        Bundle bData = data.getExtras();
        if (bData == null) {
            return;
        }
        switch (bData.getInt("dlgType")) {
            case 2:
                processSwitchImage(bData);
                break;

            case 1:
                processPopupForWin(bData);
                break;
            case 4:
                Log.d("453412311", "onActivityResult:  -----------------------    收到返回参数啦  删除文件完毕");
                processDeleteFresh(bData);
                break;
            case 3:
                Log.d("453412311", "onActivityResult:  ----------1111111-------------  删除  ");
                processDeleteConfirm(bData);
                break;
            case 5:
                Log.d("453412311", "onActivityResult:  -----------  下载111111？");
                processDownloadOption(bData);
                break;
        }
    }


    /**
     * When the image viewer reports deletions with a non-zero length, their bitmaps are released
     * and each path is removed from the camera or phone list to match the browse type. The
     * application's path list, set by `startImageDetail`, is cleared in every case.
     */
    private void processSwitchImage(Bundle bData) {
        boolean btransData = bData.getBoolean("isDeletefile");
        int nTranSize = bData.getInt("imgPathLen");
        ArrayList<String> deleteFileList = bData.getStringArrayList("imgPath");

        if (btransData && nTranSize != 0) {
            mImgAdapter.removeBitmap(deleteFileList); //先清理掉
            if (mFilebrowserType == HiDefine.FILEBROESER_TYPE_DV) {
                for (int i = 0; i < deleteFileList.size(); i++) {
                    String strpicPathLoc = deleteFileList.get(i);
                    //删除文件
                    mFilelistManager.deleteDVFileList(strpicPathLoc);
                }
            }

            else {
                for (int i = 0; i < deleteFileList.size(); i++) {
                    String strpicPathLoc = deleteFileList.get(i);
                    mFilelistManager.deletePhotoFileList(strpicPathLoc);

                }
            }

        }

        ((BaseApplication) getApplication()).setPathList(null);
    }


    /**
     * Acts on the item remembered by the long-press. Download replaces `BaseApplication.lengths`
     * with that item's single size; share stops the Wi-Fi listener first; file info shows details.
     * Delete only opens the confirmation and keeps `mLongPressPos`, so `processDeleteConfirm` can
     * tell a long-press delete from a selection-mode one.
     */
    private void processPopupForWin(Bundle bData) {
        int operateType = bData.getInt("oprateType");
        switch (operateType) {
            case 3:
                ArrayList<String> listPath = new ArrayList<>();
                listPath.add(listPathCon.get(mLongPressPos).strPath);
                if (BaseApplication.lengths.size() != 0) {
                    BaseApplication.lengths.clear();
                }
                BaseApplication.lengths.add(listPathCon.get(mLongPressPos).mediaModel.getSize());

                StorageValue.choiceDeleteOrDownloadPathList = listPath;
                mDownloadFile.showSizeDialogUpdate(listPath, mGetLocalPath.getStrSSID(), this,
                        shareType, BaseApplication.lengths);
                mLongPressPos = -1; //复原
                break;
            case 2:
                stopLislenWifi();
                ArrayList<String> listSharePath = new ArrayList<>();
                listSharePath.add(listPathCon.get(mLongPressPos).strPath);
                HiShareFile.shareImg(this, listSharePath,shareType);
                mLongPressPos = -1; //复原
                break;
            case 1:
                mDeleteFile.confirmDeletefile(Hi3518PriviewImageActivity.this);
                break;
            case 4:
                HiFileInfo.fileInfoDialog(Hi3518PriviewImageActivity.this, listPathCon.get(mLongPressPos).strPath);
                mLongPressPos = -1; //复原
                break;//end case
            default:
                break;
        }
    }

    /**
     * The delete is reported as failed when the shared path list is not empty. Either way the list
     * is reloaded from the camera, as in pull-to-refresh, and selection mode is left.
     */
    private void processDeleteFresh(Bundle data) {
        if ((StorageValue.choiceDeleteOrDownloadPathList.size()) != 0) {
            ToastManager.displayToast(Hi3518PriviewImageActivity.this, R.string.delete_finish_failed);
        } else {
            ToastManager.displayToast(Hi3518PriviewImageActivity.this, R.string.deletefile_success);
        }
        isRefresh = true;
        Log.d("453412311", "processDeleteFresh:  --------------------  " + listPathCon.size());
        loadingView.setVisibility(View.VISIBLE);
        mFilelistManager.mFileCount = -1;
        mFilelistManager.getDVImageUrl_justFileName(shareType != 0,new FileListManager.LoadFileCallback() {
            @Override
            public void startLoad() {
                loading(true);
            }

            @Override
            public void loadDone() {
                loading(false);
            }
        });

        listPathCon = mFilelistManager.mstrDVListFileForUI;
        StorageValue.pathConnectionArrayList = listPathCon;
        mImgAdapter.setFileList(listPathCon);
        mImgAdapter.setClearShow(true);
        UndoOperate();

    }


    /**
     * Passes the chosen "Option" flag and the current SSID on to the download dialog.
     */
    private void processDownloadOption(Bundle bData) {
        int nOptionFlag = bData.getInt("Option");
        mDownloadFile.downloadFileDialg(Hi3518PriviewImageActivity.this, mGetLocalPath.getStrSSID(), nOptionFlag);

    }

    /**
     * Runs after the delete confirmation; the boolean "oprateType" extra, false by default, says
     * whether to go ahead. `mLongPressPos` is reset at the end even when the delete is declined,
     * so a stale index is never reused.
     */
    private void processDeleteConfirm(Bundle bData) {
        boolean continueFlag = bData.getBoolean("oprateType", false);
        if (continueFlag) {
            // A selection-mode delete leaves selection mode here. A long-press delete can only
            // come from browse mode, so its UI needs no reset.
            if (mLongPressPos == -1) { //非长按删除
                operType = 0;
                findViewById(R.id.bottom_toolbar).setVisibility(View.GONE);
                tvSelectAll.setVisibility(View.GONE);
                setTitile();
                bSelectAll = false;
            }
            if (mFilebrowserType == HiDefine.FILEBROESER_TYPE_DV) {
                ArrayList<Integer> deleteindex = new ArrayList<>();
                Log.d("453412311", "processDeleteConfirm:  --------------------------  DV 相机内的删除");
                // For the camera, a selection-mode delete uses the paths `doOperate` collected,
                // while a long-press delete replaces them with the single pressed path before the
                // delete dialog starts.
                if (mLongPressPos == -1) {
                    Log.d("453412311", "processDeleteConfirm:  ------FILEBROESER_TYPE_DV--------   非长按删除");
                } else {
                    Log.d("453412311", "processDeleteConfirm:  -------FILEBROESER_TYPE_DV-------   长按删除");
                    StorageValue.choiceDeleteOrDownloadPathList = new ArrayList<>();
                    StorageValue.choiceDeleteOrDownloadPathList.add(listPathCon.get(mLongPressPos).strPath);
                }
                Log.d("453412311", "processDeleteConfirm:  -------------------   准备开始删除照片");
                mDeleteFile.startDeleteDlg(null, deleteindex, Hi3518PriviewImageActivity.this);
            } else {
                isRefresh = true;
                if (mLongPressPos == -1) {
                    Log.d("85265211111", "processDeleteConfirm:  --------------   非长按删除");
                    mFilelistManager.deleteSelectFile(mFilebrowserType);
                } else {
                    Log.d("85265211111", "processDeleteConfirm:  --------------   长按删除");
                    String deleteImg = listPathCon.get(mLongPressPos).strPath;
                    File file = new File(deleteImg);
                    if (file.exists()) {
                        boolean result = file.delete();
                        if (!result) {
                            Log.d(TAG, file.getAbsolutePath() + " delete failed");
                        }
                    }
                    // The thumbnail sidecar is found by swapping the last four characters, so
                    // "/DCIM/IMG_0001.JPG" becomes "/DCIM/IMG_0001.THM"; the name needs at least
                    // four characters.
                    String deleteThumb = deleteImg.substring(0, deleteImg.length() - 4) + ".THM";
                    new File(deleteThumb).delete();
                    // The bitmap is released before the entry is removed, so the release targets
                    // the same position the deleted file held.
                    mImgAdapter.clearAllBitmap(mLongPressPos, 1);
                    listPathCon.remove(mLongPressPos);
                }

                mImgAdapter.setClearShow(false);
                ToastManager.displayToast(this, R.string.deletefile_success);
            }
        }
        mLongPressPos = -1; //复原
    }


    //wifi 启动监听
    private void starListenWifi() {
        if (mFilebrowserType != HiDefine.FILEBROESER_TYPE_DV)
            return;
        if (mWifiDisReceiver == null) {
            mWifiDisReceiver = new WifiDisconnectReceiver(this);
            mWifiDisReceiver.setOnWifilistener(new WifiDisconnectReceiver.setNetworkListener() {
                @Override
                public void onWifiStateChanged(NetworkInfo.DetailedState state) {
                    Log.d(TAG, "detailedState" + state);
                    switch (state) {
                        case CONNECTED:
                            if (mStrSSID == null) {
                                return;
                            }
                            if (mStrSSID.equals(mGetLocalPath.getStrSSID())) {
                                return;
                            }
                            mFilelistManager.refresh(10, 2);
                            break;
                        case DISCONNECTED:
                            mStrSSID = mGetLocalPath.getStrSSID();
                            mGetLocalPath.setClearSSID();
                            break;
                        default:
                            break;
                    }
                }
            });
            IntentFilter filter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            filter.addAction("com.callario.xtugo.DV_ISALIVE_ACTION");
            //Android 13 起注册广播需要指定导出标志
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(mWifiDisReceiver, filter ,
                        Context.RECEIVER_EXPORTED);
            } else {
                registerReceiver(mWifiDisReceiver, filter);
            }
        }
    }

    /**
     * Releases the receiver before unregistering it; clearing the field lets the next
     * `starListenWifi` build a new one.
     */
    private void stopLislenWifi() {
        if (null != mWifiDisReceiver) {
            mWifiDisReceiver.release();
            unregisterReceiver(mWifiDisReceiver);
            mWifiDisReceiver = null;
        }
    }

    /**
     * The file-info entry is always hidden in this menu. The loop sleeps 100 ms at a time on the
     * calling thread until the popup reports a non-zero width. The offsets are density-scaled, so
     * at density 3 the popup drops 222 px left and 39 px below the menu icon.
     */
    private void showMenu() {
        lineFileInfo.setVisibility(View.GONE);
        while (preViewWindow.getWidth() == 0) {
            Log.d(TAG, "showMenu");
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int offsetX = (int) (-74 * displayMetrics.density);
        int offsetY = (int) (13 * displayMetrics.density);
        preViewWindow.showAsDropDown(ivModeMenu, offsetX, offsetY);
    }

    /**
     * Phone files can be shared but not downloaded, and camera files can be downloaded but not
     * shared, so each mode shows only one of the two entries.
     */
    private void photoOrDVswitch() {
        if (mFilebrowserType == HiDefine.FILEBROESER_TYPE_PHONE) {
            lineDownload.setVisibility(View.GONE);
            lineShare.setVisibility(View.VISIBLE);
        } else {
            lineDownload.setVisibility(View.VISIBLE);
            lineShare.setVisibility(View.GONE);
        }

    }

    /**
     * Enters delete selection: every flag and the count are cleared, the confirm button stays
     * disabled until something is chosen, and any pending long-press index is dropped.
     */
    private void menuDelete() {
        tvTitle.setText(R.string.file_browser);
        findViewById(R.id.bottom_toolbar).setVisibility(View.VISIBLE);
        btnConfirm.setText(R.string.action_delete);
        operType = 1;// flag
        tvSelectAll.setVisibility(View.VISIBLE);
        btnConfirm.setEnabled(false);
        preViewWindow.dismiss();
        nSelectCount = 0;
        mFilelistManager.selectAllItem(listPathCon, false);
        mImgAdapter.setClearShow(false);
        mLongPressPos = -1; //复原
        bSelectAll = false;
    }

    /**
     * Share selection offers no select-all; otherwise it enters the mode the same way as delete.
     */
    private void menuShare() {
        tvTitle.setText(R.string.file_browser);
        findViewById(R.id.bottom_toolbar).setVisibility(View.VISIBLE);
        btnConfirm.setText(R.string.action_share);
        operType = 2;
        tvSelectAll.setVisibility(View.GONE);
        btnConfirm.setEnabled(false);
        preViewWindow.dismiss();
        nSelectCount = 0;
        mFilelistManager.selectAllItem(listPathCon, false);
        mImgAdapter.setClearShow(false);
        mLongPressPos = -1; //复原
        bSelectAll = false;
    }

    /**
     * Download selection offers select-all, like delete.
     */
    private void menuDownload() {
        tvTitle.setText(R.string.file_browser);
        findViewById(R.id.bottom_toolbar).setVisibility(View.VISIBLE);
        btnConfirm.setText(R.string.action_download);
        operType = 3;
        tvSelectAll.setVisibility(View.VISIBLE);
        btnConfirm.setEnabled(false);
        preViewWindow.dismiss();
        nSelectCount = 0;
        mFilelistManager.selectAllItem(listPathCon, false);
        mImgAdapter.setClearShow(false);
        mLongPressPos = -1; //复原
        bSelectAll = false;
    }

    /**
     * Returns to browse mode, clears every selection flag and count, and redraws with `isRefresh`
     * set so the visible thumbnails load again.
     */
    private void UndoOperate() {
        operType = 0;
        findViewById(R.id.bottom_toolbar).setVisibility(View.GONE);
        tvSelectAll.setVisibility(View.GONE);
        setTitile();
        mFilelistManager.selectAllItem(listPathCon, false);
        isRefresh = true;
        mImgAdapter.setClearShow(false);
        bSelectAll = false;
        nSelectCount = 0;
        mImgAdapter.notifyDataSetChanged();
    }

    /**
     * Copies the selected paths into a new `StorageValue.choiceDeleteOrDownloadPathList`, which
     * the delete and download helpers read. Delete only opens the confirmation and stays in
     * selection mode until `processDeleteConfirm`; download and share return to browse mode at
     * once. Every path then clears the flags and redraws.
     */
    private void doOperate() {
        StorageValue.choiceDeleteOrDownloadPathList = new ArrayList<>();
        for (HiDefine.PathConnection pathCon : listPathCon) {
            if (pathCon.bSelect) {
                StorageValue.choiceDeleteOrDownloadPathList.add(pathCon.strPath);
                Log.d("yunqi_debug", "doOperate: bSelect: " + pathCon.strPath);
            }
        }
        Log.d("45631321", "doOperate:  -----------------   xiazai   type " + operType);
        switch (operType) {
            case 1:
                mDeleteFile.confirmDeletefile(this);

                break;

            case 3:
                Log.d("453412311", "doOperate:  -----------------  xiazai   " + shareType);
                // The size dialog gets `BaseApplication.lengths` as it stands; that list is not
                // rebuilt here from the selection.
                mDownloadFile.showSizeDialogUpdate(StorageValue.choiceDeleteOrDownloadPathList, mGetLocalPath.getStrSSID(),
                        this, shareType, BaseApplication.lengths);
                Message msg = priViewHan.obtainMessage();
                msg.what = 0;
                msg.arg1 = 0;
                priViewHan.sendMessage(msg);
                operType = 0;
                findViewById(R.id.bottom_toolbar).setVisibility(View.GONE);
                nSelectCount = 0;
                tvSelectAll.setVisibility(View.GONE);
                setTitile();
                bSelectAll = false;
                mImgAdapter.notifyDataSetChanged();
                break;

            case 2:
                // The Wi-Fi listener is stopped before the share starts; `onStart` registers it
                // again when the screen comes back.
                stopLislenWifi();
                HiShareFile.shareImg(this, mFilelistManager.getSelectPath(listPathCon, null),shareType);
                operType = 0;
                findViewById(R.id.bottom_toolbar).setVisibility(View.GONE);
                nSelectCount = 0;
                tvSelectAll.setVisibility(View.GONE);
                setTitile();
                bSelectAll = false;
                break;
        }
        mFilelistManager.selectAllItem(listPathCon, false);
        mImgAdapter.notifyDataSetChanged();

    }


    /**
     * Highest number of delayed retries `priViewHan` makes when a newly inserted SD card still
     * shows an empty list.
     */
    private final int MAX_FRESH_COUNT = 3;
    /**
     * Receives the manager's messages, after `findView` has set this handler on it; messages 5, 6,
     * 8 and 10 carry a `Boolean` in `obj`. `mFreshCount` lives in the handler and counts the
     * SD-card retries.
     */
    private Handler priViewHan = new Handler(Looper.myLooper()) {
        private int mFreshCount = 0;

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 5:
                case 6:
                    refreshUI((boolean) msg.obj);
                    break;
                case 7:
                    msgCallback();
                    break;
                case 8:
                    // When the message's flag is true, the toast depends on the last SD-card
                    // event, and for event 5 the download cache for the current SSID is also
                    // cleared.
                    if ((boolean) msg.obj) {
                        isRefresh = true;
                        mImgAdapter.setClearShow(false);
                        switch (mEvent) {
                            case 5: //SD卡不存在
                                mFilelistManager.clearDownloadCache(mGetLocalPath.getStrSSID());
                                ToastManager.displayToast(Hi3518PriviewImageActivity.this, R.string.event_sdcard_not_exist);
                                mFreshCount = 0;
                                loadingView.setVisibility(View.GONE);
                                break;
                            case 6: //SD卡异常
                                ToastManager.displayToast(Hi3518PriviewImageActivity.this, R.string.event_sdcard_error);
                                mFreshCount = 0;
                                loadingView.setVisibility(View.GONE);
                                break;
                        }
                    } else if (mEvent == 16 && listPathCon.size() == 0 && mFreshCount < MAX_FRESH_COUNT) {
                        // SD卡刚插入时列表可能为空，延时重新获取
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mFilelistManager.refresh(8, 1);
                                mFreshCount++;
                            }
                        }, 2000L);
                    } else {
                        mFreshCount = 0;
                    }
                    break;
                case 10:
                    // On a true flag the adapter picks up the current SSID and loading restarts
                    // from a fresh first pass.
                    if ((boolean) msg.obj) {
                        isRefresh = true;
                        bLoadOnce = false;
                        mImgAdapter.updateSSID();
                        mImgAdapter.setClearShow(false);
                    }
                    break;
                default:
                    break;
            }
        }

        // A manual refresh also clears `bLoadOnce`, so `onScroll` checks the visible count again.
        private void refreshUI(boolean isManual) {
            if (isManual) {
                bLoadOnce = false;
            }
            isRefresh = true;
            mImgAdapter.setClearShow(false);
        }

        // Hides the reload spinner and redraws the grid with the list the manager has just filled.
        private void msgCallback() {
            loadingView.setVisibility(View.GONE);
            mImgAdapter.notifyDataSetChanged();
            enableClickSeg = true;
        }
    };


    /**
     * Only events 5, 6 and 16 are acted on; the "event" extra defaults to -1 when missing. The
     * camera gallery releases its visible bitmaps and asks the manager to refresh. The event is
     * stored in both modes, so `priViewHan` can report it.
     */
    class SdcardReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int event = intent.getIntExtra("event", -1);
            Log.d(TAG, "event:" + event);
            if (event == 5
                    || event == 6
                    || event == 16) {
                if (mFilebrowserType == HiDefine.FILEBROESER_TYPE_DV) {
                    mImgAdapter.clearAllBitmap(mFirstVisibleItem, mVisibleItemCount);
                    mFilelistManager.refresh(8, 3);
                }
                mEvent = event;
            }
        }
    }

    private boolean enableClickSeg = false;

    /**
     * Visible bitmaps are released before leaving. Paths ending in ".JPG", case-sensitive, or in
     * "dng", any case, open the image viewer with the full path list; "MP4" endings open the
     * system viewer; everything else goes to the video player. So "clip.mp4" does not match "MP4"
     * and opens in the video player.
     */
    private void startImageDetail(String strPath, int nPosition) {
        Log.d("7894654222777", "startImageDetail: ---------------------   播放:" + strPath);
        String picPathLoc = strPath;
        if (picPathLoc == null) {
            return;
        }
        mImgAdapter.clearAllBitmap(mFirstVisibleItem, mVisibleItemCount);
        if (picPathLoc.endsWith(".JPG") || picPathLoc.toLowerCase().endsWith("dng")) {
            Intent intent = new Intent(this, SwitchImageActivity.class);
            intent.putExtra("CurIndex", nPosition);
            // The whole path list goes through the application object rather than the intent;
            // `processSwitchImage` clears it when the viewer returns.
            intent.putExtra("PathNum", listPathCon.size());
            intent.putExtra("ShareType", 1);
            ArrayList<String> imgPath = new ArrayList<String>();
            for (int index = 0; index < listPathCon.size(); index++) {
                imgPath.add(listPathCon.get(index).strPath);
            }
            intent.putExtra("wifiSSID", mGetLocalPath.getStrSSID());
            ((BaseApplication) getApplication()).setPathList(imgPath);
            startActivityForResult(intent, 0);
            mImgAdapter.setClearShowNotFresh(true);
        } else {
            Log.d("7894654222777", "onCreate:  ----------------  传送播放地址  " + picPathLoc);
            if (picPathLoc.endsWith("MP4")) {

                Log.d("7894654222777", "startImageDetail: ----------------------   MP4");
                String extension = MimeTypeMap.getFileExtensionFromUrl(picPathLoc);//获得当前文件的后缀名
                String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);//获得文件类型
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The MIME type comes from the path's extension, so the system chooses the viewing
                // app.
                intent.setDataAndType(Uri.parse(picPathLoc), type);
                startActivity(intent);
            } else {
                Log.d("7894654222777", "startImageDetail:  ----------11111---------   " + mFilelistManager.mstrDVListFile.size());
                Log.d("7894654222777", "onCreate:  ----------跳转----LRV-------  播放视频");
                ArrayList<String> movPaths = mFilelistManager.getImageUrl(mFilebrowserType, listPathCon, 2);
                Log.d("7894654222777", "startImageDetail:  ----------11111---------   " + mFilelistManager.mstrDVListFile.size());
                Intent intent = new Intent(this, VideoControlActivity.class);
                // The player starts at the tapped file's index in the list the manager builds;
                // `indexOf` gives -1 if the path is not in that list.
                int start = movPaths.indexOf(picPathLoc);
                intent.putExtra("start", start);
                intent.putStringArrayListExtra("list", movPaths);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                mImgAdapter.setClearShowNotFresh(false);
            }
        }
    }


    /**
     * The title names the camera or the phone gallery, and the selection modes overwrite it until
     * `UndoOperate` or a finished action calls this again.
     */
    private void setTitile() { //改变标题
        if (mFilebrowserType == HiDefine.FILEBROESER_TYPE_DV) {
            tvTitle.setText(R.string.camera_gallery);
        } else {
            tvTitle.setText(R.string.phone_gallery);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if ((messageEvent != null) && (messageEvent.isDownloadFinish())) {
            Log.d("66656565655665", "onMessageEvent:  ----------PIA-----------   刷新");
            UndoOperate();
            mImgAdapter.notifyDataSetChanged();
        }
        if(messageEvent.isRefershPriview()) { //收到刷新相册的消息
            Log.d("45453435132", "onMessageEvent:  --------------------   收到刷新页面消息     " + shareType);
            listPathCon = mFilelistManager.getDVImageUrl_justFileName(shareType != 0, new FileListManager.LoadFileCallback() {
                @Override
                public void startLoad() {
                    loading(true);
                }

                @Override
                public void loadDone() {
                    loading(false);
                }
            });
            StorageValue.pathConnectionArrayList = listPathCon;
            mImgAdapter.setFileList(listPathCon);
            mImgAdapter.setClearShow(true);
            mImgAdapter.notifyDataSetChanged();
        }
        if(messageEvent.isSDCardFull()){
            Log.d("avbngscvx", "downloadImage:  --------------  收到发送SD卡满消息");
            Toast.makeText(this, getResources().getString(R.string.download_tips), Toast.LENGTH_LONG).show();
        }
    }
}
