package com.teltanix.driver.marketplace.promotionEligibleRides.series;

import dagger.internal.Preconditions;

import provider.EnvironmentProvider;

// Resolves the view model's class name through ClassNameLookup.
public final class EligibleSeriesRidesViewModelKey implements EnvironmentProvider {
  /**
   * Returns ClassNameLookup's result unchanged; no null or missing-name handling happens here.
   */
  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(EligibleSeriesRidesViewModelClassName.getClassName());
  }
}
