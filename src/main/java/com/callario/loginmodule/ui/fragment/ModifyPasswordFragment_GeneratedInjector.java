/*
 * Hilt entry point installed in the fragment component, declaring the method through which the
 * password-change fragment is injected.
 */
package com.callario.loginmodule.ui.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@SuppressWarnings({"unchecked", "rawtypes"})
public interface ModifyPasswordFragment_GeneratedInjector {
  void injectModifyPasswordFragment(ModifyPasswordFragment modifyPasswordFragment);
}
