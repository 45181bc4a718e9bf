/*
 * Single-method click callback that hands over an int position.
 */
package com.callario.actioncam.ralrovo.bluetooth.callback;

public interface TopPopupClickCallback {

    void onClick(int pos);
}
