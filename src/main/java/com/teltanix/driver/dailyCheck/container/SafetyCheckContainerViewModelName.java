package com.teltanix.driver.dailyCheck.container;

/** The view model class name used by {@link SafetyCheckContainerViewModelKey}. */
public final class SafetyCheckContainerViewModelName {
  /**
   * Plain string, so moving or renaming the view model class leaves it unchanged.
   */
  public static String viewModelName() {
    return "com.teltanix.driver.dailyCheck.container.SafetyCheckContainerViewModel";
  }
}
