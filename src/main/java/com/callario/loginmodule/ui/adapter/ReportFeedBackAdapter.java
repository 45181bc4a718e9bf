/*
 * Drives a grid of attached media for a report form, where each item's numeric type decides which
 * overlays show. Type 0 is a full-width text prompt, 1 shows the media with a delete button, 2
 * also shows the play button and duration, and any other value shows only the picture.
 * onBindViewHolder sets visibilities, loads the image from a path or, for type 3, from a drawable
 * resource id, and wires picture taps to the listener and delete taps to removing the item from
 * the list. The list is held by reference and returned by getData, so removals made here are seen
 * by the caller.
 */
package com.callario.loginmodule.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.callario.loginmodule.ui.model.ReportFeedBackItem;
import com.callario.xtugo.R;
import com.luck.picture.lib.utils.DateUtils;

import java.util.ArrayList;

//举报页，反馈问题媒体文件适配器类
public class ReportFeedBackAdapter extends RecyclerView.Adapter<ReportFeedBackAdapter.MyViewHolder> {
    private Context mContext;
    private ArrayList<ReportFeedBackItem> itemList;
    /**
     * Defaults to 9 and is read and written through setSelectMax and getSelectMax.
     */
    private int selectMax = 9;

    //自定义OnItemClickListener接口
    public interface OnItemClickListener {
        //点击回调
        void onMediaBackgroundClick(int position);

        //删除回调
        void onDeleteClick(int position);
    }

    //申明
    public OnItemClickListener mOnItemClickListener;

    //与RecyclerView绑定
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    //传值
    public ReportFeedBackAdapter(Context mContext, ArrayList<ReportFeedBackItem> itemList) {
        this.mContext = mContext;
        this.itemList = itemList;
    }

