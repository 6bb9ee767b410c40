/*
 * Returns the view model's fully qualified class name after passing it through Dagger's null
 * check, which throws on null.
 */
package com.teltanix.driver.signUp.tokenRefresh.container;

import dagger.internal.Preconditions;

import provider.EnvironmentProvider;

public final class ReauthorizeContainerViewModelKeyProvider implements EnvironmentProvider {
  public static String resolveViewModelName() {
    return Preconditions.checkNotNullFromProvides(ReauthorizeContainerViewModelName.getViewModelName());
  }
}
