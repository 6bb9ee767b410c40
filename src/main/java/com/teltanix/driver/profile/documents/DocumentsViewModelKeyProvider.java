/*
 * Returns the documents ViewModel's class name as a key, after Dagger's non-null check.
 */
package com.teltanix.driver.profile.documents;

import provider.EnvironmentProvider;

import dagger.internal.Preconditions;

public final class DocumentsViewModelKeyProvider implements EnvironmentProvider {
  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(DocumentsViewModelName.getClassName());
  }
}
