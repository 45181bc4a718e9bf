/*
 * Shows camera or phone media as a thumbnail grid and lets the user open, download, share or
 * delete files, either one file from a long-press popup or many files in a selection mode.
 * onCreate wires the views and listeners and asks a FileListManager for the file list; that list
 * is sorted newest first and shared by listPathCon, StorageValue and the adapter. The manager
 * reports back through the priViewHan handler and through load callbacks, which show or hide the
 * spinners. Scroll callbacks track the visible window so the adapter starts thumbnail tasks for
 * visible cells and frees bitmaps that scrolled away. operType switches between normal browsing
 * and the delete, share and download modes, UndoOperate returns to normal, and results from child
 * screens come back through onActivityResult keyed by a "dlgType" extra.
 */
package com.callario.actioncam.selnelor.dv.filebrowser;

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
import com.callario.G;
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 所有文件显示页面，使用HiGridView显示
 */
public class PreviewImageActivity extends Activity {

    private static final String TAG = "PriviewImageActvity";
    public static final int TIME_REFRESH_DELAY = 350;
    /**
     * Message code that delayHandler acts on; its arg1 picks the list to rebuild, 0 for videos and
     * 1 for photos.
     */
    public static final int WHAT_REFRESH_DELAY = 922;
    // 浏览的数据类型，DV或手机
    private int mFilebrowserType;
    // wifi状态广播接收对象
    private WifiDisconnectReceiver mWifiDisReceiver;
    // 网格view
    private HiGridView hiGridView;
    /**
     * Pull-to-refresh header that wraps the grid; findView takes hiGridView from this header's
     * scroll view.
     */
    private RefreshHeadView refreshHeadView;
    // 图片显示adapter
    private ImageAdapter mImgAdapter;
    // 最大可见子孩子都照片显示个数，用来控制bitmap的缓存
    private final int MAX_VISIBLE_COUNT = 20;

