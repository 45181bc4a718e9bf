/*
 * Gives typed access to a mode-setting row: a RelativeLayout root holding a nested RelativeLayout,
 * a title, a value text and a right arrow image. Both inflate overloads create the row and hand it
 * to bind. bind finds the four children by id in order and throws NullPointerException naming the
 * first one absent. Otherwise it returns a binding whose fields are all set.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class LayoutModeSetItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Found by id among the views under the root, so it is a separate view from rootView even
     * though both are RelativeLayouts.
     */
    @NonNull
    public final RelativeLayout itemReal;

    @NonNull
    public final TextView itemTitle;

    @NonNull
    public final TextView itemValueText;

    @NonNull
    public final ImageView rightArrow;

    private LayoutModeSetItemBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout itemReal, @NonNull TextView itemTitle,
            @NonNull TextView itemValueText, @NonNull ImageView rightArrow) {
        this.rootView = rootView;
        this.itemReal = itemReal;
        this.itemTitle = itemTitle;
        this.itemValueText = itemValueText;
        this.rightArrow = rightArrow;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutModeSetItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: the row gets no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutModeSetItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attach false makes the call return the row root,
        // which bind requires.
        View root = inflater.inflate(R.layout.layout_mode_set_item, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutModeSetItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        missingId: {
            // Lookup order is item_real, item_title, item_value_text, right_arrow; the error names
            // whichever fails first.
            id = R.id.item_real;
            RelativeLayout itemReal = ViewBindings.findChildViewById(rootView, id);
            if (itemReal == null) {
                break missingId;
            }

            id = R.id.item_title;
            TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemTitle == null) {
                break missingId;
            }

            id = R.id.item_value_text;
            TextView itemValueText = ViewBindings.findChildViewById(rootView, id);
            if (itemValueText == null) {
                break missingId;
            }

            id = R.id.right_arrow;
            ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
            if (rightArrow == null) {
                break missingId;
            }

            // rootView must be a RelativeLayout, or this throws ClassCastException.
            return new LayoutModeSetItemBinding((RelativeLayout) rootView, itemReal, itemTitle,
                    itemValueText, rightArrow);
        }
        // For example, "com.callario.xtugo:id/right_arrow" if the arrow is the first view missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
