/*
 * Binds the newer preview screen, whose FrameLayout root holds the preview container and cover,
 * portrait and landscape fragment areas, a countdown image and text, a saved marker, a message
 * view, a prompt, a gray area and a spacer view. bind looks up eleven children by id in a fixed
 * order and stops at the first one missing, throwing with its resource name. ssPreviewMain is not
 * looked up at all: it is the root itself, so the same FrameLayout is exposed both as getRoot and
 * as that field.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.actioncam.ralrovo.widget.StateView;
import com.callario.xtugo.R;

public final class ActivityPreviewNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as a plain View, so callers need a cast to reach any subclass methods.
   */
  @NonNull
  public final View grayArea;

  @NonNull
  public final ImageView ivCountDownBackground;

  @NonNull
  public final ImageView ivSavedSign;

  /**
   * The landscape and portrait fragment containers are separate views, and the binding holds both
   * regardless of orientation.
   */
  @NonNull
  public final RelativeLayout layoutFragLand;

  @NonNull
  public final RelativeLayout layoutFragPort;

  @NonNull
  public final FrameLayout previewContainer;

  @NonNull
  public final ImageView previewCover;

  /**
   * The same object as rootView, exposed under its own field name.
   */
  @NonNull
  public final FrameLayout ssPreviewMain;

  /**
   * A custom message view; the binding only holds the reference.
   */
  @NonNull
  public final StateView svMessage;

  @NonNull
  public final TextView tvCountDownTime;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final View viewSpaceLayout;

  /**
   * Parameters follow the alphabetical order of the field names, so ssPreviewMain sits between
   * previewCover and svMessage even though it is the root.
   */
  private ActivityPreviewNewBinding(@NonNull FrameLayout rootView, @NonNull View grayArea,
      @NonNull ImageView ivCountDownBackground, @NonNull ImageView ivSavedSign,
      @NonNull RelativeLayout layoutFragLand, @NonNull RelativeLayout layoutFragPort,
      @NonNull FrameLayout previewContainer, @NonNull ImageView previewCover,
      @NonNull FrameLayout ssPreviewMain, @NonNull StateView svMessage,
      @NonNull TextView tvCountDownTime, @NonNull TextView tvPrompt, @NonNull View viewSpaceLayout) {
    this.rootView = rootView;
    this.grayArea = grayArea;
    this.ivCountDownBackground = ivCountDownBackground;
    this.ivSavedSign = ivSavedSign;
    this.layoutFragLand = layoutFragLand;
    this.layoutFragPort = layoutFragPort;
    this.previewContainer = previewContainer;
    this.previewCover = previewCover;
    this.ssPreviewMain = ssPreviewMain;
    this.svMessage = svMessage;
    this.tvCountDownTime = tvCountDownTime;
    this.tvPrompt = tvPrompt;
    this.viewSpaceLayout = viewSpaceLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; when attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.activity_preview_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewNewBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so on a break id names exactly the missing view. For
    // example, if every earlier view exists but the prompt does not, the message names tvPrompt.
    missingId: {
      id = R.id.grayArea;
      View grayArea = ViewBindings.findChildViewById(rootView, id);
      if (grayArea == null) {
        break missingId;
      }

      id = R.id.ivCountDownBackground;
      ImageView ivCountDownBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivCountDownBackground == null) {
        break missingId;
      }

      id = R.id.ivSavedSign;
      ImageView ivSavedSign = ViewBindings.findChildViewById(rootView, id);
      if (ivSavedSign == null) {
        break missingId;
      }

      id = R.id.layoutFragLand;
      RelativeLayout layoutFragLand = ViewBindings.findChildViewById(rootView, id);
      if (layoutFragLand == null) {
        break missingId;
      }

      id = R.id.layoutFragPort;
      RelativeLayout layoutFragPort = ViewBindings.findChildViewById(rootView, id);
      if (layoutFragPort == null) {
        break missingId;
      }

      id = R.id.preview_container;
      // The container for the preview content; it is checked after both fragment areas.
      FrameLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.preview_cover;
      ImageView previewCover = ViewBindings.findChildViewById(rootView, id);
      if (previewCover == null) {
        break missingId;
      }

      // No lookup happens here because the root is reused, so this step can never reach the error
      // path and leaves id at the previous value.
      FrameLayout ssPreviewMain = (FrameLayout) rootView;

      id = R.id.sv_message;
      // The generic lookup result is cast to StateView on assignment, so a view of another type
      // with this id fails here rather than yielding null.
      StateView svMessage = ViewBindings.findChildViewById(rootView, id);
      if (svMessage == null) {
        break missingId;
      }

      id = R.id.tvCountDownTime;
      TextView tvCountDownTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownTime == null) {
        break missingId;
      }

      id = R.id.tvPrompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.view_space_layout;
      // The last lookup; once it succeeds, every required child is present.
      View viewSpaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewSpaceLayout == null) {
        break missingId;
      }

      // The root goes in twice: once as rootView and again as ssPreviewMain.
      return new ActivityPreviewNewBinding((FrameLayout) rootView, grayArea, ivCountDownBackground,
          ivSavedSign, layoutFragLand, layoutFragPort, previewContainer, previewCover,
          ssPreviewMain, svMessage, tvCountDownTime, tvPrompt, viewSpaceLayout);
    }
    // getResourceName turns the stored numeric id back into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
