/*
 * Declares the data-binding holder for the login/register activity layout. It exposes the layout's
 * linear container and toolbar as final fields and keeps a bindable view-model reference. The
 * static inflate and bind factories all pass the layout resource to ViewDataBinding's
 * inflateInternal or bind. The concrete subclass below supplies the view lookup and the setter, so
 * callers reach views through this type and hand over the view model through setLoginViewModel.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.callario.loginmodule.viewmodels.LoginRegisterViewModel;
import com.callario.xtugo.R;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class ActivityLoginRegisterModuleBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout llTouristsEnter;

  @NonNull
  public final MaterialToolbar toolbarLogin;

  /**
   * Holds whatever was last passed to setLoginViewModel; getLoginViewModel reads it back, and it
   * is null until a view model is set.
   */
  @Bindable
  protected LoginRegisterViewModel mLoginViewModel;

  /**
   * Receives the two views the subclass has already located; _localFieldCount goes straight to
   * ViewDataBinding, which uses it for observable-field tracking.
   */
  protected ActivityLoginRegisterModuleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llTouristsEnter, MaterialToolbar toolbarLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llTouristsEnter = llTouristsEnter;
    this.toolbarLogin = toolbarLogin;
  }

  public abstract void setLoginViewModel(@Nullable LoginRegisterViewModel loginViewModel);

  @Nullable
  public LoginRegisterViewModel getLoginViewModel() {
    return mLoginViewModel;
  }

  @NonNull
  public static ActivityLoginRegisterModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component, so this overload differs from the next only in where
    // the component comes from.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginRegisterModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root, honouring attachToRoot, and returns the binding object
    // created for that layout.
    return ViewDataBinding.<ActivityLoginRegisterModuleBinding>inflateInternal(inflater, R.layout.activity_login_register_module, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginRegisterModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginRegisterModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root comes back unattached and without
    // layout params from any parent.
    return ViewDataBinding.<ActivityLoginRegisterModuleBinding>inflateInternal(inflater, R.layout.activity_login_register_module, null, false, component);
  }

  public static ActivityLoginRegisterModuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginRegisterModuleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return (ActivityLoginRegisterModuleBinding)bind(component, view, R.layout.activity_login_register_module);
  }
}
