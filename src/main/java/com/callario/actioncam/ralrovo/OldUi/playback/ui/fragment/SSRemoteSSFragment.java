/*
 * Shows the camera's remote files of one type in a three-column grid and lets the user play, view,
 * delete or download them, alone or in a multi-select batch. An SSPlaybackNewPresenter does the
 * loading and file work and calls back into this fragment through the ISSPlayback methods:
 * updateThumbList, finishRefresh, delOneFileSuccess, loadThumbSuccess and
 * startBackgroundDownloadTask. addData creates the presenter and then starts an automatic refresh,
 * so the refresh listener set in initRefresh finds a presenter when it runs. Select mode is driven
 * by the options menu, the bottom button bar and a back-press callback. Two broadcast receivers
 * feed in state from outside: download progress from DownloadIntentService and SD-card events
 * relayed by SSMessageService. Channel events let a thumbnail that failed to decode be fetched
 * again and shown.
 */
package com.callario.actioncam.ralrovo.OldUi.playback.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.renvofen.caeuicore.widget.LoadingDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.callario.BaseApplication;
import com.callario.actioncam.amba.model.AmbaDataModel;
import com.callario.actioncam.amba.socket.IChannelListener;
import com.callario.actioncam.amba.ui.playback.AmbaPlaybackUtil;
import com.callario.actioncam.selnelor.dv.localimage.utils.ToastUtils;
import com.callario.actioncam.ralrovo.Interface.ISSPlayback;
import com.callario.actioncam.ralrovo.OldUi.playback.model.player.OnlineAndOfflinePlayer;
import com.callario.actioncam.ralrovo.OldUi.playback.model.service.DownloadIntentService;
import com.callario.actioncam.ralrovo.OldUi.playback.presenter.SSPlaybackNewPresenter;
import com.callario.actioncam.ralrovo.OldUi.playback.ui.activity.SSDownloadStateDialogActivity;
import com.callario.actioncam.ralrovo.OldUi.playback.ui.activity.SSPhotoRemotePlayActivity;
import com.callario.actioncam.ralrovo.OldUi.playback.ui.activity.SSPlaybackActivity;
import com.callario.actioncam.ralrovo.OldUi.playback.ui.adapter.SSPlaybackRecycleAdapter;
import com.callario.actioncam.ralrovo.OldUi.preview.ui.activity.ActionCameraPreviewActivity;
import com.callario.actioncam.ralrovo.SSConstant;
import com.callario.actioncam.ralrovo.SSMessageService;
import com.callario.actioncam.ralrovo.base.BaseSSFragment;
import com.callario.actioncam.ralrovo.base.CameraBaseActivity;
import com.callario.actioncam.ralrovo.bean.SSDownloadState;
import com.callario.actioncam.ralrovo.bean.SSFileInfoBean;
import com.callario.actioncam.ralrovo.bean.SSListDialogRecycleItemBean;
import com.callario.actioncam.ralrovo.bean.SSystemWorkState;
import com.callario.actioncam.ralrovo.callback.OnSSClickListener;
import com.callario.actioncam.ralrovo.data.SSResponseParse;
import com.callario.actioncam.ralrovo.util.CameraInforLocalDataUtils;
import com.callario.actioncam.ralrovo.util.DataCleanManager;
import com.callario.actioncam.ralrovo.util.SSFileUtil;
import com.callario.actioncam.ralrovo.widget.SSDialog;
import com.callario.gkucamplayer.utils.JumpUtils;
import com.callario.rxt.MediaStorage;
import com.callario.xtugo.R;
import com.king.zxing.util.LogUtils;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view the presenter is bound to in addData, and as a channel listener that receives
 * thumbnail fetch events, passed to AmbaDataModel.getInstance, for the retry path.
 */
public class SSRemoteSSFragment extends BaseSSFragment implements ISSPlayback, IChannelListener {
    public static final String TAG = "SSRemoteSSFragment";
    /**
     * The three result codes are matched against the resultCode in onActivityResult. Every child
     * activity here is started with request code 0, so only the result code tells their outcomes
     * apart.
     */
    public static final int RESULT_CODE_BACK_REFRESH_LIST = 335875;
    public static final int RESULT_CODE_DELETE_REFRESH_LIST = 335873;
    public static final int RESULT_CODE_DOWN_REFRESH_LIST = 335874;
    /**
     * Compared in the code against "Photo", "Video", "Normal" and "Event". It picks the empty-list
     * text and whether a tap opens the video player or the photo viewer, and it is saved under
     * "file_type" across recreation.
     */
    private String mFileType;
    /**
     * Sets both the grid span and the cell width, which is the screen width divided by this count.
     */
    private static final int COLUMN_COUNT = 3;

    @BindView(R.id.tv_no_file)
    TextView mEmptyView;


    @BindView(R.id.ss_remote_recycle)
    RecyclerView ss_remote_recycle;

    @BindView(R.id.ss_remote_refresh)
    SmartRefreshLayout ss_remote_refresh;

    @BindView(R.id.layout_ss_playback_select_mode_button)
    LinearLayout layout_ss_playback_select_mode_button;

    @BindView(R.id.ss_select_mode_button_delete)
    Button ss_select_mode_button_delete;

    @BindView(R.id.ss_select_mode_button_download)
    Button ss_select_mode_button_download;

    @BindView(R.id.ss_select_mode_button_all_select)
    Button ss_select_mode_button_all_select;

    /**
     * Created disabled and enabled only when a select mode is opened from the menu, so a back
     * press first leaves select mode and otherwise reaches the activity.
     */
    OnBackPressedCallback callback;

    private SSPlaybackRecycleAdapter ssPlaybackRecycleAdapter;

    private ActionCameraPreviewActivity actionCameraPreviewActivity;

    /**
     * Tells updateSelectFileCount which button label, download or delete, to rewrite with the
     * selected count.
     */
    private STATE_SELECT_MODE stateSelectMode;

