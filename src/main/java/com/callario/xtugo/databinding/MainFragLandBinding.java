/*
 * Wraps the main_frag_land layout as a holder of a RelativeLayout root and 29 required child
 * views: fifteen ImageViews, six TextViews, five RelativeLayouts, one LinearLayout, one
 * ProgressBar and one plain View. Both inflate methods produce a view tree and hand it to bind,
 * which resolves the ids one by one in a fixed order. The holder is constructed only after every
 * lookup has found a view. If any id has no matching child, no holder is created, and a
 * NullPointerException carries the resource name of the first id that failed.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

/**
 * The private constructor leaves bind as the only way to build an instance, so every public field
 * is non-null once a caller holds one.
 */
public final class MainFragLandBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cameraStatusImage;

  @NonNull
  public final ImageView exitQuickVideo;

  @NonNull
  public final ImageView ivArrowTimeMenu;

  @NonNull
  public final ImageView ivBatteryCapacity;

  @NonNull
  public final ImageView ivBrowseFile;

  @NonNull
  public final ImageView ivCaptureType;

  @NonNull
  public final ImageView ivCommand;

  @NonNull
  public final ImageView ivLoopRecording;

  @NonNull
  public final ImageView ivModeMenu;

  @NonNull
  public final ImageView ivModeMore;

  @NonNull
  public final ImageView ivPower;

  @NonNull
  public final ImageView ivRecordSign;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final ImageView ivWifiSignal;

  /**
   * The declared view types are enforced at lookup time in bind: a view under one of these ids
   * with a different class fails there with ClassCastException rather than a missing-view error.
   */
  @NonNull
  public final RelativeLayout layoutCommandBar;

  /**
   * The one LinearLayout among the fields, so the layout must use that class for this id.
   */
  @NonNull
  public final LinearLayout layoutInfoBar;

  @NonNull
  public final RelativeLayout layoutRecordTimeBar;

  @NonNull
  public final RelativeLayout layoutSetCapture;

  @NonNull
  public final RelativeLayout layoutSetMode;

  @NonNull
  public final RelativeLayout layoutSettingBar;

  @NonNull
  public final ProgressBar pbStorageUsageVolume;

  @NonNull
  public final ImageView shortVideoAddTime;

  @NonNull
  public final TextView shortVideoAddTimeText;

  @NonNull
  public final TextView shortVideoTimeText;

  @NonNull
  public final TextView tvCaptureInfo;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvResolution;

  @NonNull
  public final TextView tvStorageAvailable;

  /**
   * Typed as plain View, so any view class under this id is accepted without a cast failure.
   */
  @NonNull
  public final View viewCoverOnPowerOff;

  /**
   * Many parameters share a type, so their order must match the call in bind exactly; swapping two
   * ImageView arguments would still compile but wire each field to the other view.
   */
  private MainFragLandBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cameraStatusImage, @NonNull ImageView exitQuickVideo,
      @NonNull ImageView ivArrowTimeMenu, @NonNull ImageView ivBatteryCapacity,
      @NonNull ImageView ivBrowseFile, @NonNull ImageView ivCaptureType,
      @NonNull ImageView ivCommand, @NonNull ImageView ivLoopRecording,
      @NonNull ImageView ivModeMenu, @NonNull ImageView ivModeMore, @NonNull ImageView ivPower,
      @NonNull ImageView ivRecordSign, @NonNull ImageView ivSettings,
      @NonNull ImageView ivWifiSignal, @NonNull RelativeLayout layoutCommandBar,
      @NonNull LinearLayout layoutInfoBar, @NonNull RelativeLayout layoutRecordTimeBar,
      @NonNull RelativeLayout layoutSetCapture, @NonNull RelativeLayout layoutSetMode,
      @NonNull RelativeLayout layoutSettingBar, @NonNull ProgressBar pbStorageUsageVolume,
      @NonNull ImageView shortVideoAddTime, @NonNull TextView shortVideoAddTimeText,
      @NonNull TextView shortVideoTimeText, @NonNull TextView tvCaptureInfo,
      @NonNull TextView tvRecordTime, @NonNull TextView tvResolution,
      @NonNull TextView tvStorageAvailable, @NonNull View viewCoverOnPowerOff) {
    this.rootView = rootView;
    this.cameraStatusImage = cameraStatusImage;
    this.exitQuickVideo = exitQuickVideo;
    this.ivArrowTimeMenu = ivArrowTimeMenu;
    this.ivBatteryCapacity = ivBatteryCapacity;
    this.ivBrowseFile = ivBrowseFile;
    this.ivCaptureType = ivCaptureType;
    this.ivCommand = ivCommand;
    this.ivLoopRecording = ivLoopRecording;
    this.ivModeMenu = ivModeMenu;
    this.ivModeMore = ivModeMore;
    this.ivPower = ivPower;
    this.ivRecordSign = ivRecordSign;
    this.ivSettings = ivSettings;
    this.ivWifiSignal = ivWifiSignal;
    this.layoutCommandBar = layoutCommandBar;
    this.layoutInfoBar = layoutInfoBar;
    this.layoutRecordTimeBar = layoutRecordTimeBar;
    this.layoutSetCapture = layoutSetCapture;
    this.layoutSetMode = layoutSetMode;
    this.layoutSettingBar = layoutSettingBar;
    this.pbStorageUsageVolume = pbStorageUsageVolume;
    this.shortVideoAddTime = shortVideoAddTime;
    this.shortVideoAddTimeText = shortVideoAddTimeText;
    this.shortVideoTimeText = shortVideoTimeText;
    this.tvCaptureInfo = tvCaptureInfo;
    this.tvRecordTime = tvRecordTime;
    this.tvResolution = tvResolution;
    this.tvStorageAvailable = tvStorageAvailable;
    this.viewCoverOnPowerOff = viewCoverOnPowerOff;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragLandBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build LayoutParams from, so layout_
    // attributes on the layout's root element are not applied until the root is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent only supplies LayoutParams,
    // and attaching happens in the next step.
    View root = inflater.inflate(R.layout.main_frag_land, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    // Attaching happens before bind, so a view missing from the layout still throws after the root
    // has been added to the parent.
    return bind(root);
  }

  @NonNull
  public static MainFragLandBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Twenty-nine lookups run in declaration order, each assigning id first, so on a break id
    // holds the id of the view that was not found and none after it are tried. For example, if
    // ivPower and tvResolution are both absent, the message names ivPower, the eleventh lookup,
    // and tvResolution is never checked.
    missingId: {
      // Resource ids keep their layout spelling, here with underscores, while the field uses the
      // camelCase form, so renaming the id in the layout means changing the R.id reference here as
      // well.
      id = R.id.camera_status_image;
      ImageView cameraStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (cameraStatusImage == null) {
        break missingId;
      }

      id = R.id.exit_quick_video;
      ImageView exitQuickVideo = ViewBindings.findChildViewById(rootView, id);
      if (exitQuickVideo == null) {
        break missingId;
      }

      id = R.id.ivArrowTimeMenu;
      ImageView ivArrowTimeMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowTimeMenu == null) {
        break missingId;
      }

      id = R.id.ivBatteryCapacity;
      ImageView ivBatteryCapacity = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryCapacity == null) {
        break missingId;
      }

      id = R.id.ivBrowseFile;
      ImageView ivBrowseFile = ViewBindings.findChildViewById(rootView, id);
      if (ivBrowseFile == null) {
        break missingId;
      }

      id = R.id.ivCaptureType;
      ImageView ivCaptureType = ViewBindings.findChildViewById(rootView, id);
      if (ivCaptureType == null) {
        break missingId;
      }

      id = R.id.ivCommand;
      ImageView ivCommand = ViewBindings.findChildViewById(rootView, id);
      if (ivCommand == null) {
        break missingId;
      }

      id = R.id.ivLoopRecording;
      ImageView ivLoopRecording = ViewBindings.findChildViewById(rootView, id);
      if (ivLoopRecording == null) {
        break missingId;
      }

      id = R.id.ivModeMenu;
      ImageView ivModeMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivModeMenu == null) {
        break missingId;
      }

      id = R.id.ivModeMore;
      ImageView ivModeMore = ViewBindings.findChildViewById(rootView, id);
      if (ivModeMore == null) {
        break missingId;
      }

      id = R.id.ivPower;
      ImageView ivPower = ViewBindings.findChildViewById(rootView, id);
      if (ivPower == null) {
        break missingId;
      }

      id = R.id.ivRecordSign;
      ImageView ivRecordSign = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordSign == null) {
        break missingId;
      }

      id = R.id.ivSettings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.ivWifiSignal;
      ImageView ivWifiSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiSignal == null) {
        break missingId;
      }

      id = R.id.layoutCommandBar;
      RelativeLayout layoutCommandBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommandBar == null) {
        break missingId;
      }

      id = R.id.layoutInfoBar;
      LinearLayout layoutInfoBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfoBar == null) {
        break missingId;
      }

      id = R.id.layoutRecordTimeBar;
      RelativeLayout layoutRecordTimeBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecordTimeBar == null) {
        break missingId;
      }

      id = R.id.layoutSetCapture;
      RelativeLayout layoutSetCapture = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetCapture == null) {
        break missingId;
      }

      id = R.id.layoutSetMode;
      RelativeLayout layoutSetMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetMode == null) {
        break missingId;
      }

      id = R.id.layoutSettingBar;
      RelativeLayout layoutSettingBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingBar == null) {
        break missingId;
      }

      id = R.id.pbStorageUsageVolume;
      // The ProgressBar type is inferred from this local, so the layout's view must be a
      // ProgressBar or a subclass of it.
      ProgressBar pbStorageUsageVolume = ViewBindings.findChildViewById(rootView, id);
      if (pbStorageUsageVolume == null) {
        break missingId;
      }

      id = R.id.short_video_add_time;
      ImageView shortVideoAddTime = ViewBindings.findChildViewById(rootView, id);
      if (shortVideoAddTime == null) {
        break missingId;
      }

      id = R.id.short_video_add_time_text;
      TextView shortVideoAddTimeText = ViewBindings.findChildViewById(rootView, id);
      if (shortVideoAddTimeText == null) {
        break missingId;
      }

      id = R.id.short_video_time_text;
      TextView shortVideoTimeText = ViewBindings.findChildViewById(rootView, id);
      if (shortVideoTimeText == null) {
        break missingId;
      }

      id = R.id.tvCaptureInfo;
      TextView tvCaptureInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCaptureInfo == null) {
        break missingId;
      }

      id = R.id.tvRecordTime;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tvResolution;
      TextView tvResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvResolution == null) {
        break missingId;
      }

      id = R.id.tvStorageAvailable;
      TextView tvStorageAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvStorageAvailable == null) {
        break missingId;
      }

      id = R.id.viewCoverOnPowerOff;
      // Final lookup; with a plain View type no cast can fail, so only absence breaks out.
      View viewCoverOnPowerOff = ViewBindings.findChildViewById(rootView, id);
      if (viewCoverOnPowerOff == null) {
        break missingId;
      }

      // Reached only after all 29 lookups succeed; the root is cast rather than looked up, so it
      // must itself be a RelativeLayout or a ClassCastException is thrown.
      return new MainFragLandBinding((RelativeLayout) rootView, cameraStatusImage, exitQuickVideo,
          ivArrowTimeMenu, ivBatteryCapacity, ivBrowseFile, ivCaptureType, ivCommand,
          ivLoopRecording, ivModeMenu, ivModeMore, ivPower, ivRecordSign, ivSettings, ivWifiSignal,
          layoutCommandBar, layoutInfoBar, layoutRecordTimeBar, layoutSetCapture, layoutSetMode,
          layoutSettingBar, pbStorageUsageVolume, shortVideoAddTime, shortVideoAddTimeText,
          shortVideoTimeText, tvCaptureInfo, tvRecordTime, tvResolution, tvStorageAvailable,
          viewCoverOnPowerOff);
    }
    // Turns the integer id left by the break into its full resource name, of the form
    // package:id/entry, so the message shows which entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, while a wrong-typed one surfaces as
    // ClassCastException, so a caller can tell the two failures apart.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
