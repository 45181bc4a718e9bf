/*
 * Dagger Factory for UserCenterNewFragmentViewModel that keeps four unresolved Providers and, on
 * each get, resolves them and calls the injected constructor in the order user, promotion list,
 * announcement, language list. create wraps the providers, and newInstance calls the constructor
 * with already resolved repositories.
 */
package com.callario.loginmodule.viewmodels;

import com.callario.loginmodule.repository.AnnouncementRepository;
import com.callario.loginmodule.repository.GKUUserRepository;
import com.callario.loginmodule.repository.GetLanguageListRepository;
import com.callario.loginmodule.repository.GetPromotionListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * No instance is cached; every get builds a new ViewModel, whose constructor loads the
 * announcement list again.
 */
public final class UserCenterNewFragmentViewModel_Factory implements Factory<UserCenterNewFragmentViewModel> {
  private final Provider<GKUUserRepository> gkuUserRepositoryProvider;

  private final Provider<GetPromotionListRepository> getPromotionListRepositoryProvider;

  private final Provider<AnnouncementRepository> announcementRepositoryProvider;

  private final Provider<GetLanguageListRepository> languageListRepositoryProvider;

  public UserCenterNewFragmentViewModel_Factory(
      Provider<GKUUserRepository> gkuUserRepositoryProvider,
      Provider<GetPromotionListRepository> getPromotionListRepositoryProvider,
      Provider<AnnouncementRepository> announcementRepositoryProvider,
      Provider<GetLanguageListRepository> languageListRepositoryProvider) {
    this.gkuUserRepositoryProvider = gkuUserRepositoryProvider;
    this.getPromotionListRepositoryProvider = getPromotionListRepositoryProvider;
    this.announcementRepositoryProvider = announcementRepositoryProvider;
    this.languageListRepositoryProvider = languageListRepositoryProvider;
  }

  @Override
  public UserCenterNewFragmentViewModel get() {
    // Providers are resolved in argument order; the first one that throws stops construction.
    return newInstance(gkuUserRepositoryProvider.get(), getPromotionListRepositoryProvider.get(), announcementRepositoryProvider.get(), languageListRepositoryProvider.get());
  }

  /**
   * Only stores the providers; a null provider is noticed when get runs.
   */
  public static UserCenterNewFragmentViewModel_Factory create(
      Provider<GKUUserRepository> gkuUserRepositoryProvider,
      Provider<GetPromotionListRepository> getPromotionListRepositoryProvider,
      Provider<AnnouncementRepository> announcementRepositoryProvider,
      Provider<GetLanguageListRepository> languageListRepositoryProvider) {
    return new UserCenterNewFragmentViewModel_Factory(gkuUserRepositoryProvider, getPromotionListRepositoryProvider, announcementRepositoryProvider, languageListRepositoryProvider);
  }

  /**
   * Direct constructor call with repositories the caller already holds, with no provider lookup.
   */
  public static UserCenterNewFragmentViewModel newInstance(GKUUserRepository gkuUserRepository,
      GetPromotionListRepository getPromotionListRepository,
      AnnouncementRepository announcementRepository,
      GetLanguageListRepository languageListRepository) {
    return new UserCenterNewFragmentViewModel(gkuUserRepository, getPromotionListRepository, announcementRepository, languageListRepository);
  }
}
