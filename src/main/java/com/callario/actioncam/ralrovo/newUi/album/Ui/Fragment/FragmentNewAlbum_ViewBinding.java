/*
 * The constructor looks up the two views in the source view and writes them into the fragment's
 * fields; unbind nulls those fields again and can run only once.
 */
package com.callario.actioncam.ralrovo.newUi.album.Ui.Fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callario.xtugo.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the album's pager and its tab strip, and clears them again on unbind.
 */
public class FragmentNewAlbum_ViewBinding implements Unbinder {
  private FragmentNewAlbum target;

  public FragmentNewAlbum_ViewBinding(FragmentNewAlbum target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class, and the
    // quoted text names the field in that error.
    target.mVpager = Utils.findRequiredViewAsType(source, R.id.vpager, "field 'mVpager'", ViewPager.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    FragmentNewAlbum target = this.target;
    // The first unbind sets target to null, so a second call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpager = null;
    target.mTablayout = null;
  }
}
