/*
 * Binds a layout with the same five child IDs and view types as the privacy-agreement binding, but
 * inflates its own layout resource. The inflate overloads inflate and then delegate to bind. bind
 * resolves each view by ID under the root, and the private constructor only stores the results. A
 * missing ID ends binding with a NullPointerException that names that ID, so an instance never
 * holds a null field.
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

public final class LayoutPrivacyWebViewBinding implements ViewBinding {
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
   * Reachable only from bind, which has already null-checked each argument.
   */
  private LayoutPrivacyWebViewBinding(@NonNull LinearLayout rootView, @NonNull TextView paAgree,
      @NonNull TextView paCancel, @NonNull LinearLayout paControl, @NonNull WebView privacyWebView,
      @NonNull TextView welcomePrTip) {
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
  public static LayoutPrivacyWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller owns attaching the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrivacyWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating, so a null parent combined with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.layout_privacy_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrivacyWebViewBinding bind(@NonNull View rootView) {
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

      // The unchecked cast requires the layout's root element to be a LinearLayout.
      return new LayoutPrivacyWebViewBinding((LinearLayout) rootView, paAgree, paCancel, paControl,
          privacyWebView, welcomePrTip);
    }
    // id is left at the failed lookup's ID by the break, so the message names the first missing
    // view rather than a later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
