/*
 * Fills a RecyclerView with one card per UserCenterItemYutupro entry, showing the entry's image,
 * name and background. All rows come from a single layout, so there is only one view type.
 * onBindViewHolder sets the margins, background and a click handler that passes the row's position
 * to the listener registered through setOnItemClickListener.
 */
package com.callario.actioncam.ralrovo.newUi.userCenter.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.callario.actioncam.ralrovo.newUi.userCenter.model.UserCenterItemYutupro;
import com.callario.xtugo.R;

import java.util.ArrayList;

public class UserCenterAdapterYutupro extends RecyclerView.Adapter<UserCenterAdapterYutupro.MyViewHolder> {
    private Context mContext;
    private ArrayList<UserCenterItemYutupro> itemList;
    /**
     * Optional; while it is null, tapping a card does nothing.
     */
    public OnItemClickListener onItemClickListener;


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView=LayoutInflater.from(mContext).inflate(R.layout.fragment_user_center_item_yutupro,parent,false);
        return new MyViewHolder(itemView);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }
    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        UserCenterItemYutupro item=itemList.get(position);
        // A single dimension gives the full gap above each card and a third of it on each side: a
        // 30 px value gives left 10, top 30, right 10 and bottom 0, and integer division drops any
        // remainder.
        final int space= mContext.getResources().getDimensionPixelSize(R.dimen.user_center_margin_yutupro);
        holder.imageView.setImageResource(item.getDrawableId());
        holder.itemName.setText(item.getItemName());
        holder.constraintLayout.setClickable(true);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.constraintLayout.getLayoutParams();
        // The margins are set again on every bind, so recycled holders keep the same spacing.
        layoutParams.setMargins(space/3, space, space/3, 0);
        holder.constraintLayout.setLayoutParams(layoutParams);
        // The background is taken from each entry, so a recycled holder shows the new entry's
        // background after every bind.
        holder.constraintLayout.setBackgroundResource(item.getBgId());
        holder.constraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null){
                    // Sends the position this holder was bound at, an index into itemList.
                    onItemClickListener.onItemClick(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder never reads from it.
        return itemList == null?0:itemList.size();
    }

    public UserCenterAdapterYutupro(Context context, ArrayList<UserCenterItemYutupro> list){
        mContext=context;
        this.itemList=list;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout constraintLayout;
        private ImageView imageView;
        private TextView itemName;
        public MyViewHolder(View itemView) {
            super(itemView);
            constraintLayout=itemView.findViewById(R.id.user_item_yutupro);
            imageView=itemView.findViewById(R.id.item_image_yutupro);
            itemName=itemView.findViewById(R.id.item_image_name_yutupro);
        }
    }
}
