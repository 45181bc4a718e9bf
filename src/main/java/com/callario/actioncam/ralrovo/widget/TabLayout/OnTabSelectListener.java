/*
 * Receives a tap on a tab, either a newly selected one or the current one.
 */
package com.callario.actioncam.ralrovo.widget.TabLayout;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
