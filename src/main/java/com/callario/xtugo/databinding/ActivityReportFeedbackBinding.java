/*
 * Abstract data binding for the report feedback screen that exposes its toolbar and one text view.
 * Its inflate and bind overloads delegate to ViewDataBinding's static helpers, which create the
 * concrete subclass for the layout. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() into the deprecated overloads that take a component.
 * Unlike the view binding classes, this one relies on the data binding runtime to check the
 * layout.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.callario.xtugo.R;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class ActivityReportFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvReportFeedback;

  /**
   * Only subclasses call this constructor. _localFieldCount is passed to ViewDataBinding as the
   * number of observable fields the binding tracks.
   */
  protected ActivityReportFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialToolbar toolbar, TextView tvReportFeedback) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.tvReportFeedback = tvReportFeedback;
  }

  @NonNull
  public static ActivityReportFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReportFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Here attachToParent goes straight to inflateInternal, so attaching is handled by the data
    // binding runtime rather than by an explicit addView.
    return ViewDataBinding.<ActivityReportFeedbackBinding>inflateInternal(inflater, R.layout.activity_report_feedback, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityReportFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, using the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReportFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityReportFeedbackBinding>inflateInternal(inflater, R.layout.activity_report_feedback, null, false, component);
  }

  @NonNull
  public static ActivityReportFeedbackBinding bind(@NonNull View view) {
    // Binds an already inflated view, again using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReportFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind is looked up by layout id. The cast assumes that layout id
    // maps to a subclass of this type.
    return (ActivityReportFeedbackBinding)bind(component, view, R.layout.activity_report_feedback);
  }
}
