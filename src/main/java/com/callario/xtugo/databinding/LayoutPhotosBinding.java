/*
 * Wraps the photos layout, a RelativeLayout root with one FrameLayout container. inflate builds
 * the views and passes the root to bind. bind finds the container by id and either returns a
 * binding holding both views or throws NullPointerException naming the container's resource.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class LayoutPhotosBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout ffContainerPhoto;

    private LayoutPhotosBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout ffContainerPhoto) {
        this.rootView = rootView;
        this.ffContainerPhoto = ffContainerPhoto;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPhotosBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the root is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPhotosBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false the call returns the layout root, not parent, so bind receives the
        // RelativeLayout; parent still provides layout params.
        View root = inflater.inflate(R.layout.layout_photos, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPhotosBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.ff_container_photo;
            // The container must sit below rootView under this id; null ends the lookup.
            FrameLayout ffContainerPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ffContainerPhoto == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout.
            return new LayoutPhotosBinding((RelativeLayout) rootView, ffContainerPhoto);
        }
        // The message ends with, for example, "com.callario.xtugo:id/ff_container_photo".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
