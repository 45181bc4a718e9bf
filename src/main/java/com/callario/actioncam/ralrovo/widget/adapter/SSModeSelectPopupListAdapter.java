/*
 * Shows a list of work-mode strings. Each row has its text from SSFileUtils.changeStr, an icon
 * from SSExchangeWorkMode.workModeToResId, and a marker visible only on the row equal to curMode.
 * Replacing the list or the current mode redraws every row, and a tap passes that row's mode
 * string to the listener if one is set.
 */
package com.callario.actioncam.ralrovo.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.callario.actioncam.ralrovo.data.SSFileUtils;
import com.callario.actioncam.ralrovo.util.SSExchangeWorkMode;
import com.callario.xtugo.R;

import java.util.ArrayList;

/**
 * The work modes of one group (video or photo) in the mode picker, with the current one marked.
 */
public class SSModeSelectPopupListAdapter extends RecyclerView.Adapter<SSModeSelectPopupListAdapter.ViewHolder> {
    private final Context mContext;
    private String curMode;
    private ArrayList<String> modes;
    private OnModeItemClickListener onModeItemClickListener;

    public SSModeSelectPopupListAdapter(Context context, String curMode, ArrayList<String> modes) {
        this.mContext = context;
        this.curMode = curMode;
        // null becomes an empty list, so getItemCount and onBindViewHolder never see null; a
        // non-null list is kept by reference rather than copied.
        this.modes = modes == null ? new ArrayList<>() : modes;
    }

    public void setOnModeItemClickListener(OnModeItemClickListener listener) {
        this.onModeItemClickListener = listener;
    }

    public void updateModeType(ArrayList<String> modes) {
        this.modes = modes == null ? new ArrayList<>() : modes;
        notifyDataSetChanged();
    }

    public void setCurrentMode(String curMode) {
        this.curMode = curMode;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_mode_select_popup_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String mode = modes.get(position);
        holder.text.setText(SSFileUtils.getInstance().changeStr(mode));
        int resId = SSExchangeWorkMode.workModeToResId(mode);
        // A result of 0 means no icon, and the view then keeps the image it already had, which on
        // a recycled row is the previous mode's icon.
        if (resId != 0) {
            holder.icon.setImageResource(resId);
        }
        // INVISIBLE rather than GONE keeps the marker's space, so the rows stay aligned.
        holder.selected.setVisibility(mode.equals(curMode) ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            // The listener is read at click time, so one set after the rows were bound still gets
            // the clicks.
            if (onModeItemClickListener != null) {
                onModeItemClickListener.onModeItemClick(mode);
            }
        });
    }

    @Override
    public int getItemCount() {
        return modes.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        ImageView selected;
        TextView text;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.layout_ss_select_popup_list_item_icon);
            selected = itemView.findViewById(R.id.layout_ss_select_popup_list_item_selected);
            text = itemView.findViewById(R.id.layout_ss_select_popup_list_item_text);
        }
    }

    public interface OnModeItemClickListener {
        void onModeItemClick(String mode);
    }
}
