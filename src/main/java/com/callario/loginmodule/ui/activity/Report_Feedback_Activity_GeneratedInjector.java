/*
 * Declares the single method that injects a Report_Feedback_Activity instance.
 */
package com.callario.loginmodule.ui.activity;

public interface Report_Feedback_Activity_GeneratedInjector {
  void injectReport_Feedback_Activity(Report_Feedback_Activity report_Feedback_Activity);
}
