/*
 * Supplies the view model's fully qualified class name as a fixed string.
 */
package com.teltanix.driver.signUp.tokenRefresh.container;

public final class ReauthorizeContainerViewModelName {
  public static String getViewModelName() {
    return "com.teltanix.driver.signUp.tokenRefresh.container.ReauthorizeContainerViewModel";
  }
}
