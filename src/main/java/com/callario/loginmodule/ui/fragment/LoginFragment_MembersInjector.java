/*
 * Dagger members injector that fills the login fragment's mvUtils field. create wraps a provider,
 * and injectMembers asks that provider for an instance on every call. It passes the instance to
 * injectMvUtils, which writes the package-private field directly.
 */
package com.callario.loginmodule.ui.fragment;

import com.callario.loginmodule.utils.MVUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<MVUtils> mvUtilsProvider;

  public LoginFragment_MembersInjector(Provider<MVUtils> mvUtilsProvider) {
    this.mvUtilsProvider = mvUtilsProvider;
  }

  public static MembersInjector<LoginFragment> create(Provider<MVUtils> mvUtilsProvider) {
    return new LoginFragment_MembersInjector(mvUtilsProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    injectMvUtils(instance, mvUtilsProvider.get());
  }

  // The annotation records which field this method writes, and the assignment works only because
  // that field is not private.
  @InjectedFieldSignature("com.callario.loginmodule.ui.fragment.LoginFragment.mvUtils")
  public static void injectMvUtils(LoginFragment instance, MVUtils mvUtils) {
    instance.mvUtils = mvUtils;
  }
}
