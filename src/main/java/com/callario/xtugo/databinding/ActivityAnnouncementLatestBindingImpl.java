/*
 * Concrete binding for the latest announcements layout, filling the base class fields from an
 * array of views that mapBindings builds. The views with ids are mapped to fixed array slots, with
 * slot 0 for the LinearLayout root. A dirty flag field records pending work: construction marks
 * it, requestRebind schedules binding, and executeBindings clears it without updating any view.
 * The one variable it accepts is the view model, which is only stored.
 */
package com.callario.xtugo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.callario.xtugo.R;

public class ActivityAnnouncementLatestBindingImpl extends ActivityAnnouncementLatestBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array: toolbar 1, list 2, left icon 3, right
    // icon 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.recycler_announcement_latest, 2);
    sViewsWithIds.put(R.id.icon_rec_left, 3);
    sViewsWithIds.put(R.id.icon_rec_right, 4);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityAnnouncementLatestBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots cover the root at index 0 and the four mapped views at 1 through 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityAnnouncementLatestBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields means no observable values are watched, which matches onFieldChange always
    // returning false.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag, which was only needed while the bindings array was being built.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so that a first binding pass is requested once it is built.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the flags rather than adding to them, leaving only the 0x2 bit set; the lock
      // guards against other threads reading the flags.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending, so the answer is true from construction until
      // executeBindings runs.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 3 is handled; any other id leaves the binding unchanged and returns false
    // so the caller knows it was not set.
    if (3 == variableId) {
      setAnnouncementLatestViewModel((com.callario.loginmodule.viewmodels.AnnouncementLatestViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAnnouncementLatestViewModel(
      @Nullable com.callario.loginmodule.viewmodels.AnnouncementLatestViewModel AnnouncementLatestViewModel) {
    // Stores the model without marking flags dirty or requesting a rebind.
    this.mAnnouncementLatestViewModel = AnnouncementLatestViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No view expressions depend on state here, so a pass only clears the pending flags.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
