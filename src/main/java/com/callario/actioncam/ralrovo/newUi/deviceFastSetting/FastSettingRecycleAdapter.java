/*
 * Lays out fast-setting items as square tiles, three to a row, and picks the layout and holder
 * from the ordinal of each item's SettingItemType. SELECT tiles show a localized label and a
 * converted value, while CLICK tiles show the raw item name. Taps on either kind pass the item's
 * type and name to the listener. Every bound holder is recorded so that updateFastSettingItem can
 * change one SELECT tile's value text in place. updateFastSettingList swaps in a whole new list
 * and redraws everything.
 */
package com.callario.actioncam.ralrovo.newUi.deviceFastSetting;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.callario.actioncam.ralrovo.data.SSFileUtils;
import com.callario.actioncam.ralrovo.newUi.deviceFastSetting.Bean.FastSettingItemBean;
import com.callario.xtugo.R;

import java.util.ArrayList;
import java.util.List;

public class FastSettingRecycleAdapter extends RecyclerView.Adapter<FastSettingRecycleAdapter.ViewHolder>{
    private static final String TAG = FastSettingRecycleAdapter.class.getSimpleName();
    /**
     * May be null, in which case getItemCount reports zero tiles. The list is held by reference,
     * not copied.
     */
    private List<FastSettingItemBean> fastSettingItemList;
    private OnFastSettingItemClickListener onFastSettingItemClickListener;
    private Context mContext;
    /**
     * Each holder is recorded once when first bound. updateFastSettingItem looks up the holder
     * currently bound to the requested adapter position.
     */
    private List<ViewHolder> viewHolderList;

    public FastSettingRecycleAdapter(Context context, List<FastSettingItemBean> fastSettingItemList, OnFastSettingItemClickListener onFastSettingItemClickListener) {
        this.mContext = context;
        this.fastSettingItemList = fastSettingItemList;
        this.onFastSettingItemClickListener = onFastSettingItemClickListener;
        this.viewHolderList = new ArrayList<>();
    }

