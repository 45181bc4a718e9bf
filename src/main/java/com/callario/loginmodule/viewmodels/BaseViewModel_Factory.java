/*
 * Supplies BaseViewModel instances to Dagger: it keeps a provider for the language repository and,
 * on each get(), resolves it and hands the result to newInstance, which calls the injecting
 * constructor. create() wraps a provider in a new factory, and newInstance() takes an
 * already-resolved repository.
 */
package com.callario.loginmodule.viewmodels;

import com.callario.loginmodule.repository.GetLanguageListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseViewModel_Factory implements Factory<BaseViewModel> {
  private final Provider<GetLanguageListRepository> languageListRepositoryProvider;

  public BaseViewModel_Factory(
      Provider<GetLanguageListRepository> languageListRepositoryProvider) {
    this.languageListRepositoryProvider = languageListRepositoryProvider;
  }

  @Override
  public BaseViewModel get() {
    return newInstance(languageListRepositoryProvider.get());
  }

  public static BaseViewModel_Factory create(
      Provider<GetLanguageListRepository> languageListRepositoryProvider) {
    return new BaseViewModel_Factory(languageListRepositoryProvider);
  }

  public static BaseViewModel newInstance(GetLanguageListRepository languageListRepository) {
    return new BaseViewModel(languageListRepository);
  }
}
