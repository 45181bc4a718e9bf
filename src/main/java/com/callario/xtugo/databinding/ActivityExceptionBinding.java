/*
 * Binds a layout with a ConstraintLayout root and one TextView under exception_log, exposing it as
 * a typed field. inflate builds the tree, and bind checks that the text view exists or throws.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class ActivityExceptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView exceptionLog;

  private ActivityExceptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView exceptionLog) {
    this.rootView = rootView;
    this.exceptionLog = exceptionLog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExceptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView, so the returned root is the layout's own. A null parent with
    // attachToParent true throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_exception, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExceptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.exception_log;
      // Besides being present, the view under exception_log must be a TextView or a subclass,
      // because the generic lookup result is cast on assignment.
      TextView exceptionLog = ViewBindings.findChildViewById(rootView, id);
      if (exceptionLog == null) {
        break missingId;
      }

      return new ActivityExceptionBinding((ConstraintLayout) rootView, exceptionLog);
    }
    // Only exception_log is looked up, so the message always ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
