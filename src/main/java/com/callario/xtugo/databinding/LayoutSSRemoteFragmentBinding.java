/*
 * Binds a remote file list screen: a FrameLayout root containing an included select-mode button
 * layout, a RecyclerView, a SmartRefreshLayout and a no-file label. inflate creates the layout and
 * hands its root to bind. bind resolves the four children in order and wraps the included layout's
 * root in its own binding, then builds an immutable instance. A missing child produces a
 * NullPointerException naming its ID.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class LayoutSSRemoteFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds a nested binding rather than a View, so callers reach the included layout's children
   * through this object.
   */
  @NonNull
  public final LayoutSsPlaybackPopupSelectButtonBinding layoutSsPlaybackSelectModeButton;

  @NonNull
  public final RecyclerView ssRemoteRecycle;

  @NonNull
  public final SmartRefreshLayout ssRemoteRefresh;

  @NonNull
  public final TextView tvNoFile;

  /**
   * Private; bind supplies every argument after checking it.
   */
  private LayoutSSRemoteFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutSsPlaybackPopupSelectButtonBinding layoutSsPlaybackSelectModeButton,
      @NonNull RecyclerView ssRemoteRecycle, @NonNull SmartRefreshLayout ssRemoteRefresh,
      @NonNull TextView tvNoFile) {
    this.rootView = rootView;
    this.layoutSsPlaybackSelectModeButton = layoutSsPlaybackSelectModeButton;
    this.ssRemoteRecycle = ssRemoteRecycle;
    this.ssRemoteRefresh = ssRemoteRefresh;
    this.tvNoFile = tvNoFile;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSSRemoteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached because no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSSRemoteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root is added to parent manually below, so parent must be
    // non-null.
    View root = inflater.inflate(R.layout.layout_s_s_remote_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSSRemoteFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.layout_ss_playback_select_mode_button;
      // Found as a plain View because it is only passed on to the nested binding's bind, not
      // stored directly.
      View layoutSsPlaybackSelectModeButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutSsPlaybackSelectModeButton == null) {
        break missingId;
      }
      // The nested bind runs as soon as the included root is found, before the recycler, refresh
      // layout and label are looked up.
      LayoutSsPlaybackPopupSelectButtonBinding binding_layoutSsPlaybackSelectModeButton = LayoutSsPlaybackPopupSelectButtonBinding.bind(layoutSsPlaybackSelectModeButton);

      id = R.id.ss_remote_recycle;
      RecyclerView ssRemoteRecycle = ViewBindings.findChildViewById(rootView, id);
      if (ssRemoteRecycle == null) {
        break missingId;
      }

      id = R.id.ss_remote_refresh;
      SmartRefreshLayout ssRemoteRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ssRemoteRefresh == null) {
        break missingId;
      }

      id = R.id.tv_no_file;
      TextView tvNoFile = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFile == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so the layout's top element must be one.
      return new LayoutSSRemoteFragmentBinding((FrameLayout) rootView,
          binding_layoutSsPlaybackSelectModeButton, ssRemoteRecycle, ssRemoteRefresh, tvNoFile);
    }
    // id is still the ID of the failed lookup when a break lands here, and it is reported by
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
