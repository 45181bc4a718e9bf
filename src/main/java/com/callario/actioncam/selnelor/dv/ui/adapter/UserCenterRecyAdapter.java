/*
 * Feeds a RecyclerView with user-center rows from a shared UserCenterItem list, optionally framed
 * by one header at position 0 and one footer at the last position. getItemCount, getItemViewType
 * and the header and footer checks share that layout, and binding drops one from the position when
 * a header exists to reach the list index. Title items are drawn as unclickable section labels
 * without an icon; other items show an icon, an arrow and a tappable background. A tap passes on
 * the list index captured at bind time, not the adapter position.
 */
package com.callario.actioncam.selnelor.dv.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callario.actioncam.selnelor.dv.ui.model.UserCenterItem;
import com.callario.xtugo.R;

import java.util.ArrayList;

public class UserCenterRecyAdapter extends RecyclerView.Adapter<UserCenterRecyAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * Held by reference; changes show only after a notify call.
     */
    private ArrayList<UserCenterItem> ItemList;
    public OnItemClickListener mOnItemClickListener;

    /**
     * View type ids from getItemViewType, matched in onCreateViewHolder.
     */
    private int TYPE_NORMAL = 1000;
    private int TYPE_HEADER = 1001;
    private int TYPE_FOOTER = 1002;
    /**
     * null means absent; each present view adds one row to getItemCount.
     */
    private View VIEW_HEADER;
    private View VIEW_FOOTER;
    private RecyclerView mRecyclerView;

    public UserCenterRecyAdapter(Context context, ArrayList<UserCenterItem> item_list) {
        mContext = context;
        ItemList = item_list;

    }

    public void setOnItemClickListener(OnItemClickListener OnItemClickListener) {
        this.mOnItemClickListener = OnItemClickListener;

    }

    @Override

    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new MyViewHolder(VIEW_FOOTER);
        }else if (viewType == TYPE_HEADER){
            return new MyViewHolder(VIEW_HEADER);
        }
        return new MyViewHolder(getLayout(R.layout.layout_user_center_item));

    }

    @Override

    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {

        // Extras need no binding.
        if (isHeaderView(position) || isFooterView(position)) {

            return;
        }

        // Skip the header row when indexing into the item list
        if (haveHeaderView())
            position--;
        int PositionNow = position;
        UserCenterItem ItemNow = ItemList.get(PositionNow);
        // Section label: the next arrow is INVISIBLE so it keeps its space, the icon is GONE so it
        // frees its space, and the text comes from getTitle rather than getItemName.
        if (ItemNow.isTitle()) {

            holder.ImageNext.setVisibility(View.INVISIBLE);
            holder.ItemIcon.setVisibility(View.GONE);
            holder.relativeLayout.setClickable(false);
            holder.ItemTitle.setText(ItemNow.getTitle());
            holder.relativeLayout.setBackgroundColor(mContext.getResources().getColor(R.color.user_center_background));
            holder.ItemTitle.setTextColor(mContext.getResources().getColor(R.color.app_background));


        } else {
            // Every field set in the title branch is reset here, so a holder recycled from a label
            // draws correctly as an item.
            holder.ImageNext.setVisibility(View.VISIBLE);
            holder.ItemIcon.setVisibility(View.VISIBLE);
            holder.ItemIcon.setImageResource(ItemNow.getDrawableID());
            holder.relativeLayout.setClickable(true);
            holder.ItemTitle.setText(ItemNow.getItemName());
            holder.relativeLayout.setBackgroundResource(R.drawable.bg_rela_bg_bottom_2);
            holder.ItemTitle.setTextColor(mContext.getResources().getColor(R.color.app_background));
        }







        // List index with the header already removed, fixed for this bind: with a header, adapter
        // position 1 reports 0.
        int finalPosition = position;
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {

                if (mOnItemClickListener != null) {


                    mOnItemClickListener.onItemClick(finalPosition);
                }

            }


        });
        // setOnClickListener makes the view clickable again, undoing the false set for title rows
        // above; this later call keeps labels unclickable.
        holder.relativeLayout.setClickable(!ItemNow.isTitle());


    }

    @Override

    public int getItemCount() {
        // Example: 6 items and a header give 7 rows; a null list counts as empty.
        int begin = ItemList == null ? 0 : ItemList.size();

        if (VIEW_FOOTER != null) {
            begin++;
        }
        if (VIEW_HEADER != null) {
            begin++;
        }

        return begin;

    }


    @Override
    public int getItemViewType(int position) {
        // Header is tested first, so position 0 is the header whenever one exists; the footer is
        // the last index.
        if (isHeaderView(position)) {
            return TYPE_HEADER;
        } else if (isFooterView(position)) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        try {
            // Only the first RecyclerView is kept; errors in the grid setup are printed, not
            // rethrown.
            if (mRecyclerView == null && recyclerView != null) {
                mRecyclerView = recyclerView;
            }
            ifGridLayoutManager();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Finds the row's views once, by the ids used in layout_user_center_item.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView ItemIcon;
        private TextView ItemTitle;
        private ImageView ImageNext;
        private RelativeLayout relativeLayout;


        public MyViewHolder(View itemView) {
            super(itemView);
            ItemIcon = itemView.findViewById(R.id.item_icon);
            ItemTitle = itemView.findViewById(R.id.item_title);
            ImageNext = itemView.findViewById(R.id.item_next);
            relativeLayout = itemView.findViewById(R.id.item_rela);


        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    /**
     * A null root leaves the layout root's own layout_ attributes unapplied.
     */
    private View getLayout(int Layout_ID) {
        return LayoutInflater.from(mContext).inflate(Layout_ID, null);
    }
    /**
     * A second header throws IllegalStateException; otherwise the view gets full width, the grid
     * span rule is refreshed, and row 0 is reported inserted.
     */
    public void addHeaderView(View headerView) {

        if (haveHeaderView()) {
            throw new IllegalStateException("hearview has already exists!");
        } else {
            headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            VIEW_HEADER = headerView;
            ifGridLayoutManager();
            notifyItemInserted(0);
        }

    }

    /**
     * The insert index is read after VIEW_FOOTER is set, so it is the new last row.
     */
    public void addFooterView(View footerView) {

        if (haveFooterView()) {

            throw new IllegalStateException("footerView has already exists!");
        } else {
            footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            VIEW_FOOTER = footerView;
            ifGridLayoutManager();
            notifyItemInserted(getItemCount() - 1);
        }

    }

    /**
     * No-op until attached; on a grid it replaces the span lookup so header and footer fill the
     * row while each item takes one span.
     */
    private void ifGridLayoutManager() {

        if (mRecyclerView == null) {

            return;
        }

        final RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;

            gridLayoutManager.getSpanSizeLookup();

            // Header and footer take the full row width
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return (isHeaderView(position) || isFooterView(position)) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }

    }

    private boolean haveHeaderView() {
        return VIEW_HEADER != null;
    }

    public boolean haveFooterView() {
        return VIEW_FOOTER != null;
    }

    private boolean isHeaderView(int position) {
        return haveHeaderView() && position == 0;
    }

    /**
     * Uses the current count, so the footer follows the last item.
     */
    private boolean isFooterView(int position) {
        return haveFooterView() && position == getItemCount() - 1;
    }
}
