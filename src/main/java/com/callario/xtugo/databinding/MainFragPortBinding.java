/*
 * Binds the views of the main_frag_port layout to typed, final fields so callers reach each one
 * without repeated lookups. Either inflate overload builds the view tree from that layout and
 * passes its root to bind, while bind alone wraps a tree that was inflated elsewhere. bind looks
 * up each required child id in a fixed order and constructs the binding only when all of them are
 * found; the first absent id ends the search with a NullPointerException naming that id. Once
 * built, the object holds the root and the 31 found views and never changes them.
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

public final class MainFragPortBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot; bind produces it only by casting the view it was
   * given, so it is the same object the caller passed in.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is final and non-null: bind reaches the constructor only after every
   * lookup has returned a view, so callers need no null checks on them.
   */
  @NonNull
  public final ImageView cameraStatusImage;

  @NonNull
  public final ImageView exitQuickVideo;

  @NonNull
  public final ImageView ivBackPreview;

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
   * The bars are typed by their container class, and layoutInfoBar alone is a LinearLayout, so a
   * change to that element's class in the layout must be matched here and in bind.
   */
  @NonNull
  public final RelativeLayout layoutCommandBar;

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
  public final ImageView mainTopLogo;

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
   * Declared as plain View, like viewCoverOnPowerOff, so the element behind v_space may be of any
   * view class without a cast failing.
   */
  @NonNull
  public final View vSpace;

  @NonNull
  public final View viewCoverOnPowerOff;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the arguments follow the field order and are stored unchanged.
   */
  private MainFragPortBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cameraStatusImage,
      @NonNull ImageView exitQuickVideo, @NonNull ImageView ivBackPreview,
      @NonNull ImageView ivBatteryCapacity, @NonNull ImageView ivBrowseFile,
      @NonNull ImageView ivCaptureType, @NonNull ImageView ivCommand,
      @NonNull ImageView ivLoopRecording, @NonNull ImageView ivModeMenu,
      @NonNull ImageView ivModeMore, @NonNull ImageView ivPower, @NonNull ImageView ivRecordSign,
      @NonNull ImageView ivSettings, @NonNull ImageView ivWifiSignal,
      @NonNull RelativeLayout layoutCommandBar, @NonNull LinearLayout layoutInfoBar,
      @NonNull RelativeLayout layoutRecordTimeBar, @NonNull RelativeLayout layoutSetCapture,
      @NonNull RelativeLayout layoutSetMode, @NonNull RelativeLayout layoutSettingBar,
      @NonNull ImageView mainTopLogo, @NonNull ProgressBar pbStorageUsageVolume,
      @NonNull ImageView shortVideoAddTime, @NonNull TextView shortVideoAddTimeText,
      @NonNull TextView shortVideoTimeText, @NonNull TextView tvCaptureInfo,
      @NonNull TextView tvRecordTime, @NonNull TextView tvResolution,
      @NonNull TextView tvStorageAvailable, @NonNull View vSpace,
      @NonNull View viewCoverOnPowerOff) {
    this.rootView = rootView;
    this.cameraStatusImage = cameraStatusImage;
    this.exitQuickVideo = exitQuickVideo;
    this.ivBackPreview = ivBackPreview;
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
    this.mainTopLogo = mainTopLogo;
    this.pbStorageUsageVolume = pbStorageUsageVolume;
    this.shortVideoAddTime = shortVideoAddTime;
    this.shortVideoAddTimeText = shortVideoAddTimeText;
    this.shortVideoTimeText = shortVideoTimeText;
    this.tvCaptureInfo = tvCaptureInfo;
    this.tvRecordTime = tvRecordTime;
    this.tvResolution = tvResolution;
    this.tvStorageAvailable = tvStorageAvailable;
    this.vSpace = vSpace;
    this.viewCoverOnPowerOff = viewCoverOnPowerOff;
  }

  /**
   * Returns the RelativeLayout that bind received, narrowing the ViewBinding return type so
   * callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * container and the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static MainFragPortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: attachToParent true needs a non-null parent, because parent.addView is called on
   * it directly.
   */
  @NonNull
  public static MainFragPortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout parameters
    // for that parent without adding it; the add runs in the next step, before bind, so a missing
    // child still throws after the root is already inside parent.
    View root = inflater.inflate(R.layout.main_frag_port, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree inflated anywhere, provided its root is a RelativeLayout and it holds every id
   * below; otherwise it throws rather than returning a partial binding.
   */
  @NonNull
  public static MainFragPortBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view still in "id".
    int id;
    // The labelled block gives every failed lookup one shared exit: break jumps past the return to
    // the throw at the end, with no nested ifs or flag.
    missingId: {
      // Each step sets id before searching, so at any break id holds exactly the resource that
      // failed; checks run in field order, and only the first missing view is reported even when
      // several are absent.
      id = R.id.camera_status_image;
      // findChildViewById takes its return type from the variable, so if camera_status_image names
      // a view that is not an ImageView the assignment fails with ClassCastException instead of
      // yielding null.
      ImageView cameraStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (cameraStatusImage == null) {
        break missingId;
      }

      id = R.id.exit_quick_video;
      ImageView exitQuickVideo = ViewBindings.findChildViewById(rootView, id);
      if (exitQuickVideo == null) {
        break missingId;
      }

      id = R.id.iv_back_preview;
      ImageView ivBackPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivBackPreview == null) {
        break missingId;
      }

      // Field names follow the ids: snake_case ids are camel-cased, e.g. iv_back_preview gives
      // ivBackPreview, while ids already in camelCase such as ivBatteryCapacity keep their
      // spelling.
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

      id = R.id.main_top_logo;
      ImageView mainTopLogo = ViewBindings.findChildViewById(rootView, id);
      if (mainTopLogo == null) {
        break missingId;
      }

      id = R.id.pbStorageUsageVolume;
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

      id = R.id.v_space;
      // Typed as View, so this check fails only when v_space is absent, never because of the
      // element's class.
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      id = R.id.viewCoverOnPowerOff;
      View viewCoverOnPowerOff = ViewBindings.findChildViewById(rootView, id);
      if (viewCoverOnPowerOff == null) {
        break missingId;
      }

      // The root cast assumes the top element of main_frag_port is a RelativeLayout; a tree with
      // another root passes every lookup above and then fails here with ClassCastException.
      return new MainFragPortBinding((RelativeLayout) rootView, cameraStatusImage, exitQuickVideo,
          ivBackPreview, ivBatteryCapacity, ivBrowseFile, ivCaptureType, ivCommand,
          ivLoopRecording, ivModeMenu, ivModeMore, ivPower, ivRecordSign, ivSettings, ivWifiSignal,
          layoutCommandBar, layoutInfoBar, layoutRecordTimeBar, layoutSetCapture, layoutSetMode,
          layoutSettingBar, mainTopLogo, pbStorageUsageVolume, shortVideoAddTime,
          shortVideoAddTimeText, shortVideoTimeText, tvCaptureInfo, tvRecordTime, tvResolution,
          tvStorageAvailable, vSpace, viewCoverOnPowerOff);
    }
    // Reached only through a break, so id still holds the resource id that was not found.
    // getResourceName gives the form package:type/name, e.g. "com.callario.xtugo:id/ivPower" for a
    // missing ivPower.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves bind unhandled, so both inflate overloads pass it on to their callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
