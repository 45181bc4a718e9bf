/*
 * Supplies ModifyPasswordFragmentViewModel to Dagger. The constructor keeps providers for the user
 * repository, the password-change repository and the language list repository. get() resolves all
 * three at call time and passes them to newInstance in constructor order. create() wraps the
 * providers without resolving any of them.
 */
package com.callario.loginmodule.viewmodels;

import com.callario.loginmodule.repository.GKUUserRepository;
import com.callario.loginmodule.repository.GetLanguageListRepository;
import com.callario.loginmodule.repository.ModifyPasswordRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ModifyPasswordFragmentViewModel_Factory implements Factory<ModifyPasswordFragmentViewModel> {
  private final Provider<GKUUserRepository> gkuUserRepositoryProvider;

  private final Provider<ModifyPasswordRepository> modifyPwdRepositoryProvider;

  private final Provider<GetLanguageListRepository> languageListRepositoryProvider;

  public ModifyPasswordFragmentViewModel_Factory(
      Provider<GKUUserRepository> gkuUserRepositoryProvider,
      Provider<ModifyPasswordRepository> modifyPwdRepositoryProvider,
      Provider<GetLanguageListRepository> languageListRepositoryProvider) {
    this.gkuUserRepositoryProvider = gkuUserRepositoryProvider;
    this.modifyPwdRepositoryProvider = modifyPwdRepositoryProvider;
    this.languageListRepositoryProvider = languageListRepositoryProvider;
  }

  @Override
  public ModifyPasswordFragmentViewModel get() {
    // A new view model is built on every get(); repository sharing depends on each provider's
    // scoping.
    return newInstance(gkuUserRepositoryProvider.get(), modifyPwdRepositoryProvider.get(), languageListRepositoryProvider.get());
  }

  public static ModifyPasswordFragmentViewModel_Factory create(
      Provider<GKUUserRepository> gkuUserRepositoryProvider,
      Provider<ModifyPasswordRepository> modifyPwdRepositoryProvider,
      Provider<GetLanguageListRepository> languageListRepositoryProvider) {
    // Only stores the providers.
    return new ModifyPasswordFragmentViewModel_Factory(gkuUserRepositoryProvider, modifyPwdRepositoryProvider, languageListRepositoryProvider);
  }

  public static ModifyPasswordFragmentViewModel newInstance(GKUUserRepository gkuUserRepository,
      ModifyPasswordRepository modifyPwdRepository,
      GetLanguageListRepository languageListRepository) {
    // Lives in the same package, which lets it reach the package-private @Inject constructor.
    return new ModifyPasswordFragmentViewModel(gkuUserRepository, modifyPwdRepository, languageListRepository);
  }
}
