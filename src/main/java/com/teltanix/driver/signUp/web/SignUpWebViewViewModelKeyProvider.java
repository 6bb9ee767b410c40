package com.teltanix.driver.signUp.web;

import qy.ClassNameLookup;

import r10.EnvironmentProvider;

public final class SignUpWebViewViewModelKeyProvider implements EnvironmentProvider {
  /**
   * The key is whatever ClassNameLookup returns for the view model's class name.
   */
  public static String getViewModelKey() {
    return ClassNameLookup.lookup(SignUpWebViewViewModelClass.viewModelClassName());
  }
}
