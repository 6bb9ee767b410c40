package com.teltanix.driver.signUp.notInterested;

public final class NotInterestedViewModelName {
  /** Fully qualified name of the view model class. */
  public static String getClassName() {
    // Only the class name is returned; the view model type itself is not referenced.
    return "com.teltanix.driver.signUp.notInterested.NotInterestedViewModel";
  }
}
