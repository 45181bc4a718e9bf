/*
 * Binds the phone-space screen: a RelativeLayout root holding an included title bar, a custom
 * circular progress widget and a text view. bind resolves the views in the order they are declared
 * and wraps the included title in its own LayoutPreferTitleBinding. The first lookup that returns
 * null decides which id the thrown exception names.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.actioncam.ralrovo.widget.MyCircleProgress;
import com.callario.xtugo.R;

public final class ActivityPhoneSpaceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding for the included title layout rather than a plain view, so the title's child
   * views are reached through it.
   */
  @NonNull
  public final LayoutPreferTitleBinding ambaWorkTitlePrefer;

  @NonNull
  public final MyCircleProgress mcpSpace;

  @NonNull
  public final TextView tvSpace;

  private ActivityPhoneSpaceBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutPreferTitleBinding ambaWorkTitlePrefer, @NonNull MyCircleProgress mcpSpace,
      @NonNull TextView tvSpace) {
    this.rootView = rootView;
    this.ambaWorkTitlePrefer = ambaWorkTitlePrefer;
    this.mcpSpace = mcpSpace;
    this.tvSpace = tvSpace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached against parent, then adds the view only when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_phone_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneSpaceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.amba_work_title_prefer;
      // The include is first found as a plain View and only then wrapped, so a missing include is
      // reported under its own id.
      View ambaWorkTitlePrefer = ViewBindings.findChildViewById(rootView, id);
      if (ambaWorkTitlePrefer == null) {
        break missingId;
      }
      // The include is wrapped before the remaining lookups run, so this happens even if a later
      // view turns out to be missing.
      LayoutPreferTitleBinding binding_ambaWorkTitlePrefer = LayoutPreferTitleBinding.bind(ambaWorkTitlePrefer);

      id = R.id.mcp_space;
      MyCircleProgress mcpSpace = ViewBindings.findChildViewById(rootView, id);
      if (mcpSpace == null) {
        break missingId;
      }

      id = R.id.tv_space;
      TextView tvSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvSpace == null) {
        break missingId;
      }

      // All three lookups succeeded by this point; the root cast requires a RelativeLayout.
      return new ActivityPhoneSpaceBinding((RelativeLayout) rootView,
          binding_ambaWorkTitlePrefer, mcpSpace, tvSpace);
    }
    // id holds whichever of the three ids failed, for example mcp_space when the progress widget
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
