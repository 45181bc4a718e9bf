/*
 * Holds frame entries that are appended one at a time as frames are extracted. Each entry is shown
 * as a full-height ImageView of fixed width that Glide fills from the entry's image path. The
 * views are built in code, not from a layout file, so the holder wraps the ImageView directly.
 */
package com.callario.actioncam.ralrovo.videoedit;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The strip of frames under the cut bar: one image per extracted frame, each itemWidth px wide.
 */
public class TrimVideoAdapter extends RecyclerView.Adapter<TrimVideoAdapter.ThumbHolder> {
    private final Context context;
    private final int itemWidth;
    private final List<VideoEditInfo> infos = new ArrayList<>();

    public TrimVideoAdapter(Context context, int itemWidth) {
        this.context = context;
        this.itemWidth = itemWidth;
    }

    public void addItemVideoInfo(VideoEditInfo info) {
        infos.add(info);
        // Announcing a single insertion at the end lets the strip grow as frames arrive, without
        // rebinding the cells that are already shown.
        notifyItemInserted(infos.size() - 1);
    }

    @Override
    public ThumbHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ThumbHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ThumbHolder holder, int position) {
        // When into targets a recycled view, Glide cancels the load that was previously bound to
        // it, so a stale frame can't land in a reused cell.
        Glide.with(context).load(infos.get(position).path).into((ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    static class ThumbHolder extends RecyclerView.ViewHolder {
        ThumbHolder(ImageView itemView) {
            super(itemView);
        }
    }
}
