/*
 * Shows the album items in mData in a three-column grid through SubNewAdapter and drives batch
 * selection over them. mData is created in onCreate and handed to the adapter in initRecyclerView,
 * so both read the same list, and selection state lives on its items before the adapter is told to
 * redraw, often through message 0 on handler. MessageFileEvent codes delivered on the main thread
 * enter, leave or clear selection, while CameraParameters.IsSelectFiles decides whether a tap
 * marks an item or opens the preview. Adapter positions include section headers, so they are
 * turned into mData indices with getIndexForPosition before data is read.
 */
package com.callario.actioncam.ralrovo.newUi.album.Ui.Fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.renvofen.caeuicore.album.MediaIntentHelper;

import com.callario.BaseApplication;
import com.callario.HomeActivity;
import com.callario.actioncam.selnelor.dv.localimage.utils.SJCamTools;
import com.callario.actioncam.selnelor.dv.localimage.utils.ToastUtils;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.actioncam.ralrovo.newUi.album.Data.AlbumNewItemModel;
import com.callario.actioncam.ralrovo.newUi.album.Data.SectionItemModel;
import com.callario.actioncam.ralrovo.newUi.album.Ui.Activity.ActivityNewPreview;
import com.callario.actioncam.ralrovo.newUi.album.Ui.Adapter.CommonNewAdapter;
import com.callario.actioncam.ralrovo.newUi.album.Ui.Adapter.SectionNewAdapter;
import com.callario.actioncam.ralrovo.newUi.album.Ui.Adapter.SubNewAdapter;
import com.callario.actioncam.ralrovo.newUi.event.MessageFileEvent;
import com.callario.xtugo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommonFragment extends Fragment implements CommonNewAdapter.CommonClickListener, SectionNewAdapter.BatchClickListener  {

    protected final static String TAG = "CommonFragment";
    protected Context mContext;
    protected SmartRefreshLayout smartRefreshLayout;
    protected TextView mEmptyView;
    protected RecyclerView mRecyclerView;
    protected SubNewAdapter mAdapter;
    protected List<AlbumNewItemModel> mData;
    protected Set<AlbumNewItemModel> mSelectSet;
    protected Map<Integer,String> mSectionChoice;
    protected Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Data index of the last tapped item, kept for subclasses after onCommonClick converts the
     * layout position.
     */
    protected int indexForPosition;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be HomeActivity, since the cast throws otherwise; mData must exist before
        // onCreateView so initRecyclerView can hand it to the adapter.
        mContext = (HomeActivity) getActivity();
        mData = new ArrayList<>();
        mSelectSet = new HashSet<>();
        // Registering here, paired with unregister in onDestroy, keeps the fragment subscribed for
        // its whole life rather than only while its view exists.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_camera_file, container, false);
        ConstraintLayout constraintLayout = view.findViewById(R.id.local_album_fragment);
        if (CameraParameters.CURRENT_APP_TYPE ==  CameraParameters.APP_YUTU) {
            constraintLayout.setBackgroundResource(R.color.local_album_bg_yutupro);
        }
        // 获取refreshLayout
        smartRefreshLayout = view.findViewById(R.id.refresh_layout);
        mEmptyView = view.findViewById(R.id.tv_no_file);
        mRecyclerView = view.findViewById(R.id.rv_list);
        // initRecyclerView uses smartRefreshLayout and mRecyclerView, so it runs only after both
        // are found.
        initRecyclerView();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * 设置RecyclerView的Item之间的空隙
     */
    protected void initRecyclerView() {
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, int itemPosition, @NonNull RecyclerView parent) {
                super.getItemOffsets(outRect, itemPosition, parent);
                // Each cell gets album_margin_2 on all four sides, so neighbouring cells are
                // separated by twice that value.
                int margin = getResources().getDimensionPixelSize(R.dimen.album_margin_2);
                outRect.top = margin;
                outRect.right = margin;
                outRect.left = margin;
                outRect.bottom = margin;
            }
        });

        mAdapter = new SubNewAdapter(getContext(), mData);
        mAdapter.addCommonClickListener(this);
        mAdapter.addBatchClickListener(this);
        // Three columns match the three-column width SubNewAdapter computes for its square cells.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecyclerView.setAdapter(mAdapter);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout smartRefreshLayout) {
                // 延时执行
                smartRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        smartRefreshLayout.finishRefresh();
                        // 刷新时重置无更多数据
                        smartRefreshLayout.resetNoMoreData();
                    }
                }, 1000);
            }
        });

        //加载更多
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout smartRefreshLayout) {
                // Loading more fetches nothing: after one second it shows the no-more toast, marks
                // the list finished and turns load-more off.
                smartRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(mContext,mContext.getString(R.string.list_no_more));
                        // 设置无更多数据
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        smartRefreshLayout.finishLoadMore();
                        smartRefreshLayout.setEnableLoadMore(false);
                    }
                }, 1000);
            }
        });
    }

    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: " );
        // The empty label reflects mData only at resume; later changes to the list do not update
        // it here.
        if (mData.isEmpty()) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    public void onStart(){
        super.onStart();
    }

    public void onPause(){
        super.onPause();
        Log.d(TAG, "onPause: " );
    }

    public void onStop(){
        super.onStop();
        Log.d(TAG, "onStop: " );
    }

    public void onDestroy(){
        // Unregistering before super.onDestroy stops events from reaching the fragment while it is
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        Log.d(TAG, "onDestroy: " );
    }

    public void setUserVisibleHint(boolean isVisibleToUser){
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(TAG, "setUserVisibleHint: " );
    }

    @Override
    public void onCommonClick(int position) {
        // position counts headers, so it is mapped to an mData index before any lookup.
        indexForPosition = mAdapter.getIndexForPosition(position);
        Log.d(TAG, "onCommonClick: indexForPosition: "+indexForPosition+"\n"+"onCommonClick: position: "+position);
        for (int i = 0; i < mAdapter.mSectionItemModelList.size(); i++){
            Log.d(TAG, "onCommonClick: mSectionItemModelList.Name "+mAdapter.mSectionItemModelList.get(i).getName()+"\n");
            Log.d(TAG, "onCommonClick: mSectionItemModelList.ItemMap "+mAdapter.mSectionItemModelList.get(i).getItemMap()+"\n");
        }
        // 批量选择下更新所在section的选中状态，否则打开预览
        if(CameraParameters.IsSelectFiles){
            // In selection mode the tapped item's section is found by matching its formatted
            // creation date against each section name, the same string SubNewAdapter uses for
            // titles.
            AlbumNewItemModel albumNewItemModel = mData.get(indexForPosition);
            String formatDate = SJCamTools.formatDateForYMD(albumNewItemModel.getCreateTime());
            SectionItemModel section = null;
            for (SectionItemModel sectionItemModel : mAdapter.mSectionItemModelList){
                if(sectionItemModel.getName().equals(formatDate)){
                    section = sectionItemModel;
                    break;
                }
            }
            if (section!=null) {
                // The section map records 1 or 0 for this data index from the item's isSelect at
                // tap time; when the map holds no 0 the header for that date reads deselect, and
                // recording a 0 sets it back to batch selection. If no section name matches,
                // nothing is recorded.
                if (!albumNewItemModel.isSelect()) {
                    section.getItemMap().put(indexForPosition, 1);
                    if (!section.getItemMap().containsValue(0)){
                        mAdapter.setSingleBatchText(mContext.getString(R.string.deselect), formatDate);
                    }
                }else {
                    section.getItemMap().put(indexForPosition, 0);
                    mAdapter.setSingleBatchText(mContext.getString(R.string.batchSelection), formatDate);
                }
            }
        }else {
            int type = mData.get(indexForPosition).getType();
            // Outside selection mode the preview opens on the whole mData list at the tapped
            // index.
            ActivityNewPreview.open(getContext(), mData, indexForPosition, type);
        }
    }



    /**
     * 批量选中回调
     * @param clickPositions 当前index集合
     * @param sectionIndex 每个section的起点
     * @param choice 当前section的批量选择状态
     */
    @Override
    public void batchClick(List<Integer> clickPositions, int sectionIndex, String choice) {
        Log.d(TAG, "BatchSelect onClick: "+ clickPositions+"\n sectionIndex: "+ sectionIndex +"\n choice: "+choice);
        // 更新所选中文件数据，并刷新UI
        int from = sectionIndex + 1;
        int end = from + clickPositions.size();
        // The header's choice text decides the action: the batch selection text selects the range,
        // any other text deselects it.
        if (mContext.getString(R.string.batchSelection).equals(choice)) {
            updateChoiceStatus(from,end,true,true);
        }else {
            updateChoiceStatus(from,end,true,false);
        }
        // Only the section's item rows are redrawn, with a payload so they update in place.
        mAdapter.notifyItemRangeChanged(from,clickPositions.size(),"payload");
    }

    private void updateChoiceStatus(int from,int end,boolean needIndexTransfer,boolean checkAdd) {
        // With needIndexTransfer, from and end are layout positions and become mData indices;
        // callers that already hold data indices pass false.
        if(needIndexTransfer){
            from = mAdapter.getIndexForPosition(from);
            end = mAdapter.getIndexForPosition(end);
        }

        // End is exclusive. Selecting also makes checkboxes visible, while deselecting clears only
        // the select flag and leaves checkboxes shown; each setter runs only when the value
        // changes.
        for (int i = from; i < end; i++){
            if (checkAdd){
                if (!mData.get(i).isNeedShowSelect()) mData.get(i).setNeedShowSelect(true);
                if (!mData.get(i).isSelect()) mData.get(i).setSelect(true);
            }else{
                if (mData.get(i).isSelect()) mData.get(i).setSelect(false);
            }
        }
    }




    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessageEvent(MessageFileEvent mMessageFileEvent) {
        int messageFile = mMessageFileEvent.getMESSAGE_FILE_EVENT();
        // Codes other than 2, 3 and 5 are ignored here.
        switch (messageFile) {
            case 2://批量选择
                enterItemSelect();
                break;
            case 3://取消选择or返回
                exitItemSelect();
                break;
            case 5://清除选中
                // Clearing deselects every item by data index, sets the header text to batch
                // selection through setAllBatchText and keeps the batch controls visible, so
                // selection mode stays on.
                updateChoiceStatus(0,mData.size(),false,false);
                mAdapter.setAllBatchText(mContext.getString(R.string.batchSelection));
                mAdapter.setAllBatchTextVisible(true);
                handler.sendEmptyMessage(0);
                break;
        }
    }

    /**
     * 刷新列表
     */
    protected Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // A full notifyDataSetChanged is followed by the payload rebind of every row from
            // notifyNoFlash.
            if (msg.what == 0) {
                mAdapter.notifyDataSetChanged();
                mAdapter.notifyNoFlash();
            }
        }
    };


    /**
     * 分享多个文件
     * @param itemModelList 要分享的集合
     */
    protected void shareContent(List<AlbumNewItemModel> itemModelList) {
        List<String> paths = new ArrayList<>();
        for (int i=0;i<itemModelList.size();i++){
            paths.add(itemModelList.get(i).getPath());
        }
        // An empty list shares nothing and starts no activity.
        if (paths.size() == 0) {
            return;
        }
        ArrayList<Parcelable> uriList = new ArrayList<>();
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.setType("*/*");
        for (AlbumNewItemModel item : itemModelList) {
            // An item's stored content Uri is used when present, otherwise MediaIntentHelper
            // builds one from its path, so uriList has one entry per item in list order.
            Uri uri = item.getFileUri() != null ? item.getFileUri() : MediaIntentHelper.INSTANCE.getUri(requireActivity(),item.getPath());
            uriList.add(uri);
        }
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
        // The send intent starts directly with no chooser, leaving the system to resolve the
        // target app.
        mContext.startActivity(shareIntent);
    }

    /**
     * 分享单个图片或视频
     * @param isImg
     */
    protected void shareContent(boolean isImg, String path) {
        File file = new File(path);
        String type = isImg ? "image" : "video";
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(type + "/*");
        Uri shareUrl;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            shareUrl = FileProvider.getUriForFile(mContext, getAuthority(BaseApplication.getContext()), file);
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_STREAM, shareUrl);
        } else {
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        }
        // The chooser is shown with an empty title.
        startActivity(Intent.createChooser(shareIntent, ""));
    }

    protected String getAuthority(Context context) {
        // FileProvider.getUriForFile accepts this authority, the package name plus .FileProvider,
        // only if a provider with exactly that authority is declared in the manifest.
        return context.getPackageName() + ".FileProvider";
    }

    /**
     * 批量选择全选 该界面的数据
     */
    protected void updateCurPageSelectedAll() {
        // Works on data indices directly, selecting every item and showing all checkboxes, then
        // sets the header text to deselect through setAllBatchText.
        updateChoiceStatus(0,mData.size(),false,true);
        mAdapter.setAllBatchText(mContext.getString(R.string.deselect));
        mAdapter.setAllBatchTextVisible(true);
        handler.sendEmptyMessage(0);
    }

    /**
     * 进入批量选择
     */
    protected void enterItemSelect() {
        // Shows a checkbox on every item without changing which items are selected.
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setNeedShowSelect(true);
        }
        mAdapter.setAllBatchText(mContext.getString(R.string.batchSelection));
        mAdapter.setAllBatchTextVisible(true);
        handler.sendEmptyMessage(0);
    }

    /**
     * 取消批量选择
     */
    protected void exitItemSelect() {
        // Leaving selection deselects every item and hides every checkbox before the headers'
        // batch controls are hidden.
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setSelect(false);
            mData.get(i).setNeedShowSelect(false);
        }
        //段区间批量选择组件消除
        mAdapter.setAllBatchTextVisible(false);
        handler.sendEmptyMessage(0);
    }

    /**
     * 找到当前fragment的mData中选中的AlbumNewItemModel
     * @param mSelectedSet
     */
    protected void querySelectCount(Set<AlbumNewItemModel> mSelectedSet) {
        // Adds to the caller's set without clearing it, so its earlier contents stay alongside
        // this page's selected items.
        for (int i = 0; i < mData.size(); i++){
            if (mData.get(i).isSelect()) mSelectedSet.add(mData.get(i));
        }
    }

    /**
     * 查找相应数据并进行分类，这里的Map指data的下标和值
     * @param mSelectMap
     */
    protected void querySelectMapCount(Map<Integer, AlbumNewItemModel> mSelectMap) {
        // Keys are mData indices, the same indices reDrawBatchSelect reads back.
        for (int i = 0; i < mData.size(); i++){
            if (mData.get(i).isSelect()) mSelectMap.put(i,mData.get(i));
        }
    }


    /**
     * 根据选中数据动态改变当前界面的选择框状态
     * @param mSelectMap 前下标，后值
     */
    protected void reDrawBatchSelect(Map<Integer, AlbumNewItemModel> mSelectMap) {
        // Each key must be a valid mData index, since it is read back with mData.get.
        for (Map.Entry<Integer,AlbumNewItemModel> entry : mSelectMap.entrySet()) {
            //格式化时间
            String formatDate = SJCamTools.formatDateForYMD(mData.get(entry.getKey()).getCreateTime());
            for (SectionItemModel sectionItemModel : mAdapter.mSectionItemModelList) {
                // Only sections whose stored choice is batch selection are updated. Each entry
                // sets its data index to 1, and the header flips to deselect once no 0 remains.
                if (sectionItemModel.getStringChoice().equals(mContext.getString(R.string.batchSelection))
                        && sectionItemModel.getName().equals(formatDate)) {
                    sectionItemModel.getItemMap().put(entry.getKey(), 1);
                    if (!sectionItemModel.getItemMap().containsValue(0)) {
                        mAdapter.setSingleBatchText(mContext.getString(R.string.deselect), formatDate);
                    }
                    break;
                }
            }
        }
    }

    /**
     * In selection mode a non-empty map schedules a redraw on the given handler 100 ms later. An
     * empty map clears the favorite selected set when CURRENT_PAGES_SUB is 0 and the media
     * selected set otherwise, shows checkboxes again through enterItemSelect and posts
     * updateFavWhitePartNumSelectAll. Outside selection mode everything is deselected and hidden
     * and hideAndReset is posted.
     */
    protected void refresh(Map<Integer, AlbumNewItemModel> mSelectMap, Handler handler) {
        // 根据选择状态刷新界面并发出对应消息
        MessageFileEvent aEvent = new MessageFileEvent();
        if (CameraParameters.IsSelectFiles) {
            if (mSelectMap.size()!= 0) {
                handler.sendEmptyMessageDelayed(0, 100);
            } else {
                if (CameraParameters.CURRENT_PAGES_SUB == 0) {
                    CameraParameters.favoriteSelectedSet.clear();
                } else {
                    CameraParameters.mediaSelectedSet.clear();
                }
                enterItemSelect();
                aEvent.setMESSAGE_FILE_EVENT(MessageFileEvent.updateFavWhitePartNumSelectAll);
                EventBus.getDefault().post(aEvent);
            }
        }else {
            exitItemSelect();
            aEvent.setMESSAGE_FILE_EVENT(MessageFileEvent.hideAndReset);
            EventBus.getDefault().post(aEvent);
        }
    }

    /**
     * 改变recyclerview内单个item的UI状态，由数据下标引出
     * @param dataIndex
     * @param albumNewItemModel
     */
    protected void refreshSpecifiedItem(int dataIndex, AlbumNewItemModel albumNewItemModel) {
        //刷新指定位置下的item ui
        String formatDate = SJCamTools.formatDateForYMD(albumNewItemModel.getCreateTime());
        // The date picks the section and dataIndex the item within it, giving a layout position
        // that counts headers; that one row is redrawn with a payload.
        int layoutPosition = mAdapter.getLayoutPositionForDataIndex(formatDate, dataIndex);
        mAdapter.notifyItemChanged(layoutPosition,"payload");
    }

    protected Matcher getMatcher(String path) {
        // Looks for eight digits, an underscore or hyphen, then six digits, captured as group 1;
        // in A_12345678_123456.MP4 the group is 12345678_123456. The pattern is compiled on each
        // call, and the caller must run find or matches before reading the group.
        Pattern pattern = Pattern.compile("(\\d{8}[_-]\\d{6})");
        return pattern.matcher(path);
    }
}
