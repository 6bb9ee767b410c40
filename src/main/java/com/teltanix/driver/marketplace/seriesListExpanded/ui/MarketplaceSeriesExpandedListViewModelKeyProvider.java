package com.teltanix.driver.marketplace.seriesListExpanded.ui;

import lookup.ClassNameLookup;

import provider.EnvironmentProvider;

public final class MarketplaceSeriesExpandedListViewModelKeyProvider implements EnvironmentProvider {
  /**
   * Returns the name as resolved by ClassNameLookup, not the raw string.
   */
  public static String getViewModelKey() {
    return ClassNameLookup.lookup(MarketplaceSeriesExpandedListViewModelKey.getViewModelName());
  }
}
