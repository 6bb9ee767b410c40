/*
 * Gives the fully qualified UpdateEmailViewModel class name used by
 * UpdateEmailViewModelKeyProvider.
 */
package com.teltanix.driver.profile.account.email;

public final class UpdateEmailViewModelName {
  public static String getViewModelClassName() {
    return "com.teltanix.driver.profile.account.email.UpdateEmailViewModel";
  }
}
