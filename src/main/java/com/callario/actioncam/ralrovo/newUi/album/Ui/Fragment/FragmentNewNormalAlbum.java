/*
 * Shows one tab of a local media album, either photos, videos or HD videos, chosen by the type
 * argument. It scans a folder, keeps the shown list in step with the scan, and keeps the selection
 * shared with other screens. Each resume, or each time the page becomes visible, starts a
 * MediaNewScanTask. Its callback stores new items in the favorite database, sets each item's
 * capture time, sorts the list newest first and posts message 1 to handlerRefresh, which copies
 * mMediaData into mData and redraws. After each selection change a MessageFileEvent goes out on
 * EventBus, saying whether all or part of the list is selected and whether any selected item is a
 * favorite.
 */
package com.callario.actioncam.ralrovo.newUi.album.Ui.Fragment;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.callario.G;
import com.callario.actioncam.selnelor.dv.localimage.obj.MessageEvent;
import com.callario.actioncam.selnelor.dv.localimage.utils.SJCamTools;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.actioncam.ralrovo.newUi.album.Data.AlbumNewItemModel;
import com.callario.actioncam.ralrovo.newUi.album.Data.MediaNewScanTask;
import com.callario.actioncam.ralrovo.newUi.album.Utils.FavoriteDatabaseUtils;
import com.callario.actioncam.ralrovo.newUi.album.Utils.FileNewUtils;
import com.callario.actioncam.ralrovo.newUi.event.MessageFileEvent;
import com.callario.actioncam.ralrovo.widget.SSDialog;
import com.callario.loginmodule.utils.PermissionUtils;
import com.callario.xtugo.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements MediaNewScanTask.CallBack so queryData can pass itself as the receiver, and scan
 * results arrive in onScanResultCallback.
 */
public class FragmentNewNormalAlbum extends CommonFragment implements MediaNewScanTask.CallBack {
    private static final String TAG = "FragmentNewNormalAlbum";
    private static final String ARG_TYPE = "type";
    /**
     * Album type read from the arguments in onViewCreated. It picks the scanned folder and the
     * empty text. It is also compared with CameraParameters.CURRENT_PAGES_SUB to decide whether
     * shared toolbar events apply to this page. Until onViewCreated runs it keeps the int default.
     */
    private int mType;
    /**
     * Scratch set, cleared at the start of every scan callback, so only that scan's items without
     * a favorite row are inserted.
     */
    private Set<AlbumNewItemModel> dataSet;
    /**
     * Selection keyed by position in mData, handed to the base refresh and to querySelectMapCount.
     * Every key must be a valid mData index when message 0 runs, since that case calls mData.get
     * on each key. It is cleared on pause, when hidden, on circle enter or exit and on
     * unselect-all.
     */
    private Map<Integer, AlbumNewItemModel> mMediaSelectMap;
    /**
     * Latest sorted scan result; it reaches the adapter's mData only through message 1.
     */
    private List<AlbumNewItemModel> mMediaData;

