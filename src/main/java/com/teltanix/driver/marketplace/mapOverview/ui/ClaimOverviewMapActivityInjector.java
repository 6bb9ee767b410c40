package com.teltanix.driver.marketplace.mapOverview.ui;

// Entry point for Hilt.
public interface ClaimOverviewMapActivityInjector {
  /**
   * Called once per activity by the Hilt base class's guarded inject().
   */
  void inject(ClaimOverviewMapActivity value);
}
