/*
 * Binds the file_filter layout to typed fields: inflate builds the view tree, bind looks up each
 * required child by ID, and the private constructor stores the found views. If any child is
 * missing, binding stops with a NullPointerException that names the resource, so callers get
 * either a fully filled object or none. The root must be a FrameLayout, because bind casts it and
 * exposes it both through getRoot() and as rootLayout.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class FileFilterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GridView cameraTypeList;

  @NonNull
  public final TextView filterReset;

  @NonNull
  public final TextView filterSure;

  @NonNull
  public final LinearLayout layout01;

  @NonNull
  public final TextView maxTimeEdt;

  @NonNull
  public final TextView minTimeEdt;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView sensorsTypeTxv;

  @NonNull
  public final GridView timeList;

  private FileFilterBinding(@NonNull FrameLayout rootView, @NonNull GridView cameraTypeList,
      @NonNull TextView filterReset, @NonNull TextView filterSure,
      @NonNull LinearLayout layout01, @NonNull TextView maxTimeEdt,
      @NonNull TextView minTimeEdt, @NonNull FrameLayout rootLayout,
      @NonNull TextView sensorsTypeTxv, @NonNull GridView timeList) {
    this.rootView = rootView;
    this.cameraTypeList = cameraTypeList;
    this.filterReset = filterReset;
    this.filterSure = filterSure;
    this.layout01 = layout01;
    this.maxTimeEdt = maxTimeEdt;
    this.minTimeEdt = minTimeEdt;
    this.rootLayout = rootLayout;
    this.sensorsTypeTxv = sensorsTypeTxv;
    this.timeList = timeList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no attach; the caller places the root view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the returned view is the layout root and not the parent; attaching, if
    // asked for, is done separately on the next lines.
    View root = inflater.inflate(R.layout.file_filter, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileFilterBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break it names the view that was not
    // found; a layout lacking time_list leaves id as R.id.time_list.
    int id;
    // Labelled block: any break skips the return and falls through to the exception after the
    // block.
    missingId: {
      id = R.id.camera_type_list;
      GridView cameraTypeList = ViewBindings.findChildViewById(rootView, id);
      if (cameraTypeList == null) {
        break missingId;
      }

      id = R.id.filter_reset;
      TextView filterReset = ViewBindings.findChildViewById(rootView, id);
      if (filterReset == null) {
        break missingId;
      }

      id = R.id.filter_sure;
      TextView filterSure = ViewBindings.findChildViewById(rootView, id);
      if (filterSure == null) {
        break missingId;
      }

      id = R.id.layout01;
      LinearLayout layout01 = ViewBindings.findChildViewById(rootView, id);
      if (layout01 == null) {
        break missingId;
      }

      id = R.id.max_time_edt;
      TextView maxTimeEdt = ViewBindings.findChildViewById(rootView, id);
      if (maxTimeEdt == null) {
        break missingId;
      }

      id = R.id.min_time_edt;
      TextView minTimeEdt = ViewBindings.findChildViewById(rootView, id);
      if (minTimeEdt == null) {
        break missingId;
      }

      // The root itself serves as rootLayout, so there is no lookup and no null check, but the
      // cast throws ClassCastException if the root is not a FrameLayout.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.sensors_type_txv;
      TextView sensorsTypeTxv = ViewBindings.findChildViewById(rootView, id);
      if (sensorsTypeTxv == null) {
        break missingId;
      }

      id = R.id.time_list;
      GridView timeList = ViewBindings.findChildViewById(rootView, id);
      if (timeList == null) {
        break missingId;
      }

      return new FileFilterBinding((FrameLayout) rootView, cameraTypeList, filterReset, filterSure,
          layout01, maxTimeEdt, minTimeEdt, rootLayout, sensorsTypeTxv, timeList);
    }
    // getResourceName turns the int ID into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
