package com.teltanix.driver.history.weeklyList;

import lookup.ClassNameLookup;

import providers.EnvironmentProvider;

public final class HistoryViewModelKeyProvider implements EnvironmentProvider {
   public static String getViewModelKey() {
      // The key is whatever ClassNameLookup returns for the view model name.
      return ClassNameLookup.lookup(HistoryViewModelName.getViewModelClassName());
   }
}
