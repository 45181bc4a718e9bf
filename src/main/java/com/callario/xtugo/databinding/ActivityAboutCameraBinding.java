/*
 * Inflates the activity_about_camera layout and holds typed references to its root LinearLayout
 * and eleven child views: two ImageViews and nine TextViews. Both inflate overloads end in bind,
 * which finds each child by id below the root and hands them all to the private constructor. A
 * caller therefore only gets an instance whose fields are all set. If any lookup fails, bind
 * throws instead of returning a partial binding.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class ActivityAboutCameraBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to LinearLayout so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutCameraName;

  @NonNull
  public final ImageView logoIconCamera;

  @NonNull
  public final ImageView logoMainCamera;

  @NonNull
  public final TextView textAppVer;

  @NonNull
  public final TextView textBuildDate;

  @NonNull
  public final TextView textDeviceChip;

  @NonNull
  public final TextView textDeviceOS;

  @NonNull
  public final TextView textDeviceSensor;

  @NonNull
  public final TextView textFirmwareVersion;

  @NonNull
  public final TextView textHardwareFeature;

  @NonNull
  public final TextView textUpgradeFirmware;

  /**
   * Private so that instances come only from bind, once every view has been found; it stores the
   * references without checking them again.
   */
  private ActivityAboutCameraBinding(@NonNull LinearLayout rootView,
      @NonNull TextView aboutCameraName, @NonNull ImageView logoIconCamera,
      @NonNull ImageView logoMainCamera, @NonNull TextView textAppVer,
      @NonNull TextView textBuildDate, @NonNull TextView textDeviceChip,
      @NonNull TextView textDeviceOS, @NonNull TextView textDeviceSensor,
      @NonNull TextView textFirmwareVersion, @NonNull TextView textHardwareFeature,
      @NonNull TextView textUpgradeFirmware) {
    this.rootView = rootView;
    this.aboutCameraName = aboutCameraName;
    this.logoIconCamera = logoIconCamera;
    this.logoMainCamera = logoMainCamera;
    this.textAppVer = textAppVer;
    this.textBuildDate = textBuildDate;
    this.textDeviceChip = textDeviceChip;
    this.textDeviceOS = textDeviceOS;
    this.textDeviceSensor = textDeviceSensor;
    this.textFirmwareVersion = textFirmwareVersion;
    this.textHardwareFeature = textHardwareFeature;
    this.textUpgradeFirmware = textUpgradeFirmware;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into LayoutParams by any
    // container, so the caller must supply them when adding the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed for attach, so the parent only supplies LayoutParams for the root,
    // and the call returns the inflated layout rather than the parent. Attaching is done
    // separately by addView, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_about_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that has already been inflated. Ids are looked up in a fixed order and
   * the first one not found decides the error, so with both textAppVer and textBuildDate absent
   * only textAppVer is reported.
   */
  @NonNull
  public static ActivityAboutCameraBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.about_camera_name;
      // findChildViewById is generic, so the cast to TextView happens at this assignment. A view
      // of another class under this id gives a ClassCastException, not the missing-view error.
      TextView aboutCameraName = ViewBindings.findChildViewById(rootView, id);
      if (aboutCameraName == null) {
        break missingId;
      }

      id = R.id.logo_icon_camera;
      ImageView logoIconCamera = ViewBindings.findChildViewById(rootView, id);
      if (logoIconCamera == null) {
        break missingId;
      }

      id = R.id.logo_main_camera;
      ImageView logoMainCamera = ViewBindings.findChildViewById(rootView, id);
      if (logoMainCamera == null) {
        break missingId;
      }

      id = R.id.textAppVer;
      TextView textAppVer = ViewBindings.findChildViewById(rootView, id);
      if (textAppVer == null) {
        break missingId;
      }

      id = R.id.textBuildDate;
      TextView textBuildDate = ViewBindings.findChildViewById(rootView, id);
      if (textBuildDate == null) {
        break missingId;
      }

      id = R.id.textDeviceChip;
      TextView textDeviceChip = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceChip == null) {
        break missingId;
      }

      id = R.id.textDeviceOS;
      TextView textDeviceOS = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceOS == null) {
        break missingId;
      }

      id = R.id.textDeviceSensor;
      TextView textDeviceSensor = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceSensor == null) {
        break missingId;
      }

      id = R.id.textFirmwareVersion;
      TextView textFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (textFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.textHardwareFeature;
      TextView textHardwareFeature = ViewBindings.findChildViewById(rootView, id);
      if (textHardwareFeature == null) {
        break missingId;
      }

      id = R.id.textUpgradeFirmware;
      TextView textUpgradeFirmware = ViewBindings.findChildViewById(rootView, id);
      if (textUpgradeFirmware == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a root that is not a LinearLayout
      // fails here with a ClassCastException.
      return new ActivityAboutCameraBinding((LinearLayout) rootView, aboutCameraName, logoIconCamera,
          logoMainCamera, textAppVer, textBuildDate, textDeviceChip, textDeviceOS, textDeviceSensor,
          textFirmwareVersion, textHardwareFeature, textUpgradeFirmware);
    }
    // Gives the full "package:type/entry" name. A missing textAppVer is reported as "Missing
    // required view with ID: com.callario.xtugo:id/textAppVer".
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName throws its own Resources.NotFoundException if the id is unknown to these
    // resources, in which case this line is never reached.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
