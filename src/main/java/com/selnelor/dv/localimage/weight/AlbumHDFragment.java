/*
 * Shows one media type's scanned album items in a two-column grid. A tap opens the item in
 * AlbumPreviewActivity or, while CameraParmeras.IsSelectFiles is set, toggles its path in the
 * static CameraParmeras.deleteMap. Data flows from refreshAlbum, which schedules a MediaScanTask,
 * into onScanResultCallback, which refills mDatas, restores selections and redraws. Select-all,
 * clear, delete and rescan are driven by MessageFileEvent codes on EventBus, handled only while
 * CameraParmeras.CURRENT_PAGES is 0. AlbumNormalFragment uses the same deleteMap and event codes
 * but acts only on page 1.
 */
package com.selnelor.dv.localimage.weight;

import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callario.xtugo.R;
import com.selnelor.dv.localimage.AlbumPreviewActivity;
import com.selnelor.dv.localimage.adapter.AlbumSubAdapter;
import com.selnelor.dv.localimage.adapter.CommonAdapter;
import com.selnelor.dv.localimage.obj.MesageEvent;
import com.selnelor.dv.localimage.obj.MessageFileEvent;
import com.selnelor.dv.refesh.AlbumItemModel;
import com.selnelor.dv.refesh.FileUtils;
import com.selnelor.dv.refesh.MediaScanTask;
import com.selnelor.dv.ui.config.CameraParmeras;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 录像Fragment
 */
public class AlbumHDFragment extends Fragment implements MediaScanTask.CallBack, CommonAdapter.CommonClickListener {
    /**
     * Used only as the prefix of the log tag in the MessageFileEvent handler.
     */
    private String TAG = "高清视频Fragment";

    private static final String ARG_TYPE = "type";
    /**
     * Read from the arguments in onViewCreated; stays 0 when there are no arguments, and
     * refreshAlbum does nothing while it is 0 or below.
     */
    private int mType;
    private RecyclerView mRecyclerView;
    private TextView tv_no_file;

    /**
     * Only ever cleared and refilled, never reassigned, so the field keeps the same list object
     * that initView handed to AlbumSubAdapter.
     */
    private List<AlbumItemModel> mDatas = new ArrayList<>();
    private AlbumSubAdapter mAdapter;

