/*
 * Wraps the privacy-agreement layout and holds typed, final references to its two text controls,
 * the LinearLayout that contains them, a WebView and a tip text. Both inflate overloads end in
 * bind, and callers that already have an inflated root can call bind directly. bind looks up each
 * child by ID under the root and throws as soon as one is absent, so every constructed instance
 * holds five non-null views.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class LayoutPrivacyAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView paAgree;

  @NonNull
  public final TextView paCancel;

  @NonNull
  public final LinearLayout paControl;

  @NonNull
  public final WebView privacyWebView;

  @NonNull
  public final TextView welcomePrTip;

  /**
   * Private, so each instance comes from bind, after all five lookups have succeeded.
   */
  private LayoutPrivacyAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull TextView paAgree, @NonNull TextView paCancel, @NonNull LinearLayout paControl,
      @NonNull WebView privacyWebView, @NonNull TextView welcomePrTip) {
    this.rootView = rootView;
    this.paAgree = paAgree;
    this.paCancel = paCancel;
    this.paControl = paControl;
    this.privacyWebView = privacyWebView;
    this.welcomePrTip = welcomePrTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the root is added by hand below instead, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_privacy_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrivacyAgreementBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.pa_agree;
      TextView paAgree = ViewBindings.findChildViewById(rootView, id);
      if (paAgree == null) {
        break missingId;
      }

      id = R.id.pa_cancel;
      TextView paCancel = ViewBindings.findChildViewById(rootView, id);
      if (paCancel == null) {
        break missingId;
      }

      id = R.id.pa_control;
      LinearLayout paControl = ViewBindings.findChildViewById(rootView, id);
      if (paControl == null) {
        break missingId;
      }

      id = R.id.privacy_webView;
      WebView privacyWebView = ViewBindings.findChildViewById(rootView, id);
      if (privacyWebView == null) {
        break missingId;
      }

      id = R.id.welcome_pr_tip;
      TextView welcomePrTip = ViewBindings.findChildViewById(rootView, id);
      if (welcomePrTip == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new LayoutPrivacyAgreementBinding((LinearLayout) rootView, paAgree, paCancel,
          paControl, privacyWebView, welcomePrTip);
    }
    // Reached only through a break, with id still holding the ID whose lookup returned null;
    // getResourceName turns it into the resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
