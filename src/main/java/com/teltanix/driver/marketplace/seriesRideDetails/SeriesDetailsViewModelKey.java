package com.teltanix.driver.marketplace.seriesRideDetails;

/**
 * Fully qualified class name of the view model, used as its key.
 */
public final class SeriesDetailsViewModelKey {
  /**
   * Must equal the view model's fully qualified class name; renaming that class breaks the key.
   */
  public static String getViewModelName() {
    return "com.teltanix.driver.marketplace.seriesRideDetails.SeriesDetailsViewModel";
  }
}
