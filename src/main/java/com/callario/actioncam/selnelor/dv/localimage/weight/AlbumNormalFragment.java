/*
 * Lists the media files of the type given in the fragment arguments as a three-column grid, where
 * a tap either opens AlbumPreviewActivity or, while CameraParameters.IsSelectFiles is set, toggles
 * the file in the shared CameraParameters.deleteMap. The list is filled only by
 * onScanResultCallback, which receives the result of the MediaScanTask that refreshAlbum
 * schedules; refreshAlbum is reached from initView, view resume, onStart, MessageEvent and
 * deleteFiles. The fragment stays registered on EventBus from onCreate to onDestroy and posts a
 * MessageFileEvent after each toggle. Change animations are switched off after each result so
 * per-item updates redraw without animating.
 */
package com.callario.actioncam.selnelor.dv.localimage.weight;

import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.callario.actioncam.selnelor.dv.localimage.AlbumPreviewActivity;
import com.callario.actioncam.selnelor.dv.localimage.adapter.AlbumSubAdapter;
import com.callario.actioncam.selnelor.dv.localimage.adapter.CommonAdapter;
import com.callario.actioncam.selnelor.dv.localimage.obj.MessageEvent;
import com.callario.actioncam.selnelor.dv.refesh.AlbumItemModel;
import com.callario.actioncam.selnelor.dv.refesh.MediaScanTask;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.actioncam.ralrovo.newUi.event.MessageFileEvent;
import com.callario.actioncam.ralrovo.util.FileUtils;
import com.callario.xtugo.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlbumNormalFragment extends Fragment implements MediaScanTask.CallBack, CommonAdapter.CommonClickListener {
    private String TAG = "普通视频Fragment";

    private static final String ARG_TYPE = "type";

    public static AlbumNormalFragment newFragment(int type) {
        AlbumNormalFragment fragment = new AlbumNormalFragment();

        Bundle bundle = new Bundle();
        bundle.putInt(ARG_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private RecyclerView mRecyclerView;
    private List<AlbumItemModel> mDatas = new ArrayList<>();
    private int mType;
    private AlbumSubAdapter mAdapter;
    /**
     * Item animator taken from the RecyclerView in onCreateView; onScanResultCallback turns off
     * its change animations.
     */
    private RecyclerView.ItemAnimator animator;

    private TextView tv_no_file;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered once per fragment instance and matched by the unregister in onDestroy, so
        // rebuilding the view does not register again.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_camera_file, container, false);
        mRecyclerView = rootView.findViewById(R.id.rv_list);
        tv_no_file = rootView.findViewById(R.id.tv_no_file);
        animator = mRecyclerView.getItemAnimator();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Defaults to type 1 when the key is missing; with no arguments at all mType stays 0
            // and refreshAlbum never scans.
            mType = bundle.getInt(ARG_TYPE, 1);
        }
        Log.d("4523132", "onViewCreated:  -----------------  查询媒体库   " + mType);
        initView();
        // Each time the view resumes a new scan is scheduled, on top of the one from initView.
        getViewLifecycleOwner().getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    refreshAlbum();
                }
            }
        });
    }

    public void initView() {
        // The scan is only posted here, so it starts after this method returns and mAdapter has
        // been assigned.
        refreshAlbum();

        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                super.getItemOffsets(outRect, itemPosition, parent);
                // Equal margin on all four sides of each cell, so neighbouring cells end up two
                // margins apart.
                int margin = getResources().getDimensionPixelSize(R.dimen.album_margin);
                outRect.top = margin;
                outRect.right = margin;
                outRect.left = margin;
                outRect.bottom = margin;
            }
        });

        mAdapter = new AlbumSubAdapter(getContext(), mDatas);
        mAdapter.addCommonClickListener(this);

        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecyclerView.setAdapter(mAdapter);


    }

    private void refreshAlbum() {
        if (mType > 0) {
            Log.d(TAG, "onMessageEvent:  ------开始刷新数据，重新去获取");
            // 延迟后异步扫描媒体文件
            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    MediaScanTask task = new MediaScanTask(getContext(), FileUtils.getMediaPath(), mType);
                    Log.d("456464132", "run:  --------------   " + FileUtils.getMediaPath());
                    task.setResultCallback(AlbumNormalFragment.this);
                    task.execute();
                }
            }, 500);
        }
    }

    @Override
    public void onScanResultCallback(List<AlbumItemModel> datas) {
        // Logs the size held before this result is copied in, that is the previous scan's count.
        Log.d("456464132", "onScanResultCallback:  --------------------       这里的数据长度是  " + mDatas.size());
        Log.d("456464132", "onMessageEvent:  ------拿到数据了，刷新一下UI");
        // Copies into the existing list so the adapter built in initView sees the new items
        // through the same object.
        mDatas.clear();
        mDatas.addAll(datas);
        //看下是否是勾选状态 需要勾选上
        if (CameraParameters.IsSelectFiles){
            if (mDatas!=null && mDatas.size()>=0){
                for (int i = 0; i < mDatas.size(); i++) {
                    mDatas.get(i).setNeedShowSelect(true);
                    if (CameraParameters.deleteMap.containsKey(mDatas.get(i).getPath())){
                        mDatas.get(i).setSelect(true);
                    }
                }
            }
        }

        // Newest first by added date: comparing an item dated 40 with one dated 90 gives 90 - 40 =
        // 50, positive, so the 90 item sorts ahead. Below API 24 the scan order is kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//Android 的API版本号，N为24
            mDatas.sort((obj1, obj2) -> (int) (obj2.getAddedDate() - obj1.getAddedDate()));
        }
        if (mDatas.size() == 0) {
            tv_no_file.setVisibility(View.VISIBLE);
        } else {
            tv_no_file.setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();

        // The cast expects the animator to be a SimpleItemAnimator; with change animations off,
        // the notifyItemChanged made on each selection toggle swaps the row without a cross-fade.
        if(animator!=null) ((SimpleItemAnimator)animator).setSupportsChangeAnimations(false);
    }

    @Override
    public void onCommonClick(int position) {
        // Converts the adapter position to an mDatas index; the index selects the item, while the
        // adapter position is what notifyItemChanged needs.
        int realPosition = mAdapter.getIndexForPosition(position);
        if (!CameraParameters.IsSelectFiles) {
            AlbumPreviewActivity.open(getContext(), mDatas, realPosition, mType);
        } else {
            Log.d("4531231032", "onCommonClick:  ------------------  "+realPosition);
            // A second tap clears the selection and removes the path key; the loop below logs what
            // remains in the map.
            if (mDatas.get(realPosition).isSelect()) {
                mDatas.get(realPosition).setSelect(false);
                Log.d("4531231032", "onCommonClick:  ------------------  false");
                Log.d("mira_debug", "onCommonClick: " + "this: "+mDatas.get(realPosition).getPath());
                CameraParameters.deleteMap.remove(mDatas.get(realPosition).getPath());

                for(Object k: CameraParameters.deleteMap.keySet()){
                    Log.d("mira_debug", "onCommonClick: "+String.format("key:%s, value:%s", k, CameraParameters.deleteMap.get(k)));
                }
            } else {
                Log.d("4531231032", "onCommonClick:  ------------------  true");
                mDatas.get(realPosition).setSelect(true);
                // Key and value are both the path, so the map acts as a set of selected paths
                // shared with other fragments.
                CameraParameters.deleteMap.put(mDatas.get(realPosition).getPath(), mDatas.get(realPosition).getPath());
            }
            Log.d("mira_debug", "onCommonClick: position: "+position);
            mAdapter.notifyItemChanged(position);
            // Announces each toggle with a MessageFileEvent carrying code 4.
            MessageFileEvent messageFileEvent = new MessageFileEvent();
            messageFileEvent.setMESSAGE_FILE_EVENT(4);
            EventBus.getDefault().post(messageFileEvent);
        }
    }

    /**
     * 删除文件，然后直接刷新整部分
     */
    private void deleteFiles(ArrayList<String> deleteList) {
        for (int i = 0; i < deleteList.size(); i++) {
            FileUtils.delete(deleteList.get(i), getContext(), mType);
        }

        // Empties the whole shared map, then rescans so the deleted files drop out of the grid.
        CameraParameters.deleteMap.clear();
        // 刷新图片库
        refreshAlbum();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rescans on start only while MediaScanTask.isRefresh() returns true.
        if (MediaScanTask.isRefresh()) {
            refreshAlbum();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread and refreshes only after a finished download or a clip.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent MessageEvent) {
        if (MessageEvent.isDownloadFinish() || MessageEvent.isClip()) {
            refreshAlbum();
        }
    }

    /**
     * Bound to the looper of the constructing thread; each message redraws through notifyNoFlash.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.d("456464132", "onMessageEvent:  ------执行UI刷新");
            mAdapter.notifyNoFlash();
        }
    };

    public void RefeshUI() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // No adapter exists before initView, so the redraw is skipped then; the view observer's
        // rescan also follows this resume.
        if (mAdapter != null) {
            handler.sendEmptyMessage(0);
        }
    }
}
