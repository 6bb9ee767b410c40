package com.teltanix.driver.marketplace.container;

// Entry point for Hilt.
public interface MarketplaceContainerActivityInjector {
  /**
   * Called once per activity by the Hilt base class's guarded inject().
   */
  void inject(MarketplaceContainerActivity value);
}
