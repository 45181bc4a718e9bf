/*
 * Generic RecyclerView adapter where every row uses the single layout id given to the constructor
 * and subclasses fill each row in convert. onBindViewHolder stores the position on the holder,
 * runs convert, then sets a click listener on each view id the holder reports, and each listener
 * forwards the row's position to the one registered CommonClickListener.
 */
package com.callario.actioncam.selnelor.dv.localimage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;


import java.util.HashSet;
import java.util.List;

public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder>{
    protected final String TAG = this.getClass().getSimpleName();
    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;

    private CommonClickListener mListener;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mLayoutId = layoutId;
        mDatas = datas;
    }

    public interface CommonClickListener{
        void onCommonClick(int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return ViewHolder.get(mContext, parent, mLayoutId);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.updatePosition(position);
        // The click ids are read only after convert has run for this row.
        convert(holder, mDatas.get(position));

        HashSet<Integer> clickViewIds = holder.getClickViewIds();
        if(clickViewIds.size() > 0){
            for (Integer id : clickViewIds){
                holder.getView(id).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mListener != null){
                            // The position is read when the click happens, not when the row was
                            // bound.
                            mListener.onCommonClick(holder.getLayoutPosition());
                        }
                    }
                });
            }
        }
    }

    public abstract void convert(ViewHolder holder, T item);

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Only one listener is kept: a new call replaces the old one, and passing null stops clicks
     * from being forwarded.
     */
    public void addCommonClickListener(CommonClickListener listener){
        mListener = listener;
    }
}
