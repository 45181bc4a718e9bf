/*
 * Declares the typed data-binding handle for fragment_user_info, exposing a sign-out
 * MaterialButton, an ImageView, two RecyclerViews and a bindable UserInfoFragmentViewModel slot.
 * The subclass implements the setter and the binding bookkeeping. Every static inflate and bind
 * overload goes through ViewDataBinding with this layout id and uses
 * DataBindingUtil.getDefaultComponent() when the caller gives no component.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.callario.loginmodule.viewmodels.UserInfoFragmentViewModel;
import com.callario.xtugo.R;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnSignOut;

  @NonNull
  public final ImageView iconRec;

  @NonNull
  public final RecyclerView recyclerUserInfo1;

  @NonNull
  public final RecyclerView recyclerUserInfo2;

  /**
   * Assigned only through the subclass setter and returned by the getter; it is null until a view
   * model is set.
   */
  @Bindable
  protected UserInfoFragmentViewModel mUserInfoFragmentViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields to track; the subclass passes
   * zero.
   */
  protected FragmentUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnSignOut, ImageView iconRec, RecyclerView recyclerUserInfo1,
      RecyclerView recyclerUserInfo2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSignOut = btnSignOut;
    this.iconRec = iconRec;
    this.recyclerUserInfo1 = recyclerUserInfo1;
    this.recyclerUserInfo2 = recyclerUserInfo2;
  }

  public abstract void setUserInfoFragmentViewModel(
      @Nullable UserInfoFragmentViewModel userInfoFragmentViewModel);

  @Nullable
  public UserInfoFragmentViewModel getUserInfoFragmentViewModel() {
    return mUserInfoFragmentViewModel;
  }

  @NonNull
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The attach flag goes to the data-binding inflater as is, so no manual addView happens here.
    return ViewDataBinding.<FragmentUserInfoBinding>inflateInternal(inflater, R.layout.fragment_user_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached and with no parent, which leaves attaching and layout params to the
    // caller.
    return ViewDataBinding.<FragmentUserInfoBinding>inflateInternal(inflater, R.layout.fragment_user_info, null, false, component);
  }

  public static FragmentUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding through the layout id and narrows the base-type result with a cast.
    return (FragmentUserInfoBinding)bind(component, view, R.layout.fragment_user_info);
  }
}
