/*
 * Binds the activity_upload_firmware layout, whose RelativeLayout root must contain one ListView
 * with the id listViewPackage. inflate creates the tree and hands it to bind, which finds the list
 * and builds the binding. If the list is absent, bind throws a NullPointerException that names the
 * missing id.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

/**
 * Only bind creates instances, so a binding always holds a non-null list.
 */
public final class ActivityUploadFirmwareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listViewPackage;

  private ActivityUploadFirmwareBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView listViewPackage) {
    this.rootView = rootView;
    this.listViewPackage = listViewPackage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadFirmwareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root, then adds it to the
    // parent only if asked; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_upload_firmware, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadFirmwareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With a single required view, a break here means listViewPackage was not found, and id still
    // holds its value for the message.
    missingId: {
      id = R.id.listViewPackage;
      ListView listViewPackage = ViewBindings.findChildViewById(rootView, id);
      if (listViewPackage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new ActivityUploadFirmwareBinding((RelativeLayout) rootView, listViewPackage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
