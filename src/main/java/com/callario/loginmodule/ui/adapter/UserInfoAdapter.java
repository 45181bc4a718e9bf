/*
 * Shows profile rows of left label and right value. Rows whose item is immutable lose the arrow
 * and get their value pinned to the right edge, while editable rows keep the arrow. Each editable
 * bind stores its holder, and setDeleteAccountRed turns that row's text red and records its
 * adapter position in redPosition. Later binds of that position stay red, and every other position
 * gets the holder's original text colors back. The two view types only separate the recycling
 * pools, since onCreateViewHolder inflates the same layout for both.
 */
package com.callario.loginmodule.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.callario.loginmodule.ui.model.UserInfoItem;
import com.callario.xtugo.R;

import java.util.ArrayList;

//个人信息适配器类
public class UserInfoAdapter extends RecyclerView.Adapter<UserInfoAdapter.MyViewHolder> {
    //定义变量
    private int TYPE_IMMUTABLE = 0;
    /**
     * View type values returned by getItemViewType: 0 for immutable items, 1 for editable ones.
     */
    private int TYPE_MUTABLE = 1;
    /**
     * Last holder bound for an editable item; null until one is bound.
     */
    private MyViewHolder holder; // 定义UI
    /**
     * Starts at NO_POSITION, which no bound position equals, so no row is red until
     * setDeleteAccountRed runs.
     */
    private int redPosition = RecyclerView.NO_POSITION;
    private Context mContext;
    private ArrayList<UserInfoItem> userInfoItemList;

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
    public UserInfoAdapter(Context mContext, ArrayList<UserInfoItem> userInfoItemList) {
        this.mContext = mContext;
        this.userInfoItemList = userInfoItemList;
    }

    //获取viewType,用来区分不同样式布局
    public int getItemViewType(int position) {
        UserInfoItem item = userInfoItemList.get(position);
        if (item.isImmutable()) {
            return TYPE_IMMUTABLE;
        } else {
            return TYPE_MUTABLE;
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //实例化
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_user_info_item, parent, false);
        //实例化ViewHolder
        return new MyViewHolder(view);
    }

    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        //数据绑定
        UserInfoItem item = userInfoItemList.get(position);
        //设置数据
        holder.itemTextLeft.setText(item.getTextLeft());
        holder.itemTextRight.setText(item.getTextRight());
        // Both colors are set on every bind, so a recycled holder that once showed red gets its
        // default colors back.
        if (position == redPosition) {
            holder.itemTextLeft.setTextColor(mContext.getResources().getColor(R.color.red));
            holder.itemTextRight.setTextColor(mContext.getResources().getColor(R.color.red));
        } else {
            holder.itemTextLeft.setTextColor(holder.defaultLeftColors);
            holder.itemTextRight.setTextColor(holder.defaultRightColors);
        }
        //判断是否可以修改
        if (item.isImmutable()) {
            // Immutable rows give the value fresh wrap-content params centered vertically at the
            // parent end, dropping any rules from the layout file. Editable rows do not reset
            // these params, and the separate view types keep an immutable row's holder from being
            // reused for an editable one.
            holder.itemImageNext.setVisibility(View.GONE);

            //初始化LayoutParams
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            //设置垂直居中和右侧对齐
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params.addRule(RelativeLayout.ALIGN_PARENT_END);

            //应用规则
            holder.itemTextRight.setLayoutParams(params);
        } else {
            //获取控件
            this.holder = holder;
            holder.itemImageNext.setVisibility(View.VISIBLE);
        }
        //设置点击事件
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after binding is still reached.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
    }

    /**
     * Colors the stored row now and records its position so the red survives rebinding; with no
     * editable row bound yet the call does nothing. If the holder is no longer tied to an item,
     * getAdapterPosition yields NO_POSITION and no later bind matches it.
     */
    public void setDeleteAccountRed() {
        //判断是否空
        if (holder != null) {
            //不为空
            redPosition = holder.getAdapterPosition();
            holder.itemTextLeft.setTextColor(mContext.getResources().getColor(R.color.red));
            holder.itemTextRight.setTextColor(mContext.getResources().getColor(R.color.red));
        }
    }

    public int getItemCount() {
        return userInfoItemList == null ? 0 : userInfoItemList.size();
    }

    //定义ViewHolder子类
    static class MyViewHolder extends RecyclerView.ViewHolder {
        //定义控件
        private RelativeLayout itemLayout; //主要内容
        private TextView itemTextLeft; //左侧文本
        private TextView itemTextRight; //右侧文本
        private ImageView itemImageNext; //右侧箭头
        private View itemBottomLine; //下分割线
        private ColorStateList defaultLeftColors;
        private ColorStateList defaultRightColors;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            //实例化控件
            itemLayout = itemView.findViewById(R.id.user_info_item_relative);
            itemTextLeft = itemView.findViewById(R.id.user_info_item_text_left);
            itemTextRight = itemView.findViewById(R.id.user_info_item_text_right);
            // The default colors are captured right after inflation, before any bind can recolor
            // the text, so they hold the layout's own colors.
            defaultLeftColors = itemTextLeft.getTextColors();
            defaultRightColors = itemTextRight.getTextColors();
            itemImageNext = itemView.findViewById(R.id.user_info_item_next);
            itemBottomLine = itemView.findViewById(R.id.user_info_item_bottom_line);
        }
    }
}
