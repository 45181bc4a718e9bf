/*
 * Connects the views of an inflated layout to fields of an SSRemoteSSFragment: the constructor
 * looks up each required view by id under the given root and stores it, cast to its widget type,
 * in the fragment, and unbind later sets all those fields back to null. The two calls must come in
 * that order, and unbind may run only once per instance.
 */
package com.callario.actioncam.ralrovo.OldUi.playback.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callario.xtugo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SSRemoteSSFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null marks the bindings as already cleared.
   */
  private SSRemoteSSFragment target;

  public SSRemoteSSFragment_ViewBinding(SSRemoteSSFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message.
    target.ss_remote_recycle = Utils.findRequiredViewAsType(source, R.id.ss_remote_recycle, "field 'ss_remote_recycle'", RecyclerView.class);
    target.ss_remote_refresh = Utils.findRequiredViewAsType(source, R.id.ss_remote_refresh, "field 'ss_remote_refresh'", SmartRefreshLayout.class);
    target.layout_ss_playback_select_mode_button = Utils.findRequiredViewAsType(source, R.id.layout_ss_playback_select_mode_button, "field 'layout_ss_playback_select_mode_button'", LinearLayout.class);
    target.ss_select_mode_button_all_select = Utils.findRequiredViewAsType(source, R.id.ss_select_mode_button_all_select, "field 'ss_select_mode_button_all_select'", Button.class);
    target.ss_select_mode_button_delete = Utils.findRequiredViewAsType(source, R.id.ss_select_mode_button_delete, "field 'ss_select_mode_button_delete'", Button.class);
    target.ss_select_mode_button_download = Utils.findRequiredViewAsType(source, R.id.ss_select_mode_button_download, "field 'ss_select_mode_button_download'", Button.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_no_file, "field 'mEmptyView'", TextView.class);
  }

  @Override
  public void unbind() {
    SSRemoteSSFragment target = this.target;
    // A second unbind call fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ss_remote_recycle = null;
    target.ss_remote_refresh = null;
    target.layout_ss_playback_select_mode_button = null;
    target.ss_select_mode_button_all_select = null;
    target.ss_select_mode_button_delete = null;
    target.ss_select_mode_button_download = null;
    target.mEmptyView = null;
  }
}
