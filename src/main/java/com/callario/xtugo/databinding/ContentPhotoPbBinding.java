/*
 * Wraps the content_photo_pb layout, a RelativeLayout root with eleven required views, in an
 * object whose public fields give typed access to them. inflate builds the tree and delegates to
 * bind, which looks each view up in order. bind either returns a binding with every field set or
 * throws a NullPointerException naming the first id that is absent.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.callario.xtugo.R;

/**
 * @noinspection ALL
 */
public final class ContentPhotoPbBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton doNext;

  @NonNull
  public final ImageButton doPrevious;

  @NonNull
  public final SurfaceView mSurfaceView;

  /**
   * Here panorama_type_btn is bound as a TextView, while the panorama video binding binds the same
   * id as an ImageButton. Each binding follows its own layout, so the cast in bind only holds
   * while this layout declares a TextView-compatible view.
   */
  @NonNull
  public final TextView panoramaTypeBtn;

  @NonNull
  public final ImageButton pbBack;

  @NonNull
  public final LinearLayout pbBottomLayout;

  @NonNull
  public final TextView pbIndexInfo;

  /**
   * A nested RelativeLayout, separate from the root, which getRoot returns.
   */
  @NonNull
  public final RelativeLayout pbTopLayout;

  @NonNull
  public final ImageButton photoPbDelete;

  @NonNull
  public final ImageButton photoPbDownload;

  /**
   * The AndroidX ViewPager from androidx.viewpager, not a platform widget; the layout must use
   * that class for this id.
   */
  @NonNull
  public final ViewPager viewpager;

  private ContentPhotoPbBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton doNext,
      @NonNull ImageButton doPrevious, @NonNull SurfaceView mSurfaceView,
      @NonNull TextView panoramaTypeBtn, @NonNull ImageButton pbBack,
      @NonNull LinearLayout pbBottomLayout, @NonNull TextView pbIndexInfo,
      @NonNull RelativeLayout pbTopLayout, @NonNull ImageButton photoPbDelete,
      @NonNull ImageButton photoPbDownload, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.doNext = doNext;
    this.doPrevious = doPrevious;
    this.mSurfaceView = mSurfaceView;
    this.panoramaTypeBtn = panoramaTypeBtn;
    this.pbBack = pbBack;
    this.pbBottomLayout = pbBottomLayout;
    this.pbIndexInfo = pbIndexInfo;
    this.pbTopLayout = pbTopLayout;
    this.photoPbDelete = photoPbDelete;
    this.photoPbDownload = photoPbDownload;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPhotoPbBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): detached, and with no parent to supply layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPhotoPbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced false so the new root, not the parent, is returned; the manual
    // addView below then attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.content_photo_pb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from do_next to viewpager and stop at the first missing id. If nothing is missing,
   * rootView is cast to RelativeLayout, which throws ClassCastException for any other root type.
   */
  @NonNull
  public static ContentPhotoPbBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // A break jumps past the return to the exception code; id still holds the id that failed.
    missingId: {
      id = R.id.do_next;
      ImageButton doNext = ViewBindings.findChildViewById(rootView, id);
      if (doNext == null) {
        break missingId;
      }

      id = R.id.do_previous;
      ImageButton doPrevious = ViewBindings.findChildViewById(rootView, id);
      if (doPrevious == null) {
        break missingId;
      }

      id = R.id.m_surfaceView;
      SurfaceView mSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (mSurfaceView == null) {
        break missingId;
      }

      id = R.id.panorama_type_btn;
      TextView panoramaTypeBtn = ViewBindings.findChildViewById(rootView, id);
      if (panoramaTypeBtn == null) {
        break missingId;
      }

      id = R.id.pb_back;
      ImageButton pbBack = ViewBindings.findChildViewById(rootView, id);
      if (pbBack == null) {
        break missingId;
      }

      id = R.id.pb_bottom_layout;
      LinearLayout pbBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (pbBottomLayout == null) {
        break missingId;
      }

      id = R.id.pb_index_info;
      TextView pbIndexInfo = ViewBindings.findChildViewById(rootView, id);
      if (pbIndexInfo == null) {
        break missingId;
      }

      id = R.id.pb_top_layout;
      RelativeLayout pbTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (pbTopLayout == null) {
        break missingId;
      }

      id = R.id.photo_pb_delete;
      ImageButton photoPbDelete = ViewBindings.findChildViewById(rootView, id);
      if (photoPbDelete == null) {
        break missingId;
      }

      id = R.id.photo_pb_download;
      ImageButton photoPbDownload = ViewBindings.findChildViewById(rootView, id);
      if (photoPbDownload == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only once all eleven views were found, so every field of the new binding is
      // non-null.
      return new ContentPhotoPbBinding((RelativeLayout) rootView, doNext, doPrevious, mSurfaceView,
          panoramaTypeBtn, pbBack, pbBottomLayout, pbIndexInfo, pbTopLayout, photoPbDelete,
          photoPbDownload, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if do_previous is absent, the message names the do_previous resource and no
    // later id is checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
