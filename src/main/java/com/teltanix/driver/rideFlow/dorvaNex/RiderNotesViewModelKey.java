/*
 * Returns a fixed, fully qualified ViewModel class name for use as a key.
 */
package com.teltanix.driver.rideFlow.dorvaNex;

public final class RiderNotesViewModelKey {
  public static String viewModelClassName() {
    return "com.teltanix.driver.rideFlow.dorvaNex.RiderNotesViewModel";
  }
}