    /**
     * The view type is the enum ordinal: SELECT 0, SWITCH 1, CLICK 2. onCreateViewHolder compares
     * against the same ordinals, so reordering the enum keeps the two in step.
     */
    @Override
    public int getItemViewType(int position) {
        return fastSettingItemList.get(position).getType().ordinal();
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // For example, a 1080 px wide display with a 12 px album_margin gives padding 36 and tiles
        // of (1080 - 36) / 3 = 348 px. The integer division drops any remainder.
        int left_padding = mContext.getResources().getDimensionPixelOffset(R.dimen.album_margin) * 3;
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Point outSize = new Point();
        wm.getDefaultDisplay().getSize(outSize);
        // Three square items per row
        int imageViewSize = (outSize.x - left_padding) / 3;
        if (viewType == SettingItemType.CLICK.ordinal()) {
            view = layoutInflater.inflate(R.layout.layout_fast_setting_item_click, parent,false);
            view.getLayoutParams().width = imageViewSize;
            view.getLayoutParams().height = imageViewSize;
            return new FastSettingRecycleAdapter.ClickViewHolder(view);
        } else if (viewType == SettingItemType.SELECT.ordinal()) {
            view = layoutInflater.inflate(R.layout.layout_fast_setting_item_select, parent,false);
            view.getLayoutParams().width = imageViewSize;
            view.getLayoutParams().height = imageViewSize;
            return new FastSettingRecycleAdapter.SelectViewHolder(view);
        } else {
            view = layoutInflater.inflate(R.layout.layout_fast_setting_item, parent,false);
            view.getLayoutParams().width = imageViewSize;
            view.getLayoutParams().height = imageViewSize;
            return new FastSettingRecycleAdapter.ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The contains check keeps one entry per holder instance, so the list grows only to the
        // number of holders RecyclerView creates, not the number of binds.
        if (!viewHolderList.contains(holder)) {
            viewHolderList.add(holder);
        }
        FastSettingItemBean fastSettingItemBean = fastSettingItemList.get(position);
        holder.item_image.setImageResource(fastSettingItemBean.getImageId());
        if (holder instanceof FastSettingRecycleAdapter.SelectViewHolder) {
            SelectViewHolder selectViewHolder = (SelectViewHolder) holder;
            StringBuilder itemName = null;
            // Maps the English item name to a localized label. A name that matches no case leaves
            // itemName null, and that null is what gets passed to setText.
            switch (fastSettingItemBean.getItemName()) {
                case "Inversion Mode":
                    itemName = new StringBuilder(mContext.getString(R.string.rotate));
                    break;
                case "Voice Volume":
                    itemName = new StringBuilder(mContext.getString(R.string.sound));
                    break;
                case "Auto Dormant":
                    itemName = new StringBuilder(mContext.getString(R.string.sleep));
                    break;
                case "Auto Power Off":
                    itemName = new StringBuilder(mContext.getString(R.string.shutdown));
                    break;
            }
            selectViewHolder.item_desc.setText(itemName);
            selectViewHolder.item_value.setText(SSFileUtils.getInstance().changeStr(fastSettingItemBean.getItemValue()));
            // A new listener replaces the old one on every bind and captures this position's bean.
            // The tap therefore reports the English item name, not the localized label shown on
            // the tile.
            selectViewHolder.itemView.setOnClickListener(v -> {
                if (onFastSettingItemClickListener != null && fastSettingItemBean.getType() == SettingItemType.SELECT) {
                    onFastSettingItemClickListener.onItemClick(fastSettingItemBean.getType(), fastSettingItemBean.getItemName());
                }
            });
        } else if (holder instanceof FastSettingRecycleAdapter.ClickViewHolder) {
            ClickViewHolder clickViewHolder = (ClickViewHolder) holder;
            // Unlike SELECT tiles, the name is shown as stored, without localization.
            clickViewHolder.item_desc.setText(fastSettingItemBean.getItemName());
            clickViewHolder.itemView.setOnClickListener(v -> {
                if (onFastSettingItemClickListener != null && fastSettingItemBean.getType() == SettingItemType.CLICK) {
                    onFastSettingItemClickListener.onItemClick(fastSettingItemBean.getType(), fastSettingItemBean.getItemName());
                }
            });
        } else if (holder instanceof FastSettingRecycleAdapter.SwitchViewHolder){
            SwitchViewHolder switchViewHolder = (SwitchViewHolder) holder;
        }
    }

    @Override
    public int getItemCount() {
        return fastSettingItemList == null ? 0 : fastSettingItemList.size();
    }

    /**
     * Base holder with only the image view. onCreateViewHolder returns it for every type other
     * than SELECT and CLICK.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView item_image;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            item_image = itemView.findViewById(R.id.item_image);
        }
    }

    public static class ClickViewHolder extends FastSettingRecycleAdapter.ViewHolder{

        private TextView item_desc;

        public ClickViewHolder(@NonNull View itemView) {
            super(itemView);
            item_desc = itemView.findViewById(R.id.item_desc);
        }
    }

    public static class SelectViewHolder extends FastSettingRecycleAdapter.ViewHolder{

        private TextView item_desc;
        private TextView item_value;

        public SelectViewHolder(@NonNull View itemView) {
            super(itemView);
            item_desc = itemView.findViewById(R.id.item_desc);
            item_value = itemView.findViewById(R.id.item_value);
        }
    }

    public static class SwitchViewHolder extends FastSettingRecycleAdapter.ViewHolder{

        public SwitchCompat ss_setting_item_switch ;
        public SwitchViewHolder(@NonNull View itemView) {
            super(itemView);
            this.ss_setting_item_switch = itemView.findViewById(R.id.ss_setting_item_switch);
        }
    }

    /**
     * onItemClick receives the tapped item's type and its unlocalized item name.
     */
    public interface OnFastSettingItemClickListener {
        void onItemClick(SettingItemType type, String itemName);
        void onItemSwitch(String type,int arg, boolean checked);
    }

    /**
     * Ordinals double as RecyclerView view types, so the order of these constants matters.
     */
    public enum SettingItemType {
        SELECT,
        SWITCH,
        CLICK,

    }

    /**
     * Holders recorded from earlier binds stay in viewHolderList and are rebound by the full
     * refresh.
     */
    public void updateFastSettingList(List<FastSettingItemBean> fastSettingItemList) {
        this.fastSettingItemList = fastSettingItemList;
        notifyDataSetChanged();
    }

    /**
     * Only the text of a SELECT holder changes; the bean in the list keeps its old value, so a
     * later rebind shows that value again. A position with no bound holder changes nothing.
     */
    public void updateFastSettingItem(int position, String value){
        FastSettingRecycleAdapter.ViewHolder viewHolder = null;
        // Matches on each holder's current adapter position, not the position it was first bound
        // at, so a recycled holder is found where it sits now. The first match wins.
        for (FastSettingRecycleAdapter.ViewHolder candidate : viewHolderList) {
            if (candidate.getAdapterPosition() == position) {
                viewHolder = candidate;
                break;
            }
        }
        if (viewHolder instanceof FastSettingRecycleAdapter.SelectViewHolder) {
            FastSettingRecycleAdapter.SelectViewHolder selectViewHolder = (FastSettingRecycleAdapter.SelectViewHolder) viewHolder;
            // Formats the value through changeStr, the same way onBindViewHolder formats a bean's
            // value.
            selectViewHolder.item_value.setText(SSFileUtils.getInstance().changeStr(value));
        }
    }

}