    private SDCardStateReceiver sdCardStateReceiver;

    private ServiceConnection sdCardConnection;

    private Context mContext;

    private DownloadReceiver downloadReceiver;

    /**
     * Captured in onPrepareOptionsMenu and null before that, which is why the background-download
     * item helpers check it before use.
     */
    private Menu optionsMenu;
    /**
     * Size of the last non-null list given to updateThumbList, set back to 0 when deletions empty
     * the grid; the delayed check in finishRefresh reads it to show or hide the empty text.
     */
    private int mRecyclerSize;
    /**
     * Holds a freshly built confirm dialog only for the moment it is shown, then goes back to
     * null.
     */
    private AlertDialog dialog;


    /**
     * Runs cache-file deletion, thumbnail retry requests and channel-event work off the main
     * thread.
     */
    private final ExecutorService worker = Executors.newCachedThreadPool();
    /**
     * Main-looper handler that the channel-event work uses to get back onto the UI thread before
     * touching views.
     */
    private Handler mHandler;
    /**
     * badImageView and badCurrentPath keep the image view and Glide model of the latest failed
     * thumbnail decode. Only one pair is held, so a newer failure replaces an older one before its
     * retry arrives.
     */
    private ImageView badImageView;
    private String badCurrentPath;

    private SSPlaybackActivity mActivity;

    private SSPlaybackNewPresenter presenter;

    /**
     * Only this constructor sets the file type. The no-argument constructor used on recreation
     * restores it from the saved state in onCreate.
     */
    public SSRemoteSSFragment(String fileType) {
        // Keeps the type in the field only; onSaveInstanceState writes it to the bundle later.
        mFileType = fileType;
        // Both constructors create the handler, so it exists however the fragment was
        // instantiated.
        mHandler = new Handler(Looper.getMainLooper());
    }

    public SSRemoteSSFragment() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public int setContentRes() {
        return R.layout.layout_s_s_remote_fragment;
    }

    @Override
    public void initFragmentView(View view) {
        // Binding must come first, because every init step below dereferences the bound views.
        ButterKnife.bind(this, view);
        initRefresh();
        initRecycleView();
        initSelectButtonClick();
        // Registers the back callback last, after the button bar it inspects has been bound.
        startInterceptBack();
    }

    /**
     * 启动返回键回调
     */
    private void startInterceptBack() {
        // The false argument registers the callback disabled; the menu handlers turn it on.
        callback = new OnBackPressedCallback(false) {
            @Override
            public void handleOnBackPressed() {
                // Uses the visibility of the select-mode button bar to decide whether select mode
                // is open.
                if (layout_ss_playback_select_mode_button.getVisibility() == View.VISIBLE) {
                    closeSelectMode();
                    // closeSelectMode returns early when the adapter is not in select mode, so the
                    // callback is also turned off here directly.
                    this.setEnabled(false);
                } else {
                    // Otherwise the press is handed on to the activity's own back handling.
                    getActivity().onBackPressed();
                }
            }
        };
        // Registered with this fragment as lifecycle owner, so the dispatcher drops the callback
        // when the fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(SSRemoteSSFragment.this, callback);
    }

