/*
 * Provides typed references into the view_image_1 layout: a RelativeLayout root holding a
 * TextView, header, and three ImageViews. The inflate overloads create the tree and delegate to
 * bind, which looks up header, iv_bg, iv_play and select_iv in that order. A holder comes back
 * only when all four lookups return views; the first one missing ends the search and is named in a
 * NullPointerException.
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

public final class ViewImage1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView selectIv;

  private ViewImage1Binding(@NonNull RelativeLayout rootView, @NonNull TextView header,
      @NonNull ImageView ivBg, @NonNull ImageView ivPlay, @NonNull ImageView selectIv) {
    this.rootView = rootView;
    this.header = header;
    this.ivBg = ivBg;
    this.ivPlay = ivPlay;
    this.selectIv = selectIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImage1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation, so addView below is the only place the view joins
    // parent; that needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_image_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImage1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      // findChildViewById searches the subtrees of the root's children, not the root view itself.
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.select_iv;
      ImageView selectIv = ViewBindings.findChildViewById(rootView, id);
      if (selectIv == null) {
        break missingId;
      }

      // The RelativeLayout cast ties this holder to the layout's root type; another root type
      // throws ClassCastException here.
      return new ViewImage1Binding((RelativeLayout) rootView, header, ivBg, ivPlay, selectIv);
    }
    // For example, with header and iv_bg found but iv_play absent, id still holds iv_play and the
    // message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
