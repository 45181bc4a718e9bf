/*
 * Fills the fragment's injected mvUtils field from a Provider. create wraps the provider in a new
 * injector, and injectMembers pulls one value from the provider on each call and assigns it
 * through the static injectMvUtils. That is the only field it sets, so the field stays null until
 * injection runs.
 */
package com.callario.loginmodule.ui.fragment;

import com.callario.loginmodule.utils.MVUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserCenterNewFragment_MembersInjector implements MembersInjector<UserCenterNewFragment> {
  private final Provider<MVUtils> mvUtilsProvider;

  public UserCenterNewFragment_MembersInjector(Provider<MVUtils> mvUtilsProvider) {
    this.mvUtilsProvider = mvUtilsProvider;
  }

  public static MembersInjector<UserCenterNewFragment> create(Provider<MVUtils> mvUtilsProvider) {
    return new UserCenterNewFragment_MembersInjector(mvUtilsProvider);
  }

  @Override
  public void injectMembers(UserCenterNewFragment instance) {
    // The provider is asked again on every injection, so whether instances are shared depends on
    // the provider's scope.
    injectMvUtils(instance, mvUtilsProvider.get());
  }

  @InjectedFieldSignature("com.callario.loginmodule.ui.fragment.UserCenterNewFragment.mvUtils")
  public static void injectMvUtils(UserCenterNewFragment instance, MVUtils mvUtils) {
    // The field is written directly, which is why mvUtils is package-private rather than private.
    instance.mvUtils = mvUtils;
  }
}
