/*
 * Dagger Factory for ReportFeedbackViewModel: it holds one Provider per constructor dependency
 * and, on each get call, pulls a value from every provider and passes them to the injected
 * constructor. create builds the factory from the six providers, and newInstance calls the
 * constructor directly with already resolved repositories. Both paths use the same argument order:
 * product types, problem types, upload, report, user, language list.
 */
package com.callario.loginmodule.viewmodels;

import com.callario.loginmodule.repository.GKUUserRepository;
import com.callario.loginmodule.repository.GetLanguageListRepository;
import com.callario.loginmodule.repository.PTAndPMRepository;
import com.callario.loginmodule.repository.ProblemTypesRepository;
import com.callario.loginmodule.repository.ReportFeedbackRepository;
import com.callario.loginmodule.repository.UploadAttachmentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Does not cache: every get call constructs a new ViewModel, and whether repositories are shared
 * depends on how the supplied providers are scoped.
 */
public final class ReportFeedbackViewModel_Factory implements Factory<ReportFeedbackViewModel> {
  /**
   * Providers are stored unresolved; nothing is fetched until get is called.
   */
  private final Provider<PTAndPMRepository> ptAndPMRepositoryProvider;

  private final Provider<ProblemTypesRepository> problemTypesRepositoryProvider;

  private final Provider<UploadAttachmentRepository> uploadAttachmentRepositoryProvider;

  private final Provider<ReportFeedbackRepository> reportFeedbackRepositoryProvider;

  private final Provider<GKUUserRepository> gkuUserRepositoryProvider;

  private final Provider<GetLanguageListRepository> languageListRepositoryProvider;

  public ReportFeedbackViewModel_Factory(Provider<PTAndPMRepository> ptAndPMRepositoryProvider,
      Provider<ProblemTypesRepository> problemTypesRepositoryProvider,
      Provider<UploadAttachmentRepository> uploadAttachmentRepositoryProvider,
      Provider<ReportFeedbackRepository> reportFeedbackRepositoryProvider,
      Provider<GKUUserRepository> gkuUserRepositoryProvider,
      Provider<GetLanguageListRepository> languageListRepositoryProvider) {
    this.ptAndPMRepositoryProvider = ptAndPMRepositoryProvider;
    this.problemTypesRepositoryProvider = problemTypesRepositoryProvider;
    this.uploadAttachmentRepositoryProvider = uploadAttachmentRepositoryProvider;
    this.reportFeedbackRepositoryProvider = reportFeedbackRepositoryProvider;
    this.gkuUserRepositoryProvider = gkuUserRepositoryProvider;
    this.languageListRepositoryProvider = languageListRepositoryProvider;
  }

  @Override
  public ReportFeedbackViewModel get() {
    // Providers are read in constructor order; a provider that throws aborts construction before
    // the ViewModel exists.
    return newInstance(ptAndPMRepositoryProvider.get(), problemTypesRepositoryProvider.get(), uploadAttachmentRepositoryProvider.get(), reportFeedbackRepositoryProvider.get(), gkuUserRepositoryProvider.get(), languageListRepositoryProvider.get());
  }

  /**
   * Only wraps the six providers without checking them, so a null provider surfaces when get is
   * called.
   */
  public static ReportFeedbackViewModel_Factory create(
      Provider<PTAndPMRepository> ptAndPMRepositoryProvider,
      Provider<ProblemTypesRepository> problemTypesRepositoryProvider,
      Provider<UploadAttachmentRepository> uploadAttachmentRepositoryProvider,
      Provider<ReportFeedbackRepository> reportFeedbackRepositoryProvider,
      Provider<GKUUserRepository> gkuUserRepositoryProvider,
      Provider<GetLanguageListRepository> languageListRepositoryProvider) {
    return new ReportFeedbackViewModel_Factory(ptAndPMRepositoryProvider, problemTypesRepositoryProvider, uploadAttachmentRepositoryProvider, reportFeedbackRepositoryProvider, gkuUserRepositoryProvider, languageListRepositoryProvider);
  }

  public static ReportFeedbackViewModel newInstance(PTAndPMRepository ptAndPMRepository,
      ProblemTypesRepository problemTypesRepository,
      UploadAttachmentRepository uploadAttachmentRepository,
      ReportFeedbackRepository reportFeedbackRepository, GKUUserRepository gkuUserRepository,
      GetLanguageListRepository languageListRepository) {
    return new ReportFeedbackViewModel(ptAndPMRepository, problemTypesRepository, uploadAttachmentRepository, reportFeedbackRepository, gkuUserRepository, languageListRepository);
  }
}
