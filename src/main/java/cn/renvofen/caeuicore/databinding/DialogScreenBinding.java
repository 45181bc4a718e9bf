/*
 * Inflates dialog_screen, whose root is itself a RecyclerView, and exposes that one view both
 * through getRoot and as the recyclerView field.
 */
package cn.renvofen.caeuicore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.renvofen.caeuicore.R;

public final class DialogScreenBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private DialogScreenBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent, if given, only supplies layout params unless attachToParent asks
    // for addView.
    View root = inflater.inflate(R.layout.dialog_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScreenBinding bind(@NonNull View rootView) {
    // There is no id lookup to fail here, and casting null does not throw, so this check is what
    // keeps both fields non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup: recyclerView is the root itself, and the cast throws ClassCastException if
    // the root is any other type.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new DialogScreenBinding((RecyclerView) rootView, recyclerView);
  }
}
