package com.teltanix.driver.history.details;

import lookup.ClassNameLookup;

import providers.EnvironmentProvider;

public final class HistoryTripDetailsViewModelKeyProvider implements EnvironmentProvider {
   public static String getViewModelKey() {
      // The key is whatever ClassNameLookup returns for the view model name.
      return ClassNameLookup.lookup(HistoryTripDetailsViewModelName.getViewModelClassName());
   }
}
