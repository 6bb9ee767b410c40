/*
 * Supplies the class name HomeScreenViewModelKey returns as its key.
 */
package com.teltanix.driver.home.homeScreen;

public final class HomeScreenViewModelName {
  public static String viewModelName() {
    return "com.teltanix.driver.home.homeScreen.HomeScreenViewModel";
  }
}
