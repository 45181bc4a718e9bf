/*
 * Supplies LoginFragmentViewModel to Dagger. The constructor keeps providers for the user
 * repository, the login repository and the language list repository. get() resolves all three at
 * call time and hands them to newInstance, whose argument order matches the view model's
 * constructor. create() builds a factory without resolving any provider.
 */
package com.callario.loginmodule.viewmodels;

import com.callario.loginmodule.repository.GKUUserRepository;
import com.callario.loginmodule.repository.GetLanguageListRepository;
import com.callario.loginmodule.repository.LoginRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginFragmentViewModel_Factory implements Factory<LoginFragmentViewModel> {
  private final Provider<GKUUserRepository> gkuUserRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<GetLanguageListRepository> languageListRepositoryProvider;

  public LoginFragmentViewModel_Factory(Provider<GKUUserRepository> gkuUserRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<GetLanguageListRepository> languageListRepositoryProvider) {
    this.gkuUserRepositoryProvider = gkuUserRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.languageListRepositoryProvider = languageListRepositoryProvider;
  }

  @Override
  public LoginFragmentViewModel get() {
    // A fresh view model is built on every get(); whether repositories are shared depends on the
    // providers.
    return newInstance(gkuUserRepositoryProvider.get(), loginRepositoryProvider.get(), languageListRepositoryProvider.get());
  }

  public static LoginFragmentViewModel_Factory create(
      Provider<GKUUserRepository> gkuUserRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<GetLanguageListRepository> languageListRepositoryProvider) {
    // Only stores the providers.
    return new LoginFragmentViewModel_Factory(gkuUserRepositoryProvider, loginRepositoryProvider, languageListRepositoryProvider);
  }

  public static LoginFragmentViewModel newInstance(GKUUserRepository gkuUserRepository,
      LoginRepository loginRepository, GetLanguageListRepository languageListRepository) {
    // Lives in the view model's package, so it can call the package-private @Inject constructor.
    return new LoginFragmentViewModel(gkuUserRepository, loginRepository, languageListRepository);
  }
}
