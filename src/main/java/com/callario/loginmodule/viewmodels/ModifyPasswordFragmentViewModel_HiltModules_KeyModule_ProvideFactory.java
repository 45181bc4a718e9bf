/*
 * Exposes KeyModule's class-name string as a Dagger factory. create() hands out one shared
 * instance, which a holder class builds on first use. get() and provide() both return the key
 * string after a null check.
 */
package com.callario.loginmodule.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ModifyPasswordFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ModifyPasswordFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method returns null, so a null key never
    // reaches the set.
    return Preconditions.checkNotNullFromProvides(ModifyPasswordFragmentViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ModifyPasswordFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ModifyPasswordFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
