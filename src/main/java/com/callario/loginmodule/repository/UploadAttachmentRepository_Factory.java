/*
 * Dagger factory for UploadAttachmentRepository: get() and newInstance() each build a new
 * repository, while create() hands back one shared factory held in a lazily loaded holder class.
 */
package com.callario.loginmodule.repository;

import dagger.internal.Factory;

public final class UploadAttachmentRepository_Factory implements Factory<UploadAttachmentRepository> {
  @Override
  public UploadAttachmentRepository get() {
    return newInstance();
  }

  public static UploadAttachmentRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UploadAttachmentRepository newInstance() {
    return new UploadAttachmentRepository();
  }

  private static final class InstanceHolder {
    private static final UploadAttachmentRepository_Factory INSTANCE = new UploadAttachmentRepository_Factory();
  }
}
