/*
 * Binds the profile layout's RecyclerView onto FragmentUserCenter.recyclerUser. unbind nulls that
 * field and throws if it is called a second time.
 */
package com.selnelor.dv.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callario.xtugo.R;

public class FragmentUserCenter_ViewBinding implements Unbinder {
  private FragmentUserCenter target;

  public FragmentUserCenter_ViewBinding(FragmentUserCenter target, View source) {
    this.target = target;

    // The lookup is required, so a layout without this id fails at bind time rather than later on
    // use.
    target.recyclerUser = Utils.findRequiredViewAsType(source, R.id.recycler_user, "field 'recyclerUser'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentUserCenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerUser = null;
  }
}
