/*
 * Supplies the NavigationViewModel class name as a String from NavigationViewModelName, and
 * rejects a null result.
 */
package com.teltanix.driver.tripInProgress.nav;

public final class NavigationViewModelKey implements provider.EnvironmentProvider {
  public static String provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        NavigationViewModelName.className());
  }
}
