/*
 * Chooses each row's layout by view type. getItemViewType asks the support object for the type of
 * each item, and onCreateViewHolder turns that type back into a layout id.
 */
package com.callario.actioncam.selnelor.dv.localimage.adapter;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

/**
 * CommonAdapter whose rows take their layout from a MultiItemTypeSupport, by view type.
 */
public abstract class MultiItemCommonAdapter<T> extends CommonAdapter<T> {
    protected MultiItemTypeSupport<T> mMultiItemTypeSupport;

    public MultiItemCommonAdapter(Context context, List<T> datas, MultiItemTypeSupport<T> multiItemTypeSupport) {
        // The base class's single layout id is never read here, because onCreateViewHolder is
        // overridden.
        super(context, -1, datas);
        mMultiItemTypeSupport = multiItemTypeSupport;
    }

    @Override
    public int getItemViewType(int position) {
        // The support object must be set before the first layout pass.
        return mMultiItemTypeSupport.getItemViewType(position, mDatas.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.get(mContext, parent, mMultiItemTypeSupport.getLayoutId(viewType));
    }
}
