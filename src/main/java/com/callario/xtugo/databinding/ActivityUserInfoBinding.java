/*
 * Declares the data-binding type for the activity_user_info layout, exposing its toolbar and a
 * bindable UserInfoViewModel variable. The static inflate and bind methods delegate to
 * ViewDataBinding and DataBindingUtil, which return a concrete subclass such as
 * ActivityUserInfoBindingImpl; that subclass implements setUserInfoViewModel. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(), and the deprecated overloads take
 * the component explicitly.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.callario.loginmodule.viewmodels.UserInfoViewModel;
import com.callario.xtugo.R;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class ActivityUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final MaterialToolbar toolbarUserInfo;

  /**
   * Written by the subclass's setter and read back by getUserInfoViewModel; it stays null until a
   * model is set.
   */
  @Bindable
  protected UserInfoViewModel mUserInfoViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields this binding tracks.
   */
  protected ActivityUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialToolbar toolbarUserInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarUserInfo = toolbarUserInfo;
  }

  /**
   * Abstract because the subclass must store the value and decide whether views need rebinding.
   */
  public abstract void setUserInfoViewModel(@Nullable UserInfoViewModel userInfoViewModel);

  @Nullable
  public UserInfoViewModel getUserInfoViewModel() {
    return mUserInfoViewModel;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes to the deprecated four-argument form, supplying the default component so callers need
    // not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_user_info and returns the binding built for it,
    // attaching to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and no attach, so the view is returned detached with no container
    // LayoutParams.
    return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, null, false, component);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind method builds the binding registered for this layout id; the cast assumes that
    // binding is an ActivityUserInfoBinding.
    return (ActivityUserInfoBinding)bind(component, view, R.layout.activity_user_info);
  }
}
