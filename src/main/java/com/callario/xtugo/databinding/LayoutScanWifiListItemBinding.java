/*
 * Binds a Wi-Fi scan list row: a ConstraintLayout root with a name TextView and a strength
 * ImageView. inflate creates the row, optionally adds it to a parent, and calls bind. bind finds
 * both views by ID and either returns a binding holding them or throws with the name of the first
 * ID it could not find.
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

public final class LayoutScanWifiListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView scanWifiListItemName;

  @NonNull
  public final ImageView scanWifiListItemStrength;

  /**
   * Only bind calls this, after confirming both views exist.
   */
  private LayoutScanWifiListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView scanWifiListItemName, @NonNull ImageView scanWifiListItemStrength) {
    this.rootView = rootView;
    this.scanWifiListItemName = scanWifiListItemName;
    this.scanWifiListItemStrength = scanWifiListItemStrength;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScanWifiListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a row root with no parent; typical list use passes the parent through the other
    // overload instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScanWifiListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added by hand when attachToParent is true, which makes a null parent invalid in
    // that case.
    View root = inflater.inflate(R.layout.layout_scan_wifi_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScanWifiListItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The name label is checked before the strength icon, so it is the one reported when both
      // are absent.
      id = R.id.scan_wifi_list_item_name;
      TextView scanWifiListItemName = ViewBindings.findChildViewById(rootView, id);
      if (scanWifiListItemName == null) {
        break missingId;
      }

      id = R.id.scan_wifi_list_item_strength;
      ImageView scanWifiListItemStrength = ViewBindings.findChildViewById(rootView, id);
      if (scanWifiListItemStrength == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row's root is not a ConstraintLayout.
      return new LayoutScanWifiListItemBinding((ConstraintLayout) rootView, scanWifiListItemName,
          scanWifiListItemStrength);
    }
    // The break leaves id at the missing view's ID, which is converted to a resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
