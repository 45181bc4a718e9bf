/*
 * Supplies the MVUtils dependency to a UserInfoActivity. Each injectMembers call takes a fresh
 * value from the held Provider and assigns it to the activity's mvUtils field. The constructor and
 * create build the same injector.
 */
package com.callario.loginmodule.ui.activity;

import com.callario.loginmodule.utils.MVUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserInfoActivity_MembersInjector implements MembersInjector<UserInfoActivity> {
  private final Provider<MVUtils> mvUtilsProvider;

  public UserInfoActivity_MembersInjector(Provider<MVUtils> mvUtilsProvider) {
    this.mvUtilsProvider = mvUtilsProvider;
  }

  public static MembersInjector<UserInfoActivity> create(Provider<MVUtils> mvUtilsProvider) {
    return new UserInfoActivity_MembersInjector(mvUtilsProvider);
  }

  @Override
  public void injectMembers(UserInfoActivity instance) {
    injectMvUtils(instance, mvUtilsProvider.get());
  }

  /**
   * Relies on mvUtils being non-private and on both classes sharing a package.
   */
  public static void injectMvUtils(UserInfoActivity instance, MVUtils mvUtils) {
    instance.mvUtils = mvUtils;
  }
}
