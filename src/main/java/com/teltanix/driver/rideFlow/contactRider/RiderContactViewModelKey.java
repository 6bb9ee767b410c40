package com.teltanix.driver.rideFlow.contactRider;

/**
 * Defines the key for the view model. To be used by the {@link RiderContactViewModelKeyProvider}.
 */
public final class RiderContactViewModelKey {

  public static String getViewModelClassName() {
    // A plain string, so renaming the view model class won't update it.
    return "com.teltanix.driver.rideFlow.contactRider.RiderContactViewModel";
  }
}
