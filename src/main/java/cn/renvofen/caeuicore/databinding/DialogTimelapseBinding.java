/*
 * Wraps the dialog_timelapse layout and exposes nine of its child views as final fields. Callers
 * get an instance either from an inflate method, which ends in bind, or by passing an already
 * inflated root to bind directly. bind looks up every child in a fixed order and builds an
 * instance only when all nine are found, so no field of a returned binding is null.
 */
package cn.renvofen.caeuicore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.renvofen.caeuicore.R;

public final class DialogTimelapseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The views form three parallel groups, normal, off and tl, and each group has a row container,
   * a radio button and a title.
   */
  @NonNull
  public final LinearLayout normalItemView;

  @NonNull
  public final RadioButton normalRadioButton;

  @NonNull
  public final TextView normalTitleView;

  @NonNull
  public final LinearLayout offItemView;

  @NonNull
  public final RadioButton offRadioButton;

  @NonNull
  public final TextView offTitleView;

  @NonNull
  public final LinearLayout tlItemView;

  @NonNull
  public final RadioButton tlRadioButton;

  @NonNull
  public final TextView tlTitleView;

  private DialogTimelapseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout normalItemView, @NonNull RadioButton normalRadioButton,
      @NonNull TextView normalTitleView, @NonNull LinearLayout offItemView,
      @NonNull RadioButton offRadioButton, @NonNull TextView offTitleView,
      @NonNull LinearLayout tlItemView, @NonNull RadioButton tlRadioButton,
      @NonNull TextView tlTitleView) {
    this.rootView = rootView;
    this.normalItemView = normalItemView;
    this.normalRadioButton = normalRadioButton;
    this.normalTitleView = normalTitleView;
    this.offItemView = offItemView;
    this.offRadioButton = offRadioButton;
    this.offTitleView = offTitleView;
    this.tlItemView = tlItemView;
    this.tlRadioButton = tlRadioButton;
    this.tlTitleView = tlTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimelapseBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimelapseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so parent supplies only layout params and inflate
    // returns the layout's own root; attaching is done separately below so that bind always
    // receives that root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_timelapse, parent, false);
    if (attachToParent) {
      // The signature allows a null parent, but attachToParent true with a null parent throws a
      // NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimelapseBinding bind(@NonNull View rootView) {
    int id;
    // All failed lookups share one error path, and id always holds the last identifier tried; for
    // example, if offItemView is missing, the three normal lookups succeed, id becomes
    // R.id.offItemView, and the break skips the rest.
    missingId: {
      id = R.id.normalItemView;
      LinearLayout normalItemView = ViewBindings.findChildViewById(rootView, id);
      if (normalItemView == null) {
        break missingId;
      }

      id = R.id.normalRadioButton;
      RadioButton normalRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (normalRadioButton == null) {
        break missingId;
      }

      id = R.id.normalTitleView;
      TextView normalTitleView = ViewBindings.findChildViewById(rootView, id);
      if (normalTitleView == null) {
        break missingId;
      }

      id = R.id.offItemView;
      LinearLayout offItemView = ViewBindings.findChildViewById(rootView, id);
      if (offItemView == null) {
        break missingId;
      }

      id = R.id.offRadioButton;
      RadioButton offRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (offRadioButton == null) {
        break missingId;
      }

      id = R.id.offTitleView;
      TextView offTitleView = ViewBindings.findChildViewById(rootView, id);
      if (offTitleView == null) {
        break missingId;
      }

      id = R.id.tlItemView;
      LinearLayout tlItemView = ViewBindings.findChildViewById(rootView, id);
      if (tlItemView == null) {
        break missingId;
      }

      id = R.id.tlRadioButton;
      RadioButton tlRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (tlRadioButton == null) {
        break missingId;
      }

      id = R.id.tlTitleView;
      TextView tlTitleView = ViewBindings.findChildViewById(rootView, id);
      if (tlTitleView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new DialogTimelapseBinding((LinearLayout) rootView, normalItemView, normalRadioButton,
          normalTitleView, offItemView, offRadioButton, offTitleView, tlItemView, tlRadioButton,
          tlTitleView);
    }
    // The integer id is turned into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
