/*
 * Feeds a RecyclerView with setting rows from a shared SettingItemModel list, optionally framed by
 * one header view at position 0 and one footer view at the last position. getItemCount,
 * getItemViewType and the isHeaderView/isFooterView checks agree on that layout, and
 * onBindViewHolder subtracts one from the adapter position when a header exists to reach the list
 * index. By the item's type, each row shows a title plus an arrow, an arrow with a value text, or
 * a switch. Row taps and switch flips are passed to listeners with the adapter position, header
 * included. When the attached RecyclerView uses a GridLayoutManager, header and footer are made to
 * span the whole row.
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

import com.callario.actioncam.selnelor.dv.ui.model.SettingItemModel;
import com.callario.xtugo.R;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

public class PreferDvRecyAdapter extends RecyclerView.Adapter<PreferDvRecyAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * Held by reference, not copied, so the caller's later changes show only after a notify call.
     */
    private ArrayList<SettingItemModel> ItemList;
    public OnItemClickListener mOnItemClickListener;
    public OnItemSwitchChangeListener mOnItemSwitchChangeListener;
    /**
     * Adapter positions toggled by row taps: a tap adds the position if it is absent and removes
     * it if it is present.
     */
    private List<Integer> clickPositionlist;

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder; they only need
     * to differ from one another.
     */
    private int TYPE_NORMAL = 1000;
    private int TYPE_HEADER = 1001;
    private int TYPE_FOOTER = 1002;
    private int type = 2001;
    /**
     * Single header and footer instances; null means absent, and getItemCount counts each non-null
     * one as a row.
     */
    private View VIEW_HEADER;
    private View VIEW_FOOTER;
    /**
     * First RecyclerView this adapter was attached to, read by ifGridLayoutManager to reach the
     * layout manager.
     */
    private RecyclerView mRecyclerView;

    public PreferDvRecyAdapter(Context context, ArrayList<SettingItemModel> item_list) {
        mContext = context;
        ItemList = item_list;
        clickPositionlist = new ArrayList<>();

    }

    public void setOnItemClickListener(OnItemClickListener OnItemClickListener) {
        this.mOnItemClickListener = OnItemClickListener;

    }

    public void setOnItemSwitchChangeListener(OnItemSwitchChangeListener OnItemSwitchChangeLitener) {
        this.mOnItemSwitchChangeListener = OnItemSwitchChangeLitener;

    }

    @Override

    public PreferDvRecyAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new MyViewHolder(VIEW_FOOTER);
        }else if (viewType == TYPE_HEADER){
            return new MyViewHolder(VIEW_HEADER);
        }
        return new PreferDvRecyAdapter.MyViewHolder(getLayout(R.layout.layout_dv_set_item));

    }

    @Override

    public void onBindViewHolder(@NonNull final PreferDvRecyAdapter.MyViewHolder holder, int position) {

        // Header and footer carry their own content and need no binding.
        if (isHeaderView(position) || isFooterView(position)) {

            return;
        }

        // Skip the header row when indexing into the item list
        if (haveHeaderView())
            position--;
        int PositionNow = position;
        // Example: with a header, adapter position 3 becomes list index 2.
        SettingItemModel ItemNow = ItemList.get(PositionNow);
        // Type 1 is a plain row with only a title and an arrow.
        if (ItemNow.getType() == 1) {
            holder.ItemTitle.setText(ItemNow.getItemName());
            holder.textViewValue.setVisibility(View.GONE);
            holder.switchButton.setVisibility(View.GONE);
            holder.RightArrow.setVisibility(View.VISIBLE);

        } else if (ItemNow.getType() == 2) {
            holder.ItemTitle.setText(ItemNow.getItemName());
            holder.switchButton.setVisibility(View.GONE);
            holder.RightArrow.setVisibility(View.VISIBLE);
            holder.textViewValue.setVisibility(View.VISIBLE);
            holder.textViewValue.setText(ItemNow.getOutValue());
        } else {
            holder.ItemTitle.setText(ItemNow.getItemName());
            holder.RightArrow.setVisibility(View.INVISIBLE);
            holder.textViewValue.setVisibility(View.GONE);
            holder.switchButton.setVisibility(View.VISIBLE);
            // Only the exact string "ON" checks the switch; a null current value throws a
            // NullPointerException here.
            if (ItemNow.getCurrentValue().equals("ON")) {
                holder.switchButton.setChecked(true);
            } else {
                holder.switchButton.setChecked(false);
            }
            holder.switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                    if (mOnItemSwitchChangeListener != null) {
                        // Reads the position at flip time, header included, so with a header list
                        // index 0 is reported as 1.
                        int position = holder.getAdapterPosition();
                        mOnItemSwitchChangeListener.onItemClick(position, isChecked);
                    }
                }
            });


        }


        // Type 3 rows get no row click listener; their input comes through the switch.
        if (ItemNow.getType() != 3) {
            holder.relativeLayout.setOnClickListener(new View.OnClickListener() {


                public void onClick(View v) {

                    // Integer.valueOf boxes the position so contains compares by value; the boxed
                    // argument below likewise selects remove(Object) instead of remove(int index).
                    if (clickPositionlist.contains(Integer.valueOf(holder.getAdapterPosition()))) {
                        clickPositionlist.remove(new Integer(holder.getAdapterPosition()));

                    } else {
                        clickPositionlist.add(new Integer(holder.getAdapterPosition()));

                    }
                    // Converts the adapter position back to a list index with the same header
                    // offset as the bind step.
                    SettingItemModel Item = ItemList.get(haveHeaderView() ? holder.getAdapterPosition() - 1 : holder.getAdapterPosition());
                    if (Item.getType() != 3) {

                        if (mOnItemClickListener != null) {
                            int position = holder.getAdapterPosition();

                            // The callback gets the adapter position, not the list index.
                            mOnItemClickListener.onItemClick(position);
                        }
                    }


                }


            });

        }
    }

    @Override

    public int getItemCount() {
        // Example: 4 items with both header and footer give 6 rows; a null list gives just the
        // extra rows.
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
        // Header is tested first, so with an empty list and both extras, position 0 is the header
        // and 1 the footer.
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
            // Keeps only the first RecyclerView; a later attach still reapplies the grid setup to
            // that first one.
            if (mRecyclerView == null && recyclerView != null) {
                mRecyclerView = recyclerView;
            }
            ifGridLayoutManager();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Finds the row's child views once, by the ids used in layout_dv_set_item.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView ItemTitle;

        TextView textViewValue;
        private RelativeLayout relativeLayout;
        private SwitchButton switchButton;
        private ImageView RightArrow;

        public MyViewHolder(View itemView) {
            super(itemView);
            ItemTitle = itemView.findViewById(R.id.item_title_dv);
            textViewValue = itemView.findViewById(R.id.item_value_text_dv);
            relativeLayout = itemView.findViewById(R.id.item_real_dv);
            switchButton = itemView.findViewById(R.id.item_wechat_switch_dv);
            RightArrow = itemView.findViewById(R.id.right_arrow_dv);


        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    /**
     * Called with the adapter position and the switch's new checked state.
     */
    public interface OnItemSwitchChangeListener {
        void onItemClick(int position,boolean isChecked);
    }
    /**
     * Inflating with a null root leaves the layout root's own layout_ attributes unapplied.
     */
    private View getLayout(int Layout_ID) {
        return LayoutInflater.from(mContext).inflate(Layout_ID, null);
    }
    /**
     * Only one header is allowed; a second call throws IllegalStateException. The view is
     * stretched to full width, the grid span rule refreshed, and position 0 reported as inserted,
     * shifting every item row down by one.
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
     * Same single-instance rule for the footer. The insert index is read after VIEW_FOOTER is set,
     * so it is the new last row: 5 items plus a header give a count of 7 and an insert at 6.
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
     * Does nothing until the adapter has been attached, at which point onAttachedToRecyclerView
     * calls it again; it replaces any span lookup already set on the grid.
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
                    // Example: with 3 spans, header and footer get span 3 and each item row gets
                    // 1, so items sit three to a row.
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
        // Checked against the current count, so the footer stays after the last list item.
        return haveFooterView() && position == getItemCount() - 1;
    }
}
