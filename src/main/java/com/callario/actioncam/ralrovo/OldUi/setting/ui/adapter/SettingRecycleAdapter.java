/*
 * Binds a list of setting beans to rows of three layouts and reports switch toggles and row taps
 * to one listener. The row kind comes from the bean's type, and inside a bound row the views that
 * exist in the chosen layout decide whether it acts as a switch or a tappable row. Switch toggles
 * write ON or OFF back into the bean, so the list stays the source of truth when rows are
 * recycled. is120p reads the same list to tell whether the resolution value is a 120 fps one.
 */
package com.callario.actioncam.ralrovo.OldUi.setting.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.callario.actioncam.ralrovo.bean.SSettingItemBean;
import com.callario.actioncam.ralrovo.data.SSFileUtils;
import com.callario.xtugo.R;

import java.util.List;

/**
 * Rows of the mode and device setting screens. The view type of a row is the ordinal of its
 * item's SettingItemType: a switch row, a click row (name only) or a select row (name and value).
 */
public class SettingRecycleAdapter extends RecyclerView.Adapter<SettingRecycleAdapter.ViewHolder> {
    private final List<SSettingItemBean> settingItemList;
    private final OnSettingItemClickListener onSettingItemClickListener;

    public SettingRecycleAdapter(List<SSettingItemBean> settingItemList, OnSettingItemClickListener onSettingItemClickListener) {
        this.settingItemList = settingItemList;
        this.onSettingItemClickListener = onSettingItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // A bean with a null type throws here; the ordinal is matched against the same enum in
        // onCreateViewHolder, so reordering the constants keeps both sides in step.
        return settingItemList.get(position).getType().ordinal();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Only SWITCH and CLICK are tested; every other ordinal, which today is SELECT, gets the
        // select layout.
        if (viewType == SettingItemType.SWITCH.ordinal()) {
            return new ViewHolder(inflater.inflate(R.layout.layout_ss_setting_item_switch, parent, false));
        } else if (viewType == SettingItemType.CLICK.ordinal()) {
            return new ViewHolder(inflater.inflate(R.layout.layout_ss_setting_item_click, parent, false));
        } else {
            return new ViewHolder(inflater.inflate(R.layout.layout_ss_setting_item_select, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SSettingItemBean item = settingItemList.get(position);
        // Only the displayed text passes through changeStr; the bean keeps the camera's raw name
        // and value, which the listener calls receive.
        holder.ss_setting_item_name.setText(SSFileUtils.getInstance().changeStr(item.getItemName()));
        // findViewById returns null when a layout has no such view, so these null checks choose
        // the row's behaviour.
        if (holder.ss_setting_item_value != null) {
            holder.ss_setting_item_value.setText(SSFileUtils.getInstance().changeStr(item.getItemValue()));
        }
        if (holder.ss_setting_item_switch != null) {
            // The listener is cleared before setChecked, otherwise a recycled holder's old
            // listener would fire for the previous item, and the bind itself would be reported as
            // a user toggle.
            holder.ss_setting_item_switch.setOnCheckedChangeListener(null);
            // Only the exact string ON checks the switch; null, OFF or any other value leaves it
            // off.
            holder.ss_setting_item_switch.setChecked("ON".equals(item.getItemValue()));
            holder.ss_setting_item_switch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Written back so that rebinding the row after scrolling shows the toggled state.
                item.setItemValue(isChecked ? "ON" : "OFF");
                if (onSettingItemClickListener != null) {
                    // The position is read when the toggle happens, not when the row was bound, so
                    // it follows later inserts and removals.
                    onSettingItemClickListener.onItemSwitch(item.getItemName(), holder.getAdapterPosition(), isChecked);
                }
            });
            // A switch row reacts only through its switch; tapping the rest of the row does
            // nothing.
            holder.itemView.setOnClickListener(null);
        } else {
            // Rows without a switch report the item's type and raw name, not the position.
            holder.itemView.setOnClickListener(v -> {
                if (onSettingItemClickListener != null) {
                    onSettingItemClickListener.onItemClick(item.getType(), item.getItemName());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so none of the other methods are asked for a position.
        return settingItemList == null ? 0 : settingItemList.size();
    }

    /**
     * True while the list's Resolution row holds a 120 fps value (EIS is not offered then).
     */
    public boolean is120p() {
        // With no list there is no Resolution row, so the answer is false.
        if (settingItemList == null) {
            return false;
        }
        for (SSettingItemBean item : settingItemList) {
            // A substring test: a value such as 1080P120 returns true, and the loop stops at the
            // first matching row.
            if ("Resolution".equals(item.getItemName()) && item.getItemValue() != null
                    && item.getItemValue().contains("120")) {
                return true;
            }
        }
        return false;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView ss_setting_item_name;
        TextView ss_setting_item_value;
        SwitchCompat ss_setting_item_switch;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Each lookup is done once per holder; a layout without the id leaves the field null.
            ss_setting_item_name = itemView.findViewById(R.id.ss_setting_item_name);
            ss_setting_item_value = itemView.findViewById(R.id.ss_setting_item_value);
            ss_setting_item_switch = itemView.findViewById(R.id.ss_setting_item_switch);
        }
    }

    public interface OnSettingItemClickListener {
        void onItemClick(SettingItemType type, String name);

        void onItemSwitch(String name, int position, boolean isChecked);
    }

    /**
     * The ordinal of each constant doubles as the RecyclerView view type.
     */
    public enum SettingItemType {
        SWITCH,
        CLICK,
        SELECT
    }
}
