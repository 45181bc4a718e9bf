/*
 * Abstract binding of the delete-account form: it holds the two buttons, three text inputs, the
 * account input's layout and two text views as final fields, plus a bindable
 * DeleteAccountViewModel that the subclass sets. The static inflate and bind overloads all reach
 * ViewDataBinding with R.layout.fragment_delete_account, and those without a component argument
 * fill in DataBindingUtil's default component.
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
 * Data-binding base for fragment_delete_account.
 */
public abstract class FragmentDeleteAccountBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton btnConfirm;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnGetVerifyCode;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText etAccount;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout etAccountLayout;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText etPwd;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText etVerifyCode;

  @NonNull
  public final android.widget.TextView tvRegisterDes;

  @NonNull
  public final android.widget.TextView tvRegisterTitle;

  /**
   * Null until a view model is set through the abstract setter, which the subclass implements; the
   * getter just returns this field.
   */
  @Bindable
  protected com.callario.loginmodule.viewmodels.DeleteAccountViewModel mFragmentDeleteAccountViewModel;

  protected FragmentDeleteAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton btnConfirm,
      com.google.android.material.button.MaterialButton btnGetVerifyCode,
      com.google.android.material.textfield.TextInputEditText etAccount,
      com.google.android.material.textfield.TextInputLayout etAccountLayout,
      com.google.android.material.textfield.TextInputEditText etPwd,
      com.google.android.material.textfield.TextInputEditText etVerifyCode,
      android.widget.TextView tvRegisterDes,
      android.widget.TextView tvRegisterTitle) {
    // _localFieldCount is whatever the subclass reports and is handed to ViewDataBinding
    // unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.btnGetVerifyCode = btnGetVerifyCode;
    this.etAccount = etAccount;
    this.etAccountLayout = etAccountLayout;
    this.etPwd = etPwd;
    this.etVerifyCode = etVerifyCode;
    this.tvRegisterDes = tvRegisterDes;
    // All eight view fields are assigned once here from the views the subclass mapped.
    this.tvRegisterTitle = tvRegisterTitle;
  }

  public abstract void setFragmentDeleteAccountViewModel(@Nullable com.callario.loginmodule.viewmodels.DeleteAccountViewModel fragmentDeleteAccountViewModel);

  @Nullable
  public com.callario.loginmodule.viewmodels.DeleteAccountViewModel getFragmentDeleteAccountViewModel() {
    return mFragmentDeleteAccountViewModel;
  }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root and attachToRoot behave as in LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the delete-account layout and returns its binding, cast to this
    // type.
    return ViewDataBinding.<FragmentDeleteAccountBinding>inflateInternal(inflater, R.layout.fragment_delete_account, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless variant, the same as the overload below with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, leaving placement to the caller.
    return ViewDataBinding.<FragmentDeleteAccountBinding>inflateInternal(inflater, R.layout.fragment_delete_account, null, false, component);
  }

  @NonNull
  public static FragmentDeleteAccountBinding bind(@NonNull View view) {
    // Binds a view that already exists instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentDeleteAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_delete_account.
    return (FragmentDeleteAccountBinding)bind(component, view, R.layout.fragment_delete_account);
  }
}
