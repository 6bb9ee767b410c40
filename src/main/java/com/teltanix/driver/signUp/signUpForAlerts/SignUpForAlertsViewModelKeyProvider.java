/*
 * Returns the view model's fully qualified class name, checked by Dagger, which throws on null.
 */
package com.teltanix.driver.signUp.signUpForAlerts;

import dagger.internal.Preconditions;

public final class SignUpForAlertsViewModelKeyProvider implements provider.EnvironmentProvider {
  public static String resolveViewModelName() {
    return Preconditions.checkNotNullFromProvides(SignUpForAlertsViewModelName.getViewModelName());
  }
}
