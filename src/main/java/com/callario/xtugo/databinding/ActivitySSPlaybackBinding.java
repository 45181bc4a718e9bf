/*
 * Binds the activity_s_s_playback layout: a LinearLayout root holding a SegmentTabLayout, a
 * Toolbar and a ViewPager2. Callers either inflate through one of the overloads or pass an
 * existing view to bind; every path ends in bind. bind requires all three views by id and throws a
 * NullPointerException naming the first one missing. The view fields are final, so the references
 * stay fixed for the binding's life.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.callario.actioncam.ralrovo.widget.TabLayout.SegmentTabLayout;
import com.callario.xtugo.R;

public final class ActivitySSPlaybackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SegmentTabLayout ssPlaybackTab;

  @NonNull
  public final Toolbar ssPlaybackTool;

  @NonNull
  public final ViewPager2 ssPlaybackViewPager;

  private ActivitySSPlaybackBinding(@NonNull LinearLayout rootView,
      @NonNull SegmentTabLayout ssPlaybackTab, @NonNull Toolbar ssPlaybackTool,
      @NonNull ViewPager2 ssPlaybackViewPager) {
    this.rootView = rootView;
    this.ssPlaybackTab = ssPlaybackTab;
    this.ssPlaybackTool = ssPlaybackTool;
    this.ssPlaybackViewPager = ssPlaybackViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySSPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySSPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root can receive layout params that match it; attaching is left
    // to the check below.
    View root = inflater.inflate(R.layout.activity_s_s_playback, parent, false);
    // Requires a non-null parent when true; the root is added as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySSPlaybackBinding bind(@NonNull View rootView) {
    // Lookup order is tab, toolbar, view pager; id holds the id of the latest lookup so the throw
    // below can name it.
    int id;
    missingId: {
      id = R.id.ss_playback_tab;
      SegmentTabLayout ssPlaybackTab = ViewBindings.findChildViewById(rootView, id);
      if (ssPlaybackTab == null) {
        break missingId;
      }

      id = R.id.ss_playback_tool;
      Toolbar ssPlaybackTool = ViewBindings.findChildViewById(rootView, id);
      if (ssPlaybackTool == null) {
        break missingId;
      }

      id = R.id.ss_playback_view_pager;
      ViewPager2 ssPlaybackViewPager = ViewBindings.findChildViewById(rootView, id);
      if (ssPlaybackViewPager == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast requires the bound view to be a
      // LinearLayout.
      return new ActivitySSPlaybackBinding((LinearLayout) rootView, ssPlaybackTab, ssPlaybackTool,
          ssPlaybackViewPager);
    }
    // getResourceName gives the id in package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
