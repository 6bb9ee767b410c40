package com.teltanix.driver.history.weeklyReport;

import provider.EnvironmentProvider;

public final class WeeklyEarningsReportViewModelKey implements EnvironmentProvider {
  /**
   * Key comes from passing the view model name through ClassNameLookup.lookup.
   */
  public static String viewModelKey() {
    return lookup.ClassNameLookup.lookup(WeeklyEarningsReportViewModelName.viewModelName());
  }
}
