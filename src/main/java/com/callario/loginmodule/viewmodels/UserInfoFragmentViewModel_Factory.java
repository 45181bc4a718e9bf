/*
 * Dagger Factory for UserInfoFragmentViewModel: get resolves the user and language-list providers
 * and passes them to newInstance, which calls the injected constructor; create only wraps the two
 * providers.
 */
package com.callario.loginmodule.viewmodels;

import com.callario.loginmodule.repository.GKUUserRepository;
import com.callario.loginmodule.repository.GetLanguageListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserInfoFragmentViewModel_Factory implements Factory<UserInfoFragmentViewModel> {
  private final Provider<GKUUserRepository> gkuUserRepositoryProvider;

  private final Provider<GetLanguageListRepository> languageListRepositoryProvider;

  public UserInfoFragmentViewModel_Factory(Provider<GKUUserRepository> gkuUserRepositoryProvider,
      Provider<GetLanguageListRepository> languageListRepositoryProvider) {
    this.gkuUserRepositoryProvider = gkuUserRepositoryProvider;
    this.languageListRepositoryProvider = languageListRepositoryProvider;
  }

  @Override
  public UserInfoFragmentViewModel get() {
    // Builds a new ViewModel on every call; no instance is cached here.
    return newInstance(gkuUserRepositoryProvider.get(), languageListRepositoryProvider.get());
  }

  public static UserInfoFragmentViewModel_Factory create(
      Provider<GKUUserRepository> gkuUserRepositoryProvider,
      Provider<GetLanguageListRepository> languageListRepositoryProvider) {
    return new UserInfoFragmentViewModel_Factory(gkuUserRepositoryProvider, languageListRepositoryProvider);
  }

  /**
   * Takes already resolved repositories and calls the constructor without any provider lookup.
   */
  public static UserInfoFragmentViewModel newInstance(GKUUserRepository gkuUserRepository,
      GetLanguageListRepository languageListRepository) {
    return new UserInfoFragmentViewModel(gkuUserRepository, languageListRepository);
  }
}
