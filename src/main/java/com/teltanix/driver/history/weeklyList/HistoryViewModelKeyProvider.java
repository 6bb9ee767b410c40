/*
 * Returns the view model class name as a key. A null name fails in checkNotNullFromProvides.
 */
package com.teltanix.driver.history.weeklyList;

import dagger.internal.Preconditions;

import provider.EnvironmentProvider;

public final class HistoryViewModelKeyProvider implements EnvironmentProvider {
   public static String getViewModelKey() {
      return Preconditions.checkNotNullFromProvides(HistoryViewModelName.getViewModelClassName());
   }
}
