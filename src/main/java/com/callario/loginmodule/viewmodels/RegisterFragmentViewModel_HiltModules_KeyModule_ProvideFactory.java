/*
 * Supplies the string key from RegisterFragmentViewModel_HiltModules.KeyModule to Dagger. create
 * returns one shared instance kept in InstanceHolder, which the JVM builds on first use of that
 * nested class. get and provide both return KeyModule's constant through a null check that throws
 * if the provides method returns null.
 */
package com.callario.loginmodule.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RegisterFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RegisterFragmentViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final RegisterFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RegisterFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
