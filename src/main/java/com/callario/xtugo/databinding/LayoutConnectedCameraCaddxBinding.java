/*
 * Gives typed access to the views of the layout_connected_camera_caddx layout. Either inflate
 * overload builds the view tree and passes it to bind. bind looks up nine required children by ID
 * in a fixed order and stops with a NullPointerException at the first one missing; otherwise it
 * passes them with the RelativeLayout root to the private constructor. The first seven IDs match
 * those of LayoutConnectedCameraBinding, but see_file is not used here; the two LinearLayouts
 * ll_hint and ll_top are required instead. All fields are final and set once, so an instance never
 * changes which views it refers to.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class LayoutConnectedCameraCaddxBinding implements ViewBinding {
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
    public final LinearLayout llHint;

    @NonNull
    public final LinearLayout llTop;

    /**
     * Only bind calls this, after checking each argument, so no field is ever null.
     */
    private LayoutConnectedCameraCaddxBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView cameraConnectedState, @NonNull ImageView cameraImage,
            @NonNull ImageView cameraImgState, @NonNull TextView cameraName,
            @NonNull TextView connectState, @NonNull TextView connectedUpdateVersionTips,
            @NonNull Button enterCameraBtn, @NonNull LinearLayout llHint,
            @NonNull LinearLayout llTop) {
        this.rootView = rootView;
        this.cameraConnectedState = cameraConnectedState;
        this.cameraImage = cameraImage;
        this.cameraImgState = cameraImgState;
        this.cameraName = cameraName;
        this.connectState = connectState;
        this.connectedUpdateVersionTips = connectedUpdateVersionTips;
        this.enterCameraBtn = enterCameraBtn;
        this.llHint = llHint;
        this.llTop = llTop;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutConnectedCameraCaddxBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attach; the returned root is
        // not yet part of any hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutConnectedCameraCaddxBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater; false is always given. The parent only
        // supplies layout params for the root, so the attach step below stays separate.
        View root = inflater.inflate(R.layout.layout_connected_camera_caddx, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutConnectedCameraCaddxBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first required view that is missing.
        int id;
        missingId: {
            // Each step sets id before its lookup, so on a break id is the ID that was just found
            // missing.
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

            // ll_hint and ll_top are checked last, so a layout missing both of them and an earlier
            // view reports the earlier one.
            id = R.id.ll_hint;
            LinearLayout llHint = ViewBindings.findChildViewById(rootView, id);
            if (llHint == null) {
                break missingId;
            }

            id = R.id.ll_top;
            LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
            if (llTop == null) {
                break missingId;
            }

            // Fails with ClassCastException if the layout's root is not a RelativeLayout.
            return new LayoutConnectedCameraCaddxBinding((RelativeLayout) rootView,
                    cameraConnectedState, cameraImage, cameraImgState, cameraName, connectState,
                    connectedUpdateVersionTips, enterCameraBtn, llHint, llTop);
        }
        // The message carries the full resource name; for example, it ends in id/ll_top when only
        // that view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
