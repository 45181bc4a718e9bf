/*
 * Binds the views of the activity_hwscaning layout, whose root is a ConstraintLayout, to typed
 * final fields. inflate creates the layout and passes its root to bind. bind checks six ids in
 * order and either builds the binding or throws a NullPointerException naming the first id it
 * could not find.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.actioncam.selnelor.dv.ui.weight.ScrollingYellowLineView;
import com.callario.xtugo.R;

public final class ActivityHwscaningBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which is typed as ConstraintLayout so callers
     * need no cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backImg;

    @NonNull
    public final FrameLayout rim;

    /**
     * The view under this id must be a ScrollingYellowLineView or a subclass, or the assignment in
     * bind fails its cast with ClassCastException.
     */
    @NonNull
    public final ScrollingYellowLineView scrollingYellowLineView;

    @NonNull
    public final TextView viewPSWhw;

    @NonNull
    public final TextView viewSSIDhw;

    @NonNull
    public final LinearLayout viewWifiContainerhw;

    /**
     * Private, because bind is the only caller and passes views it has already checked for null.
     */
    private ActivityHwscaningBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImg,
                                     @NonNull FrameLayout rim, @NonNull ScrollingYellowLineView scrollingYellowLineView,
                                     @NonNull TextView viewPSWhw, @NonNull TextView viewSSIDhw,
                                     @NonNull LinearLayout viewWifiContainerhw) {
        this.rootView = rootView;
        this.backImg = backImg;
        this.rim = rim;
        this.scrollingYellowLineView = scrollingYellowLineView;
        this.viewPSWhw = viewPSWhw;
        this.viewSSIDhw = viewSSIDhw;
        this.viewWifiContainerhw = viewWifiContainerhw;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHwscaningBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent; the inflated root is left detached and gets no layout
        // params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHwscaningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Here parent only supplies layout params; attaching happens separately below, so inflate
        // returns the layout root and not parent.
        View root = inflater.inflate(R.layout.activity_hwscaning, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHwscaningBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        // Each step assigns id before its lookup so that a break leaves the right id behind; e.g.
        // if viewPSWhw is absent, id equals R.id.viewPSWhw when control reaches the throw.
        missingId: {
            id = R.id.back_img;
            ImageView backImg = ViewBindings.findChildViewById(rootView, id);
            if (backImg == null) {
                break missingId;
            }

            id = R.id.rim;
            FrameLayout rim = ViewBindings.findChildViewById(rootView, id);
            if (rim == null) {
                break missingId;
            }

            id = R.id.scrollingYellowLineView;
            ScrollingYellowLineView scrollingYellowLineView = ViewBindings.findChildViewById(rootView, id);
            if (scrollingYellowLineView == null) {
                break missingId;
            }

            id = R.id.viewPSWhw;
            TextView viewPSWhw = ViewBindings.findChildViewById(rootView, id);
            if (viewPSWhw == null) {
                break missingId;
            }

            id = R.id.viewSSIDhw;
            TextView viewSSIDhw = ViewBindings.findChildViewById(rootView, id);
            if (viewSSIDhw == null) {
                break missingId;
            }

            id = R.id.viewWifiContainerhw;
            LinearLayout viewWifiContainerhw = ViewBindings.findChildViewById(rootView, id);
            if (viewWifiContainerhw == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException.
            return new ActivityHwscaningBinding((ConstraintLayout) rootView, backImg, rim, scrollingYellowLineView,
                    viewPSWhw, viewSSIDhw, viewWifiContainerhw);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
