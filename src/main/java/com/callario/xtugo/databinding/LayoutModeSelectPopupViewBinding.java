/*
 * Binds the mode-select popup under a LinearLayout root. The popup holds a RecyclerView list plus
 * photo and video entries, each with a text label and a separate selected-state view. inflate
 * turns the layout resource into a view tree and hands it to bind. bind checks seven child ids in
 * a fixed order, then takes the root itself as selectPopupView and builds the binding. Any missing
 * child aborts with NullPointerException naming the first one not found, so an existing binding
 * always has every field set.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class LayoutModeSelectPopupViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView layoutSsModeSelectPopupList;

    @NonNull
    public final LinearLayout layoutSsModeSelectPopupPhoto;

    /**
     * Typed as plain View, so bind accepts any view class under this id; the video counterpart
     * works the same way.
     */
    @NonNull
    public final View layoutSsModeSelectPopupPhotoSelected;

    @NonNull
    public final LinearLayout layoutSsModeSelectPopupVideo;

    @NonNull
    public final View layoutSsModeSelectPopupVideoSelected;

    @NonNull
    public final TextView popupPhotoText;

    @NonNull
    public final TextView popupVideoText;

    /**
     * Same object as rootView; it is taken from the root rather than looked up.
     */
    @NonNull
    public final LinearLayout selectPopupView;

    private LayoutModeSelectPopupViewBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView layoutSsModeSelectPopupList,
            @NonNull LinearLayout layoutSsModeSelectPopupPhoto,
            @NonNull View layoutSsModeSelectPopupPhotoSelected,
            @NonNull LinearLayout layoutSsModeSelectPopupVideo,
            @NonNull View layoutSsModeSelectPopupVideoSelected, @NonNull TextView popupPhotoText,
            @NonNull TextView popupVideoText, @NonNull LinearLayout selectPopupView) {
        this.rootView = rootView;
        this.layoutSsModeSelectPopupList = layoutSsModeSelectPopupList;
        this.layoutSsModeSelectPopupPhoto = layoutSsModeSelectPopupPhoto;
        this.layoutSsModeSelectPopupPhotoSelected = layoutSsModeSelectPopupPhotoSelected;
        this.layoutSsModeSelectPopupVideo = layoutSsModeSelectPopupVideo;
        this.layoutSsModeSelectPopupVideoSelected = layoutSsModeSelectPopupVideoSelected;
        this.popupPhotoText = popupPhotoText;
        this.popupVideoText = popupVideoText;
        this.selectPopupView = selectPopupView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutModeSelectPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the popup with no parent, so it gets no parent layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutModeSelectPopupViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false the call returns the inflated root, not parent, so bind can cast it;
        // parent still shapes the root's layout params.
        View root = inflater.inflate(R.layout.layout_mode_select_popup_view, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutModeSelectPopupViewBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        missingId: {
            // Lookups run list, photo, photo-selected, video, video-selected, photo text, then
            // video text. id always holds the latest one tried, so after a break it names the
            // first view found missing.
            id = R.id.layout_ss_mode_select_popup_list;
            RecyclerView layoutSsModeSelectPopupList = ViewBindings.findChildViewById(rootView, id);
            if (layoutSsModeSelectPopupList == null) {
                break missingId;
            }

            id = R.id.layout_ss_mode_select_popup_photo;
            // The generic lookup takes the type of this local, so a view under this id that is not
            // a LinearLayout fails with ClassCastException here instead of breaking out.
            LinearLayout layoutSsModeSelectPopupPhoto = ViewBindings.findChildViewById(rootView, id);
            if (layoutSsModeSelectPopupPhoto == null) {
                break missingId;
            }

            id = R.id.layout_ss_mode_select_popup_photo_selected;
            View layoutSsModeSelectPopupPhotoSelected = ViewBindings.findChildViewById(rootView, id);
            if (layoutSsModeSelectPopupPhotoSelected == null) {
                break missingId;
            }

            id = R.id.layout_ss_mode_select_popup_video;
            LinearLayout layoutSsModeSelectPopupVideo = ViewBindings.findChildViewById(rootView, id);
            if (layoutSsModeSelectPopupVideo == null) {
                break missingId;
            }

            id = R.id.layout_ss_mode_select_popup_video_selected;
            View layoutSsModeSelectPopupVideoSelected = ViewBindings.findChildViewById(rootView, id);
            if (layoutSsModeSelectPopupVideoSelected == null) {
                break missingId;
            }

            id = R.id.popup_photo_text;
            TextView popupPhotoText = ViewBindings.findChildViewById(rootView, id);
            if (popupPhotoText == null) {
                break missingId;
            }

            id = R.id.popup_video_text;
            TextView popupVideoText = ViewBindings.findChildViewById(rootView, id);
            if (popupVideoText == null) {
                break missingId;
            }

            // Root cast: a root that is not a LinearLayout throws ClassCastException, but only
            // after all seven lookups succeed.
            LinearLayout selectPopupView = (LinearLayout) rootView;

            return new LayoutModeSelectPopupViewBinding((LinearLayout) rootView,
                    layoutSsModeSelectPopupList, layoutSsModeSelectPopupPhoto,
                    layoutSsModeSelectPopupPhotoSelected, layoutSsModeSelectPopupVideo,
                    layoutSsModeSelectPopupVideoSelected, popupPhotoText, popupVideoText,
                    selectPopupView);
        }
        // A missing video text, for example, reads "com.callario.xtugo:id/popup_video_text".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
