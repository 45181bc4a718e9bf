/*
 * Wraps one inflated row. getView finds a child by id once and caches it in a sparse array, so the
 * typed setters and getters below search the tree only on first use. The adapter reads the ids
 * collected by addListener and attaches click listeners to them on each bind. The holder can also
 * force a fixed pixel size on its row.
 */
package com.callario.actioncam.selnelor.dv.localimage.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;

/**
 * Holder shared by the album adapters: caches the row's views by id and keeps the ids whose clicks
 * the adapter reports.
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    /**
     * Ids stay here for the holder's whole life, and adding the same id twice keeps a single
     * entry.
     */
    private final HashSet<Integer> mClickViewIds = new HashSet<>();
    private final View mConvertView;
    private int mPosition;

    public ViewHolder(View itemView) {
        super(itemView);
        mConvertView = itemView;
    }

    public static ViewHolder get(Context context, ViewGroup parent, int layoutId) {
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(itemView);
    }

    /** Gives the row a fixed width and height in pixels. */
    public void afreshWH(int width, int height) {
        ViewGroup.LayoutParams lp = mConvertView.getLayoutParams();
        // Inflating with a parent but without attaching gives the root layout params from that
        // parent, so normally the existing params are resized in place.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(width, height);
        } else {
            lp.width = width;
            lp.height = height;
        }
        // setLayoutParams is called even after an in-place edit, so the view requests a new
        // layout.
        mConvertView.setLayoutParams(lp);
    }

    public void updatePosition(int position) {
        mPosition = position;
    }


    public HashSet<Integer> getClickViewIds() {
        return mClickViewIds;
    }

    public void addListener(int viewId) {
        mClickViewIds.add(viewId);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            // A missing id caches null, which reads as absent, so it is searched for again on the
            // next call.
            mViews.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // at the caller's assignment.
        return (T) view;
    }


    public ViewHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public ViewHolder setText(int viewId, int stringId) {
        TextView tv = getView(viewId);
        tv.setText(stringId);
        return this;
    }

    public String getText(int viewId) {
        TextView tv = getView(viewId);
        return tv.getText().toString();
    }

    public ViewHolder setTag(int viewId, Object tag) {
        getView(viewId).setTag(tag);
        return this;
    }

    public Object getTag(int viewId) {
        return getView(viewId).getTag();
    }

    public ViewHolder setVisibility(int viewId, boolean visible) {
        // false means GONE, so a hidden view also gives up its space in the layout.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}
