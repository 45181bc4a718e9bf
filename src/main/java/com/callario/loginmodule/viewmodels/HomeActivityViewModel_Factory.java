/*
 * Builds HomeActivityViewModel instances for Dagger from three repository providers. The
 * constructor only stores the providers. get() asks each provider for a repository at call time
 * and passes them to newInstance in language, promotion, announcement order, and newInstance calls
 * the view model constructor. create() is the static entry that wraps the providers without
 * resolving any of them.
 */
package com.callario.loginmodule.viewmodels;

import com.callario.loginmodule.repository.AnnouncementRepository;
import com.callario.loginmodule.repository.GetLanguageListRepository;
import com.callario.loginmodule.repository.GetPromotionListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeActivityViewModel_Factory implements Factory<HomeActivityViewModel> {
  private final Provider<GetLanguageListRepository> languageListRepositoryProvider;

  private final Provider<GetPromotionListRepository> getPromotionListRepositoryProvider;

  private final Provider<AnnouncementRepository> announcementRepositoryProvider;

  public HomeActivityViewModel_Factory(
      Provider<GetLanguageListRepository> languageListRepositoryProvider,
      Provider<GetPromotionListRepository> getPromotionListRepositoryProvider,
      Provider<AnnouncementRepository> announcementRepositoryProvider) {
    this.languageListRepositoryProvider = languageListRepositoryProvider;
    this.getPromotionListRepositoryProvider = getPromotionListRepositoryProvider;
    this.announcementRepositoryProvider = announcementRepositoryProvider;
  }

  @Override
  public HomeActivityViewModel get() {
    // Every get() call resolves all three providers again, so whether view models share
    // repositories depends on each provider's own scoping, not on this factory.
    return newInstance(languageListRepositoryProvider.get(), getPromotionListRepositoryProvider.get(), announcementRepositoryProvider.get());
  }

  public static HomeActivityViewModel_Factory create(
      Provider<GetLanguageListRepository> languageListRepositoryProvider,
      Provider<GetPromotionListRepository> getPromotionListRepositoryProvider,
      Provider<AnnouncementRepository> announcementRepositoryProvider) {
    // Nothing is resolved here; the providers are first used when get() runs.
    return new HomeActivityViewModel_Factory(languageListRepositoryProvider, getPromotionListRepositoryProvider, announcementRepositoryProvider);
  }

  public static HomeActivityViewModel newInstance(GetLanguageListRepository languageListRepository,
      GetPromotionListRepository getPromotionListRepository,
      AnnouncementRepository announcementRepository) {
    // Argument order must match HomeActivityViewModel's constructor: language list, promotion
    // list, announcement.
    return new HomeActivityViewModel(languageListRepository, getPromotionListRepository, announcementRepository);
  }
}
