/*
 * Binds the item_report_feedback layout, a RelativeLayout root with five looked-up children: three
 * image views and two text views. inflate creates the tree and calls bind, which finds each id in
 * turn and builds the binding only when all are present; otherwise it throws with the first
 * missing id's resource name. The root is exposed both by getRoot and as rlItemReportFeedback, so
 * the two always refer to the same view. All fields are final and set once by the private
 * constructor.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class ItemReportFeedbackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivItemReportFeedbackDelete;

  @NonNull
  public final ImageView ivItemReportFeedbackMedia;

  @NonNull
  public final ImageView ivItemReportFeedbackPlay;

  @NonNull
  public final RelativeLayout rlItemReportFeedback;

  @NonNull
  public final TextView tvItemReportFeedbackSizeDes;

  @NonNull
  public final TextView tvItemReportFeedbackVideoTime;

  private ItemReportFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivItemReportFeedbackDelete, @NonNull ImageView ivItemReportFeedbackMedia,
      @NonNull ImageView ivItemReportFeedbackPlay, @NonNull RelativeLayout rlItemReportFeedback,
      @NonNull TextView tvItemReportFeedbackSizeDes,
      @NonNull TextView tvItemReportFeedbackVideoTime) {
    this.rootView = rootView;
    this.ivItemReportFeedbackDelete = ivItemReportFeedbackDelete;
    this.ivItemReportFeedbackMedia = ivItemReportFeedbackMedia;
    this.ivItemReportFeedbackPlay = ivItemReportFeedbackPlay;
    this.rlItemReportFeedback = rlItemReportFeedback;
    this.tvItemReportFeedbackSizeDes = tvItemReportFeedbackSizeDes;
    this.tvItemReportFeedbackVideoTime = tvItemReportFeedbackVideoTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create fitting layout params while keeping the root
    // unattached. Attachment is done explicitly below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_report_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportFeedbackBinding bind(@NonNull View rootView) {
    // id records the lookup in progress, so a break reports the correct view. If the play icon is
    // missing, id is R.id.iv_item_report_feedback_play, and neither text view is searched.
    int id;
    missingId: {
      id = R.id.iv_item_report_feedback_delete;
      ImageView ivItemReportFeedbackDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivItemReportFeedbackDelete == null) {
        break missingId;
      }

      id = R.id.iv_item_report_feedback_media;
      ImageView ivItemReportFeedbackMedia = ViewBindings.findChildViewById(rootView, id);
      if (ivItemReportFeedbackMedia == null) {
        break missingId;
      }

      id = R.id.iv_item_report_feedback_play;
      ImageView ivItemReportFeedbackPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivItemReportFeedbackPlay == null) {
        break missingId;
      }

      // This field is the root itself rather than a looked-up child, so it can never be the
      // missing view. The cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlItemReportFeedback = (RelativeLayout) rootView;

      id = R.id.tv_item_report_feedback_size_des;
      TextView tvItemReportFeedbackSizeDes = ViewBindings.findChildViewById(rootView, id);
      if (tvItemReportFeedbackSizeDes == null) {
        break missingId;
      }

      id = R.id.tv_item_report_feedback_video_time;
      TextView tvItemReportFeedbackVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemReportFeedbackVideoTime == null) {
        break missingId;
      }

      // The root appears twice in this call, once as rootView and once as rlItemReportFeedback.
      return new ItemReportFeedbackBinding((RelativeLayout) rootView, ivItemReportFeedbackDelete,
          ivItemReportFeedbackMedia, ivItemReportFeedbackPlay, rlItemReportFeedback,
          tvItemReportFeedbackSizeDes, tvItemReportFeedbackVideoTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
