/*
 * RecyclerView adapter with one row per list entry. Each row has a text, a fixed image and a
 * button, and a button tap passes that row's position to the optional listener. The adapter keeps
 * the holder it bound last so refreshText can change that row's text directly, without notifying
 * the adapter.
 */
package com.callario.actioncam.ralrovo.bluetooth.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callario.xtugo.R;

import java.io.Serializable;
import java.util.List;

public class TopPopupListAdapter extends RecyclerView.Adapter<TopPopupListAdapter.ViewHolder> implements Serializable {
    /**
     * Null until the first bind, so refreshText only works after at least one row has been bound.
     */
    private ViewHolder viewHolder;
    private List<String> scanList;
    private OnItemClickListener onItemClickListener;

    public TopPopupListAdapter(List<String> list) {
        scanList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_top_popup_recycle_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every row shows element 0, whatever its position, so the list ["a","b"] shows "a" twice.
        holder.popup_text.setText(scanList.get(0));
        // The click listener is set again on every bind because holders are recycled, and it keeps
        // the position from bind time.
        holder.popup_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        viewHolder = holder;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return scanList == null ? 0 : scanList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements Serializable {
        public TextView popup_text;
        public ImageView popup_image;
        public Button popup_button;

        public ViewHolder(View view) {
            super(view);
            popup_text = view.findViewById(R.id.popup_text);
            popup_image = view.findViewById(R.id.popup_image);
            // The image is set once when the holder is created, so it stays the same on every row.
            popup_image.setImageResource(R.mipmap.max_2);
            popup_button = view.findViewById(R.id.popup_button);
        }
    }

    public interface OnItemClickListener extends Serializable {
        void onItemClick(int position);
    }

    /**
     * Changes only the last bound holder's text to the new list's first element. It does not
     * replace scanList or change the row count, and an empty list throws
     * IndexOutOfBoundsException.
     */
    public void refreshText(List<String> list) {
        viewHolder.popup_text.setText(list.get(0));
    }
}