    // FileListManager 回调消息处理
    private Handler priViewHan = new Handler(Looper.myLooper()) {
        // Caps how many delayed refreshes handler case 8 schedules when an SD card change (event
        // 16) leaves the list empty; mFreshCount counts those retries and goes back to 0 on any
        // other outcome of case 8.
        private static final int MAX_FRESH_COUNT = 3;
        private int mFreshCount = 0;

        @Override
        public void handleMessage(Message msg) {
            // Message codes come from FileListManager, which gets this handler in findView; for
            // cases 5, 6, 8 and 10, msg.obj holds a Boolean.
            switch (msg.what) {
                case 5:
                case 6:
                    // A true flag clears bLoadOnce so the next onScroll runs its first-load check
                    // again; isRefresh plus setClearShow(false) makes the next onScroll start
                    // thumbnail tasks for every visible cell.
                    if ((Boolean) msg.obj) {
                        bLoadOnce = false;
                    }
                    isRefresh = true;
                    mImgAdapter.setClearShow(false);
                    break;
                case 7:
                    // Hides the overlay that is shown before each reload and redraws the grid with
                    // whatever the manager has loaded.
                    loadingView.setVisibility(View.GONE);
                    mImgAdapter.notifyDataSetChanged();
                    enableClickSeg = true;
                    break;
                case 8:
                    // When the flag is true, the toast depends on mEvent, the last code
                    // SdcardReceiver stored: 5 also drops the download cache for the current SSID,
                    // 6 only shows a toast, and other codes just reload the visible cells.
                    if ((Boolean) msg.obj) {
                        isRefresh = true;
                        mImgAdapter.setClearShow(false);
                        if (mEvent == 5) {
                            // SD卡不存在
                            mFilelistManager.clearDownloadCache(mGetLocalPath.getStrSSID());
                            ToastManager.displayToast(PreviewImageActivity.this, R.string.event_sdcard_not_exist);
                            mFreshCount = 0;
                            loadingView.setVisibility(View.GONE);
                        } else if (mEvent == 6) {
                            // SD卡错误
                            ToastManager.displayToast(PreviewImageActivity.this, R.string.event_sdcard_error);
                            mFreshCount = 0;
                            loadingView.setVisibility(View.GONE);
                        }
                    } else if (mEvent == 16 && listPathCon.size() == 0 && mFreshCount < MAX_FRESH_COUNT) {
                        // SD卡变化后列表为空时，延时重新刷新
                        postDelayed(() -> {
                            mFilelistManager.refresh(8, 1);
                            mFreshCount++;
                        }, 2000L);
                    } else {
                        mFreshCount = 0;
                    }
                    break;
                case 10:
                    // A true flag also gives the adapter the current SSID before forcing the
                    // first-load logic and a reload of the visible cells.
                    if ((Boolean) msg.obj) {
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
    };

    // 第一个可见的ITEM号
    private int mFirstVisibleItem;
    // 可见的ITEM总数
    private int mVisibleItemCount;
    // 上次第一个可见的ITEM号
    private int mLastFirstVisibleItem;
    // 上次可见的ITEM总数
    private int mLastVisibleItemCount;

    /**
     * Spinner that loading() shows while the manager loads a list.
     */
    private ProgressBar firstLoading;
    /**
     * Overlay shown before each manual reload and hidden by handler case 7.
     */
    private View loadingView;
    // Dv视频所有文件路径数组
    private ArrayList<HiDefine.PathConnection> listPathCon = new ArrayList<HiDefine.PathConnection>();
    /**
     * Holds the camera and phone file lists, the selection helpers and the load state
     * (isLoadFileInfoDone) that the scroll listener checks.
     */
    private FileListManager mFilelistManager = new FileListManager();

    /**
     * Last SD card event code from SdcardReceiver, -1 until one arrives; only handler case 8 reads
     * it.
     */
    private int mEvent = -1;
    // 是否刷新界面
    private boolean isRefresh = true;
    /**
     * Set by onScroll after its one-time first-load check; handler cases 5, 6 and 10 clear it so
     * the check runs again.
     */
    private boolean bLoadOnce;

    // 各种类型的Popupwindow
    private PopupWindow preViewWindow;
    private ImageView ivModeMenu;
    private TextView tvTitle;
    private TextView tvSelectAll;
    private Button btnConfirm;
    private Button btnUndo;
    private View layoutBack;
    private LinearLayout lineDownload;
    private LinearLayout lineShare;
    private LinearLayout lineDelete;
    private LinearLayout lineFileInfo;
    private View vLeftMargin;
    private View vRightMargin;

    // 操作类型：0=正常，1=删除，2=分享，3=下载
    private int operType = 0;

    // 是否选中了全部
    private boolean bSelectAll = false;

    /**
     * Delete helper used for the confirm dialog (confirmDeletefile) and for the camera delete run
     * (startDeleteDlg).
     */
    private HiDeleteFile mDeleteFile = new HiDeleteFile();
    /**
     * Download helper that shows the size dialog for chosen paths and the download-option dialog.
     */
    private HiDownloadFile mDownloadFile = new HiDownloadFile();
    /**
     * Number of selected cells in selection mode, kept in step by item taps and by the select-all
     * toggle, and shown on the confirm button.
     */
    private int nSelectCount = 0;

    // 数据类型，0=视频，1=照片
    private int shareType;

    // 断开的SSID
    private String mStrSSID = null;

    /**
     * Supplies the current Wi-Fi SSID used by downloads, the image viewer and the reconnect check,
     * and can clear it.
     */
    private GetLocalPath mGetLocalPath;
    // 长按删除的位置
    private int mLongPressPos = -1;

    /**
     * Cleared by the grid's touch hook while the refresh header handles a pull, so the same
     * gesture cannot open or select an item.
     */
    private boolean isGridClickEnable = true;

    private boolean enableClickSeg = false;

    /**
     * Rebuilds the list for one media type: shareType becomes arg1, the list comes from the phone
     * or from the camera selector by browse type, it is published to StorageValue and the adapter,
     * and selection mode is left.
     */
    private Handler delayHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int arg1 = msg.arg1;
            switch (msg.what) {
                case WHAT_REFRESH_DELAY:
                    if (arg1 == 0) {
                        shareType = 0;
                        if (mFilebrowserType == HiDefine.FILEBROESER_TYPE_PHONE) {
                            // Clearing the old list also empties it for the adapter and
                            // StorageValue, which may still refer to that same object until the
                            // new list replaces it.
                            listPathCon.clear();
                            listPathCon = mFilelistManager.getPhoneVideoUrl();
                        } else {
                            listPathCon = mFilelistManager.itemSelector(false);
                        }
                        StorageValue.pathConnectionArrayList = listPathCon;
                        mImgAdapter.setFileList(listPathCon);
                        mImgAdapter.setClearShow(true);
                        UndoOperate();
                    } else if (arg1 == 1) {
                        shareType = 1;
                        if (mFilebrowserType == HiDefine.FILEBROESER_TYPE_PHONE) {
                            listPathCon.clear();
                            listPathCon = mFilelistManager.getPhoneImageUrl();
                        } else {
                            listPathCon = mFilelistManager.itemSelector(true);
                        }
                        // Only the photo branch sorts newest first; the video branch keeps the
                        // manager's order.
                        StorageValue.pathConnectionArrayList = listPathCon;
                        /**
                         * 将列表按时间降序排序
                         */
                        sortNewestFirst(StorageValue.pathConnectionArrayList);
                        mImgAdapter.setFileList(listPathCon);
                        mImgAdapter.setClearShow(true);
                        UndoOperate();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Deprecated
    public void enableClickScreen(boolean enable) {
    }

    /**
     * Starts thumbnail tasks for at most MAX_VISIBLE_COUNT of the child views the grid has laid
     * out.
     */
    @Deprecated
    public void firstLoadThumb() {
        // 启动视频缩略图加载
        int mCount = Math.min(hiGridView.getChildCount(), MAX_VISIBLE_COUNT);
        for (int i = 0; i < mCount; i++) {
            mImgAdapter.startTask(hiGridView.getChildAt(i), 0);
        }
    }

    /**
     * Calls run in a fixed order: EventBus registration first so events are not missed, then the
     * browse type, then findView, which creates the adapter and hands the manager its handler
     * before anything uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        // 去除标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.file_browser_gridview);


        //目的是为了接收  MessageEvent 消息
        EventBus.getDefault().register(this);
        // 根据intent数据获得当前type
        Intent mIntent = getIntent();
        // A missing extra means phone browsing.
        mFilebrowserType = mIntent.getIntExtra("filebrowserType", HiDefine.FILEBROESER_TYPE_PHONE);
        // 查找所有的控件
        findView();
        // 显示标题
        setTitile();
        // 摄像机和手机数据的切换
        photoOrDVswitch();
        // 设置图片显示adapter
        hiGridView.setAdapter(mImgAdapter);

        // 竖屏时去除左右边距
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        // Height greater than width means portrait, where the side spacers are removed.
        if (dm.heightPixels > dm.widthPixels) {
            vLeftMargin.setVisibility(View.GONE);
            vRightMargin.setVisibility(View.GONE);
        }

        // The manager asks for bitmaps to be dropped either for one position or for up to
        // MAX_VISIBLE_COUNT cells from the first visible one.
        mFilelistManager.setFileListManagerListen(new FileListManager.FileListManagerListener() {
            @Override
            public void onRemoveBitmap(int position) {
                Log.d("453412311111", "onRemoveBitmap:--------------------------------      单张删除");
                mImgAdapter.clearAllBitmap(position, 1);
            }

            @Override
            public void onRemoveAllBitmap() {
                mImgAdapter.clearAllBitmap(mFirstVisibleItem, MAX_VISIBLE_COUNT);
            }
        });
        // 缩略图点击事件
        hiGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Ignores the tap while a pull gesture is in progress.
                if (!isGridClickEnable)
                    return;
                // In normal mode a tap opens the file; in any operation mode it toggles that
                // file's selection.
                if (operType == 0) // 0正常 1删除 2分享 3下载
                {
                    // 非操作模式时查看图片
                    startImageDetail(listPathCon.get(position).strPath, position);
                } else {
                    //批量操作，子控件id由adapter设置
                    View icShowSelected = view.findViewById(2);
                    // The adapter gives each cell's check icon and dim overlay the ids 2 and 4, so
                    // a toggle updates them in place without rebinding the grid.
                    View layer = view.findViewById(4);
                    if (listPathCon.get(position).bSelect) {
                        Log.d("7894654222777", "onItemClick:  -------------------   11");
                        listPathCon.get(position).bSelect = false;
                        icShowSelected.setVisibility(View.GONE);
                        layer.setVisibility(View.GONE);
                        nSelectCount--;

                    } else {
                        Log.d("7894654222777", "onItemClick:  -------------------   12");
                        listPathCon.get(position).bSelect = true;
                        icShowSelected.setVisibility(View.VISIBLE);
                        layer.setVisibility(View.VISIBLE);
                        nSelectCount++;
                    }
                    Log.d("yunqi_debug", "onItemClick: bSelect: " + listPathCon.get(position).strPath);
                    // Example with 5 files: the fifth tap sets bSelectAll; at counts 1 to 4 the
                    // flag keeps whatever value it had before.
                    if (nSelectCount == listPathCon.size()) {
                        // 全选
                        bSelectAll = true;
                    } else if (nSelectCount == 0) {
                        // 全不选
                        bSelectAll = false;
                    }
                    updateConfirmText();
                }

            }
        });

        // Both callbacks do nothing until the manager reports isLoadFileInfoDone, so the
        // visible-window fields only track scrolls over a loaded list.
        hiGridView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int nScrollState) {
                if (!mFilelistManager.isLoadFileInfoDone) {
                    return;
                }
                switch (nScrollState) {
                    case SCROLL_STATE_FLING:
                        break;
                    // On settling, bitmaps of cells that left the screen since the touch began are
                    // freed, then tasks start for the cells now visible.
                    case SCROLL_STATE_IDLE:

                        boolean bBottom = true;

                        // 停止滚动的时候，将不在显示范围内的thumb里面的bitmap全部清空，避免占用内存
                        if (mLastFirstVisibleItem < mFirstVisibleItem) {
                            int minRange;
                            // 最小清空范围
                            if (mFirstVisibleItem - mLastFirstVisibleItem > mLastVisibleItemCount) {
                                minRange = mLastVisibleItemCount;
                            } else {
                                minRange = mFirstVisibleItem - mLastFirstVisibleItem;
                            }
                            mImgAdapter.clearAllBitmap(mLastFirstVisibleItem, minRange);
                            // After a downward scroll the tasks start from the top cell; otherwise
                            // they start from the bottom cell.
                            bBottom = false;
                        } else {
                            // Scrolled up or not moved: free cells below the new window, starting
                            // at the new end or at the old first item, whichever is larger.
                            int minRange;
                            // 最小清空范围
                            minRange = mFirstVisibleItem + mVisibleItemCount;
                            if (minRange <= mLastFirstVisibleItem) {
                                minRange = mLastFirstVisibleItem;
                            }

                            // 最大清空范围
                            int maxRange;
                            // Example: old first 30 and count 12 (old end 42), new first 25 and
                            // count 12 (new end 37); this frees 12+30-37 = 5 cells from 37. With
                            // no movement the count is 12+30-42 = 0, so nothing is freed.
                            if (mFirstVisibleItem + mVisibleItemCount >= mLastFirstVisibleItem) {
                                maxRange = mLastVisibleItemCount + mLastFirstVisibleItem - (mFirstVisibleItem + mVisibleItemCount);
                            } else {
                                maxRange = mLastVisibleItemCount;
                            }
                            mImgAdapter.clearAllBitmap(minRange, maxRange);
                        }
                        for (int i = 0; i < mVisibleItemCount; i++) {
                            if (bBottom) {
                                mImgAdapter.startTask(view.getChildAt(mVisibleItemCount - i - 1),
                                        mVisibleItemCount - i - 1 + mFirstVisibleItem);
                            } else {
                                mImgAdapter.startTask(view.getChildAt(i), mFirstVisibleItem + i);
                            }
                        }
                        break;
                    // Touch start cancels pending tasks and snapshots the window that the idle
                    // branch compares against.
                    case SCROLL_STATE_TOUCH_SCROLL:
                        mImgAdapter.cancelAllTasks();
                        mImgAdapter.setClearShowNotFresh(true);
                        mLastFirstVisibleItem = mFirstVisibleItem;
                        mLastVisibleItemCount = mVisibleItemCount;
                        break;

                }

            }

            // Only the first visible index is stored before the first-load check, because that
            // check compares the new visible count with the old one.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (!mFilelistManager.isLoadFileInfoDone) {
                    return;
                }
                mFirstVisibleItem = firstVisibleItem;

                // Runs at most once until a handler message clears bLoadOnce: if nothing was
                // refreshing and more cells are visible than last time, a load of the visible
                // cells is forced.
                if (!bLoadOnce) {
                    if (!isRefresh) {
                        if (mVisibleItemCount < visibleItemCount) {
                            // 当前界面没有图片的时候置thumb成组标志是true
                            isRefresh = true;
                        }
                        // 只加载一次
                        bLoadOnce = true;
                    }
                }

                mVisibleItemCount = visibleItemCount;
                // isRefresh stays set while no cells are visible, so the first callback that has
                // laid-out children still starts their tasks.
                if (isRefresh) {
                    if (mVisibleItemCount != 0) {
                        isRefresh = false;
                    }
                    // 设置清空标志
                    mImgAdapter.setClearShow(true);
                    for (int i = 0; i < mVisibleItemCount; i++) {
                        mImgAdapter.startTask(view.getChildAt(i), firstVisibleItem + i);
                    }
                }
            }
        });

        // 长按事件监听
        hiGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                // Returning true consumes the long-press, so no tap follows it during a pull or
                // while in selection mode.
                if (!isGridClickEnable)
                    return true;

                if (operType != 0) {
                    return true;
                }
                // 弹出子菜单文件信息，分享，下载/删除
                Intent popupWindowActivity = new Intent(PreviewImageActivity.this, PopupWinforPreviewActivity.class);
                Log.d("785453", "onItemLongClick: ----------------   " + listPathCon.get(position).strPath);
                popupWindowActivity.putExtra("OriFileName", listPathCon.get(position).strPath);
                // For camera files the popup offers download and push and hides share; for phone
                // files only push is hidden, and the popup uses its own defaults for the rest.
                if (mFilebrowserType == HiDefine.FILEBROESER_TYPE_DV) {
                    popupWindowActivity.putExtra("bDownloadVisiable", true);
                    popupWindowActivity.putExtra("bShareVisiable", false);
                    popupWindowActivity.putExtra("bPushVisiable", true);
                } else {
                    popupWindowActivity.putExtra("bPushVisiable", false);
                }
                // The popup's choice comes back with dlgType 1 to processPopupForWin, which reads
                // the position saved just below.
                startActivityForResult(popupWindowActivity, 0);

                // 保存当前位置用于分享，删除等操作
                mLongPressPos = position;

                return true;
            }
        });

        // Pull-to-refresh reloads the camera list for the current type (photos when shareType is
        // not 0), sorts it and leaves selection mode.
        refreshHeadView.setOnRefreshListener(new RefreshHeadView.PullToRefreshListener() {
            @Override
            public void onRefresh() {
                runOnUiThread(() -> {
                    loadingView.setVisibility(View.VISIBLE);
                    // Set to -1 before each full reload here, as onCreate and processDeleteFresh
                    // also do.
                    mFilelistManager.mFileCount = -1;
                    mFilelistManager.getDVImageUrl(shareType != 0, new FileListManager.LoadFileCallback() {
                        @Override
                        public void startLoad() {
                            loading(true);
                        }

                        @Override
                        public void loadDone() {
                            loading(false);
                        }
                    });
                    // The list object the manager fills becomes the shared list for the activity,
                    // StorageValue and the adapter.
                    listPathCon = mFilelistManager.mstrDVListFileForUI;
                    StorageValue.pathConnectionArrayList = listPathCon;
                    sortNewestFirst(StorageValue.pathConnectionArrayList);

                    mImgAdapter.setFileList(listPathCon);
                    mImgAdapter.setClearShow(true);
                    UndoOperate();
                });
                refreshHeadView.finishRefreshing();
            }
        });

        // Only in camera browsing and normal mode does the header get the chance to take a touch
        // as a pull; while it does, the event is consumed and grid taps are blocked, and any other
        // event enables them again.
        hiGridView.setOnToulisten(new HiGridView.OnTouchEventListen() {
            @Override
            public boolean OnTouchEvent(MotionEvent event) {
                if (mFilebrowserType == HiDefine.FILEBROESER_TYPE_DV && operType == 0) {
                    if (refreshHeadView.onTouch(event)) {
                        mImgAdapter.setClearShowNotFresh(false);
                        // true屏蔽gridview 的点击事件
                        isGridClickEnable = false;
                        return true;
                    }
                }
                isGridClickEnable = true;
                return false;
            }
        });

        ivModeMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点更多图标时候，显示操作菜单：下载，删除，分享
                showMenu();

            }
        });

        lineShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing the mode that is already active only closes the popup, so the
                // selections made so far are kept.
                if (operType == 2) {
                    // 避免重复点击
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
                    // 重复点击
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
                    // 避免重复点击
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

        // In normal mode Back stops the manager, cancels tasks, frees the visible bitmaps and
        // closes the screen; in an operation mode it only leaves that mode.
        layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 恢复到最初始的样子
                if (operType == 0) {
                    mFilelistManager.exit();
                    mImgAdapter.cancelAllTasks();
                    mImgAdapter.clearAllBitmap(mFirstVisibleItem, mVisibleItemCount);
                    finish();
                    return;
                }
                UndoOperate();
            }
        });

        tvSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nSelectCount = 0;
                if (!bSelectAll) {
                    // selectAllItem returns how many entries it marked, which becomes the
                    // selection count.
                    nSelectCount = mFilelistManager.selectAllItem(listPathCon, true);
                    btnConfirm.setEnabled(true);
                    bSelectAll = true;
                } else {
                    // 当全选时点全选时，全不选
                    nSelectCount = mFilelistManager.selectAllItem(listPathCon, false);
                    // After deselecting all, the count is forced to 0 whatever the call returned.
                    nSelectCount = 0;
                    bSelectAll = false;
                }
                updateConfirmText();
                // 要重新刷新一下,否则选择图标不会刷新
                isRefresh = true;
                mImgAdapter.setClearShow(false);
                mImgAdapter.notifyDataSetChanged();
            }
        });

        // Initial camera load: shareType is still its default 0 here, so shareType == 1 is false;
        // the result is sorted newest first before the adapter, which the grid already uses, gets
        // it.
        mFilelistManager.mFileCount = -1;
        mFilelistManager.getDVImageUrl(shareType == 1, new FileListManager.LoadFileCallback() {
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
        sortNewestFirst(StorageValue.pathConnectionArrayList);

        mImgAdapter.setFileList(listPathCon);


    }

    @Override
    protected void onStart() {
        // Wi-Fi listening starts only in camera mode; isRefresh and setClearShow(false) reload the
        // visible thumbnails each time the screen becomes visible.
        starListenWifi();
        isRefresh = true;
        mImgAdapter.setClearShow(false);

        mSdcardReceiver = new SdcardReceiver();
        // On Android 13 and later the receiver is registered with RECEIVER_NOT_EXPORTED, so
        // broadcasts from other apps are not delivered to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mSdcardReceiver, new IntentFilter("com.callario.xtugo.MESSAGE_ACTION"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mSdcardReceiver, new IntentFilter("com.callario.xtugo.MESSAGE_ACTION"));
        }
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mFilelistManager != null) {
            Log.d("7894654222777", "startImageDetail:  ----------返回来的时候列表个数是---------   " + mFilelistManager.mstrDVListFile.size());
        }


        // With photos selected, onResume changes nothing, so a return from the image viewer keeps
        // the current list and mode.
        if (shareType == 1) {
            return;
        }
        // Reloads when the list is null or in phone mode; a camera list that already exists is
        // kept and only selection mode is reset below.
        if (listPathCon == null || mFilebrowserType == HiDefine.FILEBROESER_TYPE_PHONE) {
            // 回到此页面时，重新加载
            if (listPathCon != null) {
                listPathCon.clear();
            }
            if (mFilebrowserType == HiDefine.FILEBROESER_TYPE_PHONE) {
                listPathCon = mFilelistManager.getPhoneVideoUrl();
            } else {
                mFilelistManager.getDVImageUrl(shareType == 1, new FileListManager.LoadFileCallback() {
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
            sortNewestFirst(StorageValue.pathConnectionArrayList);
            mImgAdapter.setFileList(listPathCon);
            // 要重新刷新一下,否则选择图标不会刷新
            mImgAdapter.setClearShow(true);
        }
        // Any selection mode is left whenever the screen resumes with videos or phone files.
        UndoOperate();
        if (mFilelistManager != null) {
            Log.d("7894654222777", "startImageDetail:  --------22222--返回来的时候列表个数是---------   " + mFilelistManager.mstrDVListFile.size());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDvDisconnectionEvent(DvDisconnectionEvent event) {
        finish();
    }


    /**
     * 更新确认按钮的文字
     */
    private void updateConfirmText() {
        // With nothing selected the button shows the plain action name and is disabled; otherwise
        // a format string adds the count, for example delete_format with 3.
        if (nSelectCount == 0) {
            Log.d("7894654222777", "onClick:  ---------------------------    7");
            switch (operType) {
                case 1:
                    Log.d("7894654222777", "onClick:  ---------------------------    9");
                    btnConfirm.setText(String.format(getString(R.string.action_delete)));
                    break;
                case 2:
                    Log.d("7894654222777", "onClick:  ---------------------------    10");
                    btnConfirm.setText(String.format(getString(R.string.action_share)));
                    break;
                case 3:
                    Log.d("7894654222777", "onClick:  ---------------------------    8");
                    btnConfirm.setText(String.format(getString(R.string.action_download)));
                    break;
                default:
                    break;

            }
            btnConfirm.setEnabled(false);
        } else {
            Log.d("7894654222777", "onClick:  ---------------------------    3");
            switch (operType) {
                case 1:
                    Log.d("7894654222777", "onClick:  ---------------------------    5");
                    btnConfirm.setText(String.format(getString(R.string.delete_format), nSelectCount));
                    break;
                case 2:
                    Log.d("7894654222777", "onClick:  ---------------------------    6");
                    btnConfirm.setText(String.format(getString(R.string.share_format), nSelectCount));
                    break;
                case 3:
                    Log.d("7894654222777", "onClick:  ---------------------------    4");
                    btnConfirm.setText(String.format(getString(R.string.download_format), nSelectCount));
                    break;
                default:
                    break;
            }
            btnConfirm.setEnabled(true);
        }
    }

    @Override
    protected void onStop() {
        stopLislenWifi();
        // 暂停加载下载的图片显示
        mFilelistManager.exit();
        mImgAdapter.cancelAllTasks();

        if (mSdcardReceiver != null) {
            unregisterReceiver(mSdcardReceiver);
            mSdcardReceiver = null;
        }

        super.onStop();
    }


    /**
     * Stores event codes 5, 6 and 16 for handler case 8; in camera mode it also frees the visible
     * bitmaps and asks the manager to refresh, and in phone mode it only stores the code.
     */
    class SdcardReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int event = intent.getIntExtra("event", -1);
            Log.d(TAG, "event:" + event);
            // 5=SD卡不存在，6=SD卡错误，16=SD卡变化
            if (event == 5 || event == 6 || event == 16) {
                // 只处理DV时的的sdcard错误，非DV时只是刷新
                if (mFilebrowserType == HiDefine.FILEBROESER_TYPE_DV) {
                    mImgAdapter.clearAllBitmap(mFirstVisibleItem, mVisibleItemCount);
                    mFilelistManager.refresh(8, 3);
                }
                mEvent = event;
            }
        }
    }

    private SdcardReceiver mSdcardReceiver;


    private void findView() {
        // hiGridView is looked up by id and then replaced by the refresh header's scroll view, so
        // every grid listener and the adapter attach to that view.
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

        // The handler is set before the adapter exists, and the adapter starts on the still empty
        // initial list.
        mFilelistManager.setHandler(priViewHan);

        mImgAdapter = new ImageAdapter(PreviewImageActivity.this, R.id.ibImgGridView, listPathCon);

        // 打开应用时清空缓存
        clearBitmapCache();

        // 弹出操作子菜单
        View popMenu = View.inflate(getApplicationContext(), R.layout.menu_file, null);
        lineDownload = popMenu.findViewById(R.id.ibdownload);
        lineShare = popMenu.findViewById(R.id.ibshare);
        lineDelete = popMenu.findViewById(R.id.ibdelete);
        lineFileInfo = popMenu.findViewById(R.id.ibfileInfo);
        // A focusable popup that sizes itself to the menu layout.
        preViewWindow = new PopupWindow(popMenu, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);

        preViewWindow.setBackgroundDrawable(new ColorDrawable(0)); // 背景透明，点击窗口外消失

        // Needs the activity context, so it is created last, once the views are bound.
        mGetLocalPath = new GetLocalPath(PreviewImageActivity.this);
    }

    // 清空缓存bitmap
    private void clearBitmapCache() {
        // The bitmap cache folder is the "cache" folder under G.localAppDataPath.
        String path = G.localAppDataPath.getAbsolutePath() + "/cache";
        clearFile(new File(path));
    }

    /**
     * Deletes every file below the given path depth-first; folders themselves stay, and a path
     * that is neither a folder nor a file is skipped.
     */
    private void clearFile(File mFile) {
        if (mFile.isDirectory()) {
            File[] files = mFile.listFiles();
            for (File file : files) {
                clearFile(file);
            }
        } else if (mFile.isFile()) {
            Log.d(TAG, "clearFile: " + mFile.getAbsolutePath());
            mFile.delete();
        }
    }

    /**
     * 加载动画
     *
     * @param isLoading
     */
    private void loading(boolean isLoading) {
        // The view change runs through runOnUiThread, so load callbacks can call loading() from
        // any thread; FLAG_NOT_TOUCHABLE blocks all touches on the window until loading ends.
        runOnUiThread(() -> {
            if (isLoading) {
                firstLoading.setVisibility(View.VISIBLE);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            } else {
                firstLoading.setVisibility(View.GONE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        });
        enableClick(isLoading);
    }

    /**
     * 是否启用点击
     *
     * @param enableAllViewClick
     */
    private void enableClick(boolean enableAllViewClick) {
        // Each touch listener returns the flag captured here, so it consumes every touch on the
        // header and menu icon while loading and lets them through afterwards.
        refreshHeadView.setOnTouchListener((v, event) -> enableAllViewClick);
        ivModeMenu.setOnTouchListener((v, event) -> enableAllViewClick);
    }

    @Override
    public boolean onTouchEvent(MotionEvent touchevent) {
        // Touches the grid does not take still reach the header for pulls in camera browsing and
        // normal mode; the header's return value is not used here.
        if (mFilebrowserType == HiDefine.FILEBROESER_TYPE_DV && operType == 0) {
            refreshHeadView.onTouch(touchevent);
        }
        return super.onTouchEvent(touchevent);
    }

    // 返回键时候判断
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In an operation mode Back only leaves that mode and consumes the key; otherwise tasks
        // and visible bitmaps are cleaned up and the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (operType != 0) {
                // 如果是操作模式，点击Back退出到非操作模式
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
        // 清除被使用了的bitmap
        mImgAdapter.clearAllBitmap(mFirstVisibleItem, mVisibleItemCount);
        // 清除所有缓存
        mImgAdapter.release();

        // Matches the registration made in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // 其他Activity img操作返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        Bundle MarsBuddle = data.getExtras();
        if (MarsBuddle == null) {
            return;
        }

        int type = MarsBuddle.getInt("dlgType");

        switch (type) {
            // 查看照片返回
            case 2:
                processSwitchImage(MarsBuddle);
                break;
            // 长按弹出菜单返回
            case 1:
                processPopupForWin(MarsBuddle);
                break;
            // 删除结果返回
            case 4:
                Log.d("453412311", "onActivityResult:  -----------------------    收到返回参数啦  删除文件完毕");
                processDeleteFresh(MarsBuddle);
                break;
            // 删除确认返回
            case 3:
                Log.d("453412311", "onActivityResult:  ----------1111111-------------  删除  ");
                processDeleteConfirm(MarsBuddle);
                break;

            // 下载选项返回
            case 5:
                Log.d("453412311", "onActivityResult:  -----------  下载111111？");
                processDownloadOption(MarsBuddle);
                break;

            default:
                break;
        }
    }

    // 查看照片返回
    private void processSwitchImage(Bundle MarsBuddle) {
        // The image viewer reports whether it deleted files and how many; only then are their
        // cached bitmaps and their entries in the camera or phone list removed.
        boolean isDelfile = MarsBuddle.getBoolean("isDeletefile");
        int deletefileLenth = MarsBuddle.getInt("imgPathLen");

        if (isDelfile && deletefileLenth != 0) {
            ArrayList<String> delArray = MarsBuddle.getStringArrayList("imgPath");
            // 清除已删除文件对应的bitmap缓存
            mImgAdapter.removeBitmap(delArray);
            if (mFilebrowserType == HiDefine.FILEBROESER_TYPE_DV) {
                for (int i = 0; i < delArray.size(); i++) {
                    mFilelistManager.deleteDVFileList(delArray.get(i));
                }
            } else {
                for (int i = 0; i < delArray.size(); i++) {
                    mFilelistManager.deletePhotoFileList(delArray.get(i));
                }
            }
        }

        ((BaseApplication) getApplication()).setPathList(null);

    }

    /**
     * Popup choices from "oprateType": 4 file info, 3 download, 1 delete, 2 share; each uses
     * mLongPressPos, and all but delete reset it at once.
     */
    private void processPopupForWin(Bundle MarsBuddle) {
        int option = MarsBuddle.getInt("oprateType");
        switch (option) {
            // 文件信息
            case 4:
                String FileName = listPathCon.get(mLongPressPos).strPath;
                HiFileInfo.fileInfoDialog(PreviewImageActivity.this, FileName);
                mLongPressPos = -1;
                break;
            // 下载
            case 3:
                ArrayList<String> downPath = new ArrayList<String>();
                downPath.add(listPathCon.get(mLongPressPos).strPath);
                // The shared size list is emptied first so it holds exactly one size, matching the
                // single path passed to the dialog.
                if (BaseApplication.lengths.size() != 0) {
                    BaseApplication.lengths.clear();
                }
                BaseApplication.lengths.add(
                        listPathCon.get(mLongPressPos).mediaModel.getSize());
                StorageValue.choiceDeleteOrDownloadPathList = downPath;
                mDownloadFile.showSizeDialogUpdate(downPath, mGetLocalPath.getStrSSID(), this, shareType, BaseApplication.lengths);
                mLongPressPos = -1;
                break;
            // 删除
            case 1:
                // mLongPressPos is kept here so processDeleteConfirm knows the delete targets that
                // one file.
                mDeleteFile.confirmDeletefile(PreviewImageActivity.this);
                break;
            // 分享
            case 2:
                // Wi-Fi listening stops before sharing; onStart registers the receiver again
                // because stopLislenWifi set it to null.
                stopLislenWifi();
                ArrayList<String> sharePath = new ArrayList<String>();
                sharePath.add(listPathCon.get(mLongPressPos).strPath);
                HiShareFile.shareImg(PreviewImageActivity.this, sharePath, shareType);
                mLongPressPos = -1;
                break;
            default:
                break;
        }
    }

    private void processDeleteFresh(Bundle MarsBuddle) {
        // A non-empty choiceDeleteOrDownloadPathList is reported as a failed delete and an empty
        // one as success; then the camera list is reloaded and selection mode is left.
        if (StorageValue.choiceDeleteOrDownloadPathList.size() != 0) {
            ToastManager.displayToast(this, R.string.delete_finish_failed);
        } else {
            ToastManager.displayToast(this, R.string.deletefile_success);
        }
        /** 刷新列表 */
        isRefresh = true;

        Log.d("453412311", "processDeleteFresh:  --------------------  " + listPathCon.size());
        loadingView.setVisibility(View.VISIBLE);
        mFilelistManager.mFileCount = -1;
        mFilelistManager.getDVImageUrl(shareType != 0, new FileListManager.LoadFileCallback() {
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

    private void processDownloadOption(Bundle MarsBuddle) {
        int option = MarsBuddle.getInt("Option");
        // Passes the option from the download dialog, with the current SSID, to the download
        // helper.
        mDownloadFile.downloadFileDialg(PreviewImageActivity.this, mGetLocalPath.getStrSSID(), option);

    }

    private void processDeleteConfirm(Bundle MarsBuddle) {
        // mLongPressPos of -1 means a batch delete from selection mode, which is closed first;
        // otherwise the single long-pressed file is deleted.
        boolean bDeleteFile = MarsBuddle.getBoolean("oprateType", false);// true代表同意删除,false代表取消键
        // 确定删除文件,分dv文件和手机中的文件,会有删除失败的情况
        if (bDeleteFile) {
            if (mLongPressPos == -1) {
                operType = 0;
                findViewById(R.id.bottom_toolbar).setVisibility(View.GONE);
                tvSelectAll.setVisibility(View.GONE);
                setTitile();
                bSelectAll = false;
            }
            // In camera mode a long-pressed file becomes the only path in StorageValue, while a
            // batch uses the paths doOperate stored; the delete dialog gets an empty index list.
            if (mFilebrowserType == HiDefine.FILEBROESER_TYPE_DV) {
                Log.d("453412311", "processDeleteConfirm:  --------------------------  DV 相机内的删除");
                ArrayList<Integer> deletefileIndex = new ArrayList<Integer>();
                if (mLongPressPos == -1) {
                    Log.d("453412311", "processDeleteConfirm:  ------FILEBROESER_TYPE_DV--------   非长按删除");
                } else {
                    Log.d("453412311", "processDeleteConfirm:  -------FILEBROESER_TYPE_DV-------   长按删除");
                    StorageValue.choiceDeleteOrDownloadPathList = new ArrayList<String>();
                    StorageValue.choiceDeleteOrDownloadPathList.add(listPathCon.get(mLongPressPos).strPath);
                }
                Log.d("453412311", "processDeleteConfirm:  -------------------   准备开始删除照片");
                mDeleteFile.startDeleteDlg(null, deletefileIndex, this);

            } else {
                isRefresh = true;
                if (mLongPressPos == -1) {
                    Log.d("85265211111", "processDeleteConfirm:  --------------   非长按删除");
                    mFilelistManager.deleteSelectFile(mFilebrowserType);
                } else {
                    Log.d("85265211111", "processDeleteConfirm:  --------------   长按删除");
                    String path = listPathCon.get(mLongPressPos).strPath;
                    File deleteFile = new File(path);
                    if (deleteFile.exists() && !deleteFile.delete()) {
                        Log.d(TAG, deleteFile.getAbsolutePath() + " delete failed");
                    }
                    // The thumbnail sidecar is the same path with its last four characters
                    // replaced, so /x/IMG_0001.JPG gives /x/IMG_0001.THM; a path shorter than four
                    // characters would throw here.
                    String smallPath = path.substring(0, path.length() - 4) + ".THM";
                    new File(smallPath).delete();

                    // Frees that position's bitmap before the entry is removed, while the position
                    // still points at the deleted file.
                    mImgAdapter.clearAllBitmap(mLongPressPos, 1);
                    listPathCon.remove(mLongPressPos);

                }
                mImgAdapter.setClearShow(false);
                ToastManager.displayToast(PreviewImageActivity.this, R.string.deletefile_success);
            }
        }

        // Every path through a confirm, accepted or cancelled, ends the long-press context.
        mLongPressPos = -1;
    }

    /**
     * Registers only in camera mode and only once, since the receiver field is checked for null
     * first.
     */
    private void starListenWifi() {
        if (mFilebrowserType == HiDefine.FILEBROESER_TYPE_DV) {
            if (mWifiDisReceiver == null) {
                mWifiDisReceiver = new WifiDisconnectReceiver(this);
                mWifiDisReceiver.setOnWifilistener(new WifiDisconnectReceiver.setNetworkListener() {

                    @Override
                    public void onWifiStateChanged(NetworkInfo.DetailedState detailedState) {

                        Log.d(TAG, "detailedState" + detailedState);
                        switch (detailedState) {
                            // On connect: with no earlier disconnect recorded nothing happens, the
                            // same SSID as before stops here, and a different SSID triggers a
                            // manager refresh.
                            case CONNECTED:
                                if (null == mStrSSID) {
                                    break;
                                }

                                // 相同wifi连接不再向下执行
                                if (mStrSSID.equals(mGetLocalPath.getStrSSID())) {
                                    return;

                                }
                                mFilelistManager.refresh(10, 2);

                                break;
                            case DISCONNECTED:
                                // Remembers the SSID that dropped so a later connect can tell a
                                // new network from the same one.
                                mStrSSID = mGetLocalPath.getStrSSID();
                                mGetLocalPath.setClearSSID();
                                break;
                            default:
                                break;
                        }
                    }
                });
                IntentFilter wifiFilter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
                // The receiver also listens for the app's own camera-alive broadcast.
                wifiFilter.addAction("com.callario.xtugo.DV_ISALIVE_ACTION");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    registerReceiver(mWifiDisReceiver, wifiFilter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    registerReceiver(mWifiDisReceiver, wifiFilter);
                }

            }
        }

    }

    private void stopLislenWifi() {
        if (null != mWifiDisReceiver) {
            // Releases and unregisters the receiver, then sets it to null so starListenWifi can
            // register a new one.
            mWifiDisReceiver.release();
            this.unregisterReceiver(mWifiDisReceiver);
            mWifiDisReceiver = null;
        }
    }

    /**
     * 点击更多菜单是菜单处理
     */
    private void showMenu() {
        // The file-info entry is hidden in the batch menu, which offers only the bulk actions.
        lineFileInfo.setVisibility(View.GONE);

        while (preViewWindow.getWidth() == 0) {
            Log.d(TAG, "showMenu");
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        // The offsets are in dp and scaled by density, for example -74 and 13 at density 3 give
        // -222 and 39 pixels, moving the popup left of and below the menu icon.
        int xOffset = (int) (-74 * dm.density);
        int yOffset = (int) (13 * dm.density);
        preViewWindow.showAsDropDown(ivModeMenu, xOffset, yOffset);
    }

    /**
     * DV数据或者手机数据的区分
     */
    private void photoOrDVswitch() {
        // 如果是手机数据，隐藏下载按钮，显示分享按钮，反之隐藏分享按钮，显示下载按钮
        if (mFilebrowserType == HiDefine.FILEBROESER_TYPE_PHONE) {
            lineDownload.setVisibility(View.GONE);
            lineShare.setVisibility(View.VISIBLE);
        } else {
            lineDownload.setVisibility(View.VISIBLE);
            lineShare.setVisibility(View.GONE);
        }
    }

    // 点击删除时候的操作
    private void menuDelete() {
        // Delete mode: the toolbar and select-all are shown, confirm stays disabled until
        // something is picked, and earlier selections and any long-press position are cleared.
        tvTitle.setText(R.string.file_browser);
        findViewById(R.id.bottom_toolbar).setVisibility(View.VISIBLE);
        btnConfirm.setText(R.string.action_delete);
        operType = 1;
        tvSelectAll.setVisibility(View.VISIBLE);
        btnConfirm.setEnabled(false);
        preViewWindow.dismiss();
        nSelectCount = 0;
        mFilelistManager.selectAllItem(listPathCon, false);
        mImgAdapter.setClearShow(false);
        mLongPressPos = -1;
        bSelectAll = false;
    }

    // 点击分享时候的操作
    private void menuShare() {
        tvTitle.setText(R.string.file_browser);
        findViewById(R.id.bottom_toolbar).setVisibility(View.VISIBLE);
        btnConfirm.setText(R.string.action_share);
        operType = 2;
        // Share mode hides select-all; only single taps add files.
        tvSelectAll.setVisibility(View.GONE);
        btnConfirm.setEnabled(false);
        preViewWindow.dismiss();
        nSelectCount = 0;
        mFilelistManager.selectAllItem(listPathCon, false);
        mImgAdapter.setClearShow(false);
        mLongPressPos = -1;
        bSelectAll = false;
    }

    // 点击下载时候的操作
    private void menuDownload() {
        tvTitle.setText(R.string.file_browser);
        findViewById(R.id.bottom_toolbar).setVisibility(View.VISIBLE);
        btnConfirm.setText(R.string.action_download);
        operType = 3;
        // Download mode shows select-all like delete mode.
        tvSelectAll.setVisibility(View.VISIBLE);
        btnConfirm.setEnabled(false);
        preViewWindow.dismiss();
        nSelectCount = 0;
        mFilelistManager.selectAllItem(listPathCon, false);
        mImgAdapter.setClearShow(false);
        mLongPressPos = -1;
        bSelectAll = false;
    }

    // 选择到菜单数据进行完确定后，点取消所作的初始化
    /**
     * Sorts the list newest first by each entry's create time; a create string that fails to
     * parse counts as the oldest time.
     */
    private static void sortNewestFirst(List<HiDefine.PathConnection> list) {
        // The format is created per call and shared only by this sort's comparator; each
        // comparison parses both create strings again.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        // The arguments are swapped to sort in descending order: with times 1000 for A and 2000
        // for B, compare(2000, 1000) is positive, so B comes first, and unparseable entries
        // (Long.MIN_VALUE) go last.
        Collections.sort(list, (pathConnection, t1) -> Long.compare(createTime(sdf, t1), createTime(sdf, pathConnection)));
    }

    private static long createTime(SimpleDateFormat sdf, HiDefine.PathConnection pathConnection) {
        try {
            return sdf.parse(pathConnection.mediaModel.getCreate()).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return Long.MIN_VALUE;
        }
    }

    /**
     * Returns to normal mode, clears every selection and count, and forces a reload of the visible
     * thumbnails so the check icons disappear.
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

    // 各个选项操作完毕后所作的操作
    private void doOperate() {
        // A new list of selected paths is stored in StorageValue first; delete and download read
        // it after the selection flags are cleared at the end.
        StorageValue.choiceDeleteOrDownloadPathList = new ArrayList<String>();
        for (HiDefine.PathConnection pathConnection : listPathCon) {
            if (pathConnection.bSelect) {
                StorageValue.choiceDeleteOrDownloadPathList.add(pathConnection.strPath);
                Log.d("yunqi_debug", "doOperate: bSelect: " + pathConnection.strPath);
            }
        }

        Log.d("45631321", "doOperate:  -----------------   xiazai   type " + operType);
        switch (operType) {
            // Delete only opens the confirm dialog; the actual delete happens in
            // processDeleteConfirm when its result returns.
            case 1:
                mDeleteFile.confirmDeletefile(PreviewImageActivity.this);
                break;
            case 2:
                // Share and download leave selection mode at once, before their dialogs or share
                // screens finish.
                stopLislenWifi();
                ArrayList<String> pictureList = mFilelistManager.getSelectPath(listPathCon, null);
                HiShareFile.shareImg(PreviewImageActivity.this, pictureList, shareType);
                operType = 0;
                findViewById(R.id.bottom_toolbar).setVisibility(View.GONE);
                nSelectCount = 0;
                tvSelectAll.setVisibility(View.GONE);
                setTitile();
                bSelectAll = false;
                break;
            case 3:
                Log.d("453412311", "doOperate:  -----------------  xiazai   " + shareType);
                // The size dialog gets BaseApplication.lengths as it stands; only the single
                // long-press download path fills it here.
                mDownloadFile.showSizeDialogUpdate(StorageValue.choiceDeleteOrDownloadPathList, mGetLocalPath.getStrSSID(), this, shareType, BaseApplication.lengths);
                Message message = priViewHan.obtainMessage();

                message.what = 0;
                message.arg1 = 0;

                priViewHan.sendMessage(message);
                operType = 0;
                findViewById(R.id.bottom_toolbar).setVisibility(View.GONE);
                nSelectCount = 0;
                tvSelectAll.setVisibility(View.GONE);
                setTitile();
                bSelectAll = false;
                mImgAdapter.notifyDataSetChanged();

                break;
            default:
                break;
        }
        // Runs for every mode, so no selection survives a confirm.
        mFilelistManager.selectAllItem(listPathCon, false);
        mImgAdapter.notifyDataSetChanged();
    }

    // 开启进入图片查看器或视频播放
    private void startImageDetail(String strUrl, int position) {
        Log.d("7894654222777", "startImageDetail: ---------------------   播放:" + strUrl);
        // A null path is ignored; otherwise the visible bitmaps are freed before another screen
        // opens.
        if (strUrl == null) {
            return;
        }

        // 清楚可见子孩子bitmap
        mImgAdapter.clearAllBitmap(mFirstVisibleItem, mVisibleItemCount);

        // ".JPG" must match in upper case, while "dng" matches in any case; the viewer gets the
        // tapped index and every path in the grid through the application object.
        if (strUrl.endsWith(".JPG") || strUrl.toLowerCase().endsWith("dng")) {
            Intent imgGridIntent = new Intent(this, SwitchImageActivity.class);
            imgGridIntent.putExtra("CurIndex", position);
            imgGridIntent.putExtra("PathNum", listPathCon.size());
            imgGridIntent.putExtra("ShareType", 1);

            ArrayList<String> pathList = new ArrayList<String>();
            for (int i = 0; i < listPathCon.size(); i++) {
                pathList.add(listPathCon.get(i).strPath);
            }
            imgGridIntent.putExtra("wifiSSID", mGetLocalPath.getStrSSID());
            ((BaseApplication) getApplication()).setPathList(pathList);
            startActivityForResult(imgGridIntent, 0);
            mImgAdapter.setClearShowNotFresh(true);
        } else {
            Log.d("7894654222777", "onCreate:  ----------------  传送播放地址  " + strUrl);
            // Paths ending in upper-case "MP4" open in the system viewer, with a MIME type looked
            // up from the extension.
            if (strUrl.endsWith("MP4")) {
                Log.d("7894654222777", "startImageDetail: ----------------------   MP4");
                String url = strUrl;
                String extension = MimeTypeMap.getFileExtensionFromUrl(url);
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimeType);
                startActivity(intent);
            } else {
                Log.d("7894654222777", "startImageDetail:  ----------11111---------   " + mFilelistManager.mstrDVListFile.size());
                // 获得LRV列表
                Log.d("7894654222777", "onCreate:  ----------跳转----LRV-------  播放视频");

                // Any other video opens the player with a list from the manager; if the tapped
                // path is not in that list, indexOf gives -1 as the start.
                ArrayList<String> LRVlist = mFilelistManager.getImageUrl(mFilebrowserType, listPathCon, 2);

                Log.d("7894654222777", "startImageDetail:  ----------11111---------   " + mFilelistManager.mstrDVListFile.size());
                Intent intent = new Intent(this, VideoControlActivity.class);
                intent.putExtra("start", LRVlist.indexOf(strUrl));
                intent.putStringArrayListExtra("list", LRVlist);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                mImgAdapter.setClearShowNotFresh(false);
            }
        }
    }

    // 根据浏览类型不同修改标题
    private void setTitile() {
        // The title shows the camera gallery or the phone gallery, by browse type.
        if (mFilebrowserType == HiDefine.FILEBROESER_TYPE_DV) {
            tvTitle.setText(R.string.camera_gallery);
        } else {
            tvTitle.setText(R.string.phone_gallery);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // The three flags are checked separately, so one event can leave selection mode, reload
        // the list and warn about a full card.
        if (messageEvent != null && messageEvent.isDownloadFinish()) {
            Log.d("66656565655665", "onMessageEvent:  ----------PIA-----------   刷新");
            UndoOperate();
            mImgAdapter.notifyDataSetChanged();
        }

        if (messageEvent.isRefershPriview()) {
            Log.d("45453435132", "onMessageEvent:  --------------------   收到刷新页面消息     " + shareType);
            // This path uses the list that getDVImageUrl returns, not mstrDVListFileForUI, and
            // neither sorts it nor resets mFileCount.
            listPathCon = mFilelistManager.getDVImageUrl(shareType != 0, new FileListManager.LoadFileCallback() {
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
            // 把那些已经不用的bitmap清楚
            mImgAdapter.setClearShow(true);
            mImgAdapter.notifyDataSetChanged();

        }
        if (messageEvent.isSDCardFull()) {
            Log.d("avbngscvx", "downloadImage:  --------------  收到发送SD卡满消息");
            Toast.makeText(this, getResources().getString(R.string.download_tips), Toast.LENGTH_LONG).show();
        }

    }
}
