/*
 * Gives typed access to the description text and back button of the fragment_operation_fail
 * layout, and holds its view model. The static inflate and bind methods pass the
 * fragment_operation_fail resource id to the androidx ViewDataBinding helpers, which return the
 * subclass that assigns both view fields in its constructor. The getter returns whatever the
 * setter's implementation last stored.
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
 * Data-binding base for fragment_operation_fail.
 */
public abstract class FragmentOperationFailBinding extends ViewDataBinding {
  /**
   * Both view fields are final and assigned once by the constructor.
   */
  @NonNull
  public final android.widget.TextView tvFailDes;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnFailBack;

  @Bindable
  protected com.callario.loginmodule.viewmodels.OperationFailFragmentViewModel mOperationFail;

  /**
   * Subclasses pass views already found in the inflated tree; _localFieldCount tells the base how
   * many observable fields to track, and the subclass shown uses 0.
   */
  protected FragmentOperationFailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvFailDes,
      com.google.android.material.button.MaterialButton btnFailBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFailDes = tvFailDes;
    this.btnFailBack = btnFailBack;
  }

  /**
   * An implementation chooses whether setting the model also requests a rebind.
   */
  public abstract void setOperationFail(@Nullable com.callario.loginmodule.viewmodels.OperationFailFragmentViewModel operationFail);

  /**
   * Returns the model last set, or null if the setter was never called.
   */
  @Nullable
  public com.callario.loginmodule.viewmodels.OperationFailFragmentViewModel getOperationFail() {
    return mOperationFail;
  }

  /**
   * Preferred entry point; it supplies DataBindingUtil's default component.
   */
  @NonNull
  public static FragmentOperationFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentOperationFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_operation_fail under root, attaching it only when attachToRoot is
    // true, and returns the matching binding.
    return ViewDataBinding.<FragmentOperationFailBinding>inflateInternal(inflater, R.layout.fragment_operation_fail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOperationFailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentOperationFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means no container LayoutParams for the root, and the caller must add the view
    // somewhere.
    return ViewDataBinding.<FragmentOperationFailBinding>inflateInternal(inflater, R.layout.fragment_operation_fail, null, false, component);
  }

  @NonNull
  public static FragmentOperationFailBinding bind(@NonNull View view) {
    // Wraps an already-inflated fragment_operation_fail view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentOperationFailBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind yields a general ViewDataBinding for this layout id, which is cast to this
    // type.
    return (FragmentOperationFailBinding)bind(component, view, R.layout.fragment_operation_fail);
  }
}
