/*
 * Gathers the control screen's twenty-five views into one object so callers can reach them as
 * fields instead of repeating id lookups. The layout's ConstraintLayout root also serves as
 * controlParent, and the other twenty-four range from plain TextViews and ImageViews to
 * RadioButtons inside a RadioGroup, a TabLayout, and widgets such as the live preview player,
 * shutter button and zoom-rate view. Both inflate methods end in bind, which looks the children up
 * one by one in a fixed order and calls the private constructor only once every lookup has
 * succeeded; the first missing id stops the chain and is named in the thrown exception.
 */
package cn.renvofen.qscase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.renvofen.caeuicore.widget.RecStatusTextView;
import cn.renvofen.caeuicore.widget.ShutterActionButton;
import cn.renvofen.qscase.R;
import cn.renvofen.qscase.ui.camera.player.CompatLivePreviewPlayer;
import cn.renvofen.qscase.ui.widget.ZoomRateView;

import com.google.android.material.tabs.TabLayout;

import m.mifan.ui.widget.PressImageView;

public final class ActivityControlBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; it is the same object as controlParent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind assigns the root itself here, so controlParent and getRoot() return
   * one and the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout controlParent;

  /**
   * A Guideline only positions other views, yet it is still a required lookup, so removing it from
   * the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline2;

  /**
   * The four RadioButtons and rgMode are each found from the root directly rather than through the
   * group, so their ids must be present but their nesting may change.
   */
  @NonNull
  public final RadioButton rbTakingPictures;

  @NonNull
  public final RadioButton rbTimelapseImage;

  @NonNull
  public final RadioButton rbTimelapseVideo;

  @NonNull
  public final RadioButton rbVideo;

  @NonNull
  public final RadioGroup rgMode;

  /**
   * The lookup's generic result is cast to PressImageView, ShutterActionButton, RecStatusTextView,
   * CompatLivePreviewPlayer or ZoomRateView where these fields are assigned, so the layout must
   * declare these classes or subclasses of them, otherwise bind fails with ClassCastException.
   */
  @NonNull
  public final PressImageView viewActionAlbum;

  @NonNull
  public final PressImageView viewActionSettings;

  @NonNull
  public final ShutterActionButton viewActionShutter;

  @NonNull
  public final PressImageView viewButtonBack;

  @NonNull
  public final PressImageView viewButtonFullScreen;

  @NonNull
  public final TextView viewDelayNum;

  @NonNull
  public final ImageView viewIconBattery;

  @NonNull
  public final TextView viewLongExposure;

  @NonNull
  public final CompatLivePreviewPlayer viewPlayer;

  /**
   * Typed as plain View, so any view class in the layout satisfies it; only its presence is
   * checked.
   */
  @NonNull
  public final View viewPosition;

  @NonNull
  public final TabLayout viewTabMode;

  @NonNull
  public final RecStatusTextView viewTextBurstPhotoStatus;

  @NonNull
  public final RecStatusTextView viewTextRecStatus;

  @NonNull
  public final TextView viewTextRes;

  @NonNull
  public final TextView viewTitle;

  /**
   * Also a plain View, so only its id has to exist in the layout.
   */
  @NonNull
  public final View viewTopPadding;

  @NonNull
  public final PressImageView viewVoiceRes;

  @NonNull
  public final ZoomRateView zoomRateView;

  private ActivityControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout controlParent, @NonNull Guideline guideline2,
      @NonNull RadioButton rbTakingPictures, @NonNull RadioButton rbTimelapseImage,
      @NonNull RadioButton rbTimelapseVideo, @NonNull RadioButton rbVideo,
      @NonNull RadioGroup rgMode, @NonNull PressImageView viewActionAlbum,
      @NonNull PressImageView viewActionSettings, @NonNull ShutterActionButton viewActionShutter,
      @NonNull PressImageView viewButtonBack, @NonNull PressImageView viewButtonFullScreen,
      @NonNull TextView viewDelayNum, @NonNull ImageView viewIconBattery,
      @NonNull TextView viewLongExposure, @NonNull CompatLivePreviewPlayer viewPlayer,
      @NonNull View viewPosition, @NonNull TabLayout viewTabMode,
      @NonNull RecStatusTextView viewTextBurstPhotoStatus,
      @NonNull RecStatusTextView viewTextRecStatus, @NonNull TextView viewTextRes,
      @NonNull TextView viewTitle, @NonNull View viewTopPadding,
      @NonNull PressImageView viewVoiceRes, @NonNull ZoomRateView zoomRateView) {
    this.rootView = rootView;
    this.controlParent = controlParent;
    this.guideline2 = guideline2;
    this.rbTakingPictures = rbTakingPictures;
    this.rbTimelapseImage = rbTimelapseImage;
    this.rbTimelapseVideo = rbTimelapseVideo;
    this.rbVideo = rbVideo;
    this.rgMode = rgMode;
    this.viewActionAlbum = viewActionAlbum;
    this.viewActionSettings = viewActionSettings;
    this.viewActionShutter = viewActionShutter;
    this.viewButtonBack = viewButtonBack;
    this.viewButtonFullScreen = viewButtonFullScreen;
    this.viewDelayNum = viewDelayNum;
    this.viewIconBattery = viewIconBattery;
    this.viewLongExposure = viewLongExposure;
    this.viewPlayer = viewPlayer;
    this.viewPosition = viewPosition;
    this.viewTabMode = viewTabMode;
    this.viewTextBurstPhotoStatus = viewTextBurstPhotoStatus;
    this.viewTextRecStatus = viewTextRecStatus;
    this.viewTextRes = viewTextRes;
    this.viewTitle = viewTitle;
    this.viewTopPadding = viewTopPadding;
    this.viewVoiceRes = viewVoiceRes;
    this.zoomRateView = zoomRateView;
  }

  /**
   * Returns the concrete ConstraintLayout type, so callers need no cast to use root-specific
   * methods.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate unattached and add by hand: the parent still shapes the root's layout params, and
    // attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.activity_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityControlBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    missingId: {
      // The root needs no lookup and cannot be missing, so it is taken before the chain; the cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout controlParent = (ConstraintLayout) rootView;

      // id is set before each search so that after a break it still names the view that failed;
      // the order of these steps decides which view is reported when several are missing, e.g.
      // with both rb_video and viewTitle absent the message names rb_video.
      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.rb_taking_pictures;
      RadioButton rbTakingPictures = ViewBindings.findChildViewById(rootView, id);
      if (rbTakingPictures == null) {
        break missingId;
      }

      id = R.id.rb_timelapse_image;
      RadioButton rbTimelapseImage = ViewBindings.findChildViewById(rootView, id);
      if (rbTimelapseImage == null) {
        break missingId;
      }

      id = R.id.rb_timelapse_video;
      RadioButton rbTimelapseVideo = ViewBindings.findChildViewById(rootView, id);
      if (rbTimelapseVideo == null) {
        break missingId;
      }

      id = R.id.rb_video;
      RadioButton rbVideo = ViewBindings.findChildViewById(rootView, id);
      if (rbVideo == null) {
        break missingId;
      }

      id = R.id.rg_mode;
      RadioGroup rgMode = ViewBindings.findChildViewById(rootView, id);
      if (rgMode == null) {
        break missingId;
      }

      id = R.id.viewActionAlbum;
      PressImageView viewActionAlbum = ViewBindings.findChildViewById(rootView, id);
      if (viewActionAlbum == null) {
        break missingId;
      }

      id = R.id.viewActionSettings;
      PressImageView viewActionSettings = ViewBindings.findChildViewById(rootView, id);
      if (viewActionSettings == null) {
        break missingId;
      }

      id = R.id.viewActionShutter;
      ShutterActionButton viewActionShutter = ViewBindings.findChildViewById(rootView, id);
      if (viewActionShutter == null) {
        break missingId;
      }

      id = R.id.viewButtonBack;
      PressImageView viewButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (viewButtonBack == null) {
        break missingId;
      }

      id = R.id.viewButtonFullScreen;
      PressImageView viewButtonFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (viewButtonFullScreen == null) {
        break missingId;
      }

      id = R.id.viewDelayNum;
      TextView viewDelayNum = ViewBindings.findChildViewById(rootView, id);
      if (viewDelayNum == null) {
        break missingId;
      }

      id = R.id.viewIconBattery;
      ImageView viewIconBattery = ViewBindings.findChildViewById(rootView, id);
      if (viewIconBattery == null) {
        break missingId;
      }

      id = R.id.viewLongExposure;
      TextView viewLongExposure = ViewBindings.findChildViewById(rootView, id);
      if (viewLongExposure == null) {
        break missingId;
      }

      id = R.id.viewPlayer;
      CompatLivePreviewPlayer viewPlayer = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayer == null) {
        break missingId;
      }

      id = R.id.viewPosition;
      View viewPosition = ViewBindings.findChildViewById(rootView, id);
      if (viewPosition == null) {
        break missingId;
      }

      id = R.id.viewTabMode;
      TabLayout viewTabMode = ViewBindings.findChildViewById(rootView, id);
      if (viewTabMode == null) {
        break missingId;
      }

      id = R.id.viewTextBurstPhotoStatus;
      RecStatusTextView viewTextBurstPhotoStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewTextBurstPhotoStatus == null) {
        break missingId;
      }

      id = R.id.viewTextRecStatus;
      RecStatusTextView viewTextRecStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewTextRecStatus == null) {
        break missingId;
      }

      id = R.id.viewTextRes;
      TextView viewTextRes = ViewBindings.findChildViewById(rootView, id);
      if (viewTextRes == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      TextView viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      id = R.id.viewTopPadding;
      View viewTopPadding = ViewBindings.findChildViewById(rootView, id);
      if (viewTopPadding == null) {
        break missingId;
      }

      id = R.id.viewVoiceRes;
      PressImageView viewVoiceRes = ViewBindings.findChildViewById(rootView, id);
      if (viewVoiceRes == null) {
        break missingId;
      }

      id = R.id.zoomRateView;
      ZoomRateView zoomRateView = ViewBindings.findChildViewById(rootView, id);
      if (zoomRateView == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups found a view; the root goes in twice, once as
      // rootView and once as controlParent.
      return new ActivityControlBinding((ConstraintLayout) rootView, controlParent, guideline2,
          rbTakingPictures, rbTimelapseImage, rbTimelapseVideo, rbVideo, rgMode, viewActionAlbum,
          viewActionSettings, viewActionShutter, viewButtonBack, viewButtonFullScreen, viewDelayNum,
          viewIconBattery, viewLongExposure, viewPlayer, viewPosition, viewTabMode,
          viewTextBurstPhotoStatus, viewTextRecStatus, viewTextRes, viewTitle, viewTopPadding,
          viewVoiceRes, zoomRateView);
    }
    // getResourceName gives the full package:id/name form, so a missing zoomRateView yields a
    // message ending in id/zoomRateView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
