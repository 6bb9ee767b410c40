package com.teltanix.driver.signUp.serviceableAreas;

import classkeys.ClassNameLookup;

import provider.EnvironmentProvider;

public final class ServiceableAreasViewModelKeyProvider implements EnvironmentProvider {
  /**
   * Returns whatever ClassNameLookup maps the view model class name to.
   */
  public static String resolveViewModelName() {
    return ClassNameLookup.lookup(ServiceableAreasViewModelName.getViewModelName());
  }
}
