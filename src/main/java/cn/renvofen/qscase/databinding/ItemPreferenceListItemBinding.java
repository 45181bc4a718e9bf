/*
 * Wraps the root of the item_preference_list_item layout, which is itself a ListItemView with no
 * child views bound, so bind only checks the root for null and casts it.
 */
package cn.renvofen.qscase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.renvofen.qscase.R;
import cn.renvofen.qscase.ui.camera.preferences.widget.ListItemView;

/**
 * This class contains references to the Android views declared in a layout file.
 */
public final class ItemPreferenceListItemBinding implements ViewBinding {
  @NonNull
  private final ListItemView rootView;

  private ItemPreferenceListItemBinding(@NonNull ListItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ListItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreferenceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreferenceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attachToRoot is
    // false so the returned view is the layout root, and attaching is done separately below when
    // asked.
    View root = inflater.inflate(R.layout.item_preference_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreferenceListItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ListItemView fails here with a ClassCastException.
    return new ItemPreferenceListItemBinding((ListItemView) rootView);
  }
}
