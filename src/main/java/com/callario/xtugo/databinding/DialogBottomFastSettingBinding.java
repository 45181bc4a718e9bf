/*
 * Gives typed access to the dialog_bottom_fast_setting layout: a ConstraintLayout root holding a
 * button, an ImageView, a RecyclerView and a TextView. inflate builds the hierarchy and hands its
 * root to bind, which looks up the four children in declaration order and builds the binding only
 * after all are found. The private constructor stores them in final fields, so once created every
 * reference is non-null and fixed.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class DialogBottomFastSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonDisconnect;

  @NonNull
  public final ImageView settingBar;

  @NonNull
  public final RecyclerView settingRecycle;

  @NonNull
  public final TextView settingText;

  /**
   * Called only from bind, after each child has been found.
   */
  private DialogBottomFastSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonDisconnect, @NonNull ImageView settingBar,
      @NonNull RecyclerView settingRecycle, @NonNull TextView settingText) {
    this.rootView = rootView;
    this.buttonDisconnect = buttonDisconnect;
    this.settingBar = settingBar;
    this.settingRecycle = settingRecycle;
    this.settingText = settingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomFastSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container at
    // inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomFastSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the returned view is the layout root that bind expects;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.dialog_bottom_fast_setting, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomFastSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.button_disconnect;
      Button buttonDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (buttonDisconnect == null) {
        break missingId;
      }

      id = R.id.setting_bar;
      ImageView settingBar = ViewBindings.findChildViewById(rootView, id);
      if (settingBar == null) {
        break missingId;
      }

      id = R.id.setting_recycle;
      // The RecyclerView is only located here; this class gives it no adapter or layout manager.
      RecyclerView settingRecycle = ViewBindings.findChildViewById(rootView, id);
      if (settingRecycle == null) {
        break missingId;
      }

      id = R.id.setting_text;
      TextView settingText = ViewBindings.findChildViewById(rootView, id);
      if (settingText == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; any other root type throws
      // ClassCastException even though every lookup passed.
      return new DialogBottomFastSettingBinding((ConstraintLayout) rootView, buttonDisconnect,
          settingBar, settingRecycle, settingText);
    }
    // Example: if setting_bar is the first ID not found, the ID still holds R.id.setting_bar and
    // the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
