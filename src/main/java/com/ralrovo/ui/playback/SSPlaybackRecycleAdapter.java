/*
 * Drives the RecyclerView of remote playback files: it shows each SSFileInfoBean's thumbnail,
 * duration and downloaded label, and runs a multi-select mode backed by a separate list of
 * selected beans. Data arrives by replacing or appending lists. For one camera type, appends stay
 * silent and finishLoad reverses the whole list before a single refresh. Missing thumbnails are
 * requested through ILoadThumbnailCallBack during binding, and download and selection changes
 * rebind rows with string payloads so only the affected views change. Refreshes from
 * notifyAllDataInMainThread, notifyDownloadState and allItemSelect are posted to the main-thread
 * handler, so they run after the calling method returns.
 */
package com.ralrovo.ui.playback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callario.xtugo.R;
import com.selnelor.dv.ui.model.CameraInfors;
import com.ralrovo.bean.SSFileInfoBean;
import com.ralrovo.bean.SSRemoteFileInfo;
import com.ralrovo.callback.OnSSClickListener;
import com.ralrovo.util.CameraInforLocalDataUtils;
import com.ralrovo.util.SSFileUtil;
import com.ralrovo.widget.PlaybackImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SSPlaybackRecycleAdapter extends RecyclerView.Adapter<SSPlaybackRecycleAdapter.ViewHolder> {
    public static final String TAG = "SSPlaybackRecycleAdapter";

    /**
     * Partial-bind payloads: this one rebinds only the duration visibility and the downloaded
     * label, and the next rebinds only the selection icon.
     */
    private static final String PAYLOAD_UPDATE_DOWNLOAD = "update_download";
    private static final String PAYLOAD_UPDATE_SELECT_STATE = "update_select_state";
    private final int imageWidthSize;
    private final int imageHeightSize;
    /**
     * Tab type string; Video, Normal and Emr show the play icon on every row.
     */
    private final String type;
    private Context context;
    /**
     * Beans currently selected, kept free of duplicates by equals; callers get this same list
     * through getbSelectFileList.
     */
    private ArrayList<SSFileInfoBean> bSelectFileList;
    private OnSSClickListener onSSClickListener;
    /**
     * Backing list; after updateThumbList it is the caller's own list instance, so clearData and
     * delFile change that list too.
     */
    private ArrayList<SSFileInfoBean> fileInfoList;
    private ILoadThumbnailCallBack loadThumbnailCallBack;
    private boolean isOpenSelectMode = false;
    /**
     * True when the selected count equals the list size; set by allItemSelect and recomputed on
     * each select-mode click.
     */
    public boolean isAllSelect = false;
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public SSPlaybackRecycleAdapter(Context context, int imageWidthSize, int imageHeightSize, String type) {
        this.context = context;
        this.imageWidthSize = imageWidthSize;
        this.imageHeightSize = imageHeightSize;
        this.type = type;
        bSelectFileList = new ArrayList<>();
    }

    /**
     * Stores the local path on the first bean whose remote thumb path equals oldThumbPath and
     * leaves later matches alone; no row is refreshed, so the new path shows at the next bind.
     */
    public synchronized void setThumbPath(String newThumbPath, String oldThumbPath) {
        if (fileInfoList == null) {
            return;
        }
        for (SSFileInfoBean ssFileInfoBean : fileInfoList) {
            if (ssFileInfoBean.getThumbPath().equals(oldThumbPath)) {
                ssFileInfoBean.setLocalThumbPath(newThumbPath);
                break;
            }
        }
    }

    public void setOnSSClickListener(OnSSClickListener onSSClickListener) {
        this.onSSClickListener = onSSClickListener;
    }

    public void setLoadThumbnailCallBack(ILoadThumbnailCallBack loadThumbnailCallBack) {
        this.loadThumbnailCallBack = loadThumbnailCallBack;
    }

    public void updateThumbList(ArrayList<SSFileInfoBean> fileInfoList) {
        // Keeps the given reference rather than copying it; a null list makes the adapter report
        // zero items.
        this.fileInfoList = fileInfoList;
        notifyAllDataInMainThread();
    }

    public void clearData() {
        if (fileInfoList != null)
            fileInfoList.clear();
    }

    public void finishLoad() {
        CameraInfors cameraInfors = CameraInforLocalDataUtils.getInstance().getCameraInfors();
        // For this camera type the pages gathered by addThumbList, which did not refresh for it,
        // are reversed once here and then shown.
        if (cameraInfors != null && cameraInfors.getType().equals("H75N")) {
            if (fileInfoList != null) {
                Collections.reverse(fileInfoList);
            }
        }
        notifyAllDataInMainThread();
    }

    public void addThumbList(ArrayList<SSFileInfoBean> fileInfoList) {
        if (fileInfoList == null)
            return;
        if (this.fileInfoList == null)
            this.fileInfoList = new ArrayList<>();
        // Appends to the current list, creating it on first use; a null argument is ignored.
        this.fileInfoList.addAll(fileInfoList);
        CameraInfors cameraInfors = CameraInforLocalDataUtils.getInstance().getCameraInfors();
        if (cameraInfors == null || !cameraInfors.getType().equals("H75N")) {
            notifyAllDataInMainThread();
        }
    }

    public void delFile(SSFileInfoBean ssFileInfoBean) {
        if (fileInfoList == null)
            return;
        // Removes by equals only; no row is refreshed here.
        fileInfoList.remove(ssFileInfoBean);
    }

    public void setDownloadState(SSFileInfoBean ssFileInfoBean) {
        if (fileInfoList == null)
            return;
        // indexOf relies on equals, so a bean equal to a listed one marks the listed instance.
        int index = this.fileInfoList.indexOf(ssFileInfoBean);
        if (index < 0)
            return;
        this.fileInfoList.get(index).setDownloaded(true);
        notifyDataSetChanged();
    }

    public boolean isOpenSelectMode() {
        return this.isOpenSelectMode;
    }

    public void setOpenSelectMode(boolean openSelectMode) {
        isOpenSelectMode = openSelectMode;
        // allItemSelect unselects every bean; the explicit clear also empties the selection when
        // the list is null or empty, where allItemSelect returns early.
        allItemSelect(false);
        bSelectFileList.clear();
        notifyAllDataInMainThread();
    }

    public void notifyAllDataInMainThread() {
        // Posting moves the full refresh onto the main thread, so network callbacks can call this;
        // it runs after the caller returns.
        mainHandler.post(() -> {
            notifyDataSetChanged();
        });
    }

    /**
     * Only the null check and the post run under the lock; the name lookup runs later on the main
     * thread against the list as it is then.
     */
    public synchronized void notifyDownloadState(String savePath) {
        if (savePath == null || fileInfoList == null)
            return;
        mainHandler.post(() -> {
            // For example, a save path ending in CLIP0001s.MP4 becomes CLIP0001.MP4; replace acts
            // on every occurrence of s.MP4 in the name, not only the last.
            String fileName = SSFileUtil.pathShortName(savePath);
            //去掉文件名末尾的 s，与远程文件名对应
            if (fileName.contains("s.MP4")) {
                fileName = fileName.replace("s.MP4", ".MP4");
            }

            if (fileName.contains("s.mp4")) {
                fileName = fileName.replace("s.mp4", ".mp4");
            }
            for (int i = 0; i < fileInfoList.size(); i++) {
                SSFileInfoBean ssFileInfoBean = fileInfoList.get(i);
                // Only the first bean with exactly that name is marked, and only its row is
                // rebound with the download payload.
                if (ssFileInfoBean.getFileName().equals(fileName)) {
                    ssFileInfoBean.setDownloaded(true);
                    notifyItemChanged(i, PAYLOAD_UPDATE_DOWNLOAD);
                    break;
                }
            }
        });
    }

    @Override
    public SSPlaybackRecycleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SSPlaybackRecycleAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_s_s_playback_recycle_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SSPlaybackRecycleAdapter.ViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind; otherwise each payload string is applied in
        // turn, since RecyclerView may merge several into one call.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            SSFileInfoBean ssFileInfoBean = fileInfoList.get(position);
            for (int i = 0; i < payloads.size(); i++) {
                String mode = payloads.get(i).toString();
                if (mode.equals(PAYLOAD_UPDATE_SELECT_STATE)) {
                    holder.ss_playback_item_select_image.setImageResource(ssFileInfoBean.isbSelect() ? R.drawable.icon_select : R.drawable.icon_un_select);
                } else if (mode.equals(PAYLOAD_UPDATE_DOWNLOAD)) {
                    // The time shows only for names ending in ".MP4" or ".mp4" that have a
                    // duration. The download label is refreshed for every name.
                    if (ssFileInfoBean.getVideoTime() != null && (ssFileInfoBean.getOriginPath().endsWith(".MP4") || ssFileInfoBean.getOriginPath().endsWith(".mp4"))) {
                        holder.ss_playback_recycle_item_time.setVisibility(View.VISIBLE);
                    } else {
                        holder.ss_playback_recycle_item_time.setVisibility(View.INVISIBLE);
                    }
                    holder.ss_playback_recycle_item_download.setText(ssFileInfoBean.isDownloaded() ? context.getString(R.string.ss_downloaded) : context.getString(R.string.ss_not_downloaded));
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(SSPlaybackRecycleAdapter.ViewHolder holder, int position) {
        SSFileInfoBean ssFileInfoBean = fileInfoList.get(position);
        if (isOpenSelectMode) {
            holder.ss_playback_item_select_image.setVisibility(View.VISIBLE);
        } else {
            holder.ss_playback_item_select_image.setVisibility(View.INVISIBLE);
        }

        if (type.equals("Video") || type.equals("Normal") || type.equals("Emr")) {
            holder.ss_playback_recycle_item_play.setVisibility(View.VISIBLE);
        } else {
            holder.ss_playback_recycle_item_play.setVisibility(View.GONE);
        }

        String localThumbPath = ssFileInfoBean.getLocalThumbPath();
        // A known local thumbnail is shown directly. Otherwise, with a loader set, the remote
        // thumb path is stored on the view and the loader is asked to fetch it into the cache
        // path. With no loader set, the row's image is left as it was.
        if (localThumbPath != null) {
            SSFileUtil.loadImageIntoImageView(context, localThumbPath, holder.ss_playback_recycle_item_image);
        } else {
            String thumbPath = ssFileInfoBean.getCachePath();
            if (loadThumbnailCallBack != null) {
                SSFileUtil.loadImageIntoImageView(context, "", holder.ss_playback_recycle_item_image);
                holder.ss_playback_recycle_item_image.setOriginalPath(ssFileInfoBean.getThumbPath());
                loadThumbnailCallBack.callBack(ssFileInfoBean.getThumbPath(), thumbPath, position, holder.ss_playback_recycle_item_image);
            }
        }

        // Duration and downloaded label are set in a posted task, so they land after this bind
        // returns and use the bean captured here.
        mainHandler.post(() -> {
            if (ssFileInfoBean.getVideoTime() != null && (ssFileInfoBean.getOriginPath().endsWith(".MP4") || ssFileInfoBean.getOriginPath().endsWith(".mp4"))) {
                holder.ss_playback_recycle_item_time.setVisibility(View.VISIBLE);
                holder.ss_playback_recycle_item_time.setText(SSRemoteFileInfo.formatTime(ssFileInfoBean.getVideoTime()));
            } else {
                holder.ss_playback_recycle_item_time.setVisibility(View.INVISIBLE);
            }
            holder.ss_playback_recycle_item_download.setText(ssFileInfoBean.isDownloaded() ? context.getString(R.string.ss_downloaded) : context.getString(R.string.ss_not_downloaded));
        });

        holder.ss_playback_item_select_image.setImageResource(ssFileInfoBean.isbSelect() ? R.drawable.icon_select : R.drawable.icon_un_select);

        // Selection toggles only when a click listener is set; the listener's onClick then runs in
        // both modes.
        holder.itemView.setOnClickListener(v -> {
            if (onSSClickListener != null) {
                if (isOpenSelectMode) {
                    ssFileInfoBean.setbSelect(!ssFileInfoBean.isbSelect());
                    updateSelectFileList(ssFileInfoBean.isbSelect(), ssFileInfoBean);
                    // Position is looked up again at click time, because the position bound
                    // earlier can be stale after removals.
                    int currentPosition = fileInfoList.indexOf(ssFileInfoBean);
                    if (currentPosition >= 0)
                        notifyItemChanged(currentPosition);
                    // With 12 rows, the twelfth selection makes both counts 12 and sets
                    // isAllSelect; unselecting any one clears it again.
                    isAllSelect = (bSelectFileList.size() == fileInfoList.size());
                }
                onSSClickListener.onClick(ssFileInfoBean);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (onSSClickListener != null)
                onSSClickListener.onLongClick(ssFileInfoBean);
            // Returning true consumes the long press, so it does not also fire a click.
            return true;
        });
    }

    public ArrayList<SSFileInfoBean> getbSelectFileList() {
        return bSelectFileList;
    }

    /**
     * A null or empty list returns early and leaves isAllSelect unchanged.
     */
    public void allItemSelect(boolean bSelect) {
        if (fileInfoList == null || fileInfoList.size() <= 0)
            return;
        for (SSFileInfoBean ssFileInfoBean : fileInfoList) {
            ssFileInfoBean.setbSelect(bSelect);
            updateSelectFileList(bSelect, ssFileInfoBean);
        }
        isAllSelect = bSelect;
        // Rebinds every row with the select payload, so only the icon changes and thumbnails are
        // not reloaded.
        mainHandler.post(() -> {
            notifyItemRangeChanged(0, getItemCount(), PAYLOAD_UPDATE_SELECT_STATE);
        });
    }

    private void updateSelectFileList(boolean bSelect, SSFileInfoBean ssFileInfoBean) {
        if (bSelect) {
            addToSelectList(ssFileInfoBean);
        } else {
            removeFromSelectList(ssFileInfoBean);
        }
    }

    private void addToSelectList(SSFileInfoBean ssFileInfoBean) {
        if (!bSelectFileList.contains(ssFileInfoBean)) {
            // Adding a bean clears its local path; removing it does not restore that path.
            ssFileInfoBean.setLocalPath(null);
            bSelectFileList.add(ssFileInfoBean);
        }
    }

    private void removeFromSelectList(SSFileInfoBean ssFileInfoBean) {
        bSelectFileList.remove(ssFileInfoBean);
    }

    @Override
    public int getItemCount() {
        return fileInfoList != null ? fileInfoList.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id follows the row index, not the bean.
        return position;
    }

    /**
     * Receives the remote thumb path, the local cache path to save to, the bound position and the
     * view to fill.
     */
    public interface ILoadThumbnailCallBack {
        void callBack(String originPath, String cachePath, int position, ImageView imageView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public PlaybackImageView ss_playback_recycle_item_image;
        public TextView ss_playback_recycle_item_download;
        public TextView ss_playback_recycle_item_time;
        public ImageView ss_playback_recycle_item_play;
        public ImageView ss_playback_item_select_image;

        public ViewHolder(View itemView) {
            super(itemView);
            ss_playback_recycle_item_image = itemView.findViewById(R.id.ss_playback_recycle_item_image);
            ss_playback_item_select_image = itemView.findViewById(R.id.ss_playback_item_select_image);
            ss_playback_recycle_item_download = itemView.findViewById(R.id.ss_playback_recycle_item_download);
            ss_playback_recycle_item_time = itemView.findViewById(R.id.ss_playback_recycle_item_time);
            // The play icon is the only view looked up under an id not named after its field.
            ss_playback_recycle_item_play = itemView.findViewById(R.id.iv_play);
        }
    }
}
