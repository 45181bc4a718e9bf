/*
 * Connects PopupDialogActivity's topPopupList field to the top_popup_list view. The one-argument
 * constructor searches the activity's decor view. unbind clears the field and drops the activity
 * reference.
 */
package com.callario.actioncam.ralrovo.bluetooth.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callario.xtugo.R;

public class PopupDialogActivity_ViewBinding implements Unbinder {
    private PopupDialogActivity target;

    public PopupDialogActivity_ViewBinding(PopupDialogActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PopupDialogActivity_ViewBinding(PopupDialogActivity target, View source) {
        this.target = target;

        // The lookup is required, so binding fails if the layout lacks top_popup_list or it is not
        // a RecyclerView.
        target.topPopupList = Utils.findRequiredViewAsType(source, R.id.top_popup_list, "field 'topPopupList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PopupDialogActivity target = this.target;
        // A second unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topPopupList = null;
    }
}
