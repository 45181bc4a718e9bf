/*
 * Binds the activity_local_album layout, whose FrameLayout root is the only view the binding
 * exposes. bind does no child lookups. It rejects a null root with a NullPointerException and
 * casts any other root to FrameLayout.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.callario.xtugo.R;

public final class ActivityLocalAlbumBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ActivityLocalAlbumBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLocalAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLocalAlbumBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_local_album, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLocalAlbumBinding bind(@NonNull View rootView) {
        // With no lookups, this check is the only validation; a null root fails here with the
        // message rootView instead of failing on a later call.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a FrameLayout throws ClassCastException here.
        return new ActivityLocalAlbumBinding((FrameLayout) rootView);
    }
}
