/*
 * Turns the frg_camera_album layout into a binding with two Toolbars, a ViewPagerX and a
 * TabLayout, rooted at a ConstraintLayout. bind walks the four ids in field order and stops at the
 * first one it cannot find, turning that id into a resource name for the NullPointerException.
 * Only a tree with all four views present yields an instance. inflate creates that tree from the
 * layout resource and, when asked, attaches it to the given parent before binding.
 */
package cn.renvofen.qscase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.renvofen.qscase.R;

import com.google.android.material.tabs.TabLayout;

import m.mifan.ui.widget.ViewPagerX;

public final class FrgCameraAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Separate from viewToolbar below: both are Toolbars, and each is bound from its own id.
   */
  @NonNull
  public final Toolbar viewActionToolbar;

  @NonNull
  public final ViewPagerX viewPager;

  @NonNull
  public final TabLayout viewTabLayout;

  @NonNull
  public final Toolbar viewToolbar;

  private FrgCameraAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar viewActionToolbar, @NonNull ViewPagerX viewPager,
      @NonNull TabLayout viewTabLayout, @NonNull Toolbar viewToolbar) {
    this.rootView = rootView;
    this.viewActionToolbar = viewActionToolbar;
    this.viewPager = viewPager;
    this.viewTabLayout = viewTabLayout;
    this.viewToolbar = viewToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The return type narrows the interface's View to ConstraintLayout, so callers can use
    // layout-specific methods without a cast.
    return rootView;
  }

  @NonNull
  public static FrgCameraAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgCameraAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frg_camera_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgCameraAlbumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.viewActionToolbar;
      Toolbar viewActionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (viewActionToolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPagerX viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewTabLayout;
      TabLayout viewTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewTabLayout == null) {
        break missingId;
      }

      id = R.id.viewToolbar;
      Toolbar viewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbar == null) {
        break missingId;
      }

      return new FrgCameraAlbumBinding((ConstraintLayout) rootView, viewActionToolbar, viewPager,
          viewTabLayout, viewToolbar);
    }
    // Reached only through a break, so id is the first of the four ids whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
