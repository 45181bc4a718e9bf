/*
 * Binds the top rows of the user center, each with right-hand text from its item and a tap that
 * reports the bound position to an optional listener. Every bind stores its holder in a field, so
 * setTextLeftVisible acts on whichever row was bound most recently, which is the only row when the
 * list holds one item.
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

import com.callario.loginmodule.ui.model.UserCenterTopItem;
import com.callario.xtugo.R;

import java.util.ArrayList;

//个人中心Fragment Top适配器类
public class UserCenterNewTopAdapter extends RecyclerView.Adapter<UserCenterNewTopAdapter.MyViewHolder> {
    //定义变量
    private MyViewHolder holder; // 定义UI
    private Context mContext;
    private ArrayList<UserCenterTopItem> itemList;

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
    public UserCenterNewTopAdapter(Context mContext, ArrayList<UserCenterTopItem> itemList) {
        this.mContext = mContext;
        this.itemList = itemList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //实例化
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_user_center_new_top_item, parent, false);
        //实例化ViewHolder
        return new MyViewHolder(view);
    }

    /**
     * The stored holder is overwritten on every call, so with several rows the one bound last, not
     * necessarily the last position, is what setTextLeftVisible changes.
     */
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        //数据绑定
        UserCenterTopItem item = itemList.get(position);
        //获取控件
        this.holder = holder;
        //设置数据
        holder.itemTextRight.setText(item.getTextRight());
        //设置点击事件
        holder.itemLayout.setOnClickListener(view -> {
            // The listener is read at tap time, so one set after binding is still reached.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position);
            }
        });
    }

    public int getItemCount() {
        return itemList == null ? 0 : itemList.size();
    }

    //更新展示
    public void setTextLeftVisible(boolean visible) {
        //判断是否空
        if (holder == null) {
            // No row has been bound yet, so there is nothing to change.
            return;
        }
        //不为空
        if (visible) {
            //显示
            holder.itemTextLeft.setVisibility(View.VISIBLE);
        } else {
            //隐藏
            holder.itemTextLeft.setVisibility(View.GONE);
        }
    }

    //定义ViewHolder子类
    static class MyViewHolder extends RecyclerView.ViewHolder {
        //定义控件
        private RelativeLayout itemLayout; //主要内容
        /**
         * The left text's visibility is set only through setTextLeftVisible; binding leaves it as
         * it is.
         */
        private TextView itemTextLeft; //左侧文本
        private TextView itemTextRight; //右侧文本
        private ImageView itemImageNext; //右侧箭头

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            //实例化控件
            itemLayout = itemView.findViewById(R.id.user_center_top_item_relative);
            itemTextLeft = itemView.findViewById(R.id.user_center_top_item_text_left);
            itemTextRight = itemView.findViewById(R.id.user_center_top_item_text_right);
            itemImageNext = itemView.findViewById(R.id.user_center_top_item_next);
        }
    }
}
