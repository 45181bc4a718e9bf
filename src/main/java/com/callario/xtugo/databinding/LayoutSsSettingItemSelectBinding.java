/*
 * Binds a selectable setting row made of a name text, a value text and a right-hand image.
 * Inflation through either inflate method ends in bind. bind resolves the children in the order
 * name, image, value, and returns a binding only if all three are present, so the fields never
 * hold null.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class LayoutSsSettingItemSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ssSettingItemName;

  @NonNull
  public final ImageView ssSettingItemRight;

  @NonNull
  public final TextView ssSettingItemValue;

  private LayoutSsSettingItemSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ssSettingItemName, @NonNull ImageView ssSettingItemRight,
      @NonNull TextView ssSettingItemValue) {
    this.rootView = rootView;
    this.ssSettingItemName = ssSettingItemName;
    this.ssSettingItemRight = ssSettingItemRight;
    this.ssSettingItemValue = ssSettingItemValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSsSettingItemSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row keeps default layout params until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSsSettingItemSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params that match that
    // parent. The explicit addView then attaches it only when asked.
    View root = inflater.inflate(R.layout.layout_ss_setting_item_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSsSettingItemSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ss_setting_item_name;
      // If several children share an id, the first match under the root's first matching child is
      // returned.
      TextView ssSettingItemName = ViewBindings.findChildViewById(rootView, id);
      if (ssSettingItemName == null) {
        break missingId;
      }

      id = R.id.ss_setting_item_right;
      ImageView ssSettingItemRight = ViewBindings.findChildViewById(rootView, id);
      if (ssSettingItemRight == null) {
        break missingId;
      }

      id = R.id.ss_setting_item_value;
      // The value text uses its own id, separate from the name text, so the two TextView fields
      // always refer to different views.
      TextView ssSettingItemValue = ViewBindings.findChildViewById(rootView, id);
      if (ssSettingItemValue == null) {
        break missingId;
      }

      return new LayoutSsSettingItemSelectBinding((ConstraintLayout) rootView, ssSettingItemName,
          ssSettingItemRight, ssSettingItemValue);
    }
    // id still holds the first lookup that failed. For example, a row lacking only the value view
    // reports ss_setting_item_value, even though the name and image were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
