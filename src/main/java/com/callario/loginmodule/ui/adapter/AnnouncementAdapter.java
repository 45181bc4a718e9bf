/*
 * Shows a list of announcements in which some entries act as date headers and the rest as cards
 * with an icon, title and content, each kind with its own layout. getItemViewType reads
 * isCreateTimeItem to pick type 0 or 1, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills either the date text or the card fields. Both branches of
 * onBindViewHolder then set vertical margins derived from one shared dimension. Both layouts share
 * one holder class, so a holder may lack the views of the other kind, and each bind branch only
 * touches its own views plus itemLayout. Taps on cards go to an optional listener with the
 * position captured at bind time.
 */
package com.callario.loginmodule.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.callario.loginmodule.ui.model.AnnouncementItem;
import com.callario.xtugo.R;

import java.util.ArrayList;

//最新公告适配器类
public class AnnouncementAdapter extends RecyclerView.Adapter<AnnouncementAdapter.MyViewHolder> {
    //定义变量
    private int TYPE_TIME = 0;//创建时间
    /**
     * View type values returned by getItemViewType and compared in onCreateViewHolder: 0 for date
     * headers, 1 for cards.
     */
    private int TYPE_ITEM = 1;//详细
    private Context mContext;
    /**
     * Held by reference, so changes the caller makes show on the next bind; a null list gives a
     * count of zero.
     */
    private ArrayList<AnnouncementItem> itemList;

    //自定义OnItemClickListener接口
    public interface OnItemClickListener {
        /**
         * Receives the position that was captured when the card was bound.
         */
        void onItemClick(int position);
    }

    //申明
    public OnItemClickListener mOnItemClickListener;

    //与RecyclerView绑定
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    //传值
    public AnnouncementAdapter(Context mContext, ArrayList<AnnouncementItem> itemList) {
        this.mContext = mContext;
        this.itemList = itemList;
    }

    //获取viewType,用来区分不同样式布局
    public int getItemViewType(int position) {
        // Every position must hold a non-null item, and its create-time flag alone decides the
        // layout.
        AnnouncementItem item = itemList.get(position);
        if (item.isCreateTimeItem()) {
            return TYPE_TIME;
        } else {
            return TYPE_ITEM;
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //实例化
        View view;
        // viewType comes from getItemViewType, so a date header gets the create-time layout and
        // anything else the card layout.
        if (viewType == TYPE_TIME) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_announcement_create_time, parent, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_announcement_latest, parent, false);
        }
        //实例化ViewHolder
        return new MyViewHolder(view);
    }

    /**
     * The cast of itemLayout's params to RecyclerView.LayoutParams only holds when that view is
     * the root of both item layouts, since only direct children of a RecyclerView carry these
     * params. Margins are split from one dimension with integer division: with 36 px a header gets
     * 36 above and 4 below, a card 4 above and 9 below. Memory and disk caching are both turned
     * off for icons, so each bind loads the icon from its URL again.
     */
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        //数据绑定
        AnnouncementItem item = itemList.get(position);
        //获得外层间隔
        int margin = mContext.getResources().getDimensionPixelSize(R.dimen.report_feed_back_margin);
        //获取LayoutParams对象
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemLayout.getLayoutParams();

        //判断是否是创建时间
        if (!item.isCreateTimeItem()) {
            //设置数据
            Glide.with(mContext)
                    .load(item.getIconUrl())
                    .listener(new RequestListener<Drawable>() {
                        // Returning false lets Glide go on and show the error drawable itself.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        // Returning false lets Glide put the loaded drawable into the target as
                        // usual.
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
                    .into(holder.icon);
            holder.title.setText(item.getTitle());
            holder.content.setText(item.getContent());

            //设置点击事件
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so one registered after binding is still
                    // reached.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position);
                    }
                }
            });

            //设置外层间隔
            layoutParams.setMargins(0, margin / 9, 0, margin / 4);
            //设置参数
            holder.itemLayout.setLayoutParams(layoutParams);
        } else {
            //设置数据
            holder.itemCreateTime.setText(item.getCreateTime());

            //设置外层间隔
            layoutParams.setMargins(0, margin, 0, margin / 9);
            //设置参数
            holder.itemLayout.setLayoutParams(layoutParams);
        }
    }

    public int getItemCount() {
        return itemList == null ? 0 : itemList.size();
    }

    //定义ViewHolder子类
    static class MyViewHolder extends RecyclerView.ViewHolder {
        //定义控件
        private LinearLayout itemLayout; // 主要内容
        private ImageView icon; // 图片
        private TextView title; // 标题
        private TextView content; // 内容
        private TextView itemCreateTime; // 创建时间

        /**
         * Ids are looked up once per inflated view; fields whose id is not in the inflated layout
         * are never read by the bind branch for that type.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            //实例化控件
            itemLayout = itemView.findViewById(R.id.announcement_latest_item_linear);
            icon = itemView.findViewById(R.id.announcement_latest_item_icon);
            title = itemView.findViewById(R.id.announcement_latest_item_title);
            content = itemView.findViewById(R.id.announcement_latest_item_content);
            itemCreateTime = itemView.findViewById(R.id.announcement_item_create_time);
        }
    }
}
