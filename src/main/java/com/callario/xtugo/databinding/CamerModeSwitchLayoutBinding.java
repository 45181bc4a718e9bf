/*
 * Binds camer_mode_switch_layout, a LinearLayout root with three radio buttons, to typed fields.
 * bind checks the three ids in turn and returns the binding only when every one resolves. Any
 * missing one ends in a NullPointerException that names it. Both inflate overloads route through
 * bind, so callers receive a binding whose view fields are all set.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class CamerModeSwitchLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton captureRadio;

  @NonNull
  public final RadioButton timeLapseRadio;

  @NonNull
  public final RadioButton videoRadio;

  private CamerModeSwitchLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton captureRadio, @NonNull RadioButton timeLapseRadio,
      @NonNull RadioButton videoRadio) {
    this.rootView = rootView;
    this.captureRadio = captureRadio;
    this.timeLapseRadio = timeLapseRadio;
    this.videoRadio = videoRadio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CamerModeSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CamerModeSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent still supplies layout params to the inflater, but attaching is left to the addView
    // below, which needs parent non-null.
    View root = inflater.inflate(R.layout.camer_mode_switch_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CamerModeSwitchLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      // The order is capture, time-lapse, video; with two radios missing, the one earlier in this
      // order is reported.
      id = R.id.capture_radio;
      RadioButton captureRadio = ViewBindings.findChildViewById(rootView, id);
      if (captureRadio == null) {
        break missingId;
      }

      id = R.id.timeLapse_radio;
      RadioButton timeLapseRadio = ViewBindings.findChildViewById(rootView, id);
      if (timeLapseRadio == null) {
        break missingId;
      }

      id = R.id.video_radio;
      RadioButton videoRadio = ViewBindings.findChildViewById(rootView, id);
      if (videoRadio == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException here.
      return new CamerModeSwitchLayoutBinding((LinearLayout) rootView, captureRadio,
          timeLapseRadio, videoRadio);
    }
    // id holds whichever lookup failed, so the message gives that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
