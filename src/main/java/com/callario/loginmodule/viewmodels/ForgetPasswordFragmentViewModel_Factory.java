/*
 * Builds ForgetPasswordFragmentViewModel instances for Dagger from three providers. get() resolves
 * each provider on every call and passes the results, in constructor order, to newInstance.
 * newInstance calls the package-private injecting constructor, which this factory can reach
 * because it sits in the same package. create() wraps a set of providers in a new factory.
 */
package com.callario.loginmodule.viewmodels;

import com.callario.loginmodule.repository.ForgetPasswordRepository;
import com.callario.loginmodule.repository.GetLanguageListRepository;
import com.callario.loginmodule.repository.VerifyCodeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgetPasswordFragmentViewModel_Factory implements Factory<ForgetPasswordFragmentViewModel> {
  private final Provider<VerifyCodeRepository> verifyCodeRepositoryProvider;

  private final Provider<ForgetPasswordRepository> forgetPwdRepositoryProvider;

  private final Provider<GetLanguageListRepository> languageListRepositoryProvider;

  public ForgetPasswordFragmentViewModel_Factory(
      Provider<VerifyCodeRepository> verifyCodeRepositoryProvider,
      Provider<ForgetPasswordRepository> forgetPwdRepositoryProvider,
      Provider<GetLanguageListRepository> languageListRepositoryProvider) {
    this.verifyCodeRepositoryProvider = verifyCodeRepositoryProvider;
    this.forgetPwdRepositoryProvider = forgetPwdRepositoryProvider;
    this.languageListRepositoryProvider = languageListRepositoryProvider;
  }

  @Override
  public ForgetPasswordFragmentViewModel get() {
    // The order is verification-code repository, password-reset repository, then language
    // repository, matching the constructor.
    return newInstance(verifyCodeRepositoryProvider.get(), forgetPwdRepositoryProvider.get(), languageListRepositoryProvider.get());
  }

  public static ForgetPasswordFragmentViewModel_Factory create(
      Provider<VerifyCodeRepository> verifyCodeRepositoryProvider,
      Provider<ForgetPasswordRepository> forgetPwdRepositoryProvider,
      Provider<GetLanguageListRepository> languageListRepositoryProvider) {
    return new ForgetPasswordFragmentViewModel_Factory(verifyCodeRepositoryProvider, forgetPwdRepositoryProvider, languageListRepositoryProvider);
  }

  /**
   * Lets callers build the view model from already-resolved dependencies without going through
   * providers.
   */
  public static ForgetPasswordFragmentViewModel newInstance(
      VerifyCodeRepository verifyCodeRepository, ForgetPasswordRepository forgetPwdRepository,
      GetLanguageListRepository languageListRepository) {
    return new ForgetPasswordFragmentViewModel(verifyCodeRepository, forgetPwdRepository, languageListRepository);
  }
}
