/*
 * Holds typed references to the views of the item_audio_collect layout: a LinearLayout root with
 * nine looked-up descendants, one of them a RoundTextView. inflate creates the tree from the
 * layout resource, then calls bind, which searches the root for each id in turn and builds the
 * binding only when all nine are found. The fields are final and set once in the private
 * constructor, so inflate and bind are the only ways to get an instance. Any absent id ends bind
 * with an exception naming that id.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.actioncam.ralrovo.widget.roundview.RoundTextView;
import com.callario.xtugo.R;

public final class ItemAudioCollectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAudio;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llAudio;

  @NonNull
  public final ImageView positionIcon;

  @NonNull
  public final RelativeLayout rlAudio;

  @NonNull
  public final TextView tvCollectTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final RoundTextView tvUse;

  private ItemAudioCollectBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flAudio,
      @NonNull ImageView ivIcon, @NonNull LinearLayout llAudio, @NonNull ImageView positionIcon,
      @NonNull RelativeLayout rlAudio, @NonNull TextView tvCollectTime, @NonNull TextView tvName,
      @NonNull TextView tvTime, @NonNull RoundTextView tvUse) {
    this.rootView = rootView;
    this.flAudio = flAudio;
    this.ivIcon = ivIcon;
    this.llAudio = llAudio;
    this.positionIcon = positionIcon;
    this.rlAudio = rlAudio;
    this.tvCollectTime = tvCollectTime;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The three-argument form lets a list or container supply layout params for the root while the
   * caller decides whether it is added right away.
   */
  @NonNull
  public static ItemAudioCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params. The root is added manually below, and that
    // step needs a non-null parent.
    View root = inflater.inflate(R.layout.item_audio_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioCollectBinding bind(@NonNull View rootView) {
    // id follows the lookups so the error names the first view not found. If fl_audio and iv_icon
    // are found but ll_audio is missing, the block breaks with id equal to R.id.ll_audio, the
    // remaining six lookups are skipped, and the exception reports that resource name.
    int id;
    missingId: {
      id = R.id.fl_audio;
      FrameLayout flAudio = ViewBindings.findChildViewById(rootView, id);
      if (flAudio == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_audio;
      LinearLayout llAudio = ViewBindings.findChildViewById(rootView, id);
      if (llAudio == null) {
        break missingId;
      }

      id = R.id.positionIcon;
      ImageView positionIcon = ViewBindings.findChildViewById(rootView, id);
      if (positionIcon == null) {
        break missingId;
      }

      id = R.id.rl_audio;
      RelativeLayout rlAudio = ViewBindings.findChildViewById(rootView, id);
      if (rlAudio == null) {
        break missingId;
      }

      id = R.id.tv_collect_time;
      TextView tvCollectTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_use;
      // The generic result is cast to the declared local type. A view with id tv_use that is not a
      // RoundTextView therefore fails here with ClassCastException rather than producing null.
      RoundTextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The root cast assumes the layout's top
      // element is a LinearLayout.
      return new ItemAudioCollectBinding((LinearLayout) rootView, flAudio, ivIcon, llAudio,
          positionIcon, rlAudio, tvCollectTime, tvName, tvTime, tvUse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
