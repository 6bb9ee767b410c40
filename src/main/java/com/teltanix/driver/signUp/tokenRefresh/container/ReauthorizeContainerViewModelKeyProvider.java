package com.teltanix.driver.signUp.tokenRefresh.container;

import classkeys.ClassNameLookup;

import provider.EnvironmentProvider;

public final class ReauthorizeContainerViewModelKeyProvider implements EnvironmentProvider {
  /**
   * Returns whatever ClassNameLookup maps the view model class name to.
   */
  public static String resolveViewModelName() {
    return ClassNameLookup.lookup(ReauthorizeContainerViewModelName.getViewModelName());
  }
}
