/*
 * Shows one type of remote file (chosen by mFileType) in a three-column grid and lets the user
 * view, delete or download those files. initFragmentView binds the views and builds the adapter,
 * and addData starts a pull-to-refresh load and creates the presenter that the refresh listener
 * and click handlers call. Results come back through the ISSPlayback methods below, because the
 * presenter is handed this fragment through setView. A select mode, tracked by both the adapter
 * flag and stateSelectMode, drives the bottom button bar, the options menu and the back callback.
 * Two broadcast receivers react to background-download progress and to SD-card events.
 */
package com.ralrovo.ui.playback;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.IBinder;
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
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callario.xtugo.R;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralrovo.Interface.ISSPlayback;
import com.ralrovo.SSMessageService;
import com.ralrovo.base.BaseSSActivity;
import com.ralrovo.base.BaseSSFragment;
import com.ralrovo.bean.SSDownloadState;
import com.ralrovo.bean.SSFileInfoBean;
import com.ralrovo.bean.SSListDialogRecycleItemBean;
import com.ralrovo.bean.SSystemWorkState;
import com.ralrovo.callback.OnSSClickListener;
import com.ralrovo.data.SSResponseParse;
import com.ralrovo.ui.playback.play.SSPhotoRemotePlayActivity;
import com.ralrovo.ui.playback.play.SSVideoRemotePlayActivity;
import com.ralrovo.util.SSFileUtil;
import com.ralrovo.widget.PlaybackImageView;
import com.ralrovo.widget.SSDialog;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 回放页面的其中一个 TAB
 */

public class SSRemoteSSFragment extends BaseSSFragment implements ISSPlayback {

    /**
     * These views are injected by ButterKnife in initFragmentView and are null before that call.
     */
    @BindView(R.id.ss_remote_recycle)
    RecyclerView ss_remote_recycle;
    @BindView(R.id.ss_remote_refresh)
    SmartRefreshLayout ss_remote_refresh;
    @BindView(R.id.ss_remote_no_data)
    TextView ss_remote_no_data;
    @BindView(R.id.layout_ss_playback_select_mode_button)
    LinearLayout layout_ss_playback_select_mode_button;

    @BindView(R.id.ss_select_mode_button_delete)
    Button ss_select_mode_button_delete;

    @BindView(R.id.ss_select_mode_button_download)
    Button ss_select_mode_button_download;

    @BindView(R.id.ss_select_mode_button_all_select)
    Button ss_select_mode_button_all_select;

    /**
     * Compared against "Video", "Normal", "Event" and "Photo" when a file is tapped, and passed to
     * the adapter and to presenter.loadFileList.
     */
    private String mFileType;

    /**
     * Captured in onPrepareOptionsMenu; null until the menu has been prepared once.
     */
    private Menu optionsMenu;
    SSPlaybackRecycleAdapter ssPlaybackRecycleAdapter;
    SSPlaybackNewPresenter presenter;

    private SDCardStateReceiver sdCardStateReceiver;
    private ServiceConnection gkuSDCardConnection;
    /**
     * Records which batch action the select-mode bar is serving; updateSelectFileCount reads it to
     * decide which button label to update.
     */
    private STATE_SELECT_MODE stateSelectMode;
    /**
     * Created on the first delete click and reused afterwards.
     */
    private ProgressDialog deleteFileProgressDialog;
    private static final int COLUMN_COUNT = 3;
    public static final String TAG = "SSRemoteSSFragment";
    /**
     * Result codes sent back by the player activities and handled in onActivityResult.
     */
    public static final int RESULT_CODE_DELETE_REFRESH_LIST = 335873;
    public static final int RESULT_CODE_DOWN_REFRESH_LIST = 335874;

    /**
     * Created disabled. It is enabled when a select mode is opened from the menu and disabled
     * again when the select bar is dismissed, so back only closes select mode while that mode is
     * open.
     */
    OnBackPressedCallback callback;

    public enum STATE_SELECT_MODE {
        NORMAL,
        DELETE,
        DOWNLOAD,
    }

    public enum TYPE_REMOTE_FRAGMENT {
        REMOTE_PHOTO, REMOTE_VIDEO, REMOTE_EMR_VIDEO
    }

    /**
     * Fragments are recreated through the no-argument constructor, which leaves mFileType null
     * until onCreate restores it from the saved state.
     */
    public SSRemoteSSFragment(String type) {
        mFileType = type;
    }

