/*
 * Binds the two views of the layout_device_add_item layout, an ImageView and a TextView under a
 * ConstraintLayout root, to final fields. inflate builds the tree and hands it to bind. bind
 * requires both children and fails with a NullPointerException naming the first one it cannot
 * find.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class LayoutDeviceAddItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView itemDesc;

    @NonNull
    public final ImageView itemImage;

    /**
     * Reached only from bind once both views are found, so neither field is null.
     */
    private LayoutDeviceAddItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView itemDesc, @NonNull ImageView itemImage) {
        this.rootView = rootView;
        this.itemDesc = itemDesc;
        this.itemImage = itemImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDeviceAddItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDeviceAddItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, if given, only shapes the root's layout params here; attaching is done by the
        // explicit addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_device_add_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDeviceAddItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first required view that is missing.
        int id;
        missingId: {
            // item_desc is checked before item_image, so if both are missing the message names
            // item_desc.
            id = R.id.item_desc;
            TextView itemDesc = ViewBindings.findChildViewById(rootView, id);
            if (itemDesc == null) {
                break missingId;
            }

            id = R.id.item_image;
            ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
            if (itemImage == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails this cast with ClassCastException.
            return new LayoutDeviceAddItemBinding((ConstraintLayout) rootView, itemDesc, itemImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
