/*
 * Supplies the document steps ViewModel class name as a key. The name first passes Dagger's check
 * that a provided value is not null.
 */
package com.teltanix.driver.signUp.documents.documentOverview;

import dagger.internal.Preconditions;

import provider.EnvironmentProvider;

public final class DocumentStepsViewModelKeyProvider implements EnvironmentProvider {
  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(DocumentStepsViewModelClassName.getClassName());
  }
}
