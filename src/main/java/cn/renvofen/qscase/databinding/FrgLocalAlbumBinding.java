/*
 * Binds the frg_local_album layout to five children (a PressImageView, a Toolbar, a ViewPagerX, a
 * TabLayout and a TextView) under a ConstraintLayout root. Both inflate overloads inflate
 * R.layout.frg_local_album and pass the root to bind. bind looks up each child in field order and,
 * at the first one missing, throws a NullPointerException with that child's resource name. A
 * returned binding therefore always has all five fields set, and its getRoot returns the same view
 * that was passed to bind.
 */
package cn.renvofen.qscase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.renvofen.qscase.R;

import com.google.android.material.tabs.TabLayout;

import m.mifan.ui.widget.PressImageView;
import m.mifan.ui.widget.ViewPagerX;

public final class FrgLocalAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PressImageView viewActionSelectViewOn;

  @NonNull
  public final Toolbar viewActionToolbar;

  @NonNull
  public final ViewPagerX viewPager;

  @NonNull
  public final TabLayout viewTabLayout;

  @NonNull
  public final TextView viewTitleBar;

  /**
   * Private. bind passes the arguments in the same order it looks them up.
   */
  private FrgLocalAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull PressImageView viewActionSelectViewOn, @NonNull Toolbar viewActionToolbar,
      @NonNull ViewPagerX viewPager, @NonNull TabLayout viewTabLayout,
      @NonNull TextView viewTitleBar) {
    this.rootView = rootView;
    this.viewActionSelectViewOn = viewActionSelectViewOn;
    this.viewActionToolbar = viewActionToolbar;
    this.viewPager = viewPager;
    this.viewTabLayout = viewTabLayout;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgLocalAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgLocalAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only builds the tree. Attaching is left to the explicit addView, so the root is
    // added just once.
    View root = inflater.inflate(R.layout.frg_local_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When every id is found, each of the five lookups runs once and its result goes straight to the
   * constructor. For example, a tree missing only viewTabLayout passes the first three checks and
   * then throws, naming R.id.viewTabLayout, without ever reaching viewTitleBar.
   */
  @NonNull
  public static FrgLocalAlbumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.viewActionSelectViewOn;
      PressImageView viewActionSelectViewOn = ViewBindings.findChildViewById(rootView, id);
      if (viewActionSelectViewOn == null) {
        break missingId;
      }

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

      id = R.id.viewTitleBar;
      TextView viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      return new FrgLocalAlbumBinding((ConstraintLayout) rootView, viewActionSelectViewOn,
          viewActionToolbar, viewPager, viewTabLayout, viewTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
