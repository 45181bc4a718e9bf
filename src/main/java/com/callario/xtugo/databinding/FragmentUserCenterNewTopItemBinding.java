/*
 * Holds direct references to the views of the top row layout fragment_user_center_new_top_item: an
 * arrow image, the RelativeLayout root, and left and right text views. inflate creates the tree
 * detached, adds it to parent only on request, and passes the root to bind. bind resolves each
 * child by id and throws on the first one missing, so a binding it returns has every field set.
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

public final class FragmentUserCenterNewTopItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView userCenterTopItemNext;

  @NonNull
  public final RelativeLayout userCenterTopItemRelative;

  @NonNull
  public final TextView userCenterTopItemTextLeft;

  @NonNull
  public final TextView userCenterTopItemTextRight;

  private FragmentUserCenterNewTopItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView userCenterTopItemNext,
      @NonNull RelativeLayout userCenterTopItemRelative,
      @NonNull TextView userCenterTopItemTextLeft,
      @NonNull TextView userCenterTopItemTextRight) {
    this.rootView = rootView;
    this.userCenterTopItemNext = userCenterTopItemNext;
    this.userCenterTopItemRelative = userCenterTopItemRelative;
    this.userCenterTopItemTextLeft = userCenterTopItemTextLeft;
    this.userCenterTopItemTextRight = userCenterTopItemTextRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserCenterNewTopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserCenterNewTopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout params but not attached; the attach happens below,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_user_center_new_top_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserCenterNewTopItemBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block stands in for nested ifs: each failed lookup breaks out with id still naming
    // that view. For example, if only the right text is absent, the message names
    // user_center_top_item_text_right.
    missingId: {
      id = R.id.user_center_top_item_next;
      ImageView userCenterTopItemNext = ViewBindings.findChildViewById(rootView, id);
      if (userCenterTopItemNext == null) {
        break missingId;
      }

      // The root is reused rather than searched for, so it must itself be a RelativeLayout.
      RelativeLayout userCenterTopItemRelative = (RelativeLayout) rootView;

      id = R.id.user_center_top_item_text_left;
      TextView userCenterTopItemTextLeft = ViewBindings.findChildViewById(rootView, id);
      if (userCenterTopItemTextLeft == null) {
        break missingId;
      }

      id = R.id.user_center_top_item_text_right;
      TextView userCenterTopItemTextRight = ViewBindings.findChildViewById(rootView, id);
      if (userCenterTopItemTextRight == null) {
        break missingId;
      }

      return new FragmentUserCenterNewTopItemBinding((RelativeLayout) rootView,
          userCenterTopItemNext, userCenterTopItemRelative, userCenterTopItemTextLeft,
          userCenterTopItemTextRight);
    }
    // A missing view is reported by throwing a NullPointerException that carries the resource
    // name; bind never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
