/*
 * Holds typed references to the setting_switch_layout tree: a RelativeLayout root, a TextView and
 * a SwitchCompat. Either inflate overload inflates the layout without attaching it, adds it to the
 * parent on request, then calls bind. bind looks up item_name and then switchCompat beneath the
 * root. If both are absent, the exception names item_name, because that lookup runs first.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class SettingSwitchLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final SwitchCompat switchCompat;

  private SettingSwitchLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView itemName,
      @NonNull SwitchCompat switchCompat) {
    this.rootView = rootView;
    this.itemName = itemName;
    this.switchCompat = switchCompat;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_switch_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingSwitchLayoutBinding bind(@NonNull View rootView) {
    // id is assigned before every lookup so that, after a break out of the labeled block, it still
    // holds the id whose view was not found, for use in the error message.
    int id;
    missingId: {
      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.switchCompat;
      SwitchCompat switchCompat = ViewBindings.findChildViewById(rootView, id);
      if (switchCompat == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException even when both children exist.
      return new SettingSwitchLayoutBinding((RelativeLayout) rootView, itemName, switchCompat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
