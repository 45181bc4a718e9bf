/*
 * Lists user-center entries that are each a grid-style or a list-style row, picked per item by
 * isGridItem, and fills each with an icon resource and a title. The holder bound at position 0 is
 * kept in a field so that setShowRedDot can later switch that row between a red dot and an arrow
 * without a rebind. Taps go to an optional listener with the position captured at bind time.
 */
package com.callario.loginmodule.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.callario.loginmodule.ui.model.UserCenterNewItem;
import com.callario.xtugo.R;

import java.util.ArrayList;

//个人中心Fragment适配器类
public class UserCenterNewAdapter extends RecyclerView.Adapter<UserCenterNewAdapter.MyViewHolder> {
    //定义变量
    private int TYPE_GRID = 0;
    /**
     * View type values returned by getItemViewType: 0 for grid items, 1 for the rest.
     */
    private int TYPE_LINEAR = 1;
    /**
     * Holds the holder last bound at position 0; it stays null until that row is first bound.
     */
    private MyViewHolder holder; // 定义UI
    private Context mContext;
    private ArrayList<UserCenterNewItem> itemList;

    //自定义OnItemClickListener接口
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    //申明
    public OnItemClickListener mOnItemClickListener;

    //与RecyclerView绑定
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    //传值
    public UserCenterNewAdapter(Context mContext, ArrayList<UserCenterNewItem> itemList) {
        this.mContext = mContext;
        this.itemList = itemList;
    }

    //获取viewType,用来区分不同样式布局
    public int getItemViewType(int position) {
        UserCenterNewItem item = itemList.get(position);
        if (item.isGridItem()) {
            return TYPE_GRID;
        } else {
            return TYPE_LINEAR;
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //实例化
        View view;
        // Grid items use the contact-us layout and others the settings-row layout. Both layouts
        // must contain the layout, icon and title ids, because bind uses those views without null
        // checks.
        if (viewType == TYPE_GRID) {
            view = LayoutInflater.from(mContext).inflate(R.layout.fragment_user_center_contact_us_item, parent, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.fragment_user_center_new_setting_options_item, parent, false);
        }
        //实例化ViewHolder
        return new MyViewHolder(view);
    }

    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // Only position 0 is remembered, so red-dot updates reach the first row alone.
        if (position == 0) {
            //获取控件
            this.holder = holder;
        }
        //数据绑定
        UserCenterNewItem item = itemList.get(position);
        //设置数据
        holder.itemImageIcon.setImageResource(item.getDrawableID());
        // The background is reset to white on every bind.
        holder.itemTextTitle.setText(item.getItemName());
        //设置背景
        holder.itemLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        //设置点击事件
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so setting it after binding still works.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
    }

    public int getItemCount() {
        return itemList == null ? 0 : itemList.size();
    }

    //更新红点展示
    public void setShowRedDot(boolean isVisible) {
        //判断是否为空
        if (holder != null) {
            //不为空
            if (isVisible) {
                //显示
                holder.itemImageNext.setVisibility(View.GONE);
                // Calls made before the first row is bound have no effect. Showing the dot hides
                // the arrow in its place.
                holder.itemRedDot.setVisibility(View.VISIBLE);
            } else {
                // Hiding the dot brings the arrow back, so exactly one of the two shows.
                holder.itemImageNext.setVisibility(View.VISIBLE);
                holder.itemRedDot.setVisibility(View.GONE);
            }
        }
    }

    //定义ViewHolder子类
    static class MyViewHolder extends RecyclerView.ViewHolder {
        //定义控件
        private RelativeLayout itemLayout; //主要内容
        private ImageView itemImageIcon; //左侧图标
        private TextView itemTextTitle; //标题
        private TextView itemRedDot; //红点
        private ImageView itemImageNext; //右侧箭头
        private View itemBottomLine; //下分割线

        /**
         * itemRedDot and itemImageNext are changed only by setShowRedDot, not by binding.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            //实例化控件
            itemLayout = itemView.findViewById(R.id.user_center_new_item_relative);
            itemImageIcon = itemView.findViewById(R.id.user_center_new_item_icon);
            itemTextTitle = itemView.findViewById(R.id.user_center_new_item_title);
            itemRedDot = itemView.findViewById(R.id.user_center_new_item_red_dot);
            itemImageNext = itemView.findViewById(R.id.user_center_new_item_next);
            itemBottomLine = itemView.findViewById(R.id.user_center_new_item_bottom_line);
        }
    }
}
