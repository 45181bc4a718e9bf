/*
 * Abstract data binding for the latest announcements screen, exposing two icons, a RecyclerView
 * and a MaterialToolbar plus one bindable view model slot. Every inflate and bind entry point goes
 * through ViewDataBinding, which builds the concrete subclass for this layout. The non-deprecated
 * overloads fill in the default binding component and call the deprecated ones that take it
 * explicitly. The view model is written through the abstract setter and read back through
 * getAnnouncementLatestViewModel.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.callario.loginmodule.viewmodels.AnnouncementLatestViewModel;
import com.callario.xtugo.R;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class ActivityAnnouncementLatestBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconRecLeft;

  @NonNull
  public final ImageView iconRecRight;

  @NonNull
  public final RecyclerView recyclerAnnouncementLatest;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Holds the view model last given to the setter; it stays null until one is set.
   */
  @Bindable
  protected AnnouncementLatestViewModel mAnnouncementLatestViewModel;

  /**
   * The subclass passes views it has already resolved, so these fields are set once and never
   * looked up again.
   */
  protected ActivityAnnouncementLatestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iconRecLeft, ImageView iconRecRight,
      RecyclerView recyclerAnnouncementLatest, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconRecLeft = iconRecLeft;
    this.iconRecRight = iconRecRight;
    this.recyclerAnnouncementLatest = recyclerAnnouncementLatest;
    this.toolbar = toolbar;
  }

  /**
   * Implemented by the concrete subclass, which decides what setting the model does beyond storing
   * it.
   */
  public abstract void setAnnouncementLatestViewModel(
      @Nullable AnnouncementLatestViewModel announcementLatestViewModel);

  @Nullable
  public AnnouncementLatestViewModel getAnnouncementLatestViewModel() {
    // Returns the stored reference, or null when no model has been set.
    return mAnnouncementLatestViewModel;
  }

  @NonNull
  public static ActivityAnnouncementLatestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, so callers only need the deprecated overload when
    // they supply their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAnnouncementLatestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns the binding for it, attached to root only
    // when attachToRoot is true.
    return ViewDataBinding.<ActivityAnnouncementLatestBinding>inflateInternal(inflater, R.layout.activity_announcement_latest, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAnnouncementLatestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAnnouncementLatestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above with no parent, so the root is left detached.
    return ViewDataBinding.<ActivityAnnouncementLatestBinding>inflateInternal(inflater, R.layout.activity_announcement_latest, null, false, component);
  }

  @NonNull
  public static ActivityAnnouncementLatestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAnnouncementLatestBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static ViewDataBinding.bind returns a general binding for the given layout id, which is
    // cast back to this type.
    return (ActivityAnnouncementLatestBinding)bind(component, view, R.layout.activity_announcement_latest);
  }
}
