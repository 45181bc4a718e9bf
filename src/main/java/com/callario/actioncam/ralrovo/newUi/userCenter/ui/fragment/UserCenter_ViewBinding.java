/*
 * Connects UserCenter's four @BindView fields to views in the inflated layout and later clears
 * them, following ButterKnife's Unbinder contract.
 */
package com.callario.actioncam.ralrovo.newUi.userCenter.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callario.xtugo.R;

public class UserCenter_ViewBinding implements Unbinder {
  private UserCenter target;

  @UiThread
  public UserCenter_ViewBinding(UserCenter target, View source) {
    this.target = target;

    // Each lookup requires the id to exist and the view to have the stated type, and throws
    // otherwise; the quoted string names the field in that error.
    target.recyclerUser = Utils.findRequiredViewAsType(source, R.id.recycler_user, "field 'recyclerUser'", RecyclerView.class);
    target.recyclerUserOther = Utils.findRequiredViewAsType(source, R.id.recycler_user_other, "field 'recyclerUserOther'", RecyclerView.class);
    target.recyclerUserYutupro = Utils.findRequiredViewAsType(source, R.id.recycler_user_yutupro, "field 'recyclerUserYutupro'", RecyclerView.class);
    target.recyclerRelative = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerRelative'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenter target = this.target;
    // A second call to unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerUser = null;
    target.recyclerUserOther = null;
    target.recyclerUserYutupro = null;
    target.recyclerRelative = null;
  }
}
