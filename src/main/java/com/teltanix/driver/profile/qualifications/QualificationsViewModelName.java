/*
 * Returns the fully qualified QualificationsViewModel class name as a constant.
 */
package com.teltanix.driver.profile.qualifications;

public final class QualificationsViewModelName {
  public static String getClassName() {
    return "com.teltanix.driver.profile.qualifications.QualificationsViewModel";
  }
}
