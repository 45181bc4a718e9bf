/*
 * Binds each SettingItemModel to a row and forwards taps to the activity's listener. A row's look
 * depends on the item type: type 1 hides the value text, type 2 shows the arrow and the outValue,
 * and any other type hides the arrow. Taps on type 3 rows are not forwarded. The adapter also
 * keeps a list of tapped positions, toggled on each tap and read only in the click handler.
 */
package com.ralvelix.ui.setting.mode_setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callario.xtugo.R;
import com.selnelor.dv.ui.model.SettingItemModel;

import java.util.ArrayList;
import java.util.List;

public class AmbaWorkSettingAdapter extends RecyclerView.Adapter<AmbaWorkSettingAdapter.MyViewHolder> {

    private Context context;
    private OnItemClickListener onItemClickListener;
    private ArrayList<SettingItemModel> settingItemModels;  //装载数据的集合
    private  List<Integer> clickPositionlist; //装载被点击的位置数据的集合

    /**
     * The list is kept by reference, so values changed in its items show after
     * notifyDataSetChanged.
     */
    public AmbaWorkSettingAdapter(Context context, ArrayList<SettingItemModel> settingItemModels1) {
        this.context = context;
        this.settingItemModels = settingItemModels1;
        clickPositionlist = new ArrayList<>();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    private View getLayout(int res) {
        // Inflating with a null parent means the root layout parameters from the XML are not
        // applied against the RecyclerView.
        return LayoutInflater.from(context).inflate(res, null);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AmbaWorkSettingAdapter.MyViewHolder(getLayout(R.layout.layout_mode_set_item));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        //设置数显的值
        SettingItemModel settingItemModel = settingItemModels.get(position);

        if(settingItemModel.getType()==1){
            holder.textViewValue.setVisibility(View.GONE);
        }else if(settingItemModel.getType()==2){
            holder.RightArrow.setVisibility(View.VISIBLE);
            holder.textViewValue.setVisibility(View.VISIBLE);
            // For type 2 the model's own view is detached from its parent if it has one; the cast
            // expects that parent to be a RelativeLayout.
            if(settingItemModel.getView().getParent()!=null){
                RelativeLayout relativeLayout = (RelativeLayout) settingItemModel.getView().getParent();
                relativeLayout.removeView(settingItemModel.getView());
            }
            //此处使用outValue防止底层传回来原英文
            holder.textViewValue.setText(settingItemModel.getOutValue());
        }else {
            // INVISIBLE keeps the arrow's space, so titles stay aligned with rows that show an
            // arrow.
            holder.RightArrow.setVisibility(View.INVISIBLE);
        }

        //设置显示的子条目文本
        holder.ItemTitle.setText(settingItemModel.getCMDStr());

        // The tag holds the position at bind time, which the click handler checks against the
        // tapped list.
        holder.ItemTitle.setTag(new Integer(position));  //为typeView实现一个复用锚点

        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A first tap on row 2 adds 2, a second tap removes it; wrapping in Integer makes
                // remove take the object, not an index.
                if (clickPositionlist.contains(holder.ItemTitle.getTag())) /*复用了则移除*/
                {
                    clickPositionlist.remove(new Integer(holder.getAdapterPosition()));
                } else /*新的数据添加进去*/
                {
                    clickPositionlist.add(new Integer(holder.getAdapterPosition()));
                }

                // The position is read again at tap time, so the type check and the listener use
                // the row's current position.
                if(settingItemModels.get(holder.getAdapterPosition()).getType()!=3){  //当前条目非查看条目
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
        private TextView ItemTitle;
        private RelativeLayout relativeLayout;
        private ImageView RightArrow;
        TextView textViewValue;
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

}
