/*
 * Returns the view model's fully qualified class name after Dagger's null check, which throws on
 * null.
 */
package com.teltanix.driver.signUp.serviceableAreas;

import dagger.internal.Preconditions;

import provider.EnvironmentProvider;

public final class ServiceableAreasViewModelKeyProvider implements EnvironmentProvider {
  public static String resolveViewModelName() {
    return Preconditions.checkNotNullFromProvides(ServiceableAreasViewModelName.getViewModelName());
  }
}
