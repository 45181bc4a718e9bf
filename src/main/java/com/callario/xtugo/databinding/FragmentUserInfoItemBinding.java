/*
 * Holds direct references to the views of one fragment_user_info_item row: a bottom divider, a
 * next arrow, left and right text, and the RelativeLayout root. inflate builds the tree detached,
 * adds it to the parent only when asked, and hands the root to bind. bind resolves each child by
 * id in field order and either returns a binding with every field set or throws naming the first
 * absent view.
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

public final class FragmentUserInfoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a plain View, so the divider may be of any view type in the layout.
   */
  @NonNull
  public final View userInfoItemBottomLine;

  @NonNull
  public final ImageView userInfoItemNext;

  @NonNull
  public final RelativeLayout userInfoItemRelative;

  @NonNull
  public final TextView userInfoItemTextLeft;

  @NonNull
  public final TextView userInfoItemTextRight;

  private FragmentUserInfoItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View userInfoItemBottomLine, @NonNull ImageView userInfoItemNext,
      @NonNull RelativeLayout userInfoItemRelative, @NonNull TextView userInfoItemTextLeft,
      @NonNull TextView userInfoItemTextRight) {
    this.rootView = rootView;
    this.userInfoItemBottomLine = userInfoItemBottomLine;
    this.userInfoItemNext = userInfoItemNext;
    this.userInfoItemRelative = userInfoItemRelative;
    this.userInfoItemTextLeft = userInfoItemTextLeft;
    this.userInfoItemTextRight = userInfoItemTextRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false keeps the parent's layout params while leaving the attach to the
    // step below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserInfoItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break carries the failing id. For example, with the
    // bottom line present but the next arrow missing, the message names user_info_item_next.
    missingId: {
      id = R.id.user_info_item_bottom_line;
      View userInfoItemBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (userInfoItemBottomLine == null) {
        break missingId;
      }

      id = R.id.user_info_item_next;
      ImageView userInfoItemNext = ViewBindings.findChildViewById(rootView, id);
      if (userInfoItemNext == null) {
        break missingId;
      }

      // This is the same object as rootView; the cast throws ClassCastException if the root is not
      // a RelativeLayout.
      RelativeLayout userInfoItemRelative = (RelativeLayout) rootView;

      id = R.id.user_info_item_text_left;
      TextView userInfoItemTextLeft = ViewBindings.findChildViewById(rootView, id);
      if (userInfoItemTextLeft == null) {
        break missingId;
      }

      id = R.id.user_info_item_text_right;
      TextView userInfoItemTextRight = ViewBindings.findChildViewById(rootView, id);
      if (userInfoItemTextRight == null) {
        break missingId;
      }

      return new FragmentUserInfoItemBinding((RelativeLayout) rootView, userInfoItemBottomLine,
          userInfoItemNext, userInfoItemRelative, userInfoItemTextLeft, userInfoItemTextRight);
    }
    // The numeric id is turned into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
