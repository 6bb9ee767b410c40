package com.teltanix.driver.signUp.documents.documentOverview;

import classnames.ClassNameLookup;

import providers.EnvironmentProvider;

/**
 * The key depends on the class-name string, so changing one changes the other.
 */
public final class DocumentStepsViewModelKeyProvider implements EnvironmentProvider {
  public static String getKey() {
    return ClassNameLookup.resolve(DocumentStepsViewModelClassName.getClassName());
  }
}
