/*
 * Binds a list of album items to square thumbnail cells in a RecyclerView, with a date label over
 * the first cell of each day. Each bind formats the item's added date, compares it with the
 * previous item's date to decide whether the label shows, and loads the thumbnail with Glide. The
 * type passed to the constructor applies to the whole list: type 1 hides the play icon on every
 * cell, and any other value shows it. Taps on a thumbnail go to the listener set through
 * setOnItemClickListener, if one is set.
 */
package com.callario.actioncam.selnelor.dv.localimage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.callario.actioncam.selnelor.dv.localimage.utils.SJCamTools;
import com.callario.actioncam.selnelor.dv.refesh.AlbumItemModel;
import com.callario.xtugo.R;

import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.ViewHolder> {
    public List<AlbumItemModel> list;
    /**
     * Holds the label text most recently shown. It is written during binding and not read by any
     * other method, so it does not track which row is on screen.
     */
    private String  currentDate="";
    public OnItemClickListener mOnItemClickListener;
    private Context mContext;
    /**
     * Fixed for the adapter's lifetime; onBindViewHolder compares it with 1 to choose the play
     * icon's visibility.
     */
    private int TYPE;
    public AlbumAdapter(List<AlbumItemModel> datas, Context context , int type) {
        this.TYPE = type;
        this.list=datas;
        this.mContext=context;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public AlbumAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        /*相册缩略图每一个标签项目布局*/
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_image_1, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final AlbumAdapter.ViewHolder holder, final int position) {
        AlbumItemModel itemModel =list.get(position);
        // The formatted day is compared as a string, so two items on the same day match even when
        // their times differ.
        String dateTIme= SJCamTools.formatDateForYMD(itemModel.getAddedDate());
        if (dateTIme != null) {
            Log.d("1213231", "onBindViewHolder:  ---------------  " + dateTIme);
        }
        if (TYPE == 1) {
            //图片
            holder.VideoPlayBtn.setVisibility(View.INVISIBLE);
        }else{
            //视频
            holder.VideoPlayBtn.setVisibility(View.VISIBLE);
        }
        // The header is set and shown when this row is first or its date differs from the date
        // of the row before it in the list; otherwise it is hidden.
        String prevDate = position > 0 ? SJCamTools.formatDateForYMD(list.get(position - 1).getAddedDate()) : null;
        // With items on days A, A, B at positions 0, 1 and 2, the label shows at 0 and 2 and is
        // hidden at 1. TextUtils.equals treats two nulls as equal, so rows with no formattable
        // date after the first row keep the label hidden.
        if(position == 0 || !TextUtils.equals(prevDate, dateTIme)){
            currentDate=dateTIme;
            holder.DateTime.setText(currentDate);
            holder.DateTime.setVisibility(View.VISIBLE);
        }else{
            holder.DateTime.setVisibility(View.GONE);
        }

        // DiskCacheStrategy.ALL keeps both the source image and the cropped result on disk.
        // centerCrop fills the cell without distortion.
        Glide.with(mContext)
                .load(itemModel.getPath())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .centerCrop()
                .into(holder.ItemIcon);
        holder.ItemSelect.setVisibility(itemModel.isNeedShowSelect() ? View.VISIBLE : View.INVISIBLE);
        holder.ItemSelect.setImageResource(itemModel.isSelect() ? R.drawable.icon_select : R.drawable.icon_un_select);
        holder.ItemIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read when the tap happens, not when the row is bound, so it
                    // stays correct after items move. It can be RecyclerView.NO_POSITION while the
                    // holder is being removed.
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /*重写以下代码即可实现：先在界面初始化时通过控件ID找到每一个控件
     * 然后可以进行操作*/
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView DateTime;
        private ImageView ItemIcon;
        private ImageView ItemSelect;
        private ImageView VideoPlayBtn;
        public ViewHolder(View itemView) {
            super(itemView);
            DateTime= itemView.findViewById(R.id.header);
            ItemIcon = itemView.findViewById(R.id.iv_bg);
            ItemSelect=itemView.findViewById(R.id.select_iv);
            VideoPlayBtn=itemView.findViewById(R.id.iv_play);
            ButterKnife.bind(this, itemView);
            // Stores the holder on its root view, so code that holds only the item view can get
            // the holder back.
            itemView.setTag(this);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }
}
