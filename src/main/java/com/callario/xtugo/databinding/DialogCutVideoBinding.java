/*
 * Gives typed access to the dialog_cut_video layout: a ConstraintLayout root holding one ImageView
 * and two TextViews. inflate creates the tree and hands it to bind, which looks up the three
 * children in order and builds the binding only once all are present. Fields are final and filled
 * once by the private constructor.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class DialogCutVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvLocalIamge;

  /**
   * Reached only from bind, with every view already checked for null.
   */
  private DialogCutVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvCamera, @NonNull TextView tvLocalIamge) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvCamera = tvCamera;
    this.tvLocalIamge = tvLocalIamge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCutVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCutVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is this layout's root; attachment, if
    // asked for, is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_cut_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCutVideoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The first null lookup breaks out of this block; the block itself always ends in a return.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_camera;
      TextView tvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tv_local_iamge;
      TextView tvLocalIamge = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalIamge == null) {
        break missingId;
      }

      // Requires rootView to be a ConstraintLayout or the cast throws ClassCastException.
      return new DialogCutVideoBinding((ConstraintLayout) rootView, ivClose, tvCamera,
          tvLocalIamge);
    }
    // If only tv_local_iamge is missing, the ID still holds R.id.tv_local_iamge and the exception
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
