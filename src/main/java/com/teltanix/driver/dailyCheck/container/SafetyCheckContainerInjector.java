/*
 * Component contract whose single method injects a SafetyCheckContainerActivity.
 */
package com.teltanix.driver.dailyCheck.container;

public interface SafetyCheckContainerInjector {
  void injectSafetyCheckContainerActivity(SafetyCheckContainerActivity safetyCheckContainerActivity);
}
