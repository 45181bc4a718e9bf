/*
 * Inflates dialog_time and binds a ConstraintLayout root holding a backspace image button, hour,
 * minute and sec value and name text views, ten digit text views number0View to number9View, and a
 * topView LinearLayout. bind looks up all eighteen children by id from the root in declaration
 * order. It returns a binding only when every lookup succeeds and throws naming the first missing
 * id otherwise. The fields are final, so references stay fixed for the binding's life.
 */
package cn.renvofen.caeuicore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.renvofen.caeuicore.R;

public final class DialogTimeBinding implements ViewBinding {
  /**
   * Private, exposed through getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ImageButton; the view with id backspaceView must be one, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final ImageButton backspaceView;

  @NonNull
  public final TextView hourNameTextView;

  @NonNull
  public final TextView hourTextView;

  @NonNull
  public final TextView minuteNameTextView;

  @NonNull
  public final TextView minuteTextView;

  /**
   * number0View through number9View are ten separate fields, each filled by its own lookup in
   * bind.
   */
  @NonNull
  public final TextView number0View;

  @NonNull
  public final TextView number1View;

  @NonNull
  public final TextView number2View;

  @NonNull
  public final TextView number3View;

  @NonNull
  public final TextView number4View;

  @NonNull
  public final TextView number5View;

  @NonNull
  public final TextView number6View;

  @NonNull
  public final TextView number7View;

  @NonNull
  public final TextView number8View;

  @NonNull
  public final TextView number9View;

  @NonNull
  public final TextView secNameTextView;

  @NonNull
  public final TextView secTextView;

  /**
   * Looked up last in bind, so a layout lacking only topView reports topView after all seventeen
   * other lookups have passed.
   */
  @NonNull
  public final LinearLayout topView;

  /**
   * Private so that bind is the only creator, and all eighteen children have been checked non-null
   * before it runs.
   */
  private DialogTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backspaceView, @NonNull TextView hourNameTextView,
      @NonNull TextView hourTextView, @NonNull TextView minuteNameTextView,
      @NonNull TextView minuteTextView, @NonNull TextView number0View,
      @NonNull TextView number1View, @NonNull TextView number2View, @NonNull TextView number3View,
      @NonNull TextView number4View, @NonNull TextView number5View, @NonNull TextView number6View,
      @NonNull TextView number7View, @NonNull TextView number8View, @NonNull TextView number9View,
      @NonNull TextView secNameTextView, @NonNull TextView secTextView,
      @NonNull LinearLayout topView) {
    this.rootView = rootView;
    this.backspaceView = backspaceView;
    this.hourNameTextView = hourNameTextView;
    this.hourTextView = hourTextView;
    this.minuteNameTextView = minuteNameTextView;
    this.minuteTextView = minuteTextView;
    this.number0View = number0View;
    this.number1View = number1View;
    this.number2View = number2View;
    this.number3View = number3View;
    this.number4View = number4View;
    this.number5View = number5View;
    this.number6View = number6View;
    this.number7View = number7View;
    this.number8View = number8View;
    this.number9View = number9View;
    this.secNameTextView = secNameTextView;
    this.secTextView = secTextView;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the view comes back detached and its root layout params are not
    // resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives parent-based layout params without attaching;
    // addView below attaches only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // The return sits inside this labeled block, so the code after it is reached only by a break,
    // with id holding the lookup that returned null.
    missingId: {
      id = R.id.backspaceView;
      ImageButton backspaceView = ViewBindings.findChildViewById(rootView, id);
      if (backspaceView == null) {
        break missingId;
      }

      // The hour, minute and sec views are checked before the digits. If both minuteTextView and
      // number4View are absent, the message names minuteTextView.
      id = R.id.hourNameTextView;
      TextView hourNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (hourNameTextView == null) {
        break missingId;
      }

      id = R.id.hourTextView;
      TextView hourTextView = ViewBindings.findChildViewById(rootView, id);
      if (hourTextView == null) {
        break missingId;
      }

      id = R.id.minuteNameTextView;
      TextView minuteNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (minuteNameTextView == null) {
        break missingId;
      }

      id = R.id.minuteTextView;
      TextView minuteTextView = ViewBindings.findChildViewById(rootView, id);
      if (minuteTextView == null) {
        break missingId;
      }

      // The digit views are looked up in ascending order, so the lowest-numbered absent digit is
      // the one reported, for example number2View before number7View.
      id = R.id.number0View;
      TextView number0View = ViewBindings.findChildViewById(rootView, id);
      if (number0View == null) {
        break missingId;
      }

      id = R.id.number1View;
      TextView number1View = ViewBindings.findChildViewById(rootView, id);
      if (number1View == null) {
        break missingId;
      }

      id = R.id.number2View;
      TextView number2View = ViewBindings.findChildViewById(rootView, id);
      if (number2View == null) {
        break missingId;
      }

      id = R.id.number3View;
      TextView number3View = ViewBindings.findChildViewById(rootView, id);
      if (number3View == null) {
        break missingId;
      }

      id = R.id.number4View;
      TextView number4View = ViewBindings.findChildViewById(rootView, id);
      if (number4View == null) {
        break missingId;
      }

      id = R.id.number5View;
      TextView number5View = ViewBindings.findChildViewById(rootView, id);
      if (number5View == null) {
        break missingId;
      }

      id = R.id.number6View;
      TextView number6View = ViewBindings.findChildViewById(rootView, id);
      if (number6View == null) {
        break missingId;
      }

      id = R.id.number7View;
      TextView number7View = ViewBindings.findChildViewById(rootView, id);
      if (number7View == null) {
        break missingId;
      }

      id = R.id.number8View;
      TextView number8View = ViewBindings.findChildViewById(rootView, id);
      if (number8View == null) {
        break missingId;
      }

      id = R.id.number9View;
      TextView number9View = ViewBindings.findChildViewById(rootView, id);
      if (number9View == null) {
        break missingId;
      }

      // The sec pair comes after all ten digits, so its absence is reported only when every digit
      // view exists.
      id = R.id.secNameTextView;
      TextView secNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (secNameTextView == null) {
        break missingId;
      }

      id = R.id.secTextView;
      TextView secTextView = ViewBindings.findChildViewById(rootView, id);
      if (secTextView == null) {
        break missingId;
      }

      id = R.id.topView;
      LinearLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout; otherwise it hands all
      // eighteen found children to the private constructor.
      return new DialogTimeBinding((ConstraintLayout) rootView, backspaceView, hourNameTextView,
          hourTextView, minuteNameTextView, minuteTextView, number0View, number1View, number2View,
          number3View, number4View, number5View, number6View, number7View, number8View, number9View,
          secNameTextView, secTextView, topView);
    }
    // getResourceName turns the id left by the failing lookup into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
