package com.teltanix.driver.rideFlow.contactRiders;

/**
 * Defines the key for the view model. To be used by the {@link ContactRidersViewModelKeyProvider}.
 */
public final class ContactRidersViewModelKey {

  public static String getViewModelClassName() {
    // A plain string, so renaming the view model class won't update it.
    return "com.teltanix.driver.rideFlow.contactRiders.ContactRidersViewModel";
  }
}
