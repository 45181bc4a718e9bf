/*
 * Binds HomeActivity's layout views to its fields and wires seven of them to its single
 * onViewClicked method, then undoes all of it on unbind. The constructor looks up each id under a
 * root view, failing if a required view is missing or of the wrong type, and keeps the clickable
 * views in private fields so unbind can detach their listeners. Unbind may be called only once: it
 * nulls the target reference first, clears every bound field, then removes the click listeners.
 */
package com.callario;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callario.actioncam.selnelor.dv.ui.weight.BottomButtomItem;
import com.callario.xtugo.R;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to reject a second call.
   */
  private HomeActivity target;

  /**
   * Clickable views are held here because unbind needs them to clear their listeners after the
   * target's own fields have been nulled.
   */
  private View bottomCameraView;

  private View bottomPhotoView;

  private View bottomUserView;

  private View deleteFilesView;

  private View selectAllFilesView;

  private View icSettingView;

  private View ivAddView;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below searches only beneath source, so an id outside it makes the constructor
   * throw.
   */
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: looked up as a plain View, cast to the field's type, saved,
    // then given a listener.
    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'titleLayout'", RelativeLayout.class);
    target.icBack = Utils.findRequiredViewAsType(source, R.id.ic_back, "field 'icBack'", ImageView.class);
    target.centerLogo = Utils.findRequiredViewAsType(source, R.id.center_logo, "field 'centerLogo'", ImageView.class);
    target.bottomLinear = Utils.findRequiredViewAsType(source, R.id.bottom_linear, "field 'bottomLinear'", LinearLayout.class);
    // The description string goes into the exception message if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.bottom_camera, "field 'bottomCamera' and method 'onViewClicked'");
    // castView throws if the found view is not the declared type, naming the field in the message.
    target.bottomCamera = Utils.castView(view, R.id.bottom_camera, "field 'bottomCamera'", BottomButtomItem.class);
    bottomCameraView = view;
    // The debouncing listener drops clicks that arrive before the previous click's re-enable
    // runnable has run; every clickable view here goes to the same onViewClicked, which must tell
    // them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_photo, "field 'bottomPhoto' and method 'onViewClicked'");
    target.bottomPhoto = Utils.castView(view, R.id.bottom_photo, "field 'bottomPhoto'", BottomButtomItem.class);
    bottomPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_user, "field 'bottomUser' and method 'onViewClicked'");
    target.bottomUser = Utils.castView(view, R.id.bottom_user, "field 'bottomUser'", BottomButtomItem.class);
    bottomUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views from here to bottomRela are bound without listeners; the activity reads or changes
    // them directly.
    target.ivEnterSelectAll = Utils.findRequiredViewAsType(source, R.id.iv_enter_select_all, "field 'ivEnterSelectAll'", ImageView.class);
    target.ivQuitSelectAll = Utils.findRequiredViewAsType(source, R.id.iv_quit_select_all, "field 'ivQuitSelectAll'", ImageView.class);
    target.tvSelectAllText = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tvSelectAllText'", TextView.class);
    target.tvUnSelectAllText = Utils.findRequiredViewAsType(source, R.id.tv_unselect_all, "field 'tvUnSelectAllText'", TextView.class);
    target.albumText = Utils.findRequiredViewAsType(source, R.id.album_text, "field 'albumText'", TextView.class);
    target.iv_upgrade = Utils.findRequiredViewAsType(source, R.id.iv_upgrade, "field 'iv_upgrade'", ImageView.class);
    target.iv_bluetooth_icon = Utils.findRequiredViewAsType(source, R.id.iv_bluetooth_icon, "field 'iv_bluetooth_icon'", ImageView.class);
    target.bottomRela = Utils.findRequiredViewAsType(source, R.id.bottom_rela, "field 'bottomRela'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.delete_files, "field 'deleteFiles' and method 'onViewClicked'");
    target.deleteFiles = Utils.castView(view, R.id.delete_files, "field 'deleteFiles'", Button.class);
    deleteFilesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_all_files, "field 'selectAllFiles' and method 'onViewClicked'");
    target.selectAllFiles = Utils.castView(view, R.id.select_all_files, "field 'selectAllFiles'", Button.class);
    selectAllFilesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selectFilesLayout = Utils.findRequiredViewAsType(source, R.id.select_files_layout, "field 'selectFilesLayout'", LinearLayout.class);
    target.topPopupList = Utils.findRequiredViewAsType(source, R.id.top_popupList, "field 'topPopupList'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.ic_setting, "field 'icSetting' and method 'onViewClicked'");
    target.icSetting = Utils.castView(view, R.id.ic_setting, "field 'icSetting'", ImageView.class);
    icSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomPopup = Utils.findRequiredViewAsType(source, R.id.bottom_popup, "field 'bottomPopup'", ConstraintLayout.class);
    target.tvUserCenter = Utils.findRequiredViewAsType(source, R.id.tv_user_center, "field 'tvUserCenter'", TextView.class);
    target.mFvpager = Utils.findRequiredViewAsType(source, R.id.mFvpager, "field 'mFvpager'", ViewPager.class);
    target.mActivityHome = Utils.findRequiredViewAsType(source, R.id.activity_home, "field 'mActivityHome'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copied into a local before the field is cleared so the nulling below can still reach the
    // activity.
    HomeActivity target = this.target;
    // A second unbind fails here instead of touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the activity's references to the views.
    target.titleLayout = null;
    target.icBack = null;
    target.centerLogo = null;
    target.bottomLinear = null;
    target.bottomCamera = null;
    target.bottomPhoto = null;
    target.bottomUser = null;
    target.ivEnterSelectAll = null;
    target.ivQuitSelectAll = null;
    target.tvSelectAllText = null;
    target.tvUnSelectAllText = null;
    target.albumText = null;
    target.iv_upgrade = null;
    target.iv_bluetooth_icon = null;
    target.bottomRela = null;
    target.deleteFiles = null;
    target.selectAllFiles = null;
    target.selectFilesLayout = null;
    target.topPopupList = null;
    target.icSetting = null;
    target.ivAdd = null;
    target.bottomPopup = null;
    target.tvUserCenter = null;
    target.mFvpager = null;
    target.mActivityHome = null;

    // After these calls, taps on the seven views no longer reach onViewClicked.
    bottomCameraView.setOnClickListener(null);
    bottomCameraView = null;
    bottomPhotoView.setOnClickListener(null);
    bottomPhotoView = null;
    bottomUserView.setOnClickListener(null);
    bottomUserView = null;
    deleteFilesView.setOnClickListener(null);
    deleteFilesView = null;
    selectAllFilesView.setOnClickListener(null);
    selectAllFilesView = null;
    icSettingView.setOnClickListener(null);
    icSettingView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
  }
}
