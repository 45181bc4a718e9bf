/*
 * Binds the view_normal_preference_view layout: a title, two summary TextViews, the viewIconMore
 * ImageView and the viewIconSwitch SwitchImageView. inflate adds those views straight under the
 * given parent and binds the parent, so the parent becomes the binding's root. bind looks the five
 * views up in a fixed order, and the first one it cannot find aborts binding with a
 * NullPointerException.
 */
package cn.renvofen.qscase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.renvofen.qscase.R;

import m.mifan.ui.widget.SwitchImageView;

/**
 * This class contains references to the Android views declared in a layout file.
 */
public final class ViewNormalPreferenceViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView viewIconMore;

  @NonNull
  public final SwitchImageView viewIconSwitch;

  @NonNull
  public final TextView viewTextSummary;

  @NonNull
  public final TextView viewTextSummary2;

  @NonNull
  public final TextView viewTextTitle;

  private ViewNormalPreferenceViewBinding(@NonNull View rootView, @NonNull ImageView viewIconMore,
      @NonNull SwitchImageView viewIconSwitch, @NonNull TextView viewTextSummary,
      @NonNull TextView viewTextSummary2, @NonNull TextView viewTextTitle) {
    this.rootView = rootView;
    this.viewIconMore = viewIconMore;
    this.viewIconSwitch = viewIconSwitch;
    this.viewTextSummary = viewTextSummary;
    this.viewTextSummary2 = viewTextSummary2;
    this.viewTextTitle = viewTextTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNormalPreferenceViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit null check stops a null parent before it reaches the inflater and fails fast
    // with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a parent and no attach flag, the inflater attaches the layout's views to parent, so the
    // returned binding's getRoot is the parent itself.
    inflater.inflate(R.layout.view_normal_preference_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewNormalPreferenceViewBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is a single exit for every failed lookup: any break skips the constructor
    // call and lands on the error path, with id still holding the ID that failed, so for instance
    // a missing viewTextSummary2 stops binding before viewTextTitle is looked up.
    missingId: {
      id = R.id.viewIconMore;
      ImageView viewIconMore = ViewBindings.findChildViewById(rootView, id);
      if (viewIconMore == null) {
        break missingId;
      }

      id = R.id.viewIconSwitch;
      SwitchImageView viewIconSwitch = ViewBindings.findChildViewById(rootView, id);
      if (viewIconSwitch == null) {
        break missingId;
      }

      id = R.id.viewTextSummary;
      TextView viewTextSummary = ViewBindings.findChildViewById(rootView, id);
      if (viewTextSummary == null) {
        break missingId;
      }

      id = R.id.viewTextSummary2;
      TextView viewTextSummary2 = ViewBindings.findChildViewById(rootView, id);
      if (viewTextSummary2 == null) {
        break missingId;
      }

      id = R.id.viewTextTitle;
      TextView viewTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTextTitle == null) {
        break missingId;
      }

      return new ViewNormalPreferenceViewBinding(rootView, viewIconMore, viewIconSwitch,
          viewTextSummary, viewTextSummary2, viewTextTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name has the form package:id/entry, for example
    // "cn.renvofen.qscase:id/viewTextSummary2".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
