/*
 * Exposes the back image, the ViewPager2 and the Toolbar of the frg_album_page_item_preview layout
 * as typed fields on a FrameLayout root. The inflate overloads create the view tree and pass its
 * root to bind, which finds each child by id and builds the binding only when all three are found.
 */
package cn.renvofen.caeuicore.databinding;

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

import cn.renvofen.caeuicore.R;

public final class FrgAlbumPageItemPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound from the id bt_back, unlike the other fields, whose names match their ids exactly.
   */
  @NonNull
  public final ImageView btBack;

  @NonNull
  public final ViewPager2 viewPager2;

  @NonNull
  public final Toolbar viewToolbarView;

  private FrgAlbumPageItemPreviewBinding(@NonNull FrameLayout rootView,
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
  public static FrgAlbumPageItemPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgAlbumPageItemPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frg_album_page_item_preview, parent, false);
    // With attachToParent true, the caller must pass a non-null parent, because addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgAlbumPageItemPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order bt_back, viewPager2, viewToolbarView, and the first one that
      // returns null decides which id appears in the exception message.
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

      // rootView must be a FrameLayout, or this cast throws ClassCastException.
      return new FrgAlbumPageItemPreviewBinding((FrameLayout) rootView, btBack, viewPager2,
          viewToolbarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
