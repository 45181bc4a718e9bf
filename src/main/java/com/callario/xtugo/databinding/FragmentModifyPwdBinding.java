/*
 * Gives typed access to the confirm button and the two password inputs of the fragment_modify_pwd
 * layout, and holds that screen's view model. The static inflate and bind methods pass the
 * fragment_modify_pwd resource id to the androidx ViewDataBinding helpers, which return the
 * subclass that fills the three view fields from its constructor. The view model is stored in a
 * protected field that the setter's implementation writes and the getter reads.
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
 * Data-binding base for fragment_modify_pwd.
 */
public abstract class FragmentModifyPwdBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once by the constructor, so the handles stay the same for the
   * binding's whole life.
   */
  @NonNull
  public final com.google.android.material.button.MaterialButton btnConfirm;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText etOldPwd;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText etNewPwd;

  @Bindable
  protected com.callario.loginmodule.viewmodels.ModifyPasswordFragmentViewModel mModifyPwdViewModel;

  /**
   * Subclasses pass views already located in the inflated tree; _localFieldCount goes to the base
   * as the number of observable fields to track, which is 0 for the subclass shown.
   */
  protected FragmentModifyPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton btnConfirm,
      com.google.android.material.textfield.TextInputEditText etOldPwd,
      com.google.android.material.textfield.TextInputEditText etNewPwd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.etOldPwd = etOldPwd;
    this.etNewPwd = etNewPwd;
  }

  /**
   * An implementation may only store the model or also schedule a rebind.
   */
  public abstract void setModifyPwdViewModel(@Nullable com.callario.loginmodule.viewmodels.ModifyPasswordFragmentViewModel modifyPwdViewModel);

  /**
   * Returns the model last set, or null before any call to the setter.
   */
  @Nullable
  public com.callario.loginmodule.viewmodels.ModifyPasswordFragmentViewModel getModifyPwdViewModel() {
    return mModifyPwdViewModel;
  }

  /**
   * Preferred entry point; it adds DataBindingUtil's default component and delegates.
   */
  @NonNull
  public static FragmentModifyPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentModifyPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_modify_pwd under root, attached only if attachToRoot is true, and
    // returns the binding built for that layout.
    return ViewDataBinding.<FragmentModifyPwdBinding>inflateInternal(inflater, R.layout.fragment_modify_pwd, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentModifyPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentModifyPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root gets no LayoutParams from a container,
    // and the caller must attach it.
    return ViewDataBinding.<FragmentModifyPwdBinding>inflateInternal(inflater, R.layout.fragment_modify_pwd, null, false, component);
  }

  @NonNull
  public static FragmentModifyPwdBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from fragment_modify_pwd, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentModifyPwdBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for this layout id, so the result is
    // narrowed by this cast.
    return (FragmentModifyPwdBinding)bind(component, view, R.layout.fragment_modify_pwd);
  }
}
