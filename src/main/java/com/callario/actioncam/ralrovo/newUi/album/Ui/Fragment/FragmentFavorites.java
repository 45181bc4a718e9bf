/*
 * Shows the favorites list of the album: rows are loaded from FavoriteDatabaseUtils, stamped with
 * a creation time and sorted newest first. Selection is kept in two places. mFavSelectMap is keyed
 * by list index and filled by the inherited selection queries. The static
 * CameraParameters.favoriteSelectedSet is rebuilt and edited by the click, batch and event
 * handlers. After each selection change a MessageFileEvent is posted on EventBus to report that
 * none, some or all rows are selected. Most bus events act only while
 * CameraParameters.CURRENT_PAGES_SUB is 0, and list reloads go through handlerRefresh message 1.
 */
package com.callario.actioncam.ralrovo.newUi.album.Ui.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.callario.actioncam.selnelor.dv.localimage.utils.SJCamTools;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.actioncam.ralrovo.newUi.album.Data.AlbumNewItemModel;
import com.callario.actioncam.ralrovo.newUi.album.Utils.FavoriteDatabaseUtils;
import com.callario.actioncam.ralrovo.newUi.event.MessageFileEvent;
import com.callario.actioncam.ralrovo.widget.SSDialog;
import com.callario.xtugo.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import org.greenrobot.eventbus.EventBus;

public class FragmentFavorites extends CommonFragment {

    private static final String TAG = "FragmentFavorites";

