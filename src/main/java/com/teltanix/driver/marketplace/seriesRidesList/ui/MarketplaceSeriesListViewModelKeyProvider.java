/*
 * Gives the series list view model's fully qualified class name from
 * MarketplaceSeriesListViewModelKey.
 */
package com.teltanix.driver.marketplace.seriesRidesList.ui;

import dagger.internal.Preconditions;

import provider.EnvironmentProvider;

public final class MarketplaceSeriesListViewModelKeyProvider implements EnvironmentProvider {
  public static String getViewModelKey() {
    // A null name would throw NullPointerException here rather than reach callers.
    return Preconditions.checkNotNullFromProvides(MarketplaceSeriesListViewModelKey.getViewModelName());
  }
}
