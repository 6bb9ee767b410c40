package com.teltanix.driver.marketplace.rideDetails;

// Lookup class to get fully qualified path.
public final class RideDetailsViewModelClassName {
  public static String getClassName() {
    // Literal string: the compiler will not catch a renamed view model class.
    String className = "com.teltanix.driver.marketplace.rideDetails.RideDetailsViewModel";
    return className;
  }
}
