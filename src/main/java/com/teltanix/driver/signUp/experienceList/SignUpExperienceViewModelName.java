package com.teltanix.driver.signUp.experienceList;

public final class SignUpExperienceViewModelName {
  /** Fully qualified name of the view model class. */
  public static String getClassName() {
    // Only the class name is returned; the view model type itself is not referenced.
    return "com.teltanix.driver.signUp.experienceList.SignUpExperienceViewModel";
  }
}
