/*
 * Binds a setting row with a name text and a SwitchCompat toggle. The inflate methods delegate to
 * bind, which looks up the name first and the switch second. bind throws a NullPointerException
 * naming the first id it cannot find, so a returned binding always has both views.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class LayoutSsSettingItemSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ssSettingItemName;

  @NonNull
  public final SwitchCompat ssSettingItemSwitch;

  private LayoutSsSettingItemSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ssSettingItemName, @NonNull SwitchCompat ssSettingItemSwitch) {
    this.rootView = rootView;
    this.ssSettingItemName = ssSettingItemName;
    this.ssSettingItemSwitch = ssSettingItemSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSsSettingItemSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent layout params; the caller must add the root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSsSettingItemSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent must be non-null when attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.layout_ss_setting_item_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSsSettingItemSwitchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ss_setting_item_name;
      TextView ssSettingItemName = ViewBindings.findChildViewById(rootView, id);
      if (ssSettingItemName == null) {
        break missingId;
      }

      id = R.id.ss_setting_item_switch;
      // The generic result is cast to SwitchCompat on assignment. A view with this id but another
      // type throws ClassCastException here instead of being reported as missing.
      SwitchCompat ssSettingItemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ssSettingItemSwitch == null) {
        break missingId;
      }

      // The ConstraintLayout cast fails with ClassCastException if the layout's root is another
      // type.
      return new LayoutSsSettingItemSwitchBinding((ConstraintLayout) rootView, ssSettingItemName,
          ssSettingItemSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
