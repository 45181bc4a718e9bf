/*
 * Binds camera_group_layout to typed fields: an image view, a text view, and the RelativeLayout
 * root. The root is exposed twice, through getRoot() and as relat. bind looks up the two children
 * by id and throws, naming the first one absent; otherwise it builds the binding. Both inflate
 * overloads end in bind.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class CameraGroupLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cameraIc;

  @NonNull
  public final TextView cameraNameText;

  /**
   * Holds the same object as rootView; bind assigns it from the root itself rather than finding it
   * by id.
   */
  @NonNull
  public final RelativeLayout relat;

  private CameraGroupLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cameraIc,
      @NonNull TextView cameraNameText, @NonNull RelativeLayout relat) {
    this.rootView = rootView;
    this.cameraIc = cameraIc;
    this.cameraNameText = cameraNameText;
    this.relat = relat;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind casts. With
    // attachToParent true, addView is called on parent, which then must not be null.
    View root = inflater.inflate(R.layout.camera_group_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraGroupLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      id = R.id.camera_ic;
      ImageView cameraIc = ViewBindings.findChildViewById(rootView, id);
      if (cameraIc == null) {
        break missingId;
      }

      id = R.id.camera_name_text;
      TextView cameraNameText = ViewBindings.findChildViewById(rootView, id);
      if (cameraNameText == null) {
        break missingId;
      }

      // relat needs no lookup, so it can never be the missing id. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout relat = (RelativeLayout) rootView;

      return new CameraGroupLayoutBinding((RelativeLayout) rootView, cameraIc, cameraNameText,
          relat);
    }
    // Only camera_ic or camera_name_text can be reported here: whichever was checked first and
    // found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
