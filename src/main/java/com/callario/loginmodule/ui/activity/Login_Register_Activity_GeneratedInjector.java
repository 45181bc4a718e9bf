/*
 * Declares the single method that injects a Login_Register_Activity instance.
 */
package com.callario.loginmodule.ui.activity;

public interface Login_Register_Activity_GeneratedInjector {
  void injectLogin_Register_Activity(Login_Register_Activity login_Register_Activity);
}
