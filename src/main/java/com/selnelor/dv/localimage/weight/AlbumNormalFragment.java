/*
 * Lists the album items of one media type in a two-column grid. A tap either opens the item in
 * AlbumPreviewActivity or, in selection mode (CameraParmeras.IsSelectFiles), toggles its path in
 * the static CameraParmeras.deleteMap. refreshAlbum schedules a MediaScanTask whose callback
 * refills mDatas, re-marks selected paths, sorts and redraws. EventBus MessageFileEvent codes
 * drive enter/exit selection, select-all, delete and rescan, and are handled only while
 * CameraParmeras.CURRENT_PAGES is 1. AlbumHDFragment shares deleteMap and the same codes on page
 * 0.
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

public class AlbumNormalFragment extends Fragment implements MediaScanTask.CallBack, CommonAdapter.CommonClickListener {

    /**
     * Appears only as the prefix of the tag logged at the top of the MessageFileEvent handler.
     */
    private String TAG = "普通视频Fragment";

    private static final String ARG_TYPE = "type";
    /**
     * Scan type from the arguments; 0 when none were given, and refreshAlbum skips scanning for
     * any value that is not positive.
     */
    private int mType;
    private RecyclerView mRecyclerView;
    private TextView tv_no_file;

    /**
     * Cleared and refilled but never reassigned, so the field always refers to the list object
     * passed to AlbumSubAdapter in initView.
     */
    private List<AlbumItemModel> mDatas = new ArrayList<>();
    private AlbumSubAdapter mAdapter;

    /**
     * Putting the type in the arguments keeps it across framework re-creation of the fragment.
     */
    public static AlbumNormalFragment newFragment(int type) {
        AlbumNormalFragment fragment = new AlbumNormalFragment();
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
        // Each view re-creation calls onViewCreated again, while unregistering waits for
        // onDestroy; EventBus rejects a second register of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        Bundle bundle = getArguments();
        if (bundle != null) {
            // 1 is the fallback only when a Bundle exists but lacks the key; without a Bundle
            // mType is left untouched.
            mType = bundle.getInt(ARG_TYPE, 1);
        }
        Log.d("4523132", "onViewCreated:  -----------------  查询媒体库   " + mType);
        initView();

        // Tied to the view lifecycle, so every ON_RESUME schedules another scan, including the
        // first, which adds to the one initView already scheduled.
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
        // Called while mAdapter is still null. This works only because the scan is delayed 500 ms,
        // by which time the adapter below is assigned for onScanResultCallback to use.
        refreshAlbum();
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, int itemPosition, @NonNull RecyclerView parent) {
                super.getItemOffsets(outRect, itemPosition, parent);
                // Sets album_margin on the top, left and right only. The bottom inset stays as
                // super left it, so row spacing comes from each row's top inset.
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
     * Posts the scan to a new Handler on the current thread's looper with a 500 ms delay. The
     * context is fetched when the Runnable runs, and the results arrive in onScanResultCallback.
     */
    private void refreshAlbum() {
        if (mType > 0) {
            Log.d("456464132", "onMessageEvent:  ------开始刷新数据，重新去获取");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MediaScanTask task = new MediaScanTask(getContext(), FileUtils.getMediaPath(), mType);
                    Log.d("456464132", "run:  --------------   "+FileUtils.getMediaPath());
                    task.setResultCallback(AlbumNormalFragment.this);
                    task.execute();
                }
            }, 500);

        }
    }

    @Override
    public void onScanResultCallback(List<AlbumItemModel> data) {
        Log.d("456464132", "onMessageEvent:  ------拿到数据了，刷新一下UI");
        // Refilling in place drops the previous items' selection flags; the loop below puts them
        // back from deleteMap.
        mDatas.clear();
        mDatas.addAll(data);

        Log.d("456464132", "onScanResultCallback:  --------------------       这里的数据长度是  " + mDatas.size());

        // In selection mode every scanned item shows its marker, and any item whose path is still
        // a key in deleteMap is marked selected, so selections outlast a rescan.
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
        // List.sort exists only from API 24; older devices keep the scan order. Newest first: for
        // o1 dated 100 and o2 dated 200 the lambda returns 100, placing o1 after o2.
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

        // getIndexForPosition turns the adapter position into an mDatas index. The data is read by
        // index, but notifyItemChanged below is given the original adapter position.
        int mposition = mAdapter.getIndexForPosition(position);
        if (CameraParmeras.IsSelectFiles == false) {
            AlbumPreviewActivity.open(getContext(), mDatas, mposition, mType);
        } else {
            Log.d("4531231032", "onCommonClick:  ------------------  " + mposition);
            // Flips the selection. The path is both key and value in deleteMap; deselecting
            // removes it, selecting adds it.
            if (mDatas.get(mposition).isSelect() == true) {
                mDatas.get(mposition).setSelect(false);
                Log.d("4531231032", "onCommonClick:  ------------------  false");
                Log.d("album_debug", "onCommonClick: this: " + mDatas.get(mposition).getPath());
                CameraParmeras.deleteMap.remove(mDatas.get(mposition).getPath());

                // Logs every remaining key and value after a removal; it does not change state.
                for (Object key : CameraParmeras.deleteMap.keySet()) {
                    Log.d("album_debug", "onCommonClick: "+String.format("key:%s, value:%s", key, CameraParmeras.deleteMap.get(key)));
                }

            } else {
                Log.d("4531231032", "onCommonClick:  ------------------  true");
                mDatas.get(mposition).setSelect(true);
                CameraParmeras.deleteMap.put(mDatas.get(mposition).getPath(), mDatas.get(mposition).getPath());
            }
            Log.d("album_debug", "onCommonClick: position: "+position);
            mAdapter.notifyItemChanged(position);
            MessageFileEvent messageFileEvent = new MessageFileEvent();
            messageFileEvent.setMESSAGE_EVENT(4);
            EventBus.getDefault().post(messageFileEvent);

        }

    }

    /**
     * Deletes every path under the current mType, clears deleteMap, then schedules the rescan that
     * removes the deleted items from the grid about 500 ms later.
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
        // Rescans on start only when MediaScanTask.isRefresh() is true; the ON_RESUME observer
        // schedules its own scan regardless.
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
        // Delivered on the main thread; any MesageEvent without either flag set is ignored.
        if (mesageEvent.isDownloadFinish() || mesageEvent.isClip()) {
            // 下载完成或剪辑后，刷新图库
            refreshAlbum();

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageFileEvent mesageEvent) {
        Log.d(TAG + " CURRENT_PAGES", "onMessageEvent:  ---------AlbumNormalFragment----------   " + CameraParmeras.CURRENT_PAGES);
        // Acts only while page 1 is current. Unmatched codes, including 4 and 5 that this handler
        // posts, fall through and do nothing.
        if (CameraParmeras.CURRENT_PAGES==1) {
            // Code 2 shows all selection markers, empties deleteMap and redraws; unlike the other
            // codes here, it posts no code 4.
            if (mesageEvent.getMESSAGE_EVENT() == 2) {
                Log.d("4531231032", "onMessageEvent:  --------------------    进入文件删除选择模式");
                for (int i = 0; i < mDatas.size(); i++) {
                    mDatas.get(i).setNeedShowSelect(true);

                }
                CameraParmeras.deleteMap.clear();
                handler.sendEmptyMessage(0);

            } else if (mesageEvent.getMESSAGE_EVENT() == 3) {
                // Code 3 hides the markers, clears all selection flags and empties deleteMap
                // before posting code 4.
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

                // Code 1 starts from an empty deleteMap, adds every item's path and marks each
                // item selected.
                if (CameraParmeras.CURRENT_PAGES != 1) {
                    return;
                }
                Log.d("4531231032", "onMessageEvent:  ----------1----------    选中所有文件");
                if (CameraParmeras.deleteMap.size() != 0) {
                    CameraParmeras.deleteMap.clear();
                }
                for (int i = 0; i < mDatas.size(); i++) {
                    mDatas.get(i).setSelect(true);
                    CameraParmeras.deleteMap.put(mDatas.get(i).getPath(), mDatas.get(i).getPath());
                }
                Log.d("4531231032", "onMessageEvent:  -----------1---------    选中所有文件   " + CameraParmeras.deleteMap.size());
                handler.sendEmptyMessage(0);

                MessageFileEvent messageFileEvent = new MessageFileEvent();
                messageFileEvent.setMESSAGE_EVENT(4);
                EventBus.getDefault().post(messageFileEvent);

            } else if (mesageEvent.getMESSAGE_EVENT() == 0) {
                // Code 0 copies the map's values into a list first, because deleteFiles clears the
                // map. An empty map deletes nothing and posts no code 5. The notifyDataSetChanged
                // after deleteFiles redraws mDatas before the scan has removed the deleted items.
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
                // Code 6 only schedules another scan.
                refreshAlbum();

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler calls into mAdapter, which is null until initView has run.
        if (mAdapter != null) {
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Redraw requests are queued here as messages; any message, whatever its contents, ends in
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
