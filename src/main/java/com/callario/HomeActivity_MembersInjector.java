/*
 * Dagger members injector for HomeActivity: create wraps an MVUtils provider, and each
 * injectMembers call asks that provider for an instance and stores it in the activity's mvUtils
 * field via the static injectMvUtils, which callers can also use directly.
 */
package com.callario;

import com.callario.loginmodule.utils.MVUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<MVUtils> mvUtilsProvider;

  public HomeActivity_MembersInjector(Provider<MVUtils> mvUtilsProvider) {
    this.mvUtilsProvider = mvUtilsProvider;
  }

  public static MembersInjector<HomeActivity> create(Provider<MVUtils> mvUtilsProvider) {
    return new HomeActivity_MembersInjector(mvUtilsProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    injectMvUtils(instance, mvUtilsProvider.get());
  }

  public static void injectMvUtils(HomeActivity instance, MVUtils mvUtils) {
    instance.mvUtils = mvUtils;
  }
}
