/*
 * Declares the method through which an injection component fills a HomeActivity's members.
 */
package com.callario;

public interface HomeActivity_GeneratedInjector {
  void injectHomeActivity(HomeActivity homeActivity);
}
