/*
 * Supplies the AccountDetailsViewModel class name as a key; the null check passes because the name
 * is a constant literal.
 */
package com.teltanix.driver.profile.account.details;

import dagger.internal.Preconditions;

import provider.EnvironmentProvider;

public final class AccountDetailsViewModelKeyProvider implements EnvironmentProvider {
  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(AccountDetailsViewModelName.getViewModelClassName());
  }
}
