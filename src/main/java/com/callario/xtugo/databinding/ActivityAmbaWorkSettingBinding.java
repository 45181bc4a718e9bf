/*
 * Binds the work settings screen, whose RelativeLayout root holds a RecyclerView and an included
 * title bar. The title bar is not kept as a raw view; its root is passed to
 * LayoutPreferTitleBinding.bind, and the resulting nested binding is stored. Access to the title's
 * views therefore goes through ambaWorkTitlePrefer, while the list is reached directly. A missing
 * list or title root ends bind with a NullPointerException that names the id.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class ActivityAmbaWorkSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView ambaWorkRecyModel;

  /**
   * A nested binding for the included title layout rather than the view itself, so the title's own
   * fields are reached through this object.
   */
  @NonNull
  public final LayoutPreferTitleBinding ambaWorkTitlePrefer;

  private ActivityAmbaWorkSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView ambaWorkRecyModel,
      @NonNull LayoutPreferTitleBinding ambaWorkTitlePrefer) {
    this.rootView = rootView;
    this.ambaWorkRecyModel = ambaWorkRecyModel;
    this.ambaWorkTitlePrefer = ambaWorkTitlePrefer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAmbaWorkSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAmbaWorkSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params; attaching happens only in the step
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_amba_work_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAmbaWorkSettingBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.amba_work_recy_model;
      RecyclerView ambaWorkRecyModel = ViewBindings.findChildViewById(rootView, id);
      if (ambaWorkRecyModel == null) {
        break missingId;
      }

      id = R.id.amba_work_title_prefer;
      // Found as a plain View first, so a missing include is reported here under its own id before
      // any nested bind runs.
      View ambaWorkTitlePrefer = ViewBindings.findChildViewById(rootView, id);
      if (ambaWorkTitlePrefer == null) {
        break missingId;
      }
      // The included view becomes the root of the nested binding, which does its own lookups
      // inside it.
      LayoutPreferTitleBinding binding_ambaWorkTitlePrefer = LayoutPreferTitleBinding.bind(ambaWorkTitlePrefer);

      return new ActivityAmbaWorkSettingBinding((RelativeLayout) rootView, ambaWorkRecyModel,
          binding_ambaWorkTitlePrefer);
    }
    // id holds the include's id or the list's id, whichever lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
