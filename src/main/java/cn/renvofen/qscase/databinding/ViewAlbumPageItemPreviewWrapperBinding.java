/*
 * Binds the view_album_page_item_preview_wrapper layout, whose FrameLayout root holds a PhotoView
 * found by the viewCoverView ID. Either inflate overload creates a fresh root, optionally adds it
 * to a parent, and hands it to bind, which is the only path to the private constructor.
 */
package cn.renvofen.qscase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.renvofen.qscase.R;

import uk.co.senab.photoview.PhotoView;

/**
 * This class contains references to the Android views declared in a layout file.
 */
public final class ViewAlbumPageItemPreviewWrapperBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView viewCoverView;

  private ViewAlbumPageItemPreviewWrapperBinding(@NonNull FrameLayout rootView,
      @NonNull PhotoView viewCoverView) {
    this.rootView = rootView;
    this.viewCoverView = viewCoverView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAlbumPageItemPreviewWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAlbumPageItemPreviewWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which is what bind needs;
    // when parent is null the root gets no layout params from a parent.
    View root = inflater.inflate(R.layout.view_album_page_item_preview_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAlbumPageItemPreviewWrapperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id variable is set before each lookup so that, after a break, the message below names
      // the view that was not found.
      id = R.id.viewCoverView;
      PhotoView viewCoverView = ViewBindings.findChildViewById(rootView, id);
      if (viewCoverView == null) {
        break missingId;
      }

      return new ViewAlbumPageItemPreviewWrapperBinding((FrameLayout) rootView, viewCoverView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
