/*
 * Declares the typed view fields and the view model slot for the fragment_forget_pwd data-binding
 * layout, plus the static entry points that create a binding for it. The inflate and bind
 * overloads without a component forward to DataBindingUtil's default component; the deprecated
 * ones hand the layout ID to ViewDataBinding, which builds the concrete subclass. Subclasses pass
 * every view to the constructor and implement setForgetPwdViewModel, which decides whether setting
 * the model triggers a rebind.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.callario.loginmodule.viewmodels.ForgetPasswordFragmentViewModel;
import com.callario.xtugo.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentForgetPwdBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final MaterialButton btnGetVerifyCode;

  @NonNull
  public final TextInputEditText etAccount;

  @NonNull
  public final TextInputLayout etAccountLayout;

  @NonNull
  public final TextInputEditText etNewPwd;

  @NonNull
  public final TextInputEditText etVerifyCode;

  @NonNull
  public final TextView tvRegisterDes;

  @NonNull
  public final TextView tvRegisterTitle;

  /**
   * Holds the model stored by setForgetPwdViewModel; getForgetPwdViewModel returns it, and it is
   * null until one is set.
   */
  @Bindable
  protected ForgetPasswordFragmentViewModel mForgetPwdViewModel;

  protected FragmentForgetPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnConfirm, MaterialButton btnGetVerifyCode, TextInputEditText etAccount,
      TextInputLayout etAccountLayout, TextInputEditText etNewPwd, TextInputEditText etVerifyCode,
      TextView tvRegisterDes, TextView tvRegisterTitle) {
    // _localFieldCount is the number of observable values the subclass will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.btnGetVerifyCode = btnGetVerifyCode;
    this.etAccount = etAccount;
    this.etAccountLayout = etAccountLayout;
    this.etNewPwd = etNewPwd;
    this.etVerifyCode = etVerifyCode;
    this.tvRegisterDes = tvRegisterDes;
    this.tvRegisterTitle = tvRegisterTitle;
  }

  /**
   * Abstract so each concrete binding controls how storing the model affects dirty state and
   * rebinding.
   */
  public abstract void setForgetPwdViewModel(@Nullable ForgetPasswordFragmentViewModel forgetPwdViewModel);

  @Nullable
  public ForgetPasswordFragmentViewModel getForgetPwdViewModel() {
    return mForgetPwdViewModel;
  }

  @NonNull
  public static FragmentForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the app-wide default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout ID tells ViewDataBinding which layout to inflate and which binding to create for
    // it.
    return ViewDataBinding.<FragmentForgetPwdBinding>inflateInternal(inflater, R.layout.fragment_forget_pwd, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: null parent and no attach.
    return ViewDataBinding.<FragmentForgetPwdBinding>inflateInternal(inflater, R.layout.fragment_forget_pwd, null, false, component);
  }

  public static FragmentForgetPwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentForgetPwdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_forget_pwd, since that layout
    // ID is what selects this binding type.
    return (FragmentForgetPwdBinding)bind(component, view, R.layout.fragment_forget_pwd);
  }
}
