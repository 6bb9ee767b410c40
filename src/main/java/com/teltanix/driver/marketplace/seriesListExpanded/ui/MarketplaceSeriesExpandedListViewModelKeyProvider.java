/*
 * Hands out the view model's fully qualified class name, taken from
 * MarketplaceSeriesExpandedListViewModelKey.
 */
package com.teltanix.driver.marketplace.seriesListExpanded.ui;

import dagger.internal.Preconditions;

import provider.EnvironmentProvider;

public final class MarketplaceSeriesExpandedListViewModelKeyProvider implements EnvironmentProvider {
  public static String getViewModelKey() {
    // checkNotNullFromProvides throws NullPointerException on null, so a caller never gets a null
    // key.
    return Preconditions.checkNotNullFromProvides(MarketplaceSeriesExpandedListViewModelKey.getViewModelName());
  }
}
