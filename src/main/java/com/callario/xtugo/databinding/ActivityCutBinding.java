/*
 * Binds the activity_cut layout to an object holding typed references to eighteen identified
 * children: two buttons, eight text labels, two RecyclerViews, four layout containers, an icon and
 * a MyVideoView. inflate builds the tree from the layout resource and passes its root to bind.
 * bind resolves each child in a fixed order and builds the binding only after all of them are
 * found. If any child is absent, bind throws instead of returning a partial object, so code
 * holding an instance can use every field without null checks.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.actioncam.ralrovo.videoedit.MyVideoView;
import com.callario.xtugo.R;

public final class ActivityCutBinding implements ViewBinding {
  /**
   * The ConstraintLayout at the top of the tree; bind gets it by casting the view it was given,
   * not by an ID lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancal;

  @NonNull
  public final Button btnCut;

  @NonNull
  public final LinearLayout idSeekBarLayout;

  @NonNull
  public final ConstraintLayout llAudio;

  @NonNull
  public final LinearLayout llSpeed;

  @NonNull
  public final LinearLayout llVideo;

  @NonNull
  public final ImageView positionIcon;

  @NonNull
  public final RecyclerView rvAudio;

  @NonNull
  public final TextView tvAudioCut;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvMoreAudio;

  @NonNull
  public final TextView tvMusic;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvVideoAudioOpen;

  @NonNull
  public final TextView tvVideoCut;

  @NonNull
  public final RecyclerView videoThumbListview;

  /**
   * Its type comes from another package. bind casts its lookup result to that type, so the
   * layout's view under this ID must be that class or a subclass.
   */
  @NonNull
  public final MyVideoView videoview;

  private ActivityCutBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancal,
      @NonNull Button btnCut, @NonNull LinearLayout idSeekBarLayout,
      @NonNull ConstraintLayout llAudio, @NonNull LinearLayout llSpeed,
      @NonNull LinearLayout llVideo, @NonNull ImageView positionIcon, @NonNull RecyclerView rvAudio,
      @NonNull TextView tvAudioCut, @NonNull TextView tvEndTime, @NonNull TextView tvMoreAudio,
      @NonNull TextView tvMusic, @NonNull TextView tvSpeed, @NonNull TextView tvStartTime,
      @NonNull TextView tvVideoAudioOpen, @NonNull TextView tvVideoCut,
      @NonNull RecyclerView videoThumbListview, @NonNull MyVideoView videoview) {
    this.rootView = rootView;
    this.btnCancal = btnCancal;
    this.btnCut = btnCut;
    this.idSeekBarLayout = idSeekBarLayout;
    this.llAudio = llAudio;
    this.llSpeed = llSpeed;
    this.llVideo = llVideo;
    this.positionIcon = positionIcon;
    this.rvAudio = rvAudio;
    this.tvAudioCut = tvAudioCut;
    this.tvEndTime = tvEndTime;
    this.tvMoreAudio = tvMoreAudio;
    this.tvMusic = tvMusic;
    this.tvSpeed = tvSpeed;
    this.tvStartTime = tvStartTime;
    this.tvVideoAudioOpen = tvVideoAudioOpen;
    this.tvVideoCut = tvVideoCut;
    this.videoThumbListview = videoThumbListview;
    this.videoview = videoview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent container, which leaves the root detached and without
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout parameters here, because attachment is
    // always left to the optional addView. A null parent with attachToParent true fails there with
    // a NullPointerException.
    View root = inflater.inflate(R.layout.activity_cut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first miss. For example, if tv_music, the
    // twelfth, is absent, id holds R.id.tv_music at the break, and the six views after it are
    // never searched, even if they are also missing.
    missingId: {
      id = R.id.btn_cancal;
      Button btnCancal = ViewBindings.findChildViewById(rootView, id);
      if (btnCancal == null) {
        break missingId;
      }

      id = R.id.btn_cut;
      Button btnCut = ViewBindings.findChildViewById(rootView, id);
      if (btnCut == null) {
        break missingId;
      }

      id = R.id.id_seekBarLayout;
      LinearLayout idSeekBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (idSeekBarLayout == null) {
        break missingId;
      }

      id = R.id.ll_audio;
      ConstraintLayout llAudio = ViewBindings.findChildViewById(rootView, id);
      if (llAudio == null) {
        break missingId;
      }

      id = R.id.ll_speed;
      LinearLayout llSpeed = ViewBindings.findChildViewById(rootView, id);
      if (llSpeed == null) {
        break missingId;
      }

      id = R.id.ll_video;
      LinearLayout llVideo = ViewBindings.findChildViewById(rootView, id);
      if (llVideo == null) {
        break missingId;
      }

      id = R.id.positionIcon;
      ImageView positionIcon = ViewBindings.findChildViewById(rootView, id);
      if (positionIcon == null) {
        break missingId;
      }

      id = R.id.rv_audio;
      RecyclerView rvAudio = ViewBindings.findChildViewById(rootView, id);
      if (rvAudio == null) {
        break missingId;
      }

      id = R.id.tv_audio_cut;
      TextView tvAudioCut = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioCut == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_more_audio;
      TextView tvMoreAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreAudio == null) {
        break missingId;
      }

      id = R.id.tv_music;
      TextView tvMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvMusic == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_video_audio_open;
      TextView tvVideoAudioOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoAudioOpen == null) {
        break missingId;
      }

      id = R.id.tv_video_cut;
      TextView tvVideoCut = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCut == null) {
        break missingId;
      }

      id = R.id.video_thumb_listview;
      RecyclerView videoThumbListview = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbListview == null) {
        break missingId;
      }

      id = R.id.videoview;
      // This is the last lookup, so success here means every field has a view.
      MyVideoView videoview = ViewBindings.findChildViewById(rootView, id);
      if (videoview == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout; otherwise a
      // ClassCastException is thrown instead of the missing-view error.
      return new ActivityCutBinding((ConstraintLayout) rootView, btnCancal, btnCut,
          idSeekBarLayout, llAudio, llSpeed, llVideo, positionIcon, rvAudio, tvAudioCut, tvEndTime,
          tvMoreAudio, tvMusic, tvSpeed, tvStartTime, tvVideoAudioOpen, tvVideoCut,
          videoThumbListview, videoview);
    }
    // Reached only through a break. The resource name of the first missing ID, such as one ending
    // in id/tv_music, is appended to the message so the failure names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
