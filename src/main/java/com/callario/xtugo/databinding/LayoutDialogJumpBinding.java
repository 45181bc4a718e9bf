/*
 * Holds the Button, ImageView and TextView of the layout_dialog_jump layout, all found under a
 * ConstraintLayout root. Either inflate overload creates the views and passes the root to bind.
 * bind looks up the three children in order and throws a NullPointerException naming the first
 * absent one; otherwise it builds the instance through the private constructor.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class LayoutDialogJumpBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button dialogConfirm;

    @NonNull
    public final ImageView dialogImage;

    @NonNull
    public final TextView dialogTips;

    /**
     * Only bind reaches this, after all three lookups have succeeded.
     */
    private LayoutDialogJumpBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button dialogConfirm, @NonNull ImageView dialogImage,
            @NonNull TextView dialogTips) {
        this.rootView = rootView;
        this.dialogConfirm = dialogConfirm;
        this.dialogImage = dialogImage;
        this.dialogTips = dialogTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDialogJumpBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): nothing is attached, and no parent shapes
        // the root's layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDialogJumpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach. When attachToParent is true, the root is added
        // below with addView, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.layout_dialog_jump, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDialogJumpBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first required view that is missing.
        int id;
        missingId: {
            // dialog_confirm is looked up first, then dialog_image, then dialog_tips. For example,
            // if dialog_image and dialog_tips are both missing, only dialog_image is named.
            id = R.id.dialog_confirm;
            Button dialogConfirm = ViewBindings.findChildViewById(rootView, id);
            if (dialogConfirm == null) {
                break missingId;
            }

            id = R.id.dialog_image;
            ImageView dialogImage = ViewBindings.findChildViewById(rootView, id);
            if (dialogImage == null) {
                break missingId;
            }

            id = R.id.dialog_tips;
            TextView dialogTips = ViewBindings.findChildViewById(rootView, id);
            if (dialogTips == null) {
                break missingId;
            }

            return new LayoutDialogJumpBinding((ConstraintLayout) rootView, dialogConfirm,
                    dialogImage, dialogTips);
        }
        // id is the last ID assigned before the break, that is, the one whose lookup returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
