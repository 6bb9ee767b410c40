package com.teltanix.driver.dailyCheck.container;

import dagger.internal.Preconditions;

import provider.EnvironmentProvider;

/** Returns the view model class name from {@link SafetyCheckContainerViewModelName}, passed through {@link ClassNameLookup}. */
public final class SafetyCheckContainerViewModelKey implements EnvironmentProvider {
  /**
   * Every call repeats the lookup; the result is not cached here.
   */
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(SafetyCheckContainerViewModelName.viewModelName());
  }
}
