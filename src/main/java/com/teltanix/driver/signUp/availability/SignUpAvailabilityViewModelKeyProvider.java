package com.teltanix.driver.signUp.availability;

import classkey.ClassNameLookup;

import viewmodelkey.EnvironmentProvider;

public final class SignUpAvailabilityViewModelKeyProvider implements EnvironmentProvider {

  /**
   * Returns whatever ClassNameLookup gives for the class name above.
   */
  public static String viewModelKey() {
    return ClassNameLookup.lookup(SignUpAvailabilityViewModelKey.viewModelClassName());
  }
}
