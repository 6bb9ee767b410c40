/*
 * Holds the fully qualified AccountDetailsViewModel class name, which
 * AccountDetailsViewModelKeyProvider returns as its key.
 */
package com.teltanix.driver.profile.account.details;

public final class AccountDetailsViewModelName {
  public static String getViewModelClassName() {
    return "com.teltanix.driver.profile.account.details.AccountDetailsViewModel";
  }
}
