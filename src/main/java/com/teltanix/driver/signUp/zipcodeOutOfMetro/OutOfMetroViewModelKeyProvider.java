package com.teltanix.driver.signUp.zipcodeOutOfMetro;

import qy.ClassNameLookup;

import r10.EnvironmentProvider;

public final class OutOfMetroViewModelKeyProvider implements EnvironmentProvider {
  /**
   * The key is whatever ClassNameLookup returns for the view model's class name.
   */
  public static String getViewModelKey() {
    return ClassNameLookup.lookup(OutOfMetroViewModelClass.viewModelClassName());
  }
}
