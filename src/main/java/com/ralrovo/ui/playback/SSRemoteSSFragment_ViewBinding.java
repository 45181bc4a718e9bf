/*
 * Attaches the remote file list screen's views to an SSRemoteSSFragment through ButterKnife. These
 * are the file RecyclerView, its pull-to-refresh container, the empty-state text, and the
 * select-mode bar with its select-all, delete and download buttons. The constructor fills the
 * fields and unbind nulls them, after which the binder is spent.
 */
package com.ralrovo.ui.playback;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callario.xtugo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SSRemoteSSFragment_ViewBinding implements Unbinder {
  private SSRemoteSSFragment target;

  /**
   * Takes the fragment's inflated view as the search root. Every lookup is required and of a fixed
   * type, so a missing id or a view of another class throws here.
   */
  @UiThread
  public SSRemoteSSFragment_ViewBinding(SSRemoteSSFragment target, View source) {
    this.target = target;

    target.ss_remote_recycle = Utils.findRequiredViewAsType(source, R.id.ss_remote_recycle, "field 'ss_remote_recycle'", RecyclerView.class);
    target.ss_remote_refresh = Utils.findRequiredViewAsType(source, R.id.ss_remote_refresh, "field 'ss_remote_refresh'", SmartRefreshLayout.class);
    target.ss_remote_no_data = Utils.findRequiredViewAsType(source, R.id.ss_remote_no_data, "field 'ss_remote_no_data'", TextView.class);
    target.layout_ss_playback_select_mode_button = Utils.findRequiredViewAsType(source, R.id.layout_ss_playback_select_mode_button, "field 'layout_ss_playback_select_mode_button'", LinearLayout.class);
    target.ss_select_mode_button_all_select = Utils.findRequiredViewAsType(source, R.id.ss_select_mode_button_all_select, "field 'ss_select_mode_button_all_select'", Button.class);
    target.ss_select_mode_button_delete = Utils.findRequiredViewAsType(source, R.id.ss_select_mode_button_delete, "field 'ss_select_mode_button_delete'", Button.class);
    target.ss_select_mode_button_download = Utils.findRequiredViewAsType(source, R.id.ss_select_mode_button_download, "field 'ss_select_mode_button_download'", Button.class);
  }

  @Override
  public void unbind() {
    SSRemoteSSFragment target = this.target;
    // A second unbind throws instead of passing silently, because target was nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the fragment outlive its view without holding on to it.
    target.ss_remote_recycle = null;
    target.ss_remote_refresh = null;
    target.ss_remote_no_data = null;
    target.layout_ss_playback_select_mode_button = null;
    target.ss_select_mode_button_all_select = null;
    target.ss_select_mode_button_delete = null;
    target.ss_select_mode_button_download = null;
  }
}
