/*
 * Registers ModifyPasswordFragmentViewModel for Hilt's view model lookup. BindsModule maps the
 * fully qualified class name to the instance, and KeyModule adds that name to a string set. Both
 * strings must match the class name exactly, or the view model will not be found.
 */
package com.callario.loginmodule.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ModifyPasswordFragmentViewModel_HiltModules {
  private ModifyPasswordFragmentViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.callario.loginmodule.viewmodels.ModifyPasswordFragmentViewModel")
    public abstract ViewModel binds(ModifyPasswordFragmentViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.callario.loginmodule.viewmodels.ModifyPasswordFragmentViewModel";
    }
  }
}