    /**
     * The type goes into the arguments Bundle rather than a field, so it is still there when the
     * framework re-creates the fragment.
     */
    public static AlbumHDFragment newFragment(int type) {
        AlbumHDFragment fragment = new AlbumHDFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_camera_file, container, false);
        mRecyclerView = view.findViewById(R.id.rv_list);
        tv_no_file = view.findViewById(R.id.tv_no_file);
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs again whenever the view is rebuilt, but unregister happens only in
        // onDestroy, and EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The default of 1 applies only when a Bundle exists without the key; with no Bundle
            // at all mType keeps its previous value.
            mType = bundle.getInt(ARG_TYPE, 1);
        }
        Log.d("4523132", "onViewCreated:  -----------------  查询媒体库   " + mType);
        initView();

        // Observes the view lifecycle, so a scan is scheduled on every resume, including the first
        // one, which follows the scan already scheduled by initView.
        getViewLifecycleOwner().getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    refreshAlbum();
                }
            }
        });
    }

    public void initView() {
        // Runs before mAdapter is created. It works only because the scan starts 500 ms later, by
        // which time the adapter below is set and onScanResultCallback can use it.
        refreshAlbum();
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, int itemPosition, @NonNull RecyclerView parent) {
                super.getItemOffsets(outRect, itemPosition, parent);
                // Only the top, left and right insets are set, each to album_margin. The bottom
                // keeps the value from super, so the gap between rows comes from the next row's
                // top inset.
                int margin = getResources().getDimensionPixelSize(R.dimen.album_margin);
                outRect.top = margin;
                outRect.right = margin;
                outRect.left = margin;
            }
        });
        mAdapter = new AlbumSubAdapter(getContext(), mDatas);
        mAdapter.addCommonClickListener(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Schedules rather than runs the scan: a Handler on the calling thread's looper starts it
     * after 500 ms. getContext() is read at that moment, and results return through
     * onScanResultCallback.
     */
    private void refreshAlbum() {
        if (mType > 0) {
            Log.d("456464132", "onMessageEvent:  ------开始刷新数据，重新去获取");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MediaScanTask task = new MediaScanTask(getContext(), FileUtils.getMediaPath(), mType);
                    Log.d("456464132", "run:  --------------   "+FileUtils.getMediaPath());
                    task.setResultCallback(AlbumHDFragment.this);
                    task.execute();
                }
            }, 500);

        }
    }

    @Override
    public void onScanResultCallback(List<AlbumItemModel> data) {
        Log.d("456464132", "onMessageEvent:  ------拿到数据了，刷新一下UI");
        // Replaces the contents in place, so earlier selection flags on the old items are lost
        // until the loop below restores them.
        mDatas.clear();
        mDatas.addAll(data);

        Log.d("456464132", "onScanResultCallback:  --------------------       这里的数据长度是  " + mDatas.size());

        // While selection mode is on, every new item shows its selection marker, and paths still
        // in deleteMap are marked selected again, so choices survive a rescan.
        if (CameraParmeras.IsSelectFiles == true) {
            if (mDatas != null && mDatas.size() >= 0) {
                for (int i = 0; i < mDatas.size(); i++) {
                    mDatas.get(i).setNeedShowSelect(true);
                    if (CameraParmeras.deleteMap.containsKey(mDatas.get(i).getPath())) {
                        mDatas.get(i).setSelect(true);
                    }
                }
            }
        }
        // List.sort needs API 24; on older devices the scan order is kept. The comparator puts
        // later dates first: with o1 at 100 and o2 at 200 it returns 100, so o1 sorts after o2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mDatas.sort((o1, o2) -> (int) (o2.getAddedDate() - o1.getAddedDate()));// 按添加时间从大到小排序
        }

        mAdapter.notifyDataSetChanged();

        if (mDatas.size() == 0) {
            tv_no_file.setVisibility(View.VISIBLE);
        } else {
            tv_no_file.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCommonClick(int position) {

        // Maps the adapter position to an index in mDatas. The index is used to reach the data,
        // while notifyItemChanged below still takes the raw adapter position.
        int mposition = mAdapter.getIndexForPosition(position);
        if (CameraParmeras.IsSelectFiles == false) {
            AlbumPreviewActivity.open(getContext(), mDatas, mposition, mType);
        } else {
            Log.d("4531231032", "onCommonClick:  ------------------  " + mposition);
            // Toggles the item. deleteMap holds the path as both key and value, so deselecting
            // removes the key and selecting puts it back.
            if (mDatas.get(mposition).isSelect() == true) {
                mDatas.get(mposition).setSelect(false);
                Log.d("4531231032", "onCommonClick:  ------------------  false");
                CameraParmeras.deleteMap.remove(mDatas.get(mposition).getPath());

            } else {
                Log.d("4531231032", "onCommonClick:  ------------------  true");
                mDatas.get(mposition).setSelect(true);
                CameraParmeras.deleteMap.put(mDatas.get(mposition).getPath(), mDatas.get(mposition).getPath());
            }
            mAdapter.notifyItemChanged(position);
            MessageFileEvent messageFileEvent = new MessageFileEvent();
            messageFileEvent.setMESSAGE_EVENT(4);
            EventBus.getDefault().post(messageFileEvent);

        }
    }

    /**
     * Deletes each path with the current mType, then empties deleteMap and schedules a rescan, so
     * the grid drops the deleted items about 500 ms later.
     */
    private void deleteFiles(ArrayList<String> stringList) {
        for (int i = 0; i < stringList.size(); i++) {
            FileUtils.delete(stringList.get(i), getContext(), mType);
        }
        CameraParmeras.deleteMap.clear();
        refreshAlbum();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Rescans on start only when MediaScanTask.isRefresh() says so; the ON_RESUME observer
        // schedules its own scan either way.
        if (MediaScanTask.isRefresh()) {
            refreshAlbum();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MesageEvent mesageEvent) {
        // Runs on the main thread; any other MesageEvent is ignored.
        if (mesageEvent.isDownloadFinish() || mesageEvent.isClip()) {
            // 下载完成或剪辑后，刷新图库
            refreshAlbum();

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageFileEvent mesageEvent) {

        Log.d(TAG + " CURRENT_PAGES", "onMessageEvent:  ---------AlbumHDFragment----------   " + CameraParmeras.CURRENT_PAGES);
        // Acts only while page 0 is current. Codes not matched below fall through with no effect,
        // including 4 and 5, which this handler posts itself.
        if (CameraParmeras.CURRENT_PAGES==0){
            // Code 2 shows every item's selection marker, empties deleteMap, redraws through the
            // handler and posts code 4.
            if (mesageEvent.getMESSAGE_EVENT() == 2) {
                Log.d("4531231032", "onMessageEvent:  --------------------    进入文件删除选择模式");
                for (int i = 0; i < mDatas.size(); i++) {
                    mDatas.get(i).setNeedShowSelect(true);

                }
                CameraParmeras.deleteMap.clear();
                handler.sendEmptyMessage(0);

                MessageFileEvent messageFileEvent = new MessageFileEvent();
                messageFileEvent.setMESSAGE_EVENT(4);
                EventBus.getDefault().post(messageFileEvent);
            } else if (mesageEvent.getMESSAGE_EVENT() == 3) {
                Log.d("4531231032", "onMessageEvent:  --------------------    退出文件删除选择模式");
                for (int i = 0; i < mDatas.size(); i++) {
                    mDatas.get(i).setNeedShowSelect(false);
                    mDatas.get(i).setSelect(false);
                }
                CameraParmeras.deleteMap.clear();
                handler.sendEmptyMessage(0);

                MessageFileEvent messageFileEvent = new MessageFileEvent();
                messageFileEvent.setMESSAGE_EVENT(4);
                EventBus.getDefault().post(messageFileEvent);

            } else if (mesageEvent.getMESSAGE_EVENT() == 1) {

                // Code 1 rebuilds deleteMap from scratch with every item's path and marks all
                // items selected.
                if (CameraParmeras.CURRENT_PAGES != 0) {
                    return;
                }
                Log.d("4531231032", "onMessageEvent:  ----------2----------    选中所有文件");
                if (CameraParmeras.deleteMap.size() != 0) {
                    CameraParmeras.deleteMap.clear();
                }
                for (int i = 0; i < mDatas.size(); i++) {
                    mDatas.get(i).setSelect(true);
                    CameraParmeras.deleteMap.put(mDatas.get(i).getPath(), mDatas.get(i).getPath());
                }
                Log.d("4531231032", "onMessageEvent:  -----------2---------    选中所有文件   " + CameraParmeras.deleteMap.size());
                handler.sendEmptyMessage(0);

                MessageFileEvent messageFileEvent = new MessageFileEvent();
                messageFileEvent.setMESSAGE_EVENT(4);
                EventBus.getDefault().post(messageFileEvent);

            } else if (mesageEvent.getMESSAGE_EVENT() == 0) {
                // Code 0 copies deleteMap's values before deleteFiles clears the map. When the map
                // is empty nothing is deleted and no code 5 is posted. The notifyDataSetChanged
                // after deleteFiles redraws mDatas while it still holds the deleted items; they
                // disappear only when the scheduled scan returns.
                ArrayList<String> deleteFileList = new ArrayList<>();
                if (CameraParmeras.deleteMap.size() != 0) {
                    for (String s : (Collection<String>) CameraParmeras.deleteMap.values()) {
                        deleteFileList.add(s);
                    }
                    deleteFiles(deleteFileList);
                    mAdapter.notifyDataSetChanged();

                    MessageFileEvent messageFileEvent = new MessageFileEvent();
                    messageFileEvent.setMESSAGE_EVENT(5);
                    EventBus.getDefault().post(messageFileEvent);
                }

            } else if (mesageEvent.getMESSAGE_EVENT() == 6) {
                // Code 6 only schedules a fresh scan.
                refreshAlbum();

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler dereferences mAdapter, which stays null until initView runs in
        // onViewCreated.
        if (mAdapter != null) {
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Redraws are queued here as messages. Every message, whatever its what value, calls
     * notifyNoFlash on the adapter.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            Log.d("456464132", "onMessageEvent:  ------执行UI刷新");
            mAdapter.notifyNoFlash();

        }
    };

    public void RefeshUI(){

    }
}
