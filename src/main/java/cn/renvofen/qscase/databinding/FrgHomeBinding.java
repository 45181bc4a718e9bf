/*
 * Binds the frg_home layout to four children, one PressTextView, two PressImageViews and a plain
 * ImageView, rooted in a ConstraintLayout. Callers reach these through the public final fields
 * once bind has confirmed that each exists, and the fields never change after construction.
 * inflate builds the tree from R.layout.frg_home, adds it to parent if asked, and then hands it to
 * bind, so both entry points share the same checks and error message.
 */
package cn.renvofen.qscase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.renvofen.qscase.R;

import m.mifan.ui.widget.PressImageView;
import m.mifan.ui.widget.PressTextView;

public final class FrgHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PressTextView viewActionAdd;

  /**
   * viewActionAlbum and viewActionSettings have the same type and are told apart only by their
   * ids.
   */
  @NonNull
  public final PressImageView viewActionAlbum;

  @NonNull
  public final PressImageView viewActionSettings;

  @NonNull
  public final ImageView viewIconLogo;

  private FrgHomeBinding(@NonNull ConstraintLayout rootView, @NonNull PressTextView viewActionAdd,
      @NonNull PressImageView viewActionAlbum, @NonNull PressImageView viewActionSettings,
      @NonNull ImageView viewIconLogo) {
    this.rootView = rootView;
    this.viewActionAdd = viewActionAdd;
    this.viewActionAlbum = viewActionAlbum;
    this.viewActionSettings = viewActionSettings;
    this.viewIconLogo = viewIconLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Even when attachToParent is true, the inflater is told not to attach, so the root is added
    // exactly once, by the addView below.
    View root = inflater.inflate(R.layout.frg_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks viewActionAdd, viewActionAlbum, viewActionSettings and viewIconLogo in that order. The
   * first null lookup breaks out of the block, so the ids after it are never searched.
   */
  @NonNull
  public static FrgHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.viewActionAdd;
      PressTextView viewActionAdd = ViewBindings.findChildViewById(rootView, id);
      if (viewActionAdd == null) {
        break missingId;
      }

      id = R.id.viewActionAlbum;
      PressImageView viewActionAlbum = ViewBindings.findChildViewById(rootView, id);
      if (viewActionAlbum == null) {
        break missingId;
      }

      id = R.id.viewActionSettings;
      PressImageView viewActionSettings = ViewBindings.findChildViewById(rootView, id);
      if (viewActionSettings == null) {
        break missingId;
      }

      id = R.id.viewIconLogo;
      ImageView viewIconLogo = ViewBindings.findChildViewById(rootView, id);
      if (viewIconLogo == null) {
        break missingId;
      }

      return new FrgHomeBinding((ConstraintLayout) rootView, viewActionAdd, viewActionAlbum,
          viewActionSettings, viewIconLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