    // 0：当前页批量选中后刷新选中状态，1：数据源刷新，2：无闪烁刷新
    private Handler handlerRefresh = new Handler(Looper.myLooper()) {
        // The handler is built with the looper current when the fragment is constructed, so all
        // three cases run on that thread.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Only the page whose type matches the current sub-page applies batch
                    // selection; on other tabs message 0 does nothing.
                    if (CameraParameters.CURRENT_PAGES_SUB == mType) {
                        MessageFileEvent event = new MessageFileEvent();
                        event.setMESSAGE_FILE_EVENT(MessageFileEvent.updateFavWhitePartNumSelectAll);
                        int whiteCount = 0;
                        // First turns on the select mark for every item in mData, refreshing only
                        // rows whose flag actually changes.
                        for (int i = 0; i < mData.size(); i++) {
                            AlbumNewItemModel model = mData.get(i);
                            if (!model.isNeedShowSelect()) {
                                model.setNeedShowSelect(true);
                                refreshSpecifiedItem(i, model);
                            }
                        }
                        // Marks each mapped item selected and classifies the event. Any favorite
                        // gives red: red-all when the map covers every item of mData, red-part
                        // otherwise. Non-favorites are counted. Example: 5 items, all 5 mapped,
                        // one favorite gives updateFavRedAllNumSelectAll.
                        for (Map.Entry<Integer, AlbumNewItemModel> entry : mMediaSelectMap.entrySet()) {
                            AlbumNewItemModel model = mData.get(entry.getKey());
                            if (!model.isSelect()) {
                                model.setSelect(true);
                                refreshSpecifiedItem(entry.getKey(), model);
                            }
                            if (FavoriteDatabaseUtils.getInstance().findSingleFavoriteAlbum(model)) {
                                if (mMediaSelectMap.size() == mData.size()) {
                                    event.setMESSAGE_FILE_EVENT(MessageFileEvent.updateFavRedAllNumSelectAll);
                                } else {
                                    event.setMESSAGE_FILE_EVENT(MessageFileEvent.updateFavRedPartNumSelectAll);
                                }
                            } else {
                                whiteCount++;
                            }
                        }
                        // White-all needs every item mapped and none a favorite, because
                        // whiteCount counts only mapped items. Example: 5 items, 5 mapped, 0
                        // favorites gives white-all, while 4 mapped with 0 favorites stays
                        // white-part.
                        if (whiteCount == mData.size()) {
                            event.setMESSAGE_FILE_EVENT(MessageFileEvent.updateFavWhiteAllNumSelectAll);
                        }
                        reDrawBatchSelect(mMediaSelectMap);
                        // The shared set is rebuilt from the map so it mirrors this page's
                        // selection before the event is posted.
                        if (CameraParameters.mediaSelectedSet != null && CameraParameters.mediaSelectedSet.size() != 0) {
                            CameraParameters.mediaSelectedSet.clear();
                        }
                        CameraParameters.mediaSelectedSet.addAll(mMediaSelectMap.values());
                        EventBus.getDefault().post(event);
                        Log.d(TAG, "CameraParameters.mediaSelectedSet.size \u2014\u2014\u2014\u2014\u2014\u2014 "
                                + mMediaSelectMap.size());
                    }
                    break;
                // Runs 50 ms after a scan callback: it swaps the new list into mData, then refresh
                // reapplies mMediaSelectMap to it.
                case 1:
                    mData.clear();
                    mData.addAll(mMediaData);
                    mAdapter.notifyDataSetChanged();
                    refresh();
                    break;
                case 2:
                    mAdapter.notifyNoFlash();
                    break;
            }
        }
    };

    /**
     * Stores the type in the arguments bundle so it survives fragment recreation; onViewCreated
     * reads it back.
     */
    public static FragmentNewNormalAlbum newFragment(int type) {
        FragmentNewNormalAlbum fragment = new FragmentNewNormalAlbum();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The collections are created here, so code that reads them must run after onCreate;
        // setUserVisibleHint only touches them once mRecyclerView exists.
        super.onCreate(savedInstanceState);
        dataSet = new HashSet<>();
        mMediaSelectMap = new HashMap<>();
        mMediaData = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The type falls back to TYPE_IMAGE when the key is missing; with no bundle at all, mType
        // keeps its current value.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mType = arguments.getInt(ARG_TYPE, AlbumNewItemModel.TYPE_IMAGE);
            Log.d(TAG, "mType: " + mType);
        }
        Log.d(TAG, "onViewCreated:  -----------------  查询媒体库   " + mType);
        // This observer on the view lifecycle only logs resume and pause and changes no state.
        LifecycleEventObserver observer = new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    // 在这里执行 onResume 相关操作
                    Log.d(TAG, "onResume-onStateChanged: ");

                } else if (event == Lifecycle.Event.ON_PAUSE) {
                    // 在这里执行 onPause 相关操作
                    Log.d(TAG, "onPause-onStateChanged: ");

                }
            }
        };
