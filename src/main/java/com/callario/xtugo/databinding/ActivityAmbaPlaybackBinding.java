/*
 * Inflates activity_amba_playback and binds its root FrameLayout to thirteen child views. These
 * are two RelativeLayouts, two Buttons, two ImageViews, two TextViews, two plain Views, a
 * ProgressBar, a HiGridView and a RefreshHeadView. Both inflate overloads pass the inflated root
 * to bind. bind looks up every id in declaration order and calls the private constructor only when
 * all are present, otherwise it throws with the first missing id. The binding holds nothing
 * besides these final references.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.actioncam.selnelor.dv.filebrowser.HiGridView;
import com.callario.actioncam.selnelor.dv.filebrowser.RefreshHeadView;
import com.callario.xtugo.R;

public final class ActivityAmbaPlaybackBinding implements ViewBinding {
  /**
   * Exposed through getRoot with the FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout bottomToolbar;

  @NonNull
  public final Button ibConfirm;

  @NonNull
  public final HiGridView ibImgGridView;

  @NonNull
  public final ImageView ibPreviewMenu;

  @NonNull
  public final TextView ibSelectAll;

  @NonNull
  public final Button ibUndo;

  @NonNull
  public final ImageView ibback;

  @NonNull
  public final RelativeLayout ibtopTitle;

  @NonNull
  public final TextView ibtvTitle;

  /**
   * Typed as plain View, so the lookup in bind accepts a widget of any class under left_margin;
   * the same holds for rightMargin.
   */
  @NonNull
  public final View leftMargin;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final RefreshHeadView refreshHeaderView;

  @NonNull
  public final View rightMargin;

  /**
   * Private, so instances exist only after bind has found every child.
   */
  private ActivityAmbaPlaybackBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout bottomToolbar, @NonNull Button ibConfirm,
      @NonNull HiGridView ibImgGridView, @NonNull ImageView ibPreviewMenu,
      @NonNull TextView ibSelectAll, @NonNull Button ibUndo, @NonNull ImageView ibback,
      @NonNull RelativeLayout ibtopTitle, @NonNull TextView ibtvTitle, @NonNull View leftMargin,
      @NonNull ProgressBar loadingView, @NonNull RefreshHeadView refreshHeaderView,
      @NonNull View rightMargin) {
    this.rootView = rootView;
    this.bottomToolbar = bottomToolbar;
    this.ibConfirm = ibConfirm;
    this.ibImgGridView = ibImgGridView;
    this.ibPreviewMenu = ibPreviewMenu;
    this.ibSelectAll = ibSelectAll;
    this.ibUndo = ibUndo;
    this.ibback = ibback;
    this.ibtopTitle = ibtopTitle;
    this.ibtvTitle = ibtvTitle;
    this.leftMargin = leftMargin;
    this.loadingView = loadingView;
    this.refreshHeaderView = refreshHeaderView;
    this.rightMargin = rightMargin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAmbaPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAmbaPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the optional parent only provides the root's LayoutParams, and the
    // returned view is the layout root. addView then attaches it on request, which requires parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_amba_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of the lookups sets which id the error names. If bottom_toolbar and loadingView are
   * both missing, only bottom_toolbar is reported.
   */
  @NonNull
  public static ActivityAmbaPlaybackBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bottom_toolbar;
      RelativeLayout bottomToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bottomToolbar == null) {
        break missingId;
      }

      id = R.id.ibConfirm;
      Button ibConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ibConfirm == null) {
        break missingId;
      }

      id = R.id.ibImgGridView;
      // The generic lookup is cast to HiGridView when assigned. A view of another class with this
      // id throws ClassCastException instead of reaching the missing-id message.
      HiGridView ibImgGridView = ViewBindings.findChildViewById(rootView, id);
      if (ibImgGridView == null) {
        break missingId;
      }

      id = R.id.ibPreviewMenu;
      ImageView ibPreviewMenu = ViewBindings.findChildViewById(rootView, id);
      if (ibPreviewMenu == null) {
        break missingId;
      }

      id = R.id.ibSelectAll;
      TextView ibSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (ibSelectAll == null) {
        break missingId;
      }

      id = R.id.ibUndo;
      Button ibUndo = ViewBindings.findChildViewById(rootView, id);
      if (ibUndo == null) {
        break missingId;
      }

      id = R.id.ibback;
      ImageView ibback = ViewBindings.findChildViewById(rootView, id);
      if (ibback == null) {
        break missingId;
      }

      id = R.id.ibtopTitle;
      RelativeLayout ibtopTitle = ViewBindings.findChildViewById(rootView, id);
      if (ibtopTitle == null) {
        break missingId;
      }

      id = R.id.ibtvTitle;
      TextView ibtvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ibtvTitle == null) {
        break missingId;
      }

      id = R.id.left_margin;
      // Any View subclass satisfies this lookup; only a missing left_margin stops the binding.
      View leftMargin = ViewBindings.findChildViewById(rootView, id);
      if (leftMargin == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.refresh_header_view;
      RefreshHeadView refreshHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeaderView == null) {
        break missingId;
      }

      id = R.id.right_margin;
      View rightMargin = ViewBindings.findChildViewById(rootView, id);
      if (rightMargin == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all thirteen lookups succeed, so a root of
      // another class fails here with ClassCastException.
      return new ActivityAmbaPlaybackBinding((FrameLayout) rootView, bottomToolbar, ibConfirm,
          ibImgGridView, ibPreviewMenu, ibSelectAll, ibUndo, ibback, ibtopTitle, ibtvTitle,
          leftMargin, loadingView, refreshHeaderView, rightMargin);
    }
    // The full name is reported, e.g. "com.callario.xtugo:id/bottom_toolbar" if the bottom toolbar is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName throws Resources.NotFoundException for an id unknown to these resources, in
    // which case this NullPointerException is not thrown.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
