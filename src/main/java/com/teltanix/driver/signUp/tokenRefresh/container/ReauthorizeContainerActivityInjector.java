/*
 * injectOnce casts the generated component to this interface.
 */
package com.teltanix.driver.signUp.tokenRefresh.container;

public interface ReauthorizeContainerActivityInjector {
  void injectReauthorizeContainerActivity(ReauthorizeContainerActivity reauthorizeContainerActivity);
}
