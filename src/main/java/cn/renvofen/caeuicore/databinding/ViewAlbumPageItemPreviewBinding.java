/*
 * Wraps the view_album_page_item_preview layout, a FrameLayout root holding a single PhotoView
 * that is exposed as viewCoverView. inflate creates the layout and passes its root to bind, which
 * either returns the binding or throws a NullPointerException naming the viewCoverView id when
 * that child is absent.
 */
package cn.renvofen.caeuicore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.renvofen.caeuicore.R;

import uk.co.senab.photoview.PhotoView;

public final class ViewAlbumPageItemPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView viewCoverView;

  private ViewAlbumPageItemPreviewBinding(@NonNull FrameLayout rootView,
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
  public static ViewAlbumPageItemPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAlbumPageItemPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params, because attaching is left to the addView
    // call below.
    View root = inflater.inflate(R.layout.view_album_page_item_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAlbumPageItemPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.viewCoverView;
      PhotoView viewCoverView = ViewBindings.findChildViewById(rootView, id);
      if (viewCoverView == null) {
        break missingId;
      }

      // Because of the FrameLayout cast, bind throws ClassCastException on a root of any other
      // type.
      return new ViewAlbumPageItemPreviewBinding((FrameLayout) rootView, viewCoverView);
    }
    // With a single lookup, id here is always R.id.viewCoverView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
