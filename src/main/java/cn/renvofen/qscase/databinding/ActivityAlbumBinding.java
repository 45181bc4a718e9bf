/*
 * Holds direct references to the album screen's views: a ViewPager2 and two Toolbars under a
 * LinearLayout root. Both inflate overloads inflate the album layout and hand the result to bind,
 * which is the only caller of the private constructor. bind checks the pager, then the first
 * toolbar, then the second, and throws on the first one it can't find, so a built object always
 * has all three.
 */
package cn.renvofen.qscase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.renvofen.qscase.R;

public final class ActivityAlbumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 viewPager2;

  @NonNull
  public final Toolbar viewToolbar;

  @NonNull
  public final Toolbar viewToolbar2;

  private ActivityAlbumBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 viewPager2,
      @NonNull Toolbar viewToolbar, @NonNull Toolbar viewToolbar2) {
    this.rootView = rootView;
    this.viewPager2 = viewPager2;
    this.viewToolbar = viewToolbar;
    this.viewToolbar2 = viewToolbar2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      id = R.id.viewToolbar;
      Toolbar viewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbar == null) {
        break missingId;
      }

      id = R.id.viewToolbar2;
      Toolbar viewToolbar2 = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbar2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityAlbumBinding((LinearLayout) rootView, viewPager2, viewToolbar,
          viewToolbar2);
    }
    // Turns the id left over from the break into its full resource name, for example one ending in
    // id/viewToolbar2 when only the second toolbar is absent, so the message points at the layout
    // entry to restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
