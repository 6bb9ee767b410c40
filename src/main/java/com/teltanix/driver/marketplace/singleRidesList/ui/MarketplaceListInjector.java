package com.teltanix.driver.marketplace.singleRidesList.ui;

/**
 * inject() casts the component to this type, so the component must implement it.
 */
public interface MarketplaceListInjector {
  void injectFragment(MarketplaceListFragment fragment);
}
