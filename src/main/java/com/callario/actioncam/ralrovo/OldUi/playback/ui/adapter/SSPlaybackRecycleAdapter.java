/*
 * Shows remote camera files in a RecyclerView, keeps the file list free of duplicates and sorted
 * newest first, and hands thumbnail loading to an outside callback. Each row shows a video
 * duration, a downloaded label, a play icon that depends on the tab type, and a select marker. In
 * select mode, taps flip a bean's flag, and updateSelectFileList keeps a position-keyed map and an
 * ordered list of selected beans in step. It is also used by allItemSelect, setOpenSelectMode and
 * delFile. Full refreshes and download updates are posted to the main looper, while delFile and
 * setDownloadState notify directly and must run on the main thread.
 */
package com.callario.actioncam.ralrovo.OldUi.playback.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.callario.actioncam.selnelor.dv.localimage.utils.SJCamTools;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.actioncam.ralrovo.bean.SSFileInfoBean;
import com.callario.actioncam.ralrovo.bean.SSRemoteFileInfo;
import com.callario.actioncam.ralrovo.callback.OnSSClickListener;
import com.callario.actioncam.ralrovo.util.SSFileUtil;
import com.callario.actioncam.ralrovo.widget.PlaybackImageView;
import com.callario.xtugo.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SSPlaybackRecycleAdapter extends RecyclerView.Adapter<SSPlaybackRecycleAdapter.ViewHolder> {
    public static final String TAG = "SSPlaybackRecycleAdapter";
    /**
     * Stays null until the first addThumbList call; getItemCount reports zero until then.
     */
    private ArrayList<SSFileInfoBean> fileInfoList;
    private final int imageWidthSize;
    private final int imageHeightSize;
    /**
     * Posts run in the order they are sent, so refreshes queued by one method keep their order.
     */
    public Handler mainHandler;

    private boolean isOpenSelectMode = false;
    /**
     * Set by allItemSelect and, in select mode, after each tap, when the map holds as many entries
     * as there are files.
     */
    public boolean isAllSelect = false;

    /**
     * Keys are the adapter positions at the moment of selection, and values are the selected
     * beans.
     */
    private Map<Integer, SSFileInfoBean> bSelectFileMap;
    /**
     * Holds the same beans as the map, in the order they were selected.
     */
    private List<SSFileInfoBean> bSelectFileList;
    private final String type;
    private Context context;
    private OnSSClickListener onSSClickListener;
    private ILoadThumbnailCallBack loadThumbnailCallBack;
    /**
     * Every bean whose getThumbPath equals the second argument gets the first argument as its
     * local thumb path; it shares the adapter lock with notifyDownloadState.
     */
    public synchronized void setThumbPath(String path, String localPath){
        if (fileInfoList == null){
            return;
        }
        for (SSFileInfoBean value : fileInfoList) {
            if (value.getThumbPath().equals(localPath)) {
                value.setLocalThumbPath(path);
            }
        }
    }

    /**
     * Only the selection structures and the main-looper handler are created here; the file list
     * waits for addThumbList.
     */
    public SSPlaybackRecycleAdapter(Context context, int imageWidthSize, int imageHeightSize,String type) {
        this.context = context;
        this.imageWidthSize = imageWidthSize;
        this.imageHeightSize = imageHeightSize;
        this.type = type;
        bSelectFileMap = new HashMap<>();
        bSelectFileList = new ArrayList<>();
        mainHandler = new Handler(Looper.getMainLooper());

    }

    public void setOnSSClickListener(OnSSClickListener onSSClickListener) {
        this.onSSClickListener = onSSClickListener;
    }
    public void setLoadThumbnailCallBack(ILoadThumbnailCallBack loadThumbnailCallBack){
        this.loadThumbnailCallBack = loadThumbnailCallBack;
    }
    /**
     * onBindViewHolder passes the bean's thumb path, cache path and file size, then the position
     * and the target image view.
     */
    public interface ILoadThumbnailCallBack{
        void  callBack(String thumbIP,String thumbPath,String tag,int position,ImageView imageView);
    }

    /**
     * A null argument is ignored. Beans already present by equals are skipped, so adding [B, C] to
     * [A, B] gives [A, B, C] before sorting.
     */
    public void addThumbList(ArrayList<SSFileInfoBean> list) {
        if ( list == null) {
            return;
        }
        if (fileInfoList == null){
            fileInfoList = new ArrayList<>();
        }
        //排重
        for (int i = 0; i < list.size(); i++) {
            if (!fileInfoList.contains(list.get(i))) {
                fileInfoList.add(list.get(i));
            }
        }

        // 更新时间自动排序从大到小
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // A creation time of 2000 ms against 1000 ms gives i = 1000 > 0 and returns -1, so
            // newer files come first. Below API 24 the list keeps insertion order.
            Collections.sort(fileInfoList, (o1, o2) -> {
                long i = SJCamTools.formatDateForTimeStamp(o1.getCreateTime())
                        - SJCamTools.formatDateForTimeStamp(o2.getCreateTime());
                if (i < 0) {
                    return 1;
                } else if (i > 0) {
                    return -1;
                } else {
                    return 0;
                }
            });
        }
        // The refresh is posted, so this method may be called from a background thread.
        notifyAllDataInMainThread();
    }

    /*
     * 删除单个文件UI显示
     */
    public void delFile(SSFileInfoBean info) {
        if (fileInfoList == null){
            return;
        }
        // Found by equals; a bean that is not present returns without changing anything.
        int indexOf = fileInfoList.indexOf(info);
        if (indexOf < 0) {
            return;
        }
        // The bean is deselected before removal so that neither the selection map nor the list
        // keeps it.
        updateSelectFileList(indexOf, false, info);
        fileInfoList.remove(indexOf);
        notifyItemRemoved(indexOf);
    }

    public void setDownloadState(SSFileInfoBean info) {
        if (fileInfoList == null){
            return;
        }
        int indexOf = fileInfoList.indexOf(info);
        if (indexOf < 0) {
            return;
        }
        // Updates the stored list element rather than the argument; the two are equal but need not
        // be the same object.
        SSFileInfoBean ssFileInfoBean = fileInfoList.get(indexOf);
        ssFileInfoBean.setDownloaded(true);
        notifyItemChanged(indexOf,"payload");
    }

    public boolean isOpenSelectMode() {
        return isOpenSelectMode;
    }

    // 打开退出多选模式
    public void setOpenSelectMode(boolean openSelectMode) {
        // Entering and leaving select mode both start from an empty selection.
        isOpenSelectMode = openSelectMode;

        allItemSelect(false);
        // After allItemSelect(false) the map and list are cleared again, which also drops entries
        // for beans no longer in the file list.
        bSelectFileMap.clear();
        bSelectFileList.clear();

        notifyAllDataInMainThread();
    }

    /**
     * 通知刷新所有项到主线程
     */
    public  void notifyAllDataInMainThread(){
        mainHandler.post(() -> {
            notifyDataSetChanged();
        });
    }
    /**
     * The null checks run before posting; the name match and the row update run later on the main
     * thread.
     */
    public synchronized void notifyDownloadState(String path) {
        if (path == null||fileInfoList == null){
            return;
        }
        mainHandler.post(() -> {
            String pathShortName = SSFileUtil.pathShortName(path);
            // Drops an "s" before the extension, so "0012s.MP4" becomes "0012.MP4"; replace
            // affects every occurrence in the name.
            if (pathShortName.contains("s.MP4")){
                pathShortName = pathShortName.replace("s.MP4",".MP4");
            }
            if (pathShortName.contains("s.mp4")){
                pathShortName = pathShortName.replace("s.mp4",".mp4");
            }
            for (int i = 0; i < fileInfoList.size(); i++) {
                SSFileInfoBean ssFileInfoBean = fileInfoList.get(i);
                // Matches either the bare name "0012.MP4" or a "size_name" form such as
                // "1048576_0012.MP4". Only the first matching row is updated.
                if (ssFileInfoBean.getFileName().equals(pathShortName) || (ssFileInfoBean.getFileSize() + "_" +ssFileInfoBean.getFileName()).equals(pathShortName)) {
                    ssFileInfoBean.setDownloaded(true);
                    notifyItemChanged(i,PAYLOAD_UPDATE_DOWNLOAD);
                    break;
                }
            }
        });
    }
    /**
     * Only the two-argument onBindViewHolder is overridden, so changes carrying these payloads
     * still run the full bind below.
     */
    private static final String PAYLOAD_UPDATE_DOWNLOAD = "update_download";
    private static final String PAYLOAD_UPDATE_SELECT_STATE = "update_select_state";

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_s_s_playback_recycle_item, parent, false));
    }


    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // The tag on the image view holds the thumb path it last requested. When the tag is the
        // same String instance as the bean's, the thumbnail callback is skipped, which avoids
        // reloading on rebinds of an unchanged row. The tag is only set when a callback is
        // registered.
        SSFileInfoBean ssFileInfoBean = fileInfoList.get(position);
        String localThumbPath = ssFileInfoBean.getCachePath();
        String thumbPath = ssFileInfoBean.getThumbPath();

        if (holder.ss_playback_recycle_item_image.getTag() == null || holder.ss_playback_recycle_item_image.getTag() != thumbPath) {
            if (loadThumbnailCallBack != null){
                holder.ss_playback_recycle_item_image.setTag(ssFileInfoBean.getThumbPath());
                loadThumbnailCallBack.callBack(thumbPath,localThumbPath, ssFileInfoBean.getFileSize(),position,holder.ss_playback_recycle_item_image);
            }
        }


        // The duration and download label are filled in a posted runnable, after this bind
        // returns. The duration shows only for names ending in .MP4 or .mp4 that have a video
        // time.
        mainHandler.post(() -> {
            if (ssFileInfoBean.getVideoTime() == null || (!ssFileInfoBean.getFileName().endsWith(".MP4") && !ssFileInfoBean.getFileName().endsWith(".mp4"))) {
                holder.ss_playback_recycle_item_time.setVisibility(View.GONE);
            } else {
                holder.ss_playback_recycle_item_time.setVisibility(View.VISIBLE);
                holder.ss_playback_recycle_item_time.setText(SSRemoteFileInfo.formatTime(ssFileInfoBean.getVideoTime()));
            }
            holder.ss_playback_recycle_item_download.setText(ssFileInfoBean.isDownloaded() ? context.getString(R.string.ss_downloaded) : context.getString(R.string.ss_not_downloaded));

        });
        // The play icon appears only for the "Video", "Normal" and "Event" types.
        if (type.equals("Video") || type.equals("Normal") || type.equals("Event")) {
            holder.ss_playback_recycle_item_play.setVisibility(View.VISIBLE);
        } else {
            holder.ss_playback_recycle_item_play.setVisibility(View.GONE);
        }
        // INVISIBLE rather than GONE keeps the marker's space, so rows keep the same layout when
        // select mode toggles.
        holder.ss_playback_item_select_image.setVisibility(!isOpenSelectMode ? View.INVISIBLE : View.VISIBLE);
        // 判断当前app类型，显示不同的选中按钮
        if (CameraParameters.CURRENT_APP_TYPE == CameraParameters.APP_XTU){
            holder.ss_playback_item_select_image.setImageResource(ssFileInfoBean.isbSelect() ? R.drawable.icon_select : R.drawable.icon_un_select);

        } else {
            holder.ss_playback_item_select_image.setImageResource(ssFileInfoBean.isbSelect() ? R.mipmap.selected_yutupro : R.mipmap.unselected_yutupro);
        }
        /*item点击事件*/
        holder.itemView.setOnClickListener(v -> {
            if (onSSClickListener == null) {
                return;
            }
            // The position is read at click time because rows can move after binding, for example
            // after delFile removes one without a full rebind.
            int currentPosition = holder.getAdapterPosition();
            if (currentPosition == RecyclerView.NO_POSITION) {
                return;
            }
            if (isOpenSelectMode) {
                ssFileInfoBean.setbSelect(!ssFileInfoBean.isbSelect());
                updateSelectFileList(currentPosition, ssFileInfoBean.isbSelect(), ssFileInfoBean);
                notifyItemChanged(currentPosition,"payload");
                // For example, three of three files selected sets it true, and deselecting one
                // sets it false.
                isAllSelect = bSelectFileMap.size() == fileInfoList.size();
            }
            // Called in both modes; in select mode it runs after the selection has already been
            // updated.
            onSSClickListener.onClick(ssFileInfoBean, currentPosition,fileInfoList);

        });

        /*item长按事件*/
        holder.itemView.setOnLongClickListener(v -> {
            if (onSSClickListener != null) {
                // Passes the position from bind time, and returning true consumes the press so no
                // click follows it.
                onSSClickListener.onLongClick(ssFileInfoBean, position);
            }
            return true;
        });

    }

    /**
     * Returns the live map, so callers see later changes and their own edits affect the adapter.
     */
    public Map<Integer, SSFileInfoBean> getSelectedFileMap() {
        return bSelectFileMap;
    }

    public List<SSFileInfoBean> getSelectFileList() {
        return bSelectFileList;
    }

    /**
     * With a null or empty list it returns early and isAllSelect is left as it was.
     */
    public void allItemSelect(boolean bSelect) {
        if (fileInfoList == null || !(fileInfoList.size() > 0)) {
            return;
        }
        for (int i = 0; i < fileInfoList.size(); i++) {
            fileInfoList.get(i).setbSelect(bSelect);
            updateSelectFileList(i, bSelect, fileInfoList.get(i));
        }
        isAllSelect = bSelect;
        mainHandler.post(() -> {
            // getItemCount is read when the runnable runs, so the range covers the list size at
            // that time.
            notifyItemRangeChanged(0, getItemCount(),PAYLOAD_UPDATE_SELECT_STATE);
        });
    }



    /**
     * On deselect, one map entry whose value equals the bean is removed, along with its entry in
     * the list.
     */
    private void updateSelectFileList(int position, boolean bSelect, SSFileInfoBean ssFileInfoBean) {
        if (bSelect) {
            addToSelectList(position, ssFileInfoBean);
        } else {
            bSelectFileMap.values().remove(ssFileInfoBean);
            removeFromSelectList(ssFileInfoBean);

        }
    }

    private void addToSelectList(int position, SSFileInfoBean ssFileInfoBean) {
        // The local path is cleared the first time a bean enters each collection; a bean already
        // present is not added again under another key.
        if (!bSelectFileMap.containsValue(ssFileInfoBean)) {
            ssFileInfoBean.setLocalPath(null);
            bSelectFileMap.put(position, ssFileInfoBean);
        }
        if (!bSelectFileList.contains(ssFileInfoBean)) {
            ssFileInfoBean.setLocalPath(null);
            bSelectFileList.add(ssFileInfoBean);
        }
    }

    private void removeFromSelectMap(int position) {
        bSelectFileMap.remove(position);
    }

    private void removeFromSelectList(SSFileInfoBean ssFileInfoBean) {
        bSelectFileList.remove(ssFileInfoBean);
    }

    /**
     * Looks up each row's child views once when the row is inflated, so binds do not search the
     * view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public PlaybackImageView ss_playback_recycle_item_image;
        public ImageView ss_playback_item_select_image;
        public TextView ss_playback_recycle_item_download;
        public TextView ss_playback_recycle_item_time;
        public ImageView ss_playback_recycle_item_play;

        public ViewHolder(View itemView) {
            super(itemView);

            ss_playback_recycle_item_image = itemView.findViewById(R.id.ss_playback_recycle_item_image);
            ss_playback_item_select_image = itemView.findViewById(R.id.ss_playback_item_select_image);
            ss_playback_recycle_item_download = itemView.findViewById(R.id.ss_playback_recycle_item_download);
            ss_playback_recycle_item_time = itemView.findViewById(R.id.ss_playback_recycle_item_time);
            ss_playback_recycle_item_play = itemView.findViewById(R.id.iv_play);


        }

    }

    @Override
    public int getItemCount() {
        return fileInfoList != null ? fileInfoList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is reused only for the same position.
        return position;
    }

}
