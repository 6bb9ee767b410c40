/*
 * Hook through which the activity component injects a SeriesExpandedListActivity's fields.
 */
package com.teltanix.driver.marketplace.seriesListExpanded.ui;

public interface MarketplaceSeriesExpandedListInjector {
  void injectActivity(MarketplaceSeriesExpandedListActivity activity);
}
