/*
 * Holds typed references to the question selection screen: an issue label, a RecyclerView and a
 * nested title bar binding, all under a root ConstraintLayout. Both inflate overloads route into
 * bind. bind finds the label and the list, then locates the title bar's view and builds its
 * LayoutQuestionSelectTitleBarBinding before the private constructor runs. A missing child raises
 * a NullPointerException with its resource name, so a constructed binding always has all three
 * fields set.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class ActivityQuestionSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView issueSelect;

  /**
   * The RecyclerView comes back with no layout manager or adapter set here, so the caller must
   * supply both before it shows items.
   */
  @NonNull
  public final RecyclerView rvQuestionSelect;

  /**
   * Uses the same nested binding type as the description screen's title bar, so changes to that
   * included layout affect both screens.
   */
  @NonNull
  public final LayoutQuestionSelectTitleBarBinding titleQuestionSelect;

  private ActivityQuestionSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView issueSelect, @NonNull RecyclerView rvQuestionSelect,
      @NonNull LayoutQuestionSelectTitleBarBinding titleQuestionSelect) {
    this.rootView = rootView;
    this.issueSelect = issueSelect;
    this.rvQuestionSelect = rvQuestionSelect;
    this.titleQuestionSelect = titleQuestionSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done by the addView that follows, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_question_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionSelectBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; on the first one missing, break out with its id.
    int id;
    missingId: {
      TextView issueSelect = ViewBindings.findChildViewById(rootView, R.id.issue_select);
      if (issueSelect == null) {
        id = R.id.issue_select;
        break missingId;
      }

      // For example, if issue_select exists but rv_question_select does not, id is set to
      // R.id.rv_question_select and the title bar lookup is skipped.
      RecyclerView rvQuestionSelect = ViewBindings.findChildViewById(rootView, R.id.rv_question_select);
      if (rvQuestionSelect == null) {
        id = R.id.rv_question_select;
        break missingId;
      }

      View titleQuestionSelect = ViewBindings.findChildViewById(rootView, R.id.title_question_select);
      if (titleQuestionSelect == null) {
        id = R.id.title_question_select;
        break missingId;
      }
      // Runs only after both plain children are found. Any exception thrown by the nested bind
      // propagates unchanged to the caller.
      LayoutQuestionSelectTitleBarBinding binding_titleQuestionSelect = LayoutQuestionSelectTitleBarBinding.bind(titleQuestionSelect);

      // Casting the root requires the layout's top-level view to be a ConstraintLayout; any other
      // type throws ClassCastException.
      return new ActivityQuestionSelectBinding((ConstraintLayout) rootView, issueSelect,
          rvQuestionSelect, binding_titleQuestionSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the package:type/entry name of the first missing
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
