package com.teltanix.driver.signUp.container;

import classnames.ClassNameLookup;

import providers.EnvironmentProvider;

/**
 * The key comes from the class-name string, so changing that string changes the key.
 */
public final class SignUpContainerViewModelKeyProvider implements EnvironmentProvider {
  public static String getKey() {
    return ClassNameLookup.resolve(SignUpContainerViewModelClassName.getClassName());
  }
}
