/*
 * Hook through which the fragment component injects a MarketplaceSeriesListFragment's fields.
 */
package com.teltanix.driver.marketplace.seriesRidesList.ui;

public interface MarketplaceSeriesListInjector {
  void injectFragment(MarketplaceSeriesListFragment fragment);
}
