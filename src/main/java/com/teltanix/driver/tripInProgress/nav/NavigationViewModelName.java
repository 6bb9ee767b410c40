/*
 * Returns the fully qualified NavigationViewModel class name as a fixed string.
 */
package com.teltanix.driver.tripInProgress.nav;

public final class NavigationViewModelName {
  public static String className() {
    return "com.teltanix.driver.tripInProgress.nav.NavigationViewModel";
  }
}
