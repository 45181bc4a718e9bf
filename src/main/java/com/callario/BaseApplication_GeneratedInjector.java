/*
 * Declares the one method through which a component injects BaseApplication's members.
 */
package com.callario;

public interface BaseApplication_GeneratedInjector {
  void injectBaseApplication(BaseApplication baseApplication);
}
