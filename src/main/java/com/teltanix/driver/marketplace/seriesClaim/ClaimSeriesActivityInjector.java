package com.teltanix.driver.marketplace.seriesClaim;

// Entry point for Hilt.
public interface ClaimSeriesActivityInjector {
  /**
   * Called once per activity by the Hilt base class's guarded inject().
   */
  void inject(ClaimSeriesActivity value);
}
