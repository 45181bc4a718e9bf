/*
 * Binds the activity_image_edit_clip layout to typed final fields. Its RelativeLayout root holds a
 * UCropView from the uCrop library, a Toolbar, a TextView, a bottom container and two ImageViews.
 * inflate creates the view tree and passes its root to bind. bind requires all six ids and throws
 * a NullPointerException naming the first one that is missing.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;
import com.yalantis.ucrop.view.UCropView;

public final class ActivityImageEditClipBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * bind attaches no listeners to ivDone or ivQuitSelectAll; it only locates them.
     */
    @NonNull
    public final ImageView ivDone;

    @NonNull
    public final ImageView ivQuitSelectAll;

    @NonNull
    public final LinearLayout llBottomContainer;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvSize;

    /**
     * Must be a UCropView or a subclass in the layout, otherwise the assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final UCropView ucvCover;

    /**
     * Private; only bind calls it, after every lookup has returned a non-null view.
     */
    private ActivityImageEditClipBinding(@NonNull RelativeLayout rootView,
                                         @NonNull ImageView ivDone,
            @NonNull ImageView ivQuitSelectAll, @NonNull LinearLayout llBottomContainer,
            @NonNull Toolbar toolbar, @NonNull TextView tvSize, @NonNull UCropView ucvCover) {
        this.rootView = rootView;
        this.ivDone = ivDone;
        this.ivQuitSelectAll = ivQuitSelectAll;
        this.llBottomContainer = llBottomContainer;
        this.toolbar = toolbar;
        this.tvSize = tvSize;
        this.ucvCover = ucvCover;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityImageEditClipBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): there is no parent and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityImageEditClipBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Passing false keeps the return value the layout root. parent, if given, only supplies
        // layout params before the optional addView below.
        View root = inflater.inflate(R.layout.activity_image_edit_clip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityImageEditClipBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        // The labeled block gives every failed lookup one shared error path; break skips the
        // return and lands on the throw.
        missingId: {
            id = R.id.iv_done;
            ImageView ivDone = ViewBindings.findChildViewById(rootView, id);
            if (ivDone == null) {
                break missingId;
            }

            id = R.id.iv_quit_select_all;
            ImageView ivQuitSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (ivQuitSelectAll == null) {
                break missingId;
            }

            id = R.id.ll_bottom_container;
            LinearLayout llBottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (llBottomContainer == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_size;
            TextView tvSize = ViewBindings.findChildViewById(rootView, id);
            if (tvSize == null) {
                break missingId;
            }

            id = R.id.ucv_cover;
            UCropView ucvCover = ViewBindings.findChildViewById(rootView, id);
            if (ucvCover == null) {
                break missingId;
            }

            // Reached only when all six views exist; rootView must be a RelativeLayout or this
            // cast throws.
            return new ActivityImageEditClipBinding((RelativeLayout) rootView, ivDone, ivQuitSelectAll,
                    llBottomContainer, toolbar, tvSize, ucvCover);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
