/*
 * Holds typed references to the views of the activity_s_s_mode_setting layout: an ImageView, two
 * TextViews and a RecyclerView under a LinearLayout root. Both inflate overloads build the view
 * tree and pass it to bind. bind finds each child by id and throws if any is absent, so a returned
 * binding has every field set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class ActivitySSModeSettingBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed through getRoot; bind casts the given view to
   * LinearLayout, so a root of another type fails at that cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView blackImg;

  @NonNull
  public final TextView enterDeviceSett;

  @NonNull
  public final RecyclerView ssModeSettingRecycle;

  @NonNull
  public final TextView titleModeText;

  private ActivitySSModeSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView blackImg,
      @NonNull TextView enterDeviceSett, @NonNull RecyclerView ssModeSettingRecycle,
      @NonNull TextView titleModeText) {
    this.rootView = rootView;
    this.blackImg = blackImg;
    this.enterDeviceSett = enterDeviceSett;
    this.ssModeSettingRecycle = ssModeSettingRecycle;
    this.titleModeText = titleModeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container and the caller must add it somewhere.
   */
  @NonNull
  public static ActivitySSModeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySSModeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from parent
    // without adding it; adding happens below only when requested.
    View root = inflater.inflate(R.layout.activity_s_s_mode_setting, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySSModeSettingBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so on leaving the labeled block it holds the first id that was
    // not found; lookups run in the order blackImg, enterDeviceSett, ss_mode_setting_recycle,
    // titleModeText.
    int id;
    missingId: {
      id = R.id.blackImg;
      ImageView blackImg = ViewBindings.findChildViewById(rootView, id);
      if (blackImg == null) {
        break missingId;
      }

      id = R.id.enterDeviceSett;
      TextView enterDeviceSett = ViewBindings.findChildViewById(rootView, id);
      if (enterDeviceSett == null) {
        break missingId;
      }

      id = R.id.ss_mode_setting_recycle;
      RecyclerView ssModeSettingRecycle = ViewBindings.findChildViewById(rootView, id);
      if (ssModeSettingRecycle == null) {
        break missingId;
      }

      id = R.id.titleModeText;
      TextView titleModeText = ViewBindings.findChildViewById(rootView, id);
      if (titleModeText == null) {
        break missingId;
      }

      return new ActivitySSModeSettingBinding((LinearLayout) rootView, blackImg, enterDeviceSett,
          ssModeSettingRecycle, titleModeText);
    }
    // Turns the failing id into its resource name for the message: if the first three views are
    // found but titleModeText is not, id still equals R.id.titleModeText here and that name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
