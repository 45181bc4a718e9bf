/*
 * Binds the zoom_rate_view layout: the numRate TextView, the seekZoomView SeekBar and the
 * zoomAddView and zoomSubtractView ImageViews. inflate adds those views under the given parent and
 * then binds the parent, so getRoot returns that parent. bind checks the four views in the order
 * numRate, seekZoomView, zoomAddView, zoomSubtractView and throws a NullPointerException for the
 * first one that is missing.
 */
package cn.renvofen.qscase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.renvofen.qscase.R;

/**
 * This class contains references to the Android views declared in a layout file.
 */
public final class ZoomRateViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView numRate;

  @NonNull
  public final SeekBar seekZoomView;

  @NonNull
  public final ImageView zoomAddView;

  @NonNull
  public final ImageView zoomSubtractView;

  private ZoomRateViewBinding(@NonNull View rootView, @NonNull TextView numRate,
      @NonNull SeekBar seekZoomView, @NonNull ImageView zoomAddView,
      @NonNull ImageView zoomSubtractView) {
    this.rootView = rootView;
    this.numRate = numRate;
    this.seekZoomView = seekZoomView;
    this.zoomAddView = zoomAddView;
    this.zoomSubtractView = zoomSubtractView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoomRateViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" rather than inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Without an attach flag the inflater adds the inflated views to parent, which is why parent,
    // not the return value, is passed to bind.
    inflater.inflate(R.layout.zoom_rate_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ZoomRateViewBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the constructor to the error path below with id left at the lookup
    // that failed; for example, a missing zoomAddView throws before zoomSubtractView is checked.
    missingId: {
      id = R.id.numRate;
      TextView numRate = ViewBindings.findChildViewById(rootView, id);
      if (numRate == null) {
        break missingId;
      }

      id = R.id.seekZoomView;
      SeekBar seekZoomView = ViewBindings.findChildViewById(rootView, id);
      if (seekZoomView == null) {
        break missingId;
      }

      id = R.id.zoomAddView;
      ImageView zoomAddView = ViewBindings.findChildViewById(rootView, id);
      if (zoomAddView == null) {
        break missingId;
      }

      id = R.id.zoomSubtractView;
      ImageView zoomSubtractView = ViewBindings.findChildViewById(rootView, id);
      if (zoomSubtractView == null) {
        break missingId;
      }

      return new ZoomRateViewBinding(rootView, numRate, seekZoomView, zoomAddView,
          zoomSubtractView);
    }
    // getResourceName turns the int ID into a readable name, such as
    // "cn.renvofen.qscase:id/seekZoomView", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
