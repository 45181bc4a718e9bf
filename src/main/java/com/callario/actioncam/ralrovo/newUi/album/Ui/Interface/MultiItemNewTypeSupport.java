/*
 * Maps each list item to a view type, and each view type to a layout resource.
 */
package com.callario.actioncam.ralrovo.newUi.album.Ui.Interface;

public interface MultiItemNewTypeSupport<T> {
    int getLayoutId(int itemType);

    int getItemViewType(int position, T t);
}
