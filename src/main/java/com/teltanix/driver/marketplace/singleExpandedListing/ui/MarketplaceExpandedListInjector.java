/*
 * Hook through which the activity component injects a MarketplaceExpandedListActivity's fields.
 */
package com.teltanix.driver.marketplace.singleExpandedListing.ui;

public interface MarketplaceExpandedListInjector {
  void injectActivity(MarketplaceExpandedListActivity activity);
}