// 添加观察者
        getViewLifecycleOwner().getLifecycle().addObserver(observer);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The empty-list text is chosen by type; any other type leaves the view's text as it was.
        if (mType == AlbumNewItemModel.TYPE_IMAGE) {
            mEmptyView.setText(getResources().getText(R.string.xtugo_local_album_photo_nofile));
        } else if (mType == AlbumNewItemModel.TYPE_VIDEO) {
            mEmptyView.setText(getResources().getText(R.string.xtugo_local_album_sd_nofile));
        } else if (mType == AlbumNewItemModel.TYPE_HD_VIDEO) {
            mEmptyView.setText(getResources().getText(R.string.xtugo_local_album_hd_nofile));
        }
        Log.d("123->", "===========onResume() " + getClass().getSimpleName());
        // Rescans on every resume so files added while the page was away show up.
        queryData();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        // Empties this page's position map and passes the empty map to querySelectMapCount; the
        // shared mediaSelectedSet is left as it is.
        super.onPause();
        Log.d(TAG, "onPause: ");
        mMediaSelectMap.clear();
        querySelectMapCount(mMediaSelectMap);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("123->", "===========isVisibleToUser() " + getClass().getSimpleName() + "  " + isVisibleToUser);
        // A null mRecyclerView means the view is not built yet, so nothing runs. A page that
        // becomes visible refreshes and rescans; a page that becomes hidden drops its position
        // map.
        if (mRecyclerView != null) {
            if (isVisibleToUser) {
                Log.d("123->", "===========isVisibleToUser()  mMediaData " + mMediaData.size());
                refresh();
                queryData();

            } else {
                mMediaSelectMap.clear();
                querySelectMapCount(mMediaSelectMap);
            }
        }
    }

    private void refresh() {
        // Passes the position map and handlerRefresh to the base refresh, which can post the
        // handler's messages.
        super.refresh(mMediaSelectMap, handlerRefresh);
    }

    private void queryData() {
        Log.d("123->", "===== queryData");
        // Image and SD video types each have their own path, and every other type, HD video
        // included, uses the remaining video path. Each call builds a new task, so overlapping
        // calls can each deliver a callback, and the last one wins.
        MediaNewScanTask task = null;
        if (mType == AlbumNewItemModel.TYPE_IMAGE) {
            task = new MediaNewScanTask(getContext(), G.localDCIMPhotoDataPath.toString(), mType);
        } else if (mType == AlbumNewItemModel.TYPE_VIDEO) {
            task = new MediaNewScanTask(getContext(), G.localDCIMActionCamSDVideoDataPath.toString(), mType);
        } else {
            task = new MediaNewScanTask(getContext(), G.localDCIMVideoDataPath.toString(), mType);
        }
        task.setResultCallback(this);
        task.execute();
    }

    /**
     * Storage permissions, used below Android 13.
     */
    private final String[] permissionList = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Granular media permissions, used from Android 13 (TIRAMISU) on.
     */
    private final String[] mediaPermissionList = new String[]{
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_AUDIO};

    private boolean checkPermission() {
        // Returns true below Android 6, where no runtime check is made. Otherwise it returns the
        // PermissionUtils result for the list that matches the SDK level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // android6.0以上需检查是否已授权
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) { // 13
                if (PermissionUtils.hasSelfPermissions(requireActivity(), permissionList)) {
                    return true;
                }
            } else {
                if (PermissionUtils.hasSelfPermissions(requireActivity(), mediaPermissionList)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public void onScanResultCallback(List<AlbumNewItemModel> data) {
        Log.d(TAG, "onScanResultCallback：获取到本地媒体数据，数据长度是：  " + data.size());
        // addAll copies the references into mMediaData, so the sort below reorders mMediaData and
        // not the list the task passed in.
        mMediaData.clear();
        mMediaData.addAll(data);
        dataSet.clear();
        //将数据库中尚不存在的最新数据添加至数据库中。
        for (AlbumNewItemModel model : data) {
            // Items with no favorite row are gathered and inserted in one call, so later favorite
            // lookups find a row for every scanned item.
            AlbumNewItemModel storedRow = FavoriteDatabaseUtils.getInstance().findFavoriteSingleData(model);
            if (storedRow == null) {
                dataSet.add(model);
            }
        }
        FavoriteDatabaseUtils.getInstance().insertFavoriteDataToDatabase(dataSet);  //向数据库添加扫描到的最新数据

        //取出最新的数据，参与排序。即将时间戳设置为拍摄时间
        for (AlbumNewItemModel model : mMediaData) {
            // Capture time comes from text that getMatcher finds in the path, turned into a
            // timestamp. Without a match it uses the added date times 1000, so that value is
            // treated as seconds and stored as milliseconds. Example: an added date of 90 becomes
            // 90000.
            Matcher matcher = getMatcher(model.getPath());
            if (matcher.find()) {//匹配到时间
                model.setCreateTime(SJCamTools.formatDateForTimeStamp(matcher.group()));
            } else {
                model.setCreateTime(model.getAddedDate() * 1000L);
            }
        }

        // An empty scan shows the empty view, but message 1 is still posted, so the old list is
        // cleared too.
        if (mMediaData.size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            //排序，根据拍摄时间
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Collections.sort(mMediaData, new Comparator<AlbumNewItemModel>() {
                    @Override
                    public int compare(AlbumNewItemModel o1, AlbumNewItemModel o2) {
                        long diff = o1.getCreateTime() - o2.getCreateTime();
                        if (diff < 0) {
                            return 1;
                        } else if (diff > 0) {
                            return -1;
                        } else {
                            return 0;
                        }
                    }
                });
            }
        }
        // The list swap is deferred through the handler by 50 ms, so mData and the adapter change
        // on the handler's thread.
        handlerRefresh.sendEmptyMessageDelayed(1, 50);
    }

    @Override
    public void onCommonClick(int position) {// 点击放大，点击选定
        // The shared set is cleared and handed to querySelectCount before the base click runs. The
        // toggle below then reads indexForPosition, so it relies on the base call having run
        // first.
        if (CameraParameters.mediaSelectedSet != null && CameraParameters.mediaSelectedSet.size() != 0) {
            CameraParameters.mediaSelectedSet.clear();
        }
        querySelectCount(CameraParameters.mediaSelectedSet);
        super.onCommonClick(position);
        // The item is toggled only while selecting files; otherwise the base click alone handles
        // the tap.
        if (CameraParameters.IsSelectFiles) {
            //普通点击，直接操作数据源
            AlbumNewItemModel model = mData.get(indexForPosition);
            if (model.isSelect()) {
                model.setSelect(false);//取消选择
                CameraParameters.mediaSelectedSet.remove(model);
            } else {
                model.setSelect(true);//选择
                CameraParameters.mediaSelectedSet.add(model);
            }
            Log.d(TAG, "CameraParameters.mediaSelectedSet.size: " + CameraParameters.mediaSelectedSet.size());
            // The payload notification redraws just the tapped row.
            mAdapter.notifyItemChanged(position, "payload");
            MessageFileEvent event = new MessageFileEvent();
            event.setMESSAGE_FILE_EVENT(MessageFileEvent.updateFavWhitePartNumSelectAll);
            int notFavoriteCount = 0;
            // Same red and white classification as message 0, but over the shared set instead of
            // the position map.
            for (AlbumNewItemModel data : CameraParameters.mediaSelectedSet) {
                if (FavoriteDatabaseUtils.getInstance().findSingleFavoriteAlbum(data)) {
                    if (CameraParameters.mediaSelectedSet.size() == mData.size()) {
                        event.setMESSAGE_FILE_EVENT(MessageFileEvent.updateFavRedAllNumSelectAll);
                    } else {
                        event.setMESSAGE_FILE_EVENT(MessageFileEvent.updateFavRedPartNumSelectAll);
                    }
                } else {
                    notFavoriteCount++;
                }
            }
            // White-all needs every item selected and none of them a favorite, since notFavoriteCount
            // counts only selected items.
            if (notFavoriteCount == mData.size()) {
                event.setMESSAGE_FILE_EVENT(MessageFileEvent.updateFavWhiteAllNumSelectAll);
            }
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void batchClick(List<Integer> clickPositions, int sectionIndex, String choice) {
        Log.d(TAG, "BatchSelect onClick: " + clickPositions + "\n sectionIndex: "
                + sectionIndex + "\n choice: " + choice);
        // Base batch handling runs first. The shared set is then cleared and passed to
        // querySelectCount before positions are added or removed.
        super.batchClick(clickPositions, sectionIndex, choice);
        if (CameraParameters.mediaSelectedSet != null && CameraParameters.mediaSelectedSet.size() != 0) {
            CameraParameters.mediaSelectedSet.clear();
        }
        querySelectCount(CameraParameters.mediaSelectedSet);
        MessageFileEvent event = new MessageFileEvent();
        int notFavoriteCount = 0;
        event.setMESSAGE_FILE_EVENT(MessageFileEvent.updateFavWhitePartNumSelectAll);
        // choice is compared with the batch-selection string, and any other text is handled as
        // deselection.
        if (mContext.getString(R.string.batchSelection).equals(choice)) //批量选中
        {
            for (int i = 0; i < clickPositions.size(); i++) {
                // Positions index into mData; because the set ignores duplicates, an item already
                // present is not counted twice.
                CameraParameters.mediaSelectedSet.add(mData.get(clickPositions.get(i)));
            }
            for (AlbumNewItemModel data : CameraParameters.mediaSelectedSet) {
                if (FavoriteDatabaseUtils.getInstance().findSingleFavoriteAlbum(data)) {
                    if (CameraParameters.mediaSelectedSet.size() == mData.size()) {
                        event.setMESSAGE_FILE_EVENT(MessageFileEvent.updateFavRedAllNumSelectAll);
                    } else {
                        event.setMESSAGE_FILE_EVENT(MessageFileEvent.updateFavRedPartNumSelectAll);
                    }
                }else{
                    notFavoriteCount++;
                }
            }
            if(notFavoriteCount == mData.size()){
                event.setMESSAGE_FILE_EVENT(MessageFileEvent.updateFavWhiteAllNumSelectAll);
            }

        } else //反选
        {
            for (int i = 0; i < clickPositions.size(); i++) {
                CameraParameters.mediaSelectedSet.remove(mData.get(clickPositions.get(i)));
            }
            // After deselection, any remaining favorite gives red-part and never red-all;
            // otherwise the event stays white-part. An empty set also ends as white-part, since 0
            // equals 0.
            for(AlbumNewItemModel model : CameraParameters.mediaSelectedSet){
                if (FavoriteDatabaseUtils.getInstance().findSingleFavoriteAlbum(model)) {
                    event.setMESSAGE_FILE_EVENT(MessageFileEvent.updateFavRedPartNumSelectAll);
                }else{
                    notFavoriteCount++;
                }
            }
            if(notFavoriteCount == CameraParameters.mediaSelectedSet.size()){
                event.setMESSAGE_FILE_EVENT(MessageFileEvent.updateFavWhitePartNumSelectAll);
            }
        }

        // One event is posted per batch click, whichever branch ran.
        EventBus.getDefault().post(event);
    }

    /**
     * 定义EventBus的接受事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent msg) {
        // Subscribed on the main thread; MessageEvents that report neither a finished download nor
        // a clip are ignored.
        if (msg.isDownloadFinish() || msg.isClip()) {
            // Rescan the folder so the new file appears; the scan result then rebuilds the list.
            queryData();
        }
    }

    @Override
    public void onReceiveMessageEvent(MessageFileEvent messageEvent) {
        // Entering or leaving circle mode clears both selections on every page. The branches after
        // it act only on the page whose type is current.
        super.onReceiveMessageEvent(messageEvent);
        //根据返回的Event标志位来决定当前fragment的操作

        if (messageEvent.getMESSAGE_FILE_EVENT() == MessageFileEvent.enterCircle || messageEvent.getMESSAGE_FILE_EVENT() == MessageFileEvent.exitCircle) {
            mMediaSelectMap.clear();
            CameraParameters.mediaSelectedSet.clear();
        }

        if (CameraParameters.CURRENT_PAGES_SUB == this.mType) {
            if (messageEvent.getMESSAGE_FILE_EVENT() == MessageFileEvent.delete) {
//                有选中文件时，才对删除操作产生效果
                if (CameraParameters.mediaSelectedSet.size() > 0) {
                    SSDialog.showTipDialog(mContext,
                            getResources().getString(R.string.warning), getResources().getString(R.string.dialog_message),
                            getResources().getString(R.string.dialog_cancel), getResources().getString(R.string.dialog_ok), false,
                            null, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CameraParameters.mediaSelectedSet.clear();
                                    MessageFileEvent event = new MessageFileEvent();
                                    event.setMESSAGE_FILE_EVENT(MessageFileEvent.reset);
                                    EventBus.getDefault().post(event);
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Deletes a copy of the set, so clearing the shared set
                                    // afterward cannot change the list being deleted. It then
                                    // rescans, clears the set and posts reset so listeners leave
                                    // selection mode.
                                    querySelectCount(CameraParameters.mediaSelectedSet);
                                    if (CameraParameters.mediaSelectedSet.size() != 0) {
                                        ArrayList<AlbumNewItemModel> tempArrayList = new ArrayList<>(CameraParameters.mediaSelectedSet);
                                        deleteFiles(tempArrayList);
                                        // The rescan starts right after the deletes are requested,
                                        // and its callback then replaces the list.
                                        queryData();
                                        CameraParameters.mediaSelectedSet.clear();
                                        MessageFileEvent event = new MessageFileEvent();
                                        event.setMESSAGE_FILE_EVENT(MessageFileEvent.reset);
                                        EventBus.getDefault().post(event);
                                    }
                                }
                            }).show();
                } else {
                    Toast.makeText(mContext, getResources().getText(R.string.please_select_one_file_local_album), Toast.LENGTH_SHORT).show();
                }
            } else if (messageEvent.getMESSAGE_FILE_EVENT() == MessageFileEvent.favorite) {
                if (CameraParameters.mediaSelectedSet.size() > 0) {
                    querySelectCount(CameraParameters.mediaSelectedSet);
                    // 收藏或取消收藏
                    Set<AlbumNewItemModel> insertData = new HashSet<>();
                    Set<AlbumNewItemModel> deleteData = new HashSet<>();
                    // Splits the selection by current favorite status: favorites go to insertData,
                    // others to deleteData. Example: 3 selected with 1 favorite writes 0 for that
                    // one and leaves the other two unchanged; 3 selected with none favorite writes
                    // 1 for all three.
                    for (AlbumNewItemModel data : CameraParameters.mediaSelectedSet) {
                        if (FavoriteDatabaseUtils.getInstance().findSingleFavoriteAlbum(data)) {
                            //取消收藏
                            insertData.add(data);
                        } else {
                            //添加进去
                            deleteData.add(data);
                        }
                    }
//                    无标红的逻辑，直接添加
                    if (deleteData.size() == CameraParameters.mediaSelectedSet.size()) {
                        // Writes 1 only when no selected item is a favorite, that is, when
                        // deleteData holds the whole selection.
                        for (AlbumNewItemModel data : deleteData) {
                            FavoriteDatabaseUtils.getInstance().updateFavoriteDataInSpecifiedRow(data, 1);
                        }
                    }
                    //标红后进行相关删除逻辑
                    for (AlbumNewItemModel data : insertData) {
                        // Every selected favorite is written 0.
                        FavoriteDatabaseUtils.getInstance().updateFavoriteDataInSpecifiedRow(data, 0);
                    }
                } else {
                    Toast.makeText(mContext, getResources().getText(R.string.please_select_one_file_local_album), Toast.LENGTH_SHORT).show();
                }
            } else if (messageEvent.getMESSAGE_FILE_EVENT() == MessageFileEvent.selectAll) {
                //mData->SelectSet
                CameraParameters.mediaSelectedSet.clear();
                // Select-all copies every mData item into the shared set, then calls
                // updateCurPageSelectedAll for this page.
                CameraParameters.mediaSelectedSet.addAll(mData);
                updateCurPageSelectedAll();
                //批量标红
                boolean foundFavorite = false;
                MessageFileEvent event = new MessageFileEvent();
                for (int i = 0; i < mData.size(); i++) {
                    // Stops checking after the first favorite found. The event is red-all if any
                    // item is a favorite and white-all if none is, even for an empty list.
                    if (!foundFavorite) {
                        if (FavoriteDatabaseUtils.getInstance().findSingleFavoriteAlbum(mData.get(i))) {
                            event.setMESSAGE_FILE_EVENT(MessageFileEvent.updateFavRedAllNumSelectAll);
                            foundFavorite = true;
                        }
                    }
                }
                if(!foundFavorite){
                    event.setMESSAGE_FILE_EVENT(MessageFileEvent.updateFavWhiteAllNumSelectAll);
                }
                EventBus.getDefault().post(event);
            } else if (messageEvent.getMESSAGE_FILE_EVENT() == MessageFileEvent.unSelectAll) {
                //清空Map
                mMediaSelectMap.clear();
                // Both selections are emptied, and a white-part event tells listeners that nothing
                // is marked.
                CameraParameters.mediaSelectedSet.clear();
                //设置新的消息包
                MessageFileEvent event = new MessageFileEvent();
                event.setMESSAGE_FILE_EVENT(MessageFileEvent.updateFavWhitePartNumSelectAll);
                EventBus.getDefault().post(event);
            } else if (messageEvent.getMESSAGE_FILE_EVENT() == MessageFileEvent.refresh) {
                // A refresh event just rescans this page's folder.
                queryData();
            }else if(messageEvent.getMESSAGE_FILE_EVENT() == MessageFileEvent.shareMedia){
                // Shares a copy of the shared selection; an empty selection only shows a toast.
                if (CameraParameters.mediaSelectedSet.size() > 0) {
                    // 文件分享
                    ArrayList<AlbumNewItemModel> tempArrayList = new ArrayList<>(CameraParameters.mediaSelectedSet);
                    shareContent(tempArrayList);
                } else {
                    Toast.makeText(mContext, getResources().getText(R.string.please_select_one_file_local_album), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * 当前页面多选提供可删除功能
     */
    private void deleteFiles(ArrayList<AlbumNewItemModel> list) {
        // For each item, asks FileNewUtils to delete the file with mainHandler and the type, then
        // resets its favorite flag to 0 if set. The favorite reset does not depend on the delete's
        // outcome, since nothing from that call is checked.
        for (int i = 0; i < list.size(); i++) {
            //删除文件
            FileNewUtils.getInstance().deleteMediaFromDCIM(list.get(i).getPath(), getActivity(), mainHandler,
                    mType);
            //判断当前数据是否已经标记收藏，若收藏，则取消收藏。
            if (FavoriteDatabaseUtils.getInstance().findSingleFavoriteAlbum(list.get(i))) {
                //取消收藏
                FavoriteDatabaseUtils.getInstance().updateFavoriteDataInSpecifiedRow(list.get(i), 0);
            }
        }
    }
}
