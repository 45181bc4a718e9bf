/*
 * Wraps the view tree of the menu_work_mode layout so callers get each of its 37 id-tagged child
 * views as a typed, non-null field instead of calling findViewById themselves. Either inflate
 * method builds the tree from R.layout.menu_work_mode and hands its root to bind. bind looks up
 * every required child by id in a fixed order and stops at the first one it cannot find. Only bind
 * calls the private constructor, so an instance that exists has every field filled, and since all
 * fields are final nothing changes afterwards.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

/**
 * Implements ViewBinding so code holding any binding can reach the root through getRoot, while the
 * public fields expose the child views directly.
 */
public final class MenuWorkModeBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and typed as RelativeLayout because bind casts the
   * incoming root to that class; getRoot is the only way to read it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from R.id.item_recycler, the first id bind looks up, so a layout lacking it fails before
   * any other check runs.
   */
  @NonNull
  public final RecyclerView itemRecycler;

  /**
   * These three ImageViews come from ids spelled exactly like their field names: ivCircleForMulti,
   * ivCircleForPhoto and ivCircleForVideo.
   */
  @NonNull
  public final ImageView ivCircleForMulti;

  @NonNull
  public final ImageView ivCircleForPhoto;

  @NonNull
  public final ImageView ivCircleForVideo;

  /**
   * First of ten ImageViews named ivMark..., each bound from an id of the same spelling; bind
   * checks them in declaration order, from ivMarkMultiBurst to ivMarkVideoTimelapse.
   */
  @NonNull
  public final ImageView ivMarkMultiBurst;

  @NonNull
  public final ImageView ivMarkMultiContinuous;

  @NonNull
  public final ImageView ivMarkMultiTimelapse;

  @NonNull
  public final ImageView ivMarkPhotoSingle;

  @NonNull
  public final ImageView ivMarkPhotoTimer;

  @NonNull
  public final ImageView ivMarkQuickVideo;

  @NonNull
  public final ImageView ivMarkVideoLoop;

  @NonNull
  public final ImageView ivMarkVideoNormal;

  @NonNull
  public final ImageView ivMarkVideoSlow;

  @NonNull
  public final ImageView ivMarkVideoTimelapse;

  /**
   * The layout_1, layout_2 and layout_3 ids lose their underscores in the field names, so
   * searching the layout XML for layout1 will not find them.
   */
  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final RelativeLayout layout2;

  @NonNull
  public final RelativeLayout layout3;

  /**
   * Bound from R.id.layout_old_layout; its type is LinearLayout, unlike the three RelativeLayout
   * fields above it.
   */
  @NonNull
  public final LinearLayout layoutOldLayout;

  /**
   * modeGroupMulti, modeGroupPhoto and modeGroupVideo are LinearLayouts found under ids spelled
   * the same as the fields.
   */
  @NonNull
  public final LinearLayout modeGroupMulti;

  @NonNull
  public final LinearLayout modeGroupPhoto;

  @NonNull
  public final LinearLayout modeGroupVideo;

  /**
   * First of ten LinearLayout fields named slaveMode...; each shares a suffix with an ivMark field
   * above, such as slaveModeVideoLoop and ivMarkVideoLoop, but the binding itself does not link
   * them.
   */
  @NonNull
  public final LinearLayout slaveModeMultiBurst;

  @NonNull
  public final LinearLayout slaveModeMultiContinuous;

  @NonNull
  public final LinearLayout slaveModeMultiTimelapse;

  @NonNull
  public final LinearLayout slaveModePhotoSingle;

  @NonNull
  public final LinearLayout slaveModePhotoTimer;

  @NonNull
  public final LinearLayout slaveModeQuickVideo;

  @NonNull
  public final LinearLayout slaveModeVideoLoop;

  @NonNull
  public final LinearLayout slaveModeVideoNormal;

  @NonNull
  public final LinearLayout slaveModeVideoSlow;

  @NonNull
  public final LinearLayout slaveModeVideoTimelapse;

  /**
   * Bound from R.id.title_circle_layout; as with the other title fields, the underscores in the id
   * become camel case in the field name.
   */
  @NonNull
  public final LinearLayout titleCircleLayout;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast, and any
   * view class under R.id.title_line_middle satisfies the lookup.
   */
  @NonNull
  public final View titleLineMiddle;

  @NonNull
  public final LinearLayout titleTop;

  /**
   * tvMasterModeMulti, tvMasterModePhoto and tvMasterModeVideo are the last three lookups in bind,
   * so they are reached only after all 34 earlier views are found.
   */
  @NonNull
  public final TextView tvMasterModeMulti;

  @NonNull
  public final TextView tvMasterModePhoto;

  @NonNull
  public final TextView tvMasterModeVideo;

  /**
   * Private, so instances come only from bind or the inflate methods. The argument order must
   * match the single call at the end of bind: many parameters share a type, so a swap would still
   * compile.
   */
  private MenuWorkModeBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView itemRecycler, @NonNull ImageView ivCircleForMulti,
      @NonNull ImageView ivCircleForPhoto, @NonNull ImageView ivCircleForVideo,
      @NonNull ImageView ivMarkMultiBurst, @NonNull ImageView ivMarkMultiContinuous,
      @NonNull ImageView ivMarkMultiTimelapse, @NonNull ImageView ivMarkPhotoSingle,
      @NonNull ImageView ivMarkPhotoTimer, @NonNull ImageView ivMarkQuickVideo,
      @NonNull ImageView ivMarkVideoLoop, @NonNull ImageView ivMarkVideoNormal,
      @NonNull ImageView ivMarkVideoSlow, @NonNull ImageView ivMarkVideoTimelapse,
      @NonNull RelativeLayout layout1, @NonNull RelativeLayout layout2,
      @NonNull RelativeLayout layout3, @NonNull LinearLayout layoutOldLayout,
      @NonNull LinearLayout modeGroupMulti, @NonNull LinearLayout modeGroupPhoto,
      @NonNull LinearLayout modeGroupVideo, @NonNull LinearLayout slaveModeMultiBurst,
      @NonNull LinearLayout slaveModeMultiContinuous,
      @NonNull LinearLayout slaveModeMultiTimelapse,
      @NonNull LinearLayout slaveModePhotoSingle, @NonNull LinearLayout slaveModePhotoTimer,
      @NonNull LinearLayout slaveModeQuickVideo, @NonNull LinearLayout slaveModeVideoLoop,
      @NonNull LinearLayout slaveModeVideoNormal, @NonNull LinearLayout slaveModeVideoSlow,
      @NonNull LinearLayout slaveModeVideoTimelapse, @NonNull LinearLayout titleCircleLayout,
      @NonNull View titleLineMiddle, @NonNull LinearLayout titleTop,
      @NonNull TextView tvMasterModeMulti, @NonNull TextView tvMasterModePhoto,
      @NonNull TextView tvMasterModeVideo) {
    // Arguments are stored as given without null checks; non-nullness rests on bind having checked
    // every lookup first.
    this.rootView = rootView;
    this.itemRecycler = itemRecycler;
    this.ivCircleForMulti = ivCircleForMulti;
    this.ivCircleForPhoto = ivCircleForPhoto;
    this.ivCircleForVideo = ivCircleForVideo;
    this.ivMarkMultiBurst = ivMarkMultiBurst;
    this.ivMarkMultiContinuous = ivMarkMultiContinuous;
    this.ivMarkMultiTimelapse = ivMarkMultiTimelapse;
    this.ivMarkPhotoSingle = ivMarkPhotoSingle;
    this.ivMarkPhotoTimer = ivMarkPhotoTimer;
    this.ivMarkQuickVideo = ivMarkQuickVideo;
    this.ivMarkVideoLoop = ivMarkVideoLoop;
    this.ivMarkVideoNormal = ivMarkVideoNormal;
    this.ivMarkVideoSlow = ivMarkVideoSlow;
    this.ivMarkVideoTimelapse = ivMarkVideoTimelapse;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layoutOldLayout = layoutOldLayout;
    this.modeGroupMulti = modeGroupMulti;
    this.modeGroupPhoto = modeGroupPhoto;
    this.modeGroupVideo = modeGroupVideo;
    this.slaveModeMultiBurst = slaveModeMultiBurst;
    this.slaveModeMultiContinuous = slaveModeMultiContinuous;
    this.slaveModeMultiTimelapse = slaveModeMultiTimelapse;
    this.slaveModePhotoSingle = slaveModePhotoSingle;
    this.slaveModePhotoTimer = slaveModePhotoTimer;
    this.slaveModeQuickVideo = slaveModeQuickVideo;
    this.slaveModeVideoLoop = slaveModeVideoLoop;
    this.slaveModeVideoNormal = slaveModeVideoNormal;
    this.slaveModeVideoSlow = slaveModeVideoSlow;
    this.slaveModeVideoTimelapse = slaveModeVideoTimelapse;
    this.titleCircleLayout = titleCircleLayout;
    this.titleLineMiddle = titleLineMiddle;
    this.titleTop = titleTop;
    this.tvMasterModeMulti = tvMasterModeMulti;
    this.tvMasterModePhoto = tvMasterModePhoto;
    this.tvMasterModeVideo = tvMasterModeVideo;
  }

  /**
   * Returns the same RelativeLayout that was passed to bind, which is the view to attach when the
   * caller did not ask inflate to do it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent, LayoutInflater does not apply
   * the root's layout_* attributes, so the caller supplies layout parameters when adding the root
   * later.
   */
  @NonNull
  public static MenuWorkModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.menu_work_mode, optionally adds it to parent, and binds it; a missing child
   * id surfaces here as the NullPointerException from bind.
   */
  @NonNull
  public static MenuWorkModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent; parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.menu_work_mode, parent, false);
    // Attachment happens after inflation through addView, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so if bind throws, the root has already been added to
    // parent.
    return bind(root);
  }

  /**
   * Finds every required child under rootView and returns a binding holding them, or throws a
   * NullPointerException naming the first absent id; rootView must be a RelativeLayout.
   */
  @NonNull
  public static MenuWorkModeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break out of this labeled block skips the return and falls through to the error path, with
    // id still holding the id that failed.
    missingId: {
      // id is assigned before each lookup, which is what lets the error path report exactly which
      // view was not found.
      id = R.id.item_recycler;
      // ViewBindings.findChildViewById searches the descendants of rootView and returns null when
      // none has the id. Its result is cast to the declared type, so a view of the wrong class
      // under this id fails with ClassCastException, not with the missing-id error.
      RecyclerView itemRecycler = ViewBindings.findChildViewById(rootView, id);
      if (itemRecycler == null) {
        break missingId;
      }

      id = R.id.ivCircleForMulti;
      ImageView ivCircleForMulti = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleForMulti == null) {
        break missingId;
      }

      id = R.id.ivCircleForPhoto;
      ImageView ivCircleForPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleForPhoto == null) {
        break missingId;
      }

      id = R.id.ivCircleForVideo;
      ImageView ivCircleForVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleForVideo == null) {
        break missingId;
      }

      id = R.id.ivMarkMultiBurst;
      ImageView ivMarkMultiBurst = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkMultiBurst == null) {
        break missingId;
      }

      id = R.id.ivMarkMultiContinuous;
      ImageView ivMarkMultiContinuous = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkMultiContinuous == null) {
        break missingId;
      }

      id = R.id.ivMarkMultiTimelapse;
      ImageView ivMarkMultiTimelapse = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkMultiTimelapse == null) {
        break missingId;
      }

      id = R.id.ivMarkPhotoSingle;
      ImageView ivMarkPhotoSingle = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkPhotoSingle == null) {
        break missingId;
      }

      id = R.id.ivMarkPhotoTimer;
      ImageView ivMarkPhotoTimer = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkPhotoTimer == null) {
        break missingId;
      }

      id = R.id.ivMarkQuickVideo;
      ImageView ivMarkQuickVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkQuickVideo == null) {
        break missingId;
      }

      id = R.id.ivMarkVideoLoop;
      ImageView ivMarkVideoLoop = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkVideoLoop == null) {
        break missingId;
      }

      id = R.id.ivMarkVideoNormal;
      ImageView ivMarkVideoNormal = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkVideoNormal == null) {
        break missingId;
      }

      id = R.id.ivMarkVideoSlow;
      ImageView ivMarkVideoSlow = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkVideoSlow == null) {
        break missingId;
      }

      id = R.id.ivMarkVideoTimelapse;
      ImageView ivMarkVideoTimelapse = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkVideoTimelapse == null) {
        break missingId;
      }

      id = R.id.layout_1;
      RelativeLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout_2;
      RelativeLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout_3;
      RelativeLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.layout_old_layout;
      LinearLayout layoutOldLayout = ViewBindings.findChildViewById(rootView, id);
      if (layoutOldLayout == null) {
        break missingId;
      }

      id = R.id.modeGroupMulti;
      LinearLayout modeGroupMulti = ViewBindings.findChildViewById(rootView, id);
      if (modeGroupMulti == null) {
        break missingId;
      }

      id = R.id.modeGroupPhoto;
      LinearLayout modeGroupPhoto = ViewBindings.findChildViewById(rootView, id);
      if (modeGroupPhoto == null) {
        break missingId;
      }

      id = R.id.modeGroupVideo;
      LinearLayout modeGroupVideo = ViewBindings.findChildViewById(rootView, id);
      if (modeGroupVideo == null) {
        break missingId;
      }

      // The ten slaveMode lookups run in the same order as the ivMark lookups. Example: if
      // slaveModeMultiBurst and slaveModeVideoSlow are both absent, only slaveModeMultiBurst is
      // reported, because the first break ends the search.
      id = R.id.slaveModeMultiBurst;
      LinearLayout slaveModeMultiBurst = ViewBindings.findChildViewById(rootView, id);
      if (slaveModeMultiBurst == null) {
        break missingId;
      }

      id = R.id.slaveModeMultiContinuous;
      LinearLayout slaveModeMultiContinuous = ViewBindings.findChildViewById(rootView, id);
      if (slaveModeMultiContinuous == null) {
        break missingId;
      }

      id = R.id.slaveModeMultiTimelapse;
      LinearLayout slaveModeMultiTimelapse = ViewBindings.findChildViewById(rootView, id);
      if (slaveModeMultiTimelapse == null) {
        break missingId;
      }

      id = R.id.slaveModePhotoSingle;
      LinearLayout slaveModePhotoSingle = ViewBindings.findChildViewById(rootView, id);
      if (slaveModePhotoSingle == null) {
        break missingId;
      }

      id = R.id.slaveModePhotoTimer;
      LinearLayout slaveModePhotoTimer = ViewBindings.findChildViewById(rootView, id);
      if (slaveModePhotoTimer == null) {
        break missingId;
      }

      id = R.id.slaveModeQuickVideo;
      LinearLayout slaveModeQuickVideo = ViewBindings.findChildViewById(rootView, id);
      if (slaveModeQuickVideo == null) {
        break missingId;
      }

      id = R.id.slaveModeVideoLoop;
      LinearLayout slaveModeVideoLoop = ViewBindings.findChildViewById(rootView, id);
      if (slaveModeVideoLoop == null) {
        break missingId;
      }

      id = R.id.slaveModeVideoNormal;
      LinearLayout slaveModeVideoNormal = ViewBindings.findChildViewById(rootView, id);
      if (slaveModeVideoNormal == null) {
        break missingId;
      }

      id = R.id.slaveModeVideoSlow;
      LinearLayout slaveModeVideoSlow = ViewBindings.findChildViewById(rootView, id);
      if (slaveModeVideoSlow == null) {
        break missingId;
      }

      id = R.id.slaveModeVideoTimelapse;
      LinearLayout slaveModeVideoTimelapse = ViewBindings.findChildViewById(rootView, id);
      if (slaveModeVideoTimelapse == null) {
        break missingId;
      }

      id = R.id.title_circle_layout;
      LinearLayout titleCircleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleCircleLayout == null) {
        break missingId;
      }

      id = R.id.title_line_middle;
      View titleLineMiddle = ViewBindings.findChildViewById(rootView, id);
      if (titleLineMiddle == null) {
        break missingId;
      }

      id = R.id.title_top;
      LinearLayout titleTop = ViewBindings.findChildViewById(rootView, id);
      if (titleTop == null) {
        break missingId;
      }

      id = R.id.tvMasterModeMulti;
      TextView tvMasterModeMulti = ViewBindings.findChildViewById(rootView, id);
      if (tvMasterModeMulti == null) {
        break missingId;
      }

      id = R.id.tvMasterModePhoto;
      TextView tvMasterModePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvMasterModePhoto == null) {
        break missingId;
      }

      id = R.id.tvMasterModeVideo;
      TextView tvMasterModeVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvMasterModeVideo == null) {
        break missingId;
      }

      // Reached only when all 37 lookups have succeeded. The cast to RelativeLayout runs after the
      // searches and throws ClassCastException if the layout's root element is another class.
      return new MenuWorkModeBinding((RelativeLayout) rootView, itemRecycler, ivCircleForMulti,
          ivCircleForPhoto, ivCircleForVideo, ivMarkMultiBurst, ivMarkMultiContinuous,
          ivMarkMultiTimelapse, ivMarkPhotoSingle, ivMarkPhotoTimer, ivMarkQuickVideo,
          ivMarkVideoLoop, ivMarkVideoNormal, ivMarkVideoSlow, ivMarkVideoTimelapse, layout1,
          layout2, layout3, layoutOldLayout, modeGroupMulti, modeGroupPhoto, modeGroupVideo,
          slaveModeMultiBurst, slaveModeMultiContinuous, slaveModeMultiTimelapse,
          slaveModePhotoSingle, slaveModePhotoTimer, slaveModeQuickVideo, slaveModeVideoLoop,
          slaveModeVideoNormal, slaveModeVideoSlow, slaveModeVideoTimelapse, titleCircleLayout,
          titleLineMiddle, titleTop, tvMasterModeMulti, tvMasterModePhoto, tvMasterModeVideo);
    }
    // Turns the failed id into its full resource name. Example: if item_recycler and
    // ivCircleForMulti exist but ivCircleForPhoto does not, id holds R.id.ivCircleForPhoto and the
    // message ends with package:id/ivCircleForPhoto.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
