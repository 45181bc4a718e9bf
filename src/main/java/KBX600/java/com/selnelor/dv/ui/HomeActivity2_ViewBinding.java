/*
 * Binds the views of a HomeActivity2 layout to the activity's fields, and sends clicks on four
 * bottom bar items to the activity's single click handler. The constructor looks up each view by
 * resource id under the source view and throws if a required view is missing or has the wrong
 * type. The four clickable views are also kept in private fields so unbind can remove their
 * listeners. unbind can succeed only once: it clears the target reference first, so a second call
 * throws.
 */
package KBX600.java.com.selnelor.dv.ui;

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

public class HomeActivity2_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings are already cleared.
   */
  private HomeActivity2 target;

  /**
   * Kept apart from the target's own fields so the listener can still be removed after those
   * fields are nulled.
   */
  private View bottomCameraView;

  private View bottomVideoView;

  private View bottomPhotoView;

  private View bottomUserView;

  /**
   * Searches the whole window from its decor view, so the activity's content must already be set
   * or every required lookup fails.
   */
  public HomeActivity2_ViewBinding(HomeActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity2_ViewBinding(final HomeActivity2 target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'titleLayout'", RelativeLayout.class);
    target.icBack = Utils.findRequiredViewAsType(source, R.id.ic_back, "field 'icBack'", ImageView.class);
    target.centerLogo = Utils.findRequiredViewAsType(source, R.id.center_logo, "field 'centerLogo'", ImageView.class);
    View view;
    // The description string is used only in the exception message when the id is not found.
    view = Utils.findRequiredView(source, R.id.bottom_camera, "field 'bottomCamera' and method 'onViewClicked'");
    // Throws if the view found under this id is not a BottomButtomItem.
    target.bottomCamera = Utils.castView(view, R.id.bottom_camera, "field 'bottomCamera'", BottomButtomItem.class);
    bottomCameraView = view;
    // The debouncing listener ignores a click that arrives before the main thread re-enables
    // clicks, and that block is shared by all its instances, so a quick tap on another bottom item
    // is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four items call the same handler, which must tell them apart by the view it
        // receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_video, "field 'bottomVideo' and method 'onViewClicked'");
    target.bottomVideo = Utils.castView(view, R.id.bottom_video, "field 'bottomVideo'", BottomButtomItem.class);
    bottomVideoView = view;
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
    // The remaining views only fill fields and get no listeners.
    target.bottomLinear = Utils.findRequiredViewAsType(source, R.id.bottom_linear, "field 'bottomLinear'", LinearLayout.class);
    target.ivSave = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'ivSave'", ImageView.class);
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
    target.bottomRela = Utils.findRequiredViewAsType(source, R.id.bottom_rela, "field 'bottomRela'", RelativeLayout.class);
    target.deleteFiles = Utils.findRequiredViewAsType(source, R.id.delete_files, "field 'deleteFiles'", Button.class);
    target.selectAllFiles = Utils.findRequiredViewAsType(source, R.id.select_all_files, "field 'selectAllFiles'", Button.class);
    target.selectFilesLayout = Utils.findRequiredViewAsType(source, R.id.select_files_layout, "field 'selectFilesLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeActivity2 target = this.target;
    // Guards against a second unbind, since target is nulled on the first.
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
    target.framelayout = null;
    target.bottomRela = null;
    target.deleteFiles = null;
    target.selectAllFiles = null;
    target.selectFilesLayout = null;

    // Each anonymous listener holds the final target, so removing them stops the views from
    // keeping the activity reachable.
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
