/*
 * Supplies the MVUtils dependency to a Report_Feedback_Activity. Each injectMembers call asks the
 * held Provider for an instance and assigns it to the activity's mvUtils field. The constructor
 * and create build the same injector.
 */
package com.callario.loginmodule.ui.activity;

import com.callario.loginmodule.utils.MVUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Report_Feedback_Activity_MembersInjector implements MembersInjector<Report_Feedback_Activity> {
  private final Provider<MVUtils> mvUtilsProvider;

  public Report_Feedback_Activity_MembersInjector(Provider<MVUtils> mvUtilsProvider) {
    this.mvUtilsProvider = mvUtilsProvider;
  }

  public static MembersInjector<Report_Feedback_Activity> create(Provider<MVUtils> mvUtilsProvider) {
    return new Report_Feedback_Activity_MembersInjector(mvUtilsProvider);
  }

  @Override
  public void injectMembers(Report_Feedback_Activity instance) {
    injectMvUtils(instance, mvUtilsProvider.get());
  }

  /**
   * This works only while the field stays non-private and both classes share a package.
   */
  public static void injectMvUtils(Report_Feedback_Activity instance, MVUtils mvUtils) {
    instance.mvUtils = mvUtils;
  }
}
