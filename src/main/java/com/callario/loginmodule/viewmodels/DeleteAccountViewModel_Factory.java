/*
 * Builds DeleteAccountViewModel instances for Dagger from four providers, one per constructor
 * parameter. The constructor only stores the providers, and nothing is resolved until get(), which
 * pulls a fresh value from each provider on every call and forwards them to newInstance. The
 * static create() wraps providers in a new factory, and the static newInstance() calls the
 * injecting constructor directly.
 */
package com.callario.loginmodule.viewmodels;

import com.callario.loginmodule.repository.DeleteAccountRepository;
import com.callario.loginmodule.repository.GKUUserRepository;
import com.callario.loginmodule.repository.GetLanguageListRepository;
import com.callario.loginmodule.repository.VerifyCodeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteAccountViewModel_Factory implements Factory<DeleteAccountViewModel> {
  private final Provider<GKUUserRepository> gkuUserRepositoryProvider;

  private final Provider<VerifyCodeRepository> verifyCodeRepositoryProvider;

  private final Provider<DeleteAccountRepository> deleteAccountRepositoryProvider;

  private final Provider<GetLanguageListRepository> languageListRepositoryProvider;

  public DeleteAccountViewModel_Factory(Provider<GKUUserRepository> gkuUserRepositoryProvider,
      Provider<VerifyCodeRepository> verifyCodeRepositoryProvider,
      Provider<DeleteAccountRepository> deleteAccountRepositoryProvider,
      Provider<GetLanguageListRepository> languageListRepositoryProvider) {
    this.gkuUserRepositoryProvider = gkuUserRepositoryProvider;
    this.verifyCodeRepositoryProvider = verifyCodeRepositoryProvider;
    this.deleteAccountRepositoryProvider = deleteAccountRepositoryProvider;
    this.languageListRepositoryProvider = languageListRepositoryProvider;
  }

  @Override
  public DeleteAccountViewModel get() {
    // Arguments go in constructor order: user repository, verification-code repository, deletion
    // repository, then language repository. The types all differ, so a wrong order does not
    // compile, but this line must still follow any change to the constructor.
    return newInstance(gkuUserRepositoryProvider.get(), verifyCodeRepositoryProvider.get(), deleteAccountRepositoryProvider.get(), languageListRepositoryProvider.get());
  }

  public static DeleteAccountViewModel_Factory create(
      Provider<GKUUserRepository> gkuUserRepositoryProvider,
      Provider<VerifyCodeRepository> verifyCodeRepositoryProvider,
      Provider<DeleteAccountRepository> deleteAccountRepositoryProvider,
      Provider<GetLanguageListRepository> languageListRepositoryProvider) {
    return new DeleteAccountViewModel_Factory(gkuUserRepositoryProvider, verifyCodeRepositoryProvider, deleteAccountRepositoryProvider, languageListRepositoryProvider);
  }

  public static DeleteAccountViewModel newInstance(GKUUserRepository gkuUserRepository,
      VerifyCodeRepository verifyCodeRepository, DeleteAccountRepository deleteAccountRepository,
      GetLanguageListRepository languageListRepository) {
    return new DeleteAccountViewModel(gkuUserRepository, verifyCodeRepository, deleteAccountRepository, languageListRepository);
  }
}