    public SSRemoteSSFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The value is restored only when it is still null, so a type passed to the constructor
        // takes precedence over the saved one.
        if (mFileType == null && savedInstanceState != null) {
            mFileType = savedInstanceState.getString("file_type");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreate.
        outState.putString("file_type", mFileType);
    }

    @Override
    public void initFragmentView(View contentView) {
        // Binding must come first because each init step below uses the bound views, and
        // initRecycleView creates the adapter that later handlers use.
        ButterKnife.bind(this, contentView);
        initRefresh();
        initRecycleView();
        initSelectButtonClick();
        startInterceptBack();
    }

    private void startInterceptBack() {
        // When the select bar is visible, back closes select mode and the callback disables
        // itself; otherwise the press is forwarded to the activity.
        callback = new OnBackPressedCallback(false) {
            @Override
            public void handleOnBackPressed() {
                if (layout_ss_playback_select_mode_button.getVisibility() == View.VISIBLE) {
                    closeSelectMode();
                    setEnabled(false);
                } else {

                    getActivity().onBackPressed();
                }

            }
        };
        // Registering with this fragment as the lifecycle owner makes the callback active only
        // while the fragment is started, and it is removed when the fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(
                this,
                callback);
    }

    /**
     * 初始化批量删除、下载
     */
    private void initSelectButtonClick() {
        ss_select_mode_button_all_select.setOnClickListener(v -> {
            // Toggles the selection: if every item is already selected it clears them all,
            // otherwise it selects all. The count label is then refreshed.
            ssPlaybackRecycleAdapter.allItemSelect(!ssPlaybackRecycleAdapter.isAllSelect);
            updateSelectFileCount();
        });

        // The receiver registered here is unregistered when ALL_DOWNLOAD_FINISH arrives or in
        // onDestroy.
        ss_select_mode_button_download.setOnClickListener(v -> {

            // Registers at most one receiver; later clicks reuse it while the field is non-null.
            if (downloadReceiver == null) {
                downloadReceiver = new DownloadReceiver();
                getContext().registerReceiver(downloadReceiver, new IntentFilter("com.ralrovo.ui.playback.action.DOWNLOAD_TASK"));
            }
            // Only one background download runs at a time; while one is running, a toast is shown
            // and nothing else happens.
            if (!DownloadIntentService.isDownloading()) {
                presenter.startDownloadProcess(ssPlaybackRecycleAdapter.getbSelectFileList());
                Log.d(TAG, "下载走这里");
            } else {
                showToast(getString(R.string.ss_bg_download_exists));
            }


        });

        ss_select_mode_button_delete.setOnClickListener(v -> {
            // The dialog and its buttons are built only once, and later clicks just show the same
            // dialog again.
            if (deleteFileProgressDialog == null) {
                deleteFileProgressDialog = new ProgressDialog(getContext());
                deleteFileProgressDialog.setCancelable(true);
                deleteFileProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                deleteFileProgressDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The selection is read when the user confirms, not when the dialog was
                        // built, so items changed between opening and confirming are included.
                        presenter.deleteFileList(ssPlaybackRecycleAdapter.getbSelectFileList());
                    }
                });
            }
            deleteFileProgressDialog.setMessage("请确认是否永久删除文件？");
            deleteFileProgressDialog.show();
        });
    }


    @Override
    public void onStart() {
        super.onStart();
        //注册 receiver
        sdCardStateReceiver = new SDCardStateReceiver();
        getContext().registerReceiver(sdCardStateReceiver, new IntentFilter("com_callario_xtugo_ralrovo_receive_action"));
        // The connection only logs. Binding with BIND_AUTO_CREATE keeps the service running while
        // this fragment is started.
        gkuSDCardConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Log.d(TAG, "onServiceConnected: SSRemoteFragment");
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.d(TAG, "onServiceDisconnected: SSRemoteFragment");
            }
        };
        //绑定 service
        Intent bindIntent = new Intent(getContext(), SSMessageService.class);
        getContext().bindService(bindIntent, gkuSDCardConnection, Context.BIND_AUTO_CREATE);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen always ends any open select mode.
        closeSelectMode();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Uses the instances created in the matching onStart.
        getContext().unregisterReceiver(sdCardStateReceiver);
        getContext().unbindService(gkuSDCardConnection);
        gkuSDCardConnection = null;
    }

    @Override
    public void onDestroy() {
        // Releases the download receiver only if ALL_DOWNLOAD_FINISH has not already unregistered
        // it.
        if (downloadReceiver != null) {
            getContext().unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_ss_playback, menu);
    }


    /**
     * In select mode it hides delete and download and shows the exit item; otherwise the reverse.
     * It does nothing before the adapter exists.
     */
    private void updateMenu() {
        if (ssPlaybackRecycleAdapter == null) {
            return;
        }
        // The indices assume the item order in menu_ss_playback: 0 delete, 1 download, 2 exit
        // select. optionsMenu must already have been set by onPrepareOptionsMenu.
        MenuItem item_delete = optionsMenu.getItem(0);
        MenuItem item = optionsMenu.getItem(1);
        MenuItem item_select_out = optionsMenu.getItem(2);
        if (ssPlaybackRecycleAdapter != null && ssPlaybackRecycleAdapter.isOpenSelectMode()) {
            item_delete.setVisible(false);
            item.setVisible(false);
            item_select_out.setVisible(true);
        } else {
            item_delete.setVisible(true);
            item.setVisible(true);
            item_select_out.setVisible(false);

        }
    }

    private void showBackgroundDownloadMenuItem() {
        // Runs later through mainHandler. optionsMenu is checked inside the task because it stays null
        // until onPrepareOptionsMenu has run. Index 4 is the background-download item.
        mainHandler.post(() -> {
            if (optionsMenu != null) {
                optionsMenu.getItem(4).setVisible(true);
            }

        });
    }

    private void dismissBackgroundDownloadMenuItem() {
        // Hides the same item 4 that showBackgroundDownloadMenuItem shows, posted to the main
        // thread for the same reason.
        mainHandler.post(() -> {
            if (optionsMenu != null) {
                optionsMenu.getItem(4).setVisible(false);
            }
        });
    }


    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Stored so that updateMenu and the background-download toggles can change item visibility
        // later.
        optionsMenu = menu;
        updateMenu();

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem menuItem) {

        // Home either leaves select mode or finishes the activity. Execution still falls through
        // to the checks below.
        if (menuItem.getItemId() == android.R.id.home) {
            if (ssPlaybackRecycleAdapter != null && ssPlaybackRecycleAdapter.isOpenSelectMode()) {
                closeSelectMode();
            } else {
                getActivity().finish();
            }
        }
        //刷新中不响应菜单操作
        if (!ss_remote_refresh.isRefreshing()) {

            if (menuItem.getItemId() == R.id.menu_ss_playback_delete) {
                // The back callback is enabled before select mode opens, so the next back press
                // closes the bar instead of leaving the screen.
                callback.setEnabled(true);
                openDeleteSelectMode();
            } else if (menuItem.getItemId() == R.id.menu_ss_playback_download) {
                callback.setEnabled(true);
                openDownloadSelectMode();
            } else if (menuItem.getItemId() == R.id.menu_ss_playback_select_out) {
                closeSelectMode();
            } else if (menuItem.getItemId() == R.id.menu_ss_playback_download_task) {
                // The download status dialog opens only while a background download is running.
                if (DownloadIntentService.isDownloading()) {
                    startActivityForResult(new Intent(getContext(), SSDownloadStateDialogActivity.class), 0);
                }
            }

        }
        // The handled item is still passed to the superclass, so the return value always comes
        // from there.
        return super.onOptionsItemSelected(menuItem);
    }


    @Override
    public void addData() {
        // The tab layout stays disabled until finishRefresh re-enables it one second after the
        // load ends, or until the refresh fails to clear the cache.
        ss_remote_refresh.autoRefresh();
        ((SSPlaybackActivity) getActivity()).enableTabLayout(false);
        stateSelectMode = STATE_SELECT_MODE.NORMAL;
        // The presenter is built right after autoRefresh is requested, and the refresh listener
        // calls it when the refresh starts.
        presenter = new SSPlaybackNewPresenter(getContext());
        presenter.setView(this);


        // Syncs the background-download menu item with the current download service state.
        if (DownloadIntentService.isDownloading()) {
            showBackgroundDownloadMenuItem();
        } else {
            dismissBackgroundDownloadMenuItem();
        }
    }

    /**
     * 初始化刷新header
     */
    private void initRefresh() {
        if (ss_remote_refresh == null) {
            return;
        }
        ClassicsHeader classicsHeader = new ClassicsHeader(getContext());
        // The header does not show the time of the last refresh.
        classicsHeader.setEnableLastTime(false);
        //init refresh
        ss_remote_refresh.setRefreshHeader(classicsHeader);
        ss_remote_refresh.setOnRefreshListener(refreshLayout -> {
            // If the cache cannot be cleared, the refresh stops, pull-to-refresh is turned off and
            // the tabs are enabled again.
            if (!SSFileUtil.clearCache()) {
                Toast.makeText(getContext(), getString(R.string.ss_load_failure), Toast.LENGTH_SHORT).show();
                refreshLayout.finishRefresh();
                ss_remote_refresh.setEnableRefresh(false);
                ((SSPlaybackActivity) getActivity()).enableTabLayout(true);
                return;
            }
            // The adapter is emptied before the reload so that the new list does not pile onto the
            // old entries.
            ssPlaybackRecycleAdapter.clearData();
            presenter.loadFileList(mFileType);
        });
        getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                // Redraws the grid on every resume so that thumbnails or download states changed
                // while the fragment was away are shown.
                if (event == Lifecycle.Event.ON_RESUME && ssPlaybackRecycleAdapter != null) {
                    ssPlaybackRecycleAdapter.notifyDataSetChanged();
                    Log.e("111111", String.valueOf(event));
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 在这里执行当Fragment可见时的操作
        if (isVisibleToUser) {
            if (ssPlaybackRecycleAdapter != null) {
                ssPlaybackRecycleAdapter.notifyDataSetChanged();
                Log.d("4523132", "setUserVisibleHint:  ---------------    mRecyclerView  刷新adapter   ");
            } else {
                Log.d("4523132", "setUserVisibleHint:  ---------------    mRecyclerView  还没初始化   ");
            }
        }
    }

    private void initRecycleView() {
        if (ss_remote_recycle == null) {
            return;
        }
        // Needs the BaseSSActivity screen width to size the cells, so a missing activity skips the
        // whole setup.
        BaseSSActivity activity = (BaseSSActivity) getActivity();
        if (activity == null) {
            return;
        }
        ss_remote_recycle.setLayoutManager(new GridLayoutManager(getContext(), COLUMN_COUNT));
        ss_remote_recycle.setHasFixedSize(true);
        //activity.getScreenwidth / 3 width
        int width = activity.getScreenWidth() / COLUMN_COUNT;
        int height = width * 3 / 4;
        ssPlaybackRecycleAdapter = new SSPlaybackRecycleAdapter(getContext(), width, height, mFileType);
        // Stable ids and a null item animator keep cells from flashing when the adapter notifies
        // changes.
        ssPlaybackRecycleAdapter.setHasStableIds(true);
        ss_remote_recycle.setItemAnimator(null);
        ss_remote_recycle.setAdapter(ssPlaybackRecycleAdapter);
        //添加 Decoration
        ss_remote_recycle.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each cell gets 10 pixels on every side, so neighbouring cells are 20 pixels
                // apart.
                outRect.set(10, 10, 10, 10);
            }
        });
        //设置回调获取缩略图
        ssPlaybackRecycleAdapter.setLoadThumbnailCallBack(new SSPlaybackRecycleAdapter.ILoadThumbnailCallBack() {
            @Override
            public void callBack(String fileName, String originalPath, int position, ImageView view) {
                presenter.loadThumb(fileName, originalPath, position, view);
            }
        });
        ssPlaybackRecycleAdapter.setOnSSClickListener(new OnSSClickListener() {
            @Override
            public void onClick(SSFileInfoBean ssFileInfoBean) {

                if (ssPlaybackRecycleAdapter.isOpenSelectMode()) {
                    // In select mode a tap only changes the selection, so only the count label
                    // needs updating.
                    updateSelectFileCount();
                } else {
                    // Video, Normal and Event open the video player and Photo opens the photo
                    // viewer. Any other type does nothing. mFileType comes from the
                    // one-argument constructor or the saved state.
                    if (mFileType.equals("Video") || mFileType.equals("Normal") || mFileType.equals("Event")) {
                        Intent intent = new Intent(getContext(), SSVideoRemotePlayActivity.class);
                        intent.putExtra("video_remote_play", ssFileInfoBean);
                        startActivityForResult(intent, 0);
                    } else if (mFileType.equals("Photo")) {
                        Intent intent = new Intent(getContext(), SSPhotoRemotePlayActivity.class);
                        intent.putExtra("photo_remote_play", ssFileInfoBean);
                        startActivityForResult(intent, 0);
                    }
                }

            }

            @Override
            public void onLongClick(SSFileInfoBean ssFileInfoBean) {
                // The long-press menu is offered only outside select mode. The chosen entry is
                // matched by comparing its label with the same string resources used to build the
                // list.
                if (!ssPlaybackRecycleAdapter.isOpenSelectMode()) {
                    ArrayList<SSListDialogRecycleItemBean> list = new ArrayList<>();
                    list.add(new SSListDialogRecycleItemBean(getString(R.string.ss_delete)));
                    list.add(new SSListDialogRecycleItemBean(getString(R.string.ss_download)));
                    list.add(new SSListDialogRecycleItemBean(getString(R.string.ss_file_info)));
                    //显示长按弹窗
                    SSDialog.showListDialog(getContext(), SSDialog.SSListDialogRecycleAdapter.TYPE_SHOW_ITEM.FILE_OPERATE, ssFileInfoBean.getFileName(), list, v -> {
                        if (v.getName().equals(getString(R.string.ss_delete))) {
                            presenter.deleteFile(ssFileInfoBean);
                        } else if (v.getName().equals(getString(R.string.ss_download))) {
                            presenter.startDownloadProcess(ssFileInfoBean);
                        } else if (v.getName().equals(getString(R.string.ss_file_info))) {
                            presenter.showFileInfoDialog(ssFileInfoBean);
                        }
                    }, dialog -> {
                        Log.d(TAG, "onDismiss: ");
                    });
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: ");
        // Both result codes expect a "fileinfo" extra. Delete removes that file from the adapter,
        // and download marks its state; in both cases a reload is then scheduled.
        if (resultCode == RESULT_CODE_DELETE_REFRESH_LIST) {
            Log.d(TAG, "onActivityResult: delete");
            SSFileInfoBean deleteFile = data.getParcelableExtra("fileinfo");
            delOneFileSucc(deleteFile);
            autoRefresh();
        } else if (resultCode == RESULT_CODE_DOWN_REFRESH_LIST) {
            SSFileInfoBean downloadFileInfoList = data.getParcelableExtra("fileinfo");
            ssPlaybackRecycleAdapter.setDownloadState(downloadFileInfoList);
            autoRefresh();
        }

        // The status dialog returns the paths of finished downloads, and each path updates the
        // matching cell.
        if (resultCode == SSDownloadStateDialogActivity.RESULT_CODE_DOWNLOAD_DIALOG) {
            //更新已下载完成文件的状态
            if (data != null) {
                ArrayList<String> doneFileList = data.getStringArrayListExtra("doneFileList");
                if (doneFileList != null) {
                    for (String filePath : doneFileList) {
                        updateDownloadState(filePath);
                    }
                }

            }
        }
        // Re-syncs the background-download menu item, since a download may have started or ended
        // while another activity was on top.
        if (DownloadIntentService.isDownloading()) {
            showBackgroundDownloadMenuItem();
        } else {
            dismissBackgroundDownloadMenuItem();
        }
    }


    private void updateSelectFileCount() {
        // For example, with three files selected in DOWNLOAD mode and ss_download resolving to
        // "Download", the button reads "Download(3)". Locale.CHINA fixes the number formatting
        // whatever the device locale.
        if (stateSelectMode == STATE_SELECT_MODE.DOWNLOAD) {
            //更新状态
            ss_select_mode_button_download.setText(String.format(Locale.CHINA, "%s(%s)", getString(R.string.ss_download), ssPlaybackRecycleAdapter.getbSelectFileList().size()));
        } else if (stateSelectMode == STATE_SELECT_MODE.DELETE) {
            ss_select_mode_button_delete.setText(String.format(Locale.CHINA, "%s(%s)", getString(R.string.ss_delete), ssPlaybackRecycleAdapter.getbSelectFileList().size()));
        }
    }

    @Override
    public void updateDownloadState(String savePathFileName) {
        ssPlaybackRecycleAdapter.notifyDownloadState(savePathFileName);//更新下载状态

    }

    @Override
    public void noDataTip() {
        // Posted to the main handler, so this is safe to call from the thread that delivers the
        // result.
        mainHandler.post(() -> {
            ss_remote_recycle.setVisibility(View.INVISIBLE);
            ss_remote_no_data.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void autoRefresh() {
        if (ss_remote_refresh != null) {
            // Posted to the main thread; the null check guards against calls made before the views
            // are bound.
            mainHandler.post(() -> ss_remote_refresh.autoRefresh());
        }
    }

    @Override
    public void finishRefresh() {
        if (ss_remote_refresh != null) {
            // Pull-to-refresh is switched off after each load. The tab layout is re-enabled after
            // 1000 ms, and only if the fragment is still attached to an activity.
            ss_remote_refresh.finishRefresh();
            ss_remote_refresh.setEnableRefresh(false);
            ssPlaybackRecycleAdapter.finishLoad();
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        ((SSPlaybackActivity) getActivity()).enableTabLayout(true);
                    }
                }
            }, 1000);

        }
    }

    @Override
    public void updateThumbList(ArrayList<SSFileInfoBean> ssFileInfos) {
        // Results that arrive before initRecycleView has created the adapter are dropped.
        if (ssPlaybackRecycleAdapter == null) {
            return;
        }
        ssPlaybackRecycleAdapter.addThumbList(ssFileInfos);
    }

    @Override
    public void refreshFileList() {
        if (ssPlaybackRecycleAdapter != null) {
            ssPlaybackRecycleAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void delOneFileSucc(SSFileInfoBean ssFileInfoBean) {
        //删除完成
        ssPlaybackRecycleAdapter.delFile(ssFileInfoBean);
    }

    @Override
    public String getType() {
        // Used by loadThumbSucc to tell whether this is the Photo tab.
        return mFileType;
    }


    /**
     * Non-null only while registered. It is set in the download click handler and cleared by
     * ALL_DOWNLOAD_FINISH or onDestroy.
     */
    private DownloadReceiver downloadReceiver;

    @Override
    public void startBackgroundDownloadTask(ArrayList<SSFileInfoBean> needDownloadList) {
        // Starts the download service and then opens the status dialog, whose result is handled by
        // the RESULT_CODE_DOWNLOAD_DIALOG branch of onActivityResult.
        DownloadIntentService.startDownloadTask(getContext(), needDownloadList);
        startActivityForResult(new Intent(getContext(), SSDownloadStateDialogActivity.class), 0);
        showToast(getString(R.string.ss_bg_download_start));
    }

    /**
     * Reacts to download progress broadcasts according to the state string carried in the
     * SSDownloadState extra. States other than the four listed are ignored.
     */
    public class DownloadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                SSDownloadState ssDownloadState = intent.getParcelableExtra("com.ralrovo.ui.playback.state");
                if (ssDownloadState != null) {
                    String state = ssDownloadState.getState();
                    switch (state) {
                        case "START_DOWNLOAD":
                            //显示菜单按钮
                            showBackgroundDownloadMenuItem();
                            break;
                        case "FINISH_DOWNLOAD":
                            updateDownloadState(ssDownloadState.getFileName());//更新下载状态
                            ssPlaybackRecycleAdapter.notifyAllDataInMainThread();
                            break;
                        case "ALL_DOWNLOAD_FINISH":
                            dismissBackgroundDownloadMenuItem();//隐藏菜单按钮
                            // 销毁广播接收器

                            context.unregisterReceiver(this);
                            // The field is cleared only if it still refers to this instance, so
                            // onDestroy does not unregister the same receiver a second time.
                            if (downloadReceiver == this) downloadReceiver = null;
                            break;
                        case "DOWNLOAD_FAILURE":
                            updateDownloadState(ssDownloadState.getFileName());//更新下载状态
                            ssPlaybackRecycleAdapter.notifyAllDataInMainThread();
                            break;
                    }
                }
            }
        }
    }


    @Override
    public void notifyAllDataInMainThread() {
        if (ssPlaybackRecycleAdapter != null) {
            ssPlaybackRecycleAdapter.notifyAllDataInMainThread();
        }
    }

    @Override
    public void loadThumbSucc(String playBackPageType, ImageView imageView, String originalPath) {
        // The Photo tab ignores thumbnails whose path ends in ".mp4".
        if (getType().equals("Photo") && playBackPageType.endsWith(".mp4")) {
            return;
        }
        // The thumbnail path is always stored in the adapter, but the image is loaded only if the
        // recycled view still shows the same original file, since it may have been rebound to
        // another item while the thumbnail was loading.
        ssPlaybackRecycleAdapter.setThumbPath(playBackPageType, originalPath);
        if (((PlaybackImageView) imageView).getOriginalPath().equals(originalPath)) {
            SSFileUtil.loadImageIntoImageView(getContext(), playBackPageType, imageView);
        }
    }


    /**
     * 进入多选模式
     * 不可下拉刷新
     */
    private void openSelectMode() {
        if (ss_remote_recycle != null) {
            // Enters select mode only once and turns off pull-to-refresh while it is open.
            if (ssPlaybackRecycleAdapter != null && !ssPlaybackRecycleAdapter.isOpenSelectMode()) {
                ssPlaybackRecycleAdapter.setOpenSelectMode(true);
                ss_remote_refresh.setEnableRefresh(false);
                updateMenu();
            }
        }
    }

    @Override
    public void closeSelectMode() {
        if (ss_remote_recycle != null) {
            // Does nothing unless select mode is open. It hides the bar, clears the adapter flag,
            // resets the state to NORMAL and restores the menu items.
            if (ssPlaybackRecycleAdapter != null && ssPlaybackRecycleAdapter.isOpenSelectMode()) {
                if (ssPlaybackRecycleAdapter.isOpenSelectMode()) {
                    dismissSelectModeButtonWithAnim();
                    ssPlaybackRecycleAdapter.setOpenSelectMode(false);
                    stateSelectMode = STATE_SELECT_MODE.NORMAL;
                    updateMenu();
                }
            }
        }
    }

    @Override
    public void openDeleteSelectMode() {

        // The bar is shown and the delete button chosen only when select mode was closed. If it is
        // already open, only the state and the label change.
        if (!ssPlaybackRecycleAdapter.isOpenSelectMode()) {
            showSelectModeButtonWithAnim();
            ss_select_mode_button_delete.setVisibility(View.VISIBLE);
            ss_select_mode_button_download.setVisibility(View.GONE);
        }
        openSelectMode();
        stateSelectMode = STATE_SELECT_MODE.DELETE;
        updateSelectFileCount();
    }

    @Override
    public void openDownloadSelectMode() {
        // Mirrors openDeleteSelectMode, showing only the download button.
        if (!ssPlaybackRecycleAdapter.isOpenSelectMode()) {
            showSelectModeButtonWithAnim();
            ss_select_mode_button_download.setVisibility(View.VISIBLE);
            ss_select_mode_button_delete.setVisibility(View.GONE);
        }
        openSelectMode();
        stateSelectMode = STATE_SELECT_MODE.DOWNLOAD;
        updateSelectFileCount();
    }

    private void showSelectModeButtonWithAnim() {
        layout_ss_playback_select_mode_button.setVisibility(View.VISIBLE);
        layout_ss_playback_select_mode_button.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.ss_select_mode_button_enter));
    }

    private void dismissSelectModeButtonWithAnim() {
        // Disabling the callback here means every path that closes select mode also gives back
        // control of the back button.
        callback.setEnabled(false);
        layout_ss_playback_select_mode_button.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.ss_select_mode_button_exit));
        // Hiding is posted with zero delay, so it runs after the current message, once the exit
        // animation has been started.
        mainHandler.postDelayed(() -> layout_ss_playback_select_mode_button.setVisibility(View.GONE), 0);
    }

    @Override
    public int setContentRes() {
        // Layout inflated by the base fragment for this tab.
        return R.layout.layout_s_s_remote_fragment;
    }

    /**
     * Handles SD-card status broadcasts by parsing the "ss_data" string with SSResponseParse.
     */
    public class SDCardStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String data = intent.getStringExtra("ss_data");
            // Missing or empty payloads are ignored.
            if (data != null && !data.equals("")) {
                SSystemWorkState sdCardMessageBean = SSResponseParse.parseGetAllInfo(data);
                if (sdCardMessageBean != null) {
                    Log.d(TAG, "onReceive: " + sdCardMessageBean.toString());
                    if (sdCardMessageBean.getEvent() == 10700000) {
                        // On this event a toast is shown, null is passed to the adapter's
                        // addThumbList, and the thumbnail cache is cleared.
                        showToast(R.string.ss_sd_out);
                        //sd卡被移除 清空缓存
                        updateThumbList(null);
                        SSFileUtil.clearCache();
                    } else if (sdCardMessageBean.getEvent() == 11700006) {
                        // On this event a toast is shown and the list is reloaded.
                        showToast(R.string.ss_sd_in);
                        autoRefresh();
                    }
                }
            }
        }
    }
}
