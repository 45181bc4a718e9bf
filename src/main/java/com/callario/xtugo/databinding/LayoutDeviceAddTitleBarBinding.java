/*
 * Binds the ImageView and TextView of the layout_device_add_title_bar layout, whose root must be a
 * ConstraintLayout. The inflate overloads create the tree and call bind. bind checks both children
 * by ID before building the instance; a missing one ends in a NullPointerException that carries
 * its resource name.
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

public final class LayoutDeviceAddTitleBarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBackDeviceAdd;

    @NonNull
    public final TextView layoutTitleAdd;

    /**
     * Private and called only from bind, so both public fields are always non-null views under
     * this root.
     */
    private LayoutDeviceAddTitleBarBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivBackDeviceAdd, @NonNull TextView layoutTitleAdd) {
        this.rootView = rootView;
        this.ivBackDeviceAdd = ivBackDeviceAdd;
        this.layoutTitleAdd = layoutTitleAdd;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDeviceAddTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the caller places getRoot() in a hierarchy
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDeviceAddTitleBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_device_add_title_bar, parent, false);
        // With attachToParent true, parent must not be null; bind then runs on the already
        // attached root.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDeviceAddTitleBarBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first required view that is missing.
        int id;
        missingId: {
            // Order matters only for the error: iv_back_device_add is tried first, so it is the
            // one reported when both views are absent.
            id = R.id.iv_back_device_add;
            ImageView ivBackDeviceAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivBackDeviceAdd == null) {
                break missingId;
            }

            id = R.id.layout_title_add;
            TextView layoutTitleAdd = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitleAdd == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout; a layout with another root type throws
            // ClassCastException here.
            return new LayoutDeviceAddTitleBarBinding((ConstraintLayout) rootView, ivBackDeviceAdd,
                    layoutTitleAdd);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
