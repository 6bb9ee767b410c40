package com.teltanix.driver.rideFlow.pickUp.container;

import classkey.ClassNameLookup;

import viewmodelkey.EnvironmentProvider;

public final class PickUpRiderViewModelKeyProvider implements EnvironmentProvider {

  /**
   * Returns whatever ClassNameLookup gives for the class name above.
   */
  public static String viewModelKey() {
    return ClassNameLookup.lookup(PickUpRiderViewModelKey.viewModelClassName());
  }
}
