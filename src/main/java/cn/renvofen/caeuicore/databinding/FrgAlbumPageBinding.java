/*
 * Binds the frg_album_page layout, whose FrameLayout root holds a progress bar, a text view, a
 * RecyclerView and a second FrameLayout, and exposes each as a final field. inflate creates the
 * layout and hands its root to bind, and bind can also be used on its own with an existing root.
 * bind checks the four children in declaration order and either returns a fully populated binding
 * or throws a NullPointerException naming the first absent id.
 */
package cn.renvofen.caeuicore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.renvofen.caeuicore.R;

public final class FrgAlbumPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar viewLoading;

  @NonNull
  public final TextView viewNoFile;

  @NonNull
  public final RecyclerView viewRecyclerView;

  @NonNull
  public final FrameLayout viewVideoLoading;

  private FrgAlbumPageBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar viewLoading,
      @NonNull TextView viewNoFile, @NonNull RecyclerView viewRecyclerView,
      @NonNull FrameLayout viewVideoLoading) {
    this.rootView = rootView;
    this.viewLoading = viewLoading;
    this.viewNoFile = viewNoFile;
    this.viewRecyclerView = viewRecyclerView;
    this.viewVideoLoading = viewVideoLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgAlbumPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the returned root has no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgAlbumPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frg_album_page, parent, false);
    // The inflate call passes false, so the root is added here by hand and stays the value passed
    // to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgAlbumPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.viewLoading;
      ProgressBar viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      id = R.id.viewNoFile;
      TextView viewNoFile = ViewBindings.findChildViewById(rootView, id);
      if (viewNoFile == null) {
        break missingId;
      }

      id = R.id.viewRecyclerView;
      RecyclerView viewRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (viewRecyclerView == null) {
        break missingId;
      }

      id = R.id.viewVideoLoading;
      FrameLayout viewVideoLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewVideoLoading == null) {
        break missingId;
      }

      return new FrgAlbumPageBinding((FrameLayout) rootView, viewLoading, viewNoFile,
          viewRecyclerView, viewVideoLoading);
    }
    // This line is reached only through a break, so id is the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
