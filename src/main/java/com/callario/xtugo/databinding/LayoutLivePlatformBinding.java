/*
 * Wraps the live-platform layout, whose LinearLayout root holds one required ImageView. inflate
 * builds the view tree from the layout resource and hands it to bind. bind can also be called on a
 * tree inflated elsewhere. It either returns a binding with both views set or throws
 * NullPointerException naming the missing id.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class LayoutLivePlatformBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView layoutLivePlatformImage;

    private LayoutLivePlatformBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView layoutLivePlatformImage) {
        this.rootView = rootView;
        this.layoutLivePlatformImage = layoutLivePlatformImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLivePlatformBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLivePlatformBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false the call returns the inflated root rather than parent, which is what
        // bind needs; the parent is still used for layout params.
        View root = inflater.inflate(R.layout.layout_live_platform, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLivePlatformBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.layout_live_platform_image;
            // Searches the views under rootView for the image id; null means the tree has no such
            // view.
            ImageView layoutLivePlatformImage = ViewBindings.findChildViewById(rootView, id);
            if (layoutLivePlatformImage == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new LayoutLivePlatformBinding((LinearLayout) rootView, layoutLivePlatformImage);
        }
        // The message ends with the full name, such as
        // "com.callario.xtugo:id/layout_live_platform_image".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
