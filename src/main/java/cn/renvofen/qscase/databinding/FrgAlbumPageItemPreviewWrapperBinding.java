/*
 * Gives typed access to the frg_album_page_item_preview_wrapper layout: an ImageView, a ViewPager2
 * and an appcompat Toolbar under a FrameLayout root. Every binding is built through bind, which
 * either returns one with all three children set or throws, naming the first child it could not
 * find. inflate only creates the tree and, if asked, attaches it before passing it on to bind.
 */
package cn.renvofen.qscase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.renvofen.qscase.R;

public final class FrgAlbumPageItemPreviewWrapperBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The field name differs from its layout id, which is bt_back, so bind looks it up by
   * R.id.bt_back.
   */
  @NonNull
  public final ImageView btBack;

  @NonNull
  public final ViewPager2 viewPager2;

  @NonNull
  public final Toolbar viewToolbarView;

  private FrgAlbumPageItemPreviewWrapperBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btBack, @NonNull ViewPager2 viewPager2,
      @NonNull Toolbar viewToolbarView) {
    this.rootView = rootView;
    this.btBack = btBack;
    this.viewPager2 = viewPager2;
    this.viewToolbarView = viewToolbarView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgAlbumPageItemPreviewWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgAlbumPageItemPreviewWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. It only decides whether addView runs
    // afterwards.
    View root = inflater.inflate(R.layout.frg_album_page_item_preview_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgAlbumPageItemPreviewWrapperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in field order, and the first one that returns null stops the rest.
      id = R.id.bt_back;
      ImageView btBack = ViewBindings.findChildViewById(rootView, id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      id = R.id.viewToolbarView;
      Toolbar viewToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbarView == null) {
        break missingId;
      }

      // Reaching this line means all three lookups returned non-null. The cast requires the root
      // to be a FrameLayout.
      return new FrgAlbumPageItemPreviewWrapperBinding((FrameLayout) rootView, btBack, viewPager2,
          viewToolbarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
