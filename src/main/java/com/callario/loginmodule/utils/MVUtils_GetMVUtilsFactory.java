/*
 * Supplies MVUtils instances to Dagger. Each get call takes a Context from the injected provider
 * and passes it to the module's getMVUtils method, and the static getMVUtils wrapper rejects a
 * null result. The static create method and the constructor build the same factory.
 */
package com.callario.loginmodule.utils;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MVUtils_GetMVUtilsFactory implements Factory<MVUtils> {
  private final MVUtils module;

  private final Provider<Context> contextProvider;

  public MVUtils_GetMVUtilsFactory(MVUtils module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MVUtils get() {
    // Nothing is cached, so every get call reads the provider again and calls the module method
    // again.
    return getMVUtils(module, contextProvider.get());
  }

  public static MVUtils_GetMVUtilsFactory create(MVUtils module,
      Provider<Context> contextProvider) {
    return new MVUtils_GetMVUtilsFactory(module, contextProvider);
  }

  public static MVUtils getMVUtils(MVUtils instance, Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // this factory never hands out null.
    return Preconditions.checkNotNullFromProvides(instance.getMVUtils(context));
  }
}
