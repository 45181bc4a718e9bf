/*
 * Binds the main layout: a ConstraintLayout root with a BottomNavigationView and a FrameLayout
 * used as a fragment container. Both inflate methods go through bind, which looks up the
 * navigation view first and the container second and constructs the binding only when both are
 * found. The fields are final and set once, so a binding keeps pointing at the views it found when
 * it was built.
 */
package cn.renvofen.qscase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.renvofen.qscase.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView viewBottomNav;

  @NonNull
  public final FrameLayout viewFragmentContainer;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView viewBottomNav, @NonNull FrameLayout viewFragmentContainer) {
    this.rootView = rootView;
    this.viewBottomNav = viewBottomNav;
    this.viewFragmentContainer = viewFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.viewBottomNav;
      // Looked up first, so if both views are missing the exception names viewBottomNav, not
      // viewFragmentContainer.
      BottomNavigationView viewBottomNav = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomNav == null) {
        break missingId;
      }

      id = R.id.viewFragmentContainer;
      FrameLayout viewFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewFragmentContainer == null) {
        break missingId;
      }

      // The root is cast, not looked up: a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivityMainBinding((ConstraintLayout) rootView, viewBottomNav,
          viewFragmentContainer);
    }
    // Example: with only the container absent, id is left at R.id.viewFragmentContainer, giving a
    // message ending in id/viewFragmentContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
