/*
 * Dagger members injector that sets ReportFeedbackFragment's mvUtils field. The constructor or
 * create keeps a provider, and injectMembers asks it for an MVUtils and passes it to the static
 * injectMvUtils, which writes the package-private field directly. Each injectMembers call asks the
 * provider again, so whether fragments share one MVUtils depends on its scoping.
 */
package com.callario.loginmodule.ui.fragment;

import com.callario.loginmodule.utils.MVUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReportFeedbackFragment_MembersInjector implements MembersInjector<ReportFeedbackFragment> {
  private final Provider<MVUtils> mvUtilsProvider;

  public ReportFeedbackFragment_MembersInjector(Provider<MVUtils> mvUtilsProvider) {
    this.mvUtilsProvider = mvUtilsProvider;
  }

  public static MembersInjector<ReportFeedbackFragment> create(Provider<MVUtils> mvUtilsProvider) {
    return new ReportFeedbackFragment_MembersInjector(mvUtilsProvider);
  }

  @Override
  public void injectMembers(ReportFeedbackFragment instance) {
    injectMvUtils(instance, mvUtilsProvider.get());
  }

  // Records the fully qualified name of the field this method assigns.
  @InjectedFieldSignature("com.callario.loginmodule.ui.fragment.ReportFeedbackFragment.mvUtils")
  public static void injectMvUtils(ReportFeedbackFragment instance, MVUtils mvUtils) {
    instance.mvUtils = mvUtils;
  }
}
