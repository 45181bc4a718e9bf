/*
 * Wraps the dialog_video_save_tophone layout, whose root is a RoundLinearLayout holding one
 * EditText and two RoundTextViews. inflate creates the tree and passes it to bind. bind fetches
 * the three children by id in order and throws a NullPointerException naming the first one not
 * found.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.actioncam.ralrovo.widget.roundview.RoundLinearLayout;
import com.callario.actioncam.ralrovo.widget.roundview.RoundTextView;
import com.callario.xtugo.R;

public final class DialogVideoSaveTophoneBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final EditText editVideoName;

  @NonNull
  public final RoundTextView tvCancal;

  @NonNull
  public final RoundTextView tvOk;

  private DialogVideoSaveTophoneBinding(@NonNull RoundLinearLayout rootView,
      @NonNull EditText editVideoName, @NonNull RoundTextView tvCancal,
      @NonNull RoundTextView tvOk) {
    this.rootView = rootView;
    this.editVideoName = editVideoName;
    this.tvCancal = tvCancal;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoSaveTophoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoSaveTophoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself. Attaching happens afterwards
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_video_save_tophone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoSaveTophoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // With edit_video_name present but tv_cancal missing, the block breaks at the second check and
    // the error names tv_cancal; tv_ok is then never looked up.
    missingId: {
      id = R.id.edit_video_name;
      EditText editVideoName = ViewBindings.findChildViewById(rootView, id);
      if (editVideoName == null) {
        break missingId;
      }

      id = R.id.tv_cancal;
      RoundTextView tvCancal = ViewBindings.findChildViewById(rootView, id);
      if (tvCancal == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      RoundTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // Requires the root passed to bind to be a RoundLinearLayout; otherwise the cast throws
      // ClassCastException.
      return new DialogVideoSaveTophoneBinding((RoundLinearLayout) rootView, editVideoName,
          tvCancal, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
