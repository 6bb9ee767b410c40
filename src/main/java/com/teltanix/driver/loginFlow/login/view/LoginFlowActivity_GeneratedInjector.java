/*
 * Type the component is cast to before injecting LoginFlowActivity.
 */
package com.teltanix.driver.loginFlow.login.view;

public interface LoginFlowActivity_GeneratedInjector {
  void injectLoginFlowActivity(LoginFlowActivity activity);
}
