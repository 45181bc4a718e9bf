/*
 * Wraps the dialog_my_bottom_sheet layout. Its ConstraintLayout root holds a title TextView, one
 * Button, and four groups of a TextView, a ConstraintLayout and an ImageView, named for bluetooth,
 * location, media and storage. inflate builds the tree from the layout resource and hands it to
 * bind. bind looks up all fourteen child ids in a fixed order and stops at the first that is
 * absent, throwing a NullPointerException that names it. Otherwise it returns an instance whose
 * fields are all non-null, and the instance has only final fields.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class DialogMyBottomSheetBinding implements ViewBinding {
  /**
   * Root of the tree given to bind; the cast there means any root type other than ConstraintLayout
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bluetoothPermission;

  /**
   * Each permission group is bound as three separate ids, so the ConstraintLayout, its TextView
   * and its ImageView are found independently; bind does not check that one contains the others.
   */
  @NonNull
  public final ConstraintLayout bluetoothPermissionLy;

  @NonNull
  public final ImageView bluetoothPermissionSwitch;

  @NonNull
  public final TextView dialogTit;

  @NonNull
  public final Button enter;

  @NonNull
  public final TextView locationPermission;

  @NonNull
  public final ConstraintLayout locationPermissionLy;

  @NonNull
  public final ImageView locationPermissionSwitch;

  @NonNull
  public final TextView mediaPermission;

  @NonNull
  public final ConstraintLayout mediaPermissionLy;

  @NonNull
  public final ImageView mediaPermissionSwitch;

  @NonNull
  public final TextView storagePermission;

  @NonNull
  public final ConstraintLayout storagePermissionLy;

  @NonNull
  public final ImageView storagePermissionSwitch;

  /**
   * Argument order must match the call at the end of bind. Several parameters share a type, so
   * swapping two of them still compiles but binds the wrong views.
   */
  private DialogMyBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bluetoothPermission, @NonNull ConstraintLayout bluetoothPermissionLy,
      @NonNull ImageView bluetoothPermissionSwitch, @NonNull TextView dialogTit,
      @NonNull Button enter, @NonNull TextView locationPermission,
      @NonNull ConstraintLayout locationPermissionLy, @NonNull ImageView locationPermissionSwitch,
      @NonNull TextView mediaPermission, @NonNull ConstraintLayout mediaPermissionLy,
      @NonNull ImageView mediaPermissionSwitch, @NonNull TextView storagePermission,
      @NonNull ConstraintLayout storagePermissionLy,
      @NonNull ImageView storagePermissionSwitch) {
    this.rootView = rootView;
    this.bluetoothPermission = bluetoothPermission;
    this.bluetoothPermissionLy = bluetoothPermissionLy;
    this.bluetoothPermissionSwitch = bluetoothPermissionSwitch;
    this.dialogTit = dialogTit;
    this.enter = enter;
    this.locationPermission = locationPermission;
    this.locationPermissionLy = locationPermissionLy;
    this.locationPermissionSwitch = locationPermissionSwitch;
    this.mediaPermission = mediaPermission;
    this.mediaPermissionLy = mediaPermissionLy;
    this.mediaPermissionSwitch = mediaPermissionSwitch;
    this.storagePermission = storagePermission;
    this.storagePermissionLy = storagePermissionLy;
    this.storagePermissionSwitch = storagePermissionSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMyBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller is left to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMyBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the inflater return the layout root itself, which bind
    // needs. If attachToParent is true, the root is then added by addView, and a null parent fails
    // there with NullPointerException.
    View root = inflater.inflate(R.layout.dialog_my_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMyBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The fourteen checks run in field order, so when several views are missing only the first is
    // reported. For example, with locationPermission and mediaPermission both absent, the checks
    // pass through enter and the message names locationPermission.
    missingId: {
      id = R.id.bluetoothPermission;
      TextView bluetoothPermission = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothPermission == null) {
        break missingId;
      }

      id = R.id.bluetoothPermissionLy;
      ConstraintLayout bluetoothPermissionLy = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothPermissionLy == null) {
        break missingId;
      }

      id = R.id.bluetoothPermissionSwitch;
      ImageView bluetoothPermissionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothPermissionSwitch == null) {
        break missingId;
      }

      id = R.id.dialogTit;
      TextView dialogTit = ViewBindings.findChildViewById(rootView, id);
      if (dialogTit == null) {
        break missingId;
      }

      id = R.id.enter;
      Button enter = ViewBindings.findChildViewById(rootView, id);
      if (enter == null) {
        break missingId;
      }

      id = R.id.locationPermission;
      TextView locationPermission = ViewBindings.findChildViewById(rootView, id);
      if (locationPermission == null) {
        break missingId;
      }

      id = R.id.locationPermissionLy;
      ConstraintLayout locationPermissionLy = ViewBindings.findChildViewById(rootView, id);
      if (locationPermissionLy == null) {
        break missingId;
      }

      id = R.id.locationPermissionSwitch;
      ImageView locationPermissionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (locationPermissionSwitch == null) {
        break missingId;
      }

      id = R.id.mediaPermission;
      TextView mediaPermission = ViewBindings.findChildViewById(rootView, id);
      if (mediaPermission == null) {
        break missingId;
      }

      id = R.id.mediaPermissionLy;
      ConstraintLayout mediaPermissionLy = ViewBindings.findChildViewById(rootView, id);
      if (mediaPermissionLy == null) {
        break missingId;
      }

      id = R.id.mediaPermissionSwitch;
      ImageView mediaPermissionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mediaPermissionSwitch == null) {
        break missingId;
      }

      id = R.id.storagePermission;
      TextView storagePermission = ViewBindings.findChildViewById(rootView, id);
      if (storagePermission == null) {
        break missingId;
      }

      id = R.id.storagePermissionLy;
      ConstraintLayout storagePermissionLy = ViewBindings.findChildViewById(rootView, id);
      if (storagePermissionLy == null) {
        break missingId;
      }

      id = R.id.storagePermissionSwitch;
      ImageView storagePermissionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (storagePermissionSwitch == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view.
      return new DialogMyBottomSheetBinding((ConstraintLayout) rootView, bluetoothPermission,
          bluetoothPermissionLy, bluetoothPermissionSwitch, dialogTit, enter, locationPermission,
          locationPermissionLy, locationPermissionSwitch, mediaPermission, mediaPermissionLy,
          mediaPermissionSwitch, storagePermission, storagePermissionLy, storagePermissionSwitch);
    }
    // id holds the value from the last assignment before the break, so it always matches the view
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
