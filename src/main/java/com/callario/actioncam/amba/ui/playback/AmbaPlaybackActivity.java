/*
 * Shows the camera's remote media in a pull-to-refresh grid, filtered to either videos or photos,
 * and lets the user open items, select several, delete them or download them. updateAllInfoList
 * filters the public pathConnectionArrayList by file extension into listPathConnection and hands
 * it to the adapter. Scrolling records the visible window, and startLoadThumb fills those cells
 * from the presenter's bitmap cache, from a cached local file, or by requesting a thumbnail
 * download. Long-press and menu actions go through other activities whose results return in
 * onActivityResult. operType, the selection counters, deleteFile, downloadArrays and mLongPressPos
 * carry state between these steps, and EventBus download events arrive only between onStart and
 * onStop.
 */
package com.callario.actioncam.amba.ui.playback;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callario.G;
import com.callario.actioncam.amba.base.IjkBaseActivity;
import com.callario.actioncam.amba.socket.AmbaRequestCallback;
import com.callario.actioncam.amba.ui.preview.AmbaPreviewDate;
import com.callario.actioncam.selnelor.dv.biz.GetLocalPath;
import com.callario.actioncam.selnelor.dv.biz.HiDefine.PathConnection;
import com.callario.actioncam.selnelor.dv.biz.HiDeleteFile;
import com.callario.actioncam.selnelor.dv.biz.HiDownloadFile;
import com.callario.actioncam.selnelor.dv.dlg.PopupWinforPreviewActivity;
import com.callario.actioncam.selnelor.dv.filebrowser.HiGridView;
import com.callario.actioncam.selnelor.dv.filebrowser.RefreshHeadView;
import com.callario.actioncam.selnelor.dv.imagelookover.StorageValue;
import com.callario.actioncam.selnelor.dv.localimage.obj.MessageEvent;
import com.callario.xtugo.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AmbaPlaybackActivity extends IjkBaseActivity {
    /**
     * Replaced in onRestart and after a successful delete; each replacement re-registers the Wi-Fi
     * disconnect listener, whose lambda reads this field when it fires.
     */
    private AmbaPlaybackPresenter ambaPlaybackPresenter;
    /**
     * 长按操作菜单
     */
    private LinearLayout lineDownload, lineDelete, lineShare, lineFileInfo;
    /**
     * Bottom toolbar, visible only while operType is nonzero: multipleChoiceUI shows it, and
     * doOperate and undoOperate hide it again.
     */
    private RelativeLayout bottom_button;

    /**
     * 返回，标题，预览menu
     */
    private View layoutBack;
    private TextView tvTitle;
    private ImageView ivModeMenu;

    private Button btnConfirm, btnUndo;
    private TextView tvSelectAll;
    private View vLeftMargin, vRightMargin;

    /**
     * Unfiltered source list read by updateAllInfoList, which keeps only the entries ending in
     * "JPG" or "MP4" for the current shareType.
     */
    public ArrayList<PathConnection> pathConnectionArrayList = new ArrayList<PathConnection>();
    /**
     * * 当前所有选中数
     */
    private int nSelectCount = 0;
    /**
     * True when every item in listPathConnection is selected; set by selectAllItems and recomputed
     * after each item click. When it is true, confirming a delete takes the whole-type path
     * instead of sending individual paths.
     */
    private boolean bSelectAll = false;
    /**
     * * 0为视频，1为图片
     */
    private int shareType = 0;
    /**
     * 长按的列表位置
     */
    private int mLongPressPos = -1;
    /**
     * 用户选择的操作类型 0 初态（不显示下方解题操作按钮） 1.删除文件 2.分享文件 3.下载文件
     */
    private int operType = 0;
    /**
     * Used only for the delete confirmation opened from the long-press popup.
     */
    private HiDeleteFile mDeleteFile = new HiDeleteFile();
    /**
     * Filtered list backing the grid; positions from grid callbacks and mLongPressPos index into
     * it.
     */
    private ArrayList<PathConnection> listPathConnection = new ArrayList<PathConnection>();
    private RefreshHeadView refresh_header_view;
    private HiGridView hiGridView;
    /**
     * Cleared when the refresh header consumes a touch, so the click or long-click that ends a
     * pull-to-refresh drag is ignored.
     */
    private boolean isGridClickable = true;
    /**
     * Visible window last reported by the grid's onScroll; startLoadThumb slices
     * listPathConnection with it.
     */
    public int pb_firstVisibleItem = 0;
    public int pb_visibleItemCount = 0;
    private AmbaImageAdapter mImgAdapter;
    /**
     * Copy of the visible slice. Index i in it matches grid child i, because the grid's children
     * start at the first visible item; the thumbnail and download-state updates rely on this.
     */
    public List<PathConnection> prepareLoadThumbList = null;
    /**
     * Guards the onScroll branch, so a thumbnail load is started there only while this is false.
     */
    public boolean isLoadingThumb = false;


    /**
     * Toggled only by the deprecated showProgress and dismissProgress.
     */
    private View loadingView;       // loading view
    /**
     * 下载类
     */
    private HiDownloadFile hiDownloadFile;
    /**
     * Supplies the SSID passed to every download dialog.
     */
    private GetLocalPath getLocalPath;

    /**
     * Long-press-free file menu opened from the title bar; built once in initView.
     */
    private PopupWindow preViewWindow;// 预览Menu

    /**
     * The presenter must exist before initView, because initView ends with initGridView and
     * addData, and both use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amba_playback);
        ambaPlaybackPresenter = new AmbaPlaybackPresenter(this);
        // The lambda reads the field when it runs, so it calls whichever presenter is current at
        // that moment.
        setWifiDisconnectListener(() -> ambaPlaybackPresenter.disconnect());
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means download events only reach
        // onMessageEvent while the activity is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen builds a fresh presenter and pulls the remote list again; the
        // callbacks here do nothing.
        ambaPlaybackPresenter = new AmbaPlaybackPresenter(this);
        setWifiDisconnectListener(() -> ambaPlaybackPresenter.disconnect());
        ambaPlaybackPresenter.pullRemoteList(new AmbaRequestCallback() {
            @Override
            public void success() {

            }

            @Override
            public void failure() {

            }
        });
    }

    @Deprecated
    public void showProgress() {
        // loadingView is only assigned in initView, so it is null before then.
        if (null != loadingView) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Deprecated
    public void dismissProgress() {
        if (null != loadingView) {
            loadingView.setVisibility(View.GONE);
        }
    }

    private void initView() {
        /***预览子界面***/
        Log.e("HYH", "uysatgfsuifysg7ufy ");
        layoutBack = findViewById(R.id.ibback);                 // 返回
        tvTitle = findViewById(R.id.ibtvTitle);      // 标题
        ivModeMenu = findViewById(R.id.ibPreviewMenu); //菜单

        vLeftMargin = findViewById(R.id.left_margin);
        vRightMargin = findViewById(R.id.right_margin);

        // In portrait (height greater than width, e.g. 1080x1920) both side margin views are
        // hidden; in landscape or on a square screen they stay visible.
        DisplayMetrics metric = this.getResources().getDisplayMetrics();
        if (metric.heightPixels > metric.widthPixels) {
            vLeftMargin.setVisibility(View.GONE);
            vRightMargin.setVisibility(View.GONE);
        }


        /**子界面底部操作**/
        tvTitle = findViewById(R.id.ibtvTitle);
        bottom_button = findViewById(R.id.bottom_toolbar);
        btnConfirm = findViewById(R.id.ibConfirm);
        btnUndo = findViewById(R.id.ibUndo);
        tvSelectAll = findViewById(R.id.ibSelectAll);

        // initialize loading view
        loadingView = findViewById(cn.renvofen.qscase.R.id.loadingView);
        // Hidden at start; only the deprecated progress methods show it.
        loadingView.setVisibility(View.GONE);

        // Must run before addData and before any call to selectAllItems, since both of those use
        // mImgAdapter.
        initGridView();

        tvSelectAll.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // Acts as a toggle: if everything is already selected, the tap clears the
                // selection.
                selectAllItems(!bSelectAll);
            }
        });

        btnConfirm.setOnClickListener(view -> {
            // operType 1 is delete mode; operType 3 is download mode.
            if (operType == 1) {
                // 删除
                if (bSelectAll) {
                    // With everything selected, no path list is sent, only a video or photo type
                    // code. The whole bitmap cache and the cache files are cleared, and doOperate
                    // then copies every selected path into deleteFile so updateListItemAfterDelete
                    // can prune them when the dialog result returns. The return skips the second
                    // doOperate call below.
                    AmbaPlaybackUtil.dumpToDelete(AmbaPlaybackActivity.this, null, shareType == 0 ? AmbaDlgOrDeleteActivity.DIALOG_DELETE_TYPE_VIDEO : AmbaDlgOrDeleteActivity.DIALOG_DELETE_TYPE_PHOTO);
                    ambaPlaybackPresenter.initBitmapCache();
                    AmbaPlaybackUtil.cleanCacheFile();
                    doOperate();
                    return;
                } else {
                    // Each selected path is queued for the delete dialog, and its thumbnail bitmap
                    // and local cache file are dropped before the dialog opens.
                    deleteFile.clear();
                    for (PathConnection connection : listPathConnection) {
                        if (connection.bSelect) {
                            deleteFile.add(connection.strPath);
                            String localPath = AmbaPlaybackUtil.remotePathExchangeLocalCache_dcf(connection.strPath);
                            ambaPlaybackPresenter.removeBitmapCache(localPath);
                            AmbaPlaybackUtil.deleteLocalFile(localPath);
                        }
                    }
                    AmbaPlaybackUtil.dumpToDelete(AmbaPlaybackActivity.this, deleteFile, AmbaDlgOrDeleteActivity.DIALOG_DELETE_TYPE_NORMAL);
                }
            } else if (operType == 3) {
                // downloadArrays is refilled with the selected paths so onMessageEvent can refresh
                // their download state when the transfer ends.
                downloadArrays.clear();
                ArrayList<String> listAll = new ArrayList<>();
                long size = 0;
                for (PathConnection connection : listPathConnection) {
                    if (connection.bSelect) {
                        String fileUrl = String.format("http://%s%s", G.DEFAULTE_IP, connection.strPath.replace("/tmp/SD0", ""));
                        listAll.add(fileUrl);
                        downloadArrays.add(connection.strPath);
                        // Sizes are summed for the storage check, e.g. two files of 100 and 250
                        // give 350.
                        size += connection.mediaModel.getSize();
                    }
                }
                // If the presenter reports too little storage, no dialog opens, but doOperate
                // below still leaves select mode.
                if (ambaPlaybackPresenter.isStorageEnough(size)) {
                    StorageValue.choiceDeleteOrDownloadPathList = listAll;
                    hiDownloadFile.showSizeDialogUpdate(StorageValue.choiceDeleteOrDownloadPathList, getLocalPath.getStrSSID(), AmbaPlaybackActivity.this, shareType, null);
                }
            }
            // Leaves select mode after a per-file delete or a download; the delete-all path has
            // already returned.
            doOperate();

        });

        btnUndo.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // After clearing the selection, thumbnails for the current visible slice are
                // loaded again.
                undoOperate();
                startLoadThumb();
            }
        });

        // 返回
        layoutBack.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // In select mode, Back leaves that mode instead of closing the screen.
                if (operType != 0) {
                    undoOperate();
                } else {
                    finish();
                }
            }
        });

        tvTitle.setText(R.string.camera_gallery);

        ivModeMenu.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showMenu();
            }
        });
        // The menu content is inflated once. The share entry is hidden here, and showMenu hides
        // the file-info entry each time the menu opens.
        View contentView = View.inflate(getApplicationContext(), R.layout.menu_file, null);
        lineDownload = contentView.findViewById(R.id.ibdownload);
        lineDelete = contentView.findViewById(R.id.ibdelete);
        lineShare = contentView.findViewById(R.id.ibshare);
        lineShare.setVisibility(View.GONE);
        lineFileInfo = contentView.findViewById(R.id.ibfileInfo);
        // The popup is focusable; the transparent background drawable lets it be dismissed by
        // touching outside it.
        preViewWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        preViewWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The two entries enter select mode as delete (1) or download (3); nothing here enters
        // mode 2.
        lineDelete.setOnClickListener(view -> {
            multipleChoiceUI(1);
        });
        lineDownload.setOnClickListener(view -> {
            multipleChoiceUI(3);
        });
        // Both helpers are created before addData, because later confirm and popup handlers rely
        // on them.
        hiDownloadFile = new HiDownloadFile();
        getLocalPath = new GetLocalPath(AmbaPlaybackActivity.this);
        addData();

    }

    /**
     * ********************长按菜单功能函数*********************************
     **/

    /**
     * @brief 操作执行完成 返回初始界面
     */
    private void doOperate() {
        // Returns to normal mode after an operation: hides the toolbar and the select-all control,
        // then clears every selection flag.
        operType = 0;
        bottom_button.setVisibility(View.GONE);
        tvSelectAll.setVisibility(View.GONE);

        // This runs whenever bSelectAll is true, whatever operType was, and adds each selected
        // path to deleteFile for the pending delete result.
        if (bSelectAll) {
            for (PathConnection connection : listPathConnection) {
                if (connection.bSelect) {
                    deleteFile.add(connection.strPath);
                }
            }
        }
        nSelectCount = 0;
        bSelectAll = false;
        // Clears every bSelect flag, refreshes the confirm text and notifies the adapter.
        selectAllItems(false);
    }

    /**
     * @brief 返回正常操作界面
     */
    private void undoOperate() {
        // Unlike doOperate, this leaves deleteFile untouched and also resets the adapter's
        // clear-show flag.
        operType = 0;
        // 初始化数据
        bottom_button.setVisibility(View.GONE);
        tvSelectAll.setVisibility(View.GONE);
        selectAllItems(false);
        mImgAdapter.setClearShowNoFresh(false);
    }

    /**
     * Paths pending deletion. They are filled before the delete dialog or by doOperate, read by
     * updateListItemAfterDelete, and cleared after every delete result.
     */
    ArrayList<String> deleteFile = new ArrayList<String>();

    /**
     * delete 'deleteFile' from listPathConnection
     */
    public void updateListItemAfterDelete() {
        // For each pending path, the first matching grid entry and its local cache file are
        // removed; the break stops the scan after that match.
        for (String strPath : deleteFile) {
            Iterator<PathConnection> iterator = listPathConnection.iterator();
            while (iterator.hasNext()) {
                PathConnection next = iterator.next();
                if (next.strPath.equals(strPath)) {
                    iterator.remove();

                    // delete localfile
                    String strLocalfile = AmbaPlaybackUtil.remotePathExchangeLocalCache_dcf(next.strPath);
                    AmbaPlaybackUtil.deleteLocalFile(strLocalfile);
                    break;
                }
            }
        }

        // One adapter refresh after all removals, instead of one refresh per path.
        mImgAdapter.notifyDataSetChanged();
    }

    /**
     * @brief 选择列表中的所有图片
     */
    private void selectAllItems(boolean bSelect) {
        // Sets the flag on every item; selecting all in a 12-item list sets nSelectCount to 12,
        // which updateConfirmText formats into the button label.
        for (PathConnection pathConnection : listPathConnection) {
            pathConnection.bSelect = bSelect;
        }
        bSelectAll = bSelect;
        if (bSelect) {
            nSelectCount = listPathConnection.size();
        } else {
            nSelectCount = 0;
        }
        updateConfirmText();
        mImgAdapter.notifyDataSetChanged();
    }

    /**
     * @param ioType 1 remove ; 3 download;
     */
    private void multipleChoiceUI(int ioType) {
        // The menu is dismissed first so it does not stay above the grid in select mode.
        preViewWindow.dismiss();
        // Choosing the mode that is already active keeps the current selection and counters.
        if (operType == ioType) {
            // 已经进入该模式（之前选择的操作过程）
            return;
        }
        operType = ioType;

        // 布局变化
        bottom_button.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.file_browser);
        if (ioType == 1) {
            btnConfirm.setText(R.string.action_delete);
        } else if (ioType == 3) {
            btnConfirm.setText(R.string.action_download);
        }
        // Confirm starts disabled; updateConfirmText enables it once at least one item is
        // selected.
        btnConfirm.setEnabled(false);
        tvSelectAll.setVisibility(View.VISIBLE);

        nSelectCount = 0;
        bSelectAll = false;

        mImgAdapter.setClearShowNoFresh(false);


    }

    /**
     * @brief 更新确认按钮上文字 eg:分享(1) 或 分享
     */
    private void updateConfirmText() {
        // bEnable is true exactly when nothing is selected, and that case disables the button and
        // shows the plain action text.
        boolean bEnable = false;
        if (nSelectCount == 0) {
            bEnable = true;
        }
        btnConfirm.setEnabled(!bEnable);

        String strFormat = "";
        // E.g. operType 3 with 2 selected formats download_format with 2. With 0 selected it shows
        // action_download. An operType outside 1 to 3 leaves the text empty.
        if (operType == 3) {
            strFormat = getString((bEnable) ? R.string.action_download : R.string.download_format);
        } else if (operType == 1) {
            strFormat = getString((bEnable) ? R.string.action_delete : R.string.delete_format);
        } else if (operType == 2) {
            strFormat = getString((bEnable) ? R.string.action_share : R.string.share_format);
        }
        if (bEnable) {
            btnConfirm.setText(strFormat);
        } else {
            btnConfirm.setText(String.format(strFormat, nSelectCount));
        }
    }

    public void updateAllInfoList(boolean isClearShow) {
        // With no source list, the grid keeps its current data.
        if (pathConnectionArrayList == null) {
            return;
        }
        ArrayList<PathConnection> listTempPath = new ArrayList<PathConnection>();
        // The old list is cleared before the reference is replaced, so any holder of the previous
        // list object sees it empty.
        listPathConnection.clear();
        for (PathConnection pathConnection : pathConnectionArrayList) {
            // The match is a case-sensitive suffix test: shareType 1 keeps "JPG" files and any
            // other value keeps "MP4", so "a.jpg" is dropped.
            if (pathConnection.strPath.endsWith(shareType == 1 ? "JPG" : "MP4")) {
                listTempPath.add(pathConnection);
            }
        }
        listPathConnection = listTempPath;
        mImgAdapter.setFileList(listPathConnection);
        mImgAdapter.setbClearShow(isClearShow);
    }

    /**
     * 初始化ImageGridview
     */
    private void initGridView() {
        refresh_header_view = findViewById(R.id.refresh_header_view);
        // The header is finished at once, and a new pull starts only if the presenter is not
        // already loading, so pulls do not overlap.
        refresh_header_view.setOnRefreshListener(() -> {
            refresh_header_view.finishRefreshing();
            if (ambaPlaybackPresenter != null && !ambaPlaybackPresenter.isFileListLoading) {
                ambaPlaybackPresenter.pullRemoteList(new AmbaRequestCallback() {
                    @Override
                    public void success() {

                    }

                    @Override
                    public void failure() {

                    }
                });
            }
        });
        // The grid comes from the refresh header, so the adapter and listeners attach to the view
        // that header scrolls.
        hiGridView = refresh_header_view.getScrollView();
        // Starts empty; updateAllInfoList supplies the data later.
        mImgAdapter = new AmbaImageAdapter(this, R.id.ibImgGridView, new ArrayList<PathConnection>());
        hiGridView.setAdapter(mImgAdapter);
        hiGridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Idle loads thumbnails for the visible slice, and touch-scrolling sets the
                // adapter's clear-show flag without refreshing; fling has no case.
                switch (scrollState) {
                    case OnScrollListener.SCROLL_STATE_IDLE:
                        Log.d("yunqi_debug", "onScrollStateChanged: 滑动停止");
                        startLoadThumb();
                        break;
                    case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        Log.d("yunqi_debug", "onScrollStateChanged: 正在滑动");
                        mImgAdapter.setClearShowNoFresh(true);
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The window is stored even when the list is empty, so a later startLoadThumb uses
                // the current range.
                pb_firstVisibleItem = firstVisibleItem;
                pb_visibleItemCount = visibleItemCount;
                Log.d("yunqi_debug", "onScroll: " + String.format("%s, %s", firstVisibleItem, visibleItemCount));
                if (listPathConnection == null || listPathConnection.size() <= 0) {
                    return;
                }
                Log.d("yunqi_debug", "onScroll: " + String.format("first:%s, visible:%s, total:%s", firstVisibleItem, visibleItemCount, totalItemCount));

                /**
                 * 加载已经显示的部分
                 */
                if (!isLoadingThumb) {
                    isLoadingThumb = true;
                    startLoadThumb();
                }

                // One-shot flag on the presenter: it is cleared here and one extra thumbnail load
                // is started.
                if (ambaPlaybackPresenter.isDetectSDMount) {
                    ambaPlaybackPresenter.isDetectSDMount = false;
                    startLoadThumb();

                }
            }
        });

        // 优化滑动和下拉刷新冲突

        /**
         * 此处onTouch 中手动调用 refresh_header_view 的 onTouch 方法，十分重要
         * 主要是方便下拉刷新的顺畅控制
         */
        hiGridView.setOnToulisten(event -> {
            // Only in normal mode does the refresh header get the touch. When the header consumes
            // it, grid clicks stay disabled until a touch it does not consume.
            if (operType == 0 && refresh_header_view.onTouch(event)) {
                mImgAdapter.setClearShowNoFresh(false);
                isGridClickable = false;
                return true;
            }
            isGridClickable = true;
            return false;
        });
        hiGridView.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                // Acts only in normal mode and not right after a refresh drag. The position is
                // remembered so the popup's result can find the item, and downloadArrays holds
                // just this path so a later download event refreshes this cell.
                if (operType == 0 && isGridClickable) {
                    downloadArrays.clear();
                    downloadArrays.add(listPathConnection.get(position).strPath);
                    Intent intent = new Intent(AmbaPlaybackActivity.this, PopupWinforPreviewActivity.class);
                    intent.putExtra("OriFileName", listPathConnection.get(position).strPath);
                    intent.putExtra("bDownloadVisiable", true);
                    intent.putExtra("bShareVisiable", false);
                    intent.putExtra("bPushVisiable", true);
                    // Request code 0; the result is dispatched in onActivityResult by the dlgType
                    // extra.
                    startActivityForResult(intent, 0);
                    mLongPressPos = position;
                }
                // Returning true consumes the long press, so no item click follows.
                return true;
            }
        });
        hiGridView.setOnItemClickListener((parent, view, position, id) -> {
            if (!isGridClickable) {
                return;
            }
            if (operType == 0) {
                // In normal mode a tap opens the item through the presenter with the current media
                // type.
                ambaPlaybackPresenter.dumpToShow(shareType, listPathConnection.get(position));
            } else {
                // The cell's child views with ids 2 and 4 are shown while the item is selected and
                // hidden otherwise, changing the cell directly without an adapter refresh.
                View flagImage = view.findViewById(2);
                View blankView = view.findViewById(4);
                boolean current = listPathConnection.get(position).bSelect;
                if (current) {
                    listPathConnection.get(position).bSelect = false;
                    flagImage.setVisibility(View.GONE);
                    blankView.setVisibility(View.GONE);
                    nSelectCount--;
                } else {
                    listPathConnection.get(position).bSelect = true;
                    flagImage.setVisibility(View.VISIBLE);
                    blankView.setVisibility(View.VISIBLE);
                    nSelectCount++;
                }

                // bSelectAll is recomputed by a full scan, e.g. 3 items all selected after this
                // tap gives true, so confirm takes the delete-all path.
                boolean allSelected = true;
                for (PathConnection connection : listPathConnection) {
                    if (!connection.bSelect) {
                        allSelected = false;
                        break;
                    }
                }
                bSelectAll = allSelected;
                updateConfirmText();
            }
        });
    }

    public void startLoadThumb() {
        // An empty list means there are no cells to fill.
        if (listPathConnection.size() < 1) {
            Log.d("yunqi_debug", "startLoadThumb: listPathConnection null");
            return;
        }
        // The slice runs from pb_firstVisibleItem up to, but not including, pb_firstVisibleItem +
        // pb_visibleItemCount, cut to the list's size: after a delete the list is shorter before
        // the grid reports its new visible count. It is a copy of that range of
        // listPathConnection, so later changes to that list do not affect it.
        int end = Math.min(pb_firstVisibleItem + pb_visibleItemCount, listPathConnection.size());
        // E.g. first 10, count 8, size 12 gives end 12 and the slice 10 to 12. If first is 15,
        // start is clamped to 12 and the slice is empty instead of throwing.
        prepareLoadThumbList = new ArrayList<PathConnection>(listPathConnection.subList(Math.min(pb_firstVisibleItem, end), end));
        ArrayList<String> currentDownloadPathList = new ArrayList<>();
        for (PathConnection pathConnection : prepareLoadThumbList) {
            Log.d("yunqi_debug", "startLoadThumb: " + pathConnection.strPath);
            // Three sources are tried in order: the presenter's bitmap cache, a cached file on
            // disk, and otherwise a thumbnail download; a path with no cache name is skipped.
            String localFileName = AmbaPlaybackUtil.remotePathExchangeLocalCache_dcf(pathConnection.strPath);
            if (localFileName != null) {
                File file = new File(localFileName);
                Bitmap bitmap = ambaPlaybackPresenter.getBitmapFromCache(localFileName);
                if (bitmap != null) {
                    updateCacheThumbInfo(localFileName, bitmap);
                } else if (file.exists()) {
                    updateThumbInfo(localFileName);
                } else {
                    currentDownloadPathList.add(pathConnection.strPath);
                }
            }
        }
        // download thumb file if it doesn't exist
        if (currentDownloadPathList.size() > 0) {
            // Missing thumbnails are requested in one batch; the callbacks here do nothing.
            ambaPlaybackPresenter.downloadThumb(currentDownloadPathList, new AmbaRequestCallback() {
                @Override
                public void success() {

                }

                @Override
                public void failure() {

                }
            });
        }
    }

    /**
     * Callable from any thread: the cell update is posted to the UI thread, after the guard
     * rejects calls with no slice, no grid, no adapter or an empty path.
     */
    public void updateCacheThumbInfo(final String localPath, final Bitmap bitmap) {
        if (prepareLoadThumbList == null || prepareLoadThumbList.size() < 1 || hiGridView == null || mImgAdapter == null || TextUtils.isEmpty(localPath)) {
            return;
        }
        runOnUiThread(() -> {
            int duration = 0;

            int position = 0;
            // The local path is mapped back to a remote path to find its slice index, which is
            // also the grid child index. If nothing matches, position and duration stay 0.
            for (int i = 0; i < prepareLoadThumbList.size(); i++) {
                if (prepareLoadThumbList.get(i).strPath.equals(AmbaPlaybackUtil.localAmbaPathExchangeRemote_dcf(localPath))) {
                    duration = prepareLoadThumbList.get(i).mediaModel.getTime();
                    position = i;
                    break;
                }
            }
            // 计算Duration
            DecimalFormat df = new DecimalFormat();
            df.applyPattern("00");
            // Seconds become mm:ss with two-digit fields, e.g. 125 gives "02:05" and 3725 gives
            // "62:05".
            String strDuration = df.format(duration / 60) + ":" + df.format(duration % 60);

            // 计算下载状态
            boolean isDownLoad = AmbaPlaybackUtil.isFileDownload(localPath);

            // 更新数据
            mImgAdapter.updateInfo(hiGridView.getChildAt(position), bitmap, isDownLoad, strDuration);
        });
    }

    /**
     * Same steps as updateCacheThumbInfo, but the bitmap is decoded from the local file inside the
     * UI-thread task.
     */
    public void updateThumbInfo(String localPath) {
        if (prepareLoadThumbList == null || prepareLoadThumbList.size() < 1 || hiGridView == null || mImgAdapter == null || TextUtils.isEmpty(localPath)) {
            return;
        }
        runOnUiThread(() -> {
            int duration = 0;

            int position = 0;
            for (int i = 0; i < prepareLoadThumbList.size(); i++) {
                if (prepareLoadThumbList.get(i).strPath.equals(AmbaPlaybackUtil.localAmbaPathExchangeRemote_dcf(localPath))) {
                    duration = prepareLoadThumbList.get(i).mediaModel.getTime();
                    position = i;
                    break;
                }
            }
            // 计算Duration
            DecimalFormat df = new DecimalFormat();
            df.applyPattern("00");
            String strDuration = df.format(duration / 60) + ":" + df.format(duration % 60);

            // 计算下载状态
            boolean isDownLoad = AmbaPlaybackUtil.isFileDownload(localPath);

            // 更新数据
            Bitmap bitmap = AmbaPlaybackUtil.decodeSampledBitmapFromResource(this, localPath);
            // The slice index is used as the grid child index, as in updateCacheThumbInfo.
            mImgAdapter.updateInfo(hiGridView.getChildAt(position), bitmap, isDownLoad, strDuration);
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches outside the grid reach the refresh header only in normal mode, matching the
        // grid's own touch rule.
        if (operType == 0) {
            refresh_header_view.onTouch(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 删除后或取消操作返回的结果
        //删除确认框返回最后删除数据
        if (resultCode == AmbaDlgOrDeleteActivity.DIALOG_DELETE_TYPE_NORMAL || resultCode == AmbaDlgOrDeleteActivity.DIALOG_DELETE_TYPE_VIDEO || resultCode == AmbaDlgOrDeleteActivity.DIALOG_DELETE_TYPE_PHOTO) {
            // An amba_result of 0 means success. The list is pruned locally at once, and a new
            // presenter then pulls the remote list to match the camera.
            int delete_result = data.getIntExtra("amba_result", -1);
            if (delete_result == 0) {
                Log.d("yunqi_debug", "onActivityResult: delete success");
                updateListItemAfterDelete();
                // 删除后更新一次列表数据
                ambaPlaybackPresenter = new AmbaPlaybackPresenter(this);
                setWifiDisconnectListener(() -> ambaPlaybackPresenter.disconnect());
                ambaPlaybackPresenter.pullRemoteList(new AmbaRequestCallback() {
                    @Override
                    public void success() {

                    }

                    @Override
                    public void failure() {

                    }
                });
            } else {
                Log.d("yunqi_debug", "onActivityResult: delete failure");
            }
            // Cleared on success and on failure, so a later delete starts from an empty list.
            deleteFile.clear();
            return;
        } else if (resultCode == AmbaDlgOrDeleteActivity.DIALOG_DOWNLOAD_TYPE_NORMAL || resultCode == AmbaDlgOrDeleteActivity.DIALOG_DOWNLOAD_TYPE_HD) {
            Log.d("yunqi_debug", "onActivityResult: download task finish");
            return;
        }
        if (data == null) {
            return;
        }
        Bundle bunde = data.getExtras();
        if (bunde == null) {
            // bunde isnull
            return;
        }
        // dlgType values other than these three are ignored.
        final int dlgType = bunde.getInt("dlgType");
        switch (dlgType) {
            // (1=预览菜单 3=删除确认 5=下载选项)
            case 3:
                processDeleteConfirm(bunde);
                break;
            case 1:
                processPopupForWin(bunde);
                break;
            case 5:
                processDownloadOption(bunde);
                break;
        }

    }

    // download file

    private void processDownloadOption(Bundle bunde) {
        // The chosen option is passed straight to the download helper, together with the SSID.
        int Option = bunde.getInt("Option");
        hiDownloadFile.downloadFileDialg(AmbaPlaybackActivity.this, getLocalPath.getStrSSID(), Option);

    }

    private void processDeleteConfirm(Bundle bundle) {
        // Uses the item remembered by the long press. Its path is queued and sent to the dialog
        // before its bitmap and cache file are dropped, and the position is reset whether or not
        // the delete was confirmed.
        final boolean bDeleteConfirm = bundle.getBoolean("oprateType", false);
        if (bDeleteConfirm) {
            deleteFile.clear();
            deleteFile.add(listPathConnection.get(mLongPressPos).strPath);
            Log.d("yunqi_debug", "processDeleteConfirm: deletePath: " + listPathConnection.get(mLongPressPos).strPath);
            AmbaPlaybackUtil.dumpToDelete(AmbaPlaybackActivity.this, deleteFile, AmbaDlgOrDeleteActivity.DIALOG_DELETE_TYPE_NORMAL);
            String localCacheName = AmbaPlaybackUtil.remotePathExchangeLocalCache_dcf(listPathConnection.get(mLongPressPos).strPath);
            ambaPlaybackPresenter.removeBitmapCache(localCacheName);
            AmbaPlaybackUtil.deleteLocalFile(localCacheName);
        }
        mLongPressPos = -1;

    }

    private void processPopupForWin(Bundle bundle) {
        // For case 1, mLongPressPos is kept so processDeleteConfirm can still find the item later.
        int nOprateType = bundle.getInt("oprateType");
        switch (nOprateType) {
            case 1:
                // delete
                mDeleteFile.confirmDeletefile(AmbaPlaybackActivity.this);
                break;
            case 3:
                // Download
                String strName = listPathConnection.get(mLongPressPos).strPath;
                ArrayList<String> listAll = new ArrayList<>();
                String fileUrl = String.format("http://%s%s", G.DEFAULTE_IP, strName.replace("/tmp/SD0", ""));
                listAll.add(fileUrl);
                long size = listPathConnection.get(mLongPressPos).mediaModel.getSize();
                if (ambaPlaybackPresenter.isStorageEnough(size)) {
                    StorageValue.choiceDeleteOrDownloadPathList = listAll;
                    hiDownloadFile.showSizeDialogUpdate(StorageValue.choiceDeleteOrDownloadPathList, getLocalPath.getStrSSID(), AmbaPlaybackActivity.this, shareType, null);
                }
                mLongPressPos = -1;
                break;
            case 4:
                // file info
                AmbaPlaybackUtil.showFileInfoDialogPrepare(AmbaPlaybackActivity.this, listPathConnection.get(mLongPressPos));
                mLongPressPos = -1;
                break;
        }

    }


    private void showMenu() {
        // Offsets are in dp scaled by density, e.g. density 3 gives x -222 px and y 39 px.
        lineFileInfo.setVisibility(View.GONE);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        preViewWindow.showAsDropDown(ivModeMenu, -(int) (74 * dm.density), (int) (13 * dm.density));
    }

    private void addData() {
        // The preview data from the launching intent is copied into the result with RESULT_OK up
        // front, so the caller gets it back whenever this screen finishes; the first list pull
        // follows.
        showProgressDialog();
        Intent intent = getIntent();
        AmbaPreviewDate previewDate = intent.getParcelableExtra("amba_preview_save_date");
        Intent data = new Intent();
        data.putExtra("amba_preview_save_date", previewDate);
        setResult(RESULT_OK, data);
        ambaPlaybackPresenter.pullRemoteList(new AmbaRequestCallback() {
            @Override
            public void success() {

            }

            @Override
            public void failure() {

            }
        });

    }

    /**
     * 存放每次下载的文件地址
     */
    private ArrayList<String> downloadArrays = new ArrayList<String>();

    /**
     * Delivered on the main thread, so the grid cells can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // A cancelled download is handled the same way as a finished one, because the cell state
        // is read from disk either way.
        boolean isDownloadFinish = event.isDownloadFinish() | event.isDownloadCancel();
        if (isDownloadFinish) {
            Log.d("yunqi_debug", "onMessageEvent: download finish");
            for (int i = 0; i < downloadArrays.size(); i++) {
                String entry = downloadArrays.get(i);
                int pos = -1;
                // Each downloaded path is looked up in the visible slice; paths that are not on
                // screen are skipped.
                for (int j = 0; j < prepareLoadThumbList.size(); j++) {
                    if (prepareLoadThumbList.get(j).strPath.equals(entry)) {
                        pos = j;
                        break;
                    }
                }
                // This uses the download location mapping, not the thumbnail cache mapping, to
                // check whether the file is now on the device.
                String localName = AmbaPlaybackUtil.remotePathExchangeLocal(entry);
                // The non-short-circuit & evaluates both tests; the cell is updated only when the
                // path is visible and has a local name.
                if (pos != -1 & localName != null) {
                    boolean state = AmbaPlaybackUtil.isFileDownload(localName);
                    mImgAdapter.updateState(hiGridView.getChildAt(pos), state);
                }
            }
        }
    }
}
