/*
 * Supplies the details view model's fully qualified class name, read from
 * SeriesDetailsViewModelKey.
 */
package com.teltanix.driver.marketplace.seriesRideDetails;

import dagger.internal.Preconditions;

import provider.EnvironmentProvider;

public final class SeriesDetailsViewModelKeyProvider implements EnvironmentProvider {
  public static String getViewModelKey() {
    // Throws NullPointerException if the name were null, so callers always get a value.
    return Preconditions.checkNotNullFromProvides(SeriesDetailsViewModelKey.getViewModelName());
  }
}
