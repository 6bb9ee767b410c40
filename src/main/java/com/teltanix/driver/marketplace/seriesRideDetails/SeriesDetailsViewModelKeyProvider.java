package com.teltanix.driver.marketplace.seriesRideDetails;

import lookup.ClassNameLookup;

import provider.EnvironmentProvider;

public final class SeriesDetailsViewModelKeyProvider implements EnvironmentProvider {
  /**
   * Returns the name as resolved by ClassNameLookup, not the raw string.
   */
  public static String getViewModelKey() {
    return ClassNameLookup.lookup(SeriesDetailsViewModelKey.getViewModelName());
  }
}
