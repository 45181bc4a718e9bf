/*
 * Creates PhoneNumberFragmentViewModel objects for Dagger from three providers: user, language
 * list and update-info repositories. get() asks each provider for an instance and passes them to
 * newInstance, so every call returns a new view model. create stores the providers without calling
 * any of them, and newInstance builds the view model from repositories already in hand.
 */
package com.callario.loginmodule.viewmodels;

import com.callario.loginmodule.repository.GKUUserRepository;
import com.callario.loginmodule.repository.GetLanguageListRepository;
import com.callario.loginmodule.repository.UpdateUserInfoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneNumberFragmentViewModel_Factory implements Factory<PhoneNumberFragmentViewModel> {
  private final Provider<GKUUserRepository> gkuUserRepositoryProvider;

  private final Provider<GetLanguageListRepository> languageListRepositoryProvider;

  private final Provider<UpdateUserInfoRepository> updateUserInfoRepositoryProvider;

  public PhoneNumberFragmentViewModel_Factory(
      Provider<GKUUserRepository> gkuUserRepositoryProvider,
      Provider<GetLanguageListRepository> languageListRepositoryProvider,
      Provider<UpdateUserInfoRepository> updateUserInfoRepositoryProvider) {
    this.gkuUserRepositoryProvider = gkuUserRepositoryProvider;
    this.languageListRepositoryProvider = languageListRepositoryProvider;
    this.updateUserInfoRepositoryProvider = updateUserInfoRepositoryProvider;
  }

  @Override
  public PhoneNumberFragmentViewModel get() {
    // The providers are read on each call, so whether view models share repositories depends on
    // each provider's scope.
    return newInstance(gkuUserRepositoryProvider.get(), languageListRepositoryProvider.get(), updateUserInfoRepositoryProvider.get());
  }

  public static PhoneNumberFragmentViewModel_Factory create(
      Provider<GKUUserRepository> gkuUserRepositoryProvider,
      Provider<GetLanguageListRepository> languageListRepositoryProvider,
      Provider<UpdateUserInfoRepository> updateUserInfoRepositoryProvider) {
    return new PhoneNumberFragmentViewModel_Factory(gkuUserRepositoryProvider, languageListRepositoryProvider, updateUserInfoRepositoryProvider);
  }

  /**
   * Argument order follows the view model constructor: user repository, language list repository,
   * then update-info repository.
   */
  public static PhoneNumberFragmentViewModel newInstance(GKUUserRepository gkuUserRepository,
      GetLanguageListRepository languageListRepository,
      UpdateUserInfoRepository updateUserInfoRepository) {
    return new PhoneNumberFragmentViewModel(gkuUserRepository, languageListRepository, updateUserInfoRepository);
  }
}
