/*
 * Binds the view_camera_media_item layout, whose check box, two image views and two text views are
 * inflated directly into a parent that then acts as the binding's root. inflate requires that
 * parent, adds the layout's views to it and binds the parent; bind can also be called on any view
 * that already contains the five ids. Lookups run in field order, and the first absent child stops
 * binding with a NullPointerException that carries its resource name.
 */
package cn.renvofen.caeuicore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.renvofen.caeuicore.R;

public final class ViewCameraMediaItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckBox viewCheckbox;

  @NonNull
  public final ImageView viewCover;

  @NonNull
  public final ImageView viewDownloadedIcon;

  @NonNull
  public final TextView viewDuration;

  @NonNull
  public final TextView viewSize;

  private ViewCameraMediaItemBinding(@NonNull View rootView, @NonNull CheckBox viewCheckbox,
      @NonNull ImageView viewCover, @NonNull ImageView viewDownloadedIcon,
      @NonNull TextView viewDuration, @NonNull TextView viewSize) {
    this.rootView = rootView;
    this.viewCheckbox = viewCheckbox;
    this.viewCover = viewCover;
    this.viewDownloadedIcon = viewDownloadedIcon;
    this.viewDuration = viewDuration;
    this.viewSize = viewSize;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCameraMediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checks for a null parent in spite of the annotation, so the failure comes before any
    // inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload, given a root, attaches the inflated views to parent, which is why parent is
    // bound next and the inflater's return value is not used.
    inflater.inflate(R.layout.view_camera_media_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCameraMediaItemBinding bind(@NonNull View rootView) {
    int id;
    // For example, if viewDuration is absent, viewCheckbox, viewCover and viewDownloadedIcon are
    // found, id is set to R.id.viewDuration, and the break skips viewSize.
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

      id = R.id.viewDownloadedIcon;
      ImageView viewDownloadedIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewDownloadedIcon == null) {
        break missingId;
      }

      id = R.id.viewDuration;
      TextView viewDuration = ViewBindings.findChildViewById(rootView, id);
      if (viewDuration == null) {
        break missingId;
      }

      id = R.id.viewSize;
      TextView viewSize = ViewBindings.findChildViewById(rootView, id);
      if (viewSize == null) {
        break missingId;
      }

      // rootView is kept as a plain View, so bind makes no cast and cannot fail on the root's
      // type.
      return new ViewCameraMediaItemBinding(rootView, viewCheckbox, viewCover, viewDownloadedIcon,
          viewDuration, viewSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
