/*
 * Holds typed references to the thirty-one child views of the icatch_content_preview layout, whose
 * root is a RelativeLayout, so callers reach each view through a final field instead of searching
 * by id. Both inflate overloads create the view tree and hand its root to bind. bind looks up
 * every child by id and passes them all to the private constructor. bind can also be called on its
 * own for a tree inflated elsewhere. The object keeps no state beyond these references, and any
 * missing child makes bind throw instead of returning a partial binding.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.dashcam.icatch.ui.customview.ZoomView;
import com.callario.xtugo.R;

/**
 * Instances come only from bind, since the constructor is private, and each one is tied to the
 * single view tree it was built from.
 */
public final class IcatchContentPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like each public field below, this is set once in the constructor from a lookup that bind has
   * already checked, so on any built instance it is non-null.
   */
  @NonNull
  public final ImageView autoDownloadImageview;

  @NonNull
  public final ImageView batteryStatus;

  @NonNull
  public final ImageView burstStatus;

  @NonNull
  public final RelativeLayout buttomBar;

  @NonNull
  public final ImageView carMode;

  @NonNull
  public final ImageView delayCaptureIv;

  @NonNull
  public final RelativeLayout delayCaptureLayout;

  @NonNull
  public final TextView delayCaptureText;

  @NonNull
  public final ImageButton doCapture;

  @NonNull
  public final RelativeLayout imageSizeLayout;

  @NonNull
  public final TextView imageSizeTxv;

  @NonNull
  public final ImageButton multiPb;

  @NonNull
  public final TextView notSupportPreviewTxv;

  @NonNull
  public final ImageButton panoramaTypeBtn;

  @NonNull
  public final SurfaceView preview;

  @NonNull
  public final ImageButton pvMode;

  @NonNull
  public final TextView recordingTime;

  @NonNull
  public final TextView remainCaptureCountText;

  @NonNull
  public final TextView remainRecordingTimeText;

  @NonNull
  public final TextView separator1;

  @NonNull
  public final TextView separator2;

  @NonNull
  public final ImageView slowMotion;

  @NonNull
  public final RelativeLayout statusBar1;

  @NonNull
  public final RelativeLayout statusBar2;

  @NonNull
  public final ImageButton stillToggle;

  @NonNull
  public final ImageView timelapseMode;

  @NonNull
  public final RelativeLayout videoSizeLayout;

  @NonNull
  public final TextView videoSizeTxv;

  @NonNull
  public final ImageView wbStatus;

  @NonNull
  public final ImageView wifiStatus;

  @NonNull
  public final ZoomView zoomView;

  /**
   * Only stores its arguments. The argument order must match the call at the end of bind, because
   * many neighbouring parameters share a type and a swap would still compile.
   */
  private IcatchContentPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView autoDownloadImageview, @NonNull ImageView batteryStatus,
      @NonNull ImageView burstStatus, @NonNull RelativeLayout buttomBar,
      @NonNull ImageView carMode, @NonNull ImageView delayCaptureIv,
      @NonNull RelativeLayout delayCaptureLayout, @NonNull TextView delayCaptureText,
      @NonNull ImageButton doCapture, @NonNull RelativeLayout imageSizeLayout,
      @NonNull TextView imageSizeTxv, @NonNull ImageButton multiPb,
      @NonNull TextView notSupportPreviewTxv, @NonNull ImageButton panoramaTypeBtn,
      @NonNull SurfaceView preview, @NonNull ImageButton pvMode, @NonNull TextView recordingTime,
      @NonNull TextView remainCaptureCountText, @NonNull TextView remainRecordingTimeText,
      @NonNull TextView separator1, @NonNull TextView separator2, @NonNull ImageView slowMotion,
      @NonNull RelativeLayout statusBar1, @NonNull RelativeLayout statusBar2,
      @NonNull ImageButton stillToggle, @NonNull ImageView timelapseMode,
      @NonNull RelativeLayout videoSizeLayout, @NonNull TextView videoSizeTxv,
      @NonNull ImageView wbStatus, @NonNull ImageView wifiStatus, @NonNull ZoomView zoomView) {
    this.rootView = rootView;
    this.autoDownloadImageview = autoDownloadImageview;
    this.batteryStatus = batteryStatus;
    this.burstStatus = burstStatus;
    this.buttomBar = buttomBar;
    this.carMode = carMode;
    this.delayCaptureIv = delayCaptureIv;
    this.delayCaptureLayout = delayCaptureLayout;
    this.delayCaptureText = delayCaptureText;
    this.doCapture = doCapture;
    this.imageSizeLayout = imageSizeLayout;
    this.imageSizeTxv = imageSizeTxv;
    this.multiPb = multiPb;
    this.notSupportPreviewTxv = notSupportPreviewTxv;
    this.panoramaTypeBtn = panoramaTypeBtn;
    this.preview = preview;
    this.pvMode = pvMode;
    this.recordingTime = recordingTime;
    this.remainCaptureCountText = remainCaptureCountText;
    this.remainRecordingTimeText = remainRecordingTimeText;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.slowMotion = slowMotion;
    this.statusBar1 = statusBar1;
    this.statusBar2 = statusBar2;
    this.stillToggle = stillToggle;
    this.timelapseMode = timelapseMode;
    this.videoSizeLayout = videoSizeLayout;
    this.videoSizeTxv = videoSizeTxv;
    this.wbStatus = wbStatus;
    this.wifiStatus = wifiStatus;
    this.zoomView = zoomView;
  }

  /**
   * Returns the same root view that bind received, without copying it or searching again.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached for the caller to add.
   */
  @NonNull
  public static IcatchContentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IcatchContentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attachToRoot is false so the inflater can build layout params for
    // the root from the parent; attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.icatch_content_preview, parent, false);
    // When attachToParent is true the parent must be non-null. The root is added before bind runs,
    // so if bind then throws, the view stays in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root from inflate or from any other inflation of this layout. The lookups run one
   * after another in the order below, so when several ids are absent only the earliest in this
   * order is reported. For example, with car_mode and wb_status both absent, the message names
   * car_mode.
   */
  @NonNull
  public static IcatchContentPreviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The labeled block replaces thirty-one separate throws. Each failed check breaks out of it,
    // skipping the return, and falls through to the single throw below with id still set to the
    // failed lookup.
    missingId: {
      id = R.id.auto_download_imageview;
      // findChildViewById searches the views under rootView and returns null when none has this
      // id. The generic result is assigned to the declared type without a check, so a view of
      // another class under this id fails with ClassCastException.
      ImageView autoDownloadImageview = ViewBindings.findChildViewById(rootView, id);
      if (autoDownloadImageview == null) {
        break missingId;
      }

      id = R.id.battery_status;
      ImageView batteryStatus = ViewBindings.findChildViewById(rootView, id);
      if (batteryStatus == null) {
        break missingId;
      }

      id = R.id.burst_status;
      ImageView burstStatus = ViewBindings.findChildViewById(rootView, id);
      if (burstStatus == null) {
        break missingId;
      }

      id = R.id.buttomBar;
      RelativeLayout buttomBar = ViewBindings.findChildViewById(rootView, id);
      if (buttomBar == null) {
        break missingId;
      }

      id = R.id.car_mode;
      ImageView carMode = ViewBindings.findChildViewById(rootView, id);
      if (carMode == null) {
        break missingId;
      }

      id = R.id.delay_capture_iv;
      ImageView delayCaptureIv = ViewBindings.findChildViewById(rootView, id);
      if (delayCaptureIv == null) {
        break missingId;
      }

      id = R.id.delay_capture_layout;
      RelativeLayout delayCaptureLayout = ViewBindings.findChildViewById(rootView, id);
      if (delayCaptureLayout == null) {
        break missingId;
      }

      id = R.id.delay_capture_text;
      TextView delayCaptureText = ViewBindings.findChildViewById(rootView, id);
      if (delayCaptureText == null) {
        break missingId;
      }

      id = R.id.doCapture;
      ImageButton doCapture = ViewBindings.findChildViewById(rootView, id);
      if (doCapture == null) {
        break missingId;
      }

      id = R.id.image_size_layout;
      RelativeLayout imageSizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageSizeLayout == null) {
        break missingId;
      }

      id = R.id.image_size_txv;
      TextView imageSizeTxv = ViewBindings.findChildViewById(rootView, id);
      if (imageSizeTxv == null) {
        break missingId;
      }

      id = R.id.multi_pb;
      ImageButton multiPb = ViewBindings.findChildViewById(rootView, id);
      if (multiPb == null) {
        break missingId;
      }

      id = R.id.not_support_preview_txv;
      TextView notSupportPreviewTxv = ViewBindings.findChildViewById(rootView, id);
      if (notSupportPreviewTxv == null) {
        break missingId;
      }

      id = R.id.panorama_type_btn;
      ImageButton panoramaTypeBtn = ViewBindings.findChildViewById(rootView, id);
      if (panoramaTypeBtn == null) {
        break missingId;
      }

      id = R.id.preview;
      SurfaceView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.pv_mode;
      ImageButton pvMode = ViewBindings.findChildViewById(rootView, id);
      if (pvMode == null) {
        break missingId;
      }

      id = R.id.recording_time;
      TextView recordingTime = ViewBindings.findChildViewById(rootView, id);
      if (recordingTime == null) {
        break missingId;
      }

      id = R.id.remain_capture_count_text;
      TextView remainCaptureCountText = ViewBindings.findChildViewById(rootView, id);
      if (remainCaptureCountText == null) {
        break missingId;
      }

      id = R.id.remain_recording_time_text;
      TextView remainRecordingTimeText = ViewBindings.findChildViewById(rootView, id);
      if (remainRecordingTimeText == null) {
        break missingId;
      }

      id = R.id.separator1;
      TextView separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.separator2;
      TextView separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.slow_motion;
      ImageView slowMotion = ViewBindings.findChildViewById(rootView, id);
      if (slowMotion == null) {
        break missingId;
      }

      id = R.id.status_bar1;
      RelativeLayout statusBar1 = ViewBindings.findChildViewById(rootView, id);
      if (statusBar1 == null) {
        break missingId;
      }

      id = R.id.status_bar2;
      RelativeLayout statusBar2 = ViewBindings.findChildViewById(rootView, id);
      if (statusBar2 == null) {
        break missingId;
      }

      id = R.id.stillToggle;
      ImageButton stillToggle = ViewBindings.findChildViewById(rootView, id);
      if (stillToggle == null) {
        break missingId;
      }

      id = R.id.timelapse_mode;
      ImageView timelapseMode = ViewBindings.findChildViewById(rootView, id);
      if (timelapseMode == null) {
        break missingId;
      }

      id = R.id.video_size_layout;
      RelativeLayout videoSizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoSizeLayout == null) {
        break missingId;
      }

      id = R.id.video_size_txv;
      TextView videoSizeTxv = ViewBindings.findChildViewById(rootView, id);
      if (videoSizeTxv == null) {
        break missingId;
      }

      id = R.id.wb_status;
      ImageView wbStatus = ViewBindings.findChildViewById(rootView, id);
      if (wbStatus == null) {
        break missingId;
      }

      id = R.id.wifi_status;
      ImageView wifiStatus = ViewBindings.findChildViewById(rootView, id);
      if (wifiStatus == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means all thirty-one children were
      // found.
      id = R.id.zoom_view;
      ZoomView zoomView = ViewBindings.findChildViewById(rootView, id);
      if (zoomView == null) {
        break missingId;
      }

      // The root is cast only here, after every child is found, so a root that is not a
      // RelativeLayout fails with ClassCastException rather than the missing-view message.
      return new IcatchContentPreviewBinding((RelativeLayout) rootView, autoDownloadImageview,
          batteryStatus, burstStatus, buttomBar, carMode, delayCaptureIv, delayCaptureLayout,
          delayCaptureText, doCapture, imageSizeLayout, imageSizeTxv, multiPb, notSupportPreviewTxv,
          panoramaTypeBtn, preview, pvMode, recordingTime, remainCaptureCountText,
          remainRecordingTimeText, separator1, separator2, slowMotion, statusBar1, statusBar2,
          stillToggle, timelapseMode, videoSizeLayout, videoSizeTxv, wbStatus, wifiStatus, zoomView);
    }
    // id still holds the id of the lookup that failed, and getResourceName turns it into a
    // readable name of the form package:id/entry. For example, the name ends in id/battery_status
    // when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to the message, so the stack trace names the absent view
    // rather than a bare numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
