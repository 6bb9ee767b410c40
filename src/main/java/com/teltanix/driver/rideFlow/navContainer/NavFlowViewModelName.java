/*
 * Holds the fully qualified class name of the nav-flow view model.
 */
package com.teltanix.driver.rideFlow.navContainer;

public final class NavFlowViewModelName {
  public static String name() {
    return "com.teltanix.driver.rideFlow.navContainer.NavFlowViewModel";
  }
}
