/*
 * Binds a row of three buttons for select mode: select all, delete and download. The two inflate
 * methods funnel into bind, which resolves the buttons in that fixed order and stops at the first
 * one it cannot find. A binding is only returned when all three exist, so callers can wire
 * listeners to each field without null checks.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class LayoutSsPlaybackPopupSelectButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button ssSelectModeButtonAllSelect;

  @NonNull
  public final Button ssSelectModeButtonDelete;

  @NonNull
  public final Button ssSelectModeButtonDownload;

  private LayoutSsPlaybackPopupSelectButtonBinding(@NonNull LinearLayout rootView,
      @NonNull Button ssSelectModeButtonAllSelect, @NonNull Button ssSelectModeButtonDelete,
      @NonNull Button ssSelectModeButtonDownload) {
    this.rootView = rootView;
    this.ssSelectModeButtonAllSelect = ssSelectModeButtonAllSelect;
    this.ssSelectModeButtonDelete = ssSelectModeButtonDelete;
    this.ssSelectModeButtonDownload = ssSelectModeButtonDownload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSsPlaybackPopupSelectButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Returns a detached row with no parent layout params; the caller attaches it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSsPlaybackPopupSelectButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, and it is added to explicitly below. This
    // means attachToParent true with a null parent fails with a NullPointerException.
    View root = inflater.inflate(R.layout.layout_ss_playback_popup_select_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSsPlaybackPopupSelectButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block and skips the return, so the throw below runs
    // only when a button is missing. If both delete and download are absent, only delete is
    // reported, because the lookups stop at the first gap.
    missingId: {
      id = R.id.ss_select_mode_button_all_select;
      Button ssSelectModeButtonAllSelect = ViewBindings.findChildViewById(rootView, id);
      if (ssSelectModeButtonAllSelect == null) {
        break missingId;
      }

      id = R.id.ss_select_mode_button_delete;
      Button ssSelectModeButtonDelete = ViewBindings.findChildViewById(rootView, id);
      if (ssSelectModeButtonDelete == null) {
        break missingId;
      }

      id = R.id.ss_select_mode_button_download;
      Button ssSelectModeButtonDownload = ViewBindings.findChildViewById(rootView, id);
      if (ssSelectModeButtonDownload == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException instead of the missing-view error.
      return new LayoutSsPlaybackPopupSelectButtonBinding((LinearLayout) rootView,
          ssSelectModeButtonAllSelect, ssSelectModeButtonDelete, ssSelectModeButtonDownload);
    }
    // getResourceName returns the package-qualified form, so a missing delete button reports
    // com.callario.xtugo:id/ss_select_mode_button_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
