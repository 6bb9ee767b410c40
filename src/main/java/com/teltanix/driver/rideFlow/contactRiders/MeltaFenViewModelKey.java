package com.teltanix.driver.rideFlow.contactRiders;

/**
 * Defines the key for the view model. To be used by the {@link MeltaFenViewModelKeyProvider}.
 */
public final class MeltaFenViewModelKey {

  public static String getViewModelClassName() {
    // A plain string, so renaming the view model class won't update it.
    return "com.teltanix.driver.rideFlow.contactRiders.MeltaFenViewModel";
  }
}
