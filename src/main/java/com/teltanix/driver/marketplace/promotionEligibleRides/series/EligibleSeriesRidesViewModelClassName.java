package com.teltanix.driver.marketplace.promotionEligibleRides.series;

// Lookup class to get fully qualified path.
public final class EligibleSeriesRidesViewModelClassName {
  public static String getClassName() {
    // Literal string: the compiler will not catch a renamed view model class.
    String className = "com.teltanix.driver.marketplace.promotionEligibleRides.series.EligibleSeriesRidesViewModel";
    return className;
  }
}
