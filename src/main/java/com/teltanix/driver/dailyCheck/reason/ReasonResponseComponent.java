package com.teltanix.driver.dailyCheck.reason;

/**
 * The object from generatedComponent() is cast to this type by inject().
 */
public interface ReasonResponseComponent {
  /** Injects dependencies into the target type. */
  void injectReasonResponseFragment(ReasonResponseFragment fragment);
}
