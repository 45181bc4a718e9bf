/*
 * Inflates dialog_target_time and binds a switch with its title plus a start group and a stop
 * group, each made of a LinearLayout item, a title text view and a value text view, under a
 * LinearLayout root. bind looks the eight children up by id from the root in order: switch title,
 * switch, start item, start title, start value, then the same three for stop. The first id not
 * found ends the lookups and is named in the thrown exception. Otherwise the private constructor
 * receives all of them.
 */
package cn.renvofen.caeuicore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.renvofen.caeuicore.R;

public final class DialogTargetTimeBinding implements ViewBinding {
  /**
   * Private, returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView switchTitleView;

  /**
   * Must be an android.widget.Switch or a subclass; a view of another class under this id makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final Switch switchView;

  /**
   * The item, title and value views of each group are resolved independently from the root, so the
   * title and value need not sit inside the item view.
   */
  @NonNull
  public final LinearLayout timeStartItemView;

  @NonNull
  public final TextView timeStartTitleView;

  @NonNull
  public final TextView timeStartValueView;

  @NonNull
  public final LinearLayout timeStopItemView;

  @NonNull
  public final TextView timeStopTitleView;

  @NonNull
  public final TextView timeStopValueView;

  /**
   * Private so every instance comes out of bind with all eight children non-null.
   */
  private DialogTargetTimeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView switchTitleView, @NonNull Switch switchView,
      @NonNull LinearLayout timeStartItemView, @NonNull TextView timeStartTitleView,
      @NonNull TextView timeStartValueView, @NonNull LinearLayout timeStopItemView,
      @NonNull TextView timeStopTitleView, @NonNull TextView timeStopValueView) {
    this.rootView = rootView;
    this.switchTitleView = switchTitleView;
    this.switchView = switchView;
    this.timeStartItemView = timeStartItemView;
    this.timeStartTitleView = timeStartTitleView;
    this.timeStartValueView = timeStartValueView;
    this.timeStopItemView = timeStopItemView;
    this.timeStopTitleView = timeStopTitleView;
    this.timeStopValueView = timeStopValueView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTargetTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, producing a detached view whose root layout params are not
    // resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTargetTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the view is added below only when attachToParent is
    // true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_target_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTargetTimeBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // The success path returns inside this labeled block, so the lines after it run only after a
    // break, with id still set to the failed lookup.
    missingId: {
      id = R.id.switchTitleView;
      TextView switchTitleView = ViewBindings.findChildViewById(rootView, id);
      if (switchTitleView == null) {
        break missingId;
      }

      id = R.id.switchView;
      Switch switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      // Start views are checked before stop views. If both timeStartValueView and timeStopItemView
      // are absent, the message names timeStartValueView.
      id = R.id.timeStartItemView;
      LinearLayout timeStartItemView = ViewBindings.findChildViewById(rootView, id);
      if (timeStartItemView == null) {
        break missingId;
      }

      id = R.id.timeStartTitleView;
      TextView timeStartTitleView = ViewBindings.findChildViewById(rootView, id);
      if (timeStartTitleView == null) {
        break missingId;
      }

      id = R.id.timeStartValueView;
      TextView timeStartValueView = ViewBindings.findChildViewById(rootView, id);
      if (timeStartValueView == null) {
        break missingId;
      }

      // Reached only when the switch and all three start views were found.
      id = R.id.timeStopItemView;
      LinearLayout timeStopItemView = ViewBindings.findChildViewById(rootView, id);
      if (timeStopItemView == null) {
        break missingId;
      }

      id = R.id.timeStopTitleView;
      TextView timeStopTitleView = ViewBindings.findChildViewById(rootView, id);
      if (timeStopTitleView == null) {
        break missingId;
      }

      // Final lookup; getting past it means the binding can be built.
      id = R.id.timeStopValueView;
      TextView timeStopValueView = ViewBindings.findChildViewById(rootView, id);
      if (timeStopValueView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogTargetTimeBinding((LinearLayout) rootView, switchTitleView, switchView,
          timeStartItemView, timeStartTitleView, timeStartValueView, timeStopItemView,
          timeStopTitleView, timeStopValueView);
    }
    // getResourceName converts the failed numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
