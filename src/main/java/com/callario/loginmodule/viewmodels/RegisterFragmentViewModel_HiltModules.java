/*
 * Registers RegisterFragmentViewModel with Hilt's view model lookup. BindsModule puts the view
 * model into a ViewModel map under its fully qualified class name, and KeyModule adds that same
 * name to a set of strings. The two strings must stay equal to the class's full name for the
 * lookup to match.
 */
package com.callario.loginmodule.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RegisterFragmentViewModel_HiltModules {
  /**
   * Only groups the two modules; the private constructor blocks instances.
   */
  private RegisterFragmentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.callario.loginmodule.viewmodels.RegisterFragmentViewModel")
    public abstract ViewModel binds(RegisterFragmentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.callario.loginmodule.viewmodels.RegisterFragmentViewModel";
    }
  }
}
