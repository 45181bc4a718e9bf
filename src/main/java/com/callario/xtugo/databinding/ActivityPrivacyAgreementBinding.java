/*
 * Holds typed references to the privacy agreement screen's root LinearLayout, its back
 * LinearLayout and a nested binding for an included content layout. Both inflate overloads end in
 * bind. bind looks up each child by id in a fixed order, wraps the included layout with
 * LayoutPrivacyAgreementBinding.bind, and only then calls the private constructor, so a built
 * instance never holds a null field. If a child is missing, binding stops with a
 * NullPointerException that names that child's resource.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class ActivityPrivacyAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutPrivacyAgreementBinding paActivityContent;

  @NonNull
  public final LinearLayout paBack;

  private ActivityPrivacyAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutPrivacyAgreementBinding paActivityContent,
      @NonNull LinearLayout paBack) {
    this.rootView = rootView;
    this.paActivityContent = paActivityContent;
    this.paBack = paBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from any parent; the
    // caller must place it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always left to the explicit addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_privacy_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyAgreementBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; on the first one missing, break out with its id.
    int id;
    missingId: {
      View paActivityContent = ViewBindings.findChildViewById(rootView, R.id.pa_activity_content);
      if (paActivityContent == null) {
        id = R.id.pa_activity_content;
        break missingId;
      }
      // Any exception thrown by LayoutPrivacyAgreementBinding.bind surfaces here, before pa_back
      // is ever looked up.
      LayoutPrivacyAgreementBinding binding_paActivityContent = LayoutPrivacyAgreementBinding.bind(paActivityContent);

      LinearLayout paBack = ViewBindings.findChildViewById(rootView, R.id.pa_back);
      if (paBack == null) {
        id = R.id.pa_back;
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new ActivityPrivacyAgreementBinding((LinearLayout) rootView, binding_paActivityContent,
          paBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if pa_back alone is missing, id holds R.id.pa_back and the message ends with
    // that entry's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