    /**
     * Selected rows keyed by their index in mData. It is emptied when the page pauses or is
     * hidden, and by bus events 2, 3 and 5.
     */
    private Map<Integer,AlbumNewItemModel> mFavSelectMap;

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateItem = intent.getStringExtra("itemName");
        }
    };
    private String updateItem;

    public static FragmentFavorites newInstance() {
        Bundle bundle = new Bundle();
        FragmentFavorites fragment = new FragmentFavorites();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Bound to the looper of the thread that constructs the fragment, so both messages run on that
     * thread. Message 0 redraws rows from mFavSelectMap and copies the map into
     * favoriteSelectedSet; message 1 reloads the list from the database.
     */
    private Handler handlerRefresh = new Handler(Looper.myLooper()){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    // Starts as the partial-selection code and is raised to the all-selected code
                    // below when every row is in the map.
                    MessageFileEvent event = new MessageFileEvent();
                    event.setMESSAGE_FILE_EVENT(MessageFileEvent.updateFavRedPartNumSelectAll);
                    //     1、列表重绘
                    for (int i =0 ;i<mData.size();i++){
                        // First pass: each row whose show-select flag is off gets it turned on,
                        // and only those rows are refreshed.
                        final AlbumNewItemModel model = mData.get(i);
                        if (!model.isNeedShowSelect()) {
                            model.setNeedShowSelect(true);
                            refreshSpecifiedItem(i, model);
                        }
                    }

                    // Second pass: each mapped row is marked selected. With 4 rows and 4 map
                    // entries the sizes match, so the event becomes updateFavRedAllNumSelectAll.
                    for (Map.Entry<Integer, AlbumNewItemModel> entry : mFavSelectMap.entrySet()) {
                        final AlbumNewItemModel model = mData.get(entry.getKey());
                        if (!model.isSelect()) {
                            //当前的model 没有选中
                            model.setSelect(true);
                            refreshSpecifiedItem(entry.getKey(), model);
                        }
                        if (mFavSelectMap.size()==mData.size()){
                            event.setMESSAGE_FILE_EVENT(MessageFileEvent.updateFavRedAllNumSelectAll);
                        }
                    }

                    reDrawBatchSelect(mFavSelectMap);


                    //     2、更新全局映射实体
                    if (CameraParameters.favoriteSelectedSet != null &&CameraParameters.favoriteSelectedSet.size()!=0)
                        CameraParameters.favoriteSelectedSet.clear();
                    // The global set was emptied just above, so afterwards it holds exactly the
                    // map's models.
                    CameraParameters.favoriteSelectedSet.addAll(mFavSelectMap.values());


        /*      3、发送当前Tab 选中数量
         */

                    EventBus.getDefault().post(event);
                    Log.d(TAG, "CameraParameters.favoriteSelectedSet.size \u2014\u2014\u2014\u2014\u2014\u2014 "+CameraParameters.favoriteSelectedSet.size());
                    break;
                case 1:
                    // Reloads and re-sorts mData, then redraws the whole list because row
                    // positions may have moved.
                    queryData();
                    mAdapter.notifyDataSetChanged();

                    break;
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

       // Created in onCreate, before any view exists, because onResume, onPause and
       // setUserVisibleHint all use it.
       mFavSelectMap=new HashMap<>();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Log.d(TAG, "onViewCreated: ");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Text shown when queryData finds no favorites.
        mEmptyView.setText(getResources().getText(R.string.xtugo_local_album_favorites_nofile));

        Log.d("123->", "===========onResume() " + getClass().getSimpleName());
        // The list is reloaded from the database on every resume.
        refresh(mFavSelectMap,handlerRefresh);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {

        //清除选中数量
        mFavSelectMap.clear();
        // Selection counts are dropped whenever the page pauses; the same reset runs in
        // setUserVisibleHint when the page is hidden.
        querySelectMapCount(mFavSelectMap);
        super.onPause();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mData.clear();
        mData=null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // mRecyclerView is null until the view exists. This hint can arrive earlier than that, and
        // refresh would then touch the adapter and the empty view.
        if (mRecyclerView!=null){
            if (isVisibleToUser){
                refresh(mFavSelectMap,handlerRefresh);
            }else {
                //清除选中数量
                mFavSelectMap.clear();
                querySelectMapCount(mFavSelectMap);

            }
        }

    }

    @Override
    protected void refresh(final Map<Integer,AlbumNewItemModel> mSelectMap, final Handler handlerRefresh) {
        // Data is reloaded and the adapter is notified before the inherited refresh runs with the
        // selection map and the handler.
        queryData();
        mAdapter.notifyDataSetChanged();
        super.refresh(mSelectMap,handlerRefresh);
    }

    /**
     * Replaces mData with all favorite rows and shows the empty view only when there are none.
     */
    private void queryData() {
        mData.clear();
        mData.addAll(FavoriteDatabaseUtils.getInstance().findAllFavoriteData());
        if (mData.size()  == 0){
            mEmptyView.setVisibility(View.VISIBLE);
        }else {
            mEmptyView.setVisibility(View.GONE);
            for (AlbumNewItemModel model :mData) {
                // A timestamp matched in the file path takes priority. Otherwise getAddedDate is
                // taken as seconds and scaled to milliseconds, so 1,000 becomes 1,000,000; the
                // long literal keeps the product in long arithmetic.
                final Matcher matcher = getMatcher(model.getPath());
                if (matcher.find()) {
                    model.setCreateTime(SJCamTools.formatDateForTimeStamp(matcher.group()));
                } else {
                    model.setCreateTime(model.getAddedDate() * 1000L);
                }
            }
            // Sorting runs only on API level N and above; older devices keep the order the
            // database returns.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                Collections.sort(mData, new Comparator<AlbumNewItemModel>() {
                    @Override
                    public int compare(AlbumNewItemModel o1, AlbumNewItemModel o2) {
                        // Returns only the sign, not the difference, so a large gap cannot
                        // overflow an int result. Newest comes first: times 2000 and 1000 give sub
                        // 1000, and -1 puts o1 ahead.
                        final long sub = o1.getCreateTime() - o2.getCreateTime();
                        if (sub < 0)
                            return 1;
                        else if (sub > 0) {
                            return -1;
                        }
                        return 0;
                    }
                });
            }
        }

    }

    @Override
    public void onCommonClick(int position) {
        // The global set is emptied and then handed to querySelectCount before the inherited click
        // handling runs.
        if (CameraParameters.favoriteSelectedSet != null &&CameraParameters.favoriteSelectedSet.size()!=0){
            CameraParameters.favoriteSelectedSet.clear();
        }
        querySelectCount(CameraParameters.favoriteSelectedSet);

        super.onCommonClick(position);
        //favoriteSelectedSet 数量更新
        if (CameraParameters.IsSelectFiles){
            // indexForPosition is read after super.onCommonClick has run for this position. The
            // row's selected flag and its membership in the global set are flipped together.
            AlbumNewItemModel model = mData.get(indexForPosition);
            if (model.isSelect()){
                //当前item 的选择状态 为 已选
                model.setSelect(false);
                CameraParameters.favoriteSelectedSet.remove(model);

            }else {
                //当前item 的选择状态 为 未选
                model.setSelect(true);
                CameraParameters.favoriteSelectedSet.add(model);
            }

            mAdapter.notifyItemChanged(position,"payload");

            Log.d(TAG, "CameraParameters.favoriteSelectedSet.size: "+CameraParameters.favoriteSelectedSet.size());

            MessageFileEvent event = new MessageFileEvent();

            // The event depends on the set size compared with mData. With 3 rows, 0 selected gives
            // the white code, 2 gives the red partial code and 3 gives the red all code.
            if (CameraParameters.favoriteSelectedSet.size() == 0 ) {
                event.setMESSAGE_FILE_EVENT(MessageFileEvent.updateFavWhitePartNumSelectAll);
            }else if (CameraParameters.favoriteSelectedSet.size() < mData.size()){
                event.setMESSAGE_FILE_EVENT(MessageFileEvent.updateFavRedPartNumSelectAll);
            }else  if ( CameraParameters.favoriteSelectedSet.size() == mData.size() ) {
                event.setMESSAGE_FILE_EVENT(MessageFileEvent.updateFavRedAllNumSelectAll);
            }


            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void batchClick(List<Integer> batchSelect, int sectionIndex, String choice) {

        Log.d(TAG, "BatchSelect onClick: " + batchSelect
                + "\n sectionIndex: " + sectionIndex
                + "\n choice: " + choice);

        // The inherited batch handling runs first; the global set is rebuilt only afterwards.
        super.batchClick(batchSelect, sectionIndex, choice);
        if (CameraParameters.favoriteSelectedSet != null &&CameraParameters.favoriteSelectedSet.size()!=0){
            CameraParameters.favoriteSelectedSet.clear();
        }
        querySelectCount(CameraParameters.favoriteSelectedSet);


        final MessageFileEvent messageFileEvent = new MessageFileEvent();

        // batchSelect holds indices into mData. A choice equal to the batchSelection string adds
        // every listed row; any other choice removes them.
        if (  mContext.getString(R.string.batchSelection).equals(choice)) {
            //批量全选
            for (int i = 0; i < batchSelect.size(); i ++) {
                CameraParameters.favoriteSelectedSet.add(mData.get(batchSelect.get(i)));
            }
            // The all-selected code is sent only when the set now covers every row.
            if ( CameraParameters.favoriteSelectedSet.size() ==  mData.size()) {
                messageFileEvent.setMESSAGE_FILE_EVENT(MessageFileEvent.updateFavRedAllNumSelectAll);
            }else {
                messageFileEvent.setMESSAGE_FILE_EVENT(MessageFileEvent.updateFavRedPartNumSelectAll);
            }

        } else {
            //批量全不选
            for (int i = 0; i < batchSelect.size(); i ++ ) {
                CameraParameters.favoriteSelectedSet.remove(mData.get(batchSelect.get(i)));
            }
            // The white code is sent only when the removal leaves the set empty.
            if (CameraParameters.favoriteSelectedSet.size()==0){
                messageFileEvent.setMESSAGE_FILE_EVENT(MessageFileEvent.updateFavWhitePartNumSelectAll);
            }else {
                messageFileEvent.setMESSAGE_FILE_EVENT(MessageFileEvent.updateFavRedPartNumSelectAll);
            }
        }

        EventBus.getDefault().post(messageFileEvent);

    }

    @Override
    public void onReceiveMessageEvent(@NonNull MessageFileEvent messageFileEvent) {
        super.onReceiveMessageEvent(messageFileEvent);

        // Codes 2 and 3 clear both selections whichever page is showing.
        switch (messageFileEvent.getMESSAGE_FILE_EVENT()){
            case 2:
            case 3:
                mFavSelectMap.clear();
                CameraParameters.favoriteSelectedSet.clear();
        }

        // The remaining codes act only while CURRENT_PAGES_SUB is 0.
        if (CameraParameters.CURRENT_PAGES_SUB == 0)
            switch (messageFileEvent.getMESSAGE_FILE_EVENT()) {

                // Delete is refused while any favorite is selected: a dialog explains why and a
                // reset event is posted. With nothing selected, a toast asks for a selection
                // instead. Either way, handling stops here.
                case 0:
                    //判断是否 收藏内数据是否 有选中
                    if (CameraParameters.favoriteSelectedSet.size()>0){
                        //收藏中的文件不能删除，提示先取消收藏
                        SSDialog.showTipNoConfirmDialog(mContext, mContext.getResources().getString(R.string.deletionFailure),
                                mContext.getString(R.string.pleaseClearFavorites),
                                mContext.getString(R.string.dialog_ok), false,
                                null, null).show();
                        MessageFileEvent event = new MessageFileEvent();
                        event.setMESSAGE_FILE_EVENT(MessageFileEvent.reset);
                        EventBus.getDefault().post(event);
                    }else{
                        //判断为无数据 ，弹出相应Toast
                        Toast.makeText(mContext,getResources().getText(R.string.please_select_one_file_local_album),Toast.LENGTH_SHORT).show();
                    }
                    return;

                // Each selected row is written back with 0 through
                // updateFavoriteDataInSpecifiedRow. The set is then cleared and message 1 reloads
                // the list, so the removed rows disappear.
                case 1:
                    //移除收藏
                    if (CameraParameters.favoriteSelectedSet.size()>0){
                        querySelectCount(CameraParameters.favoriteSelectedSet);
                        for (AlbumNewItemModel selectModel :CameraParameters.favoriteSelectedSet){
                            //收藏的移除不应该修改本体的状态
                            FavoriteDatabaseUtils.getInstance().updateFavoriteDataInSpecifiedRow(selectModel,0);
                        }
                        CameraParameters.favoriteSelectedSet.clear();
                        handlerRefresh.sendEmptyMessage(1);
                    }else{
                        //判断为无数据 ，弹出相应Toast
                        Toast.makeText(mContext,getResources().getText(R.string.please_select_one_file_local_album),Toast.LENGTH_SHORT).show();
                    }
                    return;
                // Only reloads the list through the handler.
                case 8:
                    handlerRefresh.sendEmptyMessage(1);
                    return;
                // Copies every model into the global set and posts the all-selected code.
                case 4:
                    //重绘所有视图 选中
                    CameraParameters.favoriteSelectedSet.clear();
                    CameraParameters.favoriteSelectedSet.addAll(mData);
                    updateCurPageSelectedAll();

                    final  MessageFileEvent allSelectedEvent = new MessageFileEvent();
                    allSelectedEvent.setMESSAGE_FILE_EVENT(MessageFileEvent.updateFavRedAllNumSelectAll);

                    EventBus.getDefault().post(allSelectedEvent);
                    return;
                // Clears both selections and posts the white code.
                case 5:
                    //重绘所有视图 取消
                    mFavSelectMap.clear();
                    CameraParameters.favoriteSelectedSet.clear();

                    final  MessageFileEvent noneSelectedEvent = new MessageFileEvent();
                    noneSelectedEvent.setMESSAGE_FILE_EVENT(MessageFileEvent.updateFavWhitePartNumSelectAll);

                    EventBus.getDefault().post(noneSelectedEvent);
                    return;
                case 13:
                    //分享
                    if (CameraParameters.favoriteSelectedSet.size()>0){
                        // Copies the set into a list for shareContent; an empty set produces a
                        // toast instead.
                        final ArrayList<AlbumNewItemModel> shareItems = new ArrayList<>(CameraParameters.favoriteSelectedSet);
                        shareContent(shareItems);
                    }else {
                        Toast.makeText(mContext, getResources().getText(R.string.please_select_one_file_local_album), Toast.LENGTH_SHORT).show();
                    }
                    return;
            }
    }
}
