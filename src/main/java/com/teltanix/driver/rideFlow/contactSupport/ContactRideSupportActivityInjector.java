package com.teltanix.driver.rideFlow.contactSupport;

/**
 * An injector for {@link ContactRideSupportActivity}.
 */
public interface ContactRideSupportActivityInjector {

  /**
   * Called at most once per activity, from Hilt_ContactRideSupportActivity.injectActivity.
   */
  void injectContactRideSupportActivity(ContactRideSupportActivity activity);
}
