/*
 * Inflates or wraps the fast-setting popup layout and gives typed access to its root LinearLayout
 * and its RecyclerView. Both inflate overloads end in bind. bind looks up the RecyclerView by id
 * and throws if it is absent, so a returned binding always holds non-null views.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class LayoutFastSettingPopupViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView ssFastSettingPopupRecycle;

    private LayoutFastSettingPopupViewBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView ssFastSettingPopupRecycle) {
        this.rootView = rootView;
        this.ssFastSettingPopupRecycle = ssFastSettingPopupRecycle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFastSettingPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFastSettingPopupViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the parent supply the root's layout params, while
        // the call still returns the layout root itself rather than parent. bind needs that root,
        // so attaching is done by hand below.
        View root = inflater.inflate(R.layout.layout_fast_setting_popup_view, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent; the one-argument overload always passes
            // false.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFastSettingPopupViewBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.ss_fast_setting_popup_recycle;
            RecyclerView ssFastSettingPopupRecycle = ViewBindings.findChildViewById(rootView, id);
            if (ssFastSettingPopupRecycle == null) {
                break missingId;
            }

            // The cast expects the layout's top view to be a LinearLayout; any other root makes
            // bind throw ClassCastException.
            return new LayoutFastSettingPopupViewBinding((LinearLayout) rootView,
                    ssFastSettingPopupRecycle);
        }
        // The name has the form package:type/entry, for example
        // "com.callario.xtugo:id/ss_fast_setting_popup_recycle".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