    /**
     * 初始化
     */
    private void initSelectButtonClick() {
        ss_select_mode_button_all_select.setOnClickListener(view -> {
            // Inverts the adapter's isAllSelect flag: when everything is selected the tap clears
            // the selection, otherwise it selects all.
            ssPlaybackRecycleAdapter.allItemSelect(!ssPlaybackRecycleAdapter.isAllSelect);
            // Rewrites the button label so it shows the new selected count.
            updateSelectFileCount();

        });
        ss_select_mode_button_download.setOnClickListener(view -> {
            // 注册后台下载状态的广播
            if (downloadReceiver == null) {
                downloadReceiver = new DownloadReceiver();
                // From API 33 the export flag is required; RECEIVER_NOT_EXPORTED limits delivery
                // to broadcasts sent from this app.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    getContext().registerReceiver(downloadReceiver, new IntentFilter("com.callario.actioncam.ralrovo.OldUi.playback.action.DOWNLOAD_TASK"), Context.RECEIVER_NOT_EXPORTED);
                } else {
                    getContext().registerReceiver(downloadReceiver, new IntentFilter("com.callario.actioncam.ralrovo.OldUi.playback.action.DOWNLOAD_TASK"));
                }
            }
            // Only one background download batch may run at a time; a second request only gets a
            // toast.
            if (!DownloadIntentService.isDownloading()) {
                // Copies the selected values into a new list, so the sort below does not touch the
                // adapter's map.
                ArrayList<SSFileInfoBean> files = new ArrayList<>(ssPlaybackRecycleAdapter.getSelectedFileMap().values());
                if (files.size() > 0) {
                    //把下载任务列表按原始文件大小从小往大排序
                    Collections.sort(files, new Comparator<SSFileInfoBean>() {
                        @Override
                        public int compare(SSFileInfoBean o1, SSFileInfoBean o2) {
                            // Sizes are compared as longs parsed from strings. For example, "500",
                            // "20" and "3000" sort to 20, 500, 3000, and equal sizes return 0. A
                            // null or non-numeric size makes parseLong throw
                            // NumberFormatException.
                            if (Long.parseLong(o1.getFileSize()) < Long.parseLong(o2.getFileSize())) {
                                return -1;
                            } else if (Long.parseLong(o1.getFileSize()) > Long.parseLong(o2.getFileSize())) {
                                return 1;
                            } else {
                                return 0;
                            }
                        }
                    });
                    // The presenter receives the sorted list; startBackgroundDownloadTask is the
                    // callback that hands it to the download service.
                    presenter.startDownloadProcess(files);
                } else {
                    // An empty selection gives a toast and starts nothing.
                    showToast(BaseApplication.getContext().getResources().getString(R.string.please_select_one_file_remote_playback_download));
                }
            } else {
                showToast(getString(R.string.ss_bg_download_exists));
            }
        });
        ss_select_mode_button_delete.setOnClickListener(view -> {
            // Snapshot of the adapter's selection at tap time, captured by the confirm listener
            // below.
            Map<Integer, SSFileInfoBean> map = ssPlaybackRecycleAdapter.getSelectedFileMap();
            if (map.size() > 0) {
                // The batch-delete dialog is built on each tap. Its click listener keeps the map
                // it captured at that time.
                if (dialog == null) {
                    // Cancel gets no listener; only the OK button's listener runs the delete.
                    dialog = SSDialog.showTipDialog(mContext, BaseApplication.getContext().getResources().getString(R.string.warning), BaseApplication.getContext().getResources().getString(R.string.dialog_message), BaseApplication.getContext().getResources().getString(R.string.dialog_cancel), BaseApplication.getContext().getResources().getString(R.string.dialog_ok), false, null, null, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Results come back per file through delOneFileSuccess, which removes
                            // each item locally.
                            presenter.deleteFileList(map);
                        }
                    });
                }
                dialog.show();
                // Clearing the field right after showing makes the next tap, or a long-press
                // delete, build a new dialog.
                dialog = null;
            } else {
                showToast(BaseApplication.getContext().getResources().getString(R.string.please_select_one_file_remote_playback_delete));
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment, built through the no-argument constructor, has a null type
        // and a saved bundle to read it from.
        if (mFileType == null && savedInstanceState != null) {
            mFileType = savedInstanceState.getString("file_type");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate under the same "file_type" key.
        outState.putString("file_type", mFileType);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new receiver is registered on each onStart and unregistered in onStop, so it only
        // listens while the fragment is started.
        sdCardStateReceiver = new SDCardStateReceiver();
        // Same export rule as the download receiver: on API 33+ only this app's broadcasts reach
        // it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            getContext().registerReceiver(sdCardStateReceiver, new IntentFilter("com_callario_xtugo_ralrovo_receive_action"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            getContext().registerReceiver(sdCardStateReceiver, new IntentFilter("com_callario_xtugo_ralrovo_receive_action"));
        }
        // The connection only logs. Binding with BIND_AUTO_CREATE keeps SSMessageService running
        // while the fragment is started.
        sdCardConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Log.d(TAG, "onServiceConnected: " + "SSRemoteFragment");
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.d(TAG, "onServiceDisconnected: " + "SSRemoteFragment");
            }
        };

        // Bound here and unbound in onStop, so each start gets exactly one matching unbind.
        getContext().bindService(new Intent(getContext(), SSMessageService.class), sdCardConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Thumbnail loading follows resume and pause; the presenter must already exist from
        // addData.
        presenter.startLoadThumb();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing always leaves select mode, so a returning user sees the plain grid with the
        // normal menu.
        closeSelectMode();
        presenter.stopLoadThumb();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Undoes the two registrations made in onStart, in the same context.
        getContext().unregisterReceiver(sdCardStateReceiver);
        getContext().unbindService(sdCardConnection);
        // Cleared so a new connection object is built on the next onStart.
        sdCardConnection = null;
    }

    @Override
    public void onDestroy() {
        // Drops pending posts on mainHandler, such as the loading-dialog timeout, the delayed
        // empty-view check and menu updates, so none of them runs against a destroyed view.
        mainHandler.removeCallbacksAndMessages(null);
        // Clears thumbnails, stops any delete in progress and detaches this view from the
        // presenter before the fragment goes away.
        presenter.clearThumb();
        presenter.stopDelete();
        presenter.clearView();
        // The receiver may already have unregistered itself on ALL_DOWNLOAD_FINISH and cleared
        // this field, so the null check avoids a second unregister.
        if (downloadReceiver != null) {
            getContext().unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        }
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_ss_playback, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * In select mode only the exit item is shown; otherwise delete and download are shown and exit
     * is hidden.
     */
    private void updateMenu() {
        // The adapter is null only when initRecycleView found no activity; the menu is then left
        // as inflated.
        if (ssPlaybackRecycleAdapter != null) {
            // Indices 0, 1 and 2 follow the item order in R.menu.menu_ss_playback. optionsMenu is set
            // only in onPrepareOptionsMenu, so this must run after it.
            MenuItem deleteItem = optionsMenu.getItem(0);
            MenuItem downloadItem = optionsMenu.getItem(1);
            MenuItem selectOutItem = optionsMenu.getItem(2);
            if (ssPlaybackRecycleAdapter.isOpenSelectMode()) {
                deleteItem.setVisible(false);
                downloadItem.setVisible(false);
                selectOutItem.setVisible(true);
            } else {
                deleteItem.setVisible(true);
                downloadItem.setVisible(true);
                selectOutItem.setVisible(false);
            }
        }
    }

    /**
     * Item 4 is the background-download task entry. The change is posted to the main thread so
     * broadcast and activity-result paths can call it, and optionsMenu is checked when the post
     * runs.
     */
    private void showBackgroundDownloadMenuItem() {
        mainHandler.post(() -> {
            // Before the menu has been prepared nothing is changed; onPrepareOptionsMenu does not
            // set this item either.
            if (optionsMenu != null) optionsMenu.getItem(4).setVisible(true);
        });
    }

    private void dismissBackgroundDownloadMenuItem() {
        mainHandler.post(() -> {
            if (optionsMenu != null) optionsMenu.getItem(4).setVisible(false);
        });
    }


    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The stored reference is what updateMenu and the background-item helpers use later.
        optionsMenu = menu;
        updateMenu();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Home leaves select mode when it is open, otherwise finishes the activity; the
        // refresh-guarded checks below still run afterwards.
        if (item.getItemId() == (android.R.id.home)) {
            if (ssPlaybackRecycleAdapter != null && ssPlaybackRecycleAdapter.isOpenSelectMode()) {
                closeSelectMode();
            } else {
                getActivity().finish();
            }
        }
        // While a list refresh is running every menu action is ignored, so select mode cannot open
        // over a list that is being replaced.
        if (!ss_remote_refresh.isRefreshing()) {
            if (item.getItemId() == (R.id.menu_ss_playback_delete)) {
                // Turning the callback on lets the back key close the delete or download select
                // mode.
                callback.setEnabled(true);
                openDeleteSelectMode();
            } else if (item.getItemId() == (R.id.menu_ss_playback_download)) {
                callback.setEnabled(true);
                openDownloadSelectMode();
            } else if (item.getItemId() == (R.id.menu_ss_playback_select_out)) {
                closeSelectMode();
            } else if (item.getItemId() == (R.id.menu_ss_playback_download_task)) {
                // The task dialog opens only while a download is running. Its result, with the
                // finished file paths, is handled in onActivityResult.
                if (DownloadIntentService.isDownloading()) {
                    startActivityForResult(new Intent(getContext(), SSDownloadStateDialogActivity.class), 0);
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Sets up the presenter, finds the preview activity and starts the first load, which ends in
     * finishRefresh or updateThumbList.
     */
    @Override
    public void addData() {
        ((SSPlaybackActivity) getActivity()).enableTabLayout(false);
        // The tab layout stays disabled until finishRefresh turns it back on, so tabs cannot
        // change during the first load.
        stateSelectMode = STATE_SELECT_MODE.NORMAL;
        presenter = new SSPlaybackNewPresenter(getContext());
        // If several preview activities are open, the last in the list wins. If none is open the
        // field stays null and null goes to setView.
        for (Activity activity : BaseApplication.activityList) {
            if (activity.getClass().getSimpleName().equals("ActionCameraPreviewActivity")) {
                actionCameraPreviewActivity = (ActionCameraPreviewActivity) activity;
            }
        }
        presenter.setView(this, actionCameraPreviewActivity);
        // Reflects a download started earlier, for example from another tab, in the menu's
        // background-download item.
        if (DownloadIntentService.isDownloading()) {
            showBackgroundDownloadMenuItem();
        } else {
            dismissBackgroundDownloadMenuItem();
        }
        // Both fields are cached here; they are read later from listeners that may run when
        // getActivity or getContext is no longer convenient.
        mActivity = (SSPlaybackActivity) getActivity();
        mContext = getContext();
        // autoRefresh fires the listener set in initRefresh, which calls
        // presenter.loadFileList(mFileType); the presenter was assigned above.
        ss_remote_refresh.autoRefresh();
    }

    /**
     * Shows the activity's loading dialog, arms a timeout for it and wires pull-to-refresh to the
     * presenter.
     */
    private void initRefresh() {
        if (ss_remote_refresh == null) return;
        // The loading dialog belongs to the activity, so each tab's fragment reuses one instance
        // instead of creating its own.
        if (((SSPlaybackActivity) requireActivity()).loadingDialog == null) {
            ((SSPlaybackActivity) requireActivity()).loadingDialog = new LoadingDialog(requireActivity());
        }
        ((SSPlaybackActivity) requireActivity()).loadingDialog.show();
        // Fallback hide after 20000 ms in case no load callback hides the dialog. requireActivity
        // throws if the fragment is detached by then, which the catch absorbs.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (((SSPlaybackActivity) requireActivity()).loadingDialog != null)
                        ((SSPlaybackActivity) requireActivity()).loadingDialog.hide();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 20000);
        // Hides the classic header's "last updated" time line.
        ClassicsHeader classicsHeader = new ClassicsHeader(getContext());
        classicsHeader.setEnableLastTime(false);
        ss_remote_refresh.setRefreshHeader(classicsHeader);
        // Each pull reloads the list for the current type through the presenter.
        ss_remote_refresh.setOnRefreshListener(refreshLayout -> presenter.loadFileList(mFileType));
        // The observer handles no lifecycle event.
        this.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    /**
     * Builds the grid, its sizing and spacing, the scroll-gated thumbnail loading, and the tap and
     * long-press handling.
     */
    private void initRecycleView() {
        if (ss_remote_recycle == null) return;
        // Needs the base activity for its screen width; without an activity no adapter is created
        // and later adapter calls are guarded by null checks.
        CameraBaseActivity baseActivity = (CameraBaseActivity) getActivity();
        if (baseActivity != null) {
            ss_remote_recycle.setLayoutManager(new GridLayoutManager(getContext(), COLUMN_COUNT));
            ss_remote_recycle.setHasFixedSize(true);
            // Cells are a third of the screen wide with a 4:3 ratio. For example, a 1080 px screen
            // gives 360 by 270 px cells.
            int cellWidth = baseActivity.getScreenWidth() / COLUMN_COUNT;
            int cellHeight = cellWidth * 3 / 4;
            ssPlaybackRecycleAdapter = new SSPlaybackRecycleAdapter(getContext(), cellWidth, cellHeight, mFileType);
            // With no item animator, thumbnail rebinds and deletions do not flicker or cross-fade.
            ss_remote_recycle.setItemAnimator(null);
            ss_remote_recycle.setAdapter(ssPlaybackRecycleAdapter);
            ss_remote_recycle.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Every cell gets a 10 px inset on each side, so neighbouring cells sit 20 px
                    // apart.
                    outRect.set(10, 10, 10, 10);
                }
            });

            ss_remote_recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Thumbnail requests are limited to idle time. The loader callback is removed
                    // while the list moves and put back when it stops, followed by a full rebind
                    // so the visible cells can ask for their thumbnails.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        ssPlaybackRecycleAdapter.setLoadThumbnailCallBack(new SSPlaybackRecycleAdapter.ILoadThumbnailCallBack() {
                            @Override
                            public void callBack(String savePath, String fileName, String currentPath, int position, ImageView imageView) {
                                presenter.loadThumb(savePath, fileName, currentPath, position, imageView);
                            }
                        });
                        ssPlaybackRecycleAdapter.notifyDataSetChanged();
                    } else {
                        // While the list moves the adapter has no loader callback, so cells flung
                        // past do not start camera requests.
                        ssPlaybackRecycleAdapter.setLoadThumbnailCallBack(null);
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
            // Installed up front so the first page of cells can request thumbnails before any
            // scroll happens.
            ssPlaybackRecycleAdapter.setLoadThumbnailCallBack(new SSPlaybackRecycleAdapter.ILoadThumbnailCallBack() {
                @Override
                public void callBack(String savePath, String fileName, String currentPath, int position, ImageView imageView) {
                    presenter.loadThumb(savePath, fileName, currentPath, position, imageView);
                }
            });

            ssPlaybackRecycleAdapter.setOnSSClickListener(new OnSSClickListener() {
                @Override
                public void onClick(SSFileInfoBean ssFileInfoBean, int position, List<SSFileInfoBean> fileInfoBeanList) {
                    // In select mode a tap only refreshes the counter label with the adapter's
                    // current selection.
                    if (ssPlaybackRecycleAdapter.isOpenSelectMode()) {
                        updateSelectFileCount();
                    } else {
                        // The three video types open the online player; "Photo" opens the photo
                        // viewer; any other type does nothing on tap.
                        if (mFileType.equals("Video") || mFileType.equals("Normal") || mFileType.equals("Event")) {
                            String videoPath = ssFileInfoBean.getPlayPath();
                            // For camera model 1 the player gets an http URL built from SS_IP and
                            // the origin path with "/tmp/SD0" removed. Other models use the bean's
                            // own play path.
                            if (CameraInforLocalDataUtils.getInstance().getCameraInfors().getModel() == 1) {
                                // 设置视频播放Path
                                videoPath = "http://" + SSConstant.SS_IP + "/" + ssFileInfoBean.getOriginPath().replace("/tmp/SD0", "");
                            }

                            JumpUtils.gotoOnlinePlayback(mActivity, OnlineAndOfflinePlayer.class, videoPath, ssFileInfoBean.getFileName());
                        } else if (mFileType.equals("Photo")) {
                            // The viewer gets the tapped bean and its position. The whole list
                            // travels as a sticky EventBus event, which the viewer can read
                            // without it being put in the intent.
                            Intent intent = new Intent(getContext(), SSPhotoRemotePlayActivity.class).putExtra("photo_remote_play", ssFileInfoBean).putExtra("photo_remote_position", position);
                            //把当前Fragment需要的数据放在粘性数据中
                            EventBus.getDefault().postSticky(fileInfoBeanList);
                            // Request code 0; the viewer reports deletes, downloads or a plain
                            // return through the RESULT_CODE constants.
                            startActivityForResult(intent, 0);
                        }
                    }
                }

                @Override
                public void onLongClick(SSFileInfoBean ssFileInfoBean, int position) {
                    // The long-press action menu only appears outside select mode.
                    if (ssPlaybackRecycleAdapter.isOpenSelectMode() == false) {
                        ArrayList<SSListDialogRecycleItemBean> listItem = new ArrayList<>();
                        listItem.add(new SSListDialogRecycleItemBean(getString(R.string.ss_delete)));
                        listItem.add(new SSListDialogRecycleItemBean(getString(R.string.ss_download)));
                        listItem.add(new SSListDialogRecycleItemBean(getString(R.string.ss_file_info)));
                        SSDialog.showListDialog(getContext(), SSDialog.SSListDialogRecycleAdapter.TYPE_SHOW_ITEM.FILE_OPERATE, ssFileInfoBean.getFileName(), listItem, listDialogRecycleItemBean -> {
                            // The chosen action is found by comparing its label with the same
                            // string resources, so the three labels must stay distinct.
                            if (listDialogRecycleItemBean.getName().equals(getString(R.string.ss_delete))) {
                                // Same confirm-then-clear pattern as the batch delete, but
                                // deleting only this file at its position.
                                if (dialog == null) {
                                    dialog = SSDialog.showTipDialog(mContext, BaseApplication.getContext().getResources().getString(R.string.warning), BaseApplication.getContext().getResources().getString(R.string.dialog_message), BaseApplication.getContext().getResources().getString(R.string.dialog_cancel), BaseApplication.getContext().getResources().getString(R.string.dialog_ok), false, null, null, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            presenter.deleteFile(position, ssFileInfoBean);
                                        }
                                    });
                                }
                                dialog.show();
                                dialog = null;
                            } else if (listDialogRecycleItemBean.getName().equals(getString(R.string.ss_download))) {
                                // Single-file download goes through the same presenter entry as
                                // the batch path.
                                presenter.startDownloadProcess(ssFileInfoBean);
                            } else if (listDialogRecycleItemBean.getName().equals(getString(R.string.ss_file_info))) {
                                presenter.showFileInfoDialog(ssFileInfoBean);
                            }
                        }, new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                Log.d(TAG, "onDismiss: ");
                            }
                        });
                    }
                }
            });
        }


    }

    /**
     * Reconciles the grid with what a child activity did, then syncs the background-download menu
     * item.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: ");
        // The first three branches read data without a null check, so those result codes must come
        // with an intent; delete and download results also need a "fileinfo" extra.
        if (resultCode == RESULT_CODE_DELETE_REFRESH_LIST) {
            Log.d(TAG, "onActivityResult: delete");
            //删除，需要去刷新数据中的状态
            delOneFileSuccess(data.getParcelableExtra("fileinfo"));
            refresh();
        } else if (resultCode == RESULT_CODE_DOWN_REFRESH_LIST) {
            //刷新图片的下载状态
            SSFileInfoBean ssFileInfoBean = data.getParcelableExtra("fileinfo");
            // Updates the one file's download mark in the adapter before the list reloads.
            ssPlaybackRecycleAdapter.setDownloadState(ssFileInfoBean);
            refresh();
        } else if (resultCode == RESULT_CODE_BACK_REFRESH_LIST) {
            refresh();
        }
        // Checked separately from the chain above, so this result code is handled on its own.
        if (resultCode == SSDownloadStateDialogActivity.RESULT_CODE_DOWNLOAD_DIALOG) {
            if (data != null) {
                //更新文件的下载状态  把本次下载成功的文件路径集合回传
                ArrayList<String> doneFileList = data.getStringArrayListExtra("doneFileList");
                // Each finished path goes through updateDownloadState, which also starts a media
                // scan for it.
                if (doneFileList != null) {
                    for (String filePath : doneFileList) {
                        updateDownloadState(filePath);
                    }
                }
            }
        }
        // Run after any returned result, since a download may have started or finished while the
        // child was open.
        if (DownloadIntentService.isDownloading()) {
            showBackgroundDownloadMenuItem();
        } else {
            dismissBackgroundDownloadMenuItem();
        }
    }

    /**
     * Marks the file as downloaded in the adapter, then has MediaStorage scan the saved path.
     */
    @Override
    public void updateDownloadState(String filePath) {
        LogUtils.d("====updateDownloadState  savePath=" + filePath);
        ssPlaybackRecycleAdapter.notifyDownloadState(filePath);
        // 对下载的文件进行媒体扫描
        MediaStorage.INSTANCE.scan ( filePath );
    }

    /**
     * Posted to the main thread so the receivers and activity-result code can call it. It reloads
     * through the same listener as a pull.
     */
    private void refresh() {
        if (ss_remote_refresh != null) {
            mainHandler.post(() -> ss_remote_refresh.autoRefresh());
        }
    }

    /**
     * Load-finished callback. It hides the loading dialog, stops the spinner, turns
     * pull-to-refresh off and re-enables the tab layout.
     */
    @Override
    public void finishRefresh() {
        if (ss_remote_refresh != null) {
            ((SSPlaybackActivity) requireActivity()).loadingDialog.hide();
            // The spinner is stopped before refresh is disabled, so the header is not left hanging
            // open.
            ss_remote_refresh.finishRefresh();
            ss_remote_refresh.setEnableRefresh(false);
            if (getActivity() != null) {
                ((SSPlaybackActivity) getActivity()).enableTabLayout(true);
            }
            // The empty check waits 1000 ms so that updateThumbList, arriving around the same
            // time, can set mRecyclerSize first.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // With zero files the text depends on the type; types other than the four
                    // checked leave the text as it was.
                    if (mRecyclerSize == 0) {
                        mEmptyView.setVisibility(View.VISIBLE);
                        if (TextUtils.equals(mFileType, "Photo")) {
                            mEmptyView.setText(BaseApplication.getContext().getResources().getText(R.string.xtugo_remote_album_photo_nofile));
                        } else if (TextUtils.equals(mFileType, "Video") || TextUtils.equals(mFileType, "Normal") || TextUtils.equals(mFileType, "Event")) {
                            mEmptyView.setText(BaseApplication.getContext().getResources().getText(R.string.xtugo_remote_album_video_nofile));
                        }
                    } else {
                        mEmptyView.setVisibility(View.GONE);
                    }
                }
            }, 1000);
        }
    }

    /**
     * List callback. It records the count, hides the loading dialog and hands the list to the
     * adapter.
     */
    @Override
    public void updateThumbList(ArrayList<SSFileInfoBean> thumbList) {
        if (ssPlaybackRecycleAdapter == null) return;
        // A null list, as sent when the SD card is removed, leaves mRecyclerSize at its previous
        // value but is still passed to the adapter.
        if (thumbList != null) {
            mRecyclerSize = thumbList.size();
        }
        if (((SSPlaybackActivity) requireActivity()).loadingDialog != null) {
            ((SSPlaybackActivity) requireActivity()).loadingDialog.hide();
        }
        ssPlaybackRecycleAdapter.addThumbList(thumbList);
    }

    @Override
    public void refreshFileList() {
        if (ssPlaybackRecycleAdapter != null) {
            ssPlaybackRecycleAdapter.notifyAllDataInMainThread();
        }
    }

    /**
     * Removes the deleted file from the adapter without a reload, then updates the empty text or
     * delete label.
     */
    @Override
    public void delOneFileSuccess(SSFileInfoBean ssFileInfoBean) {
        // Posting through the RecyclerView runs the removal on the UI thread even when the
        // presenter reports from another thread.
        ss_remote_recycle.post(new Runnable() {
            @Override
            public void run() {
                //不用刷新，直接从本地数据中删掉
                ssPlaybackRecycleAdapter.delFile(ssFileInfoBean);
                updateDeleteFileCount();
            } });
    }

    /**
     * Lets the presenter ask which file type this fragment lists.
     */
    @Override
    public String getType() {
        return mFileType;
    }

    /**
     * 开始后台下载任务
     *
     * @param fileInfoBeanList 下载的文件List
     */
    @Override
    public void startBackgroundDownloadTask(ArrayList<SSFileInfoBean> fileInfoBeanList) {
        // The service starts first, then the progress dialog opens with request code 0; its result
        // returns through RESULT_CODE_DOWNLOAD_DIALOG.
        DownloadIntentService.startDownloadTask(getContext(), fileInfoBeanList);
        startActivityForResult(new Intent(getContext(), SSDownloadStateDialogActivity.class), 0);
        showToast(getString(R.string.ss_bg_download_start));
    }

    /**
     * 主线程中刷新数据
     */
    @Override
    public void notifyAllDataInMainThread() {
        if (ssPlaybackRecycleAdapter != null) {
            ssPlaybackRecycleAdapter.notifyAllDataInMainThread();
        }
    }

    //加载封面，失败时重新向相机发送请求
    @Override
    public void loadThumbSuccess(String thumbPath, ImageView imageView, String currentPath) {
        // The image view's tag must equal currentPath. A recycled cell now bound to another file
        // fails this check and keeps its own image.
        Context context = getContext();
        String originalPath = (String) imageView.getTag();
        if (context != null && currentPath.equals(originalPath)) {
            LogUtils.d("========== loadThumbSuccess  currentPath=" + currentPath + "   thumbPath=" + thumbPath + "   originalPath=" + originalPath);
            if (imageView == null) return;
            // Memory and disk caching are both off, so a thumbnail file rewritten by a retry is
            // read again instead of coming from the cache.
            Glide.with(context).load(thumbPath).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    //Glide 加载失败时的处理
                    Log.d(TAG, "Glide加载失败  重新向相机发送封面文件请求");
                    // On a failed decode the view and the Glide model are stored, the cached file
                    // at the model path is deleted on the worker, and the presenter asks the
                    // camera again. Returning false lets Glide show the error drawable meanwhile.
                    badImageView = imageView;
                    badCurrentPath = (String) model;
                    worker.execute(new Runnable() {
                        @Override
                        public void run() {
                            String cachePath = (String) model;
                            DataCleanManager.deleteFilesByDirectory(new File(cachePath));
                            presenter.loadThumbRetry(currentPath);
                        }
                    });
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Glide 加载成功时的处理
                    return false;
                }
            }).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.pic_default_img).error(R.drawable.pic_fail_img).dontAnimate().into(imageView);
        }
    }

    /**
     * Required by the interface; refreshing here goes through refresh() instead.
     */
    @Override
    public void autoRefresh() {

    }

    @Override
    public void noDataTip() {

    }

    /**
     * A removed SD card ends the whole playback activity after a toast.
     */
    @Override
    public void onSDCardRemove() {
        ToastUtils.show(requireContext(), R.string.event_sdcard_remove);
        requireActivity().finish();
    }

    /**
     * May be called off the UI thread; both handled events move their work to the worker, and only
     * the final view update is posted to the main looper.
     */
    @Override
    public void onChannelEvent(int event, Object obj, String... args) {
        switch (event) {
            // args[0] is the remote path and args[1] a size in decimal; parseInt throws on a
            // non-numeric size.
            case 37: {
                worker.execute(new Runnable() {
                    @Override
                    public void run() {
                        int size;
                        String dcfPath = args[0];
                        size = Integer.parseInt(args[1]);

                        // Maps the camera path to its local cache path, then starts an async fetch
                        // that reports back to this fragment as the channel listener.
                        String filePath = AmbaPlaybackUtil.remotePathExchangeLocalCache_dcf(dcfPath);
                        Log.d(TAG, "CMD_CHANNEL_EVENT_GET_THUMB:size= " + size);
                        AmbaDataModel.getInstance(SSRemoteSSFragment.this)
                                .getFileAsync(filePath, size);
                    }
                });
                // falls through: the finish handling runs for this event too
            }
            // obj is taken as the finished file's path; with no stored failure, or a null path,
            // nothing happens.
            case 514: {
                worker.execute(new Runnable() {
                    @Override
                    public void run() {
                        String thumbPath = (String) obj;
                        Log.d(TAG, "DATA_CHANNEL_EVENT_GET_FINISH:path= " + thumbPath);
                        /**
                         * 封面下载完成回调
                         */
                        mHandler.post(new Runnable() {
                            // Retries into the last failed view using the stored model as the
                            // current path, so that view's tag has to match it for the image to
                            // load.
                            @Override
                            public void run() {
                                if (thumbPath != null && badImageView != null && badCurrentPath != null) {
                                    loadThumbSuccess(thumbPath, badImageView, badCurrentPath);
                                }
                            }
                        });
                    }
                });
                break;
            }
        }
    }

    /**
     * Turns on the adapter's select flag, turns pull-to-refresh off and switches the menu; it does
     * nothing when select mode is already on.
     */
    private void openSelectMode() {
        if (ss_remote_recycle == null) return;
        if (ssPlaybackRecycleAdapter != null) {
            if (ssPlaybackRecycleAdapter.isOpenSelectMode() == false) {
                ssPlaybackRecycleAdapter.setOpenSelectMode(true);
                ss_remote_refresh.setEnableRefresh(false);
                updateMenu();
            }
        }
    }

    /**
     * Hides the button bar, leaves the adapter's select mode, resets the state to NORMAL and
     * restores the menu; nothing happens when select mode is off.
     */
    @Override
    public void closeSelectMode() {
        if (ss_remote_recycle == null) return;
        if (ssPlaybackRecycleAdapter != null) {
            if (ssPlaybackRecycleAdapter.isOpenSelectMode()) {
                if (ssPlaybackRecycleAdapter.isOpenSelectMode()) {
                    dismissSelectModeButtonWithAnim();
                    ssPlaybackRecycleAdapter.setOpenSelectMode(false);
                    stateSelectMode = STATE_SELECT_MODE.NORMAL;
                    updateMenu();
                }
            }
        }
    }

    /**
     * The button bar is only shown, with just the delete button, on entry from normal mode; then
     * the state becomes DELETE and the label shows the count.
     */
    @Override
    public void openDeleteSelectMode() {
        if (ssPlaybackRecycleAdapter.isOpenSelectMode() == false) {
            showSelectModeButtonWithAnim();
            ss_select_mode_button_delete.setVisibility(View.VISIBLE);
            ss_select_mode_button_download.setVisibility(View.GONE);
        }
        openSelectMode();
        stateSelectMode = STATE_SELECT_MODE.DELETE;
        updateSelectFileCount();
    }

    /**
     * Download counterpart of openDeleteSelectMode, showing only the download button and setting
     * the DOWNLOAD state.
     */
    @Override
    public void openDownloadSelectMode() {
        if (ssPlaybackRecycleAdapter.isOpenSelectMode() == false) {
            showSelectModeButtonWithAnim();
            ss_select_mode_button_download.setVisibility(View.VISIBLE);
            ss_select_mode_button_delete.setVisibility(View.GONE);
        }
        openSelectMode();
        stateSelectMode = STATE_SELECT_MODE.DOWNLOAD;
        updateSelectFileCount();
    }

    /**
     * Shows the bar first so the enter animation is visible.
     */
    private void showSelectModeButtonWithAnim() {
        layout_ss_playback_select_mode_button.setVisibility(View.VISIBLE);
        layout_ss_playback_select_mode_button.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.ss_select_mode_button_enter));
    }

    /**
     * Disables back interception, starts the exit animation and posts the hide with a 0 ms delay,
     * so the bar is gone on the next main-loop pass.
     */
    private void dismissSelectModeButtonWithAnim() {
        callback.setEnabled(false);
        layout_ss_playback_select_mode_button.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.ss_select_mode_button_exit));
        mainHandler.postDelayed(() -> layout_ss_playback_select_mode_button.setVisibility(View.GONE), 0);
    }

    /**
     * Labels read "<label>(n)", so three selected files in download mode show the download string
     * followed by "(3)". The empty text is hidden during selection.
     */
    private void updateSelectFileCount() {
        int count = ssPlaybackRecycleAdapter.getSelectFileList().size();
        mEmptyView.setVisibility(View.GONE);
        if (stateSelectMode == STATE_SELECT_MODE.DOWNLOAD) {
            // Locale.CHINA fixes the formatting locale, so the count is formatted the same
            // whatever the device language is.
            ss_select_mode_button_download.setText(String.format(Locale.CHINA, "%s(%s)", getString(R.string.ss_download), count));
        } else if (stateSelectMode == STATE_SELECT_MODE.DELETE) {
            ss_select_mode_button_delete.setText(String.format(Locale.CHINA, "%s(%s)", getString(R.string.ss_delete), count));
        }
    }

    /**
     * Called after each single delete. It shows the empty text and resets mRecyclerSize only when
     * both the list and the selection are empty, and otherwise refreshes the delete label while
     * items remain.
     */
    private void updateDeleteFileCount() {
        int itemCount = ssPlaybackRecycleAdapter.getItemCount();
        int count = ssPlaybackRecycleAdapter.getSelectFileList().size();
        if (itemCount == 0 && count == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
            if (mFileType.equals("Photo")) {
                mEmptyView.setText(BaseApplication.getContext().getResources().getText(R.string.xtugo_remote_album_photo_nofile));
            } else if (mFileType.equals("Video") || mFileType.equals("Normal") || mFileType.equals("Event")) {
                mEmptyView.setText(BaseApplication.getContext().getResources().getText(R.string.xtugo_remote_album_video_nofile));
            }
            mRecyclerSize = 0;
        } else if (itemCount != 0) {
            mEmptyView.setVisibility(View.GONE);
            ss_select_mode_button_delete.setText(String.format(Locale.CHINA, "%s(%s)", getString(R.string.ss_delete), count));
        }
    }


    public enum TYPE_REMOTE_FRAGMENT {
        REMOTE_PHOTO,
        REMOTE_VIDEO,
        REMOTE_EMR_VIDEO
    }

    /**
     * NORMAL, DELETE and DOWNLOAD follow which select-mode button is active; updateSelectFileCount
     * rewrites a label only for the last two.
     */
    public enum STATE_SELECT_MODE {
        NORMAL,
        DELETE,
        DOWNLOAD
    }

    /**
     * Receives DownloadIntentService progress. START_DOWNLOAD shows the task item. FINISH_DOWNLOAD
     * and DOWNLOAD_FAILURE both update the file's state and rebind the grid, and
     * ALL_DOWNLOAD_FINISH hides the item and unregisters this receiver.
     */
    public class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // An intent without a parcelable state under this key is ignored.
                SSDownloadState downloadState = intent.getParcelableExtra("com.callario.actioncam.ralrovo.OldUi.playback.state");
                if (downloadState != null) {
                    switch (downloadState.getState()) {
                        case "START_DOWNLOAD":
                            showBackgroundDownloadMenuItem();
                            break;
                        case "FINISH_DOWNLOAD":
                        // A failure goes through the same path as a finish, including the media
                        // scan in updateDownloadState.
                        case "DOWNLOAD_FAILURE":
                            updateDownloadState(downloadState.getFileName());
                            ssPlaybackRecycleAdapter.notifyAllDataInMainThread();
                            break;
                        case "ALL_DOWNLOAD_FINISH":
                            dismissBackgroundDownloadMenuItem();
                            // Self-unregistering here means onDestroy must skip it, which the
                            // field reset below makes possible.
                            context.unregisterReceiver(this);
                            // The field is cleared only if it still points at this receiver, so
                            // the next download tap registers a fresh one.
                            if (downloadReceiver == this) downloadReceiver = null;
                            break;
                    }
                }
            }
        }
    }

    /**
     * Receives relayed camera state as a string under "ss_data" and reacts to two SD-card events.
     */
    public class SDCardStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("ss_data");
            // A null or empty message is ignored before parsing.
            if (message == null || message.equals("")) return;
            SSystemWorkState systemWorkState = SSResponseParse.parseGetAllInfo(message);
            if (systemWorkState != null) {
                Log.d(TAG, "onReceive: " + systemWorkState);
                // On this event a toast reports the card as out, the grid gets a null list and
                // SSFileUtil's cache is cleared.
                if (systemWorkState.getEvent() == 10700000L) {
                    showToast(R.string.ss_sd_out);
                    updateThumbList(null);
                    SSFileUtil.clearCache();
                } else if (systemWorkState.getEvent() == 11700006L) {
                    // On the card-inserted event the list reloads through refresh().
                    showToast(R.string.ss_sd_in);
                    refresh();
                }
            }
        }
    }
}
