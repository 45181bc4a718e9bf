/*
 * Binds the playback screen's toolbar, segmented tab bar and ViewPager2 into fields of
 * SSPlaybackActivity through ButterKnife, and clears them again on unbind. Each lookup is
 * required, so a layout without one of these ids fails at bind time instead of leaving a null
 * field.
 */
package com.ralrovo.ui.playback;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callario.xtugo.R;
import com.ralrovo.widget.TabLayout.SegmentTabLayout;

public class SSPlaybackActivity_ViewBinding implements Unbinder {
  private SSPlaybackActivity target;

  @UiThread
  public SSPlaybackActivity_ViewBinding(SSPlaybackActivity target) {
    // Uses the window's decor view as the search root, so the ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SSPlaybackActivity_ViewBinding(SSPlaybackActivity target, View source) {
    this.target = target;

    target.ss_playback_tool = Utils.findRequiredViewAsType(source, R.id.ss_playback_tool, "field 'ss_playback_tool'", Toolbar.class);
    target.ss_playback_tab = Utils.findRequiredViewAsType(source, R.id.ss_playback_tab, "field 'ss_playback_tab'", SegmentTabLayout.class);
    target.ss_playback_view_pager = Utils.findRequiredViewAsType(source, R.id.ss_playback_view_pager, "field 'ss_playback_view_pager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    SSPlaybackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ss_playback_tool = null;
    target.ss_playback_tab = null;
    target.ss_playback_view_pager = null;
  }
}
