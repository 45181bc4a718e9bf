/*
 * Finds QuestionSelect's back image and RecyclerView by id under a root view, assigns them to the
 * activity's fields, and clears them on unbind. A second unbind throws IllegalStateException.
 */
package com.callario.actioncam.ralrovo.newUi.userCenter.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callario.xtugo.R;

public class QuestionSelect_ViewBinding implements Unbinder {
  private QuestionSelect target;

  public QuestionSelect_ViewBinding(QuestionSelect target) {
    // The root is the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionSelect_ViewBinding(QuestionSelect target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back_question_select, "field 'ivBack'", ImageView.class);
    target.rvQuestionSelect = Utils.findRequiredViewAsType(source, R.id.rv_question_select, "field 'rvQuestionSelect'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QuestionSelect target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rvQuestionSelect = null;
  }
}
