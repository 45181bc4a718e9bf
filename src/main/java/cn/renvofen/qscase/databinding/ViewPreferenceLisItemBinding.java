/*
 * Binds the view_preference_lis_item layout, a ConstraintLayout root containing a decoration view,
 * a SwitchImageView checkbox and a title. The inflate overloads create a new root, optionally add
 * it to the parent, and pass it to bind. bind looks up the three children by ID, casts the root to
 * ConstraintLayout and builds the binding, or throws a NullPointerException naming the first ID
 * not found.
 */
package cn.renvofen.qscase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.renvofen.qscase.R;

import m.mifan.ui.widget.SwitchImageView;

/**
 * This class contains references to the Android views declared in a layout file.
 */
public final class ViewPreferenceLisItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so a view of any type with this ID satisfies the lookup.
   */
  @NonNull
  public final View viewDecoration;

  @NonNull
  public final SwitchImageView viewIconCheckbox;

  @NonNull
  public final TextView viewTextTitle;

  private ViewPreferenceLisItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View viewDecoration, @NonNull SwitchImageView viewIconCheckbox,
      @NonNull TextView viewTextTitle) {
    this.rootView = rootView;
    this.viewDecoration = viewDecoration;
    this.viewIconCheckbox = viewIconCheckbox;
    this.viewTextTitle = viewTextTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPreferenceLisItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPreferenceLisItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is requested, so root is the inflated layout
    // root rather than the parent; addView below then attaches it.
    View root = inflater.inflate(R.layout.view_preference_lis_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPreferenceLisItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.viewDecoration;
      View viewDecoration = ViewBindings.findChildViewById(rootView, id);
      if (viewDecoration == null) {
        break missingId;
      }

      id = R.id.viewIconCheckbox;
      SwitchImageView viewIconCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (viewIconCheckbox == null) {
        break missingId;
      }

      id = R.id.viewTextTitle;
      TextView viewTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTextTitle == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout; calling bind on any other type
      // of root throws ClassCastException after all three children are found.
      return new ViewPreferenceLisItemBinding((ConstraintLayout) rootView, viewDecoration,
          viewIconCheckbox, viewTextTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
