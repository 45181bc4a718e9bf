/*
 * Binds the welcome layout: a RelativeLayout root, a background ImageView and an included layout
 * wrapped in its own LayoutPrivacyWebViewBinding. Inflating builds the tree and passes it to bind,
 * which checks background_img, then privacy_web_view, then hands the included subtree to the
 * nested binding's bind before constructing this object.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class WelcomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundImg;

  /**
   * Kept as a nested binding rather than a plain View, so callers reach the included layout's
   * children through its fields.
   */
  @NonNull
  public final LayoutPrivacyWebViewBinding privacyWebView;

  private WelcomeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backgroundImg,
      @NonNull LayoutPrivacyWebViewBinding privacyWebView) {
    this.rootView = rootView;
    this.backgroundImg = backgroundImg;
    this.privacyWebView = privacyWebView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it without a
    // check.
    View root = inflater.inflate(R.layout.welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.background_img;
      ImageView backgroundImg = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImg == null) {
        break missingId;
      }

      id = R.id.privacy_web_view;
      // Typed as plain View because it is only tested for presence and then passed on to the
      // nested bind, not used directly here.
      View privacyWebView = ViewBindings.findChildViewById(rootView, id);
      if (privacyWebView == null) {
        break missingId;
      }
      // An exception thrown by the nested bind passes out of this method uncaught, so it does not
      // go through the missing-id message below.
      LayoutPrivacyWebViewBinding binding_privacyWebView = LayoutPrivacyWebViewBinding.bind(privacyWebView);

      // The cast throws ClassCastException if the welcome root is not a RelativeLayout.
      return new WelcomeBinding((RelativeLayout) rootView, backgroundImg, binding_privacyWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