    /**
     * All types share one layout; they differ only by the visibility changes made in
     * onBindViewHolder.
     */
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //实例化
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_report_feedback, parent, false);
        //实例化ViewHolder
        return new MyViewHolder(view);
    }

    /**
     * Every branch below sets the visibility of all five overlay views, because a recycled holder
     * may have shown an item of another type before.
     */
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        //数据绑定
        ReportFeedBackItem item = itemList.get(position);
        //获取LayoutParams对象
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemLayout.getLayoutParams();
        //获取原尺寸
        int size = mContext.getResources().getDimensionPixelSize(R.dimen.report_feed_back);
        int margin = mContext.getResources().getDimensionPixelSize(R.dimen.report_feed_back_margin);

        //判断是否直接新建
        if (item.getType() != 0) {
            //显示按钮
            holder.itemImageMedia.setVisibility(View.VISIBLE);
            holder.itemImagePlay.setVisibility(View.VISIBLE);
            holder.itemVideoTime.setVisibility(View.VISIBLE);
            holder.itemImageDelete.setVisibility(View.VISIBLE);
            //隐藏文本
            holder.itemSizeDes.setVisibility(View.GONE);

            // Example: type 1 keeps the media and delete button and hides play and duration; type
            // 5 falls to default and keeps only the media image.
            switch (item.getType()) {
                case 2:
                    //全部显示
                    break;
                case 1:
                    //隐藏播放按钮和时长，保留删除
                    holder.itemImagePlay.setVisibility(View.GONE);
                    holder.itemVideoTime.setVisibility(View.GONE);
                    break;
                default:
                    //其他类型，只显示宫格
                    holder.itemImagePlay.setVisibility(View.GONE);
                    holder.itemVideoTime.setVisibility(View.GONE);
                    holder.itemImageDelete.setVisibility(View.GONE);
                    break;
            }
        } else {
            //直接显示文本提示
            holder.itemImageMedia.setVisibility(View.GONE);
            holder.itemImagePlay.setVisibility(View.GONE);
            holder.itemVideoTime.setVisibility(View.GONE);
            holder.itemImageDelete.setVisibility(View.GONE);
            holder.itemSizeDes.setVisibility(View.VISIBLE);

            //设置宽高
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            //设置参数
            holder.itemLayout.setLayoutParams(layoutParams);
        }

        // Type 3 is the only type loaded from a drawable resource id; every other type, including
        // the hidden image of type 0, is loaded from getPath with memory and disk caching off, so
        // each bind loads it from the source again.
        if (item.getType() != 3) {
            //按路径加载
            Glide.with(mContext)
                    .load(item.getPath())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .skipMemoryCache(true)//跳过内存缓存
                    .diskCacheStrategy(DiskCacheStrategy.NONE)//不做磁盘缓存
                    .placeholder(R.drawable.pic_default_img)//设置占位图
                    .error(R.drawable.pic_fail_img)//设置错误图
                    .dontAnimate()//不使用动画
                    .into(holder.itemImageMedia);
        } else {
            //加载本地资源图
            Glide.with(mContext).load(item.getDrawableId()).into(holder.itemImageMedia);
        }

        //设置视频时长
        holder.itemVideoTime.setText(DateUtils.formatDurationTime(item.getVideoTime()));
        //设置文本展示
        holder.itemSizeDes.setText(item.getText());

        //设置点击事件
        holder.itemImageMedia.setOnClickListener(v -> {
            // The position is read at tap time, so it stays correct after earlier removals have
            // shifted the rows.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onMediaBackgroundClick(holder.getAbsoluteAdapterPosition());
            }
        });

        holder.itemImageDelete.setOnClickListener(v -> {
            //设置删除点击事件
            int removeIndex = holder.getAbsoluteAdapterPosition();
            // NO_POSITION means the holder is no longer tied to an item, for example while its
            // removal animates, so a repeated tap does nothing.
            if (removeIndex == RecyclerView.NO_POSITION) {
                return;
            }
            // The item leaves the list before the notification, so getItemCount already reports
            // the smaller size when RecyclerView handles the removal.
            itemList.remove(removeIndex);

            // Only this row is removed and animated; later rows keep their holders and shift by
            // one, which is why both tap handlers read the position at tap time.
            notifyItemRemoved(removeIndex);
        });

        //设置文本展示
        holder.itemSizeDes.setText(item.getText());
    }

    public int getItemCount() {
        return itemList == null ? 0 : itemList.size();
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public int getSelectMax() {
        return selectMax;
    }

    /**
     * Returns the list the adapter itself uses, so the caller sees deletions made by the delete
     * button.
     */
    public ArrayList<ReportFeedBackItem> getData() {
        return itemList;
    }

    /**
     * Indexes at or past the end are ignored. Only the list changes here; the caller has to notify
     * the adapter for the rows to update.
     */
    public void remove(int position) {
        if (position < itemList.size()) {
            itemList.remove(position);
        }
    }

    //定义ViewHolder子类
    static class MyViewHolder extends RecyclerView.ViewHolder {
        //定义控件
        private RelativeLayout itemLayout; // 主要内容
        private ImageView itemImageMedia; // 媒体文件展示
        private ImageView itemImagePlay; // 播放按钮
        private ImageView itemImageDelete; // 删除按钮
        private TextView itemVideoTime; // 视频时长
        private TextView itemSizeDes; // 提示文本

        /**
         * Each id is looked up once per inflated view, so binding only changes visibility and
         * content.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            //实例化控件
            itemLayout = itemView.findViewById(R.id.rl_item_report_feedback);
            itemImageMedia = itemView.findViewById(R.id.iv_item_report_feedback_media);
            itemImagePlay = itemView.findViewById(R.id.iv_item_report_feedback_play);
            itemImageDelete = itemView.findViewById(R.id.iv_item_report_feedback_delete);
            itemVideoTime = itemView.findViewById(R.id.tv_item_report_feedback_video_time);
            itemSizeDes = itemView.findViewById(R.id.tv_item_report_feedback_size_des);
        }
    }
}
