/*
 * Fills a RecyclerView from UserCenterItem entries that mix group title rows with clickable item
 * rows, in one of two modes chosen by the constructor. In grid mode, titles and items use separate
 * layouts. In list mode, every row uses the title layout, titles collapse to zero height, and
 * items show an arrow and a divider. Under a GridLayoutManager, a span lookup built on
 * getItemViewType makes titles fill a whole row.
 */
package com.callario.actioncam.ralrovo.newUi.userCenter.ui.adapter;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callario.actioncam.ralrovo.newUi.userCenter.model.UserCenterItem;
import com.callario.xtugo.R;

import java.util.ArrayList;

public class UserCenterAdapter extends RecyclerView.Adapter<UserCenterAdapter.MyViewHolder> {
    private int TYPE_TITLE=0;
    private int TYPE_ITEM=1;
    private Context mContext;
    private ArrayList<UserCenterItem> itemList;
    public OnItemClickListener mOnItemClickListener;
    private RecyclerView mRecyclerView;
    /**
     * Set once in the constructor and read on every create and bind, so changing the list's first
     * entry later does not switch modes.
     */
    private boolean isGrid=true;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener=onItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public UserCenterAdapter(Context context, ArrayList<UserCenterItem> list){
        mContext=context;
        this.itemList=list;
        // The list must have a first entry with a non-null title, because get(0) throws on an
        // empty list; a first title equal to this literal selects list mode.
        if (list.get(0).getTitle().equals("其他")){
            isGrid=false;
        }
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // In list mode every row, title or item, comes from the title-and-other layout, so the
        // grid cell layout only holds item rows in grid mode.
        if (viewType==TYPE_TITLE||!isGrid){
            itemView= LayoutInflater.from(mContext).inflate(R.layout.fragment_user_center_item_title_and_other,parent,false);
        }else {
            itemView= LayoutInflater.from(mContext).inflate(R.layout.fragment_user_center_item,parent,false);
        }
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        UserCenterItem item=itemList.get(position);
        WindowManager windowManager=(WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
        Point point=new Point();
        windowManager.getDefaultDisplay().getSize(point);
        // topMargin becomes the top margin of title rows, which separates each group from the one
        // above it.
        int topMargin= mContext.getResources().getDimensionPixelSize(R.dimen.user_center_margin_title);//距离顶部
        // Holders are recycled, so each branch sets clickability explicitly; titles show getTitle
        // while items show getItemName.
        if (item.isTitle()){
            holder.ItemIcon.setImageResource(item.getDrawableID());
            holder.relativeLayout.setClickable(false);
            holder.ItemTitle.setText(item.getTitle());
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.relativeLayout.getLayoutParams();
            layoutParams.setMargins(0, topMargin, 0, 0);
            holder.relativeLayout.setLayoutParams(layoutParams);
        }else {
            holder.ItemIcon.setImageResource(item.getDrawableID());
            holder.relativeLayout.setClickable(true);
            holder.ItemTitle.setText(item.getItemName());
            holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener!=null){
                        // Sends the position this holder was bound at, which is an index into
                        // itemList.
                        mOnItemClickListener.onItemClick(position);
                    }
                }
            });
        }
        holder.relativeLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        holder.ItemIcon.setImageResource(item.getDrawableID());
        holder.ItemTitle.setTextColor(mContext.getResources().getColor(R.color.black));
        // Titles are hidden by zero height rather than removed, so positions still match itemList;
        // with five entries, position 4 is last and gets no divider line.
        if (isGrid==false){
            if (item.isTitle()){
                RecyclerView.LayoutParams layoutParams=(RecyclerView.LayoutParams) holder.relativeLayout.getLayoutParams();
                layoutParams.height=0;
                holder.relativeLayout.setLayoutParams(layoutParams);
            }else {
                holder.ImageNext.setVisibility(View.VISIBLE);
                if(position!=itemList.size()-1) {
                    holder.itemBottomLine.setVisibility(View.VISIBLE);
                }else {
                    holder.itemBottomLine.setVisibility(View.GONE);
                }

            }
        }
    }

    @Override
    public int getItemCount() {
        return itemList == null?0:itemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (itemList.get(position).isTitle()){
            return TYPE_TITLE;
        }else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        try {
            // Keeps only the first RecyclerView seen, and any exception while setting up the span
            // lookup is printed and otherwise ignored.
            if (mRecyclerView==null&&recyclerView!=null){
                mRecyclerView=recyclerView;
            }
            ifGridLayoutManager();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private void ifGridLayoutManager(){
        if (mRecyclerView==null){
            return;
        }
        RecyclerView.LayoutManager layoutManager=mRecyclerView.getLayoutManager();
        // Takes effect only if the layout manager was set before the adapter was attached; other
        // layout managers get no span lookup.
        if (layoutManager instanceof GridLayoutManager){
            final GridLayoutManager gridLayoutManager=(GridLayoutManager)layoutManager;
            final int spanCount=gridLayoutManager.getSpanCount();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type=getItemViewType(position);
                    // With a span count of 4, a title takes all 4 cells of its row and up to four
                    // items share each row after it.
                    return type==TYPE_TITLE?spanCount:1;
                }
            });
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView ItemIcon;
        private TextView ItemTitle;
        private ImageView ImageNext;
        private RelativeLayout relativeLayout;
        private View itemBottomLine;
        public MyViewHolder(View itemView) {
            super(itemView);
            ItemIcon=itemView.findViewById(R.id.item_icon);
            ItemTitle=itemView.findViewById(R.id.item_title);
            ImageNext=itemView.findViewById(R.id.item_next);
            relativeLayout=itemView.findViewById(R.id.item_relative);
            itemBottomLine=itemView.findViewById(R.id.item_bottom_line);
        }
    }
}
