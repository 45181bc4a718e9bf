/*
 * Binds the item_announcement_latest layout to typed view references. inflate builds the view tree
 * and hands its root to bind, which looks up the content text, the icon and the title by id and
 * stores them with the root in a holder whose fields are all final. The root is exposed twice,
 * through getRoot and as announcementLatestItemLinear. A layout that lacks one of the looked-up
 * ids makes bind throw, naming the first absent id, so callers get either a fully populated
 * instance or an exception.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class ItemAnnouncementLatestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView announcementLatestItemContent;

  @NonNull
  public final ImageView announcementLatestItemIcon;

  @NonNull
  public final LinearLayout announcementLatestItemLinear;

  @NonNull
  public final TextView announcementLatestItemTitle;

  private ItemAnnouncementLatestBinding(@NonNull LinearLayout rootView,
      @NonNull TextView announcementLatestItemContent,
      @NonNull ImageView announcementLatestItemIcon,
      @NonNull LinearLayout announcementLatestItemLinear,
      @NonNull TextView announcementLatestItemTitle) {
    this.rootView = rootView;
    this.announcementLatestItemContent = announcementLatestItemContent;
    this.announcementLatestItemIcon = announcementLatestItemIcon;
    this.announcementLatestItemLinear = announcementLatestItemLinear;
    this.announcementLatestItemTitle = announcementLatestItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnnouncementLatestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnnouncementLatestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so bind always receives the layout's own root rather than the parent.
    // When attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.item_announcement_latest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnnouncementLatestBinding bind(@NonNull View rootView) {
    // id holds the last id tried, so a lookup that breaks out of the labeled block leaves the
    // failing id for the message below. For example, if the icon is absent, id is
    // R.id.announcement_latest_item_icon and the title is never searched.
    int id;
    missingId: {
      id = R.id.announcement_latest_item_content;
      TextView announcementLatestItemContent = ViewBindings.findChildViewById(rootView, id);
      if (announcementLatestItemContent == null) {
        break missingId;
      }

      id = R.id.announcement_latest_item_icon;
      ImageView announcementLatestItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (announcementLatestItemIcon == null) {
        break missingId;
      }

      // This field is the root itself, so it needs no lookup and cannot trigger the missing-view
      // error. The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout announcementLatestItemLinear = (LinearLayout) rootView;

      id = R.id.announcement_latest_item_title;
      TextView announcementLatestItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (announcementLatestItemTitle == null) {
        break missingId;
      }

      return new ItemAnnouncementLatestBinding((LinearLayout) rootView,
          announcementLatestItemContent, announcementLatestItemIcon, announcementLatestItemLinear,
          announcementLatestItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
