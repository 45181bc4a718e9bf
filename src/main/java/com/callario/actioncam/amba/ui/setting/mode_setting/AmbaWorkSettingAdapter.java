/*
 * Binds SettingItemModel rows to setting-list items and reports taps. The row type decides what is
 * shown: type 1 hides the value text, type 2 shows an arrow with the display value, and other
 * types hide the arrow. Taps on type-3 rows are not passed to the listener. The list is held by
 * reference and set only in the constructor.
 */
package com.callario.actioncam.amba.ui.setting.mode_setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callario.actioncam.selnelor.dv.ui.model.SettingItemModel;
import com.callario.xtugo.R;

import java.util.ArrayList;
import java.util.List;

public class AmbaWorkSettingAdapter extends RecyclerView.Adapter<AmbaWorkSettingAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<SettingItemModel> settingItemModels;
    /**
     * Positions toggled on each tap; this adapter only reads and writes it in the click handler.
     */
    private List<Integer> clickPositionlist;

    public AmbaWorkSettingAdapter(Context context, ArrayList<SettingItemModel> settingItemModels) {
        this.context = context;
        this.settingItemModels = settingItemModels;
        this.clickPositionlist = new ArrayList<>();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener = null;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(getLayout(R.layout.layout_mode_set_item));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        final SettingItemModel curItem = settingItemModels.get(position);
        // Restores the defaults captured by the holder first, because recycled holders keep
        // whatever a previous row set.
        holder.textViewValue.setVisibility(holder.defaultValueVisibility);
        holder.textViewValue.setText(holder.defaultValueText);
        holder.RightArrow.setVisibility(holder.defaultArrowVisibility);
        if (curItem.getType() == 1) {
            // Type 1 rows show only a title.
            holder.textViewValue.setVisibility(View.GONE);
        } else if (curItem.getType() == 2) {
            holder.RightArrow.setVisibility(View.VISIBLE);
            holder.textViewValue.setVisibility(View.VISIBLE);

            // Detaches the model's own view from any RelativeLayout parent before the row shows
            // the model's display value.
            if (curItem.getView().getParent() != null) {
                ((RelativeLayout) curItem.getView().getParent()).removeView(curItem.getView());
            }
            holder.textViewValue.setText(curItem.getOutValue());
        } else {
            // INVISIBLE rather than GONE keeps the arrow's space, so titles stay aligned.
            holder.RightArrow.setVisibility(View.INVISIBLE);
        }

        holder.ItemTitle.setText(curItem.getCMDStr());
        // The tag holds the bind-time position and is what the click handler checks for membership
        // in clickPositionlist.
        holder.ItemTitle.setTag(new Integer(position));
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder can be clicked while detached or being removed; then it has no
                // position and the tap is dropped.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                if (clickPositionlist.contains(holder.ItemTitle.getTag())) {
                    clickPositionlist.remove(new Integer(holder.getAdapterPosition()));
                } else {
                    clickPositionlist.add(new Integer(holder.getAdapterPosition()));
                }
                // Type 3 rows still toggle in clickPositionlist but never reach onItemClick.
                if (settingItemModels.get(holder.getAdapterPosition()).getType() != 3) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(holder.getAdapterPosition());
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return settingItemModels.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout relativeLayout;
        TextView textViewValue;
        private TextView ItemTitle;
        private ImageView RightArrow;
        private int defaultValueVisibility;
        private CharSequence defaultValueText;
        private int defaultArrowVisibility;

        public MyViewHolder(View itemView) {
            super(itemView);
            ItemTitle = itemView.findViewById(R.id.item_title);
            textViewValue = itemView.findViewById(R.id.item_value_text);
            relativeLayout = itemView.findViewById(R.id.item_real);
            RightArrow = itemView.findViewById(R.id.right_arrow);
            // The layout's initial visibility and text are captured once per holder so
            // onBindViewHolder can reset to them.
            defaultValueVisibility = textViewValue.getVisibility();
            defaultValueText = textViewValue.getText();
            defaultArrowVisibility = RightArrow.getVisibility();
        }
    }

    private View getLayout(int layoutId) {
        // Inflates with a null parent, so the root view gets no parent at inflate time.
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
