/*
 * Binds the check box and cover image of the view_local_album_item layout after inflating them
 * directly into a required parent, which becomes the binding's root. bind looks up viewCheckbox
 * and then viewCover, and returns only when both exist; otherwise it throws with the resource name
 * of the missing id.
 */
package cn.renvofen.caeuicore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.renvofen.caeuicore.R;

public final class ViewLocalAlbumItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckBox viewCheckbox;

  @NonNull
  public final ImageView viewCover;

  private ViewLocalAlbumItemBinding(@NonNull View rootView, @NonNull CheckBox viewCheckbox,
      @NonNull ImageView viewCover) {
    this.rootView = rootView;
    this.viewCheckbox = viewCheckbox;
    this.viewCover = viewCover;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLocalAlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This call attaches the views to parent, so bind is given parent as the root.
    inflater.inflate(R.layout.view_local_album_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLocalAlbumItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.viewCheckbox;
      CheckBox viewCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (viewCheckbox == null) {
        break missingId;
      }

      id = R.id.viewCover;
      ImageView viewCover = ViewBindings.findChildViewById(rootView, id);
      if (viewCover == null) {
        break missingId;
      }

      // rootView is kept as a plain View, so no cast can fail here.
      return new ViewLocalAlbumItemBinding(rootView, viewCheckbox, viewCover);
    }
    // id still holds the identifier of the lookup that broke out of the block: viewCheckbox if
    // that lookup failed, otherwise viewCover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
