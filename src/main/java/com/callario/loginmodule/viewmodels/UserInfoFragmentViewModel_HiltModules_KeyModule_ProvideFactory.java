/*
 * Dagger factory for the String key that UserInfoFragmentViewModel_HiltModules.KeyModule provides:
 * get and the static provide both call the module, and checkNotNullFromProvides fails on a null
 * result.
 */
package com.callario.loginmodule.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserInfoFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UserInfoFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(UserInfoFragmentViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holds the one instance that every create call returns, built on first use.
   */
  private static final class InstanceHolder {
    private static final UserInfoFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserInfoFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
