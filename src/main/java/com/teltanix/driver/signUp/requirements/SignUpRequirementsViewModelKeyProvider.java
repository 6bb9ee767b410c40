package com.teltanix.driver.signUp.requirements;

import classkeys.ClassNameLookup;

import provider.EnvironmentProvider;

public final class SignUpRequirementsViewModelKeyProvider implements EnvironmentProvider {
  /**
   * Returns whatever ClassNameLookup maps the view model class name to.
   */
  public static String resolveViewModelName() {
    return ClassNameLookup.lookup(SignUpRequirementsViewModelName.getViewModelName());
  }
}
