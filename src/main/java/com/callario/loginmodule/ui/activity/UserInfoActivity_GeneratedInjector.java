/*
 * Declares the single method that injects a UserInfoActivity instance.
 */
package com.callario.loginmodule.ui.activity;

public interface UserInfoActivity_GeneratedInjector {
  void injectUserInfoActivity(UserInfoActivity userInfoActivity);
}
