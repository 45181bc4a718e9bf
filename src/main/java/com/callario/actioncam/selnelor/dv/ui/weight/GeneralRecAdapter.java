/*
 * Binds a list of GeneralPopupItemMode rows into general_pop_recycler_item views, showing each
 * name and a check mark where isSelect is true. A tap rewrites the selection flags of the items
 * list in place so that only the tapped row is selected, redraws every row, then hands the
 * position and item to the optional OnItemSelectListener. The adapter keeps the caller's list
 * reference, so the caller sees the new flags directly.
 */
package com.callario.actioncam.selnelor.dv.ui.weight;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.callario.actioncam.selnelor.dv.ui.model.GeneralPopupItemMode;
import com.callario.xtugo.R;

import java.util.ArrayList;

/**
 * Rows of a choice list (general_pop_recycler_item): the item name with a check mark on the
 * selected one. A tap selects that row alone and tells the listener.
 */
public class GeneralRecAdapter extends RecyclerView.Adapter<GeneralRecAdapter.Holder> {

    public interface OnItemSelectListener {
        void onItemSelect(int position, GeneralPopupItemMode selected);
    }

    private final Context context;
    private final ArrayList<GeneralPopupItemMode> items;
    private OnItemSelectListener onItemSelectListener;

    public GeneralRecAdapter(Context context, ArrayList<GeneralPopupItemMode> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        onItemSelectListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.general_pop_recycler_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        GeneralPopupItemMode item = items.get(position);
        holder.name.setText(item.getItemName());
        holder.checked.setVisibility(item.isSelect() ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time rather than captured at bind time, because rows can
            // move after binding; NO_POSITION means the row is no longer in the adapter and the
            // tap is ignored.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            // Clearing every other flag leaves a single selection even if several items arrived
            // selected.
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setSelect(i == pos);
            }
            // A full refresh is used because the check mark of any row may have changed.
            notifyDataSetChanged();
            if (onItemSelectListener != null) {
                onItemSelectListener.onItemSelect(pos, items.get(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final ImageView checked;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_recy_itemname);
            checked = itemView.findViewById(R.id.src_checked);
        }
    }
}
