/*
 * Binds a list of setting items to RecyclerView rows, choosing per item type whether a row shows a
 * forward arrow, an arrow with a value text, or an on/off switch. Row taps and switch flips are
 * not acted on here. They are forwarded, with the row's current adapter position, to the two
 * listener interfaces that the owning screen registers through the setters.
 */
package com.callario.actioncam.amba.ui.setting.device_setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.callario.actioncam.selnelor.dv.ui.model.SettingItemModel;
import com.callario.xtugo.R;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

public class AmbaDeviceSettingAdapter extends RecyclerView.Adapter<AmbaDeviceSettingAdapter.MyViewHolder> {

    private Context mContext;
    public OnItemClickListener mOnItemClickListener;
    public OnItemSwitchChangeListener mOnItemSwitchChangeListener;
    /**
     * Kept as the same list object the constructor received. getItemCount treats null as empty,
     * but onBindViewHolder reads it without a null check.
     */
    private ArrayList<SettingItemModel> ItemList;
    /**
     * Holds adapter positions recorded by row taps; each tap adds the position or removes it,
     * depending on the contains check in the click handler.
     */
    private List<Integer> clickPositionlist;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemSwitchChangeListener {
        /**
         * Reports a switch row's adapter position together with its new checked state.
         */
        void onItemClick(int position,boolean isSwitch);
    }

    /**
     * 自定义Adapter需要实现的一个构造函数需要，需要一个Context来创建LayoutInflater
     * @param context 上下文
     */
    public AmbaDeviceSettingAdapter(Context context, ArrayList<SettingItemModel> itemlist) {
        this.mContext = context;
        this.ItemList = itemlist;
        clickPositionlist = new ArrayList<>();
    }

    public void setOnItemClickListener(OnItemClickListener o){
        this.mOnItemClickListener = o;
    };

    public void setOnItemSwitchChangeListener(OnItemSwitchChangeListener o){
        this.mOnItemSwitchChangeListener = o;
    };

    @NonNull
    @Override
    public AmbaDeviceSettingAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root view gets no layout params from the
        // RecyclerView at inflate time.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_dv_set_item, null);

        MyViewHolder holder = new MyViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull AmbaDeviceSettingAdapter.MyViewHolder holder, int position) {
        // The type decides the row form: 1 shows only the arrow, 2 shows the arrow and the item's
        // output value, and every other type, including 3, shows a switch. Each branch sets the
        // visibility of all three widgets because a recycled holder keeps whatever the previous
        // item set.
        SettingItemModel information = ItemList.get(position);
        if(information.getType() == 1){
            holder.ItemTitle.setText(information.getCMDStr());
            holder.textViewValue.setVisibility(View.GONE);
            //没有命令参数的项目
            holder.switchButton.setVisibility(View.GONE);
            holder.RightArrow.setVisibility(View.VISIBLE);
        }
        else if (information.getType() == 2){
            //有命令参数功能。
            holder.ItemTitle.setText(information.getCMDStr());
            holder.switchButton.setVisibility(View.GONE);
            holder.RightArrow.setVisibility(View.VISIBLE);
            holder.textViewValue.setVisibility(View.VISIBLE);
            holder.textViewValue.setText(information.getOutValue());
        }
        else {
            //带有两个值切换
            holder.ItemTitle.setText(information.getCMDStr());
            holder.RightArrow.setVisibility(View.INVISIBLE);
            holder.textViewValue.setVisibility(View.GONE);
            holder.switchButton.setVisibility(View.VISIBLE);
            // Only the exact string "ON" checks the switch; "on", "OFF" or any other value leaves
            // it unchecked.
            if (information.getCurrentValue().equals("ON"))
                holder.switchButton.setChecked(true);
            else
                holder.switchButton.setChecked(false);
            // Attached after setChecked. It reads holder.getAdapterPosition() when it fires, so it
            // reports the row's position at that moment rather than the position at bind time.
            holder.switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (mOnItemSwitchChangeListener != null)
                        mOnItemSwitchChangeListener.onItemClick(holder.getAdapterPosition(),isChecked);

                }
            });
        }

        // Switch rows get no row click listener here, but a listener from an earlier bind stays on
        // a recycled holder. The type check inside the handler keeps such a row from reporting
        // clicks.
        if(information.getType() != 3){
            holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickPositionlist.contains(holder.ItemTitle.getTag())){
                        clickPositionlist.remove(new Integer(holder.getAdapterPosition()));
                    }
                    else{
                        clickPositionlist.add(new Integer(holder.getAdapterPosition()));
                    }
                    if(mOnItemClickListener != null)
                        if (ItemList.get(holder.getAdapterPosition()).getType() != 3)
                            mOnItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        if (ItemList == null)
            return 0;
        else
            return ItemList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView ItemTitle;
        private ImageView RightArrow;
        private SwitchButton switchButton;
        private RelativeLayout relativeLayout;
        TextView textViewValue;
        /**
         * Looks up the five row widgets once per inflated view; later binds reuse these
         * references.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ItemTitle = itemView.findViewById(R.id.item_title_dv);
            textViewValue = itemView.findViewById(R.id.item_value_text_dv);
            relativeLayout = itemView.findViewById(R.id.item_real_dv);
            switchButton = itemView.findViewById(R.id.item_wechat_switch_dv);
            RightArrow = itemView.findViewById(R.id.right_arrow_dv);
        }
    }
}
