/*
 * Wraps the content_panorama_video_pb layout in one object whose public fields give typed access
 * to eighteen required views under a RelativeLayout root. Callers get an instance from inflate,
 * which builds the view tree and passes it to bind, or from bind directly when the tree already
 * exists. bind looks the views up one at a time in a fixed order. It either returns a fully
 * populated binding or throws, naming the first id it could not find, so no field of a returned
 * instance is null. An instance holds nothing but these view references.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.dashcam.icatch.ProgressWheel;
import com.callario.xtugo.R;

/**
 * @noinspection ALL
 */
public final class ContentPanoramaVideoPbBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; it is the same View object that was handed to bind, cast
   * to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton cancelBtn;

  @NonNull
  public final ImageView contentDelete;

  @NonNull
  public final TextView deleteTxv;

  @NonNull
  public final ImageButton download;

  @NonNull
  public final Switch eisSwitch;

  /**
   * Found under the id m_surfaceView; the photo binding in this package looks up the same id.
   */
  @NonNull
  public final SurfaceView mSurfaceView;

  @NonNull
  public final ImageButton moreBtn;

  @NonNull
  public final LinearLayout moreSettingLayout;

  @NonNull
  public final ImageButton panoramaTypeBtn;

  @NonNull
  public final ImageButton videoPbBack;

  @NonNull
  public final LinearLayout videoPbBottomLayout;

  @NonNull
  public final ImageButton videoPbPlayBtn;

  @NonNull
  public final SeekBar videoPbSeekBar;

  /**
   * Declared as the project's own ProgressWheel class. bind assigns the looked-up view to a
   * variable of this type, which inserts a cast, so if video_pb_spinner has any other class in the
   * layout, binding fails with a ClassCastException.
   */
  @NonNull
  public final ProgressWheel videoPbSpinner;

  @NonNull
  public final TextView videoPbTimeDuration;

  @NonNull
  public final TextView videoPbTimeLapsed;

  @NonNull
  public final LinearLayout videoPbTopLayout;

  @NonNull
  public final TextView videoPbVideoName;

  private ContentPanoramaVideoPbBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton cancelBtn, @NonNull ImageView contentDelete,
      @NonNull TextView deleteTxv, @NonNull ImageButton download, @NonNull Switch eisSwitch,
      @NonNull SurfaceView mSurfaceView, @NonNull ImageButton moreBtn,
      @NonNull LinearLayout moreSettingLayout, @NonNull ImageButton panoramaTypeBtn,
      @NonNull ImageButton videoPbBack, @NonNull LinearLayout videoPbBottomLayout,
      @NonNull ImageButton videoPbPlayBtn, @NonNull SeekBar videoPbSeekBar,
      @NonNull ProgressWheel videoPbSpinner, @NonNull TextView videoPbTimeDuration,
      @NonNull TextView videoPbTimeLapsed, @NonNull LinearLayout videoPbTopLayout,
      @NonNull TextView videoPbVideoName) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.contentDelete = contentDelete;
    this.deleteTxv = deleteTxv;
    this.download = download;
    this.eisSwitch = eisSwitch;
    this.mSurfaceView = mSurfaceView;
    this.moreBtn = moreBtn;
    this.moreSettingLayout = moreSettingLayout;
    this.panoramaTypeBtn = panoramaTypeBtn;
    this.videoPbBack = videoPbBack;
    this.videoPbBottomLayout = videoPbBottomLayout;
    this.videoPbPlayBtn = videoPbPlayBtn;
    this.videoPbSeekBar = videoPbSeekBar;
    this.videoPbSpinner = videoPbSpinner;
    this.videoPbTimeDuration = videoPbTimeDuration;
    this.videoPbTimeLapsed = videoPbTimeLapsed;
    this.videoPbTopLayout = videoPbTopLayout;
    this.videoPbVideoName = videoPbVideoName;
  }

  /**
   * Returns the root the binding was built from, ready to be passed to setContentView or added to
   * a container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): the tree is built with no parent, so it gets no
   * parent-derived layout params and stays detached.
   */
  @NonNull
  public static ContentPanoramaVideoPbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because parent is dereferenced only in that
   * branch.
   */
  @NonNull
  public static ContentPanoramaVideoPbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachToRoot is forced false so the inflater can derive layout
    // params from it without adding the view. LayoutInflater would return the parent instead of
    // the new root if it attached, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.content_panorama_video_pb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every required view must be found beneath rootView, and rootView itself must be a
   * RelativeLayout or the cast in the return throws ClassCastException. Lookups run in field order
   * and the first miss wins: if both download and eis_switch are absent, only download is
   * reported.
   */
  @NonNull
  public static ContentPanoramaVideoPbBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Each break leaves this labelled block early, skipping the return and landing on the
    // exception code below; the block is never exited normally except by its return.
    missingId: {
      id = R.id.cancel_btn;
      ImageButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.content_delete;
      ImageView contentDelete = ViewBindings.findChildViewById(rootView, id);
      if (contentDelete == null) {
        break missingId;
      }

      id = R.id.delete_txv;
      TextView deleteTxv = ViewBindings.findChildViewById(rootView, id);
      if (deleteTxv == null) {
        break missingId;
      }

      id = R.id.download;
      ImageButton download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.eis_switch;
      Switch eisSwitch = ViewBindings.findChildViewById(rootView, id);
      if (eisSwitch == null) {
        break missingId;
      }

      id = R.id.m_surfaceView;
      SurfaceView mSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (mSurfaceView == null) {
        break missingId;
      }

      id = R.id.more_btn;
      ImageButton moreBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      id = R.id.more_setting_layout;
      LinearLayout moreSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreSettingLayout == null) {
        break missingId;
      }

      id = R.id.panorama_type_btn;
      ImageButton panoramaTypeBtn = ViewBindings.findChildViewById(rootView, id);
      if (panoramaTypeBtn == null) {
        break missingId;
      }

      id = R.id.video_pb_back;
      ImageButton videoPbBack = ViewBindings.findChildViewById(rootView, id);
      if (videoPbBack == null) {
        break missingId;
      }

      id = R.id.video_pb_bottom_layout;
      LinearLayout videoPbBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoPbBottomLayout == null) {
        break missingId;
      }

      id = R.id.video_pb_play_btn;
      ImageButton videoPbPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoPbPlayBtn == null) {
        break missingId;
      }

      id = R.id.video_pb_seekBar;
      SeekBar videoPbSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (videoPbSeekBar == null) {
        break missingId;
      }

      id = R.id.video_pb_spinner;
      ProgressWheel videoPbSpinner = ViewBindings.findChildViewById(rootView, id);
      if (videoPbSpinner == null) {
        break missingId;
      }

      id = R.id.video_pb_time_duration;
      TextView videoPbTimeDuration = ViewBindings.findChildViewById(rootView, id);
      if (videoPbTimeDuration == null) {
        break missingId;
      }

      id = R.id.video_pb_time_lapsed;
      TextView videoPbTimeLapsed = ViewBindings.findChildViewById(rootView, id);
      if (videoPbTimeLapsed == null) {
        break missingId;
      }

      id = R.id.video_pb_top_layout;
      LinearLayout videoPbTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoPbTopLayout == null) {
        break missingId;
      }

      id = R.id.video_pb_video_name;
      TextView videoPbVideoName = ViewBindings.findChildViewById(rootView, id);
      if (videoPbVideoName == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null views.
      return new ContentPanoramaVideoPbBinding((RelativeLayout) rootView, cancelBtn, contentDelete,
          deleteTxv, download, eisSwitch, mSurfaceView, moreBtn, moreSettingLayout, panoramaTypeBtn,
          videoPbBack, videoPbBottomLayout, videoPbPlayBtn, videoPbSeekBar, videoPbSpinner,
          videoPbTimeDuration, videoPbTimeLapsed, videoPbTopLayout, videoPbVideoName);
    }
    // id still holds the lookup that failed, so the message names that resource, e.g. "Missing
    // required view with ID: com.callario.xtugo:id/download".
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block; it is thrown when the layout lacks a
    // view this binding requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
