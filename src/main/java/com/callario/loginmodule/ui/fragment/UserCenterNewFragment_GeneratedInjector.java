/*
 * Hilt entry point that injects dependencies into UserCenterNewFragment.
 */
package com.callario.loginmodule.ui.fragment;

public interface UserCenterNewFragment_GeneratedInjector {
  void injectUserCenterNewFragment(UserCenterNewFragment userCenterNewFragment);
}
