/*
 * Abstract data-binding base for the fragment_report_feedback layout: it exposes the six views
 * that have ids (three ClickSpinners, the description EditText, the media RecyclerView and the
 * send button) as final fields, and holds the layout variable mReportFeedbackViewModel. The static
 * inflate and bind overloads all reach ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.fragment_report_feedback, and those return the registered concrete subclass. The
 * subclass implements the setter, and the getter returns whatever that setter last stored.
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
 * Data-binding base for fragment_report_feedback.
 */
public abstract class FragmentReportFeedbackBinding extends ViewDataBinding {
  /**
   * The fields are set once in the constructor from the mapped views and are never reassigned.
   */
  @NonNull
  public final com.callario.loginmodule.ui.widget.ClickSpinner spProductType;

  @NonNull
  public final com.callario.loginmodule.ui.widget.ClickSpinner spProductModel;

  @NonNull
  public final com.callario.loginmodule.ui.widget.ClickSpinner spProblemType;

  @NonNull
  public final android.widget.EditText etProblemDes;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvMediaList;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnSendFeedback;

  /**
   * Layout variable; it stays null until setReportFeedbackViewModel is called.
   */
  @Bindable
  protected com.callario.loginmodule.viewmodels.ReportFeedbackViewModel mReportFeedbackViewModel;

  /**
   * The views are passed in the order of the Impl's slots 1 to 6; _localFieldCount is 0 there.
   */
  protected FragmentReportFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.callario.loginmodule.ui.widget.ClickSpinner spProductType,
      com.callario.loginmodule.ui.widget.ClickSpinner spProductModel,
      com.callario.loginmodule.ui.widget.ClickSpinner spProblemType,
      android.widget.EditText etProblemDes,
      androidx.recyclerview.widget.RecyclerView rvMediaList,
      com.google.android.material.button.MaterialButton btnSendFeedback) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spProductType = spProductType;
    this.spProductModel = spProductModel;
    this.spProblemType = spProblemType;
    this.etProblemDes = etProblemDes;
    this.rvMediaList = rvMediaList;
    this.btnSendFeedback = btnSendFeedback;
  }

  /**
   * Implemented by the generated subclass; passing null clears the stored model.
   */
  public abstract void setReportFeedbackViewModel(@Nullable com.callario.loginmodule.viewmodels.ReportFeedbackViewModel reportFeedbackViewModel);

  @Nullable
  public com.callario.loginmodule.viewmodels.ReportFeedbackViewModel getReportFeedbackViewModel() {
    return mReportFeedbackViewModel;
  }

  @NonNull
  public static FragmentReportFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component, which is null unless the
    // app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentReportFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is attached to root only when attachToRoot is true; in both cases the binding of
    // the inflated root is returned.
    return ViewDataBinding.<FragmentReportFeedbackBinding>inflateInternal(inflater, R.layout.fragment_report_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReportFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentReportFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add the returned root to a container itself.
    return ViewDataBinding.<FragmentReportFeedbackBinding>inflateInternal(inflater, R.layout.fragment_report_feedback, null, false, component);
  }

  @NonNull
  public static FragmentReportFeedbackBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentReportFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_report_feedback layout.
    return (FragmentReportFeedbackBinding)bind(component, view, R.layout.fragment_report_feedback);
  }
}
