/*
 * Shows local media files of one type in a two-column grid and lets the user select them for
 * deletion. A rescan posts to scanHandler, which starts a MediaScanTask; its callback refills
 * mDatas in place and sorts it newest first. Selection mode and the chosen paths live in the
 * static CameraParameters.IsSelectFiles and deleteMap, and clicks in selection mode post a
 * MessageFileEvent. Rescans follow becoming visible, onStart, and EventBus download, clip and
 * delete events. The type arrives through newFragment's arguments.
 */
package com.callario.actioncam.selnelor.dv.localimage.weight;

import android.app.Activity;
import android.content.Intent;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.callario.BaseApplication;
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

public class AlbumFragment extends Fragment implements MediaScanTask.CallBack, CommonAdapter.CommonClickListener {

    private static final String ARG_TYPE = "type";
    private RecyclerView mRecyclerView;
    private int mType;
    private AlbumSubAdapter mAdapter;
    private TextView tv_no_file;
    private String TAG="相册";

    public static AlbumFragment newFragment(int type) {
        AlbumFragment fragment = new AlbumFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private List<AlbumItemModel> mDatas = new ArrayList<>();
    /**
     * Bound to the looper of the thread that creates the fragment. Each message starts a fresh
     * MediaScanTask over the media folder for mType, and its results come back to
     * onScanResultCallback.
     */
    private Handler scanHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            String path = FileUtils.getMediaPath();
            MediaScanTask task = new MediaScanTask(getContext(), path, mType);
            task.setResultCallback(AlbumFragment.this);
            task.execute();
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_camera_file, container, false);
        mRecyclerView = view.findViewById(R.id.rv_list);
        tv_no_file = view.findViewById(R.id.tv_no_file);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The isRegistered check avoids a second registration when the view is recreated while the
        // fragment lives on; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments mType stays 0, which stops refreshAlbum from scanning; with
            // arguments but no key it becomes 1.
            mType = args.getInt("type", 1);
        }
        initView();
    }

    public void initView() {
        //添加边距
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, int itemPosition, @NonNull RecyclerView parent) {
                super.getItemOffsets(outRect, itemPosition, parent);
                int margin = getResources().getDimensionPixelSize(R.dimen.album_margin);
                outRect.top = margin;
                outRect.right = margin;
                outRect.left = margin;
            }
        });
        // mDatas is never reassigned after this; scan results clear and refill it, then
        // notifyDataSetChanged redraws.
        mAdapter = new AlbumSubAdapter(getContext(), mDatas);
        mAdapter.addCommonClickListener(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //可见时刷新相册
        if (isVisibleToUser && mRecyclerView != null) {
            refreshAlbum();
        }
    }

    private void refreshAlbum() {
        Log.d("45353432123", "refreshAlbum:  ------------------------  刷新新图片    " + mType);
        if (mType > 0) scanHandler.sendEmptyMessage(0);
    }

    @Override
    public void onScanResultCallback(List<AlbumItemModel> data) {
        mDatas.clear();
        mDatas.addAll(data);
        Log.d("456464132", "onScanResultCallback:  --------------------       这里的数据长度是  " + mDatas.size());
        if (CameraParameters.IsSelectFiles) {
            if (mDatas != null && mDatas.size() >= 0) {
                for (int i = 0; i < mDatas.size(); i++) {
                    mDatas.get(i).setNeedShowSelect(true);
                    if (CameraParameters.deleteMap.containsKey(mDatas.get(i).getPath())) {
                        mDatas.get(i).setSelect(true);
                    }
                }
            }
        }
        // List.sort needs API 24, so older versions keep the scan order. The item with the larger
        // added date comes first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mDatas.sort((o1, o2) -> (int) (o2.getAddedDate() - o1.getAddedDate()));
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
        // Adapter positions may differ from data indexes. The data index therefore comes from
        // getIndexForPosition, while notifyItemChanged still uses the adapter position.
        int realPosition = mAdapter.getIndexForPosition(position);
        if (!CameraParameters.IsSelectFiles) {
            AlbumPreviewActivity.open(getContext(), mDatas, realPosition, 2);
        } else {
            // Toggles the item and mirrors the change in deleteMap, keyed and valued by path, then
            // posts a MessageFileEvent with code 4.
            if (mDatas.get(realPosition).isSelect()) {
                mDatas.get(realPosition).setSelect(false);
                CameraParameters.deleteMap.remove(mDatas.get(realPosition).getPath());

            } else {
                mDatas.get(realPosition).setSelect(true);
                CameraParameters.deleteMap.put(mDatas.get(realPosition).getPath(), mDatas.get(realPosition).getPath());

            }
            mAdapter.notifyItemChanged(position);
            MessageFileEvent messageFileEvent = new MessageFileEvent();
            messageFileEvent.setMESSAGE_FILE_EVENT(4);
            EventBus.getDefault().post(messageFileEvent);
        }
    }


    //吧文件选中的删除掉
    private void deleteFiles(ArrayList<String> list) {
        // Deletes each path through FileUtils with this fragment's type, then clears every
        // selection and rescans.
        for (int i = 0; i < list.size(); i++) {

            FileUtils.delete(list.get(i), getContext(), mType);
        }
        CameraParameters.deleteMap.clear();
        refreshAlbum();

    }

    /**
     * The path list goes through the application object rather than the Intent extras. Task ids
     * are added only when given, and the dialog is started for a result with request code 0.
     */
    public void startDeleteDlg(ArrayList<String> list, ArrayList<Integer> idList, Activity activity, int type) {
        Intent intent = new Intent(activity,
                DlgForDeleteLocalProcessActivity.class);
        intent.putExtra("progressType", 1);
        intent.putExtra("TYPE", type);
        BaseApplication app = (BaseApplication) activity.getApplication();
        app.setPathList(list);

        if (idList != null) {
            intent.putIntegerArrayListExtra("nTaskIDArray", idList);
        }
        activity.startActivityForResult(intent, 0);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Glide's disk cache is cleared on a worker thread. refreshAlbum still starts the scan
        // through scanHandler's looper.
        new Thread() {
            @Override
            public void run() {
                super.run();
                Glide.get(getContext()).clearDiskCache();
                Looper.prepare();
                refreshAlbum();
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

  /**
   * Runs on the main thread. A download-finished or clip event rescans, and a delete-finished
   * event also drops all selections first. An event carrying both kinds of flag starts two scans.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.isDownloadFinish() || messageEvent.isClip()) {//下载完成 则刷新
            refreshAlbum();
        }
        if (messageEvent.isDeleteFinish()) {
            CameraParameters.deleteMap.clear();
            Log.d("shuaxin", "onMessageEvent:  -----------------  刷新");
            refreshAlbum();

        }
    }

    /**
     * onResume sends a message here, so notifyNoFlash runs on this handler's looper after the
     * resume call returns; the mAdapter check in onResume skips it before initView has run.
     */
    private Handler handler = new Handler(Looper.myLooper()) {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            mAdapter.notifyNoFlash();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        if(mAdapter!=null){
            handler.sendEmptyMessage(0);
        }

    }

}
