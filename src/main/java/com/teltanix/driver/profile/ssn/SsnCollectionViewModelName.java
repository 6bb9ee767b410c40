/*
 * Returns the fully qualified SsnCollectionViewModel class name as a constant.
 */
package com.teltanix.driver.profile.ssn;

public final class SsnCollectionViewModelName {
  public static String getClassName() {
    return "com.teltanix.driver.profile.ssn.SsnCollectionViewModel";
  }
}
