/*
 * View binding for popup_select_view: bind looks up seven required child views by id under the
 * given root, and the private constructor stores them together with the root ConstraintLayout.
 * inflate always inflates without attaching, adds the view to the parent itself when asked, then
 * calls bind. If any view is absent, bind throws a NullPointerException that names the resource of
 * the first id it failed to find, checking in field order from delete to popupSelectionYutupro.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.actioncam.selnelor.dv.ui.weight.BottomButtomItem;
import com.callario.xtugo.R;

/**
 * Binds popup_select_view, the album's selection bar: a ConstraintLayout root holding the XTU row
 * (favorites, delete) and the YUTUpro row (favorite, share, delete items).
 */
public final class PopupSelectViewBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; it is the view a caller adds to a window or container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView favorites;

  @NonNull
  public final BottomButtomItem ivDeleteLaYutupro;

  @NonNull
  public final BottomButtomItem ivFavoriteYutupro;

  @NonNull
  public final BottomButtomItem ivShareLaYutupro;

  @NonNull
  public final RelativeLayout popupSelection;

  @NonNull
  public final LinearLayout popupSelectionYutupro;

  private PopupSelectViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView delete,
      @NonNull ImageView favorites, @NonNull BottomButtomItem ivDeleteLaYutupro,
      @NonNull BottomButtomItem ivFavoriteYutupro, @NonNull BottomButtomItem ivShareLaYutupro,
      @NonNull RelativeLayout popupSelection, @NonNull LinearLayout popupSelectionYutupro) {
    this.rootView = rootView;
    this.delete = delete;
    this.favorites = favorites;
    this.ivDeleteLaYutupro = ivDeleteLaYutupro;
    this.ivFavoriteYutupro = ivFavoriteYutupro;
    this.ivShareLaYutupro = ivShareLaYutupro;
    this.popupSelection = popupSelection;
    this.popupSelectionYutupro = popupSelectionYutupro;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSelectViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, XML layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, not the parent; it is
    // added by hand below. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.popup_select_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSelectViewBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the missing view.
    int id;
    // Labeled block: each lookup that returns null breaks out to the error path after the block,
    // and only getting through every lookup reaches the return.
    missingId: {
      id = R.id.delete;
      // findChildViewById searches the descendants of rootView and returns null when the id is not
      // present.
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.favorites;
      ImageView favorites = ViewBindings.findChildViewById(rootView, id);
      if (favorites == null) {
        break missingId;
      }

      id = R.id.iv_delete_la_yutupro;
      BottomButtomItem ivDeleteLaYutupro = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteLaYutupro == null) {
        break missingId;
      }

      id = R.id.iv_favorite_yutupro;
      BottomButtomItem ivFavoriteYutupro = ViewBindings.findChildViewById(rootView, id);
      if (ivFavoriteYutupro == null) {
        break missingId;
      }

      id = R.id.iv_share_la_yutupro;
      BottomButtomItem ivShareLaYutupro = ViewBindings.findChildViewById(rootView, id);
      if (ivShareLaYutupro == null) {
        break missingId;
      }

      id = R.id.popup_selection;
      RelativeLayout popupSelection = ViewBindings.findChildViewById(rootView, id);
      if (popupSelection == null) {
        break missingId;
      }

      id = R.id.popup_selection_yutupro;
      LinearLayout popupSelectionYutupro = ViewBindings.findChildViewById(rootView, id);
      if (popupSelectionYutupro == null) {
        break missingId;
      }

      // The cast assumes rootView is the ConstraintLayout root of this layout; any other type
      // throws ClassCastException.
      return new PopupSelectViewBinding((ConstraintLayout) rootView, delete, favorites,
          ivDeleteLaYutupro, ivFavoriteYutupro, ivShareLaYutupro, popupSelection,
          popupSelectionYutupro);
    }
    // getResourceName gives the full "package:id/name" form; if favorites is the first view
    // missing, the message ends with its id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
