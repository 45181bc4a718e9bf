/*
 * Holds typed references to the question description form: a detail text field with its bottom
 * line, a radio group with email and phone buttons, a contact field, a submit button, a contact
 * label, and a nested title bar binding. bind is the only place an instance is created. It
 * resolves nine children by id in a fixed order and builds the nested title bar binding last. The
 * private constructor then stores everything, so every public field is non-null once an instance
 * exists. The first missing child aborts with a NullPointerException carrying its resource name.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class ActivityQuestionDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contactDetails;

  @NonNull
  public final EditText detailContent;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View detailContentBottomLine;

  /**
   * radioEmail, radioGroup and radioPhone are each looked up from the root on their own. Nothing
   * here checks that the two buttons actually sit inside radioGroup.
   */
  @NonNull
  public final RadioButton radioEmail;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioPhone;

  @NonNull
  public final EditText remainContactDetails;

  @NonNull
  public final Button submit;

  /**
   * This is a separate binding object built from an included layout. Reach the title bar's
   * children through it, not through this class.
   */
  @NonNull
  public final LayoutQuestionSelectTitleBarBinding titleQuestionDescription;

  private ActivityQuestionDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contactDetails, @NonNull EditText detailContent,
      @NonNull View detailContentBottomLine, @NonNull RadioButton radioEmail,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton radioPhone,
      @NonNull EditText remainContactDetails, @NonNull Button submit,
      @NonNull LayoutQuestionSelectTitleBarBinding titleQuestionDescription) {
    this.rootView = rootView;
    this.contactDetails = contactDetails;
    this.detailContent = detailContent;
    this.detailContentBottomLine = detailContentBottomLine;
    this.radioEmail = radioEmail;
    this.radioGroup = radioGroup;
    this.radioPhone = radioPhone;
    this.remainContactDetails = remainContactDetails;
    this.submit = submit;
    this.titleQuestionDescription = titleQuestionDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving placement of the returned root to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params, but the root is never attached at
    // this step. The addView below does that, and it needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_question_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionDescriptionBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; on the first one missing, break out with its id.
    int id;
    missingId: {
      TextView contactDetails = ViewBindings.findChildViewById(rootView, R.id.contact_details);
      if (contactDetails == null) {
        id = R.id.contact_details;
        break missingId;
      }

      // Checks run in field order. For example, if both detail_content and submit are absent, only
      // detail_content is reported, because the break leaves the block at the first failure.
      EditText detailContent = ViewBindings.findChildViewById(rootView, R.id.detail_content);
      if (detailContent == null) {
        id = R.id.detail_content;
        break missingId;
      }

      View detailContentBottomLine = ViewBindings.findChildViewById(rootView, R.id.detail_content_bottom_line);
      if (detailContentBottomLine == null) {
        id = R.id.detail_content_bottom_line;
        break missingId;
      }

      RadioButton radioEmail = ViewBindings.findChildViewById(rootView, R.id.radio_email);
      if (radioEmail == null) {
        id = R.id.radio_email;
        break missingId;
      }

      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, R.id.radio_group);
      if (radioGroup == null) {
        id = R.id.radio_group;
        break missingId;
      }

      RadioButton radioPhone = ViewBindings.findChildViewById(rootView, R.id.radio_phone);
      if (radioPhone == null) {
        id = R.id.radio_phone;
        break missingId;
      }

      // For example, if remain_contact_details is the only missing child, the first six checks
      // pass, id becomes R.id.remain_contact_details, and submit and the title bar are never
      // examined.
      EditText remainContactDetails = ViewBindings.findChildViewById(rootView, R.id.remain_contact_details);
      if (remainContactDetails == null) {
        id = R.id.remain_contact_details;
        break missingId;
      }

      Button submit = ViewBindings.findChildViewById(rootView, R.id.submit);
      if (submit == null) {
        id = R.id.submit;
        break missingId;
      }

      View titleQuestionDescription = ViewBindings.findChildViewById(rootView, R.id.title_question_description);
      if (titleQuestionDescription == null) {
        id = R.id.title_question_description;
        break missingId;
      }
      // The nested binding is created only after all eight plain children are found. An exception
      // from LayoutQuestionSelectTitleBarBinding.bind therefore means the outer layout itself was
      // complete.
      LayoutQuestionSelectTitleBarBinding binding_titleQuestionDescription = LayoutQuestionSelectTitleBarBinding.bind(titleQuestionDescription);

      // The cast requires the layout's root to be a ConstraintLayout. The constructor arguments
      // must follow the parameter order exactly, because several neighbouring parameters share a
      // type, such as the two EditTexts and the two RadioButtons, and a swap there would still
      // compile.
      return new ActivityQuestionDescriptionBinding((ConstraintLayout) rootView, contactDetails,
          detailContent, detailContentBottomLine, radioEmail, radioGroup, radioPhone,
          remainContactDetails, submit, binding_titleQuestionDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break, so id is always assigned here. The message appends the
    // package:type/entry name returned by getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
