/*
 * Feeds a RecyclerView with setting rows from a shared SettingItemModel list, optionally framed by
 * one header view at position 0 and one footer view at the last position, and drops one from the
 * adapter position when a header exists to reach the list index. By type, a row shows its title
 * with the value text hidden (type 1), an arrow and value text (type 2), or an invisible arrow
 * (other types); type 2 items also carry their own view, which binding detaches from its parent.
 * Each bound row stores its list index as a tag on the title. A tap reads that tag to find the
 * item and toggle the index in a tap list, then passes on the adapter position. A row whose
 * converted name is ImageStabilize is greyed out and disabled according to the item's enable flag.
 */
package com.callario.actioncam.selnelor.dv.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callario.actioncam.selnelor.dv.ui.data.FileUtils;
import com.callario.actioncam.selnelor.dv.ui.model.SettingItemModel;
import com.callario.xtugo.R;

import java.util.ArrayList;
import java.util.List;

public class PreferRecyAdapter extends RecyclerView.Adapter<PreferRecyAdapter.MyViewHolder> {

    private Context mContext;
    private ArrayList<SettingItemModel> ItemList;
    public PreferRecyAdapter.OnItemClickListener mOnItemClickListener;
    public PreferRecyAdapter.OnItemSwitchChangeListener mOnItemSwitchChangeListener;
    /**
     * List indexes, taken from the title tag, toggled on each row tap.
     */
    private List<Integer> clickPositionlist;

    /**
     * View type ids from getItemViewType, matched in onCreateViewHolder; they only need to differ.
     */
    private int TYPE_NORMAL = 1000;
    private int TYPE_HEADER = 1001;
    private int TYPE_FOOTER = 1002;
    private int type = 2001;
    /**
     * null means absent; each present view adds one row to getItemCount.
     */
    private View VIEW_HEADER;
    private View VIEW_FOOTER;
    /**
     * Set on first attach and read by ifGridLayoutManager to reach the layout manager.
     */
    private RecyclerView mRecyclerView;

    public PreferRecyAdapter(Context context, ArrayList<SettingItemModel> item_list) {
        mContext = context;
        ItemList = item_list;
        clickPositionlist = new ArrayList<>();

    }

    public void setOnItemClickListener(PreferRecyAdapter.OnItemClickListener OnItemClickListener) {
        this.mOnItemClickListener = OnItemClickListener;

    }

    public void setOnItemSwitchChangeListener(PreferRecyAdapter.OnItemSwitchChangeListener OnItemSwitchChangeLitener) {
        this.mOnItemSwitchChangeListener = OnItemSwitchChangeLitener;

    }

    @Override

