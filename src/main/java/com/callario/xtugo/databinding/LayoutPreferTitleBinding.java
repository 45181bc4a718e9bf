/*
 * Binds a title bar layout: a RelativeLayout root with a back icon and two text views. inflate
 * creates the bar from its layout and passes it to bind. bind resolves device_set_tv, ic_back and
 * mode_set_tv in that order. The first one missing ends the lookup with NullPointerException
 * naming it, and success yields a binding whose three view fields and root are all non-null.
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

public final class LayoutPreferTitleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView deviceSetTv;

    @NonNull
    public final ImageView icBack;

    @NonNull
    public final TextView modeSetTv;

    private LayoutPreferTitleBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView deviceSetTv, @NonNull ImageView icBack, @NonNull TextView modeSetTv) {
        this.rootView = rootView;
        this.deviceSetTv = deviceSetTv;
        this.icBack = icBack;
        this.modeSetTv = modeSetTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPreferTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the bar is created detached, and its root's layout_ attributes yield no
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPreferTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false returns the bar's own root for bind; the parent only supplies layout
        // params.
        View root = inflater.inflate(R.layout.layout_prefer_title, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPreferTitleBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.device_set_tv;
            TextView deviceSetTv = ViewBindings.findChildViewById(rootView, id);
            if (deviceSetTv == null) {
                break missingId;
            }

            id = R.id.ic_back;
            // If the device text exists but the icon does not, id is left on ic_back and
            // mode_set_tv is never looked up.
            ImageView icBack = ViewBindings.findChildViewById(rootView, id);
            if (icBack == null) {
                break missingId;
            }

            id = R.id.mode_set_tv;
            TextView modeSetTv = ViewBindings.findChildViewById(rootView, id);
            if (modeSetTv == null) {
                break missingId;
            }

            // rootView must be a RelativeLayout, or this throws ClassCastException.
            return new LayoutPreferTitleBinding((RelativeLayout) rootView, deviceSetTv, icBack,
                    modeSetTv);
        }
        // A missing back icon, for example, gives "com.callario.xtugo:id/ic_back".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
