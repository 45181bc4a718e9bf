/*
 * Lets an adapter pick a view type from a position and its item, then map that view type to the
 * layout to inflate.
 */
package com.callario.actioncam.selnelor.dv.localimage.adapter;

public interface MultiItemTypeSupport<T> {
    int getLayoutId(int viewType);
    int getItemViewType(int position, T os);
}
