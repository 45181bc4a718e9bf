/*
 * Binds the activity_scan_wifi layout: a LinearLayout root with a nested LinearLayout, a ListView
 * and a Toolbar. Instances come only from inflate or bind. bind checks all three ids in turn and
 * throws a NullPointerException naming the first that has no view, so every public field of a
 * returned binding is non-null.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class ActivityScanWifiBinding implements ViewBinding {
  /**
   * The outer LinearLayout, distinct from the nested scanWifiHotPoint; getRoot returns this one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout scanWifiHotPoint;

  @NonNull
  public final ListView scanWifiList;

  @NonNull
  public final Toolbar scanWifiToolbar;

  private ActivityScanWifiBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout scanWifiHotPoint, @NonNull ListView scanWifiList,
      @NonNull Toolbar scanWifiToolbar) {
    this.rootView = rootView;
    this.scanWifiHotPoint = scanWifiHotPoint;
    this.scanWifiList = scanWifiList;
    this.scanWifiToolbar = scanWifiToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; the attach flag is handled
    // separately below.
    View root = inflater.inflate(R.layout.activity_scan_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanWifiBinding bind(@NonNull View rootView) {
    // id tracks the current lookup, so breaking out of the block leaves the missing view's id for
    // the message.
    int id;
    missingId: {
      id = R.id.scan_wifi_hot_point;
      LinearLayout scanWifiHotPoint = ViewBindings.findChildViewById(rootView, id);
      if (scanWifiHotPoint == null) {
        break missingId;
      }

      id = R.id.scan_wifi_list;
      ListView scanWifiList = ViewBindings.findChildViewById(rootView, id);
      if (scanWifiList == null) {
        break missingId;
      }

      id = R.id.scan_wifi_toolbar;
      Toolbar scanWifiToolbar = ViewBindings.findChildViewById(rootView, id);
      if (scanWifiToolbar == null) {
        break missingId;
      }

      // Runs once the hot-point layout, the list and the toolbar are all found; rootView must
      // itself be a LinearLayout for the cast to succeed.
      return new ActivityScanWifiBinding((LinearLayout) rootView, scanWifiHotPoint, scanWifiList,
          scanWifiToolbar);
    }
    // Looks up the name of whichever id broke the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
