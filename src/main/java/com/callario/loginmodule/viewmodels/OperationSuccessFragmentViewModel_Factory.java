/*
 * Builds OperationSuccessFragmentViewModel objects for Dagger from a provider of
 * GetLanguageListRepository. get() asks the provider for a repository on every call and hands it
 * to newInstance, so each call returns a new view model. create wraps the provider without calling
 * it.
 */
package com.callario.loginmodule.viewmodels;

import com.callario.loginmodule.repository.GetLanguageListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OperationSuccessFragmentViewModel_Factory implements Factory<OperationSuccessFragmentViewModel> {
  private final Provider<GetLanguageListRepository> languageListRepositoryProvider;

  public OperationSuccessFragmentViewModel_Factory(
      Provider<GetLanguageListRepository> languageListRepositoryProvider) {
    this.languageListRepositoryProvider = languageListRepositoryProvider;
  }

  @Override
  public OperationSuccessFragmentViewModel get() {
    // Whether view models share one repository depends on the provider's own scope, since the
    // provider is read on each call.
    return newInstance(languageListRepositoryProvider.get());
  }

  public static OperationSuccessFragmentViewModel_Factory create(
      Provider<GetLanguageListRepository> languageListRepositoryProvider) {
    return new OperationSuccessFragmentViewModel_Factory(languageListRepositoryProvider);
  }

  public static OperationSuccessFragmentViewModel newInstance(
      GetLanguageListRepository languageListRepository) {
    return new OperationSuccessFragmentViewModel(languageListRepository);
  }
}