    public PreferRecyAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new PreferRecyAdapter.MyViewHolder(VIEW_FOOTER);
        }else if (viewType == TYPE_HEADER){
            return new PreferRecyAdapter.MyViewHolder(VIEW_HEADER);
        }
        return new PreferRecyAdapter.MyViewHolder(getLayout(R.layout.layout_mode_set_item));

    }

    @Override

    public void onBindViewHolder(@NonNull final PreferRecyAdapter.MyViewHolder holder, int position) {

        // Extras are left as the caller built them.
        if (isHeaderView(position) || isFooterView(position)) {

            return;
        }

        // Skip the header row when indexing into the item list
        if (haveHeaderView())
            position--;
        int PositionNow = position;
        // Example: with a header, adapter position 1 is list index 0.
        SettingItemModel ItemNow = ItemList.get(PositionNow);
        // Type 1 shows the title and hides the value text.
        if (ItemNow.getType() == 1) {
            holder.ItemTitle.setText(ItemNow.getItemName());
            holder.textViewValue.setVisibility(View.GONE);


        } else if (ItemNow.getType() == 2) {
            holder.ItemTitle.setText(ItemNow.getItemName());

            holder.RightArrow.setVisibility(View.VISIBLE);
            // Detach the item's view from any previous parent
            if (ItemNow.getView().getParent() != null) {
                ((RelativeLayout) ItemNow.getView().getParent()).removeView(ItemNow.getView());
            }
            // The value text comes from getOutValue.
            holder.textViewValue.setVisibility(View.VISIBLE);
            holder.textViewValue.setText(ItemNow.getOutValue());
        }else {
            // Other types keep the arrow's space but hide it; the value text's visibility is not
            // set in this branch.
            holder.ItemTitle.setText(ItemNow.getItemName());
            holder.RightArrow.setVisibility(View.INVISIBLE);
        }



        // Records the list index, header already removed, so the click handler can find the item
        // without redoing the offset; each rebind overwrites it.
        holder.ItemTitle.setTag(new Integer(position));


        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {

                // The tag holds an Integer, so contains compares by value.
                if (clickPositionlist.contains(holder.ItemTitle.getTag())) {
                    // An Integer argument selects List.remove(Object), which removes this value rather
                    // than the element at that index.
                    clickPositionlist.remove((Integer) holder.ItemTitle.getTag());

                } else {
                    clickPositionlist.add((Integer) holder.ItemTitle.getTag());

                }
                // The tag is already a list index, so no header adjustment is needed here, unlike
                // the adapter position passed on below.
                SettingItemModel Item = ItemList.get((Integer) holder.ItemTitle.getTag());
                // Type 3 items still toggle the tap list but send no callback.
                if (Item.getType() != 3) {

                    if (mOnItemClickListener != null) {
                        int position = holder.getAdapterPosition();

                        // The adapter position is one higher than the list index when a header
                        // exists.
                        mOnItemClickListener.onItemClick(position);
                    }
                }

            }


        });
        // Only the row whose name, converted by changeStr2 with "en", equals "ImageStabilize" can
        // get disabled styling; other rows get enabled styling. Every branch sets clickable, enabled
        // and both text colours, so a recycled holder does not keep the other state.
        if (FileUtils.getInstance().changeStr2(ItemNow.getItemName(), "en").equals("ImageStabilize")) {
            Log.d("564646465", "onBindViewHolder:  ------------------    jinlai ");
            if (!ItemNow.isEnableClick()) {
                Log.d("564646465", "onBindViewHolder:  ------------------    关闭 ");
                // setOnClickListener above makes the row clickable, so this call has to come after
                // it for the row to stay unclickable.
                holder.relativeLayout.setClickable(false);
                holder.relativeLayout.setEnabled(false);
                holder.ItemTitle.setTextColor(mContext.getResources().getColor(R.color.gray_text));
                holder.textViewValue.setTextColor(mContext.getResources().getColor(R.color.gray_text));
            } else {
                Log.d("564646465", "onBindViewHolder:  ------------------    打开 ");
                holder.relativeLayout.setClickable(true);
                holder.relativeLayout.setEnabled(true);
                holder.ItemTitle.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.textViewValue.setTextColor(mContext.getResources().getColor(R.color.white));
            }

        } else {
            holder.relativeLayout.setClickable(true);
            holder.relativeLayout.setEnabled(true);
            holder.ItemTitle.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.textViewValue.setTextColor(mContext.getResources().getColor(R.color.white));
        }

    }

    @Override

    public int getItemCount() {
        // Example: 3 items and a footer but no header give 4 rows; a null list counts as empty.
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
        // Header is tested first, so with an empty list and both extras, 0 is the header and 1 the
        // footer.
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
            // Only the first RecyclerView is kept.
            if (mRecyclerView == null && recyclerView != null) {
                mRecyclerView = recyclerView;
            }
            ifGridLayoutManager();
        } catch (Exception e) {
            // Failures in the grid setup are printed, not rethrown.
            e.printStackTrace();
        }
    }

    /**
     * Holds the row's child views, found once by the ids used in layout_mode_set_item.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView ItemTitle;
        private RelativeLayout relativeLayout;
        TextView textViewValue;

        private ImageView RightArrow;

        public MyViewHolder(View itemView) {
            super(itemView);
            ItemTitle = itemView.findViewById(R.id.item_title);
            textViewValue = itemView.findViewById(R.id.item_value_text);
            relativeLayout = itemView.findViewById(R.id.item_real);
            RightArrow = itemView.findViewById(R.id.right_arrow);


        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemSwitchChangeListener {
        void onItemClick(int position);
    }

    /**
     * A null root leaves the layout root's own layout_ attributes unapplied.
     */
    private View getLayout(int Layout_ID) {
        return LayoutInflater.from(mContext).inflate(Layout_ID, null);
    }

    /**
     * A second header throws IllegalStateException. Otherwise it is set to full width, the grid
     * span rule is refreshed, and position 0 is reported inserted, so every item row moves down by
     * one.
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
     * Single-instance rule as for the header. The insert index is computed after VIEW_FOOTER is
     * set: 2 items with no header give a count of 3 and an insert at 2.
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
     * No-op until the adapter is attached; on a grid it replaces the span lookup so header and
     * footer fill the row.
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
                    // Example: with 2 spans, the extras get 2 and each item row gets 1.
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

    private boolean isFooterView(int position) {
        // Compared with the current count, so the footer stays after the last list item.
        return haveFooterView() && position == getItemCount() - 1;
    }
}
