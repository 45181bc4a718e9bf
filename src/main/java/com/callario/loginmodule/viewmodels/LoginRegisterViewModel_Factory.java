/*
 * Supplies LoginRegisterViewModel to Dagger. The constructor keeps one provider for the user
 * repository and two separate providers of GetLanguageListRepository. get() resolves all three at
 * call time and passes them to newInstance in constructor order. create() wraps the providers
 * without resolving them.
 */
package com.callario.loginmodule.viewmodels;

import com.callario.loginmodule.repository.GKUUserRepository;
import com.callario.loginmodule.repository.GetLanguageListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginRegisterViewModel_Factory implements Factory<LoginRegisterViewModel> {
  private final Provider<GKUUserRepository> gkuUserRepositoryProvider;

  private final Provider<GetLanguageListRepository> getLanguageListRepositoryProvider;

  private final Provider<GetLanguageListRepository> languageListRepositoryProvider;

  public LoginRegisterViewModel_Factory(Provider<GKUUserRepository> gkuUserRepositoryProvider,
      Provider<GetLanguageListRepository> getLanguageListRepositoryProvider,
      Provider<GetLanguageListRepository> languageListRepositoryProvider) {
    this.gkuUserRepositoryProvider = gkuUserRepositoryProvider;
    this.getLanguageListRepositoryProvider = getLanguageListRepositoryProvider;
    this.languageListRepositoryProvider = languageListRepositoryProvider;
  }

  @Override
  public LoginRegisterViewModel get() {
    // The two language-list providers are resolved independently, so the view model gets one
    // shared repository or two distinct ones depending on their scoping.
    return newInstance(gkuUserRepositoryProvider.get(), getLanguageListRepositoryProvider.get(), languageListRepositoryProvider.get());
  }

  public static LoginRegisterViewModel_Factory create(
      Provider<GKUUserRepository> gkuUserRepositoryProvider,
      Provider<GetLanguageListRepository> getLanguageListRepositoryProvider,
      Provider<GetLanguageListRepository> languageListRepositoryProvider) {
    // Only stores the providers.
    return new LoginRegisterViewModel_Factory(gkuUserRepositoryProvider, getLanguageListRepositoryProvider, languageListRepositoryProvider);
  }

  public static LoginRegisterViewModel newInstance(GKUUserRepository gkuUserRepository,
      GetLanguageListRepository getLanguageListRepository,
      GetLanguageListRepository languageListRepository) {
    // Argument order matters because both language parameters have the same type: the second is
    // kept by the view model, and the third goes to BaseViewModel.
    return new LoginRegisterViewModel(gkuUserRepository, getLanguageListRepository, languageListRepository);
  }
}
