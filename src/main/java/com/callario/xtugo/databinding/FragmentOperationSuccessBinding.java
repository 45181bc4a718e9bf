/*
 * Gives typed access to the description text and back button of the fragment_operation_success
 * layout, and holds its view model. The static inflate and bind methods pass the
 * fragment_operation_success resource id to the androidx ViewDataBinding helpers, which return the
 * subclass that fills both view fields once in its constructor. The view model lives in a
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
 * Data-binding base for fragment_operation_success.
 */
public abstract class FragmentOperationSuccessBinding extends ViewDataBinding {
  /**
   * Both view fields are final and set once in the constructor, so the handles never change
   * afterwards.
   */
  @NonNull
  public final android.widget.TextView tvSuccessDes;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnSuccessBack;

  @Bindable
  protected com.callario.loginmodule.viewmodels.OperationSuccessFragmentViewModel mOperationSuccess;

  /**
   * Subclasses supply views already found in the inflated tree; _localFieldCount sets how many
   * observable fields the base tracks, which is 0 for the subclass shown.
   */
  protected FragmentOperationSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvSuccessDes,
      com.google.android.material.button.MaterialButton btnSuccessBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSuccessDes = tvSuccessDes;
    this.btnSuccessBack = btnSuccessBack;
  }

  /**
   * Whether setting the model also schedules a rebind depends on the implementation.
   */
  public abstract void setOperationSuccess(@Nullable com.callario.loginmodule.viewmodels.OperationSuccessFragmentViewModel operationSuccess);

  /**
   * Returns the model last stored, or null if the setter was never called.
   */
  @Nullable
  public com.callario.loginmodule.viewmodels.OperationSuccessFragmentViewModel getOperationSuccess() {
    return mOperationSuccess;
  }

  /**
   * Preferred entry point; it adds DataBindingUtil's default component and delegates.
   */
  @NonNull
  public static FragmentOperationSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentOperationSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_operation_success under root, attached only if attachToRoot is
    // true, and returns the binding for that layout.
    return ViewDataBinding.<FragmentOperationSuccessBinding>inflateInternal(inflater, R.layout.fragment_operation_success, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOperationSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentOperationSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's layout attributes produce no LayoutParams, and the caller
    // must attach the returned view.
    return ViewDataBinding.<FragmentOperationSuccessBinding>inflateInternal(inflater, R.layout.fragment_operation_success, null, false, component);
  }

  @NonNull
  public static FragmentOperationSuccessBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_operation_success, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentOperationSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for this layout id, so it is cast here.
    return (FragmentOperationSuccessBinding)bind(component, view, R.layout.fragment_operation_success);
  }
}
