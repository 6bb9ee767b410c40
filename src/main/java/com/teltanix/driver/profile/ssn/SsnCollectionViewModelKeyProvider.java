/*
 * Returns the SSN collection ViewModel's class name as a key, after Dagger's non-null check.
 */
package com.teltanix.driver.profile.ssn;

import dagger.internal.Preconditions;

import provider.EnvironmentProvider;

public final class SsnCollectionViewModelKeyProvider implements EnvironmentProvider {
  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(SsnCollectionViewModelName.getClassName());
  }
}
