/*
 * Provides the expanded listing view model's fully qualified class name from
 * MarketplaceExpandedListViewModelKey.
 */
package com.teltanix.driver.marketplace.singleExpandedListing.ui;

import dagger.internal.Preconditions;

import provider.EnvironmentProvider;

public final class MarketplaceExpandedListViewModelKeyProvider implements EnvironmentProvider {
  public static String getViewModelKey() {
    // checkNotNullFromProvides throws NullPointerException on null, so the key is never null.
    return Preconditions.checkNotNullFromProvides(MarketplaceExpandedListViewModelKey.getViewModelName());
  }
}
