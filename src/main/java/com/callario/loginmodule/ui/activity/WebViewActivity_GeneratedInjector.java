/*
 * Declares one method, injectWebViewActivity, that receives a WebViewActivity instance for
 * injection.
 */
package com.callario.loginmodule.ui.activity;

public interface WebViewActivity_GeneratedInjector {
  void injectWebViewActivity(WebViewActivity webViewActivity);
}
