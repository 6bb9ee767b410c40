package com.teltanix.driver.rideFlow.contactRider;

/**
 * An injector for {@link RiderContactActivity}.
 */
public interface RiderContactActivityInjector {

  /**
   * Called at most once per activity, from Hilt_RiderContactActivity.injectActivity.
   */
  void injectRiderContactActivity(RiderContactActivity activity);
}
