package com.teltanix.driver.marketplace.seriesRidesList.ui;

import lookup.ClassNameLookup;

import provider.EnvironmentProvider;

public final class MarketplaceSeriesListViewModelKeyProvider implements EnvironmentProvider {
  /**
   * Returns the name as resolved by ClassNameLookup, not the raw string.
   */
  public static String getViewModelKey() {
    return ClassNameLookup.lookup(MarketplaceSeriesListViewModelKey.getViewModelName());
  }
}
