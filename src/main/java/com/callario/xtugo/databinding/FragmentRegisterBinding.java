/*
 * Abstract data-binding base for the fragment_register layout: it holds the eight views that have
 * ids as public final fields, plus the model variable mRegister, and its static inflate and bind
 * methods produce the concrete binding. Every inflate path ends in ViewDataBinding.inflateInternal
 * with R.layout.fragment_register, and every bind path ends in the protected ViewDataBinding.bind,
 * so the library picks the subclass registered for that layout. The short overloads pass the
 * default component. Subclasses supply setRegister, and getRegister returns whatever that setter
 * last stored.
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
 * Data-binding base for fragment_register.
 */
public abstract class FragmentRegisterBinding extends ViewDataBinding {
  /**
   * The views are found once, when the binding is built, and never change afterwards; each field
   * is the camel-case form of its layout id, so btn_get_verify_code becomes btnGetVerifyCode.
   */
  @NonNull
  public final com.google.android.material.button.MaterialButton btnGetVerifyCode;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText etEmail;

  @NonNull
  public final android.widget.RadioButton btnRadioRegister;

  @NonNull
  public final android.widget.TextView tvRadio2;

  @NonNull
  public final android.widget.TextView tvRadio4;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText etVerifyCode;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText etPwd;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnRegister;

  @Bindable
  protected com.callario.loginmodule.viewmodels.RegisterFragmentViewModel mRegister;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks (the Impl passes 0);
   * the views arrive already looked up, in the order of the Impl's slots 1 to 8.
   */
  protected FragmentRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton btnGetVerifyCode,
      com.google.android.material.textfield.TextInputEditText etEmail,
      android.widget.RadioButton btnRadioRegister,
      android.widget.TextView tvRadio2,
      android.widget.TextView tvRadio4,
      com.google.android.material.textfield.TextInputEditText etVerifyCode,
      com.google.android.material.textfield.TextInputEditText etPwd,
      com.google.android.material.button.MaterialButton btnRegister) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGetVerifyCode = btnGetVerifyCode;
    this.etEmail = etEmail;
    this.btnRadioRegister = btnRadioRegister;
    this.tvRadio2 = tvRadio2;
    this.tvRadio4 = tvRadio4;
    this.etVerifyCode = etVerifyCode;
    this.etPwd = etPwd;
    this.btnRegister = btnRegister;
  }

  /**
   * Implemented by the generated subclass; calling it with null clears the stored model.
   */
  public abstract void setRegister(@Nullable com.callario.loginmodule.viewmodels.RegisterFragmentViewModel register);

  @Nullable
  public com.callario.loginmodule.viewmodels.RegisterFragmentViewModel getRegister() {
    return mRegister;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() is null unless the app set one, in which case that
    // component supplies binding adapters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding for its root; the view is added
    // to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentRegisterBinding>inflateInternal(inflater, R.layout.fragment_register, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root is inflated standalone, so layout params
    // from the XML are not resolved against any container.
    return ViewDataBinding.<FragmentRegisterBinding>inflateInternal(inflater, R.layout.fragment_register, null, false, component);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an inflated fragment_register layout, since bind looks
    // the binding up by that layout id.
    return (FragmentRegisterBinding)bind(component, view, R.layout.fragment_register);
  }
}
