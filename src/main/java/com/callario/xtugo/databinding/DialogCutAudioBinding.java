/*
 * Gives typed access to the dialog_cut_audio layout: a ConstraintLayout root with a FrameLayout,
 * an ImageView and three TextViews. The inflate methods create the view tree and pass its root to
 * bind, which checks the five children one by one and returns a binding only when none is missing.
 * Each field is final and set once by the private constructor, so the references cannot change or
 * be null afterwards.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class DialogCutAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flAudioPlay;

  @NonNull
  public final ImageView positionIconAudio;

  @NonNull
  public final TextView tvCollectTime;

  @NonNull
  public final TextView tvCutCancal;

  @NonNull
  public final TextView tvCutOk;

  /**
   * Private; bind is the only caller and supplies views it has already found.
   */
  private DialogCutAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flAudioPlay, @NonNull ImageView positionIconAudio,
      @NonNull TextView tvCollectTime, @NonNull TextView tvCutCancal, @NonNull TextView tvCutOk) {
    this.rootView = rootView;
    this.flAudioPlay = flAudioPlay;
    this.positionIconAudio = positionIconAudio;
    this.tvCollectTime = tvCollectTime;
    this.tvCutCancal = tvCutCancal;
    this.tvCutOk = tvCutOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCutAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating without a parent and without attaching the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCutAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the call returns the layout root; parent, if given, only provides
    // layout parameters here.
    View root = inflater.inflate(R.layout.dialog_cut_audio, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, otherwise NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCutAudioBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Breaking out of this block means a lookup came back null; completing it ends in the
    // constructor call.
    missingId: {
      id = R.id.fl_audio_play;
      // A view with this ID that is not a FrameLayout fails with ClassCastException at this
      // assignment, not with the missing-view message.
      FrameLayout flAudioPlay = ViewBindings.findChildViewById(rootView, id);
      if (flAudioPlay == null) {
        break missingId;
      }

      id = R.id.positionIcon_audio;
      ImageView positionIconAudio = ViewBindings.findChildViewById(rootView, id);
      if (positionIconAudio == null) {
        break missingId;
      }

      id = R.id.tv_collect_time;
      TextView tvCollectTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectTime == null) {
        break missingId;
      }

      // The ID and field keep the spelling tv_cut_cancal and tvCutCancal; renaming the ID in the
      // layout means this reference must change too.
      id = R.id.tv_cut_cancal;
      TextView tvCutCancal = ViewBindings.findChildViewById(rootView, id);
      if (tvCutCancal == null) {
        break missingId;
      }

      id = R.id.tv_cut_ok;
      TextView tvCutOk = ViewBindings.findChildViewById(rootView, id);
      if (tvCutOk == null) {
        break missingId;
      }

      // Cast needs a ConstraintLayout root; any other root type throws ClassCastException here.
      return new DialogCutAudioBinding((ConstraintLayout) rootView, flAudioPlay, positionIconAudio,
          tvCollectTime, tvCutCancal, tvCutOk);
    }
    // Example: if fl_audio_play and positionIcon_audio are found but tv_collect_time is not, the
    // ID still holds R.id.tv_collect_time and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
