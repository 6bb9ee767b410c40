package com.teltanix.driver.loginFlow.resetPassword.view;

// Entry point for Hilt.
public interface ResetLinkSentActivityInjector {
  /**
   * Called once per activity by the Hilt base class's guarded inject().
   */
  void injectResetLinkSentActivity(ResetLinkSentActivity value);
}
