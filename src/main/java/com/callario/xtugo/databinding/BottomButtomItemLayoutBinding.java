/*
 * Binds bottom_buttom_item_layout, a RelativeLayout root carrying a text view and an image view,
 * to typed fields. Each inflate path ends in bind. bind resolves both ids, and if either is
 * missing it throws with that id's resource name instead of returning a half-filled binding.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class BottomButtomItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnText;

  @NonNull
  public final ImageView ivButton;

  private BottomButtomItemLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnText,
      @NonNull ImageView ivButton) {
    this.rootView = rootView;
    this.btnText = btnText;
    this.ivButton = ivButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomButtomItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): unattached, with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomButtomItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root pointing at the inflated layout instead of parent. With
    // attachToParent true, a null parent throws on addView.
    View root = inflater.inflate(R.layout.bottom_buttom_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomButtomItemLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      // btn_text is looked up first, then iv_button; this order decides which id the failure
      // message names.
      id = R.id.btn_text;
      TextView btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.iv_button;
      ImageView ivButton = ViewBindings.findChildViewById(rootView, id);
      if (ivButton == null) {
        break missingId;
      }

      return new BottomButtomItemLayoutBinding((RelativeLayout) rootView, btnText, ivButton);
    }
    // Example: a layout lacking iv_button lets btnText resolve, then breaks with id set to
    // R.id.iv_button, which getResourceName turns into the reported name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
