/*
 * Callback for a click on a scan list entry, given that entry's position.
 */
package com.callario.actioncam.ralrovo.newUi.deviceAdd.Iterface;

public interface OnScanItemClickListener {
    void onItemClick(int position);

}
