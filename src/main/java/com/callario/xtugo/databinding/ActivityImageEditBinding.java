/*
 * Binds eight named views of the activity_image_edit layout to typed final fields under a
 * RelativeLayout root, among them a PhotoView, a RecyclerView, a SimpleTabLinearLayout and a
 * Toolbar. Callers either inflate the layout or hand an existing root to bind. bind resolves the
 * ids in the order the fields are declared and constructs the binding only when all of them are
 * present. Otherwise it throws a NullPointerException carrying the resource name of the first
 * absent id.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.actioncam.selnelor.dv.localimage.weight.SimpleTabLinearLayout;
import com.callario.xtugo.R;

import uk.co.senab.photoview.PhotoView;

public final class ActivityImageEditBinding implements ViewBinding {
    /**
     * Reached only through getRoot, which narrows the ViewBinding return type to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llBottomContainer;

    @NonNull
    public final LinearLayout llTab1;

    @NonNull
    public final LinearLayout llTab2;

    @NonNull
    public final LinearLayout llTab3;

    /**
     * A view from the uk.co.senab.photoview library; bind requires the view under pv_cover to be a
     * PhotoView or a subclass.
     */
    @NonNull
    public final PhotoView pvCover;

    @NonNull
    public final RecyclerView rlvAction;

    @NonNull
    public final SimpleTabLinearLayout tab;

    @NonNull
    public final Toolbar toolbar;

    private ActivityImageEditBinding(@NonNull RelativeLayout rootView,
                                     @NonNull LinearLayout llBottomContainer, @NonNull LinearLayout llTab1,
                                     @NonNull LinearLayout llTab2, @NonNull LinearLayout llTab3,
                                     @NonNull PhotoView pvCover, @NonNull RecyclerView rlvAction,
                                     @NonNull SimpleTabLinearLayout tab, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.llBottomContainer = llBottomContainer;
        this.llTab1 = llTab1;
        this.llTab2 = llTab2;
        this.llTab3 = llTab3;
        this.pvCover = pvCover;
        this.rlvAction = rlvAction;
        this.tab = tab;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityImageEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the caller places getRoot() in a
        // hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityImageEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // attachToParent is never passed to the inflater. When it is true, the root is added to
        // parent afterwards, and that throws if parent is null.
        View root = inflater.inflate(R.layout.activity_image_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityImageEditBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        missingId: {
            // Because lookups run in declaration order, the error reports the earliest missing
            // view when several are missing, e.g. ll_bottom_container before ll_tab_1.
            id = R.id.ll_bottom_container;
            LinearLayout llBottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (llBottomContainer == null) {
                break missingId;
            }

            id = R.id.ll_tab_1;
            LinearLayout llTab1 = ViewBindings.findChildViewById(rootView, id);
            if (llTab1 == null) {
                break missingId;
            }

            id = R.id.ll_tab_2;
            LinearLayout llTab2 = ViewBindings.findChildViewById(rootView, id);
            if (llTab2 == null) {
                break missingId;
            }

            id = R.id.ll_tab_3;
            LinearLayout llTab3 = ViewBindings.findChildViewById(rootView, id);
            if (llTab3 == null) {
                break missingId;
            }

            id = R.id.pv_cover;
            PhotoView pvCover = ViewBindings.findChildViewById(rootView, id);
            if (pvCover == null) {
                break missingId;
            }

            id = R.id.rlv_action;
            RecyclerView rlvAction = ViewBindings.findChildViewById(rootView, id);
            if (rlvAction == null) {
                break missingId;
            }

            id = R.id.tab;
            SimpleTabLinearLayout tab = ViewBindings.findChildViewById(rootView, id);
            if (tab == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // All eight lookups succeeded. The root is cast to RelativeLayout, so a layout with
            // another root type throws ClassCastException here rather than NullPointerException.
            return new ActivityImageEditBinding((RelativeLayout) rootView, llBottomContainer, llTab1, llTab2,
                    llTab3, pvCover, rlvAction, tab, toolbar);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // identifies the view in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
