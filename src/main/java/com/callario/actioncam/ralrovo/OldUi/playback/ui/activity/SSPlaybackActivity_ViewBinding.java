/*
 * Finds the toolbar, segment tab bar and view pager of SSPlaybackActivity by id and stores them in
 * its package-visible fields; unbind sets them back to null.
 */
package com.callario.actioncam.ralrovo.OldUi.playback.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callario.actioncam.ralrovo.widget.TabLayout.SegmentTabLayout;
import com.callario.xtugo.R;

public class SSPlaybackActivity_ViewBinding implements Unbinder {
  private SSPlaybackActivity target;

  public SSPlaybackActivity_ViewBinding(SSPlaybackActivity target) {
    // Without an explicit root, the window's decor view is searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  public SSPlaybackActivity_ViewBinding(SSPlaybackActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or of the wrong type, naming the field in
    // the message.
    target.ss_playback_tool = Utils.findRequiredViewAsType(source, R.id.ss_playback_tool, "field 'ss_playback_tool'", Toolbar.class);
    target.ss_playback_tab = Utils.findRequiredViewAsType(source, R.id.ss_playback_tab, "field 'ss_playback_tab'", SegmentTabLayout.class);
    target.ss_playback_view_pager = Utils.findRequiredViewAsType(source, R.id.ss_playback_view_pager, "field 'ss_playback_view_pager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    SSPlaybackActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ss_playback_tool = null;
    target.ss_playback_tab = null;
    target.ss_playback_view_pager = null;
  }
}
