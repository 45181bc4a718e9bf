/*
 * Binds the zoombar_view layout: a RelativeLayout root holding a SeekBar, two ImageButtons and a
 * TextView. Inflating builds the tree and hands it to bind, which resolves zoomBar, zoom_in,
 * zoom_out and zoom_rate in that order and constructs the object only when all four exist, so none
 * of its fields is null. A missing child ends binding with an exception naming it.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class ZoombarViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SeekBar zoomBar;

  @NonNull
  public final ImageButton zoomIn;

  @NonNull
  public final ImageButton zoomOut;

  @NonNull
  public final TextView zoomRate;

  private ZoombarViewBinding(@NonNull RelativeLayout rootView, @NonNull SeekBar zoomBar,
      @NonNull ImageButton zoomIn, @NonNull ImageButton zoomOut, @NonNull TextView zoomRate) {
    this.rootView = rootView;
    this.zoomBar = zoomBar;
    this.zoomIn = zoomIn;
    this.zoomOut = zoomOut;
    this.zoomRate = zoomRate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoombarViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZoombarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it without a
    // check.
    View root = inflater.inflate(R.layout.zoombar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZoombarViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // If zoomBar and zoom_in are found but zoom_out is absent, id still holds R.id.zoom_out when
      // the block is left, so the exception names zoom_out and zoom_rate is never searched.
      id = R.id.zoomBar;
      SeekBar zoomBar = ViewBindings.findChildViewById(rootView, id);
      if (zoomBar == null) {
        break missingId;
      }

      id = R.id.zoom_in;
      ImageButton zoomIn = ViewBindings.findChildViewById(rootView, id);
      if (zoomIn == null) {
        break missingId;
      }

      id = R.id.zoom_out;
      ImageButton zoomOut = ViewBindings.findChildViewById(rootView, id);
      if (zoomOut == null) {
        break missingId;
      }

      id = R.id.zoom_rate;
      TextView zoomRate = ViewBindings.findChildViewById(rootView, id);
      if (zoomRate == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the layout root is not a RelativeLayout.
      return new ZoombarViewBinding((RelativeLayout) rootView, zoomBar, zoomIn, zoomOut, zoomRate);
    }
    // getResourceName throws Resources.NotFoundException itself if these resources do not know the
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
