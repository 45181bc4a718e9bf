/*
 * Binds the home screen's views into the activity's fields and wires its four bottom navigation
 * items to the activity's click handler. The constructor looks up each view by id under a root
 * view, casts it and stores it on the target, and keeps its own references to the four clickable
 * views. unbind() reverses this by clearing every field on the target and detaching the click
 * listeners. The two must be called in that order, and unbind() only once per binding.
 */
package com.selnelor.dv.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callario.xtugo.R;
import com.selnelor.dv.ui.weight.BottomButtomItem;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind() call is detected.
   */
  private HomeActivity target;

  /**
   * Held here rather than on the target so that unbind() can still reach these views to remove
   * their listeners after the target's fields are cleared.
   */
  private View bottomCameraView;
  private View bottomVideoView;
  private View bottomPhotoView;
  private View bottomUserView;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the root, so every id below must exist somewhere in the
    // activity's inflated content.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from source or the view is not of the given
    // class, and the quoted string names the field in that error.
    target.titleLayout =
        Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'titleLayout'",
            RelativeLayout.class);
    target.icBack = Utils.findRequiredViewAsType(source, R.id.ic_back, "field 'icBack'",
        ImageView.class);
    target.centerLogo = Utils.findRequiredViewAsType(source, R.id.center_logo, "field 'centerLogo'",
        ImageView.class);
    // The four bottom items are looked up untyped first because the same View is needed three
    // times: cast into the target field, kept for unbind(), and given a listener.
    View view = Utils.findRequiredView(source, R.id.bottom_camera, "field 'bottomCamera' and method 'onViewClicked'");
    target.bottomCamera = Utils.castView(view, R.id.bottom_camera, "field 'bottomCamera'",
        BottomButtomItem.class);
    bottomCameraView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap on a tab reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four items share one handler; the activity tells them apart by the view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_video, "field 'bottomVideo' and method 'onViewClicked'");
    target.bottomVideo = Utils.castView(view, R.id.bottom_video, "field 'bottomVideo'",
        BottomButtomItem.class);
    bottomVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_photo, "field 'bottomPhoto' and method 'onViewClicked'");
    target.bottomPhoto = Utils.castView(view, R.id.bottom_photo, "field 'bottomPhoto'",
        BottomButtomItem.class);
    bottomPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_user, "field 'bottomUser' and method 'onViewClicked'");
    target.bottomUser = Utils.castView(view, R.id.bottom_user, "field 'bottomUser'",
        BottomButtomItem.class);
    bottomUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomLinear =
        Utils.findRequiredViewAsType(source, R.id.bottom_linear, "field 'bottomLinear'",
            LinearLayout.class);
    target.ivSave = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'ivSave'",
        ImageView.class);
    target.iv_upgrade = Utils.findRequiredViewAsType(source, R.id.iv_upgrade, "field 'iv_upgrade'",
        ImageView.class);
    target.iv_video_cut =
        Utils.findRequiredViewAsType(source, R.id.iv_video_cut, "field 'iv_video_cut'",
            ImageView.class);
    target.framelayout =
        Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'",
            FrameLayout.class);
    target.remote_live_in =
        Utils.findRequiredViewAsType(source, R.id.remote_live_in, "field 'remote_live_in'",
            ImageView.class);
    target.bottomRela =
        Utils.findRequiredViewAsType(source, R.id.bottom_rela, "field 'bottomRela'",
            RelativeLayout.class);
    target.deleteFiles =
        Utils.findRequiredViewAsType(source, R.id.delete_files, "field 'deleteFiles'",
            Button.class);
    target.selectAllFiles =
        Utils.findRequiredViewAsType(source, R.id.select_all_files, "field 'selectAllFiles'",
            Button.class);
    target.selectFilesLayout =
        Utils.findRequiredViewAsType(source, R.id.select_files_layout, "field 'selectFilesLayout'",
            LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second call finds target already null and fails here, before any field or listener is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.icBack = null;
    target.centerLogo = null;
    target.bottomCamera = null;
    target.bottomVideo = null;
    target.bottomPhoto = null;
    target.bottomUser = null;
    target.bottomLinear = null;
    target.ivSave = null;
    target.iv_upgrade = null;
    target.iv_video_cut = null;
    target.framelayout = null;
    target.remote_live_in = null;
    target.bottomRela = null;
    target.deleteFiles = null;
    target.selectAllFiles = null;
    target.selectFilesLayout = null;

    // Removing the listeners breaks the link from these views back to the anonymous classes that
    // capture the activity.
    bottomCameraView.setOnClickListener(null);
    bottomCameraView = null;
    bottomVideoView.setOnClickListener(null);
    bottomVideoView = null;
    bottomPhotoView.setOnClickListener(null);
    bottomPhotoView = null;
    bottomUserView.setOnClickListener(null);
    bottomUserView = null;
  }
}
