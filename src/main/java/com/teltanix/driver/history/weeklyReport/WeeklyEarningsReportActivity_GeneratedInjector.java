/*
 * Type the component is cast to before injecting WeeklyEarningsReportActivity.
 */
package com.teltanix.driver.history.weeklyReport;

public interface WeeklyEarningsReportActivity_GeneratedInjector {
  void inject(WeeklyEarningsReportActivity activity);
}
