/*
 * Returns the view model class name as a key. checkNotNullFromProvides rejects a null name.
 */
package com.teltanix.driver.history.details;

import dagger.internal.Preconditions;

import provider.EnvironmentProvider;

public final class HistoryTripDetailsViewModelKeyProvider implements EnvironmentProvider {
   public static String getViewModelKey() {
      return Preconditions.checkNotNullFromProvides(HistoryTripDetailsViewModelName.getViewModelClassName());
   }
}
