/*
 * Binds the activity_s_s_photo_remote_play layout, whose FrameLayout root holds a PhotoViewPager
 * and a Toolbar. inflate builds the tree and passes it to bind. bind resolves both views by id and
 * returns a binding only once both are found; otherwise it throws with the missing id's name.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.actioncam.ralrovo.OldUi.playback.ui.viewpager.PhotoViewPager;
import com.callario.xtugo.R;

public final class ActivitySSPhotoRemotePlayBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the given view to FrameLayout, so
   * binding a view of another type fails with a cast error.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoViewPager photoPlaybackPager;

  @NonNull
  public final Toolbar ssRemotePhotoToolbar;

  private ActivitySSPhotoRemotePlayBinding(@NonNull FrameLayout rootView,
      @NonNull PhotoViewPager photoPlaybackPager, @NonNull Toolbar ssRemotePhotoToolbar) {
    this.rootView = rootView;
    this.photoPlaybackPager = photoPlaybackPager;
    this.ssRemotePhotoToolbar = ssRemotePhotoToolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySSPhotoRemotePlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySSPhotoRemotePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_s_s_photo_remote_play, parent, false);
    // The root is added only when asked, and then parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySSPhotoRemotePlayBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; a break leaves it pointing at the view that was
    // missing, with the pager checked first and the toolbar second.
    int id;
    missingId: {
      id = R.id.photo_playback_pager;
      PhotoViewPager photoPlaybackPager = ViewBindings.findChildViewById(rootView, id);
      if (photoPlaybackPager == null) {
        break missingId;
      }

      id = R.id.ss_remote_photo_toolbar;
      Toolbar ssRemotePhotoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ssRemotePhotoToolbar == null) {
        break missingId;
      }

      return new ActivitySSPhotoRemotePlayBinding((FrameLayout) rootView, photoPlaybackPager,
          ssRemotePhotoToolbar);
    }
    // If the pager is found but the toolbar is not, id still equals R.id.ss_remote_photo_toolbar
    // here, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
