/*
 * Dagger members injector that sets OperationFailFragment's mvUtils field. The constructor or
 * create stores a provider, injectMembers asks it for an MVUtils and passes it to the static
 * injectMvUtils, which writes the package-private field directly. Each injectMembers call asks the
 * provider again, so whether fragments share one MVUtils depends on how it is scoped.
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
public final class OperationFailFragment_MembersInjector implements MembersInjector<OperationFailFragment> {
  private final Provider<MVUtils> mvUtilsProvider;

  public OperationFailFragment_MembersInjector(Provider<MVUtils> mvUtilsProvider) {
    this.mvUtilsProvider = mvUtilsProvider;
  }

  public static MembersInjector<OperationFailFragment> create(Provider<MVUtils> mvUtilsProvider) {
    return new OperationFailFragment_MembersInjector(mvUtilsProvider);
  }

  @Override
  public void injectMembers(OperationFailFragment instance) {
    injectMvUtils(instance, mvUtilsProvider.get());
  }

  // The annotation records the fully qualified name of the field this method writes.
  @InjectedFieldSignature("com.callario.loginmodule.ui.fragment.OperationFailFragment.mvUtils")
  public static void injectMvUtils(OperationFailFragment instance, MVUtils mvUtils) {
    instance.mvUtils = mvUtils;
  }
}
