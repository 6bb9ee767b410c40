/*
 * Supplies the class name that WeeklyEarningsReportViewModelKey returns as its key.
 */
package com.teltanix.driver.history.weeklyReport;

public final class WeeklyEarningsReportViewModelName {
  public static String viewModelName() {
    return "com.teltanix.driver.history.weeklyReport.WeeklyEarningsReportViewModel";
  }
}
