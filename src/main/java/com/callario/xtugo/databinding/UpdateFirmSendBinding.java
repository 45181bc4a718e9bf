/*
 * Binds the update_firm_send layout: a RelativeLayout root with a plain View, an included title
 * bar, an ImageView, a TextView and a Button. inflate creates the tree and calls bind. bind
 * resolves each id in order, and for layout_title it wraps the found view in its own
 * LayoutTitleBarBinding, so the title's children are reached through that nested holder. A missing
 * view makes bind throw, naming the id that was absent.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class UpdateFirmSendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View because no narrower type is needed.
   */
  @NonNull
  public final View centerPoint;

  /**
   * Holds a nested binding rather than a raw view, so callers reach the title's children through
   * layoutTitle's own fields.
   */
  @NonNull
  public final LayoutTitleBarBinding layoutTitle;

  @NonNull
  public final ImageView sendingImage;

  @NonNull
  public final TextView sendingText;

  @NonNull
  public final Button updateFinish;

  private UpdateFirmSendBinding(@NonNull RelativeLayout rootView, @NonNull View centerPoint,
      @NonNull LayoutTitleBarBinding layoutTitle, @NonNull ImageView sendingImage,
      @NonNull TextView sendingText, @NonNull Button updateFinish) {
    this.rootView = rootView;
    this.centerPoint = centerPoint;
    this.layoutTitle = layoutTitle;
    this.sendingImage = sendingImage;
    this.sendingText = sendingText;
    this.updateFinish = updateFinish;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateFirmSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateFirmSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.update_firm_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateFirmSendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.center_point;
      View centerPoint = ViewBindings.findChildViewById(rootView, id);
      if (centerPoint == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // The included view is first checked by id like any other child; only a non-null result is
      // passed to the nested bind.
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // If the nested bind fails, it does so before sending_image is looked up, and the error
      // comes from LayoutTitleBarBinding rather than from the message below.
      LayoutTitleBarBinding binding_layoutTitle = LayoutTitleBarBinding.bind(layoutTitle);

      id = R.id.sending_image;
      ImageView sendingImage = ViewBindings.findChildViewById(rootView, id);
      if (sendingImage == null) {
        break missingId;
      }

      id = R.id.sending_text;
      TextView sendingText = ViewBindings.findChildViewById(rootView, id);
      if (sendingText == null) {
        break missingId;
      }

      id = R.id.update_finish;
      Button updateFinish = ViewBindings.findChildViewById(rootView, id);
      if (updateFinish == null) {
        break missingId;
      }

      return new UpdateFirmSendBinding((RelativeLayout) rootView, centerPoint,
          binding_layoutTitle, sendingImage, sendingText, updateFinish);
    }
    // id still holds the last id tried, so a missing update_finish, after all earlier lookups
    // succeeded, yields a message naming update_finish.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
