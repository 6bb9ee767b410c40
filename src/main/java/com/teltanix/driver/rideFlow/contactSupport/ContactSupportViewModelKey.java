package com.teltanix.driver.rideFlow.contactSupport;

/**
 * Defines the key for the view model. To be used by the {@link ContactSupportViewModelKeyProvider}.
 */
public final class ContactSupportViewModelKey {

  public static String getViewModelClassName() {
    // A plain string, so renaming the view model class won't update it.
    return "com.teltanix.driver.rideFlow.contactSupport.ContactSupportViewModel";
  }
}
