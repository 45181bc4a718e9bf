/*
 * Declares the typed data-binding handle for fragment_user_center_new: three RecyclerView fields
 * and a bindable view model slot, with the concrete subclass supplying the setter and the
 * rebinding work. Every inflate and bind overload passes the same layout id to ViewDataBinding and
 * uses DataBindingUtil.getDefaultComponent() when the caller gives no component. The object
 * returned is the one the data-binding library creates for that layout.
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
import androidx.recyclerview.widget.RecyclerView;

import com.callario.loginmodule.viewmodels.UserCenterNewFragmentViewModel;
import com.callario.xtugo.R;

public abstract class FragmentUserCenterNewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerContactUs;

  @NonNull
  public final RecyclerView recyclerLoginInfo;

  @NonNull
  public final RecyclerView recyclerSettingOptions;

  /**
   * Protected so the subclass setter can assign it; the getter below returns it, and it is null
   * until a view model is set.
   */
  @Bindable
  protected UserCenterNewFragmentViewModel mUserCenterNewFragmentViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields to track.
   */
  protected FragmentUserCenterNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerContactUs, RecyclerView recyclerLoginInfo,
      RecyclerView recyclerSettingOptions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerContactUs = recyclerContactUs;
    this.recyclerLoginInfo = recyclerLoginInfo;
    this.recyclerSettingOptions = recyclerSettingOptions;
  }

  public abstract void setUserCenterNewFragmentViewModel(
      @Nullable UserCenterNewFragmentViewModel userCenterNewFragmentViewModel);

  @Nullable
  public UserCenterNewFragmentViewModel getUserCenterNewFragmentViewModel() {
    return mUserCenterNewFragmentViewModel;
  }

  @NonNull
  public static FragmentUserCenterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserCenterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding classes, the attach flag is handed on as is rather than followed by
    // a manual addView here.
    return ViewDataBinding.<FragmentUserCenterNewBinding>inflateInternal(inflater, R.layout.fragment_user_center_new, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserCenterNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserCenterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach set to false, the result gets no layout params from a parent
    // until the caller adds it somewhere.
    return ViewDataBinding.<FragmentUserCenterNewBinding>inflateInternal(inflater, R.layout.fragment_user_center_new, null, false, component);
  }

  public static FragmentUserCenterNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserCenterNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is looked up by this layout id, and the cast narrows the general ViewDataBinding
    // result to this type.
    return (FragmentUserCenterNewBinding)bind(component, view, R.layout.fragment_user_center_new);
  }
}
