/*
 * Gives typed access to the views of the fragment_login layout and holds its login view model,
 * with static factories that produce a binding for that layout. Callers get an instance through
 * inflate or bind, which pass this layout's resource id to the androidx ViewDataBinding helpers.
 * The subclass those helpers build fills the nine view fields once, in the constructor. The view
 * model sits in a protected field that the setter's implementation writes and the getter reads
 * back.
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

import com.callario.xtugo.R;

/**
 * Data-binding base for fragment_login.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvRegister;

  @NonNull
  public final android.widget.Button btnForgetPwd;

  @NonNull
  public final android.widget.Button btnMeetProblem;

  @NonNull
  public final android.widget.RadioButton btnRadioLogin;

  @NonNull
  public final android.widget.TextView tvRadio2;

  @NonNull
  public final android.widget.TextView tvRadio4;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText etEmailLogin;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText etPwdLogin;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnLogin;

  @Bindable
  protected com.callario.loginmodule.viewmodels.LoginFragmentViewModel mLoginFragmentViewModel;

  /**
   * Only subclasses call this, with views already found in the inflated tree; _localFieldCount
   * tells the base how many observable fields to track, and the subclass shown passes 0.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvRegister,
      android.widget.Button btnForgetPwd,
      android.widget.Button btnMeetProblem,
      android.widget.RadioButton btnRadioLogin,
      android.widget.TextView tvRadio2,
      android.widget.TextView tvRadio4,
      com.google.android.material.textfield.TextInputEditText etEmailLogin,
      com.google.android.material.textfield.TextInputEditText etPwdLogin,
      com.google.android.material.button.MaterialButton btnLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRegister = tvRegister;
    this.btnForgetPwd = btnForgetPwd;
    this.btnMeetProblem = btnMeetProblem;
    this.btnRadioLogin = btnRadioLogin;
    this.tvRadio2 = tvRadio2;
    this.tvRadio4 = tvRadio4;
    this.etEmailLogin = etEmailLogin;
    this.etPwdLogin = etPwdLogin;
    this.btnLogin = btnLogin;
  }

  /**
   * Implementations decide whether storing the model also schedules a rebind.
   */
  public abstract void setLoginFragmentViewModel(@Nullable com.callario.loginmodule.viewmodels.LoginFragmentViewModel LoginFragmentViewModel);

  /**
   * Returns the model last passed to the setter, or null if none has been set.
   */
  @Nullable
  public com.callario.loginmodule.viewmodels.LoginFragmentViewModel getLoginFragmentViewModel() {
    return mLoginFragmentViewModel;
  }

  /**
   * Preferred entry point; it forwards to the four-argument overload with DataBindingUtil's
   * default component.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_login under root, attaching it only when
    // attachToRoot is true, and returns the binding made for that layout, typed as this class.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  /**
   * Parentless variant; it forwards with the default component to the overload below, which
   * inflates with a null parent and attachToRoot false.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, LayoutInflater does not turn the root's layout attributes into
    // LayoutParams, so the caller must add the returned root to a container itself.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_login, using the default component.
   */
  @NonNull
  public static FragmentLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind works from this layout id and returns a general ViewDataBinding, so the result
    // is cast to this type.
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
