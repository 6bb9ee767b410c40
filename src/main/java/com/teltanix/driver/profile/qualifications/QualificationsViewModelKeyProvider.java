/*
 * Returns the qualifications ViewModel's class name as a key, after Dagger's non-null check.
 */
package com.teltanix.driver.profile.qualifications;

import provider.EnvironmentProvider;

import dagger.internal.Preconditions;

public final class QualificationsViewModelKeyProvider implements EnvironmentProvider {
  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(QualificationsViewModelName.getClassName());
  }
}
