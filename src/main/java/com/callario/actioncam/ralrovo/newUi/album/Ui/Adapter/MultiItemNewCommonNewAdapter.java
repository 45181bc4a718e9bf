/*
 * Each row's layout comes from the supplied MultiItemNewTypeSupport: getItemViewType asks it for a
 * type from the position and that position's item, and onCreateViewHolder then inflates the layout
 * it maps that type to.
 */
package com.callario.actioncam.ralrovo.newUi.album.Ui.Adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.callario.actioncam.ralrovo.newUi.album.Ui.Interface.MultiItemNewTypeSupport;
import com.callario.actioncam.selnelor.dv.localimage.adapter.ViewHolder;

import java.util.List;

/**
 * CommonNewAdapter whose rows take their layout from a MultiItemNewTypeSupport, by view type.
 */
public abstract class MultiItemNewCommonNewAdapter<T> extends CommonNewAdapter<T> {
    protected MultiItemNewTypeSupport<T> mMultiItemTypeSupport;

    public MultiItemNewCommonNewAdapter(Context context, List<T> datas, MultiItemNewTypeSupport<T> multiItemTypeSupport) {
        // The -1 layout id handed to the base class plays no part in this class's
        // onCreateViewHolder, which picks a layout per view type instead.
        super(context, -1, datas);
        mMultiItemTypeSupport = multiItemTypeSupport;
    }

    @Override
    public int getItemViewType(int position) {
        return mMultiItemTypeSupport.getItemViewType(position, mDatas.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.get(mContext, parent, mMultiItemTypeSupport.getLayoutId(viewType));
    }
}
