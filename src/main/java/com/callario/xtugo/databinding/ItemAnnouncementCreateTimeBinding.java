/*
 * Binds the item_announcement_create_time layout, whose LinearLayout root holds a TextView, to
 * final fields. bind looks up only announcement_item_create_time by id and reuses the root for
 * announcementLatestItemLinear, so that field and getRoot return the same object.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class ItemAnnouncementCreateTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView announcementItemCreateTime;

  /**
   * Always the same LinearLayout as rootView, since bind passes the root for both constructor
   * arguments.
   */
  @NonNull
  public final LinearLayout announcementLatestItemLinear;

  private ItemAnnouncementCreateTimeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView announcementItemCreateTime,
      @NonNull LinearLayout announcementLatestItemLinear) {
    this.rootView = rootView;
    this.announcementItemCreateTime = announcementItemCreateTime;
    this.announcementLatestItemLinear = announcementLatestItemLinear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnnouncementCreateTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnnouncementCreateTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching is done by the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_announcement_create_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnnouncementCreateTimeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.announcement_item_create_time;
      TextView announcementItemCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (announcementItemCreateTime == null) {
        break missingId;
      }

      // No lookup happens here; the root itself fills this field. The cast throws
      // ClassCastException if the root is not a LinearLayout, and the constructor call then casts
      // the same view again.
      LinearLayout announcementLatestItemLinear = (LinearLayout) rootView;

      return new ItemAnnouncementCreateTimeBinding((LinearLayout) rootView,
          announcementItemCreateTime, announcementLatestItemLinear);
    }
    // Reached only when the TextView lookup failed, so the message always names
    // announcement_item_create_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
