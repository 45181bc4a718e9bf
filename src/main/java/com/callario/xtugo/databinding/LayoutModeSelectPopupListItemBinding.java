/*
 * Binds one row of the mode-select popup list: an icon, a selected-state image and a label inside
 * a LinearLayout root. inflate creates the row from its layout and passes it to bind. bind finds
 * the three child views by id in a fixed order and stops at the first one missing. The root is
 * exposed twice, through getRoot and as selectPopupItem, and both refer to the same object.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class LayoutModeSelectPopupListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView layoutSsSelectPopupListItemIcon;

    @NonNull
    public final ImageView layoutSsSelectPopupListItemSelected;

    @NonNull
    public final TextView layoutSsSelectPopupListItemText;

    /**
     * Same object as rootView; it is taken from the root itself rather than found by a lookup.
     */
    @NonNull
    public final LinearLayout selectPopupItem;

    private LayoutModeSelectPopupListItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView layoutSsSelectPopupListItemIcon,
            @NonNull ImageView layoutSsSelectPopupListItemSelected,
            @NonNull TextView layoutSsSelectPopupListItemText,
            @NonNull LinearLayout selectPopupItem) {
        this.rootView = rootView;
        this.layoutSsSelectPopupListItemIcon = layoutSsSelectPopupListItemIcon;
        this.layoutSsSelectPopupListItemSelected = layoutSsSelectPopupListItemSelected;
        this.layoutSsSelectPopupListItemText = layoutSsSelectPopupListItemText;
        this.selectPopupItem = selectPopupItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutModeSelectPopupListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and false: the row is created detached and without parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutModeSelectPopupListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives the row parent-based layout params while still
        // returning the row root itself for bind.
        View root = inflater.inflate(R.layout.layout_mode_select_popup_list_item, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutModeSelectPopupListItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        missingId: {
            // Lookups run icon, then selected image, then text; if several are absent, id holds
            // the first one missing, so the error names only that view.
            id = R.id.layout_ss_select_popup_list_item_icon;
            ImageView layoutSsSelectPopupListItemIcon = ViewBindings.findChildViewById(rootView, id);
            if (layoutSsSelectPopupListItemIcon == null) {
                break missingId;
            }

            id = R.id.layout_ss_select_popup_list_item_selected;
            ImageView layoutSsSelectPopupListItemSelected = ViewBindings.findChildViewById(rootView, id);
            if (layoutSsSelectPopupListItemSelected == null) {
                break missingId;
            }

            id = R.id.layout_ss_select_popup_list_item_text;
            TextView layoutSsSelectPopupListItemText = ViewBindings.findChildViewById(rootView, id);
            if (layoutSsSelectPopupListItemText == null) {
                break missingId;
            }

            // The root carries this view, so it is taken from rootView directly; a root that is
            // not a LinearLayout throws ClassCastException here, before the constructor runs.
            LinearLayout selectPopupItem = (LinearLayout) rootView;

            return new LayoutModeSelectPopupListItemBinding((LinearLayout) rootView,
                    layoutSsSelectPopupListItemIcon, layoutSsSelectPopupListItemSelected,
                    layoutSsSelectPopupListItemText, selectPopupItem);
        }
        // A missing icon, for example, gives
        // "com.callario.xtugo:id/layout_ss_select_popup_list_item_icon".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
