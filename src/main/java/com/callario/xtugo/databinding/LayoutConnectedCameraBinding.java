/*
 * Holds typed references to the views of the layout_connected_camera layout, so callers can reach
 * them without their own lookups. Either inflate overload builds the view tree and hands it to
 * bind. bind finds each of the eight required child views by ID, checks that none is missing, and
 * passes them with the RelativeLayout root to the private constructor. Every instance is therefore
 * complete: its fields are final, set once and non-null, and getRoot returns the same root each
 * time.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class LayoutConnectedCameraBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView cameraConnectedState;

    @NonNull
    public final ImageView cameraImage;

    @NonNull
    public final ImageView cameraImgState;

    @NonNull
    public final TextView cameraName;

    @NonNull
    public final TextView connectState;

    @NonNull
    public final TextView connectedUpdateVersionTips;

    @NonNull
    public final Button enterCameraBtn;

    @NonNull
    public final Button seeFile;

    /**
     * Private, so bind is the only way to get an instance; that is what makes the non-null marks
     * on the fields hold.
     */
    private LayoutConnectedCameraBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView cameraConnectedState, @NonNull ImageView cameraImage,
            @NonNull ImageView cameraImgState, @NonNull TextView cameraName,
            @NonNull TextView connectState, @NonNull TextView connectedUpdateVersionTips,
            @NonNull Button enterCameraBtn, @NonNull Button seeFile) {
        this.rootView = rootView;
        this.cameraConnectedState = cameraConnectedState;
        this.cameraImage = cameraImage;
        this.cameraImgState = cameraImgState;
        this.cameraName = cameraName;
        this.connectState = connectState;
        this.connectedUpdateVersionTips = connectedUpdateVersionTips;
        this.enterCameraBtn = enterCameraBtn;
        this.seeFile = seeFile;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutConnectedCameraBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent, so the root gets no layout params from a container and is
        // left detached; if it is to be shown, the caller must add getRoot() to a view hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutConnectedCameraBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is handed to the inflater only so the root's layout attributes can become
        // layout params; false keeps the inflater from attaching, which is done just below
        // instead.
        View root = inflater.inflate(R.layout.layout_connected_camera, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, because addView is called on it
            // directly.
            parent.addView(root);
        }
        // Binding happens after any attach, so if a required view is missing, the exception is
        // thrown with the root already added to parent.
        return bind(root);
    }

    @NonNull
    public static LayoutConnectedCameraBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first required view that is missing.
        int id;
        missingId: {
            // Lookups run in this fixed order and stop at the first miss. For example, with
            // camera_name and see_file both absent, the exception names only camera_name.
            id = R.id.camera_connected_state;
            TextView cameraConnectedState = ViewBindings.findChildViewById(rootView, id);
            if (cameraConnectedState == null) {
                break missingId;
            }

            id = R.id.camera_image;
            ImageView cameraImage = ViewBindings.findChildViewById(rootView, id);
            if (cameraImage == null) {
                break missingId;
            }

            id = R.id.camera_img_state;
            ImageView cameraImgState = ViewBindings.findChildViewById(rootView, id);
            if (cameraImgState == null) {
                break missingId;
            }

            id = R.id.camera_name;
            TextView cameraName = ViewBindings.findChildViewById(rootView, id);
            if (cameraName == null) {
                break missingId;
            }

            id = R.id.connect_state;
            TextView connectState = ViewBindings.findChildViewById(rootView, id);
            if (connectState == null) {
                break missingId;
            }

            id = R.id.connected_update_version_tips;
            TextView connectedUpdateVersionTips = ViewBindings.findChildViewById(rootView, id);
            if (connectedUpdateVersionTips == null) {
                break missingId;
            }

            id = R.id.enter_camera_btn;
            Button enterCameraBtn = ViewBindings.findChildViewById(rootView, id);
            if (enterCameraBtn == null) {
                break missingId;
            }

            id = R.id.see_file;
            Button seeFile = ViewBindings.findChildViewById(rootView, id);
            if (seeFile == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a RelativeLayout; any other root type
            // fails here with ClassCastException, even when every child was found.
            return new LayoutConnectedCameraBinding((RelativeLayout) rootView, cameraConnectedState,
                    cameraImage, cameraImgState, cameraName, connectState,
                    connectedUpdateVersionTips, enterCameraBtn, seeFile);
        }
        // Reached only by a break, so id still holds the ID that was not found; getResourceName
        // turns it into a name of the form package:id/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
