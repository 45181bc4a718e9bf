/*
 * Dagger factory for VerifyCodeRepository: create() returns a single shared factory instance, and
 * each get() or newInstance() builds a fresh repository.
 */
package com.callario.loginmodule.repository;

import dagger.internal.Factory;

public final class VerifyCodeRepository_Factory implements Factory<VerifyCodeRepository> {
  @Override
  public VerifyCodeRepository get() {
    return newInstance();
  }

  public static VerifyCodeRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VerifyCodeRepository newInstance() {
    return new VerifyCodeRepository();
  }

  private static final class InstanceHolder {
    private static final VerifyCodeRepository_Factory INSTANCE = new VerifyCodeRepository_Factory();
  }
}
