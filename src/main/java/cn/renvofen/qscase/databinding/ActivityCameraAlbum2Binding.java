/*
 * Binds the second camera-album layout, a ConstraintLayout root with a single FrameLayout used as
 * a fragment container. inflate builds the view tree and passes it to bind; bind finds the
 * container below the root and wraps both in the binding, or throws naming the container's id if
 * it is absent.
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

public final class ActivityCameraAlbum2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout viewFragmentContainer;

  private ActivityCameraAlbum2Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout viewFragmentContainer) {
    this.rootView = rootView;
    this.viewFragmentContainer = viewFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraAlbum2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraAlbum2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets the parent supply layout params while attaching stays under the
    // attachToParent flag; with that flag true the parent must not be null.
    View root = inflater.inflate(R.layout.activity_camera_album2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraAlbum2Binding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.viewFragmentContainer;
      FrameLayout viewFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewFragmentContainer == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new ActivityCameraAlbum2Binding((ConstraintLayout) rootView, viewFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
