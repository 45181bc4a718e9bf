/*
 * Binds the second main layout, a ConstraintLayout root holding one shutter Button. inflate passes
 * the new tree to bind, which finds the button by id and builds the binding only if it exists;
 * otherwise it throws naming that id.
 */
package cn.renvofen.qscase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.renvofen.qscase.R;

public final class ActivityMain2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button viewButtonShutter;

  private ActivityMain2Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button viewButtonShutter) {
    this.rootView = rootView;
    this.viewButtonShutter = viewButtonShutter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate unattached and add by hand so the parent sets the layout params either way; a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_main2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMain2Binding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.viewButtonShutter;
      Button viewButtonShutter = ViewBindings.findChildViewById(rootView, id);
      if (viewButtonShutter == null) {
        break missingId;
      }

      return new ActivityMain2Binding((ConstraintLayout) rootView, viewButtonShutter);
    }
    // This is the only lookup that can break, so the message always ends in id/viewButtonShutter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
