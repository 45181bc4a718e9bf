/*
 * Hilt entry point in the fragment component whose single method injects the @Inject fields of an
 * OperationFailFragment.
 */
package com.callario.loginmodule.ui.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
@OriginatingElement(
    topLevelClass = OperationFailFragment.class
)
public interface OperationFailFragment_GeneratedInjector {
  void injectOperationFailFragment(OperationFailFragment operationFailFragment);
}
