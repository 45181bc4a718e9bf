/*
 * Binds the layout_videos layout: a RelativeLayout root with a single FrameLayout child,
 * ff_container_videos. inflate inflates the layout and passes the root to bind. bind finds the
 * FrameLayout by id and wraps it with the root, or throws a NullPointerException naming the id
 * when it is absent.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class LayoutVideosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout ffContainerVideos;

  private LayoutVideosBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout ffContainerVideos) {
    this.rootView = rootView;
    this.ffContainerVideos = ffContainerVideos;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. addView attaches the root when attachToParent
    // is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideosBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ff_container_videos;
      FrameLayout ffContainerVideos = ViewBindings.findChildViewById(rootView, id);
      if (ffContainerVideos == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new LayoutVideosBinding((RelativeLayout) rootView, ffContainerVideos);
    }
    // Reached only when the FrameLayout lookup returned null, so id names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
