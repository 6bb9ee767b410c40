package com.teltanix.driver.signUp.signUpForAlerts;

import classkeys.ClassNameLookup;

public final class SignUpForAlertsViewModelKeyProvider implements provider.EnvironmentProvider {
  /**
   * Returns whatever ClassNameLookup maps the view model class name to.
   */
  public static String resolveViewModelName() {
    return ClassNameLookup.lookup(SignUpForAlertsViewModelName.getViewModelName());
  }
}
