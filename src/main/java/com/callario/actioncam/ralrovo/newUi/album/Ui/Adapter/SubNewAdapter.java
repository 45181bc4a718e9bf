/*
 * Binds album items into a grid of square thumbnails grouped under date headers. The superclass
 * receives the item layout and a SectionNewSupport that names each item's section by its creation
 * date formatted by formatDateForYMD, plus the header layout and the ids of its title and
 * batch-select views. For each bound item, convert sets the play icon and duration for videos, the
 * selection and favorite icons, and the Glide thumbnail, while getWH supplies the square size
 * computed once in the constructor.
 */
package com.callario.actioncam.ralrovo.newUi.album.Ui.Adapter;

import android.content.Context;
import android.graphics.Point;
import android.media.MediaMetadataRetriever;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.callario.actioncam.selnelor.dv.localimage.adapter.ViewHolder;
import com.callario.actioncam.selnelor.dv.localimage.utils.SJCamTools;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.actioncam.ralrovo.bean.SSFileInfoBean;
import com.callario.actioncam.ralrovo.newUi.album.Data.AlbumNewItemModel;
import com.callario.actioncam.ralrovo.newUi.album.Ui.Interface.SectionNewSupport;
import com.callario.actioncam.ralrovo.newUi.album.Utils.FavoriteDatabaseUtils;
import com.callario.xtugo.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SubNewAdapter extends SectionNewAdapter<AlbumNewItemModel> {

    private static final String TAG = "SubNewAdapter";
    /**
     * Side length in pixels of each square cell, set in the constructor and returned as both width
     * and height by getWH.
     */
    private int mItemWidth;
    private OnLoadThumbListener onLoadThumbListener;

    public SubNewAdapter(Context context, List<AlbumNewItemModel> datas) {
        super(context, datas, R.layout.view_image, new SectionNewSupport<AlbumNewItemModel>() {
            @Override
            public String getTitle(AlbumNewItemModel itemModel) {
                // Items whose formatted creation dates are equal share a header; CommonFragment
                // finds sections by comparing their names to this same string.
                return SJCamTools.formatDateForYMD(itemModel.getCreateTime());
            }

            @Override
            public int sectionHeaderLayoutId() {
                return R.layout.view_newitem_header;
            }

            @Override
            public int sectionTitleTextViewId() {
                return R.id.header_new;
            }

            @Override
            public int sectionTitleBatchSelectId() {
                return R.id.batch_select;
            }


        });

        int columns = 3;
        // The width is the screen width minus three album_margin gaps, divided by 3.05 rather than
        // 3 so three cells and their decorations fit in a row; a 1080-pixel screen with a 10-pixel
        // margin gives padding 30 and (1080 - 30) / 3.05 = 344.26, truncated to 344.
        int padding = context.getResources().getDimensionPixelSize(R.dimen.album_margin) * (columns);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        mItemWidth = (int) ((size.x - padding) / 3.05);
    }

    public void notifyNoFlash() {
        // Rebinds every row with a non-null payload; RecyclerView's default item animator reuses
        // the holder for payload updates instead of cross-fading, so checkbox changes do not make
        // the thumbnails flash.
        notifyItemRangeChanged(0, getItemCount(), "payload");
    }

    @Override
    public void convert(com.callario.actioncam.selnelor.dv.localimage.adapter.ViewHolder holder, AlbumNewItemModel itemModel) {
        //样式
        if (CameraParameters.CURRENT_APP_TYPE == CameraParameters.APP_YUTU) {
            ((ImageView) holder.getView(R.id.iv_play)).setImageResource(R.mipmap.play_yutupro);
        }

        //视频播放图标隐藏or不显示
        int type = itemModel.getType(); //1为图片 0为视频
        // Images hide the play icon and duration; any other type shows both and reads the duration
        // from the file.
        if (type == AlbumNewItemModel.TYPE_IMAGE) {
            holder.getView(R.id.iv_play).setVisibility(View.GONE);
            holder.getView(R.id.tv_time).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.iv_play).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_time).setVisibility(View.VISIBLE);

            SSFileInfoBean mFileInfoBean;
            mFileInfoBean = new SSFileInfoBean(null);
            String path = itemModel.getPath();
            // A video path holding s.MP4 or s.mp4 has that s removed, so the duration is read from
            // the path without it; only the first pattern that matches is rewritten, and replace
            // changes every occurrence of it.
            if (path.contains("s.MP4")) {
                path = path.replace("s.MP4", ".MP4");
            } else if (path.contains("s.mp4")) {
                path = path.replace("s.mp4", ".mp4");
            }
            mFileInfoBean.setLocalPath(path);

            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                // A missing or non-numeric duration throws here. It is logged, and tv_time
                // is cleared so it does not keep the text the holder already had.
                long duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)); // 以毫秒为单位
                ((TextView) holder.getView(R.id.tv_time)).setText(getFormattedDuration(duration));
            } catch (Exception e) {
                ((TextView) holder.getView(R.id.tv_time)).setText("");
                Log.e(TAG, "timer convert: " + e);
            } finally {
                // release has its own try so a failure there is logged and cannot escape the
                // finally block.
                try {
                    retriever.release();
                } catch (Exception e) {
                    Log.e(TAG, "retriever release: " + e);
                }
            }
        }

        //勾选or未勾选
        holder.getView(R.id.select_iv).setVisibility(itemModel.isNeedShowSelect() ? View.VISIBLE : View.GONE);
        if (CameraParameters.CURRENT_APP_TYPE == CameraParameters.APP_YUTU) {
            ((ImageView) holder.getView(R.id.select_iv)).setImageResource(itemModel.isSelect() ? R.mipmap.selected_yutupro : R.mipmap.unselected_yutupro);
        } else {
            ((ImageView) holder.getView(R.id.select_iv)).setImageResource(itemModel.isSelect() ? R.drawable.icon_select : R.drawable.icon_un_select);
        }


        // Drops any click listener left by an earlier binding of this recycled view; the favorite
        // mark shows only when the favorite database finds this item, checked on each bind.
        holder.getView(R.id.iv_favorite).setOnClickListener(null);
        holder.getView(R.id.iv_favorite).setVisibility(FavoriteDatabaseUtils.getInstance().findSingleFavoriteAlbum(itemModel) ? View.VISIBLE : View.GONE);


        holder.addListener(R.id.iv_bg);
        // The tag holds the path last loaded into this view, so a Glide load starts only when the
        // tag is null or is not this item's path object, and the path is stored before loading.
        if (holder.getView(R.id.iv_bg).getTag() == null || holder.getView(R.id.iv_bg).getTag() != itemModel.getPath()) {
            holder.getView(R.id.iv_bg).setTag(itemModel.getPath());
            // skipMemoryCache keeps these thumbnails out of Glide's memory cache; the placeholder
            // shows while loading and the error image if loading fails.
            Glide.with(mContext)
                    .load(itemModel.getPath())
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.pic_default_img)
                    .error(R.drawable.pic_fail_img)
                    .dontAnimate()
                    .centerCrop()
                    .into(((ImageView) holder.getView(R.id.iv_bg)));
        }
    }

    // Item宽高
    @Override
    protected int[] getWH() {
        return new int[]{mItemWidth, mItemWidth};
    }

    public void setOnLoadThumbListener(OnLoadThumbListener onLoadThumbListener) {
        this.onLoadThumbListener = onLoadThumbListener;
    }

    public interface OnLoadThumbListener {
        void callback(String url, ImageView imageView);
    }
    /**
     * Splits milliseconds into hours, then the minutes left after whole hours, then the seconds
     * left after both; 3,725,000 ms gives 1 hour, 62 - 60 = 2 minutes and 3725 - 120 - 3600 = 5
     * seconds, printed as 01:02:05. Hours are not capped, so 100 hours prints three digits.
     */
    private String getFormattedDuration(long durationMillis) {
        long hours = TimeUnit.MILLISECONDS.toHours(durationMillis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(durationMillis) - TimeUnit.HOURS.toMinutes(hours);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(durationMillis) - TimeUnit.MINUTES.toSeconds(minutes) - TimeUnit.HOURS.toSeconds(hours);

        // 格式化输出结果
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }
}
