/*
 * Holds typed references to the camera about screen under a root ConstraintLayout. These are four
 * plain divider-like views, a clear cache container with its size label, three version-related
 * text views, two logo images and a toolbar. Each inflate overload inflates
 * activity_s_s_camera_about and hands the root to bind. bind resolves twelve children strictly in
 * field order and stops at the first missing one. Only when all twelve are found does it call the
 * private constructor, so every public field of a returned instance is non-null.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class ActivitySSCameraAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four SsAboutCameraLine fields are typed as plain View, so only View methods such as
   * setVisibility are available on them without a cast.
   */
  @NonNull
  public final View SsAboutCameraLine1;

  @NonNull
  public final View SsAboutCameraLine2;

  @NonNull
  public final View SsAboutCameraLine3;

  @NonNull
  public final View SsAboutCameraLine4;

  /**
   * clearCache is itself a ConstraintLayout nested inside the root. clearCacheSize is looked up
   * from the root separately, not from inside clearCache.
   */
  @NonNull
  public final ConstraintLayout clearCache;

  @NonNull
  public final TextView clearCacheSize;

  /**
   * The app version, firmware version and version date are three independent TextViews. This class
   * does not fill them with any text.
   */
  @NonNull
  public final TextView ssAboutCameraAppVersion;

  @NonNull
  public final TextView ssAboutCameraFwVersion;

  @NonNull
  public final ImageView ssAboutCameraLogoIcon;

  @NonNull
  public final ImageView ssAboutCameraLogoMain;

  /**
   * The toolbar is the androidx appcompat Toolbar, not the framework one, so code using it must
   * use the appcompat API.
   */
  @NonNull
  public final Toolbar ssAboutCameraTool;

  @NonNull
  public final TextView ssAboutCameraVersionDate;

  /**
   * The constructor is private, so bind is the only way to create an instance. The parameter order
   * must match the argument order in bind exactly, because many neighbouring parameters share a
   * type and a swap would still compile.
   */
  private ActivitySSCameraAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View SsAboutCameraLine1, @NonNull View SsAboutCameraLine2,
      @NonNull View SsAboutCameraLine3, @NonNull View SsAboutCameraLine4,
      @NonNull ConstraintLayout clearCache, @NonNull TextView clearCacheSize,
      @NonNull TextView ssAboutCameraAppVersion, @NonNull TextView ssAboutCameraFwVersion,
      @NonNull ImageView ssAboutCameraLogoIcon, @NonNull ImageView ssAboutCameraLogoMain,
      @NonNull Toolbar ssAboutCameraTool, @NonNull TextView ssAboutCameraVersionDate) {
    this.rootView = rootView;
    this.SsAboutCameraLine1 = SsAboutCameraLine1;
    this.SsAboutCameraLine2 = SsAboutCameraLine2;
    this.SsAboutCameraLine3 = SsAboutCameraLine3;
    this.SsAboutCameraLine4 = SsAboutCameraLine4;
    this.clearCache = clearCache;
    this.clearCacheSize = clearCacheSize;
    this.ssAboutCameraAppVersion = ssAboutCameraAppVersion;
    this.ssAboutCameraFwVersion = ssAboutCameraFwVersion;
    this.ssAboutCameraLogoIcon = ssAboutCameraLogoIcon;
    this.ssAboutCameraLogoMain = ssAboutCameraLogoMain;
    this.ssAboutCameraTool = ssAboutCameraTool;
    this.ssAboutCameraVersionDate = ssAboutCameraVersionDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySSCameraAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySSCameraAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params. The addView below performs any attach, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_s_s_camera_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySSCameraAboutBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; on the first one missing, break out with its id.
    int id;
    missingId: {
      View SsAboutCameraLine1 = ViewBindings.findChildViewById(rootView, R.id._ss_about_camera_line1);
      if (SsAboutCameraLine1 == null) {
        id = R.id._ss_about_camera_line1;
        break missingId;
      }

      View SsAboutCameraLine2 = ViewBindings.findChildViewById(rootView, R.id._ss_about_camera_line2);
      if (SsAboutCameraLine2 == null) {
        id = R.id._ss_about_camera_line2;
        break missingId;
      }

      View SsAboutCameraLine3 = ViewBindings.findChildViewById(rootView, R.id._ss_about_camera_line3);
      if (SsAboutCameraLine3 == null) {
        id = R.id._ss_about_camera_line3;
        break missingId;
      }

      View SsAboutCameraLine4 = ViewBindings.findChildViewById(rootView, R.id._ss_about_camera_line4);
      if (SsAboutCameraLine4 == null) {
        id = R.id._ss_about_camera_line4;
        break missingId;
      }

      ConstraintLayout clearCache = ViewBindings.findChildViewById(rootView, R.id.clear_cache);
      if (clearCache == null) {
        id = R.id.clear_cache;
        break missingId;
      }

      // For example, if clear_cache is present but clear_cache_size is absent, id becomes
      // R.id.clear_cache_size, and none of the version, logo or toolbar views are looked up.
      TextView clearCacheSize = ViewBindings.findChildViewById(rootView, R.id.clear_cache_size);
      if (clearCacheSize == null) {
        id = R.id.clear_cache_size;
        break missingId;
      }

      TextView ssAboutCameraAppVersion = ViewBindings.findChildViewById(rootView, R.id.ss_about_camera_app_version);
      if (ssAboutCameraAppVersion == null) {
        id = R.id.ss_about_camera_app_version;
        break missingId;
      }

      TextView ssAboutCameraFwVersion = ViewBindings.findChildViewById(rootView, R.id.ss_about_camera_fw_version);
      if (ssAboutCameraFwVersion == null) {
        id = R.id.ss_about_camera_fw_version;
        break missingId;
      }

      ImageView ssAboutCameraLogoIcon = ViewBindings.findChildViewById(rootView, R.id.ss_about_camera_logo_icon);
      if (ssAboutCameraLogoIcon == null) {
        id = R.id.ss_about_camera_logo_icon;
        break missingId;
      }

      ImageView ssAboutCameraLogoMain = ViewBindings.findChildViewById(rootView, R.id.ss_about_camera_logo_main);
      if (ssAboutCameraLogoMain == null) {
        id = R.id.ss_about_camera_logo_main;
        break missingId;
      }

      // If the toolbar's id points to a different view type in the layout, the failure shows up as
      // a ClassCastException when that view is assigned, not as the missing-view exception.
      Toolbar ssAboutCameraTool = ViewBindings.findChildViewById(rootView, R.id.ss_about_camera_tool);
      if (ssAboutCameraTool == null) {
        id = R.id.ss_about_camera_tool;
        break missingId;
      }

      // The version date is the last of the twelve checks. Reaching the return below means every
      // child was found.
      TextView ssAboutCameraVersionDate = ViewBindings.findChildViewById(rootView, R.id.ss_about_camera_version_date);
      if (ssAboutCameraVersionDate == null) {
        id = R.id.ss_about_camera_version_date;
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySSCameraAboutBinding((ConstraintLayout) rootView, SsAboutCameraLine1,
          SsAboutCameraLine2, SsAboutCameraLine3, SsAboutCameraLine4, clearCache, clearCacheSize,
          ssAboutCameraAppVersion, ssAboutCameraFwVersion, ssAboutCameraLogoIcon,
          ssAboutCameraLogoMain, ssAboutCameraTool, ssAboutCameraVersionDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id is always set before the break that reaches this line. The message joins the fixed prefix
    // with the package:type/entry name that getResourceName returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
