/*
 * Binds a title-bar layout whose ConstraintLayout root holds a back ImageView and a title
 * TextView. inflate creates the layout and passes its root to bind. bind finds both children by
 * ID, casts the root, and stores everything in an immutable instance. It throws, naming the
 * missing ID, if either child is absent.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class LayoutQuestionSelectTitleBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackQuestionSelect;

  @NonNull
  public final TextView layoutTitleQuestionSelect;

  /**
   * Private constructor; bind is the only path to an instance, so both fields are non-null.
   */
  private LayoutQuestionSelectTitleBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBackQuestionSelect, @NonNull TextView layoutTitleQuestionSelect) {
    this.rootView = rootView;
    this.ivBackQuestionSelect = ivBackQuestionSelect;
    this.layoutTitleQuestionSelect = layoutTitleQuestionSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuestionSelectTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation; the returned root must be added to a hierarchy by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuestionSelectTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching still lets the inflater read layout params from it; the
    // manual addView below then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_question_select_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuestionSelectTitleBarBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The back image is checked first, so if both views are absent the message names this ID.
      id = R.id.iv_back_question_select;
      ImageView ivBackQuestionSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivBackQuestionSelect == null) {
        break missingId;
      }

      id = R.id.layout_title_question_select;
      TextView layoutTitleQuestionSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleQuestionSelect == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new LayoutQuestionSelectTitleBarBinding((ConstraintLayout) rootView,
          ivBackQuestionSelect, layoutTitleQuestionSelect);
    }
    // The break leaves id at the failed lookup, and that ID is turned into a readable resource
    // name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
