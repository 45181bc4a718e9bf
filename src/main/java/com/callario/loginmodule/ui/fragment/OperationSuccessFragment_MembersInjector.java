/*
 * Dagger members injector that fills OperationSuccessFragment's mvUtils field. The constructor or
 * create keeps a provider, injectMembers asks it for an MVUtils and passes the result to the
 * static injectMvUtils, which assigns the package-private field. Each injectMembers call asks the
 * provider again, so whether fragments share an instance depends on the scoping of MVUtils.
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
public final class OperationSuccessFragment_MembersInjector implements MembersInjector<OperationSuccessFragment> {
  private final Provider<MVUtils> mvUtilsProvider;

  public OperationSuccessFragment_MembersInjector(Provider<MVUtils> mvUtilsProvider) {
    this.mvUtilsProvider = mvUtilsProvider;
  }

  public static MembersInjector<OperationSuccessFragment> create(Provider<MVUtils> mvUtilsProvider) {
    return new OperationSuccessFragment_MembersInjector(mvUtilsProvider);
  }

  @Override
  public void injectMembers(OperationSuccessFragment instance) {
    injectMvUtils(instance, mvUtilsProvider.get());
  }

  // Records the fully qualified name of the field that this method assigns.
  @InjectedFieldSignature("com.callario.loginmodule.ui.fragment.OperationSuccessFragment.mvUtils")
  public static void injectMvUtils(OperationSuccessFragment instance, MVUtils mvUtils) {
    instance.mvUtils = mvUtils;
  }
}
