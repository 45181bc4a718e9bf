/*
 * Inflates dialog_ly_period_preference and binds a switch with its title plus four rows, each row
 * made of a LinearLayout container, a title text view and a value text view, under a LinearLayout
 * root. bind resolves all fourteen children by id from the root in declaration order: switch
 * title, switch, then row 1 through row 4, each as container, title, value. The first id that
 * resolves to null stops the lookups and is named in a NullPointerException. Only a binding whose
 * every field is non-null is returned.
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

public final class DialogLyPeriodPreferenceBinding implements ViewBinding {
  /**
   * Private, exposed as a LinearLayout through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView switchTitleView;

  /**
   * Typed as android.widget.Switch, so the view carrying id switchView must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Switch switchView;

  /**
   * Each row's container, title and value are looked up separately from the root. The title and
   * value views are therefore found anywhere under the root, not only inside their row's
   * container.
   */
  @NonNull
  public final LinearLayout viewItem1;

  @NonNull
  public final TextView viewItem1Title;

  @NonNull
  public final TextView viewItem1Value;

  @NonNull
  public final LinearLayout viewItem2;

  @NonNull
  public final TextView viewItem2Title;

  @NonNull
  public final TextView viewItem2Value;

  @NonNull
  public final LinearLayout viewItem3;

  @NonNull
  public final TextView viewItem3Title;

  @NonNull
  public final TextView viewItem3Value;

  @NonNull
  public final LinearLayout viewItem4;

  @NonNull
  public final TextView viewItem4Title;

  @NonNull
  public final TextView viewItem4Value;

  /**
   * Private so that bind is the only way to create an instance; all fifteen arguments have been
   * checked non-null or cast from the root by then.
   */
  private DialogLyPeriodPreferenceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView switchTitleView, @NonNull Switch switchView,
      @NonNull LinearLayout viewItem1, @NonNull TextView viewItem1Title,
      @NonNull TextView viewItem1Value, @NonNull LinearLayout viewItem2,
      @NonNull TextView viewItem2Title, @NonNull TextView viewItem2Value,
      @NonNull LinearLayout viewItem3, @NonNull TextView viewItem3Title,
      @NonNull TextView viewItem3Value, @NonNull LinearLayout viewItem4,
      @NonNull TextView viewItem4Title, @NonNull TextView viewItem4Value) {
    this.rootView = rootView;
    this.switchTitleView = switchTitleView;
    this.switchView = switchView;
    this.viewItem1 = viewItem1;
    this.viewItem1Title = viewItem1Title;
    this.viewItem1Value = viewItem1Value;
    this.viewItem2 = viewItem2;
    this.viewItem2Title = viewItem2Title;
    this.viewItem2Value = viewItem2Value;
    this.viewItem3 = viewItem3;
    this.viewItem3Title = viewItem3Title;
    this.viewItem3Value = viewItem3Value;
    this.viewItem4 = viewItem4;
    this.viewItem4Title = viewItem4Title;
    this.viewItem4Value = viewItem4Value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLyPeriodPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the result is detached and its root layout params are not
    // resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLyPeriodPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the view parent-derived layout params without
    // adding it; the addView below attaches it only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_ly_period_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLyPeriodPreferenceBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // The success path returns from inside this labeled block, so the code after it runs only
    // after a break. At that point id holds the lookup that failed.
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

      // Each row's container is looked up before its title and value. A layout missing a whole row
      // therefore reports the container id, for example viewItem3 rather than viewItem3Title.
      id = R.id.viewItem1;
      LinearLayout viewItem1 = ViewBindings.findChildViewById(rootView, id);
      if (viewItem1 == null) {
        break missingId;
      }

      id = R.id.viewItem1Title;
      TextView viewItem1Title = ViewBindings.findChildViewById(rootView, id);
      if (viewItem1Title == null) {
        break missingId;
      }

      id = R.id.viewItem1Value;
      TextView viewItem1Value = ViewBindings.findChildViewById(rootView, id);
      if (viewItem1Value == null) {
        break missingId;
      }

      id = R.id.viewItem2;
      LinearLayout viewItem2 = ViewBindings.findChildViewById(rootView, id);
      if (viewItem2 == null) {
        break missingId;
      }

      id = R.id.viewItem2Title;
      TextView viewItem2Title = ViewBindings.findChildViewById(rootView, id);
      if (viewItem2Title == null) {
        break missingId;
      }

      id = R.id.viewItem2Value;
      TextView viewItem2Value = ViewBindings.findChildViewById(rootView, id);
      if (viewItem2Value == null) {
        break missingId;
      }

      // Reached only if rows 1 and 2 are complete; a failure from here on always names a row 3 or
      // row 4 id.
      id = R.id.viewItem3;
      LinearLayout viewItem3 = ViewBindings.findChildViewById(rootView, id);
      if (viewItem3 == null) {
        break missingId;
      }

      id = R.id.viewItem3Title;
      TextView viewItem3Title = ViewBindings.findChildViewById(rootView, id);
      if (viewItem3Title == null) {
        break missingId;
      }

      id = R.id.viewItem3Value;
      TextView viewItem3Value = ViewBindings.findChildViewById(rootView, id);
      if (viewItem3Value == null) {
        break missingId;
      }

      id = R.id.viewItem4;
      LinearLayout viewItem4 = ViewBindings.findChildViewById(rootView, id);
      if (viewItem4 == null) {
        break missingId;
      }

      id = R.id.viewItem4Title;
      TextView viewItem4Title = ViewBindings.findChildViewById(rootView, id);
      if (viewItem4Title == null) {
        break missingId;
      }

      // Last lookup; passing it means all fourteen children were found.
      id = R.id.viewItem4Value;
      TextView viewItem4Value = ViewBindings.findChildViewById(rootView, id);
      if (viewItem4Value == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated or passed root is not a
      // LinearLayout.
      return new DialogLyPeriodPreferenceBinding((LinearLayout) rootView, switchTitleView,
          switchView, viewItem1, viewItem1Title, viewItem1Value, viewItem2, viewItem2Title,
          viewItem2Value, viewItem3, viewItem3Title, viewItem3Value, viewItem4, viewItem4Title,
          viewItem4Value);
    }
    // getResourceName turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
