/*
 * Hook through which the activity component injects a SeriesDetailsActivity's fields.
 */
package com.teltanix.driver.marketplace.seriesRideDetails;

public interface SeriesDetailsInjector {
  void injectActivity(SeriesDetailsActivity activity);
}
