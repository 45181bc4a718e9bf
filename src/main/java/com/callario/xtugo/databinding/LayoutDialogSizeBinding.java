/*
 * Binds five views of the layout_dialog_size layout to final fields under a LinearLayout root: two
 * RadioButtons, two RelativeLayouts and a TextView. Either inflate overload creates the tree and
 * passes it to bind. bind looks up each child by ID in a fixed order and throws a
 * NullPointerException naming the first one missing. When all are found, they go with the root to
 * the private constructor, so every field of a returned instance is non-null. The two RadioButtons
 * are held as separate fields; the binding itself does not link them.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class LayoutDialogSizeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RadioButton btnRadio1;

    @NonNull
    public final RadioButton btnRadio2;

    @NonNull
    public final RelativeLayout highLayout;

    @NonNull
    public final RelativeLayout smallLayout;

    @NonNull
    public final TextView tvSure;

    /**
     * Called only from bind, with views already checked for null.
     */
    private LayoutDialogSizeBinding(@NonNull LinearLayout rootView,
            @NonNull RadioButton btnRadio1, @NonNull RadioButton btnRadio2,
            @NonNull RelativeLayout highLayout, @NonNull RelativeLayout smallLayout,
            @NonNull TextView tvSure) {
        this.rootView = rootView;
        this.btnRadio1 = btnRadio1;
        this.btnRadio2 = btnRadio2;
        this.highLayout = highLayout;
        this.smallLayout = smallLayout;
        this.tvSure = tvSure;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDialogSizeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: the root is returned detached, with no layout params taken from
        // a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDialogSizeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater; with attachToParent true, parent must be
        // non-null for addView below.
        View root = inflater.inflate(R.layout.layout_dialog_size, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDialogSizeBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first required view that is missing.
        int id;
        missingId: {
            // The order is btn_radio1, btn_radio2, high_layout, small_layout, tv_sure. For
            // example, if small_layout and tv_sure are both absent, the error names small_layout.
            id = R.id.btn_radio1;
            RadioButton btnRadio1 = ViewBindings.findChildViewById(rootView, id);
            if (btnRadio1 == null) {
                break missingId;
            }

            id = R.id.btn_radio2;
            RadioButton btnRadio2 = ViewBindings.findChildViewById(rootView, id);
            if (btnRadio2 == null) {
                break missingId;
            }

            id = R.id.high_layout;
            RelativeLayout highLayout = ViewBindings.findChildViewById(rootView, id);
            if (highLayout == null) {
                break missingId;
            }

            id = R.id.small_layout;
            RelativeLayout smallLayout = ViewBindings.findChildViewById(rootView, id);
            if (smallLayout == null) {
                break missingId;
            }

            id = R.id.tv_sure;
            TextView tvSure = ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, not to RelativeLayout or ConstraintLayout; any
            // other root type throws ClassCastException.
            return new LayoutDialogSizeBinding((LinearLayout) rootView, btnRadio1, btnRadio2,
                    highLayout, smallLayout, tvSure);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
