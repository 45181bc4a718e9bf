/*
 * Binds the activity_image_edit_effect layout to typed final fields. Its RelativeLayout root holds
 * a GPUImageView from the GPUImage library, a SeekBar, a Toolbar, a bottom container and two
 * ImageViews. Both inflate overloads end in bind. bind checks six ids in turn and builds the
 * binding only if all resolve; otherwise it throws a NullPointerException naming the first missing
 * id.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public final class ActivityImageEditEffectBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Declared as GPUImageView, so the view with id iv_cover must be of that class or a subclass
     * for bind's cast to pass.
     */
    @NonNull
    public final GPUImageView ivCover;

    @NonNull
    public final ImageView ivDone;

    @NonNull
    public final ImageView ivQuitSelectAll;

    @NonNull
    public final LinearLayout llBottomContainer;

    /**
     * bind only locates the SeekBar; it sets no listener and no range.
     */
    @NonNull
    public final SeekBar sbSeekbar;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private; instances come only from bind, which passes views it has already null-checked.
     */
    private ActivityImageEditEffectBinding(@NonNull RelativeLayout rootView,
                                           @NonNull GPUImageView ivCover,
            @NonNull ImageView ivDone, @NonNull ImageView ivQuitSelectAll,
            @NonNull LinearLayout llBottomContainer, @NonNull SeekBar sbSeekbar,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.ivDone = ivDone;
        this.ivQuitSelectAll = ivQuitSelectAll;
        this.llBottomContainer = llBottomContainer;
        this.sbSeekbar = sbSeekbar;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityImageEditEffectBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated without container layout params and left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityImageEditEffectBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // If attachToParent is true and parent is null, addView below throws a
        // NullPointerException, so callers asking to attach must supply a parent.
        View root = inflater.inflate(R.layout.activity_image_edit_effect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityImageEditEffectBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        missingId: {
            // Each lookup searches the root's descendants. A view whose id matches but whose class
            // differs fails with ClassCastException rather than the missing-view error.
            id = R.id.iv_cover;
            GPUImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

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

            id = R.id.sb_seekbar;
            SeekBar sbSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (sbSeekbar == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root itself is never looked up by id; it is cast to RelativeLayout and stored as
            // the binding's root.
            return new ActivityImageEditEffectBinding((RelativeLayout) rootView, ivCover, ivDone,
                    ivQuitSelectAll, llBottomContainer, sbSeekbar, toolbar);
        }
        // Resolves the id left by the break into its resource name, e.g. a name ending in
        // id/sb_seekbar when the SeekBar is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
