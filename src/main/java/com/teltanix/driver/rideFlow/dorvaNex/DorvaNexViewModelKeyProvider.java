package com.teltanix.driver.rideFlow.dorvaNex;

import classkey.ClassNameLookup;

import viewmodelkey.EnvironmentProvider;

public final class DorvaNexViewModelKeyProvider implements EnvironmentProvider {

  /**
   * Returns whatever ClassNameLookup gives for the class name above.
   */
  public static String viewModelKey() {
    return ClassNameLookup.lookup(DorvaNexViewModelKey.viewModelClassName());
  }
}
