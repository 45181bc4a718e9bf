/*
 * Inflates activity_album_preview and binds its root FrameLayout to eleven looked-up children,
 * plus one field that is the root itself. Four ImageView or BottomButtomItem pairs, two
 * LinearLayout toolbars, a Toolbar and a PhotoViewPager are looked up by id in bind. The private
 * constructor receives them only after every lookup has succeeded. The inflate overloads always
 * return through bind, so they share its checks and its exception.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.actioncam.ralrovo.OldUi.playback.ui.viewpager.PhotoViewPager;
import com.callario.actioncam.selnelor.dv.ui.weight.BottomButtomItem;
import com.callario.xtugo.R;

public final class ActivityAlbumPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final BottomButtomItem ivDeleteYutupro;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final BottomButtomItem ivEditYutupro;

  @NonNull
  public final BottomButtomItem ivShareYutupro;

  @NonNull
  public final ImageView ivVideoEdit;

  @NonNull
  public final BottomButtomItem ivVideoEditYutupro;

  /**
   * Holds the same object as rootView, because bind assigns the root here instead of searching for
   * it.
   */
  @NonNull
  public final FrameLayout localAlbumPreview;

  @NonNull
  public final LinearLayout localAlbumPreviewToolBar;

  @NonNull
  public final LinearLayout localAlbumPreviewToolBarYutupro;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final PhotoViewPager vpager;

  /**
   * Private so that only bind, after all lookups succeed, can build an instance; the root is
   * passed both as rootView and as localAlbumPreview.
   */
  private ActivityAlbumPreviewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivDelete,
      @NonNull BottomButtomItem ivDeleteYutupro, @NonNull ImageView ivEdit,
      @NonNull BottomButtomItem ivEditYutupro, @NonNull BottomButtomItem ivShareYutupro,
      @NonNull ImageView ivVideoEdit, @NonNull BottomButtomItem ivVideoEditYutupro,
      @NonNull FrameLayout localAlbumPreview, @NonNull LinearLayout localAlbumPreviewToolBar,
      @NonNull LinearLayout localAlbumPreviewToolBarYutupro, @NonNull Toolbar toolbar,
      @NonNull PhotoViewPager vpager) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivDeleteYutupro = ivDeleteYutupro;
    this.ivEdit = ivEdit;
    this.ivEditYutupro = ivEditYutupro;
    this.ivShareYutupro = ivShareYutupro;
    this.ivVideoEdit = ivVideoEdit;
    this.ivVideoEditYutupro = ivVideoEditYutupro;
    this.localAlbumPreview = localAlbumPreview;
    this.localAlbumPreviewToolBar = localAlbumPreviewToolBar;
    this.localAlbumPreviewToolBarYutupro = localAlbumPreviewToolBarYutupro;
    this.toolbar = toolbar;
    this.vpager = vpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the parent, if given, only produces the root's LayoutParams and
    // the returned view is the layout's own root. addView below attaches it when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_album_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and the first id that is not found is the one reported. If both
   * iv_edit and vpager are absent, the error names iv_edit.
   */
  @NonNull
  public static ActivityAlbumPreviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_delete_yutupro;
      // The generic lookup is cast to BottomButtomItem at this assignment. A view of another class
      // with this id throws ClassCastException, not the missing-view error.
      BottomButtomItem ivDeleteYutupro = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteYutupro == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_edit_yutupro;
      BottomButtomItem ivEditYutupro = ViewBindings.findChildViewById(rootView, id);
      if (ivEditYutupro == null) {
        break missingId;
      }

      id = R.id.iv_share_yutupro;
      BottomButtomItem ivShareYutupro = ViewBindings.findChildViewById(rootView, id);
      if (ivShareYutupro == null) {
        break missingId;
      }

      id = R.id.iv_video_edit;
      ImageView ivVideoEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoEdit == null) {
        break missingId;
      }

      id = R.id.iv_video_edit_yutupro;
      BottomButtomItem ivVideoEditYutupro = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoEditYutupro == null) {
        break missingId;
      }

      // The root is used directly because findChildViewById only searches the root's descendants.
      // The cast runs before the remaining four lookups, so a root that is not a FrameLayout fails
      // here first.
      FrameLayout localAlbumPreview = (FrameLayout) rootView;

      id = R.id.local_album_preview_tool_bar;
      LinearLayout localAlbumPreviewToolBar = ViewBindings.findChildViewById(rootView, id);
      if (localAlbumPreviewToolBar == null) {
        break missingId;
      }

      id = R.id.local_album_preview_tool_bar_yutupro;
      LinearLayout localAlbumPreviewToolBarYutupro = ViewBindings.findChildViewById(rootView, id);
      if (localAlbumPreviewToolBarYutupro == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vpager;
      PhotoViewPager vpager = ViewBindings.findChildViewById(rootView, id);
      if (vpager == null) {
        break missingId;
      }

      // The root is cast a second time here. This repeats the cast made for localAlbumPreview, so
      // it cannot fail once that one has passed.
      return new ActivityAlbumPreviewBinding((FrameLayout) rootView, ivDelete, ivDeleteYutupro,
          ivEdit, ivEditYutupro, ivShareYutupro, ivVideoEdit, ivVideoEditYutupro, localAlbumPreview,
          localAlbumPreviewToolBar, localAlbumPreviewToolBarYutupro, toolbar, vpager);
    }
    // Produces "package:type/entry", e.g. "com.callario.xtugo:id/vpager" when the pager is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName throws Resources.NotFoundException for an id these resources do not know, in
    // which case this message is never built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
