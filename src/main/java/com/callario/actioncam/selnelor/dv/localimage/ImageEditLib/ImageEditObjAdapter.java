/*
 * Shows one page of edit actions as tiles. Each tile has its title and either a preview image
 * loaded from a file path or its icon resource. switchDatas swaps in another page and clears the
 * selection. A tap records the tile's position as the single selected index, redraws every tile so
 * only that one shows the selection frame, and then passes the index to the listener.
 */
package com.callario.actioncam.selnelor.dv.localimage.ImageEditLib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.callario.xtugo.databinding.ImageEditLayoutActionItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of edit actions under the picture; a tap reports the action's index and marks it.
 */
public class ImageEditObjAdapter extends RecyclerView.Adapter<ImageEditObjAdapter.ObjHolder> {
    public interface OnEditObjSelectListener {
        void onEditObjSelect(int index);
    }

    private final Context mContext;
    private final OnEditObjSelectListener mListener;
    private List<ImageEditObj> mDatas = new ArrayList<>();
    /**
     * -1 means no tile is selected. The value is an adapter position, so it is only meaningful for
     * the list currently shown.
     */
    private int mSelectIndex = -1;

    public ImageEditObjAdapter(Context context, OnEditObjSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    public void switchDatas(List<ImageEditObj> datas) {
        mDatas = datas;
        mSelectIndex = -1;
        notifyDataSetChanged();
    }

    @Override
    public ObjHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ObjHolder(ImageEditLayoutActionItemBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(final ObjHolder holder, int position) {
        ImageEditObj obj = mDatas.get(position);
        holder.binding.tvTitle.setText(obj.getTitle());
        if (obj.getPreviewImagePath() != null) {
            // Skipping both Glide caches makes each bind read the file again, so a file rewritten
            // at the same path shows its new content.
            Glide.with(mContext).load(obj.getPreviewImagePath()).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.binding.ivBg);
        } else {
            holder.binding.ivBg.setImageResource(obj.getIconRes());
        }
        // Visibility is set both ways on every bind, since a recycled view may still show the
        // frame of an earlier row.
        holder.binding.vSelectRect.setVisibility(position == mSelectIndex ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's position is read when the tap happens, not when the row was bound,
                // so it stays correct after rows shift.
                int index = holder.getAdapterPosition();
                mSelectIndex = index;
                // A full refresh clears the previous tile's frame without having to remember which
                // tile that was.
                notifyDataSetChanged();
                mListener.onEditObjSelect(index);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, which switchDatas accepts, counts as empty.
        return mDatas == null ? 0 : mDatas.size();
    }

    static class ObjHolder extends RecyclerView.ViewHolder {
        final ImageEditLayoutActionItemBinding binding;

        ObjHolder(ImageEditLayoutActionItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
