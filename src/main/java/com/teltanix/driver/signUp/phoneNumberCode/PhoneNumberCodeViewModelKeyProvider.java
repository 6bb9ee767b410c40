package com.teltanix.driver.signUp.phoneNumberCode;

import classkeys.ClassNameLookup;

import provider.EnvironmentProvider;

public final class PhoneNumberCodeViewModelKeyProvider implements EnvironmentProvider {
  /**
   * Returns whatever ClassNameLookup maps the view model class name to.
   */
  public static String resolveViewModelName() {
    return ClassNameLookup.lookup(PhoneNumberCodeViewModelName.getViewModelName());
  }
}
