package com.teltanix.driver.history.weeklyReport;

import provider.EnvironmentProvider;

public final class WeeklyEarningsReportViewModelKey implements EnvironmentProvider {
  /**
   * Key comes from passing the view model name through Preconditions.checkNotNullFromProvides.
   */
  public static String viewModelKey() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(WeeklyEarningsReportViewModelName.viewModelName());
  }
}
