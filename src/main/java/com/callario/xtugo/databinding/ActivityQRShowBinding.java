/*
 * Holds typed references to the QR display screen's root ConstraintLayout and four children: a
 * guideline, a text view, an image view and a toolbar. Every inflate path ends in bind. bind
 * resolves the children in declaration order and stops at the first missing one, so the
 * constructor runs only when all four exist. getRoot returns the same view that was handed to
 * bind, typed as ConstraintLayout.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class ActivityQRShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline Guideline;

  @NonNull
  public final TextView QrShowScanQrText;

  @NonNull
  public final ImageView qrShowImage;

  @NonNull
  public final Toolbar qrShowToolbar;

  private ActivityQRShowBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline Guideline,
      @NonNull TextView QrShowScanQrText, @NonNull ImageView qrShowImage,
      @NonNull Toolbar qrShowToolbar) {
    this.rootView = rootView;
    this.Guideline = Guideline;
    this.QrShowScanQrText = QrShowScanQrText;
    this.qrShowImage = qrShowImage;
    this.qrShowToolbar = qrShowToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQRShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent. The root is returned detached and carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQRShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater. Attachment happens through the
    // addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_q_r_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQRShowBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; on the first one missing, break out with its id.
    int id;
    missingId: {
      // Java keeps type names and variable names apart, so this declaration compiles. From here to
      // the end of the block, the bare name Guideline refers to this local variable.
      Guideline Guideline = ViewBindings.findChildViewById(rootView, R.id._guideline);
      if (Guideline == null) {
        id = R.id._guideline;
        break missingId;
      }

      TextView QrShowScanQrText = ViewBindings.findChildViewById(rootView, R.id._qr_show_scan_qr_text);
      if (QrShowScanQrText == null) {
        id = R.id._qr_show_scan_qr_text;
        break missingId;
      }

      ImageView qrShowImage = ViewBindings.findChildViewById(rootView, R.id.qr_show_image);
      if (qrShowImage == null) {
        id = R.id.qr_show_image;
        break missingId;
      }

      // The toolbar is checked last. A layout missing both the image and the toolbar is reported
      // as missing qr_show_image, because that check comes first.
      Toolbar qrShowToolbar = ViewBindings.findChildViewById(rootView, R.id.qr_show_toolbar);
      if (qrShowToolbar == null) {
        id = R.id.qr_show_toolbar;
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityQRShowBinding((ConstraintLayout) rootView, Guideline, QrShowScanQrText,
          qrShowImage, qrShowToolbar);
    }
    // Resources.getResourceName returns the package:type/entry form, so the message names the
    // exact id that failed. It throws Resources.NotFoundException instead if the id cannot be
    // resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
