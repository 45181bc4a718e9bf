/*
 * Binds QuestionDescription's eight view fields to views found by id under a root view, and clears
 * them again on unbind. Utils.findRequiredViewAsType throws with the field's name if an id is
 * missing or its view has another type, so binding must run after the layout is set.
 */
package com.callario.actioncam.ralrovo.newUi.userCenter.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callario.xtugo.R;

public class QuestionDescription_ViewBinding implements Unbinder {
  private QuestionDescription target;

  /**
   * Uses the window's decor view as the root, which contains the content given to setContentView.
   */
  public QuestionDescription_ViewBinding(QuestionDescription target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuestionDescription_ViewBinding(QuestionDescription target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back_question_select, "field 'ivBack'", ImageView.class);
    target.detailContent = Utils.findRequiredViewAsType(source, R.id.detail_content, "field 'detailContent'", EditText.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.radioEmail = Utils.findRequiredViewAsType(source, R.id.radio_email, "field 'radioEmail'", RadioButton.class);
    target.radioPhone = Utils.findRequiredViewAsType(source, R.id.radio_phone, "field 'radioPhone'", RadioButton.class);
    target.remainContactDetails = Utils.findRequiredViewAsType(source, R.id.remain_contact_details, "field 'remainContactDetails'", EditText.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submitButton'", Button.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.layout_title_question_select, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    QuestionDescription target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the activity's references to its views after unbind.
    target.ivBack = null;
    target.detailContent = null;
    target.radioGroup = null;
    target.radioEmail = null;
    target.radioPhone = null;
    target.remainContactDetails = null;
    target.submitButton = null;
    target.title = null;
  }
}
