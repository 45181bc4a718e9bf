/*
 * Binds the file_browser_gridview layout, rooted in a FrameLayout, to fourteen child views, two of
 * them custom view types from another package. Both inflate overloads build the view tree and pass
 * it to bind. bind looks up every child by ID in a fixed order and constructs the binding only
 * when all are found. A missing child ends the search and raises a NullPointerException naming
 * that ID, while a child of the wrong type raises ClassCastException at its assignment instead.
 * Each binding refers only to the views of the tree it was built from.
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

public final class FileBrowserGridviewBinding implements ViewBinding {
  /**
   * getRoot returns this as a FrameLayout, matching the cast made in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout bottomToolbar;

  @NonNull
  public final ProgressBar firstLoading;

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
   * Typed as plain View, so a view of any class with this ID passes the lookup; the same holds for
   * rightMargin.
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
   * Private; bind calls it only after each of the fourteen lookups returned non-null.
   */
  private FileBrowserGridviewBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout bottomToolbar, @NonNull ProgressBar firstLoading,
      @NonNull Button ibConfirm, @NonNull HiGridView ibImgGridView, @NonNull ImageView ibPreviewMenu,
      @NonNull TextView ibSelectAll, @NonNull Button ibUndo, @NonNull ImageView ibback,
      @NonNull RelativeLayout ibtopTitle, @NonNull TextView ibtvTitle, @NonNull View leftMargin,
      @NonNull ProgressBar loadingView, @NonNull RefreshHeadView refreshHeaderView,
      @NonNull View rightMargin) {
    this.rootView = rootView;
    this.bottomToolbar = bottomToolbar;
    this.firstLoading = firstLoading;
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
  public static FileBrowserGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's own layout attributes get no parent LayoutParams and the
    // view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileBrowserGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the root is added at most once, by the addView below. That call
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.file_browser_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileBrowserGridviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookups run in declaration order and id is set before each, so the first gap decides the
    // message. Example: if firstLoading and loadingView are both absent, the message names
    // firstLoading and the twelve lookups after it are skipped.
    missingId: {
      id = R.id.bottom_toolbar;
      RelativeLayout bottomToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bottomToolbar == null) {
        break missingId;
      }

      id = R.id.firstLoading;
      ProgressBar firstLoading = ViewBindings.findChildViewById(rootView, id);
      if (firstLoading == null) {
        break missingId;
      }

      id = R.id.ibConfirm;
      Button ibConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ibConfirm == null) {
        break missingId;
      }

      id = R.id.ibImgGridView;
      // A view with this ID that is not a HiGridView fails here with ClassCastException instead of
      // the missing-view error; the same applies to refreshHeaderView below.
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

      // Resource IDs written with underscores, such as left_margin, are held in camel-case fields;
      // getResourceName reports the underscore form.
      id = R.id.left_margin;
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

      // The FrameLayout cast runs last, so a wrong root type is found only after all fourteen
      // children were located.
      return new FileBrowserGridviewBinding((FrameLayout) rootView, bottomToolbar, firstLoading,
          ibConfirm, ibImgGridView, ibPreviewMenu, ibSelectAll, ibUndo, ibback, ibtopTitle, ibtvTitle,
          leftMargin, loadingView, refreshHeaderView, rightMargin);
    }
    // Reached only by a break; getResourceName turns the saved numeric ID into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
