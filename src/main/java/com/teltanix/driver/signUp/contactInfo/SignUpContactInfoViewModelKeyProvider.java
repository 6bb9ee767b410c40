package com.teltanix.driver.signUp.contactInfo;

import classkey.ClassNameLookup;

import viewmodelkey.EnvironmentProvider;

public final class SignUpContactInfoViewModelKeyProvider implements EnvironmentProvider {

  /**
   * Returns whatever ClassNameLookup gives for the class name above.
   */
  public static String viewModelKey() {
    return ClassNameLookup.lookup(SignUpContactInfoViewModelKey.viewModelClassName());
  }
}
