/*
 * Binds the views of the activity_home layout to typed fields so callers can reach them without
 * repeated lookups. Callers either inflate the layout through inflate, which hands the new root to
 * bind, or call bind on a root view they already hold. bind looks up each child id in a fixed
 * order and wraps the three included sub-layouts in their own binding classes. It builds the
 * object only when every id resolves; the first id that fails ends the search and is reported by
 * resource name in a NullPointerException. Every field is final, so a binding stays tied to the
 * one view tree it was made from.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.callario.actioncam.selnelor.dv.ui.weight.BottomButtomItem;
import com.callario.xtugo.R;

/**
 *主界面
 */
public final class ActivityHomeBinding implements ViewBinding {
    /**
     * This is the same RelativeLayout object as activityHome, because bind stores the one root
     * view in both fields.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout activityHome;

    @NonNull
    public final BottomButtomItem bottomCamera;

    @NonNull
    public final LinearLayout bottomLinear;

    @NonNull
    public final BottomButtomItem bottomPhoto;

    /**
     * Holds a binding over the bottom_popup subtree rather than the raw view, so its children are
     * reached through PopupSelectViewBinding's own fields.
     */
    @NonNull
    public final PopupSelectViewBinding bottomPopup;

    @NonNull
    public final RelativeLayout bottomRela;

    @NonNull
    public final BottomButtomItem bottomUser;

    @NonNull
    public final Button btnLog;

    @NonNull
    public final Button deleteFiles;

    @NonNull
    public final LayoutTitleBarBinding layoutTitle;

    @NonNull
    public final ViewPager mFvpager;

    @NonNull
    public final Button selectAllFiles;

    @NonNull
    public final LinearLayout selectFilesLayout;

    @NonNull
    public final LayoutTopPopupViewBinding topPopupList;

    /**
     * Private, so instances come only from bind, which calls this only after every lookup has
     * returned a non-null view.
     */
    private ActivityHomeBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout activityHome,
                                @NonNull BottomButtomItem bottomCamera, @NonNull LinearLayout bottomLinear,
                                @NonNull BottomButtomItem bottomPhoto, @NonNull PopupSelectViewBinding bottomPopup,
                                @NonNull RelativeLayout bottomRela, @NonNull BottomButtomItem bottomUser,
                                @NonNull Button btnLog, @NonNull Button deleteFiles,
                                @NonNull LayoutTitleBarBinding layoutTitle, @NonNull ViewPager mFvpager,
                                @NonNull Button selectAllFiles, @NonNull LinearLayout selectFilesLayout,
                                @NonNull LayoutTopPopupViewBinding topPopupList) {
        this.rootView = rootView;
        this.activityHome = activityHome;
        this.bottomCamera = bottomCamera;
        this.bottomLinear = bottomLinear;
        this.bottomPhoto = bottomPhoto;
        this.bottomPopup = bottomPopup;
        this.bottomRela = bottomRela;
        this.bottomUser = bottomUser;
        this.btnLog = btnLog;
        this.deleteFiles = deleteFiles;
        this.layoutTitle = layoutTitle;
        this.mFvpager = mFvpager;
        this.selectAllFiles = selectAllFiles;
        this.selectFilesLayout = selectFilesLayout;
        this.topPopupList = topPopupList;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached; the caller must add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Always passes false so the inflater returns the layout's own root rather than parent.
        // parent still supplies the root's layout params. When attachToParent is true, parent must
        // be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHomeBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        missingId: {
            // The root view itself is the RelativeLayout, so it is cast rather than looked up; a
            // root of any other type throws ClassCastException here.
            RelativeLayout activityHome = (RelativeLayout) rootView;

            id = R.id.bottom_camera;
            // findChildViewById returns null when no descendant carries the id. A view with the id
            // but of another class fails the assignment cast with ClassCastException and never
            // reaches the null check.
            BottomButtomItem bottomCamera = ViewBindings.findChildViewById(rootView, id);
            if (bottomCamera == null) {
                break missingId;
            }

            id = R.id.bottom_linear;
            LinearLayout bottomLinear = ViewBindings.findChildViewById(rootView, id);
            if (bottomLinear == null) {
                break missingId;
            }

            id = R.id.bottom_photo;
            BottomButtomItem bottomPhoto = ViewBindings.findChildViewById(rootView, id);
            if (bottomPhoto == null) {
                break missingId;
            }

            id = R.id.bottom_popup;
            View bottomPopup = ViewBindings.findChildViewById(rootView, id);
            if (bottomPopup == null) {
                break missingId;
            }
            // Reached only after the null check, so the nested binding always receives an existing
            // view; its own bind may still throw if that subtree is incomplete.
            PopupSelectViewBinding bottomPopupBinding = PopupSelectViewBinding.bind(bottomPopup);

            id = R.id.bottom_rela;
            RelativeLayout bottomRela = ViewBindings.findChildViewById(rootView, id);
            if (bottomRela == null) {
                break missingId;
            }

            id = R.id.bottom_user;
            BottomButtomItem bottomUser = ViewBindings.findChildViewById(rootView, id);
            if (bottomUser == null) {
                break missingId;
            }

            id = R.id.btn_log;
            Button btnLog = ViewBindings.findChildViewById(rootView, id);
            if (btnLog == null) {
                break missingId;
            }

            id = R.id.delete_files;
            Button deleteFiles = ViewBindings.findChildViewById(rootView, id);
            if (deleteFiles == null) {
                break missingId;
            }

            id = R.id.layout_title;
            View layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }
            LayoutTitleBarBinding layoutTitleBinding = LayoutTitleBarBinding.bind(layoutTitle);

            id = R.id.mFvpager;
            ViewPager mFvpager = ViewBindings.findChildViewById(rootView, id);
            if (mFvpager == null) {
                break missingId;
            }

            id = R.id.select_all_files;
            Button selectAllFiles = ViewBindings.findChildViewById(rootView, id);
            if (selectAllFiles == null) {
                break missingId;
            }

            id = R.id.select_files_layout;
            LinearLayout selectFilesLayout = ViewBindings.findChildViewById(rootView, id);
            if (selectFilesLayout == null) {
                break missingId;
            }

            id = R.id.top_popupList;
            View topPopupList = ViewBindings.findChildViewById(rootView, id);
            if (topPopupList == null) {
                break missingId;
            }
            LayoutTopPopupViewBinding topPopupListBinding = LayoutTopPopupViewBinding.bind(topPopupList);

            // Reached only when all thirteen lookups succeed; rootView is passed twice, once as
            // the root and once as activityHome.
            return new ActivityHomeBinding((RelativeLayout) rootView, activityHome, bottomCamera, bottomLinear,
                    bottomPhoto, bottomPopupBinding, bottomRela, bottomUser, btnLog, deleteFiles, layoutTitleBinding,
                    mFvpager, selectAllFiles, selectFilesLayout, topPopupListBinding);
        }
        // id still holds the value assigned just before the failing break, so the message names
        // that view; e.g. a layout without btn_log yields a name ending in id/btn_log.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
