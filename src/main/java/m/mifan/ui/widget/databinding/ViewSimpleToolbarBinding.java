/*
 * Wraps the view_simple_toolbar layout's title TextView and its two PressImageView buttons,
 * viewAction1 and viewActionReturn. inflate adds the layout's views into a required parent and
 * binds that parent, which becomes the root. bind looks up the three ids in order and throws a
 * NullPointerException naming the first one missing.
 */
package m.mifan.ui.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.mifan.ui.widget.PressImageView;
import m.mifan.ui.widget.R;

public final class ViewSimpleToolbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PressImageView viewAction1;

  @NonNull
  public final PressImageView viewActionReturn;

  @NonNull
  public final TextView viewTextTitle;

  private ViewSimpleToolbarBinding(@NonNull View rootView, @NonNull PressImageView viewAction1,
      @NonNull PressImageView viewActionReturn, @NonNull TextView viewTextTitle) {
    this.rootView = rootView;
    this.viewAction1 = viewAction1;
    this.viewActionReturn = viewActionReturn;
    this.viewTextTitle = viewTextTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSimpleToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked by hand because the @NonNull annotation alone does not stop a null argument at run
    // time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches directly into parent; no separate root view is returned or kept.
    inflater.inflate(R.layout.view_simple_toolbar, parent);
    return bind(parent);
  }

  /**
   * rootView needs all three ids somewhere beneath it; no cast is applied, so any View type is
   * accepted.
   */
  @NonNull
  public static ViewSimpleToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.viewAction1;
      PressImageView viewAction1 = ViewBindings.findChildViewById(rootView, id);
      if (viewAction1 == null) {
        break missingId;
      }

      id = R.id.viewActionReturn;
      PressImageView viewActionReturn = ViewBindings.findChildViewById(rootView, id);
      if (viewActionReturn == null) {
        break missingId;
      }

      id = R.id.viewTextTitle;
      TextView viewTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTextTitle == null) {
        break missingId;
      }

      return new ViewSimpleToolbarBinding(rootView, viewAction1, viewActionReturn, viewTextTitle);
    }
    // Reached only after a failed lookup, with id still holding the absent view, for example
    // R.id.viewTextTitle when only the title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
