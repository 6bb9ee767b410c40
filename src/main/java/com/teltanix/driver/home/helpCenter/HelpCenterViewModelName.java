/*
 * Supplies the class name HelpCenterViewModelKey returns as its key.
 */
package com.teltanix.driver.home.helpCenter;

public final class HelpCenterViewModelName {
  public static String viewModelName() {
    return "com.teltanix.driver.home.helpCenter.HelpCenterViewModel";
  }
}
