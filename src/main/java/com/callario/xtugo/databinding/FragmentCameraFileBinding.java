/*
 * Binds the fragment_camera_file layout: inflate creates the tree and hands its root to bind,
 * which finds the refresh layout, the list and the no-file label by ID and wraps them. The
 * ConstraintLayout root doubles as localAlbumFragment. If any of the three children is absent,
 * binding stops and a NullPointerException names the missing ID.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentCameraFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout localAlbumFragment;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvNoFile;

  private FragmentCameraFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout localAlbumFragment, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvList, @NonNull TextView tvNoFile) {
    this.rootView = rootView;
    this.localAlbumFragment = localAlbumFragment;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.tvNoFile = tvNoFile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; attaching, if asked for, happens next.
    View root = inflater.inflate(R.layout.fragment_camera_file, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraFileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast, not looked up, so it needs no null check; a root that is not a
      // ConstraintLayout fails here with ClassCastException before any child lookup.
      ConstraintLayout localAlbumFragment = (ConstraintLayout) rootView;

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_no_file;
      TextView tvNoFile = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFile == null) {
        break missingId;
      }

      return new FragmentCameraFileBinding((ConstraintLayout) rootView, localAlbumFragment,
          refreshLayout, rvList, tvNoFile);
    }
    // Reached only through a break, with id still holding the ID of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
