/*
 * Connects ActionCameraPreviewActivity's view fields to the views of its layout by resource id,
 * and routes clicks on nine of those views to the activity's single onClick(View) method. The
 * constructor looks up each view under a root, checks its type and stores it in the matching
 * activity field. Views that take clicks are also kept here so their listeners can be removed
 * later. unbind reverses all of it: it nulls every activity field, detaches every listener and
 * forgets the activity, after which a second unbind throws. The activity's field names and the
 * layout ids must stay in step with the lookups below, because a missing id or a view of another
 * type makes construction fail.
 */
package com.callario.actioncam.ralrovo.OldUi.preview.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callario.actioncam.ralrovo.widget.StateView;
import com.callario.xtugo.R;

public class ActionCameraPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings were already
   * released.
   */
  private ActionCameraPreviewActivity target;

  /**
   * Clickable views kept only so unbind can detach their listeners after the activity's own fields
   * have been nulled.
   */
  private View layoutSetCaptureView;
  private View ivSettingsView;
  private View ivBrowseFileView;
  private View ivCommandView;
  private View shortVideoAddTimeView;
  private View exitQuickVideoView;
  private View layoutSetModeView;
  private View ssPreviewMainView;
  private View ivBackPreviewView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs, or the required lookups fail.
   */
  public ActionCameraPreviewActivity_ViewBinding(ActionCameraPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id is searched under source; passing a different root binds against that subtree
   * instead.
   */
  public ActionCameraPreviewActivity_ViewBinding(final ActionCameraPreviewActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view: it is found untyped so the same object can
    // be cast for the field, stored for unbind and given a listener.
    View view;
    // Each required lookup throws, with the quoted description in its message, when the id is
    // absent under source or the view is not of the requested class. Fields are assigned in order,
    // so a failure part way leaves the earlier fields already set.
    target.ss_preview_content_layout_info = Utils.findRequiredViewAsType(source, R.id.layoutInfoBar, "field 'ss_preview_content_layout_info'", LinearLayout.class);
    target.ss_preview_content_main_logo = Utils.findRequiredViewAsType(source, R.id.main_top_logo, "field 'ss_preview_content_main_logo'", ImageView.class);
    target.ss_preview_content_wifi_signal = Utils.findRequiredViewAsType(source, R.id.ivWifiSignal, "field 'ss_preview_content_wifi_signal'", ImageView.class);
    target.ss_preview_content_battery_capacity = Utils.findRequiredViewAsType(source, R.id.ivBatteryCapacity, "field 'ss_preview_content_battery_capacity'", ImageView.class);
    target.ss_preview_content_resolution = Utils.findRequiredViewAsType(source, R.id.tvResolution, "field 'ss_preview_content_resolution'", TextView.class);
    target.ss_preview_content_storage_usage = Utils.findRequiredViewAsType(source, R.id.pbStorageUsageVolume, "field 'ss_preview_content_storage_usage'", ProgressBar.class);
    target.ss_preview_content_storage_available = Utils.findRequiredViewAsType(source, R.id.tvStorageAvailable, "field 'ss_preview_content_storage_available'", TextView.class);
    target.ss_preview_content_setting_bar = Utils.findRequiredViewAsType(source, R.id.layoutSettingBar, "field 'ss_preview_content_setting_bar'", RelativeLayout.class);
    // Clickable views take two steps: findRequiredView fetches the untyped view, then castView
    // checks it against the field's type.
    view = Utils.findRequiredView(source, R.id.layoutSetCapture, "field 'ss_preview_content_capture' and method 'onClick'");
    target.ss_preview_content_capture = Utils.castView(view, R.id.layoutSetCapture, "field 'ss_preview_content_capture'", RelativeLayout.class);
    layoutSetCaptureView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself,
    // which damps a double tap into a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same target.onClick with the clicked view, so the activity
        // must tell the sources apart by view or id. This anonymous listener holds the final
        // target reference until unbind removes it.
        target.onClick(p0);
      }
    });
    target.ss_preview_content_type = Utils.findRequiredViewAsType(source, R.id.ivCaptureType, "field 'ss_preview_content_type'", ImageView.class);
    target.ss_preview_content_info = Utils.findRequiredViewAsType(source, R.id.tvCaptureInfo, "field 'ss_preview_content_info'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivSettings, "field 'ss_preview_content_setting' and method 'onClick'");
    target.ss_preview_content_setting = Utils.castView(view, R.id.ivSettings, "field 'ss_preview_content_setting'", ImageView.class);
    ivSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ss_preview_content_record_time_bar = Utils.findRequiredViewAsType(source, R.id.layoutRecordTimeBar, "field 'ss_preview_content_record_time_bar'", RelativeLayout.class);
    target.ss_preview_content_loop_recording = Utils.findRequiredViewAsType(source, R.id.ivLoopRecording, "field 'ss_preview_content_loop_recording'", ImageView.class);
    target.ss_preview_content_record_sign = Utils.findRequiredViewAsType(source, R.id.ivRecordSign, "field 'ss_preview_content_record_sign'", ImageView.class);
    target.ss_preview_content_record_time = Utils.findRequiredViewAsType(source, R.id.tvRecordTime, "field 'ss_preview_content_record_time'", TextView.class);
    // Same pattern as above. Adding a clickable binding needs a new View field here and a matching
    // detach in unbind, or the listener and its hold on the activity outlive unbind.
    view = Utils.findRequiredView(source, R.id.ivBrowseFile, "field 'ss_preview_content_browse_file' and method 'onClick'");
    target.ss_preview_content_browse_file = Utils.castView(view, R.id.ivBrowseFile, "field 'ss_preview_content_browse_file'", ImageView.class);
    ivBrowseFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ss_preview_content_mode_menu = Utils.findRequiredViewAsType(source, R.id.ivModeMenu, "field 'ss_preview_content_mode_menu'", ImageView.class);
    // ivModeMore is bound for display only with no listener, so its clicks are not routed to
    // onClick by this class.
    target.ivModeMore = Utils.findRequiredViewAsType(source, R.id.ivModeMore, "field 'ivModeMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivCommand, "field 'ss_preview_content_command' and method 'onClick'");
    target.ss_preview_content_command = Utils.castView(view, R.id.ivCommand, "field 'ss_preview_content_command'", ImageView.class);
    ivCommandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ss_preview_content_short_video_time_text = Utils.findRequiredViewAsType(source, R.id.short_video_time_text, "field 'ss_preview_content_short_video_time_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.short_video_add_time, "field 'ss_preview_content_short_video_add_time' and method 'onClick'");
    target.ss_preview_content_short_video_add_time = Utils.castView(view, R.id.short_video_add_time, "field 'ss_preview_content_short_video_add_time'", ImageView.class);
    shortVideoAddTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ss_preview_content_short_video_add_time_text = Utils.findRequiredViewAsType(source, R.id.short_video_add_time_text, "field 'ss_preview_content_short_video_add_time_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exit_quick_video, "field 'ss_preview_content_exit_quick_video' and method 'onClick'");
    target.ss_preview_content_exit_quick_video = Utils.castView(view, R.id.exit_quick_video, "field 'ss_preview_content_exit_quick_video'", ImageView.class);
    exitQuickVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layoutSetMode and ss_preview_main are container layouts, yet they are bound with click
    // handling as well, so taps on them also go to onClick.
    view = Utils.findRequiredView(source, R.id.layoutSetMode, "field 'ss_preview_set_mode' and method 'onClick'");
    target.ss_preview_set_mode = Utils.castView(view, R.id.layoutSetMode, "field 'ss_preview_set_mode'", RelativeLayout.class);
    layoutSetModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.preview_container = Utils.findRequiredViewAsType(source, R.id.preview_container, "field 'preview_container'", FrameLayout.class);
    target.preview_cover = Utils.findRequiredViewAsType(source, R.id.preview_cover, "field 'preview_cover'", ImageView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tvPrompt, "field 'tvPrompt'", TextView.class);
    target.ivSavedSign = Utils.findRequiredViewAsType(source, R.id.ivSavedSign, "field 'ivSavedSign'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ss_preview_main, "field 'ss_preview_main' and method 'onClick'");
    target.ss_preview_main = Utils.castView(view, R.id.ss_preview_main, "field 'ss_preview_main'", FrameLayout.class);
    ssPreviewMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Typed as the app's StateView, so the layout must use that class at this id or construction
    // throws.
    target.sv_message = Utils.findRequiredViewAsType(source, R.id.sv_message, "field 'sv_message'", StateView.class);
    // The back view is bound last, and its listener is likewise the last one removed in unbind.
    view = Utils.findRequiredView(source, R.id.iv_back_preview, "field 'ivBackPreview' and method 'onClick'");
    target.ivBackPreview = Utils.castView(view, R.id.iv_back_preview, "field 'ivBackPreview'", ImageView.class);
    ivBackPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActionCameraPreviewActivity target = this.target;
    // Guards against a second unbind: the first call nulls target, so any later call throws here
    // before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the view fields are wiped, so the binding drops its own
    // reference even if a later step throws.
    this.target = null;

    // Every field the constructor set is nulled here, including the display-only ones; a field
    // added to the constructor needs a matching line here or it keeps its old view after unbind.
    target.ss_preview_content_layout_info = null;
    target.ss_preview_content_main_logo = null;
    target.ss_preview_content_wifi_signal = null;
    target.ss_preview_content_battery_capacity = null;
    target.ss_preview_content_resolution = null;
    target.ss_preview_content_storage_usage = null;
    target.ss_preview_content_storage_available = null;
    target.ss_preview_content_setting_bar = null;
    target.ss_preview_content_capture = null;
    target.ss_preview_content_type = null;
    target.ss_preview_content_info = null;
    target.ss_preview_content_setting = null;
    target.ss_preview_content_record_time_bar = null;
    target.ss_preview_content_loop_recording = null;
    target.ss_preview_content_record_sign = null;
    target.ss_preview_content_record_time = null;
    target.ss_preview_content_browse_file = null;
    target.ss_preview_content_mode_menu = null;
    target.ivModeMore = null;
    target.ss_preview_content_command = null;
    target.ss_preview_content_short_video_time_text = null;
    target.ss_preview_content_short_video_add_time = null;
    target.ss_preview_content_short_video_add_time_text = null;
    target.ss_preview_content_exit_quick_video = null;
    target.ss_preview_set_mode = null;
    target.preview_container = null;
    target.preview_cover = null;
    target.tvPrompt = null;
    target.ivSavedSign = null;
    target.ss_preview_main = null;
    target.sv_message = null;
    target.ivBackPreview = null;

    // Removing each listener drops the anonymous listener that holds the activity. These fields
    // are non-null only between construction and the first unbind, and the guard above keeps this
    // block from running twice.
    layoutSetCaptureView.setOnClickListener(null);
    layoutSetCaptureView = null;
    ivSettingsView.setOnClickListener(null);
    ivSettingsView = null;
    ivBrowseFileView.setOnClickListener(null);
    ivBrowseFileView = null;
    ivCommandView.setOnClickListener(null);
    ivCommandView = null;
    shortVideoAddTimeView.setOnClickListener(null);
    shortVideoAddTimeView = null;
    exitQuickVideoView.setOnClickListener(null);
    exitQuickVideoView = null;
    layoutSetModeView.setOnClickListener(null);
    layoutSetModeView = null;
    ssPreviewMainView.setOnClickListener(null);
    ssPreviewMainView = null;
    // Last of the nine detaches, in the same order in which the constructor bound them.
    ivBackPreviewView.setOnClickListener(null);
    ivBackPreviewView = null;
  }
}
