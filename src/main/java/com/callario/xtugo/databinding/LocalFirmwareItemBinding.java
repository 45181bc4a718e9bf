/*
 * Wraps the local_firmware_item layout. Both inflate methods build the tree and delegate to bind,
 * which looks up a Button and a TextView by id in a fixed order and only then constructs the
 * holder around the LinearLayout root. Callers get either a holder whose view fields are all
 * non-null, or a NullPointerException naming the first id that was not found.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class LocalFirmwareItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnUpgradeFirmware;

  @NonNull
  public final TextView textFirmwareName;

  private LocalFirmwareItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnUpgradeFirmware, @NonNull TextView textFirmwareName) {
    this.rootView = rootView;
    this.btnUpgradeFirmware = btnUpgradeFirmware;
    this.textFirmwareName = textFirmwareName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalFirmwareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalFirmwareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.local_firmware_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalFirmwareItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The ids are checked in order and the block is left at the first failure, so if both views
    // are absent, the button's id is the one reported.
    missingId: {
      id = R.id.btnUpgradeFirmware;
      Button btnUpgradeFirmware = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgradeFirmware == null) {
        break missingId;
      }

      id = R.id.textFirmwareName;
      TextView textFirmwareName = ViewBindings.findChildViewById(rootView, id);
      if (textFirmwareName == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it must be a LinearLayout or a ClassCastException is
      // thrown here.
      return new LocalFirmwareItemBinding((LinearLayout) rootView, btnUpgradeFirmware,
          textFirmwareName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
