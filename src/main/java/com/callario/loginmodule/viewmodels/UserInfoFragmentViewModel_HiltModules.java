/*
 * Registers UserInfoFragmentViewModel with Dagger multibindings: one module binds it into a
 * ViewModel map under its fully qualified class name, the other adds that same name to a set of
 * strings.
 */
package com.callario.loginmodule.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UserInfoFragmentViewModel_HiltModules {
  private UserInfoFragmentViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal the string returned by KeyModule.provide, so both entries name the
     * same class.
     */
    @Binds
    @IntoMap
    @StringKey("com.callario.loginmodule.viewmodels.UserInfoFragmentViewModel")
    public abstract ViewModel binds(UserInfoFragmentViewModel viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.callario.loginmodule.viewmodels.UserInfoFragmentViewModel";
    }
  }
}
