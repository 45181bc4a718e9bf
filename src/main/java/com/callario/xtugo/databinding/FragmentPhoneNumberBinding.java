/*
 * Gives typed access to the area-code spinner, the two container layouts and the phone number
 * input of the fragment_phone_number layout, and holds its view model. The static inflate and bind
 * methods pass the fragment_phone_number resource id to the androidx ViewDataBinding helpers.
 * Those helpers return the subclass that fills the four view fields once in its constructor. The
 * getter returns whatever the setter's implementation last stored in the protected model field.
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
 * Data-binding base for fragment_phone_number.
 */
public abstract class FragmentPhoneNumberBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once from the constructor; the two LinearLayout fields are
   * containers, while the spinner and EditText take input.
   */
  @NonNull
  public final android.widget.Spinner areaCodeSpinner;

  @NonNull
  public final android.widget.LinearLayout areaCodeLayout;

  @NonNull
  public final android.widget.LinearLayout llPhoneNumber;

  @NonNull
  public final android.widget.EditText etPhoneNumber;

  @Bindable
  protected com.callario.loginmodule.viewmodels.PhoneNumberFragmentViewModel mPhoneNumberFragmentViewModel;

  /**
   * Subclasses pass views already found in the inflated tree; _localFieldCount tells the base how
   * many observable fields to track, and the subclass shown passes 0.
   */
  protected FragmentPhoneNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Spinner areaCodeSpinner,
      android.widget.LinearLayout areaCodeLayout,
      android.widget.LinearLayout llPhoneNumber,
      android.widget.EditText etPhoneNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.areaCodeSpinner = areaCodeSpinner;
    this.areaCodeLayout = areaCodeLayout;
    this.llPhoneNumber = llPhoneNumber;
    this.etPhoneNumber = etPhoneNumber;
  }

  /**
   * An implementation decides whether storing the model also schedules a rebind.
   */
  public abstract void setPhoneNumberFragmentViewModel(@Nullable com.callario.loginmodule.viewmodels.PhoneNumberFragmentViewModel phoneNumberFragmentViewModel);

  /**
   * Returns the model last set, or null if the setter was never called.
   */
  @Nullable
  public com.callario.loginmodule.viewmodels.PhoneNumberFragmentViewModel getPhoneNumberFragmentViewModel() {
    return mPhoneNumberFragmentViewModel;
  }

  /**
   * Preferred entry point; it supplies DataBindingUtil's default component and delegates.
   */
  @NonNull
  public static FragmentPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_phone_number under root, attaching it only when attachToRoot is
    // true, and returns the binding made for that layout.
    return ViewDataBinding.<FragmentPhoneNumberBinding>inflateInternal(inflater, R.layout.fragment_phone_number, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the root without container LayoutParams, so the caller must add the
    // view to a container.
    return ViewDataBinding.<FragmentPhoneNumberBinding>inflateInternal(inflater, R.layout.fragment_phone_number, null, false, component);
  }

  @NonNull
  public static FragmentPhoneNumberBinding bind(@NonNull View view) {
    // Binds an already-inflated fragment_phone_number view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentPhoneNumberBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for this layout id, so the result is
    // narrowed by this cast.
    return (FragmentPhoneNumberBinding)bind(component, view, R.layout.fragment_phone_number);
  }
}
