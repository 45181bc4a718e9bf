/*
 * Builds OperationFailFragmentViewModel objects for Dagger from a provider of
 * GetLanguageListRepository. get() takes a repository from the provider on every call and passes
 * it to newInstance, so each call yields a new view model. create only stores the provider and
 * does not call it.
 */
package com.callario.loginmodule.viewmodels;

import com.callario.loginmodule.repository.GetLanguageListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OperationFailFragmentViewModel_Factory implements Factory<OperationFailFragmentViewModel> {
  private final Provider<GetLanguageListRepository> languageListRepositoryProvider;

  public OperationFailFragmentViewModel_Factory(
      Provider<GetLanguageListRepository> languageListRepositoryProvider) {
    this.languageListRepositoryProvider = languageListRepositoryProvider;
  }

  @Override
  public OperationFailFragmentViewModel get() {
    return newInstance(languageListRepositoryProvider.get());
  }

  public static OperationFailFragmentViewModel_Factory create(
      Provider<GetLanguageListRepository> languageListRepositoryProvider) {
    return new OperationFailFragmentViewModel_Factory(languageListRepositoryProvider);
  }

  /**
   * Lets code that already holds a repository build the view model without a provider; get() also
   * goes through here.
   */
  public static OperationFailFragmentViewModel newInstance(
      GetLanguageListRepository languageListRepository) {
    return new OperationFailFragmentViewModel(languageListRepository);
  }
}
