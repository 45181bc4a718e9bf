/*
 * Wraps the activity_custom_live layout in an object holding typed references to nine identified
 * children, so callers read fields instead of searching the tree. Both inflate methods build the
 * tree from the layout resource and pass its root to bind. bind looks up each required child and
 * either returns a fully populated binding or throws. Callers that already have an inflated tree
 * can call bind directly, and getRoot returns the top-level layout to display.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class ActivityCustomLiveBinding implements ViewBinding {
  /**
   * The top-level layout passed to bind; it is obtained by a cast, never by an ID lookup, and
   * getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout FacebookLiveLoginTitle;

  @NonNull
  public final LinearLayout FacebookLiveTitle;

  @NonNull
  public final EditText customLiveRtmpEdit;

  @NonNull
  public final Toolbar customLiveToolbar;

  @NonNull
  public final TextView customLiveWifiName;

  @NonNull
  public final ConstraintLayout customLiveWifiScan;

  @NonNull
  public final ImageView rlStartLiveImage;

  @NonNull
  public final TextView rlStartLiveText;

  @NonNull
  public final LinearLayout startLiveButton;

  private ActivityCustomLiveBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout FacebookLiveLoginTitle, @NonNull LinearLayout FacebookLiveTitle,
      @NonNull EditText customLiveRtmpEdit, @NonNull Toolbar customLiveToolbar,
      @NonNull TextView customLiveWifiName, @NonNull ConstraintLayout customLiveWifiScan,
      @NonNull ImageView rlStartLiveImage, @NonNull TextView rlStartLiveText,
      @NonNull LinearLayout startLiveButton) {
    this.rootView = rootView;
    this.FacebookLiveLoginTitle = FacebookLiveLoginTitle;
    this.FacebookLiveTitle = FacebookLiveTitle;
    this.customLiveRtmpEdit = customLiveRtmpEdit;
    this.customLiveToolbar = customLiveToolbar;
    this.customLiveWifiName = customLiveWifiName;
    this.customLiveWifiScan = customLiveWifiScan;
    this.rlStartLiveImage = rlStartLiveImage;
    this.rlStartLiveText = rlStartLiveText;
    this.startLiveButton = startLiveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to derive layout parameters from, so the root
    // keeps only what the layout file supplies and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the view it returns is always the layout's own
    // root rather than the parent. Passing attachToParent as true with a null parent fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_custom_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomLiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID before its lookup, so a break leaves id naming the first view not
    // found; views after it are not searched.
    missingId: {
      id = R.id._facebook_live_login_title;
      // The search covers views below rootView, and the generic result is cast to the declared
      // type, so a view of another class under this ID raises ClassCastException here.
      LinearLayout _facebookLiveLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (_facebookLiveLoginTitle == null) {
        break missingId;
      }

      id = R.id._facebook_live_title;
      LinearLayout _facebookLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (_facebookLiveTitle == null) {
        break missingId;
      }

      id = R.id.custom_live_rtmp_edit;
      EditText customLiveRtmpEdit = ViewBindings.findChildViewById(rootView, id);
      if (customLiveRtmpEdit == null) {
        break missingId;
      }

      id = R.id.custom_live_toolbar;
      Toolbar customLiveToolbar = ViewBindings.findChildViewById(rootView, id);
      if (customLiveToolbar == null) {
        break missingId;
      }

      id = R.id.custom_live_wifi_name;
      TextView customLiveWifiName = ViewBindings.findChildViewById(rootView, id);
      if (customLiveWifiName == null) {
        break missingId;
      }

      id = R.id.custom_live_wifi_scan;
      ConstraintLayout customLiveWifiScan = ViewBindings.findChildViewById(rootView, id);
      if (customLiveWifiScan == null) {
        break missingId;
      }

      id = R.id.rl_start_live_image;
      ImageView rlStartLiveImage = ViewBindings.findChildViewById(rootView, id);
      if (rlStartLiveImage == null) {
        break missingId;
      }

      id = R.id.rl_start_live_text;
      TextView rlStartLiveText = ViewBindings.findChildViewById(rootView, id);
      if (rlStartLiveText == null) {
        break missingId;
      }

      id = R.id.start_live_button;
      LinearLayout startLiveButton = ViewBindings.findChildViewById(rootView, id);
      if (startLiveButton == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // tree's root is not a LinearLayout.
      return new ActivityCustomLiveBinding((LinearLayout) rootView, _facebookLiveLoginTitle,
          _facebookLiveTitle, customLiveRtmpEdit, customLiveToolbar, customLiveWifiName,
          customLiveWifiScan, rlStartLiveImage, rlStartLiveText, startLiveButton);
    }
    // Turns the numeric ID into its resource name so the message says which view the layout lacks.
    // For example, a missing toolbar gives text ending in id/custom_live_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
