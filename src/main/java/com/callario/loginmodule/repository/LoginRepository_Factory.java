package com.callario.loginmodule.repository;

import dagger.internal.Factory;

/**
 * Dagger factory for LoginRepository, whose @Inject constructor is package-private. get() returns
 * a new repository per call.
 */
@SuppressWarnings("unused")
public final class LoginRepository_Factory implements Factory<LoginRepository> {
  @Override
  public LoginRepository get() {
    return newInstance();
  }

  public static LoginRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoginRepository newInstance() {
    return new LoginRepository();
  }

  private static final class InstanceHolder {
    private static final LoginRepository_Factory INSTANCE = new LoginRepository_Factory();
  }
}
