package com.teltanix.driver.documentUpload.manualEntry.singleDoc;

import dagger.internal.Preconditions;

import provider.EnvironmentProvider;

/** Returns the view model class name from {@link ManualDocEntryViewModelName}, passed through {@link ClassNameLookup}. */
public final class ManualDocEntryViewModelKey implements EnvironmentProvider {
  /**
   * Every call repeats the lookup; the result is not cached here.
   */
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(ManualDocEntryViewModelName.viewModelName());
  }
}
