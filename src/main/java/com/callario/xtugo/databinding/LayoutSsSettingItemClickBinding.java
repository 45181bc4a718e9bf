/*
 * Binds a clickable setting row whose only required child is its name text. Both inflate methods
 * end in bind. bind either returns a binding holding that text view and the ConstraintLayout root,
 * or throws a NullPointerException that names the missing id.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class LayoutSsSettingItemClickBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ssSettingItemName;

  private LayoutSsSettingItemClickBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ssSettingItemName) {
    this.rootView = rootView;
    this.ssSettingItemName = ssSettingItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSsSettingItemClickBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached row without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSsSettingItemClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adds the root to the parent only after inflation. A null parent is allowed only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.layout_ss_setting_item_click, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSsSettingItemClickBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ss_setting_item_name;
      // Only the root's descendants are searched, so the name view must sit beneath the
      // ConstraintLayout rather than be the root itself.
      TextView ssSettingItemName = ViewBindings.findChildViewById(rootView, id);
      if (ssSettingItemName == null) {
        break missingId;
      }

      // Casting here requires a ConstraintLayout root; any other root type throws
      // ClassCastException.
      return new LayoutSsSettingItemClickBinding((ConstraintLayout) rootView, ssSettingItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
