/*
 * Binds the Button, LinearLayout and TextView of the layout_dialog_no_confirm_tip layout to final
 * fields under a RelativeLayout root. inflate creates the views and calls bind. bind requires all
 * three children and reports the first missing one by resource name through a
 * NullPointerException; otherwise it hands them to the private constructor.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class LayoutDialogNoConfirmTipBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button ssDialogTipCancel;

    @NonNull
    public final LinearLayout ssDialogTipContent;

    @NonNull
    public final TextView ssDialogTipMessage;

    /**
     * Private, so every instance comes from bind and has all three views set.
     */
    private LayoutDialogNoConfirmTipBinding(@NonNull RelativeLayout rootView,
            @NonNull Button ssDialogTipCancel, @NonNull LinearLayout ssDialogTipContent,
            @NonNull TextView ssDialogTipMessage) {
        this.rootView = rootView;
        this.ssDialogTipCancel = ssDialogTipCancel;
        this.ssDialogTipContent = ssDialogTipContent;
        this.ssDialogTipMessage = ssDialogTipMessage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDialogNoConfirmTipBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and leaves the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDialogNoConfirmTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed here, whatever attachToParent is, so the inflater never adds the
        // root itself; a given parent is used only for the root's layout params.
        View root = inflater.inflate(R.layout.layout_dialog_no_confirm_tip, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDialogNoConfirmTipBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.ss_dialog_tip_cancel;
            Button ssDialogTipCancel = ViewBindings.findChildViewById(rootView, id);
            if (ssDialogTipCancel == null) {
                break missingId;
            }

            // The found view is cast to LinearLayout at this assignment, so a view with this ID of
            // another type throws ClassCastException.
            id = R.id.ss_dialog_tip_content;
            LinearLayout ssDialogTipContent = ViewBindings.findChildViewById(rootView, id);
            if (ssDialogTipContent == null) {
                break missingId;
            }

            id = R.id.ss_dialog_tip_message;
            TextView ssDialogTipMessage = ViewBindings.findChildViewById(rootView, id);
            if (ssDialogTipMessage == null) {
                break missingId;
            }

            // The root itself must be a RelativeLayout, or this cast throws ClassCastException.
            return new LayoutDialogNoConfirmTipBinding((RelativeLayout) rootView, ssDialogTipCancel,
                    ssDialogTipContent, ssDialogTipMessage);
        }
        // Only reached through a break. With all three views missing, the message names
        // ss_dialog_tip_cancel because it is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
