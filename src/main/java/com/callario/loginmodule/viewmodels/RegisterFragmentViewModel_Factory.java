/*
 * Creates RegisterFragmentViewModel objects for Dagger from four providers: user, verification
 * code, registration and language list repositories. get() reads every provider once per call and
 * passes the instances to newInstance, so each call gives a new view model. create stores the
 * providers without calling them, and newInstance builds the view model from repositories already
 * in hand.
 */
package com.callario.loginmodule.viewmodels;

import com.callario.loginmodule.repository.GKUUserRepository;
import com.callario.loginmodule.repository.GetLanguageListRepository;
import com.callario.loginmodule.repository.RegisterRepository;
import com.callario.loginmodule.repository.VerifyCodeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterFragmentViewModel_Factory implements Factory<RegisterFragmentViewModel> {
  private final Provider<GKUUserRepository> gkuUserRepositoryProvider;

  private final Provider<VerifyCodeRepository> verifyCodeRepositoryProvider;

  private final Provider<RegisterRepository> registerRepositoryProvider;

  private final Provider<GetLanguageListRepository> languageListRepositoryProvider;

  /**
   * Parameter order here and in create matches the fields. It differs from
   * PhoneNumberFragmentViewModel_Factory because the language list provider comes last.
   */
  public RegisterFragmentViewModel_Factory(Provider<GKUUserRepository> gkuUserRepositoryProvider,
      Provider<VerifyCodeRepository> verifyCodeRepositoryProvider,
      Provider<RegisterRepository> registerRepositoryProvider,
      Provider<GetLanguageListRepository> languageListRepositoryProvider) {
    this.gkuUserRepositoryProvider = gkuUserRepositoryProvider;
    this.verifyCodeRepositoryProvider = verifyCodeRepositoryProvider;
    this.registerRepositoryProvider = registerRepositoryProvider;
    this.languageListRepositoryProvider = languageListRepositoryProvider;
  }

  @Override
  public RegisterFragmentViewModel get() {
    // Provider order must follow the view model constructor: user, verification code,
    // registration, then language list. Whether repositories are shared depends on each provider's
    // scope.
    return newInstance(gkuUserRepositoryProvider.get(), verifyCodeRepositoryProvider.get(), registerRepositoryProvider.get(), languageListRepositoryProvider.get());
  }

  public static RegisterFragmentViewModel_Factory create(
      Provider<GKUUserRepository> gkuUserRepositoryProvider,
      Provider<VerifyCodeRepository> verifyCodeRepositoryProvider,
      Provider<RegisterRepository> registerRepositoryProvider,
      Provider<GetLanguageListRepository> languageListRepositoryProvider) {
    return new RegisterFragmentViewModel_Factory(gkuUserRepositoryProvider, verifyCodeRepositoryProvider, registerRepositoryProvider, languageListRepositoryProvider);
  }

  /**
   * The view model's constructor takes the language list repository last and passes it to the base
   * class.
   */
  public static RegisterFragmentViewModel newInstance(GKUUserRepository gkuUserRepository,
      VerifyCodeRepository verifyCodeRepository, RegisterRepository registerRepository,
      GetLanguageListRepository languageListRepository) {
    return new RegisterFragmentViewModel(gkuUserRepository, verifyCodeRepository, registerRepository, languageListRepository);
  }
}
