/*
 * Shows a list of NewAppModelItem entries in a RecyclerView, each row with a name, an icon and a
 * selection mark, and reports row taps to one optional listener. The list given to the constructor
 * is kept by reference and read on every bind and count, so callers that change it must notify the
 * adapter themselves. The adapter never changes selection state on its own.
 */
package com.callario.actioncam.selnelor.dv.live.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.callario.actioncam.selnelor.dv.live.mode.NewAppModelItem;
import com.callario.xtugo.R;

import java.util.ArrayList;

public class CameraModelRecAdapter extends RecyclerView.Adapter<CameraModelRecAdapter.ViewHolder> {

    public ArrayList<NewAppModelItem> list;

    //创建新View，被LayoutManager所调用
    @Override
    public CameraModelRecAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while leaving the attaching to RecyclerView.
        View view  = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_camera_model_item_layout, viewGroup, false);
        return new ViewHolder(view);
    }
    //将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(final CameraModelRecAdapter.ViewHolder holder, final int position) {

        NewAppModelItem Item = list.get(position);

        holder.ModelName.setText(Item.getModelName());
        holder.ItemIcon.setImageResource(Item.getModelIconId());

        // Both branches set visibility because rows are recycled and may still show an earlier
        // item's state. INVISIBLE, unlike GONE, keeps the mark's space, so row content does not
        // shift.
        if (Item.isSelect()){
            holder.ItemSelect.setVisibility(View.VISIBLE);
        }else{
            holder.ItemSelect.setVisibility(View.INVISIBLE);
        }

        holder.ItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read at click time, not captured at bind time, so it stays
                    // correct after items move. It can be RecyclerView.NO_POSITION while the row
                    // is being removed.
                    mOnItemClickListener.onItemClick(v,holder.getAdapterPosition());
                }
            }
        });
    }
    //获取数据的数量
    @Override
    public int getItemCount() {
        // A null list makes this throw, so the constructor argument must not be null.
        return list.size();
    }

    //自定义的ViewHolder，持有每个Item的的所有界面元素
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView ModelName;
        private ImageView ItemIcon;
        private ImageView ItemSelect;
        private LinearLayout ItemLayout;

        public ViewHolder(View view){
            super(view);
            ModelName = view.findViewById(R.id.item_title);
            ItemIcon = view.findViewById(R.id.item_icon);
            ItemSelect = view.findViewById(R.id.item_select);
            ItemLayout = view.findViewById(R.id.item_linear);

            ButterKnife.bind(this, view);//绑定ButterKnife注解控件类
            // Storing the holder as the row view's tag lets code that has only the view get the
            // holder back with getTag.
            view.setTag(this);

        }
    }

    /**
     * Null until setOnItemClickListener is called, and clicks are ignored while it is null.
     */
    public OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view , int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public CameraModelRecAdapter( ArrayList<NewAppModelItem> list) {
        this.list = list;
    }
}
