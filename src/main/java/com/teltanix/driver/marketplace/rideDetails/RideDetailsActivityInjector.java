package com.teltanix.driver.marketplace.rideDetails;

// Entry point for Hilt.
public interface RideDetailsActivityInjector {
  /**
   * Called once per activity by the Hilt base class's guarded inject().
   */
  void inject(RideDetailsActivity value);
}
