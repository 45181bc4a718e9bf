/*
 * Builds AnnouncementLatestViewModel instances for Dagger from two providers. get() pulls a fresh
 * value from each provider on every call and passes them, in constructor order, to newInstance,
 * which calls the injecting constructor.
 */
package com.callario.loginmodule.viewmodels;

import com.callario.loginmodule.repository.AnnouncementRepository;
import com.callario.loginmodule.repository.GetLanguageListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnnouncementLatestViewModel_Factory implements Factory<AnnouncementLatestViewModel> {
  private final Provider<AnnouncementRepository> repositoryProvider;

  private final Provider<GetLanguageListRepository> languageListRepositoryProvider;

  public AnnouncementLatestViewModel_Factory(Provider<AnnouncementRepository> repositoryProvider,
      Provider<GetLanguageListRepository> languageListRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.languageListRepositoryProvider = languageListRepositoryProvider;
  }

  @Override
  public AnnouncementLatestViewModel get() {
    // Provider order must match the constructor's parameter order: announcement repository first,
    // language repository second.
    return newInstance(repositoryProvider.get(), languageListRepositoryProvider.get());
  }

  public static AnnouncementLatestViewModel_Factory create(
      Provider<AnnouncementRepository> repositoryProvider,
      Provider<GetLanguageListRepository> languageListRepositoryProvider) {
    return new AnnouncementLatestViewModel_Factory(repositoryProvider, languageListRepositoryProvider);
  }

  /**
   * Static entry point that builds the view model from already-resolved dependencies, skipping the
   * providers.
   */
  public static AnnouncementLatestViewModel newInstance(AnnouncementRepository repository,
      GetLanguageListRepository languageListRepository) {
    return new AnnouncementLatestViewModel(repository, languageListRepository);
  }
}
