/*
 * Inflates activity_about_client and binds its root LinearLayout to eleven children: three
 * RelativeLayouts, three ImageViews and five TextViews. The inflate overloads delegate to bind,
 * which searches the root's descendants for each id in declaration order and only then calls the
 * private constructor. No instance exists unless all eleven views were found. The binding keeps no
 * other state, so getRoot and the public fields are its whole interface.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class ActivityAboutClientBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout; the other fields are views nested inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout checkUpdate;

  @NonNull
  public final TextView clientName;

  @NonNull
  public final RelativeLayout contactUs;

  @NonNull
  public final ImageView itemNext;

  @NonNull
  public final ImageView logoIconClient;

  @NonNull
  public final ImageView logoMainClient;

  @NonNull
  public final TextView textBuildDate;

  @NonNull
  public final TextView textCheckUpdate;

  @NonNull
  public final TextView textClientVersion;

  @NonNull
  public final TextView textICP;

  @NonNull
  public final RelativeLayout visitCustomerService;

  /**
   * Reachable only from bind, which guarantees that every argument is non-null before this
   * assignment runs.
   */
  private ActivityAboutClientBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout checkUpdate, @NonNull TextView clientName,
      @NonNull RelativeLayout contactUs, @NonNull ImageView itemNext,
      @NonNull ImageView logoIconClient, @NonNull ImageView logoMainClient,
      @NonNull TextView textBuildDate, @NonNull TextView textCheckUpdate,
      @NonNull TextView textClientVersion, @NonNull TextView textICP,
      @NonNull RelativeLayout visitCustomerService) {
    this.rootView = rootView;
    this.checkUpdate = checkUpdate;
    this.clientName = clientName;
    this.contactUs = contactUs;
    this.itemNext = itemNext;
    this.logoIconClient = logoIconClient;
    this.logoMainClient = logoMainClient;
    this.textBuildDate = textBuildDate;
    this.textCheckUpdate = textCheckUpdate;
    this.textClientVersion = textClientVersion;
    this.textICP = textICP;
    this.visitCustomerService = visitCustomerService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutClientBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, which leaves the root without container
    // LayoutParams until it is placed somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false here so the parent only shapes the root's LayoutParams. attachToParent
    // then decides whether addView runs, which requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.activity_about_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup overwrites id before searching, so after a break id names the first view in this
   * order that was not found. For example, if both contact_us and textICP are missing, contact_us
   * is reported.
   */
  @NonNull
  public static ActivityAboutClientBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.check_update;
      // The generic result is cast to RelativeLayout when assigned, so a different widget class
      // under check_update raises ClassCastException instead of the missing-view error.
      RelativeLayout checkUpdate = ViewBindings.findChildViewById(rootView, id);
      if (checkUpdate == null) {
        break missingId;
      }

      id = R.id.client_name;
      TextView clientName = ViewBindings.findChildViewById(rootView, id);
      if (clientName == null) {
        break missingId;
      }

      id = R.id.contact_us;
      RelativeLayout contactUs = ViewBindings.findChildViewById(rootView, id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.item_next;
      ImageView itemNext = ViewBindings.findChildViewById(rootView, id);
      if (itemNext == null) {
        break missingId;
      }

      id = R.id.logo_icon_client;
      ImageView logoIconClient = ViewBindings.findChildViewById(rootView, id);
      if (logoIconClient == null) {
        break missingId;
      }

      id = R.id.logo_main_client;
      ImageView logoMainClient = ViewBindings.findChildViewById(rootView, id);
      if (logoMainClient == null) {
        break missingId;
      }

      id = R.id.textBuildDate;
      TextView textBuildDate = ViewBindings.findChildViewById(rootView, id);
      if (textBuildDate == null) {
        break missingId;
      }

      id = R.id.textCheckUpdate;
      TextView textCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (textCheckUpdate == null) {
        break missingId;
      }

      id = R.id.textClientVersion;
      TextView textClientVersion = ViewBindings.findChildViewById(rootView, id);
      if (textClientVersion == null) {
        break missingId;
      }

      id = R.id.textICP;
      TextView textICP = ViewBindings.findChildViewById(rootView, id);
      if (textICP == null) {
        break missingId;
      }

      id = R.id.visit_customer_service;
      RelativeLayout visitCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (visitCustomerService == null) {
        break missingId;
      }

      // Casts the root to LinearLayout. A root of another class throws ClassCastException here,
      // after all the children have been found.
      return new ActivityAboutClientBinding((LinearLayout) rootView, checkUpdate, clientName,
          contactUs, itemNext, logoIconClient, logoMainClient, textBuildDate, textCheckUpdate,
          textClientVersion, textICP, visitCustomerService);
    }
    // The message carries the full resource name, e.g. "com.callario.xtugo:id/check_update".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException, so callers that expect a missing view
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
