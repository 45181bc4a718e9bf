/*
 * Registers PhoneNumberFragmentViewModel with Hilt's view model lookup. BindsModule puts the view
 * model into a map of ViewModel keyed by its fully qualified class name, and KeyModule adds that
 * same name to a set of strings. Both strings must equal the class's full name for the lookup to
 * match.
 */
package com.callario.loginmodule.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PhoneNumberFragmentViewModel_HiltModules {
  /**
   * Only holds the two modules; the private constructor blocks instances.
   */
  private PhoneNumberFragmentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.callario.loginmodule.viewmodels.PhoneNumberFragmentViewModel")
    public abstract ViewModel binds(PhoneNumberFragmentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.callario.loginmodule.viewmodels.PhoneNumberFragmentViewModel";
    }
  }
}
