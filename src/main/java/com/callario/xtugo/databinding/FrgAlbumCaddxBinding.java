/*
 * Holds typed references to the segmented tab control and the pager of the frg_album_caddx layout,
 * whose root is a LinearLayout. The inflate methods create the tree and pass it to bind, which
 * resolves ss_tab then vpager and returns a binding only when both are present.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.callario.actioncam.ralrovo.widget.TabLayout.SegmentTabLayout;
import com.callario.xtugo.R;

public final class FrgAlbumCaddxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SegmentTabLayout ssTab;

  @NonNull
  public final ViewPager vpager;

  private FrgAlbumCaddxBinding(@NonNull LinearLayout rootView, @NonNull SegmentTabLayout ssTab,
      @NonNull ViewPager vpager) {
    this.rootView = rootView;
    this.ssTab = ssTab;
    this.vpager = vpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgAlbumCaddxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgAlbumCaddxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the root is added to it afterwards when requested, which
    // requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.frg_album_caddx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgAlbumCaddxBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      // Checked first, so if both views are absent the exception names ss_tab.
      id = R.id.ss_tab;
      SegmentTabLayout ssTab = ViewBindings.findChildViewById(rootView, id);
      if (ssTab == null) {
        break missingId;
      }

      id = R.id.vpager;
      ViewPager vpager = ViewBindings.findChildViewById(rootView, id);
      if (vpager == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FrgAlbumCaddxBinding((LinearLayout) rootView, ssTab, vpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in an exception rather than a null result, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
