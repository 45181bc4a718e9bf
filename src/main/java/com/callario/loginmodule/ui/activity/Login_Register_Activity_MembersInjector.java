/*
 * Supplies the MVUtils dependency to a Login_Register_Activity. It keeps a Provider, and each
 * injectMembers call asks it for an instance and writes it straight into the activity's mvUtils
 * field. The constructor and create build the same injector.
 */
package com.callario.loginmodule.ui.activity;

import com.callario.loginmodule.utils.MVUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Login_Register_Activity_MembersInjector implements MembersInjector<Login_Register_Activity> {
  private final Provider<MVUtils> mvUtilsProvider;

  public Login_Register_Activity_MembersInjector(Provider<MVUtils> mvUtilsProvider) {
    this.mvUtilsProvider = mvUtilsProvider;
  }

  public static MembersInjector<Login_Register_Activity> create(Provider<MVUtils> mvUtilsProvider) {
    return new Login_Register_Activity_MembersInjector(mvUtilsProvider);
  }

  @Override
  public void injectMembers(Login_Register_Activity instance) {
    injectMvUtils(instance, mvUtilsProvider.get());
  }

  /**
   * This assignment compiles only because both classes share a package and the field is not
   * private.
   */
  public static void injectMvUtils(Login_Register_Activity instance, MVUtils mvUtils) {
    instance.mvUtils = mvUtils;
  }
}
