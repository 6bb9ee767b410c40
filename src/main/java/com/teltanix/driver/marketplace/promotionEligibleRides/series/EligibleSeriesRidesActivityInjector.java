package com.teltanix.driver.marketplace.promotionEligibleRides.series;

// Entry point for Hilt.
public interface EligibleSeriesRidesActivityInjector {
  /**
   * Called once per activity by the Hilt base class's guarded inject().
   */
  void inject(EligibleSeriesRidesActivity value);
}
